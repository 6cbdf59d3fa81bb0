/*
 * Record tying a page position in MyPagerAdapter to its player, player view and video URL.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.view.View;

import com.tencent.rtmp.TXVodPlayer;

/**
 * MyPagerAdapter 中每一页对应的播放器信息
 */
public class PlayerInfo {
    public View playerView;
    public boolean isBegin;
    public String playURL;
    public TXVodPlayer txVodPlayer;
    public int pos;    //所在页面位置
    public int reviewstatus;

}
