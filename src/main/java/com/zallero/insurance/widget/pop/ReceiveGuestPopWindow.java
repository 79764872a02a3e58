/*
 * Shows a three-option period picker (today, mouth, all) whose choice is remembered in the static
 * tag across every instance. setContentView finds the three FilterButtons, tags them "0", "1" and
 * "2", and registers this window as their listener. It then replays the stored choice through
 * onFilterClick. Tapping a button highlights only that button, saves its tag, closes the window
 * and reports a label to OnTypeClickListener.
 */
package com.zallero.insurance.widget.pop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallero.insurance.R;
import com.zallero.insurance.widget.FilterButton;

public class ReceiveGuestPopWindow extends PopupWindow implements FilterButton.FilterOnClickListener {
    /**
     * Static, so the last choice survives new windows; any value other than "0", "1" or "2" leaves
     * no button highlighted when the content view is set.
     */
    public static String tag = "0";
    private FilterButton today;
    private FilterButton mouth;
    private FilterButton all;
    private OnTypeClickListener onTypeClickListener;

    public ReceiveGuestPopWindow(View view) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFilterClick(TextView v) {
        // Identity comparison: exactly one of the three buttons ends up selected, the one passed
        // in.
        all.setClick(v == all);
        mouth.setClick(v == mouth);
        today.setClick(v == today);
        tag = v.getTag().toString();
        dismiss();
        if (onTypeClickListener != null) {
            if (v == all) {
                onTypeClickListener.onType("累计");
            } else if (v == mouth) {
                onTypeClickListener.onType("本月");

            } else if (v == today) {
                onTypeClickListener.onType("今日");
            }
        }
    }

    public interface OnTypeClickListener {
        void onType(String type);
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        today = contentView.findViewById(R.id.today);
        today.setTag("0");
        mouth = contentView.findViewById(R.id.mouth);
        mouth.setTag("1");
        all = contentView.findViewById(R.id.all);
        all.setTag("2");
        mouth.addFilterOnClickListener(this);
        all.addFilterOnClickListener(this);
        today.addFilterOnClickListener(this);

        // Replaying the stored choice also calls dismiss and, if a listener was set before
        // setContentView, sends it that choice's label.
        if (tag.equals("0")) {
            onFilterClick(today);
        } else if (tag.equals("1")) {
            onFilterClick(mouth);
        } else if (tag.equals("2")) {
            onFilterClick(all);
        }

        contentView.findViewById(R.id.waiView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
