/*
 * Connects TargetLabelActivityActivity's @BindView fields and its onViewClicked handler to views
 * under a root view, and undoes this in unbind. The constructor looks up each required view, casts
 * it to the field's type, and gives the back and save views debounced listeners that forward to
 * onViewClicked. unbind nulls the fields and removes those two listeners.
 */
package com.zallero.insurance.activity.target;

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

public class TargetLabelActivityActivity_ViewBinding implements Unbinder {
  private TargetLabelActivityActivity target;

  /**
   * Kept, like viewClientSave, only so unbind can detach its click listener.
   */
  private View viewIvBack;

  private View viewClientSave;

  @UiThread
  public TargetLabelActivityActivity_ViewBinding(TargetLabelActivityActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TargetLabelActivityActivity_ViewBinding(final TargetLabelActivityActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, and the description string names the field or method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Clicks arriving right after one already handled are dropped, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tanchuang = Utils.findRequiredViewAsType(source, R.id.tanchuang, "field 'tanchuang'", TextView.class);
    target.targetLabel = Utils.findRequiredViewAsType(source, R.id.target_label, "field 'targetLabel'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.client_save, "method 'onViewClicked'");
    viewClientSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetLabelActivityActivity target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tanchuang = null;
    target.targetLabel = null;
    target.layout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewClientSave.setOnClickListener(null);
    viewClientSave = null;
  }
}
