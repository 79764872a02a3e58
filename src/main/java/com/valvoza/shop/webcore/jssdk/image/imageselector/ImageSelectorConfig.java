package com.valvoza.shop.webcore.jssdk.image.imageselector;

import android.content.Context;

import com.valvoza.shop.webcore.core.imageloader.ImageLoader;

/**
 * Settings of the image selector; its lists show their pictures with the kit's image loader.
 */
public class ImageSelectorConfig {

    private final ImageLoader imageLoader;

    public ImageSelectorConfig(Context context) {
        imageLoader = new ImageLoader.ImageLoaderBuilder(context).build();
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
