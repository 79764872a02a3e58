/*
 * Finds ContactSingleActivity's back icon, title, add text, right icon and search box by id. The
 * back icon and the add text get debounced click listeners that both call onViewClicked. unbind
 * nulls the five fields and detaches those two listeners, and it throws if it is run twice.
 */
package com.zallero.insurance.activity.customer;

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
 * Wires ContactSingleActivity's fields and click handlers by id.
 * Every listener forwards to the annotated method, which dispatches on the view id.
 */
public class ContactSingleActivity_ViewBinding implements Unbinder {
  private ContactSingleActivity target;

  private View viewIvLeft;

  private View viewTvAdd;

  @UiThread
  public ContactSingleActivity_ViewBinding(ContactSingleActivity target) {
    // The decor view makes the whole activity layout the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSingleActivity_ViewBinding(final ContactSingleActivity target, View source) {
    this.target = target;

    View view;
    // A missing iv_left throws IllegalStateException at bind time, with the field and method named
    // in the message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    // tv_add is the second clickable view, and it shares the back icon's handler.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The search box must be an EditText, or this lookup throws.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSingleActivity target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.tvAdd = null;
    target.ivRight = null;
    target.et_search = null;

    // Removing the listeners releases the activity that the anonymous listeners capture.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
