/*
 * Resizes an activity's content view while the soft keyboard covers part of the window, and
 * restores it when the keyboard goes away. attach builds an instance that stays alive through its
 * global layout listener. On the first layout the listener records the original height, and on
 * each layout it compares the window's visible frame with the root view height. It then sets the
 * content LayoutParams height to the visible area, or back to the original height, and requests a
 * new layout.
 */
package com.zallero.insurance.utils.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

    private int originalHeight; // 原始高度

    private Activity activity;
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int lastVisibleHeight;
    private boolean firstLayout = true;

    private int statusBarHeight;

    private SoftKeyboardResizer(Activity activity) {
        // Looks up the platform status bar height by resource name; it is added back to the
        // visible height on SDK 19 and later.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId); // 获取状态栏高度

        this.activity = activity;
        this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    originalHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustContentHeight();
            }
        });
        this.contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    /**
     * 找出contentView在视觉上的可视高度(被键盘遮盖后的高度)
     * @return 可视高度
     */
    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r); // contentView可视高度所在矩形
        return r.bottom - r.top;
    }

    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();
        // Acting only on a changed visible height means the layout pass caused by requestLayout,
        // with the same height, does nothing more.
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDiff = rootViewHeight - visibleHeight;
            // A gap over a quarter of the root height counts as a keyboard: a root of 1920 and a
            // visible 1000 give 920 over 480, so the height becomes 1000 plus the status bar.
            if (heightDiff > (rootViewHeight / 4)) {
                // 键盘盖住了界面
                ViewGroup.LayoutParams params =  contentLayoutParams;
                if (Build.VERSION.SDK_INT >= 19) {
                    // 4.4及以上加上状态栏高度
                    params.height = rootViewHeight - heightDiff + statusBarHeight;
                } else {
                    params.height = rootViewHeight - heightDiff;
                }
            } else {
                // 键盘收起
                ViewGroup.LayoutParams params =  contentLayoutParams;
                params.height = originalHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

}
