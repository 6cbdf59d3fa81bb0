/*
 * Strips JzvdStd down for a full-screen feed by overriding its control hooks. Every visibility
 * update keeps the bars and progress hidden, and the auto-hide timer and dismiss do nothing. A tap
 * on the video goes to the start button's click handling instead of showing controls.
 */
package com.sydedex.im.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * Player for the full-screen video feed. It shows no title bar, seek bar or bottom progress: only
 * the cover, the loading spinner and the start button. A tap on the video pauses or resumes it.
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // Runs after super.init so that the base views, posterImageView among them, are already
        // set up.
        super.init(context);
        // The cover fills the page like the video does.
        posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Every state change of JzvdStd comes through here. The top bar, bottom bar and bottom
     * progress stay hidden; the start button, spinner, cover and retry view follow the state.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        // Only the three bar and progress values are overridden; the other four pass through as
        // JzvdStd chose them.
        super.setAllControlsVisiblity(INVISIBLE, INVISIBLE, startBtn, loadingPro, posterImg, INVISIBLE, retryLayout);
    }

    /**
     * 单击视频: playing pauses, paused resumes. Other states are left alone.
     */
    @Override
    public void onClickUiToggle() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            // Reuses the start button's own click handling, so pausing and resuming go through the
            // player's normal path.
            startButton.performClick();
        }
    }

    /**
     * The controls are driven by the state only, so no timer hides them.
     */
    @Override
    public void startDismissControlViewTimer() {
    }

    @Override
    public void dissmissControlView() {
    }
}
