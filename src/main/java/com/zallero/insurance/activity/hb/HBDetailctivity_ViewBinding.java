/*
 * Connects HBDetailctivity's fields and click handler to views found in a source view, and
 * disconnects them again in unbind. The constructor looks up each id, stores the view in the
 * activity's field, and sends clicks on the back, like and share views to onViewClicked. unbind
 * nulls those fields and removes the three listeners, and may be called only once per binding.
 */
package com.zallero.insurance.activity.hb;

import android.view.View;
import android.widget.ImageButton;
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

public class HBDetailctivity_ViewBinding implements Unbinder {
  private HBDetailctivity target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners after
   * the activity's fields are cleared.
   */
  private View buttonBackView;
  private View ivZanView;
  private View ivShareView;

  @UiThread
  public HBDetailctivity_ViewBinding(HBDetailctivity target) {
    // Without an explicit source view, the activity window's decor view is searched, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBDetailctivity_ViewBinding(final HBDetailctivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the layout has no view with
    // that id or the view has the wrong type, so every id here must exist in activity_hb_detail.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'poster'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonBack, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.buttonBack, "field 'buttonBack'", ImageButton.class);
    buttonBackView = view;
    // All three listeners call the same onViewClicked, which tells the views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onViewClicked'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    ivZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPraised = Utils.findRequiredViewAsType(source, R.id.tv_praised, "field 'tvPraised'", TextView.class);
    target.llZanList = Utils.findRequiredViewAsType(source, R.id.ll_zan_list, "field 'llZanList'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBDetailctivity target = this.target;
    // target is set to null right below, so a second unbind reaches this check and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.poster = null;
    target.buttonBack = null;
    target.ivZan = null;
    target.iv_share = null;
    target.tvPraised = null;
    target.llZanList = null;
    target.tvName = null;
    target.tvDate = null;

    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    ivZanView.setOnClickListener(null);
    ivZanView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
