/*
 * Binds a SalesRankActivity's background image, list, header container and title to their views in
 * the given root. It also routes clicks on the back view to the activity's onClick, which receives
 * the clicked view. The one-argument constructor searches the window's decor view. unbind may run
 * only once: it nulls the four fields, removes the back listener and throws IllegalStateException
 * on a second call.
 */
package com.zallero.insurance.activity.home;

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

import com.zallero.insurance.R;

public class SalesRankActivity_ViewBinding implements Unbinder {
    private SalesRankActivity target;

    /**
     * Held so unbind can detach the back listener, because the back view has no activity field of
     * its own.
     */
    private View backView;

    @UiThread
    public SalesRankActivity_ViewBinding(SalesRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesRankActivity_ViewBinding(final SalesRankActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all four views.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.rvSalesRank = Utils.findRequiredViewAsType(source, R.id.rv_sales_rank, "field 'rvSalesRank'", RecyclerView.class);
        target.llSalesRank = Utils.findRequiredViewAsType(source, R.id.ll_sales_rank, "field 'llSalesRank'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // The debounced listener passes the view on, letting onClick switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesRankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.rvSalesRank = null;
        target.llSalesRank = null;
        target.tvTitle = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
