/*
 * Connects XiaoETActivity's ButterKnife-annotated members to views. The constructor looks up
 * tv_title and iv_edit into the activity's fields and puts a debounced click listener on iv_back
 * that calls onViewClicked. unbind undoes these steps, clearing the fields and the listener kept
 * through view7f090318.
 */
package com.zallero.insurance.streaming;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class XiaoETActivity_ViewBinding implements Unbinder {
  private XiaoETActivity target;

  private View view7f090318;

  @UiThread
  public XiaoETActivity_ViewBinding(XiaoETActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoETActivity_ViewBinding(final XiaoETActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the view is missing or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090318 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoETActivity target = this.target;
    // A second unbind call throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivEdit = null;

    // Removing the listener drops its reference to the activity.
    view7f090318.setOnClickListener(null);
    view7f090318 = null;
  }
}
