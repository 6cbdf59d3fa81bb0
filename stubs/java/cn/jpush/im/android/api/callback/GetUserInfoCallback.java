// Stand-in for the JMessage IM SDK (not served): user look-up callback of the in-memory IM service.
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * Result of JMessageClient.getUserInfo: code 0 with the user, or an error code with a null user.
 */
public abstract class GetUserInfoCallback {

    public abstract void gotResult(int responseCode, String responseMessage, UserInfo info);
}
