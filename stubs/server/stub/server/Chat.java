// Stand-in for the app server's super chat api (not served): who may chat with whom, who blocked whom and the super chats a user has, over the Store.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Map;

/**
 * The super chat paths of MainPresenter. A user has the platform's one free super chat a day, a
 * member's five a day (PayDialog: 每天5个超级对话) and the bought ones (Store.User.chats).
 */
class Chat {

    private static final int MEMBER_DAILY = 5;

    private final Store store;

    Chat(Store store) {
        this.store = store;
    }

    /**
     * api/user/getChatInfo (uid, to_uid): data "be_black" when to_uid has blocked uid, "yes" once
     * the pair may chat (api/user/consumeFree), else "".
     */
    ServerStub.Reply getChatInfo(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        Store.User to = store.user(form.get("to_uid"));
        if (user == null || to == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        String answer = to.blacklist.contains(user.uid) ? "be_black" : user.chatPartners.contains(to.uid) ? "yes" : "";
        return ServerStub.Reply.ok("获取成功", new JsonPrimitive(answer));
    }

    /**
     * api/user/consumeFree (uid, to_uid, used_num): spends used_num super chats, today's free one
     * first, then a member's, then bought ones, and lets the pair chat (each in the other's
     * chatPartners).
     */
    ServerStub.Reply consumeFree(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        Store.User to = store.user(form.get("to_uid"));
        if (user == null || to == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        int used = Integer.parseInt(form.getOrDefault("used_num", "1"));
        if (day(user) + month(user) + user.chats < used) {
            return ServerStub.Reply.fail("超级对话已用完");
        }
        int free = Math.min(used, day(user));
        user.freeUsed += free;
        int member = Math.min(used - free, month(user));
        user.memberUsed += member;
        user.chats -= used - free - member;
        if (!user.chatPartners.contains(to.uid)) {
            user.chatPartners.add(to.uid);
        }
        if (!to.chatPartners.contains(user.uid)) {
            to.chatPartners.add(user.uid);
        }
        return ServerStub.Reply.ok("操作成功", new JsonObject());
    }

    /**
     * api/user/getUserAcc (uid): data {video_num, day, month, time, is_vip} (ChatCountBean): the
     * user's videos, today's free and member super chats left, the bought ones left, and "1" for
     * a member.
     */
    ServerStub.Reply getUserAcc(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("video_num", user.videos.size());
        data.addProperty("day", day(user));
        data.addProperty("month", month(user));
        data.addProperty("time", user.chats);
        data.addProperty("is_vip", isMember(user) ? "1" : "0");
        return ServerStub.Reply.ok("获取成功", data);
    }

    /**
     * api/user/black_add (uid, to_uid): uid blocks to_uid. The app never posts it (blocking is
     * done in the IM app); it stands for the other user's device, so tests can block a pair.
     */
    ServerStub.Reply blackAdd(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null || store.user(form.get("to_uid")) == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        user.blacklist.add(form.get("to_uid"));
        return ServerStub.Reply.ok("操作成功", new JsonObject());
    }

    private static boolean isMember(Store.User user) {
        return LocalDate.now().toEpochDay() < user.memberUntil;
    }

    /**
     * Today's free super chats left; a new day starts the day's counts again.
     */
    private static int day(Store.User user) {
        long today = LocalDate.now().toEpochDay();
        if (user.chatDay != today) {
            user.chatDay = today;
            user.freeUsed = 0;
            user.memberUsed = 0;
        }
        return 1 - user.freeUsed;
    }

    private static int month(Store.User user) {
        return isMember(user) ? MEMBER_DAILY - user.memberUsed : 0;
    }
}
