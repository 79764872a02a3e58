/*
 * Loads remote and local images into ImageView targets, mostly with Glide and once with Picasso.
 * Most static methods first append an "?imageslim" query to the source unless the string already
 * contains "imageslim". They then pick a Glide scope (a Context or a Fragment), an optional crop
 * or rounding transform, and optional placeholder, fallback and error drawables. A shared instance
 * also hands out Request builders: load(src) starts one, radius sets the corner size, and into
 * starts the load, so nothing is fetched until into is called.
 */
package com.zallero.insurance.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.util.Utils;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.widget.transform.GlideCircleTransformWithBorder;
import com.zallero.insurance.widget.transform.picasso.GlideRoundTransUtils;
import com.zallero.insurance.widget.transform.picasso.RequestOptionsStrategy;
import com.zallero.insurance.widget.transform.picasso.RoundTransform;

public class ImageLoader {

    public static void loadImage(Context context, String src, ImageView imageView) {
        String url = src;
        // This is a plain substring test, so "a.jpg" becomes "a.jpg?imageslim", while a source
        // holding "imageslim" anywhere is left as is; a null src throws here.
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        // Scoped to the Context, so the request follows that context's lifecycle, and the image is
        // cropped to a circle.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String src, ImageView imageView, int ph) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(ph).into(imageView);
    }

    public static void loadImageWithPlaceholderFragment(Fragment fragment, String src, ImageView imageView, int ph) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        // Fragment scope ties the load to the fragment's lifecycle instead of a Context.
        Glide.with(fragment).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(ph).into(imageView);
    }

    public static void loadImageWithPlaceholderFallbackError(Fragment fragment, String src, ImageView imageView, int ph,int fba) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        // The same drawable serves as fallback for a null model and as error image for a failed
        // load.
        Glide.with(fragment).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(ph).fallback(fba).error(fba).into(imageView);
    }

    public static void loadCircleImageWithBorder(Fragment fragment, String src, ImageView imageView, int ph, int border, int color) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        // Here ph is used for placeholder, fallback and error alike, while border and color go to
        // the bordered circle transform.
        Glide.with(fragment).load(url).transform(new GlideCircleTransformWithBorder(border, color)).placeholder(ph).fallback(ph).error(ph).into(imageView);
    }

    public static void loadRoundImageFragment(Fragment fragment, String src, ImageView imageView, int fba, int ph) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        // Rounding is done by GlideRoundTransUtils with a fixed value of 5, applied through
        // RequestOptionsStrategy.
        Glide.with(fragment).load(url).apply(new RequestOptionsStrategy().transform(new GlideRoundTransUtils(fragment, 5))).placeholder(ph).fallback(fba).error(fba).into(imageView);
    }

    public static void loadSlimImage(Context context, String src, ImageView imageView) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        // No transform is applied, so the image is shown as the server returns it.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadSlimImageWithPlaceholder(Context context, String src, ImageView imageView, int ph) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        Glide.with(context).load(url).placeholder(ph).into(imageView);
    }

    public static void loadSlimImageWithPlaceholderError(Context context, String src, ImageView imageView, int ph, int er) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        Glide.with(context).load(url).placeholder(ph).fallback(er).error(er).into(imageView);
    }

    public static void loadSlimImageFragment(Fragment fragment, String src, ImageView imageView) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        Glide.with(fragment).load(url).into(imageView);
    }

    public static void loadSlimImageFragmentPlaceholderError(Fragment fragment, String src, ImageView imageView,int ph,int err) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        Glide.with(fragment).load(url).placeholder(ph).fallback(err).error(err).into(imageView);
    }

    public static void loadRoundSlimImage(Context context, String src, ImageView imageView) {
        String url = src;
        if (!src.contains("imageslim")) {
            // Rounding is requested from the image service through the query itself, so Glide
            // applies no transform; when src already contains "imageslim", no rounding parameter
            // is added either.
            url += "?imageslim|roundPic/radius/5";
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadLocalRoundImage(String src, ImageView imageView) {
        String pa = "file://" + src;
        Picasso.get().load(pa).transform(new RoundTransform()).into(imageView);
    }

    public static void loadThumbnailRoundImage(Context context, String src, ImageView imageView) {
        String url = src;
        // Size is read from the view at call time: a 200 by 100 view gives
        // "?imageView2/1/w/200/h/100|roundPic/radius/5", and a view not yet laid out reports 0 for
        // both.
        url += "?imageView2/1/w/" + imageView.getWidth() + "/h/" + (imageView.getHeight()) + "|roundPic/radius/5";
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadRoundedImage(Context context, String src, ImageView imageView, int round) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        // round is the corner radius in pixels handed to RoundedCorners.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(round)))
                .into(imageView);
    }

    public static void loadRoundedImageWithPlaceholder(Context context, String src, ImageView imageView, int round, int ph) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        // ph is shown while loading and again if the load fails.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(round)))
                .placeholder(ph)
                .error(ph)
                .into(imageView);
    }

    public static void loadCroppedRoundImage(Fragment fragment, String src, ImageView imageView) {
        int width = (int) ((Utils.dp2px(fragment.getContext(), 500)));
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(width)).override(300, 300);
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        // The result is a centre crop to the view followed by fixed 50 px corners.
        Glide.with(fragment).load(url).centerCrop().apply(
                new RequestOptions()
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(50)
                        )
        ).into(imageView);
    }

    public static void loadRoundedImageFragment(Fragment fragment, String src, ImageView imageView, int round) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        Glide.with(fragment)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(round)))
                .into(imageView);
    }

    public static void loadRoundedImageFragmentPlaceholder(Fragment fragment, String src, ImageView imageView, int round, int ph) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        Glide.with(fragment)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(round)))
                .placeholder(ph)
                .into(imageView);
    }

    public static void loadTransformedImageFragment(Fragment fragment, String src, ImageView imageView, int round, int ph) {
        String url = src;
        if (!src.contains("imageslim")) {
            url += "?imageslim";
        }
        // Crop runs before rounding, so corners of the given radius are cut on the cropped bitmap
        // that fills the view; in the reverse order the crop would trim the corners away.
        Glide.with(fragment)
                .load(url)
                .apply(
                        new RequestOptions()
                                .transforms(
                                        new CenterCrop(),
                                        new RoundedCorners(round)
                                )
                )
                .placeholder(ph)
                .into(imageView);
    }

    /**
     * Created once when the class loads; it holds no state, so every caller shares the same
     * object.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * 链式加载：getInstance().load(url).radius(r).into(view)
     */
    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Each call returns a fresh Request, so a radius set for one load never carries into another.
     */
    public Request load(String src) {
        return new Request(src);
    }

    /**
     * One load: the picture is centre-cropped with rounded corners of the given radius (px), or
     * shown as it is when no radius is set.
     */
    public static class Request {
        private final String src;
        /**
         * Zero by default, which makes into load without any transform.
         */
        private int radius;

        Request(String src) {
            this.src = src;
        }

        public Request radius(float radius) {
            // The float is truncated: 8.9 becomes 8, and 0.5 becomes 0, which then loads without
            // rounding.
            this.radius = (int) radius;
            return this;
        }

        /**
         * round and setRadius both forward to radius, so all three set the same value.
         */
        public Request round(float radius) {
            return radius(radius);
        }

        public Request setRadius(float radius) {
            return radius(radius);
        }

        public void into(ImageView imageView) {
            if (radius > 0) {
                // Glide is scoped to the view itself, and the source is used exactly as given,
                // without the "imageslim" query the static helpers add.
                Glide.with(imageView).load(src).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius))).into(imageView);
            } else {
                Glide.with(imageView).load(src).into(imageView);
            }
        }
    }
}
