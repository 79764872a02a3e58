/*
 * Links each view field of WageActivity to the view with the matching id, found under the given
 * source view or the activity's decor view. It also routes clicks on the back icon to
 * onViewClicked. Every lookup is required, so a missing id or a wrong view type fails during
 * construction. unbind clears all these fields and the click listener, and it may run only once
 * per binding.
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

import com.coorchice.library.SuperTextView;
import com.zallero.insurance.R;

public class WageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what lets a second unbind be detected.
   */
  private WageActivity target;

  /**
   * Kept so unbind can detach the click listener it sets.
   */
  private View backView;

  @UiThread
  public WageActivity_ViewBinding(WageActivity target) {
    // Searches the whole window, so the activity's content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WageActivity_ViewBinding(final WageActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports each use of
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Throws IllegalStateException when the id is absent or the view is not of the requested
    // class.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.tvZcContent = Utils.findRequiredViewAsType(source, R.id.tv_zc_content, "field 'tvZcContent'", TextView.class);
    target.tv_yfgz = Utils.findRequiredViewAsType(source, R.id.tv_yfgz, "field 'tv_yfgz'", TextView.class);
    target.tv_sfgz = Utils.findRequiredViewAsType(source, R.id.tv_sfgz, "field 'tv_sfgz'", TextView.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.tvYwjl = Utils.findRequiredViewAsType(source, R.id.tv_ywjl, "field 'tvYwjl'", TextView.class);
    target.tvHhryj = Utils.findRequiredViewAsType(source, R.id.tv_hhryj, "field 'tvHhryj'", TextView.class);
    target.tvZjyj = Utils.findRequiredViewAsType(source, R.id.tv_zjyj, "field 'tvZjyj'", TextView.class);
    target.tvQtyj = Utils.findRequiredViewAsType(source, R.id.tv_qtyj, "field 'tvQtyj'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llHhryj = Utils.findRequiredViewAsType(source, R.id.ll_hhryj, "field 'llHhryj'", LinearLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llZjyj = Utils.findRequiredViewAsType(source, R.id.ll_zjyj, "field 'llZjyj'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llFater = Utils.findRequiredViewAsType(source, R.id.ll_fater, "field 'llFater'", LinearLayout.class);
    target.stvYwjl = Utils.findRequiredViewAsType(source, R.id.stv_ywjl, "field 'stvYwjl'", SuperTextView.class);
    target.stvHhr = Utils.findRequiredViewAsType(source, R.id.stv_hhr, "field 'stvHhr'", SuperTextView.class);
    target.stvZj = Utils.findRequiredViewAsType(source, R.id.stv_zj, "field 'stvZj'", SuperTextView.class);
    target.stvQt = Utils.findRequiredViewAsType(source, R.id.stv_qt, "field 'stvQt'", SuperTextView.class);
    // v2, v3 and v4 are plain View fields, so they need no type check.
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.llQtyj = Utils.findRequiredViewAsType(source, R.id.ll_qtyj, "field 'llQtyj'", LinearLayout.class);
    target.v3 = Utils.findRequiredView(source, R.id.v_3, "field 'v3'");
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.v4 = Utils.findRequiredView(source, R.id.v_4, "field 'v4'");
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WageActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;



    // Dropping these references lets the views be released with the activity.
    target.ivBack = null;
    target.rlTitle = null;
    target.tvZc = null;
    target.tvZcContent = null;
    target.tv_yfgz = null;
    target.tv_sfgz = null;
    target.llLine = null;
    target.tvYwjl = null;
    target.tvHhryj = null;
    target.tvZjyj = null;
    target.tvQtyj = null;
    target.tvTitle = null;
    target.llHhryj = null;
    target.llOne = null;
    target.llZjyj = null;
    target.rlTop = null;
    target.llContent = null;
    target.llFater = null;
    target.stvYwjl = null;
    target.stvHhr = null;
    target.stvZj = null;
    target.stvQt = null;
    target.v2 = null;
    target.tv2 = null;
    target.llQtyj = null;
    target.v3 = null;
    target.tv3 = null;
    target.v4 = null;
    target.tv4 = null;
    target.tv_time = null;

    // The anonymous listener holds the activity, so it is detached here and the stored view
    // reference is dropped.
    backView.setOnClickListener(null);
    backView = null;

  }
}
