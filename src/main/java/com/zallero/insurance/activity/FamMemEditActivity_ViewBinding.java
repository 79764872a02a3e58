/*
 * Connects FamMemEditActivity's view fields to its layout and routes the back, save and add
 * buttons to the single onViewClicked(View) handler. The constructor stores each required view in
 * the activity's field and keeps the three clickable views in its own fields. unbind then clears
 * the activity's fields and removes the three click listeners. These bindings must be in place
 * before bindView, which reads tvTitle, tvEdit and tvAdd right away.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class FamMemEditActivity_ViewBinding implements Unbinder {
  private FamMemEditActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View viewIvBack;

  private View viewTvEdit;

  private View viewTvAdd;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public FamMemEditActivity_ViewBinding(FamMemEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamMemEditActivity_ViewBinding(final FamMemEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Each listener passes the tapped view through, so onViewClicked can tell the buttons apart by
    // id. Debouncing drops a fast second tap, which keeps a double tap on save from sending two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound to recycler here, while the activity separately looks up the same id with
    // findViewById and uses that view.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException. After unbinding, the
   * activity's view fields are null, and the three buttons no longer respond to taps.
   */
  @Override
  @CallSuper
  public void unbind() {
    FamMemEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.tvAdd = null;
    target.recycler = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
