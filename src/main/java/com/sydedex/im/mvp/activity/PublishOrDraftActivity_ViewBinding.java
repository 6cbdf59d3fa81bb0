/*
 * Binds PublishOrDraftActivity's six view fields from the layout and sends clicks on the back
 * icon, the draft text and the publish text to onViewClicked. Each required view is looked up by
 * id and cast to the field's type, and an exception naming the field is thrown if the view is
 * missing or of another type. The three clickable views are kept so unbind can detach their
 * listeners. unbind clears all fields and listeners and may run only once.
 */
package com.sydedex.im.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.im.R;

public class PublishOrDraftActivity_ViewBinding implements Unbinder {
  private PublishOrDraftActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View ivBackView;

  private View tvPublishCaogaoView;

  private View tvPublishFabuView;

  public PublishOrDraftActivity_ViewBinding(PublishOrDraftActivity target) {
    // Without an explicit source view, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PublishOrDraftActivity_ViewBinding(final PublishOrDraftActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has already
    // accepted, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etPublishContent = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'etPublishContent'", EditText.class);
    target.ivPublishCos = Utils.findRequiredViewAsType(source, R.id.iv_publish_cos, "field 'ivPublishCos'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_caogao, "field 'tvPublishCaogao' and method 'onViewClicked'");
    target.tvPublishCaogao = Utils.castView(view, R.id.tv_publish_caogao, "field 'tvPublishCaogao'", TextView.class);
    tvPublishCaogaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_fabu, "field 'tvPublishFabu' and method 'onViewClicked'");
    target.tvPublishFabu = Utils.castView(view, R.id.tv_publish_fabu, "field 'tvPublishFabu'", TextView.class);
    tvPublishFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishOrDraftActivity target = this.target;
    // target is cleared by the first call, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlTitle = null;
    target.etPublishContent = null;
    target.ivPublishCos = null;
    target.tvPublishCaogao = null;
    target.tvPublishFabu = null;

    // Listeners are removed so the views stop referencing the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPublishCaogaoView.setOnClickListener(null);
    tvPublishCaogaoView = null;
    tvPublishFabuView.setOnClickListener(null);
    tvPublishFabuView = null;
  }
}
