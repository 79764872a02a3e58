package com.zallero.insurance.widget.transform.picasso;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options that cache both the source and the transformed image on disk.
 */
public class RequestOptionsStrategy extends RequestOptions {

    public RequestOptionsStrategy() {
        diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
