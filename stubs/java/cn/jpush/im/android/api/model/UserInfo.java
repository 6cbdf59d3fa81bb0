// Stand-in for the JMessage IM SDK (not served): an account of the in-memory IM service (ImServer).
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

/**
 * One IM account. The object is the service's own record, so every holder sees nickname and
 * avatar changes.
 */
public class UserInfo {

    /**
     * Fields JMessageClient.updateMyInfo can store.
     */
    public enum Field {
        /**
         * Only nickname exists in this stub, whereas the JMessage enum also lists fields such as
         * gender, signature, region and birthday.
         */
        nickname
    }

    private final String userName;
    private final String appKey;
    volatile String nickname = "";
    volatile File avatarFile;

    UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * A note name is a remark the current user gives a friend; this app sets none.
     */
    public String getNotename() {
        return "";
    }

    /**
     * @return the avatar's id (its file path), or null when no avatar was set
     */
    public String getAvatar() {
        File file = avatarFile;
        return file == null ? null : file.getPath();
    }

    /**
     * @return the avatar file given to JMessageClient.updateUserAvatar, or null
     */
    public File getAvatarFile() {
        return avatarFile;
    }

    /**
     * Decodes the avatar file: code 0 with the bitmap, or ERR_NO_AVATAR when there is none or it
     * can't be decoded.
     */
    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        File file = avatarFile;
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
        int code = bitmap == null ? ImServer.ERR_NO_AVATAR : ImServer.OK;
        callback.gotResult(code, ImServer.describe(code), bitmap);
    }

    /**
     * Friendship needs the invited user to accept, and the app has no accept call, so nobody is
     * a friend.
     */
    public boolean isFriend() {
        return false;
    }

    /**
     * No-disturb can't be switched on in this app: 0 (off).
     */
    public int getNoDisturb() {
        return 0;
    }

    @Override
    public String toString() {
        return "UserInfo{userName=" + userName + ", appKey=" + appKey + ", nickname=" + nickname
                + ", avatar=" + getAvatar() + "}";
    }
}
