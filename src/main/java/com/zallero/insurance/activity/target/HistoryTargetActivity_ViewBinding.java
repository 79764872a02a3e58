/*
 * ButterKnife binding for HistoryTargetActivity. It looks up four required views by id and assigns
 * them to the activity's fields. It sends clicks on iv_back and week_play to onViewClicked, and
 * unbind reverses all of this.
 */
package com.zallero.insurance.activity.target;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class HistoryTargetActivity_ViewBinding implements Unbinder {
  private HistoryTargetActivity target;

  private View backView;

  private View weekPlayView;

  @UiThread
  public HistoryTargetActivity_ViewBinding(HistoryTargetActivity target) {
    // With no root view given, the activity window's decor view is used, so every id is searched
    // in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTargetActivity_ViewBinding(final HistoryTargetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.textHistory = Utils.findRequiredViewAsType(source, R.id.text_history, "field 'textHistory'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.booth = Utils.findRequiredViewAsType(source, R.id.booth, "field 'booth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // cannot, for example, open the period picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_play, "method 'onViewClicked'");
    weekPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTargetActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.textHistory = null;
    target.recycler = null;
    target.booth = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    backView.setOnClickListener(null);
    backView = null;
    weekPlayView.setOnClickListener(null);
    weekPlayView = null;
  }
}
