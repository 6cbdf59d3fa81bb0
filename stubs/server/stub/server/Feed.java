// Stand-in for the app server's home feed api (not served): the signed-in user's position, the recommended users, the nickname state and reports, over the Store.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The paths of the home screen (MainPresenter). Each names the signed-in user by uid.
 */
class Feed {

    private final Store store;

    Feed(Store store) {
        this.store = store;
    }

    /**
     * api/User/setLongLati (uid, longitude, latitude): stores the user's position.
     */
    ServerStub.Reply setLongLati(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        user.longitude = form.get("longitude");
        user.latitude = form.get("latitude");
        return ServerStub.Reply.ok("保存成功", new JsonObject());
    }

    /**
     * api/index/recommendUserList (uid, longitude, latitude, and the filter: sex "1"/"2", origin
     * "place,place,...", age "min,max"): the other users with a profile and a video that pass the
     * filter, the latest registered first, each with their first video (UserListInfoBean). The app
     * asks for no page, so every call answers the whole list.
     */
    ServerStub.Reply recommendUserList(Map<String, String> form) {
        String sex = form.get("sex");
        String origin = form.get("origin");
        String age = form.get("age");
        List<Store.User> users = new ArrayList<>();
        for (Store.User user : store.users()) {
            users.add(0, user);
        }
        JsonArray data = new JsonArray();
        for (Store.User user : users) {
            if (user.uid.equals(form.get("uid")) || user.videos.isEmpty() || !user.info.containsKey("username")
                    || !user.info.containsKey("age")) {
                continue;
            }
            if (sex != null && !sex.equals(user.info.get("sex"))) {
                continue;
            }
            if (origin != null && !Arrays.asList(origin.split(",")).contains(user.info.get("origin"))) {
                continue;
            }
            if (age != null) {
                String[] range = age.split(",");
                int years = Integer.parseInt(user.info.get("age"));
                if (years < Integer.parseInt(range[0]) || years > Integer.parseInt(range[1])) {
                    continue;
                }
            }
            data.add(Profile.addProfile(Profile.video(user, user.videos.get(0)), user));
        }
        return ServerStub.Reply.ok("获取成功", data);
    }

    /**
     * api/user/get_user_show (uid): data {is_edit: 1 once the user has a nickname, username}.
     */
    ServerStub.Reply getUserShow(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_edit", user.info.containsKey("username") ? 1 : 0);
        data.addProperty("username", user.info.get("username"));
        return ServerStub.Reply.ok("获取成功", data);
    }

    /**
     * api/public/accusation (accusation_uid, be_accusation_uid, title, content, type): stores the
     * report of one user about another.
     */
    ServerStub.Reply accusation(Map<String, String> form) {
        if (store.user(form.get("accusation_uid")) == null || store.user(form.get("be_accusation_uid")) == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        if (form.get("content") == null || form.get("content").isEmpty()) {
            return ServerStub.Reply.fail("请选择举报原因");
        }
        store.reports.add(form);
        return ServerStub.Reply.ok("举报成功", new JsonObject());
    }
}
