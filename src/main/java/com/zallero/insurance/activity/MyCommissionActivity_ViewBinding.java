/*
 * Looks up each view the commission screen needs under a root view, stores it in the matching
 * field of the activity, and sends clicks on the back image to the activity's no-argument
 * onViewClicked. Every lookup is required, so the constructor must run after the activity's
 * content view is set, or it throws on the first missing id. unbind reverses the work: it nulls
 * each view field and detaches the click listener, and it may succeed only once per binding.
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

/**
 * 我的佣金
 */
public class MyCommissionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private MyCommissionActivity target;

  /**
   * Held apart from target.ivBack so unbind can still remove the click listener after the
   * activity's field has been nulled.
   */
  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window rather
   * than one subtree.
   */
  @UiThread
  public MyCommissionActivity_ViewBinding(MyCommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommissionActivity_ViewBinding(final MyCommissionActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this field and method if R.id.iv_back is absent, so a
    // layout without the back image fails here rather than at the first click.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each remaining lookup both requires the id and casts to the given class, throwing with the
    // quoted field name when the view is missing or has another type.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvGongzi = Utils.findRequiredViewAsType(source, R.id.tv_gongzi, "field 'tvGongzi'", TextView.class);
    target.tvFafang = Utils.findRequiredViewAsType(source, R.id.tv_fafang, "field 'tvFafang'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.tvZcContent = Utils.findRequiredViewAsType(source, R.id.tv_zc_content, "field 'tvZcContent'", TextView.class);
    target.tv_snd = Utils.findRequiredViewAsType(source, R.id.tv_snd, "field 'tv_snd'", TextView.class);
    target.tv_xq = Utils.findRequiredViewAsType(source, R.id.tv_xq, "field 'tv_xq'", TextView.class);
    target.tv_cyjt = Utils.findRequiredViewAsType(source, R.id.tv_cyjt, "field 'tv_cyjt'", TextView.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.tvYwjl = Utils.findRequiredViewAsType(source, R.id.tv_ywjl, "field 'tvYwjl'", TextView.class);
    target.tvHhryj = Utils.findRequiredViewAsType(source, R.id.tv_hhryj, "field 'tvHhryj'", TextView.class);
    target.tvZjyj = Utils.findRequiredViewAsType(source, R.id.tv_zjyj, "field 'tvZjyj'", TextView.class);
    target.llHhryj = Utils.findRequiredViewAsType(source, R.id.ll_hhryj, "field 'llHhryj'", LinearLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llZjyj = Utils.findRequiredViewAsType(source, R.id.ll_zjyj, "field 'llZjyj'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlYwjlZy = Utils.findRequiredViewAsType(source, R.id.rl_ywjl_zy, "field 'rlYwjlZy'", RelativeLayout.class);
    target.rlYwjlDefault = Utils.findRequiredViewAsType(source, R.id.rl_ywjl_default, "field 'rlYwjlDefault'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llFater = Utils.findRequiredViewAsType(source, R.id.ll_fater, "field 'llFater'", LinearLayout.class);
    target.stvYwjl = Utils.findRequiredViewAsType(source, R.id.stv_ywjl, "field 'stvYwjl'", SuperTextView.class);
    target.stvHhr = Utils.findRequiredViewAsType(source, R.id.stv_hhr, "field 'stvHhr'", SuperTextView.class);
    target.stvZj = Utils.findRequiredViewAsType(source, R.id.stv_zj, "field 'stvZj'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommissionActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if this binding object outlives
    // the activity.
    target.ivBack = null;
    target.rlTitle = null;
    target.tvGongzi = null;
    target.tvFafang = null;
    target.tvMoney = null;
    target.tvZc = null;
    target.tvZcContent = null;
    target.tv_snd = null;
    target.tv_xq = null;
    target.tv_cyjt = null;
    target.llLine = null;
    target.tvYwjl = null;
    target.tvHhryj = null;
    target.tvZjyj = null;
    target.llHhryj = null;
    target.llOne = null;
    target.llZjyj = null;
    target.rlTop = null;
    target.rlYwjlZy = null;
    target.rlYwjlDefault = null;
    target.llContent = null;
    target.llFater = null;
    target.stvYwjl = null;
    target.stvHhr = null;
    target.stvZj = null;

    // The anonymous listener captures target, so it is removed here; otherwise the back image
    // would keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
