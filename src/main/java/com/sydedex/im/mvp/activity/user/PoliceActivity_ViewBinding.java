/*
 * Connects PoliceActivity's annotated fields and its back-icon click to the inflated views, and
 * undoes that on unbind. The constructor fills webView and tv_policy_name by id, failing if a view
 * is missing or of the wrong type. It wires iv_back to onViewClicked through a debouncing
 * listener. unbind must run at most once: it nulls the activity fields and drops the listener.
 */
package com.sydedex.im.mvp.activity.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.im.R;

public class PoliceActivity_ViewBinding implements Unbinder {
  private PoliceActivity target;

  private View view7f09026b;

  @UiThread
  public PoliceActivity_ViewBinding(PoliceActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoliceActivity_ViewBinding(final PoliceActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_policy, "field 'webView'", WebView.class);
    target.tv_policy_name = Utils.findRequiredViewAsType(source, R.id.tv_policy_name, "field 'tv_policy_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoliceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_policy_name = null;

    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
  }
}
