/*
 * Binds ConcludeFragment's list, placeholder and refresh layout, and attaches the fragment's
 * onViewClicked to the create and history buttons. The two buttons have no fragment fields. Their
 * views are held here only so unbind can detach the listeners, and unbind may run only once.
 */
package com.zallero.insurance.fragment.target;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class ConcludeFragment_ViewBinding implements Unbinder {
  private ConcludeFragment target;

  /**
   * Held only for unbind, since the fragment itself keeps no reference to this button.
   */
  private View createTargetView;

  private View historyTargetView;

  @UiThread
  public ConcludeFragment_ViewBinding(final ConcludeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.booth = Utils.findRequiredViewAsType(source, R.id.booth, "field 'booth'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // Required lookup: a layout without this id fails at bind time.
    view = Utils.findRequiredView(source, R.id.create_target, "method 'onViewClicked'");
    createTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_target, "method 'onViewClicked'");
    historyTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcludeFragment target = this.target;
    // target doubles as the bound flag, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.booth = null;
    target.swipeLayout = null;

    // Detaching drops the listener that captured the fragment.
    createTargetView.setOnClickListener(null);
    createTargetView = null;
    historyTargetView.setOnClickListener(null);
    historyTargetView = null;
  }
}
