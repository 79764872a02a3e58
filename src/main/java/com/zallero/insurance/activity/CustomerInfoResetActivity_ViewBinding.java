/*
 * Binds CustomerInfoResetActivity's four view fields to its layout and sends clicks on the back
 * icon and the save button to onViewClicked. unbind undoes this once: it nulls the fields, removes
 * both listeners, and throws if called again.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class CustomerInfoResetActivity_ViewBinding implements Unbinder {
  private CustomerInfoResetActivity target;

  /**
   * Holds the two clickable views, so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View viewIvBack;

  private View viewBtnSave;

  @UiThread
  public CustomerInfoResetActivity_ViewBinding(CustomerInfoResetActivity target) {
    // Searches the whole window from its decor view, so each required id must exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerInfoResetActivity_ViewBinding(final CustomerInfoResetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Rapid repeated taps are debounced before they reach onViewClicked, which stops save from
    // sending its request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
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
    // Kept in a local so the fields can be nulled after this.target is cleared; a repeated call
    // finds null and throws.
    CustomerInfoResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.btnSave = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
