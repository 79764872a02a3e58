/*
 * Connects the five view fields of MyDynamicActivity, including the edit icon, to views looked up
 * by id under a root view, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. The binding holds the activity only until unbind,
 * which nulls every field and then refuses a second call with an exception.
 */
package com.zallero.insurance.activity.eva;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class MyDynamicActivity_ViewBinding implements Unbinder {
  private MyDynamicActivity activity;

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity activity, View source) {
    this.activity = activity;

    // Each required lookup fails with a message naming the field if the id is missing or the
    // view's type differs, so all five ids must be in the layout.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    activity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are nulled, so any later unbind call
    // reaches the null check above and throws.
    this.activity = null;

    activity.mRecyclerView = null;
    activity.ivBack = null;
    activity.ivEdit = null;
    activity.tvTitle = null;
    activity.mSwipeRefreshLayout = null;
  }
}
