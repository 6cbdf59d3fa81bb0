// Stand-in for the vizhuo base library's log helper (not served): writes to android.util.Log.
package com.vizhuo.lib.utils;

import android.util.Log;

/**
 * App log under one tag. A null message (e.g. an exception without message) is logged as "null".
 */
public class VLog {

    private static final String TAG = "VLog";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
