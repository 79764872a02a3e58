/*
 * Stand-in for the SuperTextView library (not served): a TextView whose background is a rounded
 * rectangle of its solid colour (the colour its background had) with an optional stroke; the
 * corners can be rounded one by one. Members under the names the app calls:
 * S = setCorner, B0 = setStrokeWidth, x0 = setStrokeColor, p0 / q0 = right-top / right-bottom
 * corner enabled.
 */
package com.coorchice.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    private int solidColor = Color.TRANSPARENT;
    private float corner;
    private boolean leftTopCorner = true;
    private boolean rightTopCorner = true;
    private boolean leftBottomCorner = true;
    private boolean rightBottomCorner = true;
    private int strokeWidth;
    private int strokeColor = Color.BLACK;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            solidColor = ((ColorDrawable) background).getColor();
        }
    }

    /** setCorner */
    public SuperTextView S(float corner) {
        this.corner = corner;
        applyBackground();
        return this;
    }

    /** setStrokeWidth */
    public SuperTextView B0(float strokeWidth) {
        this.strokeWidth = Math.round(strokeWidth);
        applyBackground();
        return this;
    }

    /** setStrokeColor */
    public SuperTextView x0(int strokeColor) {
        this.strokeColor = strokeColor;
        applyBackground();
        return this;
    }

    /** setRightTopCornerEnable */
    public SuperTextView p0(boolean enable) {
        rightTopCorner = enable;
        applyBackground();
        return this;
    }

    /** setRightBottomCornerEnable */
    public SuperTextView q0(boolean enable) {
        rightBottomCorner = enable;
        applyBackground();
        return this;
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        float lt = leftTopCorner ? corner : 0;
        float rt = rightTopCorner ? corner : 0;
        float rb = rightBottomCorner ? corner : 0;
        float lb = leftBottomCorner ? corner : 0;
        drawable.setCornerRadii(new float[]{lt, lt, rt, rt, rb, rb, lb, lb});
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        setBackground(drawable);
    }
}
