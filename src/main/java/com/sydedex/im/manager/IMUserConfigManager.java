/*
 * Attaches one shared object as the connection, refresh, upload-progress and user-status listener
 * of an IM SDK user config. Each callback body is empty, so the events it receives change nothing
 * here.
 */
package com.sydedex.im.manager;

import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUploadProgressListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

import java.util.List;

public class IMUserConfigManager implements TIMConnListener, TIMRefreshListener, TIMUploadProgressListener, TIMUserStatusListener {

    private static IMUserConfigManager instant;

    private IMUserConfigManager() {
    }

    /**
     * Creates the instance on first call and returns that same one afterwards, so every config
     * passed to init gets the same listener object.
     */
    public static IMUserConfigManager getInstant() {
        if (instant == null) {
            instant = new IMUserConfigManager();
        }

        return instant;
    }

    /**
     * 初始化
     */
    public TIMUserConfig init(TIMUserConfig config) {
        // Registers on the config given and returns that same object, so the call can sit inside a
        // chain of config setup.
        config.setConnectionListener(this);
        config.setRefreshListener(this);
        config.setUploadProgressListener(this);
        config.setUserStatusListener(this);
        return config;

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(int code, String desc) {

    }

    @Override
    public void onWifiNeedAuth(String name) {

    }

    @Override
    public void onMessagesUpdate(TIMMessage msg, int start, int end, int result) {

    }

    @Override
    public void onForceOffline() {

    }

    @Override
    public void onUserSigExpired() {

    }
}
