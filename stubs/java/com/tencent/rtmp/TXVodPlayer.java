// Stand-in for the LiteAV VOD player (video engine, not served): takes a URL and a view and reports play events to its listener; nothing is decoded.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 点播播放器. startPlay reports "prepared" and, with auto play on (the default), "play begin"
 * to the listener on the main thread; stopPlay cancels events not yet delivered.
 */
public class TXVodPlayer {

    /** 视频加载完成 */
    private static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    /** 开始播放 */
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final String EVT_MSG = "EVT_MSG";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config;
    private TXCloudVideoView playerView;
    private boolean autoPlay = true;
    private int renderRotation;
    private int renderMode;
    private String playUrl;

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    /**
     * Starts playing url; returns 0.
     */
    public int startPlay(String url) {
        // Only prepared and begin are posted, and never onNetStatus; the real player goes on to
        // report progress and end events.
        handler.removeCallbacksAndMessages(null);
        playUrl = url;
        postEvent(PLAY_EVT_VOD_PLAY_PREPARED, "视频加载完成");
        if (autoPlay) {
            postEvent(PLAY_EVT_PLAY_BEGIN, "开始播放");
        }
        return 0;
    }

    /**
     * Stops playback of the current URL; returns 0.
     */
    public int stopPlay(boolean isNeedClearLastImg) {
        // isNeedClearLastImg is ignored here; the real player clears the last frame from the view
        // when it is true.
        handler.removeCallbacksAndMessages(null);
        playUrl = null;
        return 0;
    }

    private void postEvent(final int event, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    Bundle param = new Bundle();
                    param.putString(EVT_MSG, msg);
                    listener.onPlayEvent(TXVodPlayer.this, event, param);
                }
            }
        });
    }
}
