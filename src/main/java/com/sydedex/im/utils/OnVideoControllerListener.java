package com.sydedex.im.utils;

/**
 * Custom button click listener
 */
public interface OnVideoControllerListener {
    /**
     * Implementers must provide all four callbacks, because none has a default body.
     */
    void onHeadClick();

    void onLikeClick();

    void onCommentClick();

    void onShareClick();
}
