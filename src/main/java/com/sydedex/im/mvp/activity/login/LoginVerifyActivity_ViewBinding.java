/*
 * Binds LoginVerifyActivity's view fields, and routes clicks on the back icon and the bottom
 * button to onViewClicked(View) through debouncing listeners. The clicked view is passed on so the
 * activity can switch on its id. The title bar, code field and phone label are bound as plain
 * fields with no listener. unbind clears every field and detaches both listeners, and it throws if
 * called a second time.
 */
package com.sydedex.im.mvp.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.im.R;

public class LoginVerifyActivity_ViewBinding implements Unbinder {
  private LoginVerifyActivity target;

  /**
   * Both clickable views are held here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View ivBackView;

  private View rlBottomView;

  public LoginVerifyActivity_ViewBinding(LoginVerifyActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginVerifyActivity_ViewBinding(final LoginVerifyActivity target, View source) {
    this.target = target;

    View view;
    // The view is required, so a layout without this id fails at bind time with this description
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings; these views get no click listener.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onViewClicked'");
    target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    rlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVerifyPhone = Utils.findRequiredViewAsType(source, R.id.tv_verify_phone, "field 'tvVerifyPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginVerifyActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlTitle = null;
    target.etVerify = null;
    target.rlBottom = null;
    target.tvVerifyPhone = null;

    // Listeners are removed from the kept views, not from the activity fields, which were nulled
    // just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlBottomView.setOnClickListener(null);
    rlBottomView = null;
  }
}
