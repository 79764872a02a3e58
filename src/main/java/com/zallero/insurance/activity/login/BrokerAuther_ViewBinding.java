/*
 * Connects BrokerAuther's annotated fields, including the practice code field, to views in its
 * layout and sends taps on tv_next, iv_left and tv_next2 to onViewClicked. The constructor looks
 * up each view by id under the given root and fails if a required view is absent or has the wrong
 * type. The three clickable views are kept in fields so unbind can remove their listeners. unbind
 * nulls every bound field and can run only once.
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

public class BrokerAuther_ViewBinding implements Unbinder {
  private BrokerAuther target;

  private View nextView;

  private View leftView;

  private View next2View;

  @UiThread
  public BrokerAuther_ViewBinding(BrokerAuther target) {
        // With no root given, the window decor view is searched, so the content view must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

  @UiThread
  public BrokerAuther_ViewBinding(final BrokerAuther target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the type does
    // not match, and the description string names the field in that message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etZycode = Utils.findRequiredViewAsType(source, R.id.et_zycode, "field 'etZycode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    // Debounced listeners ignore taps that arrive before the main thread has run the posted
    // re-enable, which filters near-simultaneous double taps on tv_next.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next2, "field 'tvNext2' and method 'onViewClicked'");
    target.tvNext2 = Utils.castView(view, R.id.tv_next2, "field 'tvNext2'", TextView.class);
    next2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerAuther target = this.target;
    // A second unbind throws. Nulling target before clearing the fields is what makes that check
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdcard = null;
    target.etZycode = null;
    target.tvNext = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvNext2 = null;

    // Clearing the listeners releases the anonymous classes' references to the activity.
    nextView.setOnClickListener(null);
    nextView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    next2View.setOnClickListener(null);
    next2View = null;
  }
}
