/*
 * Connects InsuranceDetailsActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each view by id and stores it in the activity. Clicks on
 * iv_left, iv_right and tv_right go to onViewClicked through a debouncing listener, and those
 * three views are also kept here so unbind can detach their listeners. unbind clears every
 * reference and may be called only once.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class InsuranceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private InsuranceDetailsActivity target;

    private View viewIvLeft;

    private View viewIvRight;

    private View viewTvRight;

    @UiThread
    public InsuranceDetailsActivity_ViewBinding(InsuranceDetailsActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InsuranceDetailsActivity_ViewBinding(final InsuranceDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw if the id is missing or the view has the wrong type. The
        // quoted text names the field in that error.
        target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after the previous one,
        // so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InsuranceDetailsActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbWeb = null;
        target.ivLeft = null;
        target.tvCenter = null;
        target.ivRight = null;
        target.tvRight = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
