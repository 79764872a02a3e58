/*
 * Stand-in for the image browser library's MNImageBrowser (library not served): collects what to
 * show and opens the browser screen (MNImageBrowserActivity).
 */
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public class MNImageBrowser {
    private final Context context;
    private final ImageBrowserConfig config = new ImageBrowserConfig();

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType type) {
        config.setTransformType(type);
        return this;
    }

    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType type) {
        config.setIndicatorType(type);
        return this;
    }

    public MNImageBrowser setFullScreenMode(boolean fullScreenMode) {
        config.setFullScreenMode(fullScreenMode);
        return this;
    }

    /** A view laid over the pictures, or null */
    public MNImageBrowser setCustomShadeView(View customShadeView) {
        config.setCustomShadeView(customShadeView);
        return this;
    }

    public MNImageBrowser setCurrentPosition(int position) {
        config.setPosition(position);
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine engine) {
        config.setImageEngine(engine);
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> images) {
        config.setImageList(images);
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        config.setScreenOrientationType(type);
        return this;
    }

    /** Opens the browser, growing out of view */
    public void show(View view) {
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
