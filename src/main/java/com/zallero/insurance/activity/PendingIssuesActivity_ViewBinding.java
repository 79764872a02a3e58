/*
 * Connects PendingIssuesActivity to its layout. The constructor looks up the back view, title,
 * indicator and pager by id, stores them in the activity's fields, and sends back clicks to the
 * activity's no-argument onViewClicked. unbind clears the fields and the back listener, and throws
 * if it is called a second time.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PendingIssuesActivity_ViewBinding implements Unbinder {
  private PendingIssuesActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewIvBack;

  @UiThread
  public PendingIssuesActivity_ViewBinding(PendingIssuesActivity target) {
    // Views are looked up under the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingIssuesActivity_ViewBinding(final PendingIssuesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops rapid repeated clicks, and the view passed in is not forwarded
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each of these lookups throws if the layout has no view with that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingIssuesActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.viewpager = null;

    // Detaching the listener releases the anonymous class that still holds the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
