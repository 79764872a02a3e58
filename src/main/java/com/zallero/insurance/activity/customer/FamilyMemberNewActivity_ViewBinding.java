/*
 * Connects FamilyMemberNewActivity's annotated fields to the views in its layout and routes their
 * clicks to onViewClicked. The constructor finds each view by id, casts it to the field's type and
 * assigns it. The four clickable views also get a debouncing listener that forwards to
 * onViewClicked, and they are kept in fields so unbind can detach those listeners. unbind clears
 * the target, every bound field and each listener, and it may be called only once.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class FamilyMemberNewActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; it is null once unbind has run.
   */
  private FamilyMemberNewActivity target;

  private View viewIvAddFm;

  private View viewTvBirthday;

  private View viewTvSex;

  private View viewTvSave;

  @UiThread
  public FamilyMemberNewActivity_ViewBinding(FamilyMemberNewActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyMemberNewActivity_ViewBinding(final FamilyMemberNewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException, whose message names
    // the field from this description.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    // Looked up as a plain View first, so the same reference can be cast for the field and also
    // kept for detaching its listener.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    viewTvSex = view;
    // The debouncing listener ignores repeated clicks that arrive before its re-enable, posted to
    // the main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMinzu = Utils.findRequiredViewAsType(source, R.id.iv_minzu, "field 'ivMinzu'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGuanxi = Utils.findRequiredViewAsType(source, R.id.tv_guanxi, "field 'tvGuanxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_fm, "field 'iv_add_fm' and method 'onViewClicked'");
    target.iv_add_fm = Utils.castView(view, R.id.iv_add_fm, "field 'iv_add_fm'", ImageView.class);
    viewIvAddFm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMemberNewActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenter = null;
    target.mToolBar = null;
    target.etName = null;
    target.etIdcard = null;
    target.rlName = null;
    target.tvSex = null;
    target.ivMinzu = null;
    target.etPhone = null;
    target.tvBirthday = null;
    target.tvSave = null;
    target.tvGuanxi = null;
    target.iv_add_fm = null;
    target.mRecyclerView = null;

    // Removing the listeners stops these views from holding listeners that reference the activity.
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvAddFm.setOnClickListener(null);
    viewIvAddFm = null;
  }
}
