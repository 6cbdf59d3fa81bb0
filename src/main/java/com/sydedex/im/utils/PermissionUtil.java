/*
 * Checks and requests Android runtime permissions for external storage and contacts. The request
 * methods return true when they have started a system request, so the activity knows a result will
 * arrive later through its permission callback. On versions below Android 6.0 permissions are
 * granted at install time, so these checks skip the runtime test and report false.
 * verifyPermissions then reads the grant array passed to that callback.
 */
package com.sydedex.im.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 * 动态权限请求工具类
 */
public class PermissionUtil {


    /**
     * 用户权限 申请 的回调码
     */
    public static int REQUSET_CODE = 111;

    /**
     * 请求权限
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    /**
     * Requested together under code 333 rather than REQUSET_CODE, so a result handler must match
     * on 333 for this request.
     */
    private static String[] PERMISSIONS_STORAGE_AND_CONTACTS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,};

    /**
     * 判断权限集合
     */

    public static boolean requestStoragePermission(Activity activity) {

        // Runtime permission checks only exist from API 23 (M) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUSET_CODE);
                // true means a dialog was launched, and the outcome is delivered asynchronously
                // with REQUSET_CODE.
                return true;
            }

        }
        return false;

    }

    /**
     * Only checks and never requests; the loop keeps going after a miss, and the result is true if
     * at least one permission is not granted.
     */
    public static boolean isAnyPermissionMissing(Activity activity, String[] permissions, int requestCode) {
        boolean anyMissing = false;//是否有没有获取到的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(activity, permissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    anyMissing = true;
                }
            }
            return anyMissing;
        }
        return anyMissing;

    }

    public static boolean requestStorageAndContactsPermissions(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If either permission is missing, both are requested together.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE_AND_CONTACTS, 333);
                return true;
            }

        }
        return false;

    }

    /**
     * 判断用户对改权限是否赋予了权限
     *
     * @param grantResults 赋权结果
     * @return true:赋予权限 ；false:没有赋予权限
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array means the request was interrupted, so it counts as not granted.
        if (grantResults.length < 1) {
            return false;
        }

        // Only the first result is read; for the two-permission request that entry is the storage
        // permission, which comes first in the array.
        return grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

}
