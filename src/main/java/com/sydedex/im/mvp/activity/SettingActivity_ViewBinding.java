/*
 * Connects a SettingActivity to the views of its layout and sends their clicks back to it. One
 * constructor uses the activity window's decor view as the lookup root and hands off to the other.
 * That constructor finds each required view by resource id and stores it in a field of the
 * activity. For seven clickable views it also installs a DebouncingOnClickListener that forwards
 * to target.onViewClicked. unbind can run only once: it nulls the activity's fields and this
 * binding's view references, then detaches the listeners, and a second call throws
 * IllegalStateException.
 */
package com.sydedex.im.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.im.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private SettingActivity target;

  /**
   * Each view field here holds one view that was given a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view7f09026b;

  private View view7f0900e7;

  private View view7f0902b1;

  private View view7f0902b0;

  private View view7f090472;

  private View view7f090451;

  private View view7f090452;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is searched for every id, so the layout must already be set on the activity,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView also throws if the found view is not an ImageView, so a retyped layout element
    // fails here rather than later.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026b = view;
    // Every clickable view shares the single onViewClicked, which must tell them apart by the
    // clicked view's id; the debouncing wrapper filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain field bindings: these are looked up and cast but get no listener, so unbind only has
    // to null them.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlSettingData = Utils.findRequiredViewAsType(source, R.id.rl_setting_data, "field 'rlSettingData'", RelativeLayout.class);
    target.rlSettingSafe = Utils.findRequiredViewAsType(source, R.id.rl_setting_safe, "field 'rlSettingSafe'", RelativeLayout.class);
    target.rlSettingBack = Utils.findRequiredViewAsType(source, R.id.rl_setting_back, "field 'rlSettingBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_loginout, "field 'btnLoginout' and method 'onViewClicked'");
    target.btnLoginout = Utils.castView(view, R.id.btn_loginout, "field 'btnLoginout'", Button.class);
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_voice, "field 'ivSettingVoice' and method 'onViewClicked'");
    target.ivSettingVoice = Utils.castView(view, R.id.iv_setting_voice, "field 'ivSettingVoice'", ImageView.class);
    view7f0902b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlSettingVoice = Utils.findRequiredViewAsType(source, R.id.rl_setting_voice, "field 'rlSettingVoice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_shock, "field 'ivSettingShock' and method 'onViewClicked'");
    target.ivSettingShock = Utils.castView(view, R.id.iv_setting_shock, "field 'ivSettingShock'", ImageView.class);
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlSettingShock = Utils.findRequiredViewAsType(source, R.id.rl_setting_shock, "field 'rlSettingShock'", RelativeLayout.class);
    // The icon gets only a field, while the surrounding rlSettingAboutus row below is the one that
    // takes clicks.
    target.ivSettingAboutus = Utils.findRequiredViewAsType(source, R.id.iv_setting_aboutus, "field 'ivSettingAboutus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_aboutus, "field 'rlSettingAboutus' and method 'onViewClicked'");
    target.rlSettingAboutus = Utils.castView(view, R.id.rl_setting_aboutus, "field 'rlSettingAboutus'", RelativeLayout.class);
    view7f090472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two rows are clickable but have no field in the activity, so the reference kept here
    // is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.rl_about_xieyi, "method 'onViewClicked'");
    view7f090451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_yinsi, "method 'onViewClicked'");
    view7f090452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlTitle = null;
    target.rlSettingData = null;
    target.rlSettingSafe = null;
    target.rlSettingBack = null;
    target.btnLoginout = null;
    target.ivSettingVoice = null;
    target.rlSettingVoice = null;
    target.ivSettingShock = null;
    target.rlSettingShock = null;
    target.ivSettingAboutus = null;
    target.rlSettingAboutus = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // callback that captures the activity.
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
    view7f090451.setOnClickListener(null);
    view7f090451 = null;
    view7f090452.setOnClickListener(null);
    view7f090452 = null;
  }
}
