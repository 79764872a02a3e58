/*
 * Connects TMVListFragment's two @BindView fields to their views under a given root, and clears
 * them again. The constructor looks up the recycler and the swipe layout by id, failing with the
 * quoted field name if either is missing or has the wrong type. unbind nulls both fields and the
 * stored target.
 */
package com.zallero.insurance.activity.xsrs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class TMVListFragment_ViewBinding implements Unbinder {
  private TMVListFragment target;

  @UiThread
  public TMVListFragment_ViewBinding(TMVListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TMVListFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
