// Stand-in for XPopup (com.lxj.xpopup): not served by the registries. The rows of the list popups:
// one per string, from the item layout when one is bound (its TextView "tv_text", ImageView
// "iv_image"), else a plain text row; a tap reports the row.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

final class ListRows {

    interface OnRowClick {
        void onRow(int position, String text);
    }

    private ListRows() {
    }

    static View build(Context context, String title, String[] data, int[] iconIds, int itemLayoutId,
                      final OnRowClick click) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(0xffffffff);
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, pad);
            column.addView(titleView);
        }
        String pkg = context.getPackageName();
        int textId = context.getResources().getIdentifier("tv_text", "id", pkg);
        int imageId = context.getResources().getIdentifier("iv_image", "id", pkg);
        for (int i = 0; i < (data == null ? 0 : data.length); i++) {
            final int position = i;
            final String text = data[i];
            View row;
            TextView textView;
            if (itemLayoutId != 0) {
                row = LayoutInflater.from(context).inflate(itemLayoutId, column, false);
                View found = textId != 0 ? row.findViewById(textId) : null;
                textView = found instanceof TextView ? (TextView) found : (row instanceof TextView ? (TextView) row : null);
                View image = imageId != 0 ? row.findViewById(imageId) : null;
                if (image instanceof ImageView) {
                    if (iconIds != null && i < iconIds.length) {
                        ((ImageView) image).setImageResource(iconIds[i]);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                }
            } else {
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(pad, pad, pad, pad);
                if (iconIds != null && i < iconIds.length) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                }
                row = textView;
            }
            if (textView != null) {
                textView.setText(text);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onRow(position, text);
                }
            });
            column.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        return scroll;
    }
}
