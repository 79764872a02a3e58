/*
 * Connects AddBankInfoActivity's twelve annotated view fields to views in its layout and routes
 * clicks on five of them to onViewClicked. Each clickable view is looked up once, cast to its
 * field's type, and kept in a field here. It also gets a debouncing listener that forwards the
 * click to the activity. unbind reverses all of this: it nulls the activity's fields, detaches and
 * drops the five listeners, and throws IllegalStateException if called a second time.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class AddBankInfoActivity_ViewBinding implements Unbinder {
  private AddBankInfoActivity target;

  /**
   * These keep the clickable views so unbind can remove their listeners after the activity's own
   * fields have been nulled.
   */
  private View ivLeftView;
  private View tvNameView;
  private View tvSaveView;
  private View tvDeleteView;
  private View tvSaveEditView;

  @UiThread
  public AddBankInfoActivity_ViewBinding(AddBankInfoActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankInfoActivity_ViewBinding(final AddBankInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. castView checks the type separately, so the
    // same View reference can be kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts to the
    // main thread has run. A rapid second tap on save or delete is dropped instead of sending a
    // second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_edit, "field 'tvSaveEdit' and method 'onViewClicked'");
    target.tvSaveEdit = Utils.castView(view, R.id.tv_save_edit, "field 'tvSaveEdit'", TextView.class);
    tvSaveEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvClose = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.etBankNumber = null;
    target.tvName = null;
    target.tvSave = null;
    target.tvDelete = null;
    target.tvSaveEdit = null;
    target.llEdit = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSaveEditView.setOnClickListener(null);
    tvSaveEditView = null;
  }
}
