/*
 * Binds AuthSuccess's views for ButterKnife. The constructor casts each required view into the
 * activity's field and wires only the back and next buttons to onViewClicked through debouncing
 * listeners. unbind nulls all seven fields and removes the two listeners, and may run only once.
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

public class AuthSuccess_ViewBinding implements Unbinder {
  /**
   * This is held until unbind, which nulls it to mark the binding as cleared.
   */
  private AuthSuccess target;

  /**
   * Only the two clickable views are kept, because they are the only ones whose listeners unbind
   * must remove.
   */
  private View backView;
  private View nextView;

  @UiThread
  public AuthSuccess_ViewBinding(AuthSuccess target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSuccess_ViewBinding(final AuthSuccess target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The string describes the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that comes before the previous click's debounce has
    // reset, so a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound by type only and get no listeners, so clicks on tvEdit or ivEdit are
    // not routed to onViewClicked.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSuccess target = this.target;
    // A second unbind throws IllegalStateException rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvNext = null;
    target.tvIdcard = null;
    target.tvEdit = null;
    target.ivEdit = null;

    // The listeners are removed before the references are dropped, so the views stop calling into
    // the released activity.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
