/*
 * Connects LoginActivity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each view by id, failing with a descriptive message if a required view is
 * missing or has the wrong type. It attaches debouncing click listeners that all forward to
 * onViewClicked, and keeps its own references to the clickable views so unbind can detach their
 * listeners. unbind then nulls the activity's fields and can run only once.
 */
package com.zallero.insurance.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;
import com.zallero.insurance.widget.EditTextWithDelete;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewSendVerifcode;

  private View viewBack;

  private View viewPassLogin;

  private View viewRegister;

  private View viewSubmit;

  private View viewLoginWx;

  private View viewXieyi;

  private View viewYinsi;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is not in the layout;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_send_verifcode, "field 'tvSendVerifcode' and method 'onViewClicked'");
    target.tvSendVerifcode = Utils.castView(view, R.id.tv_send_verifcode, "field 'tvSendVerifcode'", TextView.class);
    // Kept so unbind can remove this listener; each clickable view below follows the same pattern.
    viewSendVerifcode = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // phone and pass have no click handler, so each is found and type-checked in one call and no
    // separate view reference is kept.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditTextWithDelete.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.passLogin, "field 'passLogin' and method 'onViewClicked'");
    target.passLogin = Utils.castView(view, R.id.passLogin, "field 'passLogin'", TextView.class);
    viewPassLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.submit, "field 'tvNext'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "field 'tvLoginWx' and method 'onViewClicked'");
    target.tvLoginWx = Utils.castView(view, R.id.tv_login_wx, "field 'tvLoginWx'", TextView.class);
    viewLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onViewClicked'");
    target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    viewXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tv_yinsi' and method 'onViewClicked'");
    target.tv_yinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tv_yinsi'", TextView.class);
    viewYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // scrollView and chonsent_box are also bound without listeners; the consent box is only read
    // in onViewClicked.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.chonsent_box = Utils.findRequiredViewAsType(source, R.id.chonsent_box, "field 'chonsent_box'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.tvSendVerifcode = null;
    target.back = null;
    target.phone = null;
    target.pass = null;
    target.passLogin = null;
    target.register = null;
    target.tvNext = null;
    target.tvLoginWx = null;
    target.tv_xieyi = null;
    target.tv_yinsi = null;
    target.scrollView = null;
    target.chonsent_box = null;

    // Removing each listener releases the anonymous listener that captured target; the view
    // references are then cleared.
    viewSendVerifcode.setOnClickListener(null);
    viewSendVerifcode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPassLogin.setOnClickListener(null);
    viewPassLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLoginWx.setOnClickListener(null);
    viewLoginWx = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
    viewYinsi.setOnClickListener(null);
    viewYinsi = null;
  }
}
