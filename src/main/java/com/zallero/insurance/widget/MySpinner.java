package com.zallero.insurance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that acts as a drop-down: a tap lists the choices given to setData below it and the
 * picked one becomes its text. Without choices (setData(null) or empty) a tap does nothing.
 */
public class MySpinner extends AppCompatTextView {
    private String[] data;
    private ListPopupWindow popup;

    public MySpinner(Context context) {
        super(context);
        init();
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoices();
            }
        });
    }

    /**
     * Sets the choices; the first one becomes the text while the view shows none yet.
     */
    public void setData(String[] data) {
        this.data = data;
        if (data != null && data.length > 0 && getText().length() == 0) {
            setText(data[0]);
        }
    }

    private void showChoices() {
        if (data == null || data.length == 0) {
            return;
        }
        popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data));
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(data[position]);
                popup.dismiss();
            }
        });
        popup.show();
    }
}
