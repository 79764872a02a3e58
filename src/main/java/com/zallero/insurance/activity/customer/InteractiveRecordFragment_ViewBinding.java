/*
 * Finds the recycler and swipe-refresh views in source and stores them in the fragment's fields;
 * findRequiredViewAsType throws if either id is missing or has another type. unbind nulls both
 * fields and drops the target, so a second unbind throws IllegalStateException.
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

public class InteractiveRecordFragment_ViewBinding implements Unbinder {
  private InteractiveRecordFragment target;

  @UiThread
  public InteractiveRecordFragment_ViewBinding(InteractiveRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
