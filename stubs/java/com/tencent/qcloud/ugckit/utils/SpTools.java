// Stand-in for UGCKit's SpTools (not served): small settings kept in one SharedPreferences file.
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String and boolean settings in the "config" preferences file of the application.
 */
public class SpTools {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Removes the key whatever type its value has.
     */
    public static void removeString(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
