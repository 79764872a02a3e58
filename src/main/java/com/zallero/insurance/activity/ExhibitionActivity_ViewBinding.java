/*
 * Connects ExhibitionActivity's view fields to the views in its layout and routes back-arrow taps
 * to onViewClicked. The constructor looks up each required id and stores the view in the
 * activity's field, and unbind later clears those fields and the listener. The fields must be
 * bound before bindView runs, or the setText and setLayoutManager calls there would see null
 * views.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class ExhibitionActivity_ViewBinding implements Unbinder {
  private ExhibitionActivity target;

  private View viewIvBack;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public ExhibitionActivity_ViewBinding(ExhibitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionActivity_ViewBinding(final ExhibitionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing. The view is kept in
    // viewIvBack so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops taps that arrive too close together, so a double tap on back
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewExhibition = Utils.findRequiredViewAsType(source, R.id.recyclerview_exhibition, "field 'recyclerviewExhibition'", RecyclerView.class);
    target.recyclerviewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerview_product, "field 'recyclerviewProduct'", RecyclerView.class);
  }

  /**
   * Can be called only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExhibitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a failure partway through still counts as
    // unbound.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerviewExhibition = null;
    target.recyclerviewProduct = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
