// Stand-in for the JMessage IM SDK (not served): friend invitations of the in-process IM service (ImServer).
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.api.BasicCallback;

public class ContactManager {

    /**
     * Sends a friend invitation from the logged-in user to userName: 0 when both exist, else
     * 871300 (not logged in) or 898002 (no such user). The invited user can't accept here.
     */
    public static void sendInvitationRequest(String userName, String appKey, String reason, BasicCallback callback) {
        int code;
        if (ImServer.myInfo() == null) {
            code = ImServer.ERR_NOT_LOGIN;
        } else if (ImServer.findUser(userName) == null) {
            code = ImServer.ERR_USER_NOT_EXIST;
        } else {
            code = ImServer.OK;
        }
        callback.gotResult(code, ImServer.describe(code));
    }
}
