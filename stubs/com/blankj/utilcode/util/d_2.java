/*
 * Thin class: utilcode's AppUtils under its shortened name; hands on to the stand-in
 * com.blankj.utilcode.util.AppUtils.
 */
package com.blankj.utilcode.util;

public final class d_2 {

    private d_2() {
    }

    /** AppUtils.getAppVersionName() */
    public static String C() {
        return AppUtils.getAppVersionName();
    }

    /** AppUtils.exitApp() */
    public static void a() {
        AppUtils.exitApp();
    }

    /** AppUtils.getAppPackageName() */
    public static String l() {
        return AppUtils.getAppPackageName();
    }
}
