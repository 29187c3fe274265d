/*
 * Formats server timestamps as dates in the device's default locale and time zone.
 */
package com.baijiayun.basic.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times from the server are epoch seconds.
 */
public class TimeUtils {

    public static String getDateToString(long seconds, String pattern) {
        // Multiplied by 1000 because Date takes milliseconds; 0 is 1970-01-01 in UTC.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    public static String getDate(long seconds) {
        return getDateToString(seconds, "yyyy-MM-dd");
    }
}
