// Stand-in for the JMessage IM SDK (not served): hands out the context given to JMessageClient.init.
package cn.jpush.im.android.api.jmrtc;

import android.content.Context;

import cn.jpush.im.android.api.model.ImServer;

public class JMRTCInternalUse {

    /**
     * The application context JMessageClient.init received; null before init.
     */
    public static Context getApplicationContext() {
        return ImServer.getContext();
    }
}
