/*
 * Looks up the back icon, the track list and the empty-state text under a root view and stores
 * them in the music picker's fields; unbind() clears them and may run only once.
 */
package com.sydedex.im.mvp.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydedex.im.R;

public class BgMusicSelectActivity_ViewBinding implements Unbinder {
  private BgMusicSelectActivity target;

  public BgMusicSelectActivity_ViewBinding(BgMusicSelectActivity target) {
    // Searches the decor view, so the content view must already be set; a missing or mistyped view
    // throws an IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public BgMusicSelectActivity_ViewBinding(BgMusicSelectActivity target, View source) {
    this.target = target;

    target.Bgm_back = Utils.findRequiredViewAsType(source, R.id.BGM_back, "field 'Bgm_back'", ImageView.class);
    target.bgm_recycler_view = Utils.findRequiredViewAsType(source, R.id.bgm_recycler_view, "field 'bgm_recycler_view'", RecyclerView.class);
    target.tv_bgm_empty = Utils.findRequiredViewAsType(source, R.id.tv_bgm_empty, "field 'tv_bgm_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    BgMusicSelectActivity target = this.target;
    // A second call throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Bgm_back = null;
    target.bgm_recycler_view = null;
    target.tv_bgm_empty = null;
  }
}
