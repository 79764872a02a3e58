// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): its UI helper under the short name.
package net.lucode.hackware.magicindicator.h;

import android.content.Context;

public class b_2 {

    /** dip to px */
    public static int a(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
