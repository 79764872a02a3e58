/*
 * Connects PersonInfoResetActivity to its layout. The constructor looks up the back view, title,
 * text field and save button by id, stores them in the activity's fields, and sends clicks on the
 * back view and save button to onViewClicked(View). unbind clears the fields and both listeners,
 * and throws if it is called a second time.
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

public class PersonInfoResetActivity_ViewBinding implements Unbinder {
  private PersonInfoResetActivity target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewBtnSave;

  @UiThread
  public PersonInfoResetActivity_ViewBinding(PersonInfoResetActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoResetActivity_ViewBinding(final PersonInfoResetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the message names the field and method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Back and save share one handler, which tells them apart by the id of the view passed in; the
    // debouncing drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The save button gets the same lookup and listener pattern as the back view.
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
    PersonInfoResetActivity target = this.target;
    // Unbinding twice throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.btnSave = null;

    // Clearing the listeners drops the anonymous classes that still hold the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
