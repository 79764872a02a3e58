/*
 * Stand-in for the SuperTextView library (not served): a TextView whose background is a rounded
 * rectangle of its solid colour (the colour its background had) with an optional stroke; the
 * corners can be rounded one by one.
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

    /**
     * This stub takes the solid colour only from a plain colour background and ignores the stv_
     * attributes in the AttributeSet, while the SuperTextView library reads its corner, solid and
     * stroke settings from them.
     */
    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            solidColor = ((ColorDrawable) background).getColor();
        }
    }

    public SuperTextView setCorner(float corner) {
        this.corner = corner;
        applyBackground();
        return this;
    }

    public SuperTextView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = Math.round(strokeWidth);
        applyBackground();
        return this;
    }

    public SuperTextView setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        applyBackground();
        return this;
    }

    public SuperTextView setRightTopCornerEnable(boolean enable) {
        rightTopCorner = enable;
        applyBackground();
        return this;
    }

    public SuperTextView setRightBottomCornerEnable(boolean enable) {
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
