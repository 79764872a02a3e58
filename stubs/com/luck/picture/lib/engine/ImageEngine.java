/*
 * Stand-in for PictureSelector's ImageEngine (library not served): how the picker loads a picture
 * into its grid; the app supplies one (ImageEngineFactory).
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadGridImage(Context context, String url, ImageView imageView);
}
