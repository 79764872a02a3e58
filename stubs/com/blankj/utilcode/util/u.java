/*
 * Thin class: utilcode's ConvertUtils under its shortened name; hands on to the served
 * com.blankj.utilcode.util.ConvertUtils.
 */
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.view.View;

public final class u {

    private u() {
    }

    /** ConvertUtils.view2Bitmap */
    public static Bitmap c0(View view) {
        return ConvertUtils.view2Bitmap(view);
    }

    /** ConvertUtils.dp2px */
    public static int w(float dpValue) {
        return ConvertUtils.dp2px(dpValue);
    }
}
