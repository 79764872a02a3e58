/*
 * Thin class: utilcode's BarUtils under its shortened name; hands on to the served
 * com.blankj.utilcode.util.BarUtils.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.View;

public final class f_2 {

    private f_2() {
    }

    /** BarUtils.setStatusBarColor(Activity, int) */
    public static View D(Activity activity, int color) {
        return BarUtils.setStatusBarColor(activity, color);
    }
}
