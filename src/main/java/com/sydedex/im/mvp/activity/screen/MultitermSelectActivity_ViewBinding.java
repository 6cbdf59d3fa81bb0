/*
 * Binds MultitermSelectActivity's grid, title views and title bar to their fields, and sends
 * clicks on the back icon and the right title text to onViewClicked. Each lookup throws on a
 * missing id while the constructor runs. unbind clears the fields and both listeners, and throws
 * if called twice.
 */
package com.sydedex.im.mvp.activity.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.im.R;

public class MultitermSelectActivity_ViewBinding implements Unbinder {
  private MultitermSelectActivity target;

  /**
   * Held only so unbind can detach the listener set on this view; the same holds for the next
   * field.
   */
  private View view2131296875;

  private View view2131297813;

  /**
   * Looks ids up under the window's decor view, so the content views must already exist.
   */
  public MultitermSelectActivity_ViewBinding(MultitermSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultitermSelectActivity_ViewBinding(final MultitermSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rlvMultiermSelect = Utils.findRequiredViewAsType(source, R.id.rlv_multierm_select, "field 'rlvMultiermSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The right title text is bound both as a field and for clicks: initData toggles its
    // visibility, and onViewClicked returns the selection when it is tapped.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view2131297813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MultitermSelectActivity target = this.target;
    // Clearing target first makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvMultiermSelect = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlTitle = null;

    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131297813.setOnClickListener(null);
    view2131297813 = null;
  }
}
