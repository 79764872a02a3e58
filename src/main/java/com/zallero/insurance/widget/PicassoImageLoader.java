/*
 * Turns the picker's path string into a URI and loads it into the cell with Picasso,
 * centre-cropped.
 */
package com.zallero.insurance.widget;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows the image picker's pictures (local files) with Picasso, resized to the cell and
 * centre-cropped.
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Uri uri = path.startsWith("content:") || path.startsWith("file:") || path.startsWith("http")
                ? Uri.parse(path) : Uri.fromFile(new File(path));
        if (width > 0 && height > 0) {
            Picasso.get().load(uri).resize(width, height).centerCrop().into(imageView);
        } else {
            // Without a usable size, fit() waits for the view's own measured size before resizing.
            Picasso.get().load(uri).fit().centerCrop().into(imageView);
        }
    }
}
