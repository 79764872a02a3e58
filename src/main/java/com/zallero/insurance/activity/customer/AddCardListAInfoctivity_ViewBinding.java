/*
 * Binds the views of AddCardListAInfoctivity by id and sends clicks on iv_left and tv_save to its
 * onViewClicked. The constructor looks up each required view under source, assigns the target's
 * fields and keeps the two clickable views so unbind can detach their listeners. unbind clears all
 * of these and works only once.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class AddCardListAInfoctivity_ViewBinding implements Unbinder {
  private AddCardListAInfoctivity target;

  private View ivLeftView;

  private View tvSaveView;

  @UiThread
  public AddCardListAInfoctivity_ViewBinding(AddCardListAInfoctivity target) {
    // Searches the window's decor view, so the content view must already be set; a missing id
    // makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardListAInfoctivity_ViewBinding(final AddCardListAInfoctivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a repeated click that arrives before the main thread
    // re-enables clicks, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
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
    AddCardListAInfoctivity target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.llList = null;
    target.tvSave = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
