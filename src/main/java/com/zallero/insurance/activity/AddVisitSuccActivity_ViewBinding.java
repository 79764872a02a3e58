/*
 * Connects AddVisitSuccActivity to its layout. The constructor finds each view by id under a root
 * view and stores the typed view in the activity's matching field. Taps on the find, add and left
 * views all go to the activity's single onViewClicked. unbind reverses this by nulling those
 * fields and detaching the three listeners, and it may run only once per binding.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class AddVisitSuccActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddVisitSuccActivity target;

  /**
   * The three clickable views are held here, apart from the activity fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View findView;

  private View addView;

  private View leftView;

  @UiThread
  public AddVisitSuccActivity_ViewBinding(AddVisitSuccActivity target) {
    // The window's decor view is the search root, so any id in the activity's content tree can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVisitSuccActivity_ViewBinding(final AddVisitSuccActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the layout lacks the id, so a
    // broken layout fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'tvFind' and method 'onViewClicked'");
    target.tvFind = Utils.castView(view, R.id.tv_find, "field 'tvFind'", TextView.class);
    findView = view;
    // The debouncing listener filters out a click that follows another almost at once, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get fields only; their clicks are not routed through this binding.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVisitSuccActivity target = this.target;
    // A repeated unbind throws rather than touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFind = null;
    target.tvAdd = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;

    findView.setOnClickListener(null);
    findView = null;
    addView.setOnClickListener(null);
    addView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
