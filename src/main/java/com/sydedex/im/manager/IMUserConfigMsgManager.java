/*
 * Shared object, created on the first getInstant call, whose init hands the user config back
 * unchanged.
 */
package com.sydedex.im.manager;

import com.tencent.imsdk.TIMUserConfig;

public class IMUserConfigMsgManager {

    private static IMUserConfigMsgManager instant;

    private IMUserConfigMsgManager() {
    }

    public static IMUserConfigMsgManager getInstant() {
        if (instant == null) {
            instant = new IMUserConfigMsgManager();
        }

        return instant;
    }

    /**
     * 初始化
     */
    public TIMUserConfig init(TIMUserConfig config) {
        // Returning the argument lets callers chain it.
        return config;

    }


}
