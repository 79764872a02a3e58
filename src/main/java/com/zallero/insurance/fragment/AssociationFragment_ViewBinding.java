/*
 * Binds AssociationFragment's recycler and swipeLayout fields to views found in the given root
 * view, and clears them again in unbind.
 */
package com.zallero.insurance.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class AssociationFragment_ViewBinding implements Unbinder {
  private AssociationFragment target;

  @UiThread
  public AssociationFragment_ViewBinding(AssociationFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the requested type, so a layout without
    // these views fails at bind time.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call to unbind throw instead of passing silently.
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
  }
}
