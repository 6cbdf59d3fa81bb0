// Stand-in for the LiteAV SDK entry class (engine, not served): reports the stand-in's version.
package com.tencent.rtmp;

/**
 * SDK 基础信息
 */
public class TXLiveBase {

    private static final String VERSION = "0.0.0-standin";

    /**
     * Always this fixed string in this stub; the real SDK returns the version of the library it
     * was built with.
     */
    public static String getSDKVersionStr() {
        return VERSION;
    }
}
