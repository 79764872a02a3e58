/*
 * Uses ButterKnife to bind MapMainActivity's title-bar image and text views to the activity's
 * fields, and sends clicks on the left image to its onViewClicked method. The constructor looks up
 * each view by id under a root view and casts it to the field's type. unbind clears those fields
 * and the click listener, and it may run only once per binding.
 */
package com.zallero.insurance.activity.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class MapMainActivity_ViewBinding implements Unbinder {
  private MapMainActivity target;

  private View ivLeftView;

  @UiThread
  public MapMainActivity_ViewBinding(MapMainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapMainActivity_ViewBinding(final MapMainActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is absent, and the description text goes into that error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // This is kept so unbind can remove the click listener later.
    ivLeftView = view;
    // Repeated clicks that arrive in quick succession are dropped, so onViewClicked runs only once
    // for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapMainActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;

    // This drops the listener, which holds a reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
