/*
 * Connects FindFragment2's bound fields and its quiz-image click to views in the inflated layout,
 * and clears them again on unbind. The constructor looks up each required view by id and checks
 * its type, storing the quiz view so unbind can remove its listener. unbind nulls the fields and
 * may run only once per binding.
 */
package com.zallero.insurance.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallero.insurance.R;

public class FindFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FindFragment2 target;

  private View imageQuizView;

  @UiThread
  public FindFragment2_ViewBinding(final FindFragment2 target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.headerRecy = Utils.findRequiredViewAsType(source, R.id.header_recy, "field 'headerRecy'", RecyclerView.class);
    target.tabRecycle = Utils.findRequiredViewAsType(source, R.id.tabRecycle, "field 'tabRecycle'", RecyclerView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'banner'", BGABanner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.booth = Utils.findRequiredViewAsType(source, R.id.booth, "field 'booth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_quiz, "method 'onViewClicked'");
    imageQuizView = view;
    // Butter Knife's debouncing listener ignores rapid repeated taps before calling onViewClicked.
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
    FindFragment2 target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headerRecy = null;
    target.tabRecycle = null;
    target.appBar = null;
    target.banner = null;
    target.refreshLayout = null;
    target.booth = null;

    // The listener is removed so the view no longer holds a reference to the fragment.
    imageQuizView.setOnClickListener(null);
    imageQuizView = null;
  }
}
