/*
 * Binds AuthFail's views for ButterKnife. The constructor finds each required view under the
 * source view, casts it into the activity's field, and gives the back, next and no buttons
 * debouncing click listeners that call onViewClicked. unbind nulls those fields, removes the
 * listeners, and may run only once.
 */
package com.zallero.insurance.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class AuthFail_ViewBinding implements Unbinder {
  /**
   * This is held until unbind, which nulls it to mark the binding as cleared.
   */
  private AuthFail target;

  /**
   * These keep the clickable views so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View ivBackView;
  private View nextView;
  private View nextNoView;

  @UiThread
  public AuthFail_ViewBinding(AuthFail target) {
    // The one-argument form uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthFail_ViewBinding(final AuthFail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that comes before the previous click's debounce has
    // reset, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle is bound for its type only and gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_no, "field 'tvNextNo' and method 'onViewClicked'");
    target.tvNextNo = Utils.castView(view, R.id.tv_next_no, "field 'tvNextNo'", TextView.class);
    nextNoView = view;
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
    AuthFail target = this.target;
    // A second unbind throws IllegalStateException rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.tvNextNo = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    nextNoView.setOnClickListener(null);
    nextNoView = null;
  }
}
