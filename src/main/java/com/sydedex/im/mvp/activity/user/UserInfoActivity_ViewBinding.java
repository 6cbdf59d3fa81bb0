/*
 * Binds UserInfoActivity to its layout. The constructor looks up each view by id under the source
 * root, casts it to the field's type and stores it on the target. For the clickable views it also
 * installs a debouncing listener that forwards the tap to target.onViewClicked, and it keeps those
 * views in the view-prefixed fields. unbind may run only once: it nulls the target's view fields
 * and detaches every listener.
 */
package com.sydedex.im.mvp.activity.user;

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

/**
 * Wires the views of activity_user_info into UserInfoActivity's fields and sends taps on the
 * clickable ones to target.onViewClicked.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and so doubles as the already-unbound flag.
   */
  private UserInfoActivity target;
  private View view7f0902e7;
  private View view7f09031e;
  private View view7f09032b;
  private View view7f090320;
  private View view7f090333;
  private View view7f090331;
  private View view7f09032d;
  private View view7f09032f;
  private View view7f090329;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout;
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, so a renamed layout id
    // fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the view against ImageView and throws with the same kind of message on a
    // mismatch.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove this listener again.
    view7f0902e7 = view;
    // The debouncing listener drops further taps on any debounced view until the main thread has
    // handled the current one, so a quick double press runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves every clickable view, so target.onViewClicked has to tell them apart
        // by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'tv_test' and method 'onViewClicked'");
    target.tv_test = Utils.castView(view, R.id.tv_test, "field 'tv_test'", TextView.class);
    view7f09031e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need no listener and are looked up and cast in one step.
    target.ivUserInfoImage = Utils.findRequiredViewAsType(source, R.id.iv_user_info_image, "field 'ivUserInfoImage'", CircleImageView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvUserHeight = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tvUserHeight'", TextView.class);
    target.tvUserWeight = Utils.findRequiredViewAsType(source, R.id.tv_user_weight, "field 'tvUserWeight'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    // The signature text is tappable too and goes to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_user_signature, "field 'tvUserSignature' and method 'onViewClicked'");
    target.tvUserSignature = Utils.castView(view, R.id.tv_user_signature, "field 'tvUserSignature'", TextView.class);
    view7f09032b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only bound here; its adapter and layout manager are left to the
    // activity.
    target.rlvUserInfo = Utils.findRequiredViewAsType(source, R.id.rlv_user_info, "field 'rlvUserInfo'", RecyclerView.class);
    target.tvUserInterest = Utils.findRequiredViewAsType(source, R.id.tv_user_interest, "field 'tvUserInterest'", TextView.class);
    target.tvUserSettleDown = Utils.findRequiredViewAsType(source, R.id.tv_user_settle_down, "field 'tvUserSettleDown'", TextView.class);
    target.tvUserHope = Utils.findRequiredViewAsType(source, R.id.tv_user_hope, "field 'tvUserHope'", TextView.class);
    target.tvUserResort = Utils.findRequiredViewAsType(source, R.id.tv_user_resort, "field 'tvUserResort'", TextView.class);
    target.tvUserVip = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserVip'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The settings row and the four LinearLayout rows after it each get their own listener
    // instance, all calling the same handler.
    view = Utils.findRequiredView(source, R.id.rl_user_set, "field 'rlUserSet' and method 'onViewClicked'");
    target.rlUserSet = Utils.castView(view, R.id.rl_user_set, "field 'rlUserSet'", RelativeLayout.class);
    view7f090320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_resort_set, "field 'llUserResortSet' and method 'onViewClicked'");
    target.llUserResortSet = Utils.castView(view, R.id.ll_user_resort_set, "field 'llUserResortSet'", LinearLayout.class);
    view7f090333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_hop_set, "field 'llUserHopSet' and method 'onViewClicked'");
    target.llUserHopSet = Utils.castView(view, R.id.ll_user_hop_set, "field 'llUserHopSet'", LinearLayout.class);
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_interest_set, "field 'llUserInterestSet' and method 'onViewClicked'");
    target.llUserInterestSet = Utils.castView(view, R.id.ll_user_interest_set, "field 'llUserInterestSet'", LinearLayout.class);
    view7f09032d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_settle_set, "field 'llUserSettleSet' and method 'onViewClicked'");
    target.llUserSettleSet = Utils.castView(view, R.id.ll_user_settle_set, "field 'llUserSettleSet'", LinearLayout.class);
    view7f09032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The VIP row is the last clickable view; its holder field is also the last one that unbind
    // clears.
    view = Utils.findRequiredView(source, R.id.ll_user_vip, "field 'llUserVip' and method 'onViewClicked'");
    target.llUserVip = Utils.castView(view, R.id.ll_user_vip, "field 'llUserVip'", LinearLayout.class);
    view7f090329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom bar views are bound without listeners.
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from here on the binding already counts as unbound.
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object lives on.
    target.ivBack = null;
    target.tv_test = null;
    target.ivUserInfoImage = null;
    target.tvUserAge = null;
    target.tvUserHeight = null;
    target.tvUserWeight = null;
    target.tvUserAddress = null;
    target.tvUserInfo = null;
    target.tvUserSignature = null;
    target.rlvUserInfo = null;
    target.tvUserInterest = null;
    target.tvUserSettleDown = null;
    target.tvUserHope = null;
    target.tvUserResort = null;
    target.tvUserVip = null;
    target.tvUserName = null;
    target.rlTitle = null;
    target.rlUserSet = null;
    target.llUserResortSet = null;
    target.llUserHopSet = null;
    target.llUserInterestSet = null;
    target.llUserSettleSet = null;
    target.llUserVip = null;
    target.tvBottom = null;
    target.rl_bottom = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the activity reachable.
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
    view7f09031e.setOnClickListener(null);
    view7f09031e = null;
    view7f09032b.setOnClickListener(null);
    view7f09032b = null;
    view7f090320.setOnClickListener(null);
    view7f090320 = null;
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f090331.setOnClickListener(null);
    view7f090331 = null;
    view7f09032d.setOnClickListener(null);
    view7f09032d = null;
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
    view7f090329.setOnClickListener(null);
    view7f090329 = null;
  }
}
