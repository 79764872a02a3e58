/*
 * Connects the activity's annotated fields and its click handler to the views in its layout. The
 * constructor looks up each id in the source view and fails fast when one is missing or has the
 * wrong type. It stores each view in the activity's field and wires the four clickable views to
 * onViewClicked through debouncing listeners. It also keeps its own references to those four
 * views, so unbind can detach their listeners after clearing every field it set in the activity.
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

public class InternetInsurDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect that the bindings
   * were already cleared.
   */
  private InternetInsurDetailActivity target;

  /**
   * The four view fields keep the clickable views, so unbind can remove their listeners after the
   * activity's own fields have been set to null.
   */
  private View viewTvCopy;

  private View viewIvBack;

  private View viewRlCall;

  private View viewRlShare;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content view can
   * be found.
   */
  @UiThread
  public InternetInsurDetailActivity_ViewBinding(InternetInsurDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetInsurDetailActivity_ViewBinding(final InternetInsurDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description, which names the
    // field and the method, goes into the message. castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one step with findRequiredViewAsType.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.titbar = Utils.findRequiredViewAsType(source, R.id.titbar, "field 'titbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInsurNumber = Utils.findRequiredViewAsType(source, R.id.tv_insur_number, "field 'tvInsurNumber'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rl_phone_bbr = Utils.findRequiredViewAsType(source, R.id.rl_phone_bbr, "field 'rl_phone_bbr'", RelativeLayout.class);
    target.tvTouBaoRen = Utils.findRequiredViewAsType(source, R.id.tv_touBaoRen, "field 'tvTouBaoRen'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBeiBaoRen = Utils.findRequiredViewAsType(source, R.id.tv_beiBaoRen, "field 'tvBeiBaoRen'", TextView.class);
    target.tvIdcardBbr = Utils.findRequiredViewAsType(source, R.id.tv_idcard_bbr, "field 'tvIdcardBbr'", TextView.class);
    target.tvPhoneBbr = Utils.findRequiredViewAsType(source, R.id.tv_phone_bbr, "field 'tvPhoneBbr'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    target.tvZjbz = Utils.findRequiredViewAsType(source, R.id.tv_zjbz, "field 'tvZjbz'", TextView.class);
    target.tvQzbz = Utils.findRequiredViewAsType(source, R.id.tv_qzbz, "field 'tvQzbz'", TextView.class);
    target.tvBe = Utils.findRequiredViewAsType(source, R.id.tv_be, "field 'tvBe'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // Same pattern as iv_back: the view is kept in viewRlShare so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    // rl_call is handled the same way, with viewRlCall as its saved reference.
    view = Utils.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onViewClicked'");
    target.rlCall = Utils.castView(view, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
    viewRlCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlScreenShot = Utils.findRequiredViewAsType(source, R.id.rl_screenShot, "field 'rlScreenShot'", LinearLayout.class);
    // tv_copy is the fourth clickable view, kept in viewTvCopy.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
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
    InternetInsurDetailActivity target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before touching any field marks the binding as cleared.
    this.target = null;

    // Every field the constructor assigned is set back to null in the activity, which drops its
    // references to the views.
    target.ivBack = null;
    target.tvTitleBar = null;
    target.titbar = null;
    target.tvTitle = null;
    target.tvInsurNumber = null;
    target.ivState = null;
    target.rlTop = null;
    target.rl_phone_bbr = null;
    target.tvTouBaoRen = null;
    target.tvIdcard = null;
    target.tvPhone = null;
    target.tvBeiBaoRen = null;
    target.tvIdcardBbr = null;
    target.tvPhoneBbr = null;
    target.tvCompanyName = null;
    target.tvMoney = null;
    target.tvBuyTime = null;
    target.tvStartTime = null;
    target.tvStopTime = null;
    target.tvZjbz = null;
    target.tvQzbz = null;
    target.tvBe = null;
    target.tvNext = null;
    target.rlShare = null;
    target.tvCustomer = null;
    target.rlCall = null;
    target.rlScreenShot = null;
    target.tvCopy = null;

    // Listeners are detached through the saved views, because the activity fields were set to null
    // just above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewRlCall.setOnClickListener(null);
    viewRlCall = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}
