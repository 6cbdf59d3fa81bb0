/*
 * Turns an int count into short display text, scaling values above 9999 into 万 or 亿 units with at
 * most one decimal place.
 */
package com.sydedex.im.utils;

import java.text.DecimalFormat;

public class NumUtils {

    /**
     * 数量过滤，较大的数转为以万、亿为单位的文字
     */
    public static String numberFilter(int num) {
        if (num > 9999 && num <= 999999) {
            // 大于1万
            float tenThousands = (float) num / 10000;
            // For 12345 this gives 1.2345, which the pattern formats as 1.2万.
            return new DecimalFormat("##.#").format(tenThousands) + "万";
        } else if (num > 999999 && num <= 99999999) {
            // 大于100万
            return num / 10000 + "万";

        } else if (num > 99999999) {
            // 大于1亿
            float hundredMillions = (float) num / 100000000;
            return new DecimalFormat("##.#").format(hundredMillions) + "亿";

        } else {
            // Zero, negatives and values up to 9999 fall through to plain digits.
            return num + "";
        }
    }

}
