/*
 * Binds CustomerFromFragment's views: the constructor finds the recycler and swipeLayout views
 * under the source view and assigns them to the fragment's fields, failing if one is missing or of
 * the wrong type. unbind nulls both fields and drops the target.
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

public class CustomerFromFragment_ViewBinding implements Unbinder {
  private CustomerFromFragment target;

  @UiThread
  public CustomerFromFragment_ViewBinding(CustomerFromFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFromFragment target = this.target;
    // A second unbind call throws, because the target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
