/*
 * Connects CombinationProjectActivity's three view fields and its back-button handler to the views
 * of a layout. The back button is looked up once, stored in ivBack and given a debouncing listener
 * that calls onViewClicked. The title and the list are looked up by id and type. unbind clears the
 * fields and the listener, and throws if called twice.
 */
package com.zallero.insurance.activity.home;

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

public class CombinationProjectActivity_ViewBinding implements Unbinder {
  private CombinationProjectActivity target;

  private View viewIvBack;

  @UiThread
  public CombinationProjectActivity_ViewBinding(CombinationProjectActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CombinationProjectActivity_ViewBinding(final CombinationProjectActivity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the ivBack field and the click handler, which is why the message
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the iv_back view is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvCombinationProject = Utils.findRequiredViewAsType(source, R.id.rv_combination_project, "field 'rvCombinationProject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombinationProjectActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvCombinationProject = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
