/*
 * Binds the fields of a CustomerInfoNewActivity to views found by id under a source view, and
 * sends clicks on four of them to the activity's onViewClicked. The four are the edit-complete
 * text and the card, address and bank rows. The constructor fills the target's fields and keeps
 * those four clickable views in private fields. unbind later nulls the target's fields, removes
 * the four listeners and drops the held views. Binding and unbinding happen once per instance,
 * because unbind throws IllegalStateException if it is called a second time.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class CustomerInfoNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; unbind sets it to null, and that null is what
   * marks the bindings as cleared.
   */
  private CustomerInfoNewActivity target;

  /**
   * This field and the three below keep the clickable views so unbind can still remove their
   * listeners after the target's own fields have been nulled.
   */
  private View editCompelteView;

  private View cardView;

  private View addressView;

  private View bankView;

  @UiThread
  public CustomerInfoNewActivity_ViewBinding(CustomerInfoNewActivity target) {
    // Uses the window's decor view as the search root, so each id below is looked up across the
    // activity's whole view tree; the activity's content must already be in place or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerInfoNewActivity_ViewBinding(final CustomerInfoNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    // The description names both the field and the click method, so the error raised for a missing
    // id tells which binding needed it; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_edit_compelte, "field 'tvEditCompelte' and method 'onViewClicked'");
    target.tvEditCompelte = Utils.castView(view, R.id.tv_edit_compelte, "field 'tvEditCompelte'", TextView.class);
    editCompelteView = view;
    // The debouncing listener filters rapid repeat taps before doClick forwards the tap to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onViewClicked with the tapped view, so the activity
        // must tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    // Same field-plus-click pattern as the edit-complete view, here for the card row.
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onViewClicked'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Address row: bound as a field and wired to the shared click handler.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These rows are bound only as fields with no listener, so taps on them do nothing through
    // this binding.
    target.rl_wx_head = Utils.findRequiredViewAsType(source, R.id.rl_wx_head, "field 'rl_wx_head'", RelativeLayout.class);
    target.rl_nsr = Utils.findRequiredViewAsType(source, R.id.rl_nsr, "field 'rl_nsr'", RelativeLayout.class);
    target.rl_height = Utils.findRequiredViewAsType(source, R.id.rl_height, "field 'rl_height'", RelativeLayout.class);
    target.rl_weight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
    target.rl_bz = Utils.findRequiredViewAsType(source, R.id.rl_bz, "field 'rl_bz'", RelativeLayout.class);
    target.rl_wx_name = Utils.findRequiredViewAsType(source, R.id.rl_wx_name, "field 'rl_wx_name'", RelativeLayout.class);
    target.rl_idcard = Utils.findRequiredViewAsType(source, R.id.rl_idcard, "field 'rl_idcard'", RelativeLayout.class);
    target.tvBand = Utils.findRequiredViewAsType(source, R.id.tv_band, "field 'tvBand'", TextView.class);
    // Bank row: the last of the four views given a click listener.
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_email = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rl_email'", RelativeLayout.class);
    // findRequiredViewAsType accepts any view at this id that is a TextView or a subclass of it.
    target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerInfoNewActivity target = this.target;
    // The target is read and checked first and then nulled before any clearing, so any later call
    // to unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity no longer points at views from this
    // layout.
    target.tvCenter = null;
    target.mToolBar = null;
    target.tvEditCompelte = null;
    target.ivHeadimage = null;
    target.tvWxName = null;
    target.tvName = null;
    target.rlName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvPrice = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvCard = null;
    target.rlCard = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.rl_wx_head = null;
    target.rl_nsr = null;
    target.rl_height = null;
    target.rl_weight = null;
    target.rl_bz = null;
    target.rl_wx_name = null;
    target.rl_idcard = null;
    target.tvBand = null;
    target.rlBank = null;
    target.rl_email = null;
    target.etBz = null;
    target.tvCount = null;
    target.tv_idcard = null;

    // The anonymous listeners capture the target, so they are removed before the references are
    // dropped; afterwards the views no longer call back into the activity.
    editCompelteView.setOnClickListener(null);
    editCompelteView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    bankView.setOnClickListener(null);
    bankView = null;
  }
}
