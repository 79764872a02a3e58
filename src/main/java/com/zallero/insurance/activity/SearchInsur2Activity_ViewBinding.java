/*
 * Connects SearchInsur2Activity's bound fields and click handler to the views in its layout, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one finds each required view by id, assigns it to the activity, and routes clicks
 * on back and search to onViewClicked. unbind nulls those fields and removes the listeners, and it
 * may run only once.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class SearchInsur2Activity_ViewBinding implements Unbinder {
  private SearchInsur2Activity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewBack;

  private View viewSearch;

  @UiThread
  public SearchInsur2Activity_ViewBinding(SearchInsur2Activity target) {
    // Looks in the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchInsur2Activity_ViewBinding(final SearchInsur2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSear = Utils.findRequiredViewAsType(source, R.id.iv_sear, "field 'ivSear'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInsur2Activity target = this.target;
    // A second call throws, as the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivBack = null;
    target.ivSear = null;
    target.etContent = null;
    target.tvSearch = null;

    // Listeners are removed so the views no longer call into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
