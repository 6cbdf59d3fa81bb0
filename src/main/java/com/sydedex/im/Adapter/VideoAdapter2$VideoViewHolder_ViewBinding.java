/*
 * Binds the video item's controller overlay and player view, found by id in the item view, onto
 * the holder's fields. unbind nulls both fields and the saved target, so a second unbind throws.
 */
package com.sydedex.im.Adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydedex.im.R;
import com.sydedex.im.jzvd.JzvdStdTikTok;
import com.sydedex.im.view.ControllerView;

public class VideoAdapter2$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter2.VideoViewHolder target;

  public VideoAdapter2$VideoViewHolder_ViewBinding(VideoAdapter2.VideoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.controllerView = Utils.findRequiredViewAsType(source, R.id.controller, "field 'controllerView'", ControllerView.class);
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzvdStd'", JzvdStdTikTok.class);
  }

  @Override
  public void unbind() {
    VideoAdapter2.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controllerView = null;
    target.jzvdStd = null;
  }
}
