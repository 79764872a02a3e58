/*
 * Connects ProfessionActivity's annotated fields to views found by id under a root view, throwing
 * if any required view is missing or has the wrong type. It also routes clicks on iv_back and
 * rl_hetong to onViewClicked. The two clickable views are kept in their own fields so that unbind
 * can detach their listeners after clearing every target field. target is nulled first, so a
 * second unbind throws IllegalStateException.
 */
package com.zallero.insurance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class ProfessionActivity_ViewBinding implements Unbinder {
  private ProfessionActivity target;

  private View ivBackView;

  private View rlHetongView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public ProfessionActivity_ViewBinding(ProfessionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionActivity_ViewBinding(final ProfessionActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so the same object can be cast for the field and also kept for
    // removing its listener on unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields are only looked up and cast; none of them gets a listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.tvGonghao = Utils.findRequiredViewAsType(source, R.id.tv_gonghao, "field 'tvGonghao'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTell = Utils.findRequiredViewAsType(source, R.id.tv_tell, "field 'tvTell'", TextView.class);
    target.tvJigou = Utils.findRequiredViewAsType(source, R.id.tv_jigou, "field 'tvJigou'", TextView.class);
    target.tvFuwuqv = Utils.findRequiredViewAsType(source, R.id.tv_fuwuqv, "field 'tvFuwuqv'", TextView.class);
    target.tvZongjian = Utils.findRequiredViewAsType(source, R.id.tv_zongjian, "field 'tvZongjian'", TextView.class);
    target.tvZhiji = Utils.findRequiredViewAsType(source, R.id.tv_zhiji, "field 'tvZhiji'", TextView.class);
    target.tv_zhiyecode = Utils.findRequiredViewAsType(source, R.id.tv_zhiyecode, "field 'tv_zhiyecode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hetong, "field 'rlHetong' and method 'onViewClicked'");
    target.rlHetong = Utils.castView(view, R.id.rl_hetong, "field 'rlHetong'", RelativeLayout.class);
    rlHetongView = view;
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
    ProfessionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.ivEdit = null;
    target.tvGonghao = null;
    target.tvTime = null;
    target.tvTell = null;
    target.tvJigou = null;
    target.tvFuwuqv = null;
    target.tvZongjian = null;
    target.tvZhiji = null;
    target.tv_zhiyecode = null;
    target.rlHetong = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlHetongView.setOnClickListener(null);
    rlHetongView = null;
  }
}
