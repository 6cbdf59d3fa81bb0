package com.sydedex.im.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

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
    private static String[] PERMISSIONS_CONTACT = {Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    private static String[] PERMISSIONS_CONTACT3 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,};

    /**
     * 判断权限集合
     */

    public static boolean requestStoragePermission(Activity activity) {

        // Returns true only when a request was just issued. False means the permission is already
        // granted, or the API level is below 23, where no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_CONTACT, REQUSET_CODE);
                return true;
            }

        }
        return false;

    }

    /**
     * This only checks and never requests. It returns true when any listed permission is missing.
     * Below API 23, or for an empty array, it returns false.
     */
    public static boolean isAnyPermissionMissing(Activity activity, String[] PERMISSIONS_CONTACT, int REQUSET_CODE) {
        boolean isEmpty = false;//是否有没有获取到的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> permissionsList = new ArrayList<>();

            for (int i = 0; i < PERMISSIONS_CONTACT.length; i++) {
                if (ActivityCompat.checkSelfPermission(activity, PERMISSIONS_CONTACT[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(PERMISSIONS_CONTACT[i]);
                    isEmpty = true;
                }
            }
            return isEmpty;
        }
        return isEmpty;

    }

    public static boolean requestStorageAndContactsPermissions(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                // This uses request code 333, not REQUSET_CODE, so result handlers must match 333
                // for this request.
                ActivityCompat.requestPermissions(activity, PERMISSIONS_CONTACT3, 333);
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
        // An empty result array, as when the request is interrupted, counts as not granted. Only
        // the first entry is checked.
        if (grantResults.length < 1) {
            return false;
        }

        return grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

}
