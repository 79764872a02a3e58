/*
 * Connects the web screen's views to the activity's fields by resource id. Four of them, the right
 * icon, close text, right text and left icon, get debounced click listeners that all feed the
 * activity's onViewClicked. All lookups happen in the constructor, and a missing or mistyped view
 * stops binding there. unbind clears the same fields and listeners and is allowed once.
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

/**
 * Wires NewWebViewActivity's fields and click handlers by id.
 * Every listener forwards to the annotated method, which dispatches on the view id.
 */
public class NewWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; the null check there relies on it to reject a second call.
   */
  private NewWebViewActivity target;

  /**
   * Kept only so unbind can reach the clickable views once the activity's fields are gone.
   */
  private View viewIvRight;

  private View viewTvClose;

  private View viewTvRight;

  private View viewIvLeft;

  /**
   * The decor view is the search root, so this must run after setContentView or the required views
   * are not found.
   */
  @UiThread
  public NewWebViewActivity_ViewBinding(NewWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWebViewActivity_ViewBinding(final NewWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched untyped and saved for unbind, then cast to its field's type,
    // which throws if the layout uses a different widget.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    // Rapid repeat taps are dropped by the debouncing listener, so one burst of taps runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button routes here with the tapped view, so handling depends on its id alone.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onViewClicked'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener are found and cast in one call, which throws with the field's name
    // when the id is absent.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    target.fatherView = Utils.findRequiredViewAsType(source, R.id.fatherView, "field 'fatherView'", LinearLayout.class);
    target.reloadView = Utils.findRequiredViewAsType(source, R.id.reloadView, "field 'reloadView'", LinearLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWebViewActivity target = this.target;
    // Guards against a repeated unbind after the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.tv_close = null;
    target.tvRight = null;
    target.tvCenter = null;
    target.ivLeft = null;
    target.title_bar = null;
    target.fatherView = null;
    target.reloadView = null;
    target.reload = null;

    // Detaching listeners drops their captured target, so the views no longer hold the activity.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
