// Stand-in for the LiteAV VOD player config (engine, not served): the settings the app gives a player.
package com.tencent.rtmp;

/**
 * 点播播放配置
 */
public class TXVodPlayConfig {

    private int maxCacheItems;

    /**
     * How many played videos the player may keep cached.
     */
    public void setMaxCacheItems(int maxCacheItems) {
        // Only stored in this stub, since nothing reads it; the real player uses it to limit its
        // video cache.
        this.maxCacheItems = maxCacheItems;
    }
}
