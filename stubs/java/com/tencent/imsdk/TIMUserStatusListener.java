// Stand-in for the Tencent IM SDK (a service, not served): account status listener.
package com.tencent.imsdk;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
