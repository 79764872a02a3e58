/*
 * Connects BindPhone's annotated fields to views in its layout and sends taps on iv_back, tv_next
 * and tv_send_verifcode to onViewClicked. Each required view is looked up by id under the given
 * root, and a missing or wrongly typed view fails at bind time. The clickable views are kept in
 * fields so unbind can remove their listeners, and unbind can run only once.
 */
package com.zallero.insurance.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class BindPhone_ViewBinding implements Unbinder {
  private BindPhone target;

  private View backView;

  private View nextView;

  private View sendCodeView;

  @UiThread
  public BindPhone_ViewBinding(BindPhone target) {
        // The decor view is searched, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

  @UiThread
  public BindPhone_ViewBinding(final BindPhone target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener filters near-simultaneous repeat taps before they reach
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerifCode = Utils.findRequiredViewAsType(source, R.id.et_verifcode, "field 'etVerifCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_send_verifcode is stored both in the activity field and in sendCodeView, because the
    // countdown in BindPhone disables and relabels it through the field.
    view = Utils.findRequiredView(source, R.id.tv_send_verifcode, "field 'tvSendVeriCode' and method 'onViewClicked'");
    target.tvSendVeriCode = Utils.castView(view, R.id.tv_send_verifcode, "field 'tvSendVeriCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhone target = this.target;
    // A second call throws. Nulling target first is what makes the check catch it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etPhone = null;
    target.etVerifCode = null;
    target.tvNext = null;
    target.tvSendVeriCode = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
