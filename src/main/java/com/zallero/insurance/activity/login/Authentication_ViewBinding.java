/*
 * Connects Authentication's annotated fields to views in its layout and sends taps on tv_next,
 * iv_left and tv_next2 to onViewClicked. The constructor looks up each view by id under the given
 * root and fails if a required view is absent or has the wrong type. The three clickable views are
 * kept in fields so unbind can remove their listeners. unbind nulls the activity's view fields and
 * can run only once per binding.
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

public class Authentication_ViewBinding implements Unbinder {
  private Authentication target;

  private View nextView;

  private View leftView;

  private View next2View;

  @UiThread
  public Authentication_ViewBinding(Authentication target) {
        // With no root given, the activity's window decor view is searched, so the content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

  @UiThread
  public Authentication_ViewBinding(final Authentication target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is not found or the cast
    // fails. The description string names the field in that message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    // The debouncing listener ignores further taps until a re-enable posted to the main thread has
    // run, which filters out near-simultaneous double taps. Each listener calls the single
    // onViewClicked, which tells the views apart by id.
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
    Authentication target = this.target;
    // A second unbind throws instead of passing silently. Nulling target first is what makes the
    // check catch it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdcard = null;
    target.tvNext = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvNext2 = null;

    // Clearing the listeners drops the anonymous classes' references to the activity, and nulling
    // the fields drops the binding's own references to the views.
    nextView.setOnClickListener(null);
    nextView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    next2View.setOnClickListener(null);
    next2View = null;
  }
}
