/*
 * Stand-in for the imagepicker library's ImageLoader (not served): how the picker shows a picture;
 * the app supplies one (PicassoImageLoader).
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
