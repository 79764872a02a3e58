/*
 * Stand-in for the image browser library's ImageBrowserConfig (not served): what the browser
 * screen (MNImageBrowserActivity) shows and how.
 */
package com.maning.imagebrowserlibrary.model;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.maning.imagebrowserlibrary.ImageEngine;

import java.util.ArrayList;

public class ImageBrowserConfig {

    public enum TransformType {
        Transform_Default
    }

    public enum IndicatorType {
        Indicator_Circle
    }

    public enum ScreenOrientationType {
        Screenorientation_Default(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        private final int requestedOrientation;

        ScreenOrientationType(int requestedOrientation) {
            this.requestedOrientation = requestedOrientation;
        }

        public int getRequestedOrientation() {
            return requestedOrientation;
        }
    }

    private TransformType transformType = TransformType.Transform_Default;
    private IndicatorType indicatorType = IndicatorType.Indicator_Circle;
    private ScreenOrientationType screenOrientationType = ScreenOrientationType.Screenorientation_Default;
    private boolean fullScreenMode;
    private View customShadeView;
    private int position;
    private ImageEngine imageEngine;
    private ArrayList<String> imageList = new ArrayList<>();

    public TransformType getTransformType() {
        return transformType;
    }

    public void setTransformType(TransformType transformType) {
        this.transformType = transformType;
    }

    public IndicatorType getIndicatorType() {
        return indicatorType;
    }

    public void setIndicatorType(IndicatorType indicatorType) {
        this.indicatorType = indicatorType;
    }

    public ScreenOrientationType getScreenOrientationType() {
        return screenOrientationType;
    }

    public void setScreenOrientationType(ScreenOrientationType screenOrientationType) {
        this.screenOrientationType = screenOrientationType;
    }

    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    public void setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
    }

    public View getCustomShadeView() {
        return customShadeView;
    }

    public void setCustomShadeView(View customShadeView) {
        this.customShadeView = customShadeView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ImageEngine getImageEngine() {
        return imageEngine;
    }

    public void setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }
}
