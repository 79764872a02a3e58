/*
 * LinearLayout whose measuring uses a scale read from the first attribute of the
 * CustomHeightRelativeLayout styleable. With no scale it measures as usual. Otherwise it builds a
 * spec from the height spec's size times the scale, keeps the height mode, and measures with that
 * spec.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zallero.insurance.R;

public class CustomHeightLinearLayout2 extends LinearLayout {
    /**
     * -1 marks "no scale", so an XML value of exactly -1 also turns scaling off.
     */
    float scale = -1;

    public CustomHeightLinearLayout2(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale == -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The int cast truncates: a height size of 1000 with scale 0.33 gives 330.
            int height = (int) (MeasureSpec.getSize(heightMeasureSpec) * scale);
            int newHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
            super.onMeasure(newHeightSpec, heightMeasureSpec);
        }

    }

    public CustomHeightLinearLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomHeightRelativeLayout);
        // -1 when the attribute is absent, which keeps normal measuring, as the one-argument
        // constructor does.
        scale = typedArray.getFloat(0, -1);
        typedArray.recycle();
    }
}
