/*
 * Formats server timestamps as local date-time text. The String overload checks for empty text and
 * parses the number, then hands it to the long overload, so both share one format.
 */
package com.callalia.yuandiyoupin.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The server sends times as Unix timestamps in seconds.
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" for a timestamp in seconds given as text; "" when there is none or it
     * is not a number.
     */
    public static String stampToStr(String stamp) {
        if (TextUtils.isEmpty(stamp)) {
            return "";
        }
        try {
            // trim lets input padded with spaces still parse; anything that is not a plain long
            // takes the catch branch.
            return stampToStr(Long.parseLong(stamp.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String stampToStr(long stamp) {
        // A new SimpleDateFormat on each call, so no formatter instance is shared between threads.
        // It uses the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Seconds become milliseconds; the long multiply avoids int overflow.
        return format.format(new Date(stamp * 1000L));
    }
}
