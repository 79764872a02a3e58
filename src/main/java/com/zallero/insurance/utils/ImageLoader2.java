package com.zallero.insurance.utils;

import com.squareup.picasso.Picasso;

/**
 * The app's Picasso instance, for the screens that load through it directly.
 */
public class ImageLoader2 {

    public static Picasso getInstance() {
        return Picasso.get();
    }

    public static Picasso getLoader() {
        return getInstance();
    }
}
