/*
 * Finds the avatar image and nickname text views of a private-letter row by id and assigns them to
 * the holder's fields; unbind later nulls those fields so the row's views are no longer
 * referenced.
 */
package com.sydedex.im.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydedex.im.R;

public class PrivateLetterAdapter$PrivateLetterViewHolder_ViewBinding implements Unbinder {
  private PrivateLetterAdapter.PrivateLetterViewHolder target;

  public PrivateLetterAdapter$PrivateLetterViewHolder_ViewBinding(
      PrivateLetterAdapter.PrivateLetterViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivateLetterAdapter.PrivateLetterViewHolder target = this.target;
    // Unbinding is one-shot: the first call nulls target, so any later call throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared; the local copy keeps the holder reachable
    // for the two assignments below.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
  }
}
