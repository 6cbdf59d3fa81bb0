// Stand-in for the JMessage IM SDK (not served): front of the in-process IM service (ImServer); accounts, conversations and messages live in memory only, callbacks run on the calling thread.
package cn.jpush.im.android.api;

import android.content.Context;

import java.io.File;
import java.util.List;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * IM calls of the app. Result codes: 0 success, 898001 user exists, 898002 / 801003 user does not
 * exist, 801004 wrong password, 871300 not logged in (see ImServer).
 */
public class JMessageClient {

    public static void init(Context context) {
        ImServer.init(context);
    }

    public static void register(String userName, String password, BasicCallback callback) {
        int code = ImServer.register(userName, password);
        callback.gotResult(code, ImServer.describe(code));
    }

    public static void login(String userName, String password, BasicCallback callback) {
        int code = ImServer.login(userName, password);
        callback.gotResult(code, ImServer.describe(code));
    }

    public static void logout() {
        ImServer.logout();
    }

    /**
     * @return the logged-in user, or null
     */
    public static UserInfo getMyInfo() {
        return ImServer.myInfo();
    }

    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        UserInfo info = ImServer.findUser(userName);
        int code = info == null ? ImServer.ERR_USER_NOT_EXIST : ImServer.OK;
        callback.gotResult(code, ImServer.describe(code), info);
    }

    /**
     * Stores the given field of info as the logged-in user's.
     */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        int code = ImServer.updateMyInfo(field, info);
        callback.gotResult(code, ImServer.describe(code));
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        int code = ImServer.updateAvatar(avatar);
        callback.gotResult(code, ImServer.describe(code));
    }

    /**
     * Nobody can be put on the blacklist in this app, so there is never anyone to remove; the
     * call only needs a logged-in user. callback may be null.
     */
    public static void delUsersFromBlacklist(List<String> userNames, BasicCallback callback) {
        int code = ImServer.myInfo() == null ? ImServer.ERR_NOT_LOGIN : ImServer.OK;
        if (callback != null) {
            callback.gotResult(code, ImServer.describe(code));
        }
    }

    /**
     * @return the unread messages of all the logged-in user's conversations (0 when logged out)
     */
    public static int getAllUnReadMsgCount() {
        return ImServer.allUnreadCount();
    }

    /**
     * Each message the logged-in user sends or receives calls the receiver's public
     * onEvent(MessageEvent) on the sending thread and its public onEventMainThread(MessageEvent)
     * on the main thread, whichever it has.
     */
    public static void registerEventReceiver(Object receiver) {
        // Only MessageEvent is ever posted to receivers in this stub; JMessage also delivers other
        // events, such as login-state changes, to the same receivers.
        ImServer.addReceiver(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        ImServer.removeReceiver(receiver);
    }

    /**
     * @return the logged-in user's conversation with userName, or null when there is none
     */
    public static Conversation getSingleConversation(String userName, String appKey) {
        // A non-empty appKey other than this app's package name gives null in this stub, while
        // JMessage also keeps conversations with users of other app keys.
        return ImServer.singleConversation(userName, appKey, false);
    }

    /**
     * @return the logged-in user's conversation of the group, or null (the app creates no groups)
     */
    public static Conversation getGroupConversation(long groupId) {
        return ImServer.groupConversation(groupId);
    }

    /**
     * @return the logged-in user's conversations, latest message first (empty when logged out)
     */
    public static List<Conversation> getConversationList() {
        return ImServer.conversations();
    }

    public static boolean deleteSingleConversation(String userName, String appKey) {
        return ImServer.deleteSingleConversation(userName, appKey);
    }

    /**
     * Sends a message made by Conversation.createSendTextMessage; the result goes to the
     * message's send-complete callback.
     */
    public static void sendMessage(Message message) {
        ImServer.send(message);
    }
}
