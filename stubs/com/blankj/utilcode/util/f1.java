/*
 * Thin class: utilcode's TimeUtils under its shortened name; hands on to the stand-in
 * com.blankj.utilcode.util.TimeUtils.
 */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Date;

public final class f1 {

    private f1() {
    }

    /** TimeUtils.getNowMills() */
    public static long L() {
        return TimeUtils.getNowMills();
    }

    /** TimeUtils.getNowString() */
    public static String M() {
        return TimeUtils.getNowString();
    }

    /** TimeUtils.date2String(Date, DateFormat) */
    public static String d(Date date, DateFormat format) {
        return TimeUtils.date2String(date, format);
    }
}
