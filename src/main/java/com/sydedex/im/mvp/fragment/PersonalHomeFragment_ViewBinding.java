/*
 * Connects a PersonalHomeFragment to the views of an already inflated layout. The constructor
 * looks up each view in source by id and stores it in a field of the target. It also routes taps
 * on the back icon and the bottom bar to target.onViewClicked. The binding keeps the target and
 * those two clickable views so that unbind can later reverse all of it. The constructor must run
 * before the fragment reads any bound field, and unbind works only once, after which every bound
 * field on the target is null again.
 */
package com.sydedex.im.mvp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.smssdk.ui.companent.CircleImageView;

import com.sydedex.im.R;

public class PersonalHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PersonalHomeFragment target;

  /**
   * Keeps the iv_back view only so unbind can detach its click listener; the target's ivBack field
   * is cleared separately.
   */
  private View view7f09026b;

  /**
   * Plays the same role for the rl_bottom view.
   */
  private View view7f090455;

  public PersonalHomeFragment_ViewBinding(final PersonalHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if source has no view with the id, the library throws with the
    // quoted field text in its message, so the layout must contain every id used here.
    target.fillStatusBarView = Utils.findRequiredView(source, R.id.fillStatusBarView, "field 'fillStatusBarView'");
    // The view is fetched once as a plain View and then cast, because the same object is needed
    // both for the typed field and for the listener below; castView throws if it is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026b = view;
    // The debouncing listener ignores repeat taps that arrive before the current click has been
    // handled, so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, which suffices for views
    // that get no listener.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlvUserInfo = Utils.findRequiredViewAsType(source, R.id.rlv_user_info, "field 'rlvUserInfo'", RecyclerView.class);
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
    // As with iv_back, the bottom view is kept in view7f090455 so its listener can be removed
    // later; its taps reach the same onViewClicked(v), which must tell the two apart by v's id.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom' and method 'onViewClicked'");
    target.rl_bottom = Utils.castView(view, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view7f090455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserVip = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserVip'", TextView.class);
    target.nsv_user_scroll = Utils.findRequiredViewAsType(source, R.id.nsv_user_scroll, "field 'nsv_user_scroll'", NestedScrollView.class);
    target.llUserVip = Utils.findRequiredViewAsType(source, R.id.ll_user_vip, "field 'llUserVip'", LinearLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.iv_user_into = Utils.findRequiredViewAsType(source, R.id.iv_user_into, "field 'iv_user_into'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second unbind hits the
    // null check and throws instead of clearing twice.
    PersonalHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping these views reachable; code that reads a
    // field after unbind sees null.
    target.fillStatusBarView = null;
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
    target.nsv_user_scroll = null;
    target.llUserVip = null;
    target.tvBottom = null;
    target.iv_user_into = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the fragment
    // reachable from that view.
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
    view7f090455.setOnClickListener(null);
    view7f090455 = null;
  }
}
