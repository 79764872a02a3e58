/*
 * Stand-in for the StickyDecoration library (not served): a RecyclerView item decoration that
 * draws a header bar with the group name above the first item of each group (the names come from
 * the a_2 group listener) and keeps the current group's header stuck to the top, pushed up by the
 * next one. Built with StickyDecoration.b_2 (its Builder): b(listener) = init, f = group
 * background colour, h = group text colour, l = group height, j = divider height, a() = build.
 */
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.e.a_2;

public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final a_2 groupListener;
    private final Paint groupPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int groupHeight = 120;
    private int divideHeight = 0;
    private final int textSideMargin = 30;

    private StickyDecoration(a_2 groupListener) {
        this.groupListener = groupListener;
        groupPaint.setColor(Color.parseColor("#48BDFF"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(40);
    }

    /** The Builder. */
    public static class b_2 {

        private final StickyDecoration decoration;

        private b_2(a_2 listener) {
            decoration = new StickyDecoration(listener);
        }

        /** init(listener) */
        public static b_2 b(a_2 listener) {
            return new b_2(listener);
        }

        /** setGroupBackground */
        public b_2 f(int color) {
            decoration.groupPaint.setColor(color);
            return this;
        }

        /** setGroupTextColor */
        public b_2 h(int color) {
            decoration.textPaint.setColor(color);
            return this;
        }

        /** setGroupHeight */
        public b_2 l(int height) {
            decoration.groupHeight = height;
            decoration.textPaint.setTextSize(height * 0.4f);
            return this;
        }

        /** setDivideHeight */
        public b_2 j(int height) {
            decoration.divideHeight = height;
            return this;
        }

        /** build() */
        public StickyDecoration a() {
            return decoration;
        }
    }

    private String groupName(int position) {
        return position < 0 ? null : groupListener.a(position);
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
