/*
 * Binds an InterviewRecordingActivity's fields to views found by id under a root view, and routes
 * clicks on the left and right image views to the activity's onViewClicked. The one-argument
 * constructor passes the window's decor view as that root to the two-argument one. The two
 * clickable views are also kept here so that unbind can detach their listeners after it has
 * cleared the activity's fields. A second call to unbind throws.
 */
package com.zallero.insurance.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class InterviewRecordingActivity_ViewBinding implements Unbinder {
  private InterviewRecordingActivity target;

  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public InterviewRecordingActivity_ViewBinding(InterviewRecordingActivity target) {
    // Searching from the decor view lets any id in the activity's whole window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewRecordingActivity_ViewBinding(final InterviewRecordingActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // The description string appears in the exception that findRequiredView raises when the id is
    // absent from the hierarchy.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Kept so that unbind can still reach the view after target.ivLeft has been set to null.
    ivLeftView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives inside its debounce
    // window, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewRecordingActivity target = this.target;
    // target is set to null on the first call, so unbinding twice fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.rlEmpty = null;

    // Clearing the listeners means the views no longer hold the anonymous listener, which refers
    // to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
