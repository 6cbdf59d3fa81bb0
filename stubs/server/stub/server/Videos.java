// Stand-in for the app server's video api (not served): adds, removes and orders a user's videos in the Store.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The api/user/video_... paths.
 */
class Videos {

    private final Store store;

    Videos(Store store) {
        this.store = store;
    }

    /**
     * api/user/video_add (uid, videoId, videoURL, coverURL, desc): appends the video to the
     * user's list.
     */
    ServerStub.Reply add(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        String videoUrl = form.get("videoURL");
        if (videoUrl == null || videoUrl.isEmpty()) {
            return ServerStub.Reply.fail("请上传视频");
        }
        user.videos.add(new Store.Video(form.get("videoId"), form.get("coverURL"), videoUrl, form.get("desc")));
        return ServerStub.Reply.ok("发布成功", new JsonObject());
    }
}
