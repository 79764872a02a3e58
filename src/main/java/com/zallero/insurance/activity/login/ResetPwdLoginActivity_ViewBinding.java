/*
 * Connects ResetPwdLoginActivity's annotated fields to the views in its layout and routes clicks
 * on next, send-code, password switch and back to its onViewClicked. The constructor looks up each
 * view, failing if a required one is missing or has the wrong type, and keeps each clickable view
 * in a field. unbind later nulls the activity's view fields and removes those click listeners.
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

/**
 * Holds the activity until unbind; a null target marks the bindings as cleared.
 */
public class ResetPwdLoginActivity_ViewBinding implements Unbinder {
  private ResetPwdLoginActivity target;

  /**
   * The four View fields keep the views that received listeners, so unbind can detach them.
   */
  private View view2131298910;

  private View view2131299000;

  private View view2131297198;

  private View view2131297048;

  @UiThread
  public ResetPwdLoginActivity_ViewBinding(ResetPwdLoginActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdLoginActivity_ViewBinding(final ResetPwdLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and its
    // message names the quoted field.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etVerifCode = Utils.findRequiredViewAsType(source, R.id.et_verifcode, "field 'etVerifCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131298910 = view;
    // DebouncingOnClickListener drops clicks that come too close together, and every listener
    // forwards to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_verifcode, "field 'tvSendVeriCode' and method 'onViewClicked'");
    target.tvSendVeriCode = Utils.castView(view, R.id.tv_send_verifcode, "field 'tvSendVeriCode'", TextView.class);
    view2131299000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_back, "field 'ivLeft'", ImageView.class);
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdLoginActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etPwd = null;
    target.etVerifCode = null;
    target.tvNext = null;
    target.tvSendVeriCode = null;
    target.ivSwitch = null;
    target.ivLeft = null;
    target.title = null;

    // Removing the listeners means the views no longer refer back to the activity.
    view2131298910.setOnClickListener(null);
    view2131298910 = null;
    view2131299000.setOnClickListener(null);
    view2131299000 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
  }
}
