/*
 * Builds GradientDrawable backgrounds filled with a colour resource, with one radius for all
 * corners or one radius per corner, and optionally a stroke.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * 圆角背景
 */
public class ComShape extends GradientDrawable {


    //设置统一圆角
    public ComShape(Context context, int res, float corner){
        // res is a colour resource id, resolved to an ARGB value through the given context.
        setColor(ContextCompat.getColor(context, res));
        setCornerRadius(corner);
    }

    public ComShape(Context context, int res, float topLeft, float topRight, float bottomRight, float bottomLeft){
        setColor(ContextCompat.getColor(context, res));
        // Radii go as x/y pairs clockwise from top-left, so each corner value is repeated to make
        // that corner circular.
        setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
    }


    public ComShape(Context context, int res, float corner, int strokeWidth, int resColor){
        setColor(ContextCompat.getColor(context, res));
        setCornerRadius(corner);
        // strokeWidth is in pixels, and resColor is resolved from a colour resource id like the
        // fill.
        setStroke(strokeWidth,ContextCompat.getColor(context, resColor));
    }

    public ComShape(Context context, int res, float topLeft, float topRight, float bottomRight, float bottomLeft, int strokeWidth, int resColor){
        setColor(ContextCompat.getColor(context, res));
        setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        setStroke(strokeWidth,resColor);
    }
}
