// Stand-in for Tencent MMKV (native library, can't run here): the default store kept in SharedPreferences, so values persist like the real one.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Key-value store. initialize(Context) must run first (the App does it); defaultMMKV() then
 * returns the store backed by the "mmkv_default" preferences file of that application.
 */
public class MMKV {

    private static final String DEFAULT_ID = "mmkv_default";
    private static Context appContext;

    private final SharedPreferences sp;

    private MMKV(SharedPreferences sp) {
        this.sp = sp;
    }

    /**
     * Remembers the application context and returns the store's root directory.
     */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences(DEFAULT_ID, Context.MODE_PRIVATE));
    }

    /**
     * A null value removes the key.
     */
    public boolean encode(String key, String value) {
        // Saved with apply(), so reads see the value at once but the disk write comes later, and
        // encode reports true whatever happens; real MMKV writes into its memory-mapped file and
        // its return value reports whether that worked.
        sp.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        sp.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        sp.edit().putLong(key, value).apply();
        return true;
    }

    /**
     * null when the key is absent.
     */
    public String decodeString(String key) {
        return sp.getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean decodeBool(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key) {
        return sp.getInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long decodeLong(String key) {
        return sp.getLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    /**
     * SharedPreferences-style read, same as decodeString(key, defaultValue).
     */
    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void removeValueForKey(String key) {
        sp.edit().remove(key).apply();
    }
}
