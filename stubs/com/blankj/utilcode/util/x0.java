/*
 * Thin class: utilcode's ScreenUtils under its shortened name; hands on to the stand-in
 * com.blankj.utilcode.util.ScreenUtils.
 */
package com.blankj.utilcode.util;

public final class x0 {

    private x0() {
    }

    /** ScreenUtils.getAppScreenWidth() */
    public static int d() {
        return ScreenUtils.getAppScreenWidth();
    }

    /** ScreenUtils.getScreenHeight() */
    public static int g() {
        return ScreenUtils.getScreenHeight();
    }

    /** ScreenUtils.getScreenWidth() */
    public static int i() {
        return ScreenUtils.getScreenWidth();
    }
}
