/*
 * Static wrappers that read and write single keys of MMKV's default instance. Nothing is cached,
 * so every getter returns the value stored at that moment. MMKV must be initialized before any
 * call.
 */
package com.sydedex.im.utils;

import com.tencent.mmkv.MMKV;

/**
 * The signed-in user's values kept in the default MMKV store: uid, IM account name and password,
 * and the avatar picked while filling the profile.
 */
public class MMkvManger {

    private static final String UID = "uid";
    private static final String REGISTER_NAME = "register_name";
    private static final String REGISTER_PASS = "register_pass";
    private static final String AVATAR_PATH = "cached_avatar_path";
    private static final String CANCEL_TOP_SIZE = "cancel_top_size";

    public static void setUid(String uid) {
        MMKV.defaultMMKV().encode(UID, uid);
    }

    public static String getUid() {
        // Returns null if no uid has been stored.
        return MMKV.defaultMMKV().decodeString(UID);
    }

    /**
     * Afterwards getUid returns null.
     */
    public static void removeUid() {
        MMKV.defaultMMKV().removeValueForKey(UID);
    }

    /**
     * The IM account name.
     */
    public static void setRegisterName(String name) {
        MMKV.defaultMMKV().encode(REGISTER_NAME, name);
    }

    public static String getRegistrName() {
        return MMKV.defaultMMKV().decodeString(REGISTER_NAME);
    }

    /**
     * Returns the same stored value as getRegistrName.
     */
    public static String getRegistrUsername() {
        return getRegistrName();
    }

    /**
     * The IM account password.
     */
    public static void setRegistePass(String pass) {
        MMKV.defaultMMKV().encode(REGISTER_PASS, pass);
    }

    public static String getRegistrPass() {
        return MMKV.defaultMMKV().decodeString(REGISTER_PASS);
    }

    /**
     * Local file of the avatar picked for the profile; null clears it.
     */
    public static void setCachedAvatarPath(String path) {
        // A null path removes the key, so getRegisterAvatarPath then returns null.
        if (path == null) {
            MMKV.defaultMMKV().removeValueForKey(AVATAR_PATH);
        } else {
            MMKV.defaultMMKV().encode(AVATAR_PATH, path);
        }
    }

    public static String getRegisterAvatarPath() {
        return MMKV.defaultMMKV().decodeString(AVATAR_PATH);
    }

    /**
     * How many conversations are pinned at the top of the conversation list.
     */
    public static int getCancelTopSize() {
        // Returns 0 when nothing is stored under the key.
        return MMKV.defaultMMKV().decodeInt(CANCEL_TOP_SIZE, 0);
    }
}
