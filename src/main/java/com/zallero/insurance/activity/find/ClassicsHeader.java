/*
 * Builds a centred LinearLayout holding one TextView with a fixed prompt, padded above and below;
 * setTitleText can change the text later.
 */
package com.zallero.insurance.activity.find;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh header of the home page: a one-line prompt centred above the content.
 */
public class ClassicsHeader extends LinearLayout {
    /**
     * Created by init, which every constructor calls, so it exists before setTitleText can run.
     */
    private TextView titleText;

    public ClassicsHeader(Context context) {
        super(context);
        init(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels and truncates the result; for example, density 2.0 gives 24 px
        // and density 1.33 gives 15 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        titleText = new TextView(context);
        titleText.setText("下拉刷新");
        addView(titleText);
    }

    /**
     * Replaces the prompt text, e.g. while refreshing.
     */
    public void setTitleText(CharSequence text) {
        titleText.setText(text);
    }
}
