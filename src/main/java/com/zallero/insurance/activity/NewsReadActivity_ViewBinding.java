/*
 * Connects the news-read screen's back icon, title, list, edit text and refresh layout to the
 * activity's fields and sends back-icon clicks to onViewClicked. unbind clears those fields and
 * the listener, and throws if called a second time.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

/**
 * 头条阅读
 */
public class NewsReadActivity_ViewBinding implements Unbinder {
  private NewsReadActivity target;

  /**
   * Kept apart from target.ivBack so the listener can be removed after that field is nulled.
   */
  private View ivBackView;

  @UiThread
  public NewsReadActivity_ViewBinding(NewsReadActivity target) {
    // Uses the decor view as root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsReadActivity_ViewBinding(final NewsReadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a rapid second tap on the back icon is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // A missing view or one of another type throws IllegalStateException naming
    // mSwipeRefreshLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsReadActivity target = this.target;
    // Clearing target before nulling fields makes a second call throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.tvEdit = null;
    target.mSwipeRefreshLayout = null;

    // The listener holds target, so it is removed to let the activity be released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
