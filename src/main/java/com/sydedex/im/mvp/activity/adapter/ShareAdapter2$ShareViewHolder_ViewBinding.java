/*
 * Binds the icon text, label text and background view of a ShareAdapter2.ShareViewHolder from its
 * item view, and clears them in unbind. Both text views are found by id and type-checked. The
 * background is found by id only, so a view of any type is accepted there.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydedex.im.R;

public class ShareAdapter2$ShareViewHolder_ViewBinding implements Unbinder {
  private ShareAdapter2.ShareViewHolder target;

  @UiThread
  public ShareAdapter2$ShareViewHolder_ViewBinding(ShareAdapter2.ShareViewHolder target,
      View source) {
    this.target = target;

    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAdapter2.ShareViewHolder target = this.target;
    // A repeat call throws, because the first unbind has already dropped the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIcon = null;
    target.tvText = null;
    target.viewBg = null;
  }
}
