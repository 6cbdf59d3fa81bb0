// Stand-in for the LiteAV VOD player listener (engine, not served).
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Play events and network status of a TXVodPlayer.
 */
public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
