package com.quavafen.base.utils;

import java.util.TimeZone;

/**
 * Time zone values for request headers.
 */
public class DateUtil {

    /**
     * The default zone's current offset as GMT+hh:mm.
     */
    public static String getTimezone() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(java.util.Locale.US, "GMT%c%02d:%02d", minutes < 0 ? '-' : '+',
                Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /**
     * The day of a time, as yyyy-MM-dd.
     */
    public static String long2Date(long time) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(time));
    }

    public static String getTimezoneId() {
        return TimeZone.getDefault().getID();
    }
}
