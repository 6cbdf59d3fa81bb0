// Stand-in for the app server's database (not served): the users, their profiles, videos and files, kept in memory while the server runs.
package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The server's state. Callers hold the store's lock (ServerStub answers one request at a time).
 */
class Store {

    /**
     * A registered user: the mobile signs in with the password; uid names the user in every other
     * request; ticket is the credential handed out at the last sign-in.
     */
    static class User {
        final String uid;
        final String mobile;
        String password;
        String ticket;
        /**
         * The profile fields under the names the app posts and reads (username, avatar, sex, age,
         * height, weight, marriage, origin, occupation, constellation, signature, ...); a field
         * never set is absent.
         */
        final Map<String, String> info = new LinkedHashMap<>();
        /**
         * The user's videos in their order.
         */
        final List<Video> videos = new ArrayList<>();

        User(String uid, String mobile, String password) {
            this.uid = uid;
            this.mobile = mobile;
            this.password = password;
        }

        /**
         * The uids this user follows (api/user/follow_add) and has super-liked
         * (api/user/favourite_add).
         */
        final Set<String> follows = new LinkedHashSet<>();
        final Set<String> favourites = new LinkedHashSet<>();
        /**
         * Super likes bought and not yet used.
         */
        int superLikes;
        /**
         * The feed filter saved by api/user/rule_add, under the names the app posts.
         */
        final Map<String, String> rules = new LinkedHashMap<>();
        /**
         * The orders of api/goods/create_order, each under the names of its reply.
         */
        final List<Map<String, String>> orders = new ArrayList<>();
        /**
         * The uids of the users this user may chat with, in the order they were added (a super
         * chat adds the other user).
         */
        final List<String> chatPartners = new ArrayList<>();
        /**
         * The position the app last sent (api/User/setLongLati), or null.
         */
        String longitude;
        String latitude;
        /**
         * Super chats: the bought ones left, the epoch day a membership ends (api/Pay/gateway),
         * and the day whose free and member super chats freeUsed and memberUsed count.
         */
        int chats;
        long memberUntil;
        long chatDay;
        int freeUsed;
        int memberUsed;
        /**
         * The uids this user has blocked (api/user/black_add).
         */
        final Set<String> blacklist = new LinkedHashSet<>();
    }

    /**
     * A video of a user: the cover and video addresses that the upload gave, and the caption.
     */
    static class Video {
        final String videoid;
        final String picUrl;
        final String videoUrl;
        final String desc;

        Video(String videoid, String picUrl, String videoUrl, String desc) {
            this.videoid = videoid;
            this.picUrl = picUrl;
            this.videoUrl = videoUrl;
            this.desc = desc;
        }
    }

    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> usersByUid = new LinkedHashMap<>();
    /**
     * Stored files by the path they are served under ("files/N/name").
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUid = 10001;

    User userByMobile(String mobile) {
        return usersByMobile.get(mobile);
    }

    /**
     * The user with that uid, or null.
     */
    User user(String uid) {
        return uid == null ? null : usersByUid.get(uid);
    }

    /**
     * Every user, in the order they registered.
     */
    Iterable<User> users() {
        return usersByUid.values();
    }

    /**
     * Keeps a file and returns the path it is served under, relative to the server's address.
     */
    String saveFile(String name, byte[] bytes) {
        String path = "files/" + (files.size() + 1) + "/" + name;
        files.put(path, bytes);
        return path;
    }

    /**
     * The file stored under that path, or null.
     */
    byte[] file(String path) {
        return files.get(path);
    }

    /**
     * Registers a new user under the next free uid, with a fresh ticket.
     */
    User addUser(String mobile, String password) {
        User user = new User(String.valueOf(nextUid++), mobile, password);
        usersByMobile.put(mobile, user);
        usersByUid.put(user.uid, user);
        newTicket(user);
        return user;
    }

    /**
     * Gives the user a new ticket; the old one stops being theirs.
     */
    String newTicket(User user) {
        user.ticket = UUID.randomUUID().toString().replace("-", "");
        return user.ticket;
    }

    /**
     * A background music track: its name, singer and the path its file is served under.
     */
    static class Music {
        final String name;
        final String singer;
        final String file;

        Music(String name, String singer, String file) {
            this.name = name;
            this.singer = singer;
            this.file = file;
        }
    }

    /**
     * The background music the app can download, in the order the list shows it.
     */
    final List<Music> music = new ArrayList<>();

    /**
     * The reports of one user about another (api/public/accusation), as posted.
     */
    final List<Map<String, String>> reports = new ArrayList<>();
}
