/*
 * Links the fragment's RecyclerView, SwipeRefreshLayout and no-data LinearLayout fields to views
 * found by id in the root view, and sets all three back to null on unbind. Calling unbind twice
 * throws IllegalStateException.
 */
package com.zallero.insurance.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class InsurPoliPersonFragment_ViewBinding implements Unbinder {
  private InsurPoliPersonFragment target;

  @UiThread
  public InsurPoliPersonFragment_ViewBinding(InsurPoliPersonFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The no-data layout is required as well: a layout without ll_no_data, or with another view
    // type under that id, fails at bind time.
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurPoliPersonFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so any further unbind fails the null check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ll_no_data = null;
  }
}
