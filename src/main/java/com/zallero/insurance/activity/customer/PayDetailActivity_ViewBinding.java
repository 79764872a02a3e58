/*
 * Connects PayDetailActivity's view fields to a layout and later releases them. The constructor
 * finds each required view by id under the source view, checks its type, and assigns it to the
 * activity. Only the back image gets a click listener, which calls onViewClicked() with no
 * argument. That view is kept in backView so unbind() can remove the listener. unbind() clears the
 * target first, so a second call throws IllegalStateException.
 */
package com.zallero.insurance.activity.customer;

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

import com.zallero.insurance.R;
import com.zallero.insurance.widget.PieChartView;

public class PayDetailActivity_ViewBinding implements Unbinder {
  private PayDetailActivity target;

  private View backView;

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity for
    // the ids to resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDetailActivity_ViewBinding(final PayDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched first and cast separately because it is needed both as the ivBack field
    // and as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores quick repeat clicks, so a double tap does not call finish()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if its id is absent or has another type; the quoted text names the field
    // in the error.
    target.ivDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'ivDesc'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.text_month = Utils.findRequiredViewAsType(source, R.id.text_month, "field 'text_month'", TextView.class);
    target.rlTitbar = Utils.findRequiredViewAsType(source, R.id.rl_titbar, "field 'rlTitbar'", RelativeLayout.class);
    target.tvYjyj = Utils.findRequiredViewAsType(source, R.id.tv_yjyj, "field 'tvYjyj'", TextView.class);
    target.tvGmbf = Utils.findRequiredViewAsType(source, R.id.tv_gmbf, "field 'tvGmbf'", TextView.class);
    target.tvBzbf = Utils.findRequiredViewAsType(source, R.id.tv_bzbf, "field 'tvBzbf'", TextView.class);
    target.llBf = Utils.findRequiredViewAsType(source, R.id.ll_bf, "field 'llBf'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    // Uses the same pie_chart id that the activity's bindView also looks up into pieView.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChartView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llFater = Utils.findRequiredViewAsType(source, R.id.ll_fater, "field 'llFater'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeated unbind() hits the null check and
    // throws.
    this.target = null;

    target.ivBack = null;
    target.ivDesc = null;
    target.tvTitle = null;
    target.text_month = null;
    target.rlTitbar = null;
    target.tvYjyj = null;
    target.tvGmbf = null;
    target.tvBzbf = null;
    target.llBf = null;
    target.llTop = null;
    target.pieChart = null;
    target.llContent = null;
    target.llFater = null;

    // Detaching the listener drops the anonymous object that keeps a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
