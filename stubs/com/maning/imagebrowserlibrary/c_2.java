/*
 * Stand-in for the image browser library's MNImageBrowser, under its short name (library not
 * served): collects what to show and opens the browser screen (MNImageBrowserActivity).
 */
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public class c_2 {
    private final Context context;
    private final ImageBrowserConfig config = new ImageBrowserConfig();

    private c_2(Context context) {
        this.context = context;
    }

    /** with */
    public static c_2 t(Context context) {
        return new c_2(context);
    }

    /** setTransformType */
    public c_2 q(ImageBrowserConfig.TransformType type) {
        config.setTransformType(type);
        return this;
    }

    /** setIndicatorType */
    public c_2 l(ImageBrowserConfig.IndicatorType type) {
        config.setIndicatorType(type);
        return this;
    }

    /** setFullScreenMode */
    public c_2 k(boolean fullScreenMode) {
        config.setFullScreenMode(fullScreenMode);
        return this;
    }

    /** setCustomShadeView: a view laid over the pictures, or null */
    public c_2 g(View customShadeView) {
        config.setCustomShadeView(customShadeView);
        return this;
    }

    /** setCurrentPosition */
    public c_2 f(int position) {
        config.setPosition(position);
        return this;
    }

    /** setImageEngine */
    public c_2 h(ImageEngine engine) {
        config.setImageEngine(engine);
        return this;
    }

    /** setImageList */
    public c_2 i(ArrayList<String> images) {
        config.setImageList(images);
        return this;
    }

    /** setScreenOrientationType */
    public c_2 p(ImageBrowserConfig.ScreenOrientationType type) {
        config.setScreenOrientationType(type);
        return this;
    }

    /** show: opens the browser, growing out of view */
    public void r(View view) {
        MNImageBrowserActivity.config = config;
        Intent intent = new Intent(context, MNImageBrowserActivity.class);
        if (context instanceof Activity) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
            ((Activity) context).startActivity(intent, options.toBundle());
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
