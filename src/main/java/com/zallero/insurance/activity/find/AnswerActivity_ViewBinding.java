/*
 * Binds AnswerActivity's @BindView fields to views found by id under a source view and attaches
 * the back button's click handler, then clears them all in unbind. The one-argument constructor
 * uses the activity window's decor view as the source. Each lookup is required, so a missing id or
 * a view of the wrong type fails construction rather than leaving a null field. unbind may run
 * once: it nulls target first, so a second call throws.
 */
package com.zallero.insurance.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallero.insurance.R;
import com.zallero.insurance.utils.widget.ContainsEmojiEditText;

public class AnswerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; its null value also marks the
   * bindings as already cleared.
   */
  private AnswerActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View ivBackView;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // Searching from the decor view covers the whole window, so views are found only once the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    // Each field is matched by id and cast to its declared type; the quoted text names the field
    // in the error thrown when the view is absent or of another type.
    target.editAnswer = Utils.findRequiredViewAsType(source, R.id.edit_answer, "field 'editAnswer'", EditText.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
    target.textIssue = Utils.findRequiredViewAsType(source, R.id.text_issue, "field 'textIssue'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.textAnswer = Utils.findRequiredViewAsType(source, R.id.text_answer, "field 'textAnswer'", TextView.class);
    target.relaLayout = Utils.findRequiredViewAsType(source, R.id.rela_layout, "field 'relaLayout'", RelativeLayout.class);
    target.taimeLayout = Utils.findRequiredViewAsType(source, R.id.taime_layout, "field 'taimeLayout'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imagePerson = Utils.findRequiredViewAsType(source, R.id.image_person, "field 'imagePerson'", ImageView.class);
    target.textPerson = Utils.findRequiredViewAsType(source, R.id.text_person, "field 'textPerson'", TextView.class);
    target.personLayout = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'personLayout'", LinearLayout.class);
    target.imagePing = Utils.findRequiredViewAsType(source, R.id.image_ping, "field 'imagePing'", ImageView.class);
    target.imageLike = Utils.findRequiredViewAsType(source, R.id.image_like, "field 'imageLike'", ImageView.class);
    target.textShaer = Utils.findRequiredViewAsType(source, R.id.text_shaer, "field 'textShaer'", TextView.class);
    target.textAnswerAll = Utils.findRequiredViewAsType(source, R.id.text_answer_all, "field 'textAnswerAll'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", ConstraintLayout.class);
    target.textCountTwo = Utils.findRequiredViewAsType(source, R.id.text_count_two, "field 'textCountTwo'", TextView.class);
    target.editAnswerTwo = Utils.findRequiredViewAsType(source, R.id.edit_answer_two, "field 'editAnswerTwo'", ContainsEmojiEditText.class);
    target.textIssueTwo = Utils.findRequiredViewAsType(source, R.id.text_issue_two, "field 'textIssueTwo'", TextView.class);
    target.linearTwo = Utils.findRequiredViewAsType(source, R.id.linear_two, "field 'linearTwo'", ConstraintLayout.class);
    target.booth = Utils.findRequiredViewAsType(source, R.id.booth, "field 'booth'", LinearLayout.class);
    // Found as a plain View, since only its click is needed.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    // The check comes before target is cleared, so a repeated unbind fails at once instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are cleared.
    target.editAnswer = null;
    target.textCount = null;
    target.textIssue = null;
    target.tvTitle = null;
    target.textAnswer = null;
    target.relaLayout = null;
    target.taimeLayout = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.imagePerson = null;
    target.textPerson = null;
    target.personLayout = null;
    target.imagePing = null;
    target.imageLike = null;
    target.textShaer = null;
    target.textAnswerAll = null;
    target.textTime = null;
    target.linear = null;
    target.textCountTwo = null;
    target.editAnswerTwo = null;
    target.textIssueTwo = null;
    target.linearTwo = null;
    target.booth = null;

    // Removing the listener drops the listener's reference back to the activity before the view
    // field is cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
