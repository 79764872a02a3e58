/*
 * Connects SendDynamicActivity's annotated fields to views in its layout, and routes clicks on the
 * back, publish and category views to onViewClicked. Each lookup fails at once if a required view
 * is missing or has the wrong type. unbind undoes every field assignment and listener, so the
 * activity no longer holds these views.
 */
package com.zallero.insurance.activity.eva;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class SendDynamicActivity_ViewBinding implements Unbinder {
  private SendDynamicActivity activity;

  private View backView;

  private View editView;

  private View submitView;

  @UiThread
  public SendDynamicActivity_ViewBinding(SendDynamicActivity activity) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set when this constructor runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SendDynamicActivity_ViewBinding(final SendDynamicActivity activity, View source) {
    this.activity = activity;

    View view;
    // Clickable views are kept in fields so that unbind can detach their listeners; the
    // description text is used in the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a click that arrives right after another one until the main
    // thread re-enables clicks, which keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    activity.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    activity.set_value = Utils.findRequiredViewAsType(source, R.id.set_value, "field 'set_value'", TextView.class);
    activity.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    activity.contentLength = Utils.findRequiredViewAsType(source, R.id.contentLength, "field 'contentLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    activity.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", RelativeLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDynamicActivity activity = this.activity;
    // A second unbind throws instead of clearing twice; the activity field is nulled first to mark
    // the binding as used up.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.ivBack = null;
    activity.tvTitle = null;
    activity.tvEdit = null;
    activity.ivEdit = null;
    activity.set_value = null;
    activity.content = null;
    activity.contentLength = null;
    activity.tvSubmit = null;
    activity.recyclerView = null;

    // Listeners are removed from the views themselves, because the views can outlive the
    // activity's references to them.
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
