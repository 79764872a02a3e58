/*
 * Connects UnAnswerFragment's two view fields to views found by id in source.
 * findRequiredViewAsType fails if either view is missing or of the wrong type. unbind nulls both
 * fields and the stored target, so a second unbind throws IllegalStateException.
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

public class UnAnswerFragment_ViewBinding implements Unbinder {
  private UnAnswerFragment target;

  @UiThread
  public UnAnswerFragment_ViewBinding(UnAnswerFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnAnswerFragment target = this.target;
    // This check relies on target being set to null just below, so any repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
