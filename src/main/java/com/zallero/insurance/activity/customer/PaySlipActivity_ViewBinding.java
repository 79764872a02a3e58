/*
 * Connects PaySlipActivity's view fields to the views found by id under a source view. Clicks on
 * the back icon and on the top layout go to onViewClicked through debouncing listeners. unbind
 * clears every field set here and detaches both listeners. It can run once, and a second call
 * throws.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallero.insurance.R;

public class PaySlipActivity_ViewBinding implements Unbinder {
    private PaySlipActivity target;

    /**
     * The two clickable views are kept so that unbind can detach their listeners.
     */
    private View viewIvBack;
    private View viewLlTop;

    @UiThread
    public PaySlipActivity_ViewBinding(PaySlipActivity target) {
        // Uses the activity's whole window decor view as the root when searching for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySlipActivity_ViewBinding(final PaySlipActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener filters out repeated rapid clicks before forwarding a click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvYjyj = Utils.findRequiredViewAsType(source, R.id.tv_yjyj, "field 'tvYjyj'", TextView.class);
        target.salary_text = Utils.findRequiredViewAsType(source, R.id.salary_text, "field 'salary_text'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'onViewClicked'");
        target.llTop = Utils.castView(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        viewLlTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBzbf = Utils.findRequiredViewAsType(source, R.id.tv_bzbf, "field 'tvBzbf'", TextView.class);
        target.tvGmbf = Utils.findRequiredViewAsType(source, R.id.tv_gmbf, "field 'tvGmbf'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and then nulled first, so a second unbind hits the check and throws
        // instead of clearing the fields twice.
        PaySlipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvYjyj = null;
        target.salary_text = null;
        target.recycler = null;
        target.llTop = null;
        target.tvBzbf = null;
        target.tvGmbf = null;
        target.tvSubtitle = null;
        target.recyclerLayout = null;

        // Removing the listeners drops their references to the activity held by the views.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlTop.setOnClickListener(null);
        viewLlTop = null;
    }
}
