/*
 * Shares one UserInfo between screens through a single eagerly made instance, and reads its
 * nickname, user name, embedded app user id and avatar path. friendInfo must be set before any
 * getter is called, because every getter dereferences it.
 */
package com.sydedex.im.chat.model;

import java.io.File;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * Holds the IM user last looked up for a friend invitation and answers for its details.
 */
public class InfoModel {

    /**
     * IM user names are the app's user id with this prefix.
     */
    private static final String USER_NAME_PREFIX = "zxr_";

    private static final InfoModel sInstance = new InfoModel();

    public UserInfo friendInfo;

    public static InfoModel getInstance() {
        return sInstance;
    }

    public String getNickName() {
        return friendInfo.getNickname();
    }

    public String getUserName() {
        return friendInfo.getUserName();
    }

    /**
     * @return the app's user id in the IM user name ("zxr_123" gives 123), or null when the name
     * does not carry one
     */
    public Long getUid() {
        String userName = friendInfo.getUserName();
        // Both checks are needed. "zxr_" alone, or "zxr_12a", gives null instead of a parse error.
        if (userName.startsWith(USER_NAME_PREFIX) && userName.substring(USER_NAME_PREFIX.length()).matches("\\d+")) {
            return Long.valueOf(userName.substring(USER_NAME_PREFIX.length()));
        }
        return null;
    }

    /**
     * @return the avatar file's path, or null when the user has no avatar
     */
    public String getAvatarPath() {
        File avatarFile = friendInfo.getAvatarFile();
        // Returns the absolute path of the file the SDK reports, and null when it reports none.
        return avatarFile == null ? null : avatarFile.getAbsolutePath();
    }
}
