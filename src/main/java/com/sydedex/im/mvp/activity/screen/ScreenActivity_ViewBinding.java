/*
 * Binds ScreenActivity's title bar, age slider and filter rows to its fields, and routes clicks on
 * five views to onViewClicked. Each lookup throws while the constructor runs if its id is missing
 * from the view tree. unbind nulls the fields, detaches all five listeners and throws on a second
 * call, so each binding can be unbound only once.
 */
package com.sydedex.im.mvp.activity.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.sydedex.im.R;

public class ScreenActivity_ViewBinding implements Unbinder {
  private ScreenActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach its listener.
   */
  private View view2131296875;

  private View view2131297096;

  private View view2131297095;

  private View view2131296942;

  private View view2131297094;

  /**
   * Uses the window's decor view as the lookup root, so the content views must already exist.
   */
  public ScreenActivity_ViewBinding(ScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreenActivity_ViewBinding(final ScreenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvScreenAge = Utils.findRequiredViewAsType(source, R.id.tv_screen_age, "field 'tvScreenAge'", TextView.class);
    // Cast to RangeSeekBar; a view of another type at this id fails here at bind time.
    target.rsbAge = Utils.findRequiredViewAsType(source, R.id.rsb_age, "field 'rsbAge'", RangeSeekBar.class);
    target.tvScreenSex = Utils.findRequiredViewAsType(source, R.id.tv_screen_sex, "field 'tvScreenSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen_sex, "field 'llScreenSex' and method 'onViewClicked'");
    target.llScreenSex = Utils.castView(view, R.id.ll_screen_sex, "field 'llScreenSex'", LinearLayout.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScreenPlace = Utils.findRequiredViewAsType(source, R.id.tv_screen_place, "field 'tvScreenPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen_place, "field 'llScreenPlace' and method 'onViewClicked'");
    target.llScreenPlace = Utils.castView(view, R.id.ll_screen_place, "field 'llScreenPlace'", LinearLayout.class);
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onViewClicked'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row is bound only for clicks and gets no field, so unbind clears its listener but nulls
    // no field for it.
    view = Utils.findRequiredView(source, R.id.ll_screen_constellation, "method 'onViewClicked'");
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlTitle = null;
    target.tvScreenAge = null;
    target.rsbAge = null;
    target.tvScreenSex = null;
    target.llScreenSex = null;
    target.tvScreenPlace = null;
    target.llScreenPlace = null;
    target.iv_setting = null;

    // Removing the listeners drops their references to the activity.
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
  }
}
