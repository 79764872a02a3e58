/*
 * Connects AccountActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view under the source view, which defaults to the window's decor view, and
 * casts it into the target's field. It gives the five clickable views a debouncing listener that
 * forwards to onViewClicked. Those views are kept in fields so that unbind can detach their
 * listeners, clear the target's references and mark the binding as spent.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Each clickable view is held here, not just in the target, so unbind can clear its listener
   * even when the target has no field for it, as with rl_cancel.
   */
  private View viewIvBack;

  private View viewRlResetPwd;

  private View viewRlResetPhone;

  private View viewRlBind;

  private View viewRlCancel;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, so layout edits must keep every id used here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_bind_arrow = Utils.findRequiredViewAsType(source, R.id.iv_bind_arrow, "field 'iv_bind_arrow'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_status, "field 'tvBindStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reset_pwd, "field 'rlResetPwd' and method 'onViewClicked'");
    target.rlResetPwd = Utils.castView(view, R.id.rl_reset_pwd, "field 'rlResetPwd'", RelativeLayout.class);
    viewRlResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reset_phone, "field 'rlResetPhone' and method 'onViewClicked'");
    target.rlResetPhone = Utils.castView(view, R.id.rl_reset_phone, "field 'rlResetPhone'", RelativeLayout.class);
    viewRlResetPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind, "field 'rlBind' and method 'onViewClicked'");
    target.rlBind = Utils.castView(view, R.id.rl_bind, "field 'rlBind'", RelativeLayout.class);
    viewRlBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onViewClicked'");
    viewRlCancel = view;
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
    AccountActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first and listeners removed afterwards; after unbind, clicks no longer
    // reach the activity.
    target.ivBack = null;
    target.iv_bind_arrow = null;
    target.tvTitle = null;
    target.tvBindStatus = null;
    target.rlResetPwd = null;
    target.rlResetPhone = null;
    target.rlBind = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlResetPwd.setOnClickListener(null);
    viewRlResetPwd = null;
    viewRlResetPhone.setOnClickListener(null);
    viewRlResetPhone = null;
    viewRlBind.setOnClickListener(null);
    viewRlBind = null;
    viewRlCancel.setOnClickListener(null);
    viewRlCancel = null;
  }
}
