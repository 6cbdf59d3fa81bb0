/*
 * Writes the user's IM password, avatar path, and registration name and password into one private
 * SharedPreferences file of the application. Each setter opens the file through sp() and commits
 * with apply(), so the disk write happens in the background while a read right after already sees
 * the new value in memory.
 */
package com.sydedex.im.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydedex.im.App;

/**
 * IM account values kept in the "JChat_configs" SharedPreferences file of the App.
 */
public class SharePreferenceManager {

    private static final String FILE_NAME = "JChat_configs";

    private static final String KEY_CACHED_PSW = "cached_psw";
    private static final String KEY_CACHED_AVATAR_PATH = "cached_avatar_path";
    private static final String KEY_REGISTER_NAME = "register_name";
    private static final String KEY_REGISTER_PASS = "register_pass";

    /**
     * Looked up from the App's application context on every call, so the setters need no Context
     * argument and work from any screen.
     */
    private static SharedPreferences sp() {
        return App.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setCachedPsw(String psw) {
        sp().edit().putString(KEY_CACHED_PSW, psw).apply();
    }

    /**
     * A null path removes the cached avatar.
     */
    public static void setCachedAvatarPath(String path) {
        sp().edit().putString(KEY_CACHED_AVATAR_PATH, path).apply();
    }

    public static void setRegisterName(String name) {
        sp().edit().putString(KEY_REGISTER_NAME, name).apply();
    }

    public static void setRegistePass(String pass) {
        sp().edit().putString(KEY_REGISTER_PASS, pass).apply();
    }
}
