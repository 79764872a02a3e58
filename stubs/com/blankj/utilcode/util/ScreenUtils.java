/*
 * Stand-in for utilcode's ScreenUtils: the app calls it under its real name with both its real and
 * its shortened (shrunk-build) member names; replaces the served class, keeping the member the
 * rest of the library (UtilsBridge) calls. Sizes in pixels from the WindowManager's display.
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static Display display() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /** The whole screen, system bars included. */
    private static Point realSize() {
        Point point = new Point();
        display().getRealSize(point);
        return point;
    }

    /** The area the app's windows get. */
    private static Point appSize() {
        Point point = new Point();
        display().getSize(point);
        return point;
    }

    public static int getScreenWidth() {
        return realSize().x;
    }

    public static int getScreenHeight() {
        return realSize().y;
    }

    public static int getAppScreenWidth() {
        return appSize().x;
    }

    /** getAppScreenWidth() */
    public static int d() {
        return getAppScreenWidth();
    }

    /** getScreenHeight() */
    public static int g() {
        return getScreenHeight();
    }

    /** getScreenWidth() */
    public static int i() {
        return getScreenWidth();
    }
}
