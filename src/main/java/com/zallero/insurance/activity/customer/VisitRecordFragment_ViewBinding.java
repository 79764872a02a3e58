/*
 * Attaches the two views of VisitRecordFragment: the constructor finds each one by id in the given
 * root and stores it in the fragment's field, and unbind clears those fields.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class VisitRecordFragment_ViewBinding implements Unbinder {
    private VisitRecordFragment target;

    @UiThread
    public VisitRecordFragment_ViewBinding(VisitRecordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the field, when the view is missing or is of
        // another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitRecordFragment target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
