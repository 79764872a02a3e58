/*
 * Wires NewMessageListActivity's back button, title, edit text, recycler and swipe-refresh views
 * into its fields. A click on the back button is routed to onViewClicked through a debouncing
 * listener. The one-argument constructor binds against the activity window's decor view, and the
 * two-argument one takes any root view. unbind nulls the fields and detaches the click listener,
 * and it may be called only once. Each lookup is required, so a layout missing any of these ids
 * fails at bind time.
 */
package com.zallero.insurance.activity.eva;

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

public class NewMessageListActivity_ViewBinding implements Unbinder {

    private NewMessageListActivity target;
    /**
     * Kept so that unbind can remove the click listener from the back button after its field is
     * cleared.
     */
    private View viewIvBack;

    @UiThread
    public NewMessageListActivity_ViewBinding(NewMessageListActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMessageListActivity_ViewBinding(final NewMessageListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMessageListActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.recycler = null;
        target.tvEdit = null;
        target.mSwipeRefreshLayout = null;
        // Detaching the listener releases its reference to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }

}
