/*
 * Binds QuestionShareActivity's view fields to a root view: each id is found, checked against the
 * field's type and assigned straight to the activity. The clicks on iv_left and tv_share both go
 * to onViewClicked through debouncing listeners. unbind nulls every field, detaches both listeners
 * and may run once; a second call throws.
 */
package com.zallero.insurance.activity.question;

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

public class QuestionShareActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses it to detect a repeated call.
   */
  private QuestionShareActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View ivLeftView;

  private View tvShareView;

  @UiThread
  public QuestionShareActivity_ViewBinding(QuestionShareActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionShareActivity_ViewBinding(final QuestionShareActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not found; the description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // Checks that the found view is an ImageView before the field is assigned.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Filters rapid repeat clicks and forwards the clicked view, so onViewClicked switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.ivQues = Utils.findRequiredViewAsType(source, R.id.iv_ques, "field 'ivQues'", ImageView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    // Declared as a plain View, so no type check is needed.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    // Same pattern as iv_left: a typed field plus a listener routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBroker = Utils.findRequiredViewAsType(source, R.id.tv_broker, "field 'tvBroker'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tv_ans_count = Utils.findRequiredViewAsType(source, R.id.tv_ans_count, "field 'tv_ans_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionShareActivity target = this.target;
    // The null check makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state counts as unbound even if a later step throws.
    this.target = null;

    target.ivLeft = null;
    target.tvClose = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.rlMain = null;
    target.ivQues = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
    target.vLine = null;
    target.ivHeadimage = null;
    target.ivCode = null;
    target.llDesc = null;
    target.tvShare = null;
    target.tvBroker = null;
    target.tvDate = null;
    target.tv_ans_count = null;

    // The anonymous listeners hold the activity, so removing them drops the views' references to
    // it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
