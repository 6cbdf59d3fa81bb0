/*
 * Maps one row of the invitation table to a plain object and back. getEntry looks a row up by
 * owner, user name and app key, and builds a new entry from its columns, taking the user name and
 * app key from its arguments. save inserts or updates depending on whether the row id is still 0.
 * The owner UserEntry must already have a row id, because that id is both the lookup key and the
 * stored user_id.
 */
package com.sydedex.im.chat.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A friend invitation sent by the local account (user) to another IM user (username).
 */
public class FriendRecommendEntry {

    /**
     * Row id, 0 until the entry is saved.
     */
    long id;
    /**
     * Boxed so that a missing uid is kept as SQL NULL, both when it is read and when it is saved.
     */
    public Long uid;
    public String username;
    public String noteName;
    public String displayName;
    public String appKey;
    public String avatar;
    public String nickName;
    public String reason;
    /**
     * A FriendInvitation value.
     */
    public String state;
    public UserEntry user;
    public int btnState;

    public FriendRecommendEntry(Long uid, String username, String noteName, String displayName, String appKey,
                                String avatar, String nickName, String reason, String state, UserEntry user,
                                int btnState) {
        this.uid = uid;
        this.username = username;
        this.noteName = noteName;
        this.displayName = displayName;
        this.appKey = appKey;
        this.avatar = avatar;
        this.nickName = nickName;
        this.reason = reason;
        this.state = state;
        this.user = user;
        this.btnState = btnState;
    }

    /**
     * @return the invitation the local user sent to username, or null if there is none
     */
    public static FriendRecommendEntry getEntry(UserEntry user, String username, String appKey) {
        Cursor cursor = ChatDbHelper.db().rawQuery("SELECT _id, uid, note_name, display_name, avatar, nick_name,"
                        + " reason, state, btn_state FROM " + ChatDbHelper.TABLE_FRIEND_RECOMMENDS
                        + " WHERE user_id = ? AND username = ? AND app_key = ?",
                new String[]{String.valueOf(user.id), username, appKey});
        try {
            // moveToFirst is false when no row matches. If several rows match, only the first one
            // is used.
            if (!cursor.moveToFirst()) {
                return null;
            }
            FriendRecommendEntry entry = new FriendRecommendEntry(
                    cursor.isNull(1) ? null : cursor.getLong(1),
                    username,
                    cursor.getString(2),
                    cursor.getString(3),
                    appKey,
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    user,
                    cursor.getInt(8));
            // The row id is set after construction, since the constructor does not take it. A
            // later save then updates this row instead of inserting a new one.
            entry.id = cursor.getLong(0);
            return entry;
        } finally {
            cursor.close();
        }
    }

    /**
     * Inserts the entry, or updates its row once it has one. The user must have been saved.
     */
    public void save() {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("username", username);
        values.put("note_name", noteName);
        values.put("display_name", displayName);
        values.put("app_key", appKey);
        values.put("avatar", avatar);
        values.put("nick_name", nickName);
        values.put("reason", reason);
        values.put("state", state);
        values.put("user_id", user.id);
        values.put("btn_state", btnState);
        // 0 works as the unsaved mark because SQLite row ids start at 1. insertOrThrow throws on
        // failure rather than returning -1, so id never becomes -1 here.
        if (id == 0) {
            id = ChatDbHelper.db().insertOrThrow(ChatDbHelper.TABLE_FRIEND_RECOMMENDS, null, values);
        } else {
            // Rewrites every column from the current fields, including user_id.
            ChatDbHelper.db().update(ChatDbHelper.TABLE_FRIEND_RECOMMENDS, values, "_id = ?", new String[]{String.valueOf(id)});
        }
    }
}
