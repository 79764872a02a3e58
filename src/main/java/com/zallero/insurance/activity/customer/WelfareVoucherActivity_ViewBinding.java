/*
 * Wires the views of the welfare voucher screen into the fields of a WelfareVoucherActivity and
 * sends clicks on the four status tabs and the back icon to its onViewClicked(View); unbind()
 * undoes both. The constructor finds each view by id under a root view and throws if one is
 * missing or has the wrong type. The five clickable views are also kept in private fields so
 * unbind() can remove their listeners after the activity's fields are nulled. Create one binding
 * per activity and unbind it exactly once.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class WelfareVoucherActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is nulled in unbind(), and that null is what makes a second call
     * throw.
     */
    private WelfareVoucherActivity target;

    /**
     * The five views given click listeners, kept only so unbind() can detach them.
     */
    private View viewTvAll;
    private View viewTvWsy;
    private View viewTvYsy;
    private View viewTvYgq;
    private View viewIvBack;

    @UiThread
    public WelfareVoucherActivity_ViewBinding(WelfareVoucherActivity target) {
        // Searches from the window's decor view, so this works only once the activity's layout has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelfareVoucherActivity_ViewBinding(final WelfareVoucherActivity target, View source) {
        this.target = target;

        View view;
        // The recycler, the swipe layout and the title are only looked up and cast; they get no
        // click handling.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        viewTvAll = view;
        // A debounced listener drops a click that follows too closely on another, so a fast double
        // tap on a tab does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onViewClicked, which tells the tabs and the back
                // icon apart by view id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wsy, "field 'tvWSY' and method 'onViewClicked'");
        target.tvWSY = Utils.castView(view, R.id.tv_wsy, "field 'tvWSY'", TextView.class);
        viewTvWsy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ysy, "field 'tvYSY' and method 'onViewClicked'");
        target.tvYSY = Utils.castView(view, R.id.tv_ysy, "field 'tvYSY'", TextView.class);
        viewTvYsy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ygq, "field 'tvYGQ' and method 'onViewClicked'");
        target.tvYGQ = Utils.castView(view, R.id.tv_ygq, "field 'tvYGQ'", TextView.class);
        viewTvYgq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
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
        WelfareVoucherActivity target = this.target;
        // Calling unbind() twice throws instead of failing later on the already nulled listener
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, activity code such as a late responseData that touches
        // mSwipeRefreshLayout or mRecyclerView would hit a NullPointerException.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.tvCenter = null;
        target.tvAll = null;
        target.tvWSY = null;
        target.tvYSY = null;
        target.tvYGQ = null;
        target.ivBack = null;

        // The listeners capture the activity, so removing them stops these views from keeping the
        // activity reachable.
        viewTvAll.setOnClickListener(null);
        viewTvAll = null;
        viewTvWsy.setOnClickListener(null);
        viewTvWsy = null;
        viewTvYsy.setOnClickListener(null);
        viewTvYsy = null;
        viewTvYgq.setOnClickListener(null);
        viewTvYgq = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
