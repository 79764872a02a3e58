/*
 * Formats and parses dates through three shared SimpleDateFormat instances built with the device's
 * default locale. formatRelativeTime parses a slash-style timestamp and shows minutes or hours ago
 * when it falls on today's local date or on the same UTC day count; older times come back as the
 * input string. getAge counts whole years from a birth date, never below 0.
 */
package com.zallero.insurance.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {
    /**
     * Used by both formatMillis and parseDateTime, so formatRelativeTime only accepts strings in
     * yyyy/MM/dd HH:mm:ss form.
     */
    private static SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static String formatSlashDateTime(Date date) {
        return fullDateTimeFormat.format(date);
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * A string that does not parse gives "Unknown".
     */
    public static String formatRelativeTime(String dateString) {
        Date date = parseDateTime(dateString);
        if (date == null) {
            return "Unknown";
        }

        Calendar nowCalendar = Calendar.getInstance();
        String todayString = dateFormat.format(nowCalendar.getTime());
        String timeString = dateString;
        String dateStr = dateFormat.format(date);

        String relativeTime;
        // Same local date: whole hours elapsed, or minutes with a floor of 1 under an hour; e.g.
        // 95 minutes ago gives 1小时前, 30 seconds ago gives 1分钟前, and a future time within the hour
        // also gives 1分钟前.
        if (todayString.equals(dateStr)) {
            int hour = (int) ((nowCalendar.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
            if (hour == 0) {
                long minute = Math.max((nowCalendar.getTimeInMillis() - date.getTime()) / (60 * 1000), 1);
                relativeTime = minute + "分钟前";
            } else {
                relativeTime = hour + "小时前";
            }
        } else {
            // Otherwise, whole days since the epoch in UTC are compared, so near midnight a time
            // on the previous local date can still count as day 0; any other difference, including
            // a future day, returns the input unchanged.
            long dateDay = date.getTime() / (24*60 * 60 * 1000);
            long nowDay = nowCalendar.getTimeInMillis()/(24*60 * 60 * 1000);
            int day = (int) (nowDay - dateDay);
            if (day == 0) {
                int hour = (int) ((nowCalendar.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
                if (hour == 0) {
                    long minute = Math.max((nowCalendar.getTimeInMillis() - date.getTime()) / (60 * 1000), 1);
                    relativeTime = minute + "分钟前";
                } else {
                    relativeTime = hour + "小时前";
                }
            } else {
                relativeTime = timeString;
            }
        }

        return relativeTime;
    }

    /**
     * 根据出生日期计算年龄
     */
    public static int getAge(Date birthdayDate) {
        Calendar nowCalendar = Calendar.getInstance();
        Calendar birthdayCalendar = Calendar.getInstance();
        birthdayCalendar.setTime(birthdayDate);

        // Year difference, minus one if this year's birthday has not arrived yet; e.g. born in
        // June, in March 30 years later gives 29.
        int age = nowCalendar.get(Calendar.YEAR) - birthdayCalendar.get(Calendar.YEAR);
        // A birth year in the future would give a negative count; the final return clamps again
        // because the month check can still subtract one.
        if (age < 0) {
            age = 0;
        }

        int nowMonth = nowCalendar.get(Calendar.MONTH);
        int nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
        int birthdayMonth = birthdayCalendar.get(Calendar.MONTH);
        int birthdayDay = birthdayCalendar.get(Calendar.DAY_OF_MONTH);
        if (nowMonth < birthdayMonth || (nowMonth == birthdayMonth && nowDay < birthdayDay)) {
            age--;
        }
        return age >= 0 ? age : 0;
    }

    /**
     * Formats epoch millis in the device time zone with the slash pattern.
     */
    public static String formatMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return formatSlashDateTime(calendar.getTime());
    }

    /**
     * Returns null rather than throwing on bad input; parse(String) reads from the start and
     * ignores trailing text after a valid prefix.
     */
    private static Date parseDateTime(String dateTimeString) {
        Date d = null;
        try {
            d = fullDateTimeFormat.parse(dateTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }
}
