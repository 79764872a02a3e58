/*
 * Loads pictures through a Picasso instance made by ImageLoaderBuilder from the application
 * context. A string with a URI scheme goes to Picasso unchanged, and one without is opened as a
 * local file.
 */
package com.valvoza.shop.webcore.core.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * The kit's image loader, handing on to Picasso: a URL, or a path of a local file.
 */
public class ImageLoader {

    private final Picasso picasso;

    private ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    public RequestCreator load(String path) {
        if (path != null && Uri.parse(path).getScheme() == null) {
            return picasso.load(new File(path));
        }
        return picasso.load(path);
    }

    public void displayImage(Context context, String path, ImageView imageView) {
        // fit() waits until the ImageView has been measured, then scales the picture to fill it
        // and crops the overflow.
        load(path).fit().centerCrop().into(imageView);
    }

    public void shutdown() {
        picasso.shutdown();
    }

    public static class ImageLoaderBuilder {
        private final Picasso.Builder builder;

        public ImageLoaderBuilder(Context context) {
            builder = new Picasso.Builder(context.getApplicationContext());
        }

        public ImageLoaderBuilder loggingEnabled(boolean enabled) {
            builder.loggingEnabled(enabled);
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(builder.build());
        }
    }
}
