/*
 * Connects ChuteActivity's five annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches the activity's decor view. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.zallero.insurance.activity.chute;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class ChuteActivity_ViewBinding implements Unbinder {
  private ChuteActivity activity;

  @UiThread
  public ChuteActivity_ViewBinding(ChuteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChuteActivity_ViewBinding(ChuteActivity target, View source) {
    this.activity = target;

    // Each lookup throws if the id is absent or the view is not of the named class, and puts the
    // field name in the message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    target.mChuteCode = Utils.findRequiredViewAsType(source, R.id.chute_code, "field 'mChuteCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChuteActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mIvEdit = null;
    target.mChuteCode = null;
  }
}
