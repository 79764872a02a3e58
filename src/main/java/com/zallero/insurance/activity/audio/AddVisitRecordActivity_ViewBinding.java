/*
 * Looks up the views of an AddVisitRecordActivity inside a given view tree, stores each one into
 * the matching activity field, and routes clicks on twelve of them to the activity's single
 * onViewClicked(View) handler. The constructor must run first; it fills the fields and registers
 * the listeners. unbind() reverses this exactly once: it nulls every field it set and detaches
 * every listener. The private view fields and target are the state the two steps share.
 */
package com.zallero.insurance.activity.audio;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class AddVisitRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private AddVisitRecordActivity target;

  /**
   * This and the other view* fields keep each clickable view separately from the activity field,
   * so unbind can still reach it to remove the listener after the activity fields are nulled.
   */
  private View viewRlPhoto1;

  private View viewRlPhoto2;

  private View viewRlPhoto3;

  private View viewTvNext;

  private View viewLlCustomer;

  private View viewLlGtsc;

  private View viewLlBfsj;

  private View viewIvDelete1;

  private View viewIvDelete2;

  private View viewIvDelete3;

  private View viewIvLeft;

  private View viewTvAddAudio;

  @UiThread
  public AddVisitRecordActivity_ViewBinding(AddVisitRecordActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the content view must already be set, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVisitRecordActivity_ViewBinding(AddVisitRecordActivity target, View source) {
    this.target = target;

    // Reused temporary holding each clickable view between lookup, type cast, saving into a view*
    // field and listener registration.
    View view;
    // Each findRequiredViewAsType finds the view by id and casts it; if the id is missing or the
    // type differs, ButterKnife throws, and the quoted text names the field in the error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.et_bz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'et_bz'", EditText.class);
    target.tvShichang = Utils.findRequiredViewAsType(source, R.id.tv_shichang, "field 'tvShichang'", TextView.class);
    target.tvBfshijian = Utils.findRequiredViewAsType(source, R.id.tv_bfshijian, "field 'tvBfshijian'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.llAudioRecord = Utils.findRequiredViewAsType(source, R.id.ll_audio_record, "field 'llAudioRecord'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvTjzp = Utils.findRequiredViewAsType(source, R.id.tv_tjzp, "field 'tvTjzp'", TextView.class);
    target.ivAdd1 = Utils.findRequiredViewAsType(source, R.id.iv_add1, "field 'ivAdd1'", ImageView.class);
    target.ivAddDeafult1 = Utils.findRequiredViewAsType(source, R.id.iv_add_deafult1, "field 'ivAddDeafult1'", ImageView.class);
    // The description names both the field and the click method, because one failed lookup breaks
    // both bindings.
    view = Utils.findRequiredView(source, R.id.rl_photo1, "field 'rlPhoto1' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of searching again.
    target.rlPhoto1 = Utils.castView(view, R.id.rl_photo1, "field 'rlPhoto1'", RelativeLayout.class);
    viewRlPhoto1 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still pending. Every listener here calls the same onViewClicked, which
    // must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the constructor parameter, not the field, so nulling this.target in
        // unbind does not affect it; removing the listener in unbind is what stops these calls.
        target.onViewClicked(v);
      }
    });
    target.ivAdd2 = Utils.findRequiredViewAsType(source, R.id.iv_add2, "field 'ivAdd2'", ImageView.class);
    target.ivAddDeafult2 = Utils.findRequiredViewAsType(source, R.id.iv_add_deafult2, "field 'ivAddDeafult2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo2, "field 'rlPhoto2' and method 'onViewClicked'");
    target.rlPhoto2 = Utils.castView(view, R.id.rl_photo2, "field 'rlPhoto2'", RelativeLayout.class);
    viewRlPhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAdd3 = Utils.findRequiredViewAsType(source, R.id.iv_add3, "field 'ivAdd3'", ImageView.class);
    target.ivAddDeafult3 = Utils.findRequiredViewAsType(source, R.id.iv_add_deafult3, "field 'ivAddDeafult3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo3, "field 'rlPhoto3' and method 'onViewClicked'");
    target.rlPhoto3 = Utils.castView(view, R.id.rl_photo3, "field 'rlPhoto3'", RelativeLayout.class);
    viewRlPhoto3 = view;
    // Third photo slot, wired like the first two; any slot added later also needs a view field and
    // matching lines in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'll_customer' and method 'onViewClicked'");
    target.ll_customer = Utils.castView(view, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    viewLlCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gtsc, "field 'llGtsc' and method 'onViewClicked'");
    target.llGtsc = Utils.castView(view, R.id.ll_gtsc, "field 'llGtsc'", LinearLayout.class);
    viewLlGtsc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bfsj, "field 'llBfsj' and method 'onViewClicked'");
    target.llBfsj = Utils.castView(view, R.id.ll_bfsj, "field 'llBfsj'", LinearLayout.class);
    viewLlBfsj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Typed as NestedScrollView, so the layout must use that class or a subclass of it for this
    // id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.v_jiac = Utils.findRequiredView(source, R.id.v_jiac, "field 'v_jiac'");
    view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'ivDelete1' and method 'onViewClicked'");
    target.ivDelete1 = Utils.castView(view, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
    viewIvDelete1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2' and method 'onViewClicked'");
    target.ivDelete2 = Utils.castView(view, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    viewIvDelete2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete3, "field 'ivDelete3' and method 'onViewClicked'");
    target.ivDelete3 = Utils.castView(view, R.id.iv_delete3, "field 'ivDelete3'", ImageView.class);
    viewIvDelete3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back arrow goes to the same shared handler; only the id in onViewClicked decides what
    // happens.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These title bar views get no click listener here; any click handling for them is left to the
    // activity.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_audio, "field 'tvAddAudio' and method 'onViewClicked'");
    target.tvAddAudio = Utils.castView(view, R.id.tv_add_audio, "field 'tvAddAudio'", TextView.class);
    viewTvAddAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVisitRecordActivity target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second call fails at the check above even if a
    // later line throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so code that runs after
    // unbind must check them for null.
    target.tvName = null;
    target.tvPhone = null;
    target.et_bz = null;
    target.tvShichang = null;
    target.tvBfshijian = null;
    target.tvAddress = null;
    target.llAudioRecord = null;
    target.vLine = null;
    target.tvTjzp = null;
    target.ivAdd1 = null;
    target.ivAddDeafult1 = null;
    target.rlPhoto1 = null;
    target.ivAdd2 = null;
    target.ivAddDeafult2 = null;
    target.rlPhoto2 = null;
    target.ivAdd3 = null;
    target.ivAddDeafult3 = null;
    target.rlPhoto3 = null;
    target.tvCount = null;
    target.tvNext = null;
    target.ll_customer = null;
    target.llGtsc = null;
    target.llBfsj = null;
    target.scrollView = null;
    target.v_jiac = null;
    target.ivDelete1 = null;
    target.ivDelete2 = null;
    target.ivDelete3 = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvAddAudio = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the activity through the captured target.
    viewRlPhoto1.setOnClickListener(null);
    viewRlPhoto1 = null;
    viewRlPhoto2.setOnClickListener(null);
    viewRlPhoto2 = null;
    viewRlPhoto3.setOnClickListener(null);
    viewRlPhoto3 = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewLlCustomer.setOnClickListener(null);
    viewLlCustomer = null;
    viewLlGtsc.setOnClickListener(null);
    viewLlGtsc = null;
    viewLlBfsj.setOnClickListener(null);
    viewLlBfsj = null;
    viewIvDelete1.setOnClickListener(null);
    viewIvDelete1 = null;
    viewIvDelete2.setOnClickListener(null);
    viewIvDelete2 = null;
    viewIvDelete3.setOnClickListener(null);
    viewIvDelete3 = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvAddAudio.setOnClickListener(null);
    viewTvAddAudio = null;
  }
}
