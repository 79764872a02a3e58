/*
 * Binds WebWebViewActivity's annotated views from a root view and routes taps on the left, share,
 * right-label and close views to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as the root. A required view missing from the layout makes construction
 * throw, with a message naming the field. unbind nulls the bound fields and removes the four click
 * listeners; calling it a second time throws IllegalStateException.
 */
package com.zallero.insurance.activity.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class WebWebViewActivity_ViewBinding implements Unbinder {
  private WebWebViewActivity target;

  /**
   * These four view references are kept only so unbind can detach their click listeners.
   */
  private View ivLeftView;
  private View ivRightView;
  private View tvRightView;

  private View tvCloseView;

  @UiThread
  public WebWebViewActivity_ViewBinding(WebWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }


  @UiThread
  public WebWebViewActivity_ViewBinding(final WebWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's debounce
    // has reset, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onViewClicked'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reloadView = Utils.findRequiredViewAsType(source, R.id.reloadView, "field 'reloadView'", LinearLayout.class);
    target.fatherView = Utils.findRequiredViewAsType(source, R.id.fatherView, "field 'fatherView'", LinearLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebWebViewActivity target = this.target;
    // Clearing target first makes any second call fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.reload = null;
    target.tv_close = null;
    target.reloadView = null;
    target.fatherView = null;
    target.title_bar = null;

    // The listeners capture the activity, so they are removed to drop those references.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
