/*
 * Binds CusDynamicsFragment's RecyclerView. The constructor finds R.id.recycler in the source view
 * and stores it in the fragment's field, and unbind clears that field and drops the target.
 */
package com.zallero.insurance.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class CusDynamicsFragment_ViewBinding implements Unbinder {
  private CusDynamicsFragment target;

  @UiThread
  public CusDynamicsFragment_ViewBinding(CusDynamicsFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the view is missing or is not a RecyclerView;
    // the message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CusDynamicsFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
