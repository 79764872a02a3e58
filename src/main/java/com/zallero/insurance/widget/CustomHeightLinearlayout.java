/*
 * LinearLayout whose measuring uses a scale read from the first attribute of the
 * CustomHeightRelativeLayout styleable. With no scale it measures as usual. Otherwise it builds a
 * spec from the width spec's size times the scale, keeps the width mode, and measures with that
 * spec.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zallero.insurance.R;

public class CustomHeightLinearlayout extends LinearLayout {

    /**
     * -1 marks "no scale", so an XML value of exactly -1 also turns scaling off.
     */
    float scale = -1;

    public CustomHeightLinearlayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale == -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The cast truncates: a width size of 1080 with scale 0.5 gives 540, and 0.33 gives
            // 356.
            int width = (int) (MeasureSpec.getSize(widthMeasureSpec) * scale);
            int newWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
            super.onMeasure(widthMeasureSpec, newWidthSpec);
        }

    }

    public CustomHeightLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomHeightRelativeLayout);
        // -1 when the attribute is absent, which keeps normal measuring, as the one-argument
        // constructor does.
        scale = typedArray.getFloat(0, -1);
        typedArray.recycle();
    }
}
