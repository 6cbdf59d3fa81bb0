/*
 * Opens one SQLite database for the chat data through a lazily made singleton helper, and creates
 * its two tables the first time the file is opened. db() is the single entry point that UserEntry
 * and FriendRecommendEntry use. SQLiteOpenHelper hands back the same open database on later calls.
 */
package com.sydedex.im.chat.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sydedex.im.App;

/**
 * The chat's own SQLite file: local IM users and the friend invitations they sent. Opened on first
 * use with the App's context.
 */
public class ChatDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "jchat.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_USERS = "users";
    static final String TABLE_FRIEND_RECOMMENDS = "friend_recommends";

    private static ChatDbHelper sInstance;

    private ChatDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so that two threads calling at once cannot build two helpers. It uses the
     * application context, which outlives any activity.
     */
    static synchronized SQLiteDatabase db() {
        if (sInstance == null) {
            sInstance = new ChatDbHelper(App.getApplication());
        }
        return sInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE(username, app_key) makes a second insert of the same pair fail, and insertOrThrow
        // in UserEntry.save turns that failure into an exception.
        db.execSQL("CREATE TABLE " + TABLE_USERS + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "username TEXT NOT NULL, "
                + "app_key TEXT, "
                + "UNIQUE(username, app_key))");
        // user_id points at the users row that owns the invitation, and getEntry filters on it.
        db.execSQL("CREATE TABLE " + TABLE_FRIEND_RECOMMENDS + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "uid INTEGER, "
                + "username TEXT, "
                + "note_name TEXT, "
                + "display_name TEXT, "
                + "app_key TEXT, "
                + "avatar TEXT, "
                + "nick_name TEXT, "
                + "reason TEXT, "
                + "state TEXT, "
                + "user_id INTEGER REFERENCES " + TABLE_USERS + "(_id), "
                + "btn_state INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
