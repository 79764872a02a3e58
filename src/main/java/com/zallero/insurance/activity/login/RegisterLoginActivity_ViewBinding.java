/*
 * Binds RegisterLoginActivity's annotated fields to views found under a source view and routes six
 * tappable views to the activity's onViewClicked. The constructor looks up each id as a required
 * view and casts it to the field's type. For each tappable view it installs a debouncing click
 * listener and keeps the view in a field so unbind can detach it. unbind clears every bound field
 * and listener and may run only once; a second call throws.
 */
package com.zallero.insurance.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class RegisterLoginActivity_ViewBinding implements Unbinder {
  private RegisterLoginActivity target;

  private View backView;
  private View sendCodeView;
  private View nextView;
  private View xieyiView;
  private View switchView;
  private View yinsiView;

  @UiThread
  public RegisterLoginActivity_ViewBinding(RegisterLoginActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterLoginActivity_ViewBinding(final RegisterLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_verifcode, "field 'tv_send_verifcode' and method 'onViewClicked'");
    target.tv_send_verifcode = Utils.castView(view, R.id.tv_send_verifcode, "field 'tv_send_verifcode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are only located and cast; no listener is set and no view field
    // is kept for them.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etVerifCode = Utils.findRequiredViewAsType(source, R.id.et_verifcode, "field 'etVerifCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieYi' and method 'onViewClicked'");
    target.tvXieYi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieYi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobile = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mobile'", EditText.class);
    target.chonsent_box = Utils.findRequiredViewAsType(source, R.id.chonsent_box, "field 'chonsent_box'", CheckBox.class);
    // tv_yinsi has no field, only a click listener, so its view is kept only so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    yinsiView = view;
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
    RegisterLoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_send_verifcode = null;
    target.etPwd = null;
    target.etVerifCode = null;
    target.tvNext = null;
    target.tvXieYi = null;
    target.ivSwitch = null;
    target.mobile = null;
    target.chonsent_box = null;

    // Removes each listener, since the anonymous listeners hold a reference to the activity
    // through target.
    backView.setOnClickListener(null);
    backView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
