/*
 * Thin class: utilcode's SizeUtils under its shortened name; hands on to the served
 * com.blankj.utilcode.util.SizeUtils.
 */
package com.blankj.utilcode.util;

public final class b1 {

    private b1() {
    }

    /** SizeUtils.dp2px */
    public static int b(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    /** SizeUtils.sp2px */
    public static int i(float spValue) {
        return SizeUtils.sp2px(spValue);
    }
}
