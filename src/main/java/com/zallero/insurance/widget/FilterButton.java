/*
 * Makes a text view act as a two-state filter chip: each tap flips it between a filled look with
 * white text and a bordered look with dark grey text. Every constructor calls initView, which sets
 * the starting state, installs the toggling click handler and paints the starting look. setClick
 * changes the state from code and isClick reads it. After a tap, the one registered
 * FilterOnClickListener, if set, receives this button.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zallero.insurance.R;

public class FilterButton extends AppCompatTextView {
    private boolean isClick = false;
    private FilterOnClickListener filterOnClickListener;

    public FilterButton(Context context) {
        super(context);
        initView();
    }

    /**
     * Holds a single listener, so a second call replaces the first instead of adding to it.
     */
    public void addFilterOnClickListener(FilterOnClickListener filterOnClickListener) {
        this.filterOnClickListener = filterOnClickListener;
    }

    public FilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // This is read before setClickable(true) so that the starting state follows the clickable
        // flag left by the superclass constructor, such as one set from layout attributes; reading
        // it afterwards would always give true.
        isClick = this.isClickable();
        this.setClickable(true);
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the restyle and before the listener runs, so the callback
                // already sees the new value through isClick(). The same two-branch restyle is
                // repeated in initView and setClick, so a change to the look must be made in all
                // three places.
                isClick = !isClick;
                if (isClick) {
                    setBackgroundResource(R.drawable.button_next_step);
                    setTextColor(Color.WHITE);
                } else {
                    setBackgroundResource(R.drawable.border_spinner);
                    setTextColor(Color.parseColor("#4A4A4A"));
                }

                if(filterOnClickListener!=null){
                    filterOnClickListener.onFilterClick(FilterButton.this);
                }
            }
        });
        if (isClick) {
            setBackgroundResource(R.drawable.button_next_step);
            setTextColor(Color.WHITE);
        } else {
            setBackgroundResource(R.drawable.border_spinner);
            setTextColor(Color.parseColor("#4A4A4A"));
        }
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        // Unlike a tap, setting the state here does not notify the filter listener.
        isClick = click;
        if (isClick) {
            setBackgroundResource(R.drawable.button_next_step);
            setTextColor(Color.WHITE);
        } else {
            setBackgroundResource(R.drawable.border_spinner);
            setTextColor(Color.parseColor("#4A4A4A"));
        }
    }

    public interface FilterOnClickListener {
        void onFilterClick(TextView textView);
    }
}
