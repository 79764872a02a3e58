/*
 * Makes a ViewPager exactly as tall as its tallest visible child. onMeasure measures each non-GONE
 * child with the incoming width and no height limit, keeps the largest height, and passes it to
 * ViewPager as an exact height.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AutoHeightViewPager extends ViewPager {
    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {

                // UNSPECIFIED lets each child report its natural height; children of 200 and 350
                // pixels give 350.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > childHeight) {
                    childHeight = h;
                }
            }
        }

        // With no visible children childHeight stays 0, so the pager measures zero tall.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
