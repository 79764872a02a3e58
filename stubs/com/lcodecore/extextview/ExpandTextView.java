/*
 * Stand-in for ExpandTextView (library not served): a text block that shows at most a few lines
 * and, when the text is longer, a toggle below it ("全文" / "收起") that expands or collapses it.
 */
package com.lcodecore.extextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 4;

    private final TextView contentView;
    private final TextView toggleView;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setMaxLines(COLLAPSED_LINES);
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#576B95"));
        toggleView.setText("全文");
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                toggleView.setText(expanded ? "收起" : "全文");
            }
        });
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        expanded = false;
        contentView.setMaxLines(COLLAPSED_LINES);
        toggleView.setText("全文");
        contentView.setText(text);
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // maxLines only limits the height: the layout keeps every line of the text.
                boolean longer = contentView.getLineCount() > COLLAPSED_LINES;
                toggleView.setVisibility(longer ? VISIBLE : GONE);
            }
        });
    }
}
