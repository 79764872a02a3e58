/*
 * Binds CustomerInfoActivity's view fields to views found by id in its layout, and sends clicks on
 * the back icon and on each of the fourteen row layouts to target.onViewClicked. The constructor
 * looks up each view, casts it and stores it in the activity's fields. Views that take clicks are
 * also kept in the private fields here, so unbind can detach their listeners after the activity's
 * fields are cleared. unbind may run only once after construction: it nulls the activity fields
 * and the listener views, and a second call throws.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

/**
 * Implements Unbinder so the activity can release every view reference and click listener in one
 * call.
 */
public class CustomerInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CustomerInfoActivity target;

  /**
   * Each of these holds a view that received a click listener, kept apart from the activity's own
   * fields so unbind can still reach the view to remove its listener.
   */
  private View viewIvBack;

  private View viewRlHeadimage;

  private View viewRlName;

  private View viewRlWechatName;

  private View viewRlSex;

  private View viewRlAge;

  private View viewRlIncome;

  private View viewRlHeight;

  private View viewRlWeight;

  private View viewRlPhone;

  private View viewRlAddress;

  private View viewRlBankcard;

  private View viewRlRemarks;

  private View viewRlIdcard;

  private View viewRlEmail;

  @UiThread
  public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target) {
    // Searches from the window's decor view, so any view in the activity's content hierarchy can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerInfoActivity_ViewBinding(final CustomerInfoActivity target, View source) {
    // Each findRequiredView or findRequiredViewAsType call throws IllegalStateException with the
    // quoted field description if the id is missing, and castView throws if the view has another
    // class, so a layout that drops or retypes a view fails here at bind time.
    this.target = target;

    // Reused for every clickable view: it is found, cast into the activity field, remembered in a
    // listener field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener forwards a tap to doClick only when no other debounced click is
    // pending, so rapid repeated taps do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fifteen listeners call the same method with the clicked view, so telling the rows
        // apart is left to onViewClicked.
        target.onViewClicked(v);
      }
    });
    // Display-only views such as tvEdit get no listener, so they have no listener field to clear
    // in unbind.
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_headimage, "field 'rlHeadimage' and method 'onViewClicked'");
    target.rlHeadimage = Utils.castView(view, R.id.rl_headimage, "field 'rlHeadimage'", RelativeLayout.class);
    viewRlHeadimage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    viewRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tvWechatName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat_name, "field 'rlWechatName' and method 'onViewClicked'");
    target.rlWechatName = Utils.castView(view, R.id.rl_wechat_name, "field 'rlWechatName'", RelativeLayout.class);
    viewRlWechatName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_age, "field 'rlAge' and method 'onViewClicked'");
    target.rlAge = Utils.castView(view, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
    viewRlAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_income, "field 'rlIncome' and method 'onViewClicked'");
    target.rlIncome = Utils.castView(view, R.id.rl_income, "field 'rlIncome'", RelativeLayout.class);
    viewRlIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_height, "field 'rlHeight' and method 'onViewClicked'");
    target.rlHeight = Utils.castView(view, R.id.rl_height, "field 'rlHeight'", RelativeLayout.class);
    viewRlHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rlWeight' and method 'onViewClicked'");
    target.rlWeight = Utils.castView(view, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    viewRlWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    viewRlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bank-card row is bound here with its listener, while its text view tvBankCard is looked
    // up separately near the end from tv_bankcard.
    view = Utils.findRequiredView(source, R.id.rl_bankcard, "field 'rlBankcard' and method 'onViewClicked'");
    target.rlBankcard = Utils.castView(view, R.id.rl_bankcard, "field 'rlBankcard'", RelativeLayout.class);
    viewRlBankcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remarks, "field 'rlRemarks' and method 'onViewClicked'");
    target.rlRemarks = Utils.castView(view, R.id.rl_remarks, "field 'rlRemarks'", RelativeLayout.class);
    viewRlRemarks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_idcard, "field 'rlIdcard' and method 'onViewClicked'");
    target.rlIdcard = Utils.castView(view, R.id.rl_idcard, "field 'rlIdcard'", RelativeLayout.class);
    viewRlIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onViewClicked'");
    target.rlEmail = Utils.castView(view, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    viewRlEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two lookups are independent of the rows above, so their position in the constructor
    // does not affect the result.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'tvBankCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before the field is cleared, so the activity's view fields can
    // still be nulled below.
    CustomerInfoActivity target = this.target;
    // On a second call target is already null, so this throws before any listener field, by then
    // also null, is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views lets the view hierarchy be collected even if
    // the activity object is still reachable.
    target.ivBack = null;
    target.tvEdit = null;
    target.ivHeadimage = null;
    target.rlHeadimage = null;
    target.tvName = null;
    target.rlName = null;
    target.tvWechatName = null;
    target.rlWechatName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvAge = null;
    target.rlAge = null;
    target.tvIncome = null;
    target.rlIncome = null;
    target.tvHeight = null;
    target.rlHeight = null;
    target.tvWeight = null;
    target.rlWeight = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.rlBankcard = null;
    target.tvRemarks = null;
    target.rlRemarks = null;
    target.tvIdcard = null;
    target.rlIdcard = null;
    target.tvEmail = null;
    target.rlEmail = null;
    target.tvTitle = null;
    target.tvBankCard = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target; the listener field is then nulled as well.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlHeadimage.setOnClickListener(null);
    viewRlHeadimage = null;
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewRlWechatName.setOnClickListener(null);
    viewRlWechatName = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewRlAge.setOnClickListener(null);
    viewRlAge = null;
    viewRlIncome.setOnClickListener(null);
    viewRlIncome = null;
    viewRlHeight.setOnClickListener(null);
    viewRlHeight = null;
    viewRlWeight.setOnClickListener(null);
    viewRlWeight = null;
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlBankcard.setOnClickListener(null);
    viewRlBankcard = null;
    viewRlRemarks.setOnClickListener(null);
    viewRlRemarks = null;
    viewRlIdcard.setOnClickListener(null);
    viewRlIdcard = null;
    viewRlEmail.setOnClickListener(null);
    viewRlEmail = null;
  }
}
