/*
 * Turns second counts, millisecond timestamps and date strings into Chinese display text:
 * durations with unit words, clock-style elapsed times, weekday names, and dates that shrink to a
 * time of day or a relative phrase when recent. Five shared formatters, all built with the
 * device's default locale, back most methods. formatSmartTime and formatRelativeTime both go
 * through the yyyy/MM/dd HH:mm:ss text form before parsing, so milliseconds are dropped. Same-day
 * checks compare the yyyy-MM-dd text of the current clock with that of the target, so they follow
 * the default time zone.
 */
package com.zallero.insurance.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化工具类
 */
public class DateTimeUtils {
    /**
     * Shared yyyy-MM-dd formatter used for day output, same-day comparisons and parseDate.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("M-d", Locale.getDefault());
    /**
     * Its output pattern is also the input pattern parseDateTime expects, which lets
     * formatSmartTime turn millis into text and back into a Date.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",
            Locale.getDefault());
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    /**
     * Builds zero-padded Chinese unit text from a count of seconds in three bands. Under 60 gives
     * unpadded seconds, under an hour gives minutes and seconds, and anything longer gives hours,
     * minutes and seconds. For example, 3725 gives min 62, then hour 1, min 2 and s 5, so the
     * result is 01小时02分钟05秒.
     */
    public static String formatDuration(int duration) {
        int min = duration / 60;
        String ret;
        if (duration < 60) {
            ret = duration + "秒";
        } else if (min < 60) {
            int s = duration % 60;
            ret = padTwoDigits(min) + "分钟" + padTwoDigits(s) + "秒";
        } else {
            int hour = min / 60;
            // Durations of 100 hours or more (360000 seconds and up) give an empty string instead
            // of a three-digit hour field.
            if (hour > 99)
                return "";
            min = min % 60;
            // Equals duration % 60, found by subtracting the whole hours and minutes already taken
            // out.
            int s = duration - hour * 3600 - min * 60;
            ret = padTwoDigits(hour) + "小时" + padTwoDigits(min) + "分钟" + padTwoDigits(s) + "秒";
        }
        return ret;
    }

    /**
     * Parses the seconds with Integer.parseInt, so the text must be a decimal within int range or
     * a NumberFormatException is thrown; the local formatter uses the default locale and time
     * zone.
     */
    public static String formatTimestamp(String time) {
        // time 为以秒为单位的时间戳，输出格式为 yyyy-MM-dd
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long n = Long.valueOf(time);
        int i = Integer.parseInt(time);
        // Widening to long before multiplying by 1000 keeps values such as 1,700,000,000 seconds
        // from overflowing int.
        String ret = sdf.format(new Date((i)*1000L));
        return ret;
    }

    private static String formatDay(Date date) {
        return dateFormat.format(date);
    }


    private static String formatDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

    /**
     * Shows only HH:mm:ss when the date falls on today's calendar day, otherwise only yyyy-MM-dd.
     */
    private static String formatDateOrTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        String now = dateFormat.format(calendar.getTime());
        String willBeShow = dateFormat.format(date);
        if (now.equals(willBeShow)) {
            return timeFormat.format(date);
        } else {
            return dateFormat.format(date);
        }
    }

    /**
     * Millis are formatted to text and parsed back, which truncates them to whole seconds; the
     * Unknown branch is reached only if that parse fails.
     */
    public static String formatSmartTime(long millis) {
        String modifiedAt = formatMillisDateTime(millis);
        Date date = parseDateTime(modifiedAt);

        if (date == null) {
            return "Unknown";
        } else {
            return formatDateOrTime(date);
        }
    }

    /**
     * Expects yyyy/MM/dd HH:mm:ss text and returns Unknown when it does not parse. A date on
     * today's local day gives whole hours ago, or minutes ago when under an hour; other dates are
     * classed by their difference in epoch-day numbers.
     */
    public static String formatRelativeTime(String modifiedAt) {
        Date date = parseDateTime(modifiedAt);
        if (date == null) {
            return "Unknown";
        } else {
            //--是否是今天范围
            Calendar calendar = Calendar.getInstance();
            String now = dateFormat.format(calendar.getTime());
            String target = dateFormat.format(date);
            boolean isSameDay = now.equals(target);
            if (isSameDay) {
                int td =
                        (int)
                                ((calendar.getTimeInMillis() - date.getTime())
                                        / DateUtils.HOUR_IN_MILLIS);
                // Under one hour, minutes are floored and raised to at least 1, so 20 seconds ago,
                // or a time later today within the hour, reads 1分钟前.
                if (td == 0) {
                    td =
                            (int)
                                    Math.max(
                                            (calendar.getTimeInMillis() - date.getTime()) / DateUtils.MINUTE_IN_MILLIS, 1);
                    return td + "分钟前";
                } else {
                    return td + "小时前";
                }
            }

            //按照date时间转换为天数，天数多少就是相隔几天，值越大说明越久才的
            int td =
                    (int)
                            (calendar.getTimeInMillis() / DateUtils.DAY_IN_MILLIS
                                    - date.getTime() / DateUtils.DAY_IN_MILLIS);
            // The day gap subtracts epoch-day numbers (millis divided by a day, truncated), so day
            // boundaries fall at UTC midnight. With a UTC+8 zone, 07:00 today and 09:00 yesterday
            // share a day number, so the td == 0 branch gives 22小时前.
            String tdStr = "";
            if (td == 0) {
                td =
                        (int)
                                ((calendar.getTimeInMillis() - date.getTime())
                                        / DateUtils.HOUR_IN_MILLIS);
                if (td == 0) {
                    td =
                            (int)
                                    Math.max(
                                            (calendar.getTimeInMillis() - date.getTime()) / DateUtils.MINUTE_IN_MILLIS, 1);
                    tdStr = td + "分钟前";
                } else {
                    tdStr = td + "小时前";
                }
            } else if (td == 1) {
                tdStr = "昨天";
            } else if (td == 2) {
                tdStr = "前天";
            } else if (td > 2 && td <= 5) {
                tdStr = td + "天前";
            } else if (td > 5) {
                // Gaps above five days show the plain yyyy-MM-dd date instead of a phrase.
                tdStr = dateFormat.format(date);
            } else {
                // Reached when td is negative, meaning the date's epoch-day number is after the
                // current one.
                tdStr = "";
            }

            return tdStr;
        }
    }

    public static String formatElapsed(long millis) {
        return formatElapsedWithHours(millis, false);
    }

    /**
     * Truncates to whole seconds, then splits them into hours, minutes and seconds; hours are not
     * capped at 24, so 90061000 ms gives 25:01:01. Without showHours, anything under an hour uses
     * mm:ss, so 65000 ms gives 01:05.
     */
    public static String formatElapsedWithHours(long millis, boolean showHours) {
        int total = (int) (millis / 1000);
        int second = total % 60;
        int minute = (total / 60) % 60;
        int hour = total / 3600;

        if (!showHours && hour <= 0) {
            return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        }

        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Pads 0 through 9 with a leading zero; negatives and values of 10 or more are returned as
     * they are.
     */
    private static String padTwoDigits(int value) {
        if (value >= 0 && value < 10) {
            return "0" + value;
        } else {
            return value + "";
        }

    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes the
     * Sunday-first array; the guard sends anything below 1 to Sunday.
     */
    public static String getWeekdayName(Date d) {
        String[] weekDayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return weekDayNames[dayOfWeek - 1 >= 0 ? dayOfWeek - 1 : 0];
    }

    public static String formatMillisDate(long millis) {
        //把它转成date
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        //再把date转成“yyyy-MM-dd”
        return formatDay(calendar.getTime());
    }

    /**
     * Returns null, after printing the stack trace, when the text does not begin with a parsable
     * yyyy-MM-dd date.
     */
    public static Date parseDate(String dateString) {
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatMillisDateTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return formatDateTime(calendar.getTime());
    }

    /**
     * Returns null, after printing the stack trace, when the text does not begin with a parsable
     * yyyy/MM/dd HH:mm:ss value.
     */
    private static Date parseDateTime(String dateString) {
        Date date = null;
        try {
            date = dateTimeFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
