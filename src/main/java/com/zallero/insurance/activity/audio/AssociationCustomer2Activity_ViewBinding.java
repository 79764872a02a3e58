/*
 * Connects AssociationCustomer2Activity's fields to the views of its layout and sends taps on the
 * back icon, the right-hand text and the next button to the activity's onViewClicked. The
 * constructor looks up each view under the given root and casts it to the field's type. It also
 * keeps the clickable views so unbind can detach their listeners. unbind must run exactly once: it
 * clears the activity's fields and the three listeners, and a second call throws.
 */
package com.zallero.insurance.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class AssociationCustomer2Activity_ViewBinding implements Unbinder {
    private AssociationCustomer2Activity target;

    private View viewIvLeft;
    private View viewTvRight;
    private View viewTvNext;

    @UiThread
    public AssociationCustomer2Activity_ViewBinding(AssociationCustomer2Activity target) {
        // With no root given, the search starts at the activity window's decor view, so the layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssociationCustomer2Activity_ViewBinding(final AssociationCustomer2Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // A debouncing listener drops a tap that arrives right after one already being handled, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AssociationCustomer2Activity target = this.target;
        // target is cleared first, so a repeated unbind fails here instead of reaching the view
        // references that are set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvCenter = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tv_next = null;

        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
