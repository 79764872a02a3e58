/*
 * Stand-in for the imagepicker library's small utilities class, under its short name (library not
 * served).
 */
package com.lzy.imagepicker.e;

import android.content.Context;

public class d_2 {

    /** dp to pixels on this context's screen */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
