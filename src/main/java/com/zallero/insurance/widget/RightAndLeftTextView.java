/*
 * Builds a horizontal row from two TextViews created in code, with the label on the left and the
 * value on the right, and exposes setters for each text.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row with a label at the left and a value at the right end.
 */
public class RightAndLeftTextView extends LinearLayout {
    private TextView leftText;
    private TextView rightText;

    public RightAndLeftTextView(Context context) {
        super(context);
        init(context);
    }

    public RightAndLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RightAndLeftTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        rightText = new TextView(context);
        // Keeps a value that wraps to several lines aligned to the right end.
        rightText.setGravity(Gravity.END);
        // A zero width with weight 1 lets the label take all leftover space, which pushes the
        // value to the right end.
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The value takes only the width its text needs.
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }
}
