/*
 * Hands each URL from the image browser to Picasso's shared instance, which loads it into the
 * given view.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.widget.ImageView;

import com.maning.imagebrowserlibrary.ImageEngine;
import com.squareup.picasso.Picasso;

/**
 * Loads the image browser's pictures with Picasso.
 */
public class PicassoImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Picasso.get().load(url).into(imageView);
    }
}
