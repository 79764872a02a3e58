/*
 * Binds EditCustomer2Activity to its layout. The constructor looks up each view by id and stores
 * it in the activity's field. Eight of those views also get a listener that calls onViewClicked.
 * Unbind later clears the fields and listeners. The binding keeps its own copy of each clickable
 * view, because unbind nulls the activity's fields before it removes the listeners. Construction
 * must run on the UI thread once the layout exists, and unbind may run only once per binding.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

/**
 * Wires EditCustomer2Activity's fields and click handlers by id.
 * Every listener forwards to the annotated method, which dispatches on the view id.
 */
public class EditCustomer2Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set by the constructor and nulled at the start of unbind, so a null
   * here is how a repeated unbind is detected.
   */
  private EditCustomer2Activity target;

  /**
   * Same object as target.tvSave, kept here so unbind can still reach it and remove its listener
   * after the activity's field is cleared.
   */
  private View viewTvSave;

  /**
   * Holds the tv_sex view for listener removal in unbind; the other view fields below serve the
   * same purpose for their ids.
   */
  private View viewTvSex;

  private View viewTvBirthday;

  private View viewRlCard;

  private View viewRlAddress;

  private View viewTvPhone;

  private View viewTvEmail;

  private View viewRlBank;

  /**
   * Needs the content view already set: every id below is required, so an empty decor view would
   * make the first lookup throw.
   */
  @UiThread
  public EditCustomer2Activity_ViewBinding(EditCustomer2Activity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom. A missing id or a view of the wrong class throws at that point,
   * leaving the fields before it set and the rest untouched. Call this form directly to bind
   * against a root other than the window.
   */
  @UiThread
  public EditCustomer2Activity_ViewBinding(final EditCustomer2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method so that error points at the binding.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    // Clickable views are found once and then cast, so the same View object feeds both the typed
    // field and the listener; castView throws if tv_save is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    // Saved before the listener is attached so unbind can detach it later.
    viewTvSave = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands over the clicked view itself, so all eight click sources share one handler.
        target.onViewClicked(p0);
      }
    });
    // rl_wx_head, rl_wx_name and the views after them up to etName get fields only, with no
    // listener from this binding.
    target.rl_wx_head = Utils.findRequiredViewAsType(source, R.id.rl_wx_head, "field 'rl_wx_head'", RelativeLayout.class);
    target.iv_headimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'iv_headimage'", ImageView.class);
    target.rl_wx_name = Utils.findRequiredViewAsType(source, R.id.rl_wx_name, "field 'rl_wx_name'", RelativeLayout.class);
    target.tv_wx_name = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tv_wx_name'", TextView.class);
    target.ivMinzu = Utils.findRequiredViewAsType(source, R.id.iv_minzu, "field 'ivMinzu'", ImageView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The sex, birthday, card and address entries follow the same find, cast, store and listen
    // pattern as tv_save.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    viewTvSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onViewClicked'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    viewRlCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlMore is bound without a listener, unlike rlCard and rlAddress before it.
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAddress and tvBand get no listener; the clicks for those entries are bound on rlAddress
    // and rlBank instead.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBand = Utils.findRequiredViewAsType(source, R.id.tv_band, "field 'tvBand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'onViewClicked'");
    target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    viewTvEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llEmail and llPhone are containers bound as fields only; the click sources next to them are
    // tvEmail and tvPhone.
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.etPhoneSelect = Utils.findRequiredViewAsType(source, R.id.et_phone_select, "field 'etPhoneSelect'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    // rlBank is the eighth and last click source, and unbind removes its listener last.
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    viewRlBank = view;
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
    EditCustomer2Activity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so if a later step throws, another call still hits the check
    // above.
    this.target = null;

    // Each activity field set by the constructor is nulled, in the same order it was bound.
    target.mToolBar = null;
    target.tvCenter = null;
    target.tvSave = null;
    target.rl_wx_head = null;
    target.iv_headimage = null;
    target.rl_wx_name = null;
    target.tv_wx_name = null;
    target.ivMinzu = null;
    target.etDesc = null;
    target.tvCount = null;
    target.rlName = null;
    target.etName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.rlCard = null;
    target.rlAddress = null;
    target.rlMore = null;
    target.etIdcard = null;
    target.tvCard = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvBand = null;
    target.tvEmail = null;
    target.llEmail = null;
    target.etPhoneSelect = null;
    target.llPhone = null;
    target.etMoney = null;
    target.etHeight = null;
    target.etWeight = null;
    target.rlBank = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    viewTvSave.setOnClickListener(null);
    // Nulling the binding's own copy right after detaching drops its last reference to that view.
    viewTvSave = null;
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewRlCard.setOnClickListener(null);
    viewRlCard = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvEmail.setOnClickListener(null);
    viewTvEmail = null;
    viewRlBank.setOnClickListener(null);
    viewRlBank = null;
  }
}
