/*
 * Turns a millisecond timestamp into the short label shown by the chat lists. The format is picked
 * by comparing the timestamp's calendar year and day of year with the current time.
 */
package com.sydedex.im.chat.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a message time for the conversation list and the chat: "14:05" today, "昨天 14:05"
 * yesterday, "03-08" earlier this year and "2019-03-08" in earlier years.
 */
public class TimeFormat {

    private long mTimeStamp;

    /**
     * The context is not needed for these fixed Chinese formats.
     */
    public TimeFormat(Context context, long timeStamp) {
        mTimeStamp = timeStamp;
    }

    public String getTime() {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(mTimeStamp);
        Date date = new Date(mTimeStamp);
        // Any other year, past or future, gets the full date.
        if (time.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        }
        // Both dates are in the same year here, so their days of year compare directly: 8 March
        // against a current 10 March gives 2, which falls to MM-dd. A later time this year gives a
        // negative number and also shows as MM-dd.
        int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else if (days == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }
}
