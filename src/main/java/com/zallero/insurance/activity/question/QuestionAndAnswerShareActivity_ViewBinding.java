/*
 * Connects QuestionAndAnswerShareActivity's annotated fields to views looked up by id and routes
 * clicks on iv_left and tv_share to its onViewClicked. The one-argument constructor searches the
 * activity's window decor view, and the two-argument one searches any given parent. unbind may run
 * only once: it nulls every bound field and detaches both click listeners, and a second call
 * throws.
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

public class QuestionAndAnswerShareActivity_ViewBinding implements Unbinder {
  @UiThread
  public QuestionAndAnswerShareActivity_ViewBinding(QuestionAndAnswerShareActivity paramQuestionAndAnswerShareActivity) {
    this(paramQuestionAndAnswerShareActivity, paramQuestionAndAnswerShareActivity.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, with the description string in its message, if the
   * id is missing under parent or the view has the wrong type. Construction then stops partway,
   * with the earlier fields already set.
   */
  @UiThread
  public QuestionAndAnswerShareActivity_ViewBinding(QuestionAndAnswerShareActivity target, View parent) {
    // Kept so that unbind clears the same activity later.
    this.target = target;
    View view = Utils.findRequiredView(parent, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Kept apart from target.ivLeft so that unbind can still remove the listener after that field
    // has been nulled.
    viewLeft = view;
    // The debouncing listener ignores further clicks on any debounced view until a posted reset
    // runs after the current click. It then forwards the view to onViewClicked, which tells the
    // two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View paramAnonymousView) {
            target.onViewClicked(paramAnonymousView);
          }
        });
    target.tvClose = Utils.findRequiredViewAsType(parent, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(parent, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(parent, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(parent, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(parent, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(parent, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.ivQues = Utils.findRequiredViewAsType(parent, R.id.iv_ques, "field 'ivQues'", ImageView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(parent, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(parent, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    // vLine is declared as a plain View, so no cast or type check is needed.
    target.vLine = Utils.findRequiredView(parent, R.id.v_line, "field 'vLine'");
    target.ivHeadimage = Utils.findRequiredViewAsType(parent, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(parent, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.llDesc = Utils.findRequiredViewAsType(parent, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    View shareView = Utils.findRequiredView(parent, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(shareView, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewShare = shareView;
    shareView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View paramAnonymousView) {
            target.onViewClicked(paramAnonymousView);
          }
        });
    target.tvContent = Utils.findRequiredViewAsType(parent, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_ans_count = Utils.findRequiredViewAsType(parent, R.id.tv_ans_count, "field 'tv_ans_count'", TextView.class);
    target.tvBroker = Utils.findRequiredViewAsType(parent, R.id.tv_broker, "field 'tvBroker'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(parent, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The check on target detects an earlier unbind, because target is set to null right after it.
    QuestionAndAnswerShareActivity paramQuestionAndAnswerShareActivity = target;
    if (paramQuestionAndAnswerShareActivity == null)
    {
    throw new IllegalStateException("Bindings already cleared.");

       }
    target = null;
    paramQuestionAndAnswerShareActivity.ivLeft = null;
    paramQuestionAndAnswerShareActivity.tvClose = null;
    paramQuestionAndAnswerShareActivity.tvCenter = null;
    paramQuestionAndAnswerShareActivity.ivRight = null;
    paramQuestionAndAnswerShareActivity.tvRight = null;
    paramQuestionAndAnswerShareActivity.rlTitle = null;
    paramQuestionAndAnswerShareActivity.rlMain = null;
    paramQuestionAndAnswerShareActivity.ivQues = null;
    paramQuestionAndAnswerShareActivity.tvQuestion = null;
    paramQuestionAndAnswerShareActivity.tvAnswer = null;
    paramQuestionAndAnswerShareActivity.vLine = null;
    paramQuestionAndAnswerShareActivity.ivHeadimage = null;
    paramQuestionAndAnswerShareActivity.ivCode = null;
    paramQuestionAndAnswerShareActivity.llDesc = null;
    paramQuestionAndAnswerShareActivity.tvShare = null;
    paramQuestionAndAnswerShareActivity.tvContent = null;
    paramQuestionAndAnswerShareActivity.tv_ans_count = null;
    paramQuestionAndAnswerShareActivity.tvBroker = null;
    paramQuestionAndAnswerShareActivity.tvDate = null;
    // Listeners are removed through the saved views, since the activity's fields are already null
    // at this point.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }

  /**
   * Null once unbind has run; the guard at the start of unbind relies on that.
   */
  private QuestionAndAnswerShareActivity target;

  private View viewLeft;
  private View viewShare;
}
