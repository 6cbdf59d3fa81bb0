// Stand-in for UGCKit's TCUserMgr (not served): the process-wide user manager; the app only creates it.
package com.tencent.qcloud.ugckit.utils;

/**
 * One shared instance, created on the first call.
 */
public class TCUserMgr {

    private static TCUserMgr instance;

    private TCUserMgr() {
    }

    public static synchronized TCUserMgr getInstance() {
        if (instance == null) {
            instance = new TCUserMgr();
        }
        return instance;
    }
}
