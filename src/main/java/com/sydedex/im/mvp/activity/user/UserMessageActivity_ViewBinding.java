/*
 * Looks up the user-info views under a root view, stores them in the activity's fields, and sends
 * clicks on the back icon, the title bar, the right-hand title text, the bottom bar and each
 * editable row to the activity's single onViewClicked(View) handler. The constructor must run
 * after the activity's content view exists, because every lookup is required and fails otherwise.
 * Each clickable view is also kept in a private field here so that unbind() can detach its
 * listener. unbind() then empties both the activity's fields and this object, and it may be called
 * only once.
 */
package com.sydedex.im.mvp.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.smssdk.ui.companent.CircleImageView;

import com.sydedex.im.R;

/**
 * Holds the target activity and the fourteen clickable views from construction until unbind(); a
 * null target marks the bindings as already cleared.
 */
public class UserMessageActivity_ViewBinding implements Unbinder {
  private UserMessageActivity target;

  /**
   * Each of these private view fields keeps one clickable view so that unbind() can still reach it
   * after the activity's own field is cleared; each is set once in the constructor.
   */
  private View view2131232414;

  private View view2131232491;

  private View view2131231861;

  private View view2131231623;

  private View view2131231708;

  private View view2131231686;

  private View view2131231683;

  private View view2131231701;

  private View view2131232544;

  private View view2131231621;

  private View view2131231635;

  private View view2131231613;

  private View view2131231508;

  private View view2131297365;

  /**
   * Uses the window's decor view as the search root, so it works only after setContentView has
   * attached the layout; if called before that, the first required lookup throws.
   */
  public UserMessageActivity_ViewBinding(UserMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each block follows the same steps: a required lookup by id, a typed cast into the activity
   * field, saving the view here when it is clickable, and attaching a listener. A missing id or
   * wrong view type stops construction with an IllegalStateException naming the field, and fields
   * bound before it stay assigned.
   */
  public UserMessageActivity_ViewBinding(final UserMessageActivity target, View source) {
    this.target = target;

    // Reused for every clickable view, so each one is copied into its own field before the next
    // lookup overwrites this local.
    View view;
    // The description string appears only in the exception message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description if
    // the layout uses another type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131232414 = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners, so a second tap
    // on any of these views before the main loop re-enables it does not reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so onViewClicked has to branch on the
        // view's id to tell the back icon from the rows.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onViewClicked'");
    target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view2131232491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views, such as this avatar image and the text views that follow, get a combined
    // find-and-cast and no listener, so they need no private field and nothing to detach later.
    target.ivMessageImg = Utils.findRequiredViewAsType(source, R.id.iv_message_img, "field 'ivMessageImg'", CircleImageView.class);
    // The click target is the surrounding row; the image inside it is bound above only for
    // display.
    view = Utils.findRequiredView(source, R.id.rl_message_img, "field 'rlMessageImg' and method 'onViewClicked'");
    target.rlMessageImg = Utils.castView(view, R.id.rl_message_img, "field 'rlMessageImg'", RelativeLayout.class);
    view2131231861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageName = Utils.findRequiredViewAsType(source, R.id.tv_message_name, "field 'tvMessageName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message_name, "field 'llMessageName' and method 'onViewClicked'");
    target.llMessageName = Utils.castView(view, R.id.ll_message_name, "field 'llMessageName'", LinearLayout.class);
    view2131231623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageSex = Utils.findRequiredViewAsType(source, R.id.tv_message_sex, "field 'tvMessageSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message_sex, "field 'llMessageSex' and method 'onViewClicked'");
    target.llMessageSex = Utils.castView(view, R.id.ll_message_sex, "field 'llMessageSex'", LinearLayout.class);
    view2131231708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageAge = Utils.findRequiredViewAsType(source, R.id.tv_message_age, "field 'tvMessageAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message_age, "field 'llMessageAge' and method 'onViewClicked'");
    target.llMessageAge = Utils.castView(view, R.id.ll_message_age, "field 'llMessageAge'", LinearLayout.class);
    view2131231686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageHeight = Utils.findRequiredViewAsType(source, R.id.tv_message_height, "field 'tvMessageHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message_height, "field 'llMessageHeight' and method 'onViewClicked'");
    target.llMessageHeight = Utils.castView(view, R.id.ll_message_height, "field 'llMessageHeight'", LinearLayout.class);
    view2131231683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageWeight = Utils.findRequiredViewAsType(source, R.id.tv_message_weight, "field 'tvMessageWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message_weight, "field 'llMessageWeight' and method 'onViewClicked'");
    target.llMessageWeight = Utils.castView(view, R.id.ll_message_weight, "field 'llMessageWeight'", LinearLayout.class);
    view2131231701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageMarry = Utils.findRequiredViewAsType(source, R.id.tv_message_marry, "field 'tvMessageMarry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message_marry, "field 'llMessageMarry' and method 'onViewClicked'");
    target.llMessageMarry = Utils.castView(view, R.id.ll_message_marry, "field 'llMessageMarry'", LinearLayout.class);
    view2131231635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessagePlace = Utils.findRequiredViewAsType(source, R.id.tv_message_place, "field 'tvMessagePlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClicked'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view2131232544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_place, "field 'llMessagePlace' and method 'onViewClicked'");
    target.llMessagePlace = Utils.castView(view, R.id.ll_message_place, "field 'llMessagePlace'", LinearLayout.class);
    view2131231621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageJob = Utils.findRequiredViewAsType(source, R.id.tv_message_job, "field 'tvMessageJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message_job, "field 'llMessageJob' and method 'onViewClicked'");
    target.llMessageJob = Utils.castView(view, R.id.ll_message_job, "field 'llMessageJob'", LinearLayout.class);
    view2131231613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageConstellation = Utils.findRequiredViewAsType(source, R.id.tv_message_constellation, "field 'tvMessageConstellation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message_constellation, "field 'llMessageConstellation' and method 'onViewClicked'");
    target.llMessageConstellation = Utils.castView(view, R.id.ll_message_constellation, "field 'llMessageConstellation'", LinearLayout.class);
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom bar is the last clickable view and also goes through onViewClicked, so that
    // handler receives fourteen different view ids in all.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom' and method 'onViewClicked'");
    target.rl_bottom = Utils.castView(view, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserMessageActivity target = this.target;
    // A second unbind() throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-four view fields of the activity, display-only ones included, so any use of
    // them after unbinding meets null.
    target.ivBack = null;
    target.rlTitle = null;
    target.ivMessageImg = null;
    target.rlMessageImg = null;
    target.tvMessageName = null;
    target.llMessageName = null;
    target.tvMessageSex = null;
    target.llMessageSex = null;
    target.tvMessageAge = null;
    target.llMessageAge = null;
    target.tvMessageHeight = null;
    target.llMessageHeight = null;
    target.tvMessageWeight = null;
    target.llMessageWeight = null;
    target.tvMessageMarry = null;
    target.llMessageMarry = null;
    target.tvMessagePlace = null;
    target.tv_title_right = null;
    target.llMessagePlace = null;
    target.tvMessageJob = null;
    target.llMessageJob = null;
    target.tvMessageConstellation = null;
    target.llMessageConstellation = null;
    target.rl_bottom = null;

    // Removing each listener matters because the anonymous listeners capture the activity, so a
    // view that outlives the binding would otherwise keep it reachable.
    view2131232414.setOnClickListener(null);
    view2131232414 = null;
    view2131232491.setOnClickListener(null);
    view2131232491 = null;
    view2131231861.setOnClickListener(null);
    view2131231861 = null;
    view2131231623.setOnClickListener(null);
    view2131231623 = null;
    view2131231708.setOnClickListener(null);
    view2131231708 = null;
    view2131231686.setOnClickListener(null);
    view2131231686 = null;
    view2131231683.setOnClickListener(null);
    view2131231683 = null;
    view2131231701.setOnClickListener(null);
    view2131231701 = null;
    view2131231635.setOnClickListener(null);
    view2131231635 = null;
    view2131232544.setOnClickListener(null);
    view2131232544 = null;
    view2131231621.setOnClickListener(null);
    view2131231621 = null;
    view2131231613.setOnClickListener(null);
    view2131231613 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
  }
}
