/*
 * Stand-in for the Umeng share SDK's image media (no share platform is reachable here): an image
 * from a resource id, a URL or a bitmap. Only a URL image has a link to hand on.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    private final String imageUrl;

    public UMImage(Context context, int resourceId) {
        this.imageUrl = null;
    }

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.imageUrl = null;
    }

    @Override
    public String toUrl() {
        return imageUrl;
    }
}
