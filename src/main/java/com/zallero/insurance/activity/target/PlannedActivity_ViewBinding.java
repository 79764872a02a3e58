/*
 * ButterKnife binding for PlannedActivity. It looks up the back button, title, indicator and pager
 * by id and stores them in the activity's fields. A back click is sent to onViewClicked, and
 * unbind clears the fields and the listener.
 */
package com.zallero.insurance.activity.target;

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

public class PlannedActivity_ViewBinding implements Unbinder {
  private PlannedActivity target;

  private View backView;

  @UiThread
  public PlannedActivity_ViewBinding(PlannedActivity target) {
    // The activity's decor view is the search root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlannedActivity_ViewBinding(final PlannedActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is both a bound field and a click target. It is found once as a plain View, cast to
    // ImageView for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlannedActivity target = this.target;
    // A second unbind throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.viewpager = null;

    // Clearing the listener removes the back button's reference to the activity held by the
    // anonymous click listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
