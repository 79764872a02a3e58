/*
 * Finds the views of CustomPosterInfosActivity's layout and stores them in its fields. It also
 * sets click listeners, and unbind undoes both. Views are looked up under source, which by default
 * is the window's decor view, so the activity's layout must already be set before binding. The
 * back arrow and the rows rl_company and rl_person get debounced listeners that call
 * target.onViewClicked. Those three views are kept in fields of their own so unbind can detach the
 * listeners. After unbind has cleared target, calling it again throws.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.zallero.insurance.R;

/**
 * Wires CustomPosterInfosActivity's fields and click handlers by id.
 * Every listener forwards to the annotated method, which dispatches on the view id.
 */
public class CustomPosterInfosActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to detect a second unbind.
   */
  private CustomPosterInfosActivity target;

  /**
   * The views below hold a click listener; unbind needs them to detach it after target's fields
   * are already cleared.
   */
  private View viewIvBack;

  private View viewRlCompany;

  private View viewRlPerson;

  @UiThread
  public CustomPosterInfosActivity_ViewBinding(CustomPosterInfosActivity target) {
    // Searches the whole window for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomPosterInfosActivity_ViewBinding(final CustomPosterInfosActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sv_company = Utils.findRequiredViewAsType(source, R.id.sv_company, "field 'sv_company'", SwitchView.class);
    target.sv_mobile = Utils.findRequiredViewAsType(source, R.id.sv_mobile, "field 'sv_mobile'", SwitchView.class);
    target.sv_qrcode = Utils.findRequiredViewAsType(source, R.id.sv_qrcode, "field 'sv_qrcode'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rl_company' and method 'onViewClicked'");
    target.rl_company = Utils.castView(view, R.id.rl_company, "field 'rl_company'", RelativeLayout.class);
    viewRlCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_infos = Utils.findRequiredViewAsType(source, R.id.ll_infos, "field 'll_infos'", LinearLayout.class);
    target.sv_all = Utils.findRequiredViewAsType(source, R.id.sv_all, "field 'sv_all'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.rl_person, "field 'rl_person' and method 'onViewClicked'");
    target.rl_person = Utils.castView(view, R.id.rl_person, "field 'rl_person'", RelativeLayout.class);
    viewRlPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the target's fields can still be cleared after this.target is set to
    // null.
    CustomPosterInfosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.sv_company = null;
    target.sv_mobile = null;
    target.sv_qrcode = null;
    target.rl_company = null;
    target.ll_infos = null;
    target.sv_all = null;
    target.rl_person = null;
    target.tv_company_name = null;

    // Each anonymous listener captures target, so a view that outlives the binding would otherwise
    // keep the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlCompany.setOnClickListener(null);
    viewRlCompany = null;
    viewRlPerson.setOnClickListener(null);
    viewRlPerson = null;
  }
}
