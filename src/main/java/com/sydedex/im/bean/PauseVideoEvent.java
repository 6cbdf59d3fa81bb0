/*
 * The flag is set once at construction, and one event type serves both directions.
 */
package com.sydedex.im.bean;

/**
 * Posted on RxBus when the home pager changes page: true to play the feed video again, false to
 * pause it.
 */
public class PauseVideoEvent {

    private final boolean playOrPause;

    public PauseVideoEvent(boolean playOrPause) {
        this.playOrPause = playOrPause;
    }

    public boolean isPlayOrPause() {
        return playOrPause;
    }
}
