/*
 * Maps a row of the users table to an object holding a user name, an app key and the row id. It
 * offers a lookup by that pair and an insert-or-update save. getUser and save share the rule that
 * id 0 means not yet stored, and FriendRecommendEntry relies on the id that either of them fills
 * in.
 */
package com.sydedex.im.chat.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A local IM account (user name + app key), saved after each IM login; friend invitations are
 * stored under it.
 */
public class UserEntry {

    /**
     * Row id, 0 until the entry is saved.
     */
    long id;
    public String username;
    public String appKey;

    public UserEntry(String username, String appKey) {
        this.username = username;
        this.appKey = appKey;
    }

    /**
     * @return the saved entry for this account, or null if it was never saved
     */
    public static UserEntry getUser(String username, String appKey) {
        Cursor cursor = ChatDbHelper.db().rawQuery("SELECT _id FROM " + ChatDbHelper.TABLE_USERS
                + " WHERE username = ? AND app_key = ?", new String[]{username, appKey});
        try {
            // No row for the pair gives null rather than an unsaved entry, so callers create and
            // save one themselves.
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserEntry user = new UserEntry(username, appKey);
            user.id = cursor.getLong(0);
            return user;
        } finally {
            cursor.close();
        }
    }

    /**
     * Inserts the entry, or updates its row once it has one.
     */
    public void save() {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("app_key", appKey);
        if (id == 0) {
            // insertOrThrow throws if the pair is already stored, because of the UNIQUE rule on
            // the table.
            id = ChatDbHelper.db().insertOrThrow(ChatDbHelper.TABLE_USERS, null, values);
        } else {
            ChatDbHelper.db().update(ChatDbHelper.TABLE_USERS, values, "_id = ?", new String[]{String.valueOf(id)});
        }
    }
}
