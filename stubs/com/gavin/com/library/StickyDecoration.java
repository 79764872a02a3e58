/*
 * Stand-in for the StickyDecoration library (not served): a RecyclerView item decoration that
 * draws a header bar with the group name above the first item of each group (the names come from
 * the GroupListener) and keeps the current group's header stuck to the top, pushed up by the
 * next one. Built with StickyDecoration.Builder.
 */
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.GroupListener;

public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final GroupListener groupListener;
    private final Paint groupPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int groupHeight = 120;
    private int divideHeight = 0;
    private final int textSideMargin = 30;

    private StickyDecoration(GroupListener groupListener) {
        this.groupListener = groupListener;
        groupPaint.setColor(Color.parseColor("#48BDFF"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(40);
    }

    /** The Builder. */
    public static class Builder {

        private final StickyDecoration decoration;

        private Builder(GroupListener listener) {
            decoration = new StickyDecoration(listener);
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int color) {
            decoration.groupPaint.setColor(color);
            return this;
        }

        public Builder setGroupTextColor(int color) {
            decoration.textPaint.setColor(color);
            return this;
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            // Unlike the library, whose text size is set only through setGroupTextSize, this stub
            // also scales the text with the height. A height of 120 gives a text size of 48.
            decoration.textPaint.setTextSize(height * 0.4f);
            return this;
        }

        public Builder setDivideHeight(int height) {
            decoration.divideHeight = height;
            return this;
        }

        public StickyDecoration build() {
            return decoration;
        }
    }

    private String groupName(int position) {
        return position < 0 ? null : groupListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String name = groupName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !name.equals(groupName(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (isFirstInGroup(position)) {
            outRect.top = groupHeight;
        } else if (groupName(position) != null) {
            // The library's Builder can paint this gap through setDivideColor. This stub has no
            // such setter and leaves the gap unpainted.
            outRect.top = divideHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = groupName(position);
            if (name == null) {
                continue;
            }
            int bottom;
            if (i == 0) {
                // The current group's header stays at the top until the next group's header
                // pushes it up.
                bottom = isFirstInGroup(position) ? Math.max(groupHeight, child.getTop()) : groupHeight;
                if (i + 1 < count) {
                    View next = parent.getChildAt(i + 1);
                    if (isFirstInGroup(parent.getChildAdapterPosition(next))) {
                        bottom = Math.min(bottom, next.getTop() - groupHeight);
                    }
                }
            } else if (isFirstInGroup(position)) {
                bottom = child.getTop();
            } else {
                continue;
            }
            int top = bottom - groupHeight;
            c.drawRect(left, top, right, bottom, groupPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = bottom - (groupHeight - (fm.bottom - fm.top)) / 2f - fm.bottom;
            c.drawText(name, left + textSideMargin, baseline, textPaint);
        }
    }
}
