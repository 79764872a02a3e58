/*
 * Stand-in for the image browser library's ImageEngine (not served): how the browser loads a
 * picture; the app supplies one (PicassoImageEngine).
 */
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
