/*
 * A button that changes its background drawable when its clickable state is set, so enabled and
 * disabled submit steps look different.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.zallero.insurance.R;

public class SubmitButton extends AppCompatButton {
    public SubmitButton(Context context) {
        super(context);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setClickable(boolean clickable) {
        // The base class updates the clickable flag first; the styling below only swaps visuals.
        // The text color is white in every branch; only the background drawable differs between
        // the clickable and non-clickable states.
        super.setClickable(clickable);
        if (clickable) {
            setBackgroundResource(R.drawable.button_next_step);
            setTextColor(Color.WHITE);
        } else {
            setBackgroundResource(R.drawable.button_next_step_no_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextColor(Color.WHITE);
            } else {
                setTextColor(Color.WHITE);
            }
        }
    }
}
