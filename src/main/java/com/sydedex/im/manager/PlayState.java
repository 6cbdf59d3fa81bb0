/*
 * Integer codes for playback and editing states, numbered 0 to 9 so each state has a distinct
 * value for comparison with ==.
 */
package com.sydedex.im.manager;

public class PlayState {

    /**
     * Zero is the no-state value.
     */
    public static final int STATE_NONE = 0x0;
    public static final int STATE_PLAY = 0x1;
    public static final int STATE_RESUME = 0x2;
    public static final int STATE_PAUSE = 0x3;
    public static final int STATE_STOP = 0x4;
    public static final int STATE_CANCEL = 0x5;
    //预览剪切任意时间点视频
    public static final int STATE_PREVIEW_AT_TIME = 0x6;
    //裁剪视频
    public static final int STATE_CUT = 0x7;
    //模板视频处理状态
    public static final int STATE_GENERATE = 0x8;
    //时间特效状态
    public static final int STATE_TIME_EFFECT = 0x9;
}
