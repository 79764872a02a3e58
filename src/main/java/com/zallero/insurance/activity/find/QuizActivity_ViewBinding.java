/*
 * Connects a QuizActivity to its layout. The constructor finds the four views by id and stores
 * them in the activity's fields, and it routes back-icon clicks to onViewClicked. unbind reverses
 * this so the views are no longer referenced.
 */
package com.zallero.insurance.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class QuizActivity_ViewBinding implements Unbinder {
  private QuizActivity target;

  /**
   * Kept so unbind can detach the back icon's listener.
   */
  private View view7f090318;

  @UiThread
  public QuizActivity_ViewBinding(QuizActivity target) {
    // Looks views up from the window's decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizActivity_ViewBinding(final QuizActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.quizAdd = Utils.findRequiredViewAsType(source, R.id.quiz_add, "field 'quizAdd'", TextView.class);
    target.editPro = Utils.findRequiredViewAsType(source, R.id.edit_pro, "field 'editPro'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090318 = view;
    // The debouncing listener drops a second click that arrives straight after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizActivity target = this.target;
    // target is cleared first, so a second unbind call throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.quizAdd = null;
    target.editPro = null;
    target.recycler = null;

    view7f090318.setOnClickListener(null);
    view7f090318 = null;
  }
}
