package com.zallero.insurance.activity;

import android.graphics.Bitmap;

/**
 * The customer screens' head-image crop: works as CutPicActivity, but hands the crop back through
 * its own static bitmap field, which those screens read.
 */
public class CutPicActivity2 extends CutPicActivity {
    public static Bitmap bitmap;

    @Override
    protected void deliver(Bitmap cropped) {
        bitmap = cropped;
    }
}
