/*
 * Connects a RecommendUserFragment to its inflated layout, much as the recommend screen's binding
 * does but with a back icon. The constructor resolves every view by id from source and stores it
 * on the target. It wires taps on the screen, message and back icons to target.onViewClicked(v).
 * unbind nulls the target's fields, detaches those three listeners, and throws if called again.
 */
package com.sydedex.im.mvp.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sydedex.im.R;

public class RecommendUserFragment_ViewBinding implements Unbinder {
  private RecommendUserFragment target;

  private View view7f0902ad;

  private View view7f09029a;

  private View view7f09026b;

  public RecommendUserFragment_ViewBinding(final RecommendUserFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // Unlike in RecommendFragment's binding, ivUserInfo gets no listener here, so the typed lookup
    // is done in one step.
    target.ivUserInfo = Utils.findRequiredViewAsType(source, R.id.iv_user_info, "field 'ivUserInfo'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // Clickable views are fetched untyped, cast, then kept in a field so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_screen, "field 'ivScreen' and method 'onViewClicked'");
    target.ivScreen = Utils.castView(view, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMainMessage = Utils.findRequiredViewAsType(source, R.id.iv_main_message, "field 'ivMainMessage'", ImageView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    // All three listeners call the same handler, so onViewClicked must switch on v's id to tell
    // back from screen and message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendUserFragment target = this.target;
    // this.target is nulled right after this check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivUserInfo = null;
    target.ivMore = null;
    target.ivScreen = null;
    target.ivMessage = null;
    target.ivMainMessage = null;
    target.refreshlayout = null;
    target.ivBack = null;

    // Detaching each listener removes the reference from the view back to the fragment held by the
    // anonymous listener.
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
  }
}
