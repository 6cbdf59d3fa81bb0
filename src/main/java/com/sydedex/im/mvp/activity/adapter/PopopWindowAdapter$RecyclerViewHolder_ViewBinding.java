/*
 * Binds the text view and row container of a PopopWindowAdapter.RecyclerViewHolder from its item
 * view, and clears them again in unbind. The constructor looks each view up by id and checks its
 * type, throwing if the view is missing or has another type. unbind nulls the holder's fields and
 * may run only once per binding.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydedex.im.R;

public class PopopWindowAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private PopopWindowAdapter.RecyclerViewHolder target;

  @UiThread
  public PopopWindowAdapter$RecyclerViewHolder_ViewBinding(PopopWindowAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    target.tvItemScreenPopupwindow = Utils.findRequiredViewAsType(source, R.id.tv_item_screen_popupwindow, "field 'tvItemScreenPopupwindow'", TextView.class);
    target.rlItemScreenPopupwindow = Utils.findRequiredViewAsType(source, R.id.rl_item_screen_popupwindow, "field 'rlItemScreenPopupwindow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopopWindowAdapter.RecyclerViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemScreenPopupwindow = null;
    target.rlItemScreenPopupwindow = null;
  }
}
