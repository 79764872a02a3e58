// Stand-in for XPopup (com.lxj.xpopup): its UI helper (short name).
package com.lxj.xpopup.e;

import android.content.Context;
import android.graphics.Rect;

public class d_2 {

    /** Height of the window (screen) in px. */
    public static int o(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether the point lies in the rectangle. */
    public static boolean r(float x, float y, Rect rect) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }
}
