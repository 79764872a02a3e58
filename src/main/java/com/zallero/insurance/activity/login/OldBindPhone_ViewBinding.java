/*
 * Binds OldBindPhone's views and click handlers, in the Butter Knife style, and later releases
 * them. The constructor finds each required view under the source view and stores it in a target
 * field. It sends clicks on the back, next and send-code views through a debouncing listener to
 * target.onViewClicked. unbind undoes both steps and can succeed only once per binding object.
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

public class OldBindPhone_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null to mark the binding as
   * cleared.
   */
  private OldBindPhone target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View backView;

  private View nextView;

  private View sendVerifCodeView;

  @UiThread
  public OldBindPhone_ViewBinding(OldBindPhone target) {
    // The window's decor view is the root, so lookups search the whole activity layout; the
    // content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldBindPhone_ViewBinding(final OldBindPhone target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // the method so the error message points at what failed to bind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // A DebouncingOnClickListener drops a click that arrives before an earlier one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.tv_send_verifcode, "field 'tvSendVeriCode' and method 'onViewClicked'");
    target.tvSendVeriCode = Utils.castView(view, R.id.tv_send_verifcode, "field 'tvSendVeriCode'", TextView.class);
    sendVerifCodeView = view;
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
    OldBindPhone target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etVerifCode = null;
    target.tvNext = null;
    target.tvSendVeriCode = null;

    // Removing the listeners drops the anonymous classes' references to the old target.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    sendVerifCodeView.setOnClickListener(null);
    sendVerifCodeView = null;
  }
}
