/*
 * Binds PlannerEditCerActivity's title-bar views, add button and list to its fields. The back
 * icon, the right-hand text and the add button also get debouncing click listeners that call
 * onViewClicked. This class keeps those three views so unbind can detach their listeners. unbind
 * clears the activity's fields and throws if it is called twice.
 */
package com.zallero.insurance.activity.eva;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class PlannerEditCerActivity_ViewBinding implements Unbinder {
  private PlannerEditCerActivity target;

  private View ivLeftView;

  private View tvRightView;

  private View addNewView;

  @UiThread
  public PlannerEditCerActivity_ViewBinding(PlannerEditCerActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlannerEditCerActivity_ViewBinding(final PlannerEditCerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // If the view is missing, the lookup throws an error naming the add_new field and the
    // onViewClicked method.
    view = Utils.findRequiredView(source, R.id.add_new, "field 'add_new' and method 'onViewClicked'");
    target.add_new = Utils.castView(view, R.id.add_new, "field 'add_new'", LinearLayout.class);
    addNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView is bound without a click listener.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlannerEditCerActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.ivRight = null;
    target.add_new = null;
    target.mRecyclerView = null;

    // Detaching the listeners drops the anonymous listeners, which reach the activity through
    // target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    addNewView.setOnClickListener(null);
    addNewView = null;
  }
}
