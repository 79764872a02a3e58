/*
 * Binds MyRenewalFragment's annotated fields and its click method to views from a given root, and
 * undoes that in unbind. The constructor looks up tv_time and rv_my_renewal, failing if either is
 * absent, and routes tv_time clicks through a debouncing listener to onViewClicked.
 */
package com.zallero.insurance.fragment.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class MyRenewalFragment_ViewBinding implements Unbinder {
  private MyRenewalFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own field has been
   * cleared.
   */
  private View tvTimeView;

  @UiThread
  public MyRenewalFragment_ViewBinding(final MyRenewalFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMyRenewal = Utils.findRequiredViewAsType(source, R.id.rv_my_renewal, "field 'rvMyRenewal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRenewalFragment target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.rvMyRenewal = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
