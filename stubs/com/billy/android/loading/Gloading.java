/*
 * Stand-in for the Gloading library (library not served): shows the loading state of a screen over
 * its content. wrap(activity) gives a Holder; on the holder showLoadSuccess() shows the content
 * itself and showLoadFailed() a failure that a tap retries.
 */
package com.billy.android.loading;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Gloading {

    private static Gloading defaultInstance;

    public static synchronized Gloading getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new Gloading();
        }
        return defaultInstance;
    }

    /** The status shows over the activity's content view. */
    public Holder wrap(Activity activity) {
        return new Holder((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /** The Holder of one wrapped view. */
    public static class Holder {

        private final ViewGroup container;
        private Runnable retryTask;
        private View statusView;

        Holder(ViewGroup container) {
            this.container = container;
        }

        public Holder withRetry(Runnable task) {
            retryTask = task;
            return this;
        }

        public void showLoading() {
            ProgressBar progressBar = new ProgressBar(container.getContext());
            show(progressBar, null);
        }

        public void showLoadSuccess() {
            if (statusView != null) {
                container.removeView(statusView);
                statusView = null;
            }
        }

        /** A tap runs the retry task. */
        public void showLoadFailed() {
            TextView text = new TextView(container.getContext());
            text.setText("加载失败，点击重试");
            show(text, retryTask);
        }

        public void showEmpty() {
            TextView text = new TextView(container.getContext());
            text.setText("暂无数据");
            show(text, null);
        }

        private void show(View content, final Runnable onTap) {
            showLoadSuccess();
            FrameLayout status = new FrameLayout(container.getContext());
            status.setBackgroundColor(Color.WHITE);
            status.setClickable(true);
            status.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (onTap != null) {
                status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTap.run();
                    }
                });
            }
            statusView = status;
            container.addView(status, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
