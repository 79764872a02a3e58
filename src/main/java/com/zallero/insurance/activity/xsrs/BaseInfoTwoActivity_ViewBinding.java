/*
 * Connects BaseInfoTwoActivity to its layout: it looks up each annotated view by id, assigns it to
 * the matching field, and sends clicks on the seven clickable views to onViewClicked. The
 * clickable views are also kept in their own fields so that unbind can detach their listeners
 * later. unbind clears every field it set, and it can run only once per binding.
 */
package com.zallero.insurance.activity.xsrs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class BaseInfoTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private BaseInfoTwoActivity target;
  /**
   * Held only so unbind can remove the click listeners; each is the same object as the matching
   * field in the activity.
   */
  private View ivLeftView;
  private View ivMmView;
  private View ivXueliView;
  private View tvNextView;
  private View tvMmView;
  private View tvXueliView;
  private View tvReturnView;

  /**
   * Searches the window's decor view, so every bound id must exist somewhere in the activity's
   * content.
   */
  @UiThread
  public BaseInfoTwoActivity_ViewBinding(BaseInfoTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoTwoActivity target = this.target;
    // A second call throws instead of clearing the listeners of views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.rlTitle = null;
    target.rlName = null;
    target.ivMm = null;
    target.ivXueli = null;
    target.rbYes = null;
    target.rbNo = null;
    target.mdrtYes = null;
    target.mdrtNo = null;
    target.tvNext = null;
    target.tvMm = null;
    target.tvXueli = null;
    target.tvReturn = null;
    target.tvRight = null;
    target.etHk = null;
    target.etAddress = null;
    target.etSchool = null;
    target.etNameJj = null;
    target.etPhoneJj = null;

    // Removing the listeners breaks their references to target, so the views no longer keep the
    // activity reachable through them.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivMmView.setOnClickListener(null);
    ivMmView = null;
    ivXueliView.setOnClickListener(null);
    ivXueliView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvMmView.setOnClickListener(null);
    tvMmView = null;
    tvXueliView.setOnClickListener(null);
    tvXueliView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
  }

  @UiThread
  public BaseInfoTwoActivity_ViewBinding(final BaseInfoTwoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap on "next" cannot start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for direct use only; no listener is attached to these views.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mm, "field 'ivMm' and method 'onViewClicked'");
    target.ivMm = Utils.castView(view, R.id.iv_mm, "field 'ivMm'", ImageView.class);
    ivMmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xueli, "field 'ivXueli' and method 'onViewClicked'");
    target.ivXueli = Utils.castView(view, R.id.iv_xueli, "field 'ivXueli'", ImageView.class);
    ivXueliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbtn_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbtn_no, "field 'rbNo'", RadioButton.class);
    target.mdrtYes = Utils.findRequiredViewAsType(source, R.id.mdrt_yes, "field 'mdrtYes'", RadioButton.class);
    target.mdrtNo = Utils.findRequiredViewAsType(source, R.id.mdrt_no, "field 'mdrtNo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mm, "field 'tvMm' and method 'onViewClicked'");
    target.tvMm = Utils.castView(view, R.id.tv_mm, "field 'tvMm'", TextView.class);
    tvMmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xueli, "field 'tvXueli' and method 'onViewClicked'");
    target.tvXueli = Utils.castView(view, R.id.tv_xueli, "field 'tvXueli'", TextView.class);
    tvXueliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The EditText fields are bound last, so an error in an earlier lookup stops the binding
    // before these are set.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etHk = Utils.findRequiredViewAsType(source, R.id.et_hk, "field 'etHk'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.etNameJj = Utils.findRequiredViewAsType(source, R.id.et_name_jj, "field 'etNameJj'", EditText.class);
    target.etPhoneJj = Utils.findRequiredViewAsType(source, R.id.et_phone_jj, "field 'etPhoneJj'", EditText.class);
  }
}
