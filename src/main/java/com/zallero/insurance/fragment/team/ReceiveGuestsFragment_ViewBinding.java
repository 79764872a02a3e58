/*
 * Binds ReceiveGuestsFragment's RecyclerView, empty-state layout and SwipeRefreshLayout from the
 * inflated source view. It attaches no click listeners, so unbind only clears the three fields,
 * and it refuses a second call.
 */
package com.zallero.insurance.fragment.team;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class ReceiveGuestsFragment_ViewBinding implements Unbinder {
  private ReceiveGuestsFragment target;

  @UiThread
  public ReceiveGuestsFragment_ViewBinding(ReceiveGuestsFragment target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type fails here, at bind time.
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveGuestsFragment target = this.target;
    // target doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iRecyclerView = null;
    target.emptyView = null;
    target.swipeRefreshLayout = null;
  }
}
