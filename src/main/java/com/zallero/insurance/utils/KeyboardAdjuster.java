/*
 * Keeps an activity's content above the soft keyboard by resizing the content view. On each global
 * layout pass, the visible window height is measured, and only when it has changed is the view's
 * layout height rewritten and a new layout requested.
 */
package com.zallero.insurance.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 键盘弹出工具类
 */

public class KeyboardAdjuster {

    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    /**
     * Must run after setContentView, because the constructor takes the content frame's first child
     * and casts that child's params to FrameLayout.LayoutParams.
     */
    private KeyboardAdjuster(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void assist(Activity activity) {
        new KeyboardAdjuster(activity);
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private void adjustContentHeight() {
        final int visibleHeight = computeVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            final int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - visibleHeight;
            // A gap larger than a quarter of the root height counts as an open keyboard. With root
            // 2000 and visible 1200, the gap of 800 exceeds 500, so the height becomes 1200; a
            // 100-pixel status bar gap stays under 500 and keeps 2000.
            if (heightDifference > (rootViewHeight / 4)) {
                contentLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                contentLayoutParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
