/*
 * Butter Knife binding for SearchHeadLinesActivity. The constructor finds each annotated view
 * under the given root, stores it in the activity's fields, and routes clicks on iv_back and
 * tv_search to onViewClicked through debouncing listeners. It keeps the activity and those two
 * clicked views so that unbind can later null the fields and detach the listeners. The
 * one-argument constructor uses the window's decor view as the root.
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

public class SearchHeadLinesActivity_ViewBinding implements Unbinder {
  private SearchHeadLinesActivity target;

  private View viewSource;

  private View viewSource1;

  @UiThread
  public SearchHeadLinesActivity_ViewBinding(SearchHeadLinesActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchHeadLinesActivity_ViewBinding(final SearchHeadLinesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewSource = view;
    // DebouncingOnClickListener ignores a click that arrives in rapid succession after one still
    // being handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSear = Utils.findRequiredViewAsType(source, R.id.iv_sear, "field 'ivSear'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSource1 = view;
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
    SearchHeadLinesActivity target = this.target;
    // A second unbind call throws here, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivBack = null;
    target.ivSear = null;
    target.etContent = null;
    target.tvSearch = null;

    // Detaching the listeners drops the references they hold to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
