/*
 * Binds VideoDraftActivity's views from its layout and wires the back button to onViewClicked,
 * following ButterKnife's Unbinder pattern. The constructor looks up each required view by id and
 * assigns the annotated fields. It keeps the back button in view2131296875 so that unbind can
 * later detach its listener. unbind clears every field and may run only once.
 */
package com.sydedex.im.mvp.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.im.R;

public class VideoDraftActivity_ViewBinding implements Unbinder {
    private VideoDraftActivity target;
    private View view2131296875;

    public VideoDraftActivity_ViewBinding(VideoDraftActivity target) {
        // The one-argument form binds against the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VideoDraftActivity_ViewBinding(final VideoDraftActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296875 = view;
        // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rlVideoDraft = Utils.findRequiredViewAsType(source, R.id.rl_video_draft, "field 'rlVideoDraft'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoDraftActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rlTitle = null;
        target.rlVideoDraft = null;

        view2131296875.setOnClickListener(null);
        view2131296875 = null;
    }
}
