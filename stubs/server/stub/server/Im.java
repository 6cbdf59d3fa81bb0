// Stand-in for the app server's IM api (not served): the IM accounts of a user's chat partners, from the Store.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The api/im/ paths. A user's IM account is "zxr_" + uid, the name the app registers it under.
 */
class Im {

    private final Store store;

    Im(Store store) {
        this.store = store;
    }

    /**
     * api/im/get_im (uid): data [{uid, username, avatar, im_username}], one for each user the
     * user may chat with (Store.User.chatPartners), in the order they were added.
     */
    ServerStub.Reply getIm(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        JsonArray data = new JsonArray();
        for (String uid : user.chatPartners) {
            Store.User partner = store.user(uid);
            JsonObject item = new JsonObject();
            item.addProperty("uid", uid);
            item.addProperty("username", partner.info.get("username"));
            item.addProperty("avatar", partner.info.get("avatar"));
            item.addProperty("im_username", "zxr_" + uid);
            data.add(item);
        }
        return ServerStub.Reply.ok("获取成功", data);
    }
}
