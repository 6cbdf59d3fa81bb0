// Stand-in for the app server's profile api (not served): reads and writes a user's profile fields, avatar and video list in the Store.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The api/user/ and api/public/ paths of the profile screens. Each names the user by uid.
 */
class Profile {

    /**
     * The fields that api/user/set_userinfo stores, under the names the app posts them.
     */
    private static final String[] FIELDS = {"sex", "age", "height", "weight", "marriage", "origin",
            "occupation", "constellation", "signature", "interests", "want_live", "sex_partner", "often_place"};

    private final Store store;

    Profile(Store store) {
        this.store = store;
    }

    /**
     * An api that stores the named posted fields of the user (those sent; set_userinfo leaves out
     * the empty ones).
     */
    ServerStub.Api setter(String... fields) {
        return form -> {
            Store.User user = store.user(form.get("uid"));
            if (user == null) {
                return ServerStub.Reply.fail("用户不存在");
            }
            for (String field : fields) {
                if (form.containsKey(field)) {
                    user.info.put(field, form.get(field));
                }
            }
            return ServerStub.Reply.ok("保存成功", new JsonObject());
        };
    }

    ServerStub.Api setUserInfo() {
        return setter(FIELDS);
    }

    /**
     * api/user/get_userinfo (uid, login_uid): the profile of uid (UserInfoBean.DataBean).
     */
    ServerStub.Reply getUserInfo(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        return ServerStub.Reply.ok("获取成功", addProfile(new JsonObject(), user));
    }

    /**
     * Adds the user's profile fields to a reply object, with sex_name and video_count; returns it.
     */
    static JsonObject addProfile(JsonObject data, Store.User user) {
        for (Map.Entry<String, String> field : user.info.entrySet()) {
            data.addProperty(field.getKey(), field.getValue());
        }
        String sex = user.info.get("sex");
        if (sex != null) {
            data.addProperty("sex_name", "1".equals(sex) ? "男" : "女");
        }
        data.addProperty("video_count", user.videos.size());
        return data;
    }

    /**
     * api/public/upload_img (multipart file): data {file}, the path the image is served under.
     */
    ServerStub.Reply uploadImage(Map<String, String> form) {
        String file = form.get("file");
        if (file == null || store.file(file) == null) {
            return ServerStub.Reply.fail("请选择图片");
        }
        JsonObject data = new JsonObject();
        data.addProperty("file", file);
        return ServerStub.Reply.ok("上传成功", data);
    }

    /**
     * api/index/getVideoList (uid, login_uid): the videos of uid in their order (UserVideoBean).
     */
    ServerStub.Reply videoList(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        JsonArray data = new JsonArray();
        for (Store.Video video : user.videos) {
            data.add(video(user, video));
        }
        return ServerStub.Reply.ok("获取成功", data);
    }

    /**
     * A video as the app reads it (UserVideoBean.DataBean).
     */
    static JsonObject video(Store.User user, Store.Video video) {
        JsonObject object = new JsonObject();
        object.addProperty("videoid", video.videoid);
        object.addProperty("uid", user.uid);
        object.addProperty("avatar", user.info.get("avatar"));
        object.addProperty("pic_url", video.picUrl);
        object.addProperty("video_url", video.videoUrl);
        object.addProperty("desc", video.desc);
        return object;
    }
}
