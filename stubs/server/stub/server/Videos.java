// Stand-in for the app server's video api (not served): adds, removes and orders a user's videos in the Store.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Collections;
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

    /**
     * api/user/video_del (uid, videoid): removes that video from the user's list.
     */
    ServerStub.Reply delete(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        int index = indexOf(user, form.get("videoid"));
        if (index < 0) {
            return ServerStub.Reply.fail("视频不存在");
        }
        user.videos.remove(index);
        return ServerStub.Reply.ok("删除成功", new JsonObject());
    }

    /**
     * api/user/video_sort_adjust (uid, before_videoid, after_videoid): the two videos trade places
     * in the user's list.
     */
    ServerStub.Reply sortAdjust(Map<String, String> form) {
        Store.User user = store.user(form.get("uid"));
        if (user == null) {
            return ServerStub.Reply.fail("用户不存在");
        }
        int before = indexOf(user, form.get("before_videoid"));
        int after = indexOf(user, form.get("after_videoid"));
        if (before < 0 || after < 0) {
            return ServerStub.Reply.fail("视频不存在");
        }
        Collections.swap(user.videos, before, after);
        return ServerStub.Reply.ok("调整成功", new JsonObject());
    }

    /**
     * The index of the user's video with that id, or -1.
     */
    private static int indexOf(Store.User user, String videoid) {
        for (int i = 0; i < user.videos.size(); i++) {
            if (user.videos.get(i).videoid.equals(videoid)) {
                return i;
            }
        }
        return -1;
    }
}
