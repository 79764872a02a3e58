/*
 * Stand-in for the Gloading library under its shortened name (library not served): shows the
 * loading state of a screen over its content. e() is getDefault(), h(activity) is wrap(activity)
 * and gives a Holder (c_2) whose l(retry) is withRetry; on the holder h() shows loading, g() load
 * success (the content itself), f() load failed (a tap retries) and e() empty.
 */
package c.b.a.a;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class b_2 {

    private static b_2 defaultInstance;

    /** getDefault() */
    public static synchronized b_2 e() {
        if (defaultInstance == null) {
            defaultInstance = new b_2();
        }
        return defaultInstance;
    }

    /** wrap(activity): the status shows over the activity's content view. */
    public c_2 h(Activity activity) {
        return new c_2((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /** The Holder of one wrapped view. */
    public static class c_2 {

        private final ViewGroup container;
        private Runnable retryTask;
        private View statusView;

        c_2(ViewGroup container) {
            this.container = container;
        }

        /** withRetry(task) */
        public c_2 l(Runnable task) {
            retryTask = task;
            return this;
        }

        /** showLoading() */
        public void h() {
            ProgressBar progressBar = new ProgressBar(container.getContext());
            show(progressBar, null);
        }

        /** showLoadSuccess() */
        public void g() {
            if (statusView != null) {
                container.removeView(statusView);
                statusView = null;
            }
        }

        /** showLoadFailed(): a tap runs the retry task. */
        public void f() {
            TextView text = new TextView(container.getContext());
            text.setText("加载失败，点击重试");
            show(text, retryTask);
        }

        /** showEmpty() */
        public void e() {
            TextView text = new TextView(container.getContext());
            text.setText("暂无数据");
            show(text, null);
        }

        private void show(View content, final Runnable onTap) {
            g();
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
