/*
 * Works out an age from a birth year, using the device clock's current year.
 */
package com.sydedex.im.utils;

import java.util.Calendar;

/**
 * Small helpers for profile values.
 */
public class Tools {

    /**
     * 根据出生年份计算年龄, e.g. "1995" in 2025 gives "30". The year must be numeric text.
     */
    public static String countAgeByYear(String year) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Surrounding spaces are trimmed; non-numeric text throws NumberFormatException, and a
        // future year gives a negative age.
        return String.valueOf(thisYear - Integer.parseInt(year.trim()));
    }
}
