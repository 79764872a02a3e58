/*
 * Stand-in for the imagepicker library's small utilities class, Utils (library not served).
 */
package com.lzy.imagepicker.util;

import android.content.Context;

public class Utils {

    /** dp to pixels on this context's screen */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
