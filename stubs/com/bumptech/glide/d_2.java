/*
 * Thin class: Glide under its shortened name, with the shortened members of the RequestManager
 * and RequestBuilder that its callers chain (l() = asBitmap(), f(Bitmap) = load(Bitmap),
 * y(ImageView) = into(ImageView), v(Target) = into(Target)). Everything hands on to the served
 * Glide.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public final class d_2 {

    private d_2() {
    }

    /** Glide.with(Activity) */
    public static Manager B(Activity activity) {
        return new Manager(Glide.with(activity));
    }

    /** Glide.with(Context) */
    public static Manager D(Context context) {
        return new Manager(Glide.with(context));
    }

    /** Glide.with(Activity), from a screen */
    public static Manager G(Activity activity) {
        return new Manager(Glide.with(activity));
    }

    /** A RequestManager under the shortened member names. */
    public static final class Manager {

        private final RequestManager requestManager;

        Manager(RequestManager requestManager) {
            this.requestManager = requestManager;
        }

        /** asBitmap() */
        public Builder<Bitmap> l() {
            return new Builder<>(requestManager.asBitmap());
        }

        public Builder<Drawable> load(String url) {
            return new Builder<>(requestManager.load(url));
        }

        /** load(Bitmap) */
        public Builder<Drawable> f(Bitmap bitmap) {
            return new Builder<>(requestManager.load(bitmap));
        }
    }

    /** A RequestBuilder under the shortened member names. */
    public static final class Builder<T> {

        private RequestBuilder<T> requestBuilder;

        Builder(RequestBuilder<T> requestBuilder) {
            this.requestBuilder = requestBuilder;
        }

        public Builder<T> load(String url) {
            requestBuilder = requestBuilder.load(url);
            return this;
        }

        public Builder<T> apply(BaseRequestOptions<?> options) {
            requestBuilder = requestBuilder.apply(options);
            return this;
        }

        /** into(ImageView) */
        public ViewTarget<ImageView, T> y(ImageView view) {
            return requestBuilder.into(view);
        }

        /** into(Target) */
        public <Y extends Target<T>> Y v(Y target) {
            return requestBuilder.into(target);
        }
    }
}
