// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. Its UI helper.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Rect;

public class XPopupUtils {

    /** Height of the window (screen) in px. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether the point lies in the rectangle. */
    public static boolean isInRect(float x, float y, Rect rect) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }
}
