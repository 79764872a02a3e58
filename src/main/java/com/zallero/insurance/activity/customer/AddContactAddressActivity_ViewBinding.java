/*
 * Connects AddContactAddressActivity to the views of its layout. The constructor looks up ten
 * views under a source view, stores them in the activity's fields, and gives five of them (left
 * icon, address, save, delete, save-edit) a debouncing click listener that forwards to
 * activity.onViewClicked. Those five views are also kept in this object so that unbind can detach
 * their listeners later. unbind may run once after construction: it clears the activity's view
 * fields and the listeners, and a second call throws.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class AddContactAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private AddContactAddressActivity activity;

  /**
   * These clickable views are kept here only so unbind can remove their listeners, because the
   * matching activity fields are cleared before that step.
   */
  private View leftIconView;
  private View addressView;
  private View saveView;
  private View deleteView;
  private View saveEditView;

  @UiThread
  public AddContactAddressActivity_ViewBinding(AddContactAddressActivity activity) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AddContactAddressActivity_ViewBinding(final AddContactAddressActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. The found view is then cast to the field's type and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    activity.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftIconView = view;
    // DebouncingOnClickListener drops quick repeat clicks. doClick passes on the tapped view so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    activity.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    activity.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    activity.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.et_adddesc = Utils.findRequiredViewAsType(source, R.id.et_adddesc, "field 'et_adddesc'", EditText.class);
    activity.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    activity.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    activity.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_edit, "field 'tvSaveEdit' and method 'onViewClicked'");
    activity.tvSaveEdit = Utils.castView(view, R.id.tv_save_edit, "field 'tvSaveEdit'", TextView.class);
    saveEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactAddressActivity activity = this.activity;
    // A null activity means the bindings were already cleared, so a second unbind fails loudly
    // instead of passing silently.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The activity reference is cleared first so the guard above trips on any later call.
    this.activity = null;

    activity.ivLeft = null;
    activity.tvCenter = null;
    activity.ivRight = null;
    activity.tvAddress = null;
    activity.et_adddesc = null;
    activity.etCode = null;
    activity.tvSave = null;
    activity.tvDelete = null;
    activity.tvSaveEdit = null;
    activity.llEdit = null;

    // Each listener is removed before its view reference is dropped, since the anonymous listeners
    // capture the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    saveEditView.setOnClickListener(null);
    saveEditView = null;
  }
}
