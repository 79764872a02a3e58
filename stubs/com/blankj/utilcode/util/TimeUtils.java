/*
 * Stand-in for utilcode's TimeUtils: the app calls it under its real name with both its real and
 * its shortened (shrunk-build) member names; replaces the served class, keeping the member the
 * rest of the library (UtilsBridge) calls. Times are "yyyy-MM-dd HH:mm:ss" unless a format is
 * given.
 */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    private static DateFormat defaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return getNowString(defaultFormat());
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    public static String date2String(Date date) {
        return date2String(date, defaultFormat());
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static long string2Millis(String time) {
        return string2Millis(time, defaultFormat());
    }

    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** (time - now) in the given unit of milliseconds (1000 * 60: minutes). */
    public static long getTimeSpanByNow(String time, int unit) {
        return (string2Millis(time) - getNowMills()) / unit;
    }

    /** A span as days, hours, minutes, seconds, milliseconds, at most precision units. */
    public static String millis2FitTimeSpan(long millis, int precision) {
        if (precision <= 0) {
            return null;
        }
        precision = Math.min(precision, 5);
        String[] units = {"天", "小时", "分钟", "秒", "毫秒"};
        long[] sizes = {86400000L, 3600000L, 60000L, 1000L, 1L};
        StringBuilder sb = new StringBuilder();
        if (millis == 0) {
            return "0" + units[precision - 1];
        }
        if (millis < 0) {
            sb.append('-');
            millis = -millis;
        }
        for (int k = 0; k < precision; k++) {
            if (millis >= sizes[k]) {
                long mode = millis / sizes[k];
                millis -= mode * sizes[k];
                sb.append(mode).append(units[k]);
            }
        }
        return sb.toString();
    }

    /** date2String(Date, DateFormat) */
    public static String d(Date date, DateFormat format) {
        return date2String(date, format);
    }

    /** getNowMills() */
    public static long L() {
        return getNowMills();
    }

    /** getNowString() */
    public static String K() {
        return getNowString();
    }

    /** getTimeSpanByNow(String, int) */
    public static long c0(String time, int unit) {
        return getTimeSpanByNow(time, unit);
    }
}
