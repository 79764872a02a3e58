/*
 * Binds a ResetPwd screen's back, title, edit, phone, password, code, next, send-code and two
 * switch views to its fields, and sends clicks on back, next and both switches to its
 * onViewClicked. Unlike the ResetPwdLoginActivity binding, the send-code view gets no click
 * listener here. unbind clears all ten fields and detaches the four listeners, and it may be
 * called only once.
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

public class ResetPwd_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private ResetPwd target;

  /**
   * The four kept views are exactly the ones given listeners, so unbind can clear them.
   */
  private View view2131297048;

  private View view2131298910;

  private View view2131297198;

  private View view2131297199;

  @UiThread
  public ResetPwd_ViewBinding(ResetPwd target) {
    // Searches the window's decor view, so the target's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwd_ViewBinding(final ResetPwd target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etVerifCode = Utils.findRequiredViewAsType(source, R.id.et_verifcode, "field 'etVerifCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131298910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view is only looked up and cast; clicks on it are not routed to onViewClicked.
    target.tvSendVeriCode = Utils.findRequiredViewAsType(source, R.id.tv_send_verifcode, "field 'tvSendVeriCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A second switch view, separate from iv_switch, shares the same handler, so onViewClicked has
    // to tell the two apart by id.
    view = Utils.findRequiredView(source, R.id.iv_switchs, "field 'ivSwitchs' and method 'onViewClicked'");
    target.ivSwitchs = Utils.castView(view, R.id.iv_switchs, "field 'ivSwitchs'", ImageView.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwd target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.tvPhone = null;
    target.etPwd = null;
    target.etVerifCode = null;
    target.tvNext = null;
    target.tvSendVeriCode = null;
    target.ivSwitch = null;
    target.ivSwitchs = null;

    // Detaching the listeners drops the anonymous listeners' references to the target.
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131298910.setOnClickListener(null);
    view2131298910 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
  }
}
