/*
 * Binds the views of AddCustomerInfoActivity2's customer form to the activity's fields and
 * attaches click listeners to seven of them. The constructor does every lookup at once against a
 * root view, and unbind undoes it. Fields are filled in the order written, so a lookup that throws
 * part way leaves the earlier fields set. The stored view references exist only so unbind can
 * detach the same listeners later.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.EditText;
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
 * Wires AddCustomerInfoActivity2's fields and click handlers by id.
 * Every listener forwards to the annotated method, which dispatches on the view id.
 */
public class AddCustomerInfoActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private AddCustomerInfoActivity2 target;

  /**
   * A view reference is kept only for the seven clickable views, so unbind can detach their
   * listeners without new lookups.
   */
  private View viewIvLeft;

  private View viewTvNext;

  private View viewRlHeadimage;

  private View viewRlSex;

  private View viewRlAge;

  private View viewRlHeight;

  private View viewRlWeight;

  /**
   * Must run on the main thread, since it reads the window and sets listeners. The layout must
   * already be set, because every id is required.
   */
  @UiThread
  public AddCustomerInfoActivity2_ViewBinding(AddCustomerInfoActivity2 target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose subtree holds all the ids looked up below.
   */
  @UiThread
  public AddCustomerInfoActivity2_ViewBinding(final AddCustomerInfoActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method so that error points at the binding.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView throws when the view it finds is not an ImageView, naming 'ivLeft' in the message.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and all seven listeners call this same method.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the class check in one call. It is used for views
    // that get no listener.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The next button is bound the same way as the back icon: a field, a stored view and a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar image gets no listener; its enclosing row rlHeadimage is what receives taps.
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_headimage, "field 'rlHeadimage' and method 'onViewClicked'");
    target.rlHeadimage = Utils.castView(view, R.id.rl_headimage, "field 'rlHeadimage'", RelativeLayout.class);
    viewRlHeadimage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName is cast to EditText, as are the phone, WeChat name and income fields. If the layout
    // used a plain TextView for any of them, castView would throw.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tvWechatName'", EditText.class);
    target.rlWechatName = Utils.findRequiredViewAsType(source, R.id.rl_wechat_name, "field 'rlWechatName'", RelativeLayout.class);
    // Sex, age, height and weight values are TextViews. Their rows rlSex, rlAge, rlHeight and
    // rlWeight carry the listeners instead of the text views.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_age, "field 'rlAge' and method 'onViewClicked'");
    target.rlAge = Utils.castView(view, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
    viewRlAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", EditText.class);
    target.rlIncome = Utils.findRequiredViewAsType(source, R.id.rl_income, "field 'rlIncome'", RelativeLayout.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_height, "field 'rlHeight' and method 'onViewClicked'");
    target.rlHeight = Utils.castView(view, R.id.rl_height, "field 'rlHeight'", RelativeLayout.class);
    viewRlHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rlWeight' and method 'onViewClicked'");
    target.rlWeight = Utils.castView(view, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    viewRlWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Address, bank card, ID card and email each bind both an EditText and its row, but none of
    // those rows gets a listener.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvBankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'tvBankcard'", EditText.class);
    target.rlBankcard = Utils.findRequiredViewAsType(source, R.id.rl_bankcard, "field 'rlBankcard'", RelativeLayout.class);
    target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", EditText.class);
    target.rlIdcard = Utils.findRequiredViewAsType(source, R.id.rl_idcard, "field 'rlIdcard'", RelativeLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    // tvCount is the last lookup. Once it succeeds, every activity field referenced in this
    // constructor is non-null.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    AddCustomerInfoActivity2 target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even if the activity object outlives its
    // layout. Any activity code that reads these fields after unbind sees null.
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvNext = null;
    target.ivHeadimage = null;
    target.rlHeadimage = null;
    target.tvName = null;
    target.rlName = null;
    target.tvPhone = null;
    target.rlPhone = null;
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
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvBankcard = null;
    target.rlBankcard = null;
    target.etBz = null;
    target.rlTitle = null;
    target.tvIdcard = null;
    target.rlIdcard = null;
    target.tvEmail = null;
    target.rlEmail = null;
    target.tvCount = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    viewIvLeft.setOnClickListener(null);
    // Each view field is nulled right after its listener is removed, so the binding itself no
    // longer references the layout.
    viewIvLeft = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewRlHeadimage.setOnClickListener(null);
    viewRlHeadimage = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewRlAge.setOnClickListener(null);
    viewRlAge = null;
    viewRlHeight.setOnClickListener(null);
    viewRlHeight = null;
    viewRlWeight.setOnClickListener(null);
    // These seven pairs must match the views given listeners in the constructor. A view added
    // there without a matching pair here keeps its listener after unbind.
    viewRlWeight = null;
  }
}
