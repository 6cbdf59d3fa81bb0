// Stand-in for the Tencent IM SDK user config (a service, not served): holds the listeners the app registers.
package com.tencent.imsdk;

/**
 * 用户配置：连接、刷新、上传进度和用户状态的监听器
 */
public class TIMUserConfig {

    private TIMConnListener connectionListener;
    private TIMRefreshListener refreshListener;
    private TIMUploadProgressListener uploadProgressListener;
    private TIMUserStatusListener userStatusListener;

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        this.connectionListener = listener;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public TIMUserConfig setUploadProgressListener(TIMUploadProgressListener listener) {
        this.uploadProgressListener = listener;
        // The appId is dropped in this stub and every handle behaves alike, while the real factory
        // keeps it for registering with WeChat and sending requests.
        return this;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }
}
