/*
 * Thin class: utilcode's Utils under its shortened name; hands on to the served
 * com.blankj.utilcode.util.Utils.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class j1 {

    private j1() {
    }

    /** Utils.getApp() */
    public static Application a() {
        return Utils.getApp();
    }
}
