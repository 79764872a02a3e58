/*
 * Connects InsurDetailActivity to its layout. The constructor looks up each view by id and stores
 * it in the matching activity field, and it gives five of them a debouncing listener that forwards
 * to onViewClicked. Each clickable view is also kept in a field of its own, so that unbind can
 * detach its listener after clearing the activity's fields. unbind may run only once per binding.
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

import com.zallero.insurance.R;

public class InsurDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private InsurDetailActivity target;

  /**
   * Keeps the tv_copy view, which has a listener but no activity field, so that unbind can detach
   * it.
   */
  private View view2131297048;

  /**
   * Keeps the rl_call view so that unbind can detach its listener.
   */
  private View view2131298178;

  /**
   * Keeps the rl_share view so that unbind can detach its listener.
   */
  private View view2131298249;

  /**
   * Keeps the tv_right view so that unbind can detach its listener.
   */
  private View view2131298735;

  /**
   * Keeps the iv_back view so that unbind can detach its listener.
   */
  private View view2131298981;

  /**
   * Uses the activity window's decor view as the root for every lookup, so any id in the content
   * layout can be found.
   */
  @UiThread
  public InsurDetailActivity_ViewBinding(InsurDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an id missing from the layout, or a view of the wrong type, stops
   * binding with an exception whose text names the field or method.
   */
  @UiThread
  public InsurDetailActivity_ViewBinding(final InsurDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131298981 = view;
    // Clicks go through DebouncingOnClickListener, which drops a click that arrives before the
    // previous one has been handled, then passes the clicked view to onViewClicked so the activity
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single step.
    target.tvTitle_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitle_bar'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.rlScreenShot = Utils.findRequiredViewAsType(source, R.id.rl_screenShot, "field 'rlScreenShot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    view2131298249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onViewClicked'");
    target.rlCall = Utils.castView(view, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
    view2131298178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titbar = Utils.findRequiredViewAsType(source, R.id.titbar, "field 'titbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInsurNumber = Utils.findRequiredViewAsType(source, R.id.tv_insur_number, "field 'tvInsurNumber'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTouBaoRen = Utils.findRequiredViewAsType(source, R.id.tv_touBaoRen, "field 'tvTouBaoRen'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBeiBaoRen = Utils.findRequiredViewAsType(source, R.id.tv_beiBaoRen, "field 'tvBeiBaoRen'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvShouYiRen = Utils.findRequiredViewAsType(source, R.id.tv_shouYiRen, "field 'tvShouYiRen'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvTell = Utils.findRequiredViewAsType(source, R.id.tv_tell, "field 'tvTell'", TextView.class);
    target.tv_tbrIDcard = Utils.findRequiredViewAsType(source, R.id.tv_tbrIDcard, "field 'tv_tbrIDcard'", TextView.class);
    target.tv_jfdate = Utils.findRequiredViewAsType(source, R.id.tv_jfdate, "field 'tv_jfdate'", TextView.class);
    target.tv_baofei = Utils.findRequiredViewAsType(source, R.id.tv_baofei, "field 'tv_baofei'", TextView.class);
    target.tv_baoe = Utils.findRequiredViewAsType(source, R.id.tv_baoe, "field 'tv_baoe'", TextView.class);
    target.tv_tbdate = Utils.findRequiredViewAsType(source, R.id.tv_tbdate, "field 'tv_tbdate'", TextView.class);
    target.tv_cbdate = Utils.findRequiredViewAsType(source, R.id.tv_cbdate, "field 'tv_cbdate'", TextView.class);
    target.tv_sxdate = Utils.findRequiredViewAsType(source, R.id.tv_sxdate, "field 'tv_sxdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131298735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_copy is looked up only to receive the click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view2131297048 = view;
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
    // The target is cleared first, so a second call throws IllegalStateException instead of
    // touching the views again.
    InsurDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.ivBack = null;
    target.tvTitle_bar = null;
    target.tvNext = null;
    target.tvCustomer = null;
    target.rlScreenShot = null;
    target.rlShare = null;
    target.rlCall = null;
    target.titbar = null;
    target.tvTitle = null;
    target.tvInsurNumber = null;
    target.ivState = null;
    target.rlTop = null;
    target.tvTouBaoRen = null;
    target.tvPhone = null;
    target.tvBeiBaoRen = null;
    target.tvIdcard = null;
    target.tvShouYiRen = null;
    target.tvStartTime = null;
    target.tvTell = null;
    target.tv_tbrIDcard = null;
    target.tv_jfdate = null;
    target.tv_baofei = null;
    target.tv_baoe = null;
    target.tv_tbdate = null;
    target.tv_cbdate = null;
    target.tv_sxdate = null;
    target.tv_right = null;

    // Each listener is removed before its holder field is cleared, so the views no longer call
    // back into the activity.
    view2131298981.setOnClickListener(null);
    view2131298981 = null;
    view2131298249.setOnClickListener(null);
    view2131298249 = null;
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131298735.setOnClickListener(null);
    view2131298735 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
  }
}
