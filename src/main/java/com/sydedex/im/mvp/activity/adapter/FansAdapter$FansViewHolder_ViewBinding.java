/*
 * Wires the three view fields of a fans row holder to the views found by id in the row, and clears
 * them again on unbind. Build one per holder; unbind may run only once.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydedex.im.R;
import com.sydedex.im.view.CircleImageView;

public class FansAdapter$FansViewHolder_ViewBinding implements Unbinder {
  private FansAdapter.FansViewHolder target;

  public FansAdapter$FansViewHolder_ViewBinding(FansAdapter.FansViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
  }

  @Override
  public void unbind() {
    FansAdapter.FansViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvFocus = null;
  }
}
