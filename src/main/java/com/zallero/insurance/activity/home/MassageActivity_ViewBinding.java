/*
 * Connects a MassageActivity to its layout. The constructor finds the recycler view, the refresh
 * layout, the title text and the booth container by id and stores them in the activity's fields.
 * It also hooks the booth and back views to the activity's onViewClicked. The single-argument
 * constructor searches from the window's decor view. unbind reverses all of this once: it nulls
 * the fields and removes both listeners.
 */
package com.zallero.insurance.activity.home;

import android.view.View;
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

public class MassageActivity_ViewBinding implements Unbinder {
    private MassageActivity target;

    /**
     * Kept only so unbind can remove this view's click listener after target.booth has been
     * nulled.
     */
    private View boothView;

    private View backView;

    @UiThread
    public MassageActivity_ViewBinding(MassageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MassageActivity_ViewBinding(final MassageActivity target, View source) {
        this.target = target;

        View view;
        target.recuclerview = Utils.findRequiredViewAsType(source, R.id.recuclerview, "field 'recuclerview'", RecyclerView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The booth view is fetched once as a plain View, so the same reference both fills the
        // field and receives the listener. A missing id throws, with this description in the
        // message.
        view = Utils.findRequiredView(source, R.id.booth, "field 'booth' and method 'onViewClicked'");
        target.booth = Utils.castView(view, R.id.booth, "field 'booth'", LinearLayout.class);
        boothView = view;
        // The debouncing listener filters rapid repeat clicks. The booth and back views both call
        // the same onViewClicked and pass the clicked view along.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MassageActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching fields that
        // were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recuclerview = null;
        target.smartLayout = null;
        target.tvTitle = null;
        target.booth = null;

        boothView.setOnClickListener(null);
        boothView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
