/*
 * Connects a RecommendFragment to its inflated layout. The constructor finds each view by id in
 * source and assigns it to the matching target field. Taps on four of those views (the user info
 * icon, the screen icon, the message icon and the loading select text) all go to the single
 * target.onViewClicked(v) handler. Four View fields remember those clickable views so unbind can
 * remove their listeners after clearing the target's fields. unbind works only once.
 */
package com.sydedex.im.mvp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sydedex.im.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  private View view7f0902be;

  private View view7f0902ad;

  private View view7f09029a;

  private View view7f0905c8;

  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // The id is recyclerview while the field is recyclerView; binding fails right away if the
    // layout lacks that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // Because ivUserInfo has both a field and a click handler, the view is fetched untyped, then
    // cast, and the same object is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_user_info, "field 'ivUserInfo' and method 'onViewClicked'");
    target.ivUserInfo = Utils.castView(view, R.id.iv_user_info, "field 'ivUserInfo'", ImageView.class);
    view7f0902be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is set on ivMore here, so it is looked up and typed in one step.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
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
    // castView requires the element to be a SmartRefreshLayout or a subclass, or binding throws.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    // tv_loading_select is a TextView yet shares onViewClicked with the image icons, so the
    // handler has to switch on v's id.
    view = Utils.findRequiredView(source, R.id.tv_loading_select, "field 'tv_loading_select' and method 'onViewClicked'");
    target.tv_loading_select = Utils.castView(view, R.id.tv_loading_select, "field 'tv_loading_select'", TextView.class);
    view7f0905c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    // this.target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivUserInfo = null;
    target.ivMore = null;
    target.ivScreen = null;
    target.ivMessage = null;
    target.ivMainMessage = null;
    target.refreshlayout = null;
    target.loading = null;
    target.ll_loading = null;
    target.tv_loading_select = null;

    // Removing each listener drops the reference to target that the anonymous listener holds.
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f0905c8.setOnClickListener(null);
    view7f0905c8 = null;
  }
}
