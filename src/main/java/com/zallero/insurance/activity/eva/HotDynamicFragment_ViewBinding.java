/*
 * Binds HotDynamicFragment's RecyclerView and SwipeRefreshLayout fields to the views with ids
 * recycler and swipeLayout in the given root. Each lookup throws an exception naming the field if
 * the view is missing or of the wrong type. unbind nulls both fields and throws if called a second
 * time.
 */
package com.zallero.insurance.activity.eva;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class HotDynamicFragment_ViewBinding implements Unbinder {
  private HotDynamicFragment target;

  @UiThread
  public HotDynamicFragment_ViewBinding(HotDynamicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
