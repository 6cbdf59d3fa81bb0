/*
 * Connects UserInfoHeadActivity's fields to the views of its layout, searched under the window's
 * decor view by default. Only iv_back gets a listener, which sends its clicks to onViewClicked; it
 * is kept in view7f09026b so unbind can remove it. Every other view is a field binding only.
 * unbind works once: it clears the target reference, each bound field and the listener, and a
 * second call throws IllegalStateException.
 */
package com.sydedex.im.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.smssdk.ui.companent.CircleImageView;

import com.sydedex.im.R;

public class UserInfoHeadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as used up.
   */
  private UserInfoHeadActivity target;

  /**
   * The back view, held only so unbind can detach its listener.
   */
  private View view7f09026b;

  public UserInfoHeadActivity_ViewBinding(UserInfoHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoHeadActivity_ViewBinding(final UserInfoHeadActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, binding fails with a message naming both ivBack and onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026b = view;
    // The debouncing listener forwards to onViewClicked, which checks the id and finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup below throws if the id is absent or the view is not of the given class, so a
    // layout change that drops or retypes any of these views breaks binding.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlvUserInfo = Utils.findRequiredViewAsType(source, R.id.rlv_user_info, "field 'rlvUserInfo'", RecyclerView.class);
    // The view must be a CircleImageView, because setUserInfo and onActivityResult load the avatar
    // into this field.
    target.ivUserInfoImage = Utils.findRequiredViewAsType(source, R.id.iv_user_info_image, "field 'ivUserInfoImage'", CircleImageView.class);
    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvUserHeight = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tvUserHeight'", TextView.class);
    target.tvUserWeight = Utils.findRequiredViewAsType(source, R.id.tv_user_weight, "field 'tvUserWeight'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvUserSignature = Utils.findRequiredViewAsType(source, R.id.tv_user_signature, "field 'tvUserSignature'", TextView.class);
    target.tvUserInterest = Utils.findRequiredViewAsType(source, R.id.tv_user_interest, "field 'tvUserInterest'", TextView.class);
    target.tvUserSettleDown = Utils.findRequiredViewAsType(source, R.id.tv_user_settle_down, "field 'tvUserSettleDown'", TextView.class);
    target.tvUserHope = Utils.findRequiredViewAsType(source, R.id.tv_user_hope, "field 'tvUserHope'", TextView.class);
    target.tvUserResort = Utils.findRequiredViewAsType(source, R.id.tv_user_resort, "field 'tvUserResort'", TextView.class);
    target.rlUserSet = Utils.findRequiredViewAsType(source, R.id.rl_user_set, "field 'rlUserSet'", RelativeLayout.class);
    target.llUserInterestSet = Utils.findRequiredViewAsType(source, R.id.ll_user_interest_set, "field 'llUserInterestSet'", LinearLayout.class);
    target.llUserSettleSet = Utils.findRequiredViewAsType(source, R.id.ll_user_settle_set, "field 'llUserSettleSet'", LinearLayout.class);
    target.llUserHopSet = Utils.findRequiredViewAsType(source, R.id.ll_user_hop_set, "field 'llUserHopSet'", LinearLayout.class);
    target.llUserResortSet = Utils.findRequiredViewAsType(source, R.id.ll_user_resort_set, "field 'llUserResortSet'", LinearLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tvUserVip = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserVip'", TextView.class);
    target.llUserVip = Utils.findRequiredViewAsType(source, R.id.ll_user_vip, "field 'llUserVip'", LinearLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.iv_user_into = Utils.findRequiredViewAsType(source, R.id.iv_user_into, "field 'iv_user_into'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserInfoHeadActivity target = this.target;
    // Working on a local copy lets the check, the clearing of the target and the nulling of fields
    // act on one reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, code in the activity that touches any of these fields sees null.
    target.ivBack = null;
    target.rlTitle = null;
    target.rlvUserInfo = null;
    target.ivUserInfoImage = null;
    target.tv_test = null;
    target.tvUserName = null;
    target.tvUserInfo = null;
    target.tvUserAge = null;
    target.tvUserHeight = null;
    target.tvUserWeight = null;
    target.tvUserAddress = null;
    target.tvUserSignature = null;
    target.tvUserInterest = null;
    target.tvUserSettleDown = null;
    target.tvUserHope = null;
    target.tvUserResort = null;
    target.rlUserSet = null;
    target.llUserInterestSet = null;
    target.llUserSettleSet = null;
    target.llUserHopSet = null;
    target.llUserResortSet = null;
    target.rl_bottom = null;
    target.tvUserVip = null;
    target.llUserVip = null;
    target.tvBottom = null;
    target.iv_user_into = null;

    // The listener is removed before the reference is dropped, so the back view stops holding a
    // callback that captures the activity.
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
  }
}
