/*
 * Binds the activity's view fields from its layout with Butter Knife, wires the back and edit
 * views to its click handler, and undoes all of it on unbind. The two-argument constructor looks
 * up each id in the source view and fails with a message naming the field if a view is missing or
 * of the wrong type. The one-argument form uses the window's decor view as the source. The back
 * and edit views are also kept in this class because unbind must detach their listeners after the
 * activity's fields are cleared. unbind may run only once; a second call throws because target is
 * then null.
 */
package com.zallero.insurance.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class VisitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared flag.
   */
  private VisitDetailActivity target;

  /**
   * Held apart from target.ivBack so its listener can still be removed in unbind after the
   * activity field is nulled.
   */
  private View backView;

  /**
   * Same role as backView, for the edit view.
   */
  private View editView;

  @UiThread
  public VisitDetailActivity_ViewBinding(VisitDetailActivity target) {
    // The decor view spans the whole window, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitDetailActivity_ViewBinding(final VisitDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // string names the field in that error.
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivSc = Utils.findRequiredViewAsType(source, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    target.tvScTitle = Utils.findRequiredViewAsType(source, R.id.tv_sc_title, "field 'tvScTitle'", TextView.class);
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    target.tvSjTitle = Utils.findRequiredViewAsType(source, R.id.tv_sj_title, "field 'tvSjTitle'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_state_title, "field 'tvStateTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvAudioTitle'", TextView.class);
    target.llAudioList = Utils.findRequiredViewAsType(source, R.id.ll_audio_list, "field 'llAudioList'", LinearLayout.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'tvPhotoTitle'", TextView.class);
    target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'ivPhoto1'", ImageView.class);
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'ivPhoto2'", ImageView.class);
    target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'ivPhoto3'", ImageView.class);
    target.ivBz = Utils.findRequiredViewAsType(source, R.id.iv_bz, "field 'ivBz'", ImageView.class);
    target.tvBzTitle = Utils.findRequiredViewAsType(source, R.id.tv_bz_title, "field 'tvBzTitle'", TextView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // Looked up as a plain View first so one instance serves as the field, the stored reference
    // and the click target.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Debounces rapid repeated clicks, then passes the clicked view to onViewClicked, which both
    // back and edit share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    // Reuses the local variable for the edit view; editView keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    editView = view;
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
    // Nulling the field before clearing the views makes a repeated unbind throw instead of running
    // twice.
    VisitDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbind.
    target.ivHeadimage = null;
    target.tvNameTitle = null;
    target.tvName = null;
    target.ivPhone = null;
    target.tvPhoneTitle = null;
    target.tvPhone = null;
    target.ivSc = null;
    target.tvScTitle = null;
    target.tvSc = null;
    target.ivSj = null;
    target.tvSjTitle = null;
    target.tvSj = null;
    target.ivAddress = null;
    target.tvAddressTitle = null;
    target.tvAddress = null;
    target.ivState = null;
    target.tvStateTitle = null;
    target.tvState = null;
    target.ivAudio = null;
    target.tvAudioTitle = null;
    target.llAudioList = null;
    target.ll_photo = null;
    target.ivPhoto = null;
    target.tvPhotoTitle = null;
    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.ivBz = null;
    target.tvBzTitle = null;
    target.tvBz = null;
    target.llMain = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tv_audio = null;
    target.tv_photo = null;
    target.ivEdit = null;

    // Listeners are removed through the saved views, since target.ivBack and target.ivEdit were
    // already nulled above.
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
