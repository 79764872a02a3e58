/*
 * Stand-in for the imagepicker library's CropImageView (not served): an image view with the crop
 * box styles, and the crop itself: the centred box of the focus aspect, cut out of a picture.
 */
package com.lzy.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The largest centred box of focusWidth:focusHeight within source, scaled to outWidth x
     * outHeight when both are positive.
     */
    public static Bitmap crop(Bitmap source, Style style, int focusWidth, int focusHeight, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (style == Style.RECTANGLE && focusWidth > 0 && focusHeight > 0) {
            if ((long) width * focusHeight > (long) height * focusWidth) {
                width = (int) ((long) height * focusWidth / focusHeight);
            } else {
                height = (int) ((long) width * focusHeight / focusWidth);
            }
        }
        Bitmap box = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, Math.max(1, width), Math.max(1, height));
        if (outWidth > 0 && outHeight > 0) {
            return Bitmap.createScaledBitmap(box, outWidth, outHeight, true);
        }
        return box;
    }
}
