/*
 * Connects XianZhoDetailActivity's view fields to the views in its layout and routes taps on the
 * back arrow to the activity's onClick. The constructor looks up each view by id under the given
 * root and assigns it to the matching field. unbind then nulls every field and detaches the click
 * listener. Bind once and unbind at most once.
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

import com.zallero.insurance.R;

public class XianZhoDetailActivity_ViewBinding implements Unbinder {
  private XianZhoDetailActivity target;

  private View backView;

  @UiThread
  public XianZhoDetailActivity_ViewBinding(XianZhoDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XianZhoDetailActivity_ViewBinding(final XianZhoDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing or wrongly typed view
    // fails with a readable message instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove the click listener from this same view.
    backView = view;
    // The debouncing listener drops repeat taps that arrive before the previous one is handled, so
    // a burst of taps does not call finish more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titbar = Utils.findRequiredViewAsType(source, R.id.titbar, "field 'titbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvZu = Utils.findRequiredViewAsType(source, R.id.tv_zu, "field 'tvZu'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // vLine is declared as a plain View, so no cast is needed.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvBzed = Utils.findRequiredViewAsType(source, R.id.tv_bzed, "field 'tvBzed'", TextView.class);
    target.tvBznx = Utils.findRequiredViewAsType(source, R.id.tv_bznx, "field 'tvBznx'", TextView.class);
    target.tvJfnx = Utils.findRequiredViewAsType(source, R.id.tv_jfnx, "field 'tvJfnx'", TextView.class);
    target.tvNjbf = Utils.findRequiredViewAsType(source, R.id.tv_njbf, "field 'tvNjbf'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.llChild = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'llChild'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XianZhoDetailActivity target = this.target;
    // A second call throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.titbar = null;
    target.tvTitle = null;
    target.tvZu = null;
    target.tvName = null;
    target.vLine = null;
    target.tvBzed = null;
    target.tvBznx = null;
    target.tvJfnx = null;
    target.tvNjbf = null;
    target.rlTop = null;
    target.llChild = null;

    // Clearing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer holds on to it.
    backView.setOnClickListener(null);
    backView = null;
  }
}
