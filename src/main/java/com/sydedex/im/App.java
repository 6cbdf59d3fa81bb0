/*
 * Keeps two static handles that other code reads after onCreate: the Application itself and one
 * DaoSession over a writable database. Both stay null until onCreate has run.
 */
package com.sydedex.im;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.sydedex.im.greendao.DaoMaster;
import com.sydedex.im.greendao.DaoSession;
import com.mob.MobSDK;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;

/**
 * Application: sets up the libraries the screens use later and opens the draft database.
 */
public class App extends Application {

    private static App application;
    private static DaoSession daoSession;

    /**
     * Group id -> whether an unread message of that group mentions the current user.
     */
    public static Map<Long, Boolean> isAtMe = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
        MMKV.initialize(this);
        JMessageClient.init(this);
        MobSDK.init(this);
        // The database is opened synchronously during app start, and the one session is shared by
        // every caller of getDaoInstant.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "video_draft.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static App getApplication() {
        return application;
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }
}
