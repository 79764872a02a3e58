/*
 * Stand-in for BlurKit (library not served). The app calls only BlurKit.init(context), which sets
 * up the one BlurKit instance with the application context.
 */
package io.alterac.blurkit;

import android.content.Context;

public class BlurKit {

    private static BlurKit instance;

    private final Context context;

    private BlurKit(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new BlurKit(context.getApplicationContext());
        }
    }
}
