// Stand-in for the JMessage IM SDK (not served): a group of the in-memory IM service (the app creates none).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

/**
 * A chat group. The app never creates groups, so no conversation refers to one; the members
 * answer for a group without avatar, block or no-disturb setting.
 */
public class GroupInfo {

    private final long groupID;

    GroupInfo(long groupID) {
        this.groupID = groupID;
    }

    public long getGroupID() {
        return groupID;
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        callback.gotResult(ImServer.ERR_NO_AVATAR, ImServer.describe(ImServer.ERR_NO_AVATAR), null);
    }

    /**
     * @return 1 when the group is blocked, else 0
     */
    public int isGroupBlocked() {
        return 0;
    }

    /**
     * @return 1 when no-disturb is on, else 0
     */
    public int getNoDisturb() {
        return 0;
    }
}
