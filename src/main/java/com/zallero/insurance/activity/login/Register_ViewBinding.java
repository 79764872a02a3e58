/*
 * Connects the Register screen's view fields to views found under a root view and routes clicks on
 * four of them to Register.onViewClicked. The constructor looks up each view by id, casts it and
 * stores it in the matching field on Register, and attaches a click listener wherever a method
 * binding exists. unbind() is the teardown counterpart: it clears the Register fields, detaches
 * the listeners and drops every held reference. A second unbind() on the same instance throws.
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

public class Register_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind(); the null check in unbind() relies on
   * this to detect a repeated call.
   */
  private Register target;

  /**
   * The clickable views are also kept here so unbind() can remove their listeners after the
   * Register fields have been cleared.
   */
  private View ivBackView;

  private View tvNextView;

  private View tvSendCodeView;

  private View ivSwitchView;

  @UiThread
  public Register_ViewBinding(Register target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register_ViewBinding(final Register target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string appears in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks, and all four clickable views feed the
    // same onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looks up and casts in one call, for views that only get a field and no click binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvVerifDesc = Utils.findRequiredViewAsType(source, R.id.tv_verif_desc, "field 'tvVerifDesc'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etVerifCode = Utils.findRequiredViewAsType(source, R.id.et_verifcode, "field 'etVerifCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXieYi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieYi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verifcode, "field 'tvSendVeriCode' and method 'onViewClicked'");
    target.tvSendVeriCode = Utils.castView(view, R.id.tv_send_verifcode, "field 'tvSendVeriCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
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
    Register target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind() fail at the check above
    // instead of clearing twice.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.tvVerifDesc = null;
    target.etPwd = null;
    target.etVerifCode = null;
    target.tvNext = null;
    target.tvXieYi = null;
    target.tvSendVeriCode = null;
    target.ivSwitch = null;

    // The anonymous listeners capture the Register instance, so removing them stops the views from
    // keeping that activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
  }
}
