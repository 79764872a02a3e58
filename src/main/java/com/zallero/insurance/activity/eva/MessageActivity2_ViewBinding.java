/*
 * Connects the four view fields of MessageActivity2 to views looked up by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Unbind works once only: it drops the stored activity, so a second call
 * throws.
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

public class MessageActivity2_ViewBinding implements Unbinder {
  private MessageActivity2 activity;

  @UiThread
  public MessageActivity2_ViewBinding(MessageActivity2 activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity2_ViewBinding(MessageActivity2 activity, View source) {
    this.activity = activity;

    // Each lookup fails with a message naming the field when the id is absent or the view has
    // another type, so the layout must contain all four ids.
    activity.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity2 activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a repeated unbind reaches the null check
    // and throws.
    this.activity = null;

    activity.recycler = null;
    activity.mSwipeRefreshLayout = null;
    activity.ivBack = null;
    activity.tvTitle = null;
  }
}
