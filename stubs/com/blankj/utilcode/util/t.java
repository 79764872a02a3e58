/*
 * Thin class: utilcode's ColorUtils under its shortened name; hands on to the served
 * com.blankj.utilcode.util.ColorUtils.
 */
package com.blankj.utilcode.util;

public final class t {

    private t() {
    }

    /** ColorUtils.getColor(colorRes) */
    public static int a(int id) {
        return ColorUtils.getColor(id);
    }
}
