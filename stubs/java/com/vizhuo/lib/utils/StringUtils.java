// Stand-in for the vizhuo base library's string helper (not served).
package com.vizhuo.lib.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
