// Stand-in for the LiteAV SDK log (not served): writes to android.util.Log.
package com.tencent.liteav.basic.log;

import android.util.Log;

/**
 * SDK 日志
 */
public class TXCLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
