/*
 * Shows a popup listing the given strings as tappable rows and reports the tapped row's text to a
 * listener before closing. The constructor inflates one row per item into the popup's linear
 * layout, sets up the window, and binds a tap on the whole content view that closes the popup
 * while dismissOnClick is true. A listener must be set with setTxtOverListener before any row is
 * tapped, because each row's handler calls it directly.
 */
package com.zallero.insurance.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zallero.insurance.R;

public class FilterPopupWindow extends PopupWindow {
    private View.OnClickListener onClickListener;
    private View contentView;
    private OnTxtOverListener txtOverListener;
    private String[] items;

    public FilterPopupWindow(Context context, String[] items) {
        super(context);
        this.items = items;
        contentView = View.inflate(context, R.layout.pop_filter, null);
        LinearLayoutCompat linearLayout = contentView.findViewById(R.id.linearLayout);
        // A null array and an empty array both give a popup with no rows.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.pop_tiem, null);
                TextView list_content_tv = inflate.findViewById(R.id.list_content_tv);
                list_content_tv.setText(items[i]);

                list_content_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is read back from the row when it is tapped, so the listener
                        // gets the displayed string, not its index.
                        txtOverListener.onTxtOver(list_content_tv.getText().toString());
                        dismiss();
                    }
                });
                linearLayout.addView(inflate);
            }
        }

        // A background together with outside-touchable lets taps outside the popup dismiss it;
        // focusable lets the popup receive key events such as back.
        this.setBackgroundDrawable(new ColorDrawable(0x44000000));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        this.update();
        bindDismissClick();
    }

    public View getPopupView() {
        return contentView;
    }

    /**
     * Starts true and is read on every tap of the content view, not when the handler is bound, so
     * a change after construction still takes effect.
     */
    private boolean dismissOnClick = true;

    public void setTxtOverListener(OnTxtOverListener txtOverListener) {
        this.txtOverListener = txtOverListener;
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    //绑定消失事件
    public void bindDismissClick() {
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dismissOnClick) {
                    dismiss();
                }
            }
        });
    }

    public interface OnTxtOverListener {
        void onTxtOver(String s);
    }
}
