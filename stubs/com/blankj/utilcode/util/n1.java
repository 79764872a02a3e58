/*
 * Thin class: utilcode's ThreadUtils under its shortened name; hands on to the served
 * com.blankj.utilcode.util.ThreadUtils.
 */
package com.blankj.utilcode.util;

public final class n1 {

    private n1() {
    }

    /** ThreadUtils.runOnUiThread */
    public static void d(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }
}
