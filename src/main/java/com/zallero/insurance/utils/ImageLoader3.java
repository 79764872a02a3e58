package com.zallero.insurance.utils;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zallero.insurance.widget.transform.picasso.RoundTransform;

/**
 *------------------------------------------------
 *---------------图片加载工具类------------
 *
 */
public class ImageLoader3 {


    /**
     * 圆形图片设置
     */
    public static void loadCircleImage(String url, ImageView imageView) {
        String imgUrl = url;
        // A URL that already mentions imageslim is used unchanged; otherwise ?imageslim is
        // appended as a new query string. A null url throws NullPointerException at contains.
        if(!url.contains("imageslim")){
            imgUrl = url + "?imageslim";
        }
        Picasso.get().load(imgUrl)

                                    .transform(new CircleTransform())

                                    .into(imageView);
    }

    /**
     * placeholder is a drawable resource id shown in the view until the load completes.
     */
    public static void loadCircleImageWithPlaceholder(String url, ImageView imageView, int placeholder) {
        String imgUrl = url;
        if(!url.contains("imageslim")){
            imgUrl = url + "?imageslim";
        }
        Picasso.get().load(imgUrl)

                                    .placeholder(placeholder)

                                    .transform(new CircleTransform())

                                    .into(imageView);
    }

    public static void loadCircleImageSlim(String url, ImageView imageView) {
        String imgUrl = url;
        if(!url.contains("imageslim")){
            imgUrl = url + "?imageslim";
        }
        Picasso.get().

                       load(imgUrl)

                                    .transform(new CircleTransform())

                                    .into(imageView);
    }

    /**
     * error is a drawable resource id shown in the view if the load fails.
     */
    public static void loadCircleImageWithError(String url, ImageView imageView, int error) {
        String imgUrl = url;
        if(!url.contains("imageslim")){
            imgUrl = url + "?imageslim";
        }
        Picasso.get().load(imgUrl)

                                    .error(error)

                                    .transform(new CircleTransform())

                                    .into(imageView);
    }

    /**
     * The caller's transformation is applied to the decoded bitmap before it is displayed.
     */
    public static void loadImageWithTransform(String url, ImageView imageView, Transformation transform) {
        String imgUrl = url;
        if(!url.contains("imageslim")){
            imgUrl = url + "?imageslim";
        }
        Picasso.get().load(imgUrl)

                                    .transform(transform)

                                    .into(imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        String imgUrl = url;
        if(!url.contains("imageslim")){
            imgUrl = url + "?imageslim";
        }
        Picasso.get().load(imgUrl)

                                    .into(imageView);
    }

    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholder) {
        String imgUrl = url;
        if(!url.contains("imageslim")){
            imgUrl = url + "?imageslim";
        }
        Picasso.get().load(imgUrl)

                                    .placeholder(placeholder)

                                    .into(imageView);
    }

    /**
     * Rounding comes from the appended roundPic parameters rather than a client-side transform; a
     * URL that already contains imageslim is loaded unchanged, without those parameters.
     */
    public static void loadRoundImage(String url, ImageView imageView) {
        String imgUrl = url;
        if(!url.contains("imageslim")){
            imgUrl = url + "?imageslim|roundPic/radius/5";
        }
        Picasso.get().load(imgUrl)

                                    .into(imageView);
    }

    /**
     * url is an absolute file path, and RoundTransform rounds the corners on the device after
     * decoding.
     */
    public static void loadLocalRoundImage(String url, ImageView imageView) {
        String imgUrl = "file://" + url;
        Picasso.get().load(imgUrl)
                                    .transform(new RoundTransform())
                                    .into(imageView);
    }

    /**
     * Puts the view's current width and height into the URL, so call it after layout, since both
     * return 0 before then; no imageslim check is done here.
     */
    public static void loadRoundImageSized(String url, ImageView imageView) {
        String imgUrl = (url + "?imageView2/1/w/") + imageView.getWidth() + "/h/" + imageView.getHeight() + "|roundPic/radius/5";
        Picasso.get().load(imgUrl)
                                    .into(imageView);
    }

    /**
     * url is an absolute file path loaded as-is, with no transformation.
     */
    public static void loadLocalImage(String url, ImageView imageView) {
        String imgUrl = "file://"+url;
        Picasso.get().load(imgUrl)
            .into(imageView);
    }


}
