/*
 * Fills ProductRecommendFragment's rvRecommend from the view with id rv_recommend under the given
 * root, throwing if it is missing or has the wrong type. unbind clears the field, and because
 * target is nulled first, a second unbind throws IllegalStateException.
 */
package com.zallero.insurance.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class ProductRecommendFragment_ViewBinding implements Unbinder {
  private ProductRecommendFragment target;

  @UiThread
  public ProductRecommendFragment_ViewBinding(ProductRecommendFragment target, View source) {
    this.target = target;

    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommend = null;
  }
}
