/*
 * Binds CommunicationRecordActivity's annotated fields to views and routes ten clickable views to
 * its onViewClicked. The constructor looks up each required view under a root view and casts it
 * into the matching field of the activity. For the clickable ones, it also keeps the view in a
 * field here and attaches a DebouncingOnClickListener. unbind reverses this: it clears the
 * activity's fields, removes each stored listener and drops the references, and it can succeed
 * only once per binding.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class CommunicationRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private CommunicationRecordActivity target;

  /**
   * Each View field below holds a clickable view only so that unbind can detach its listener.
   */
  private View ivBackView;

  private View tvComMuch2View;

  private View tvCommunView;

  private View tvUnpayView;

  private View tvUncommunView;

  private View btnOkView;

  private View tvStatesView;

  private View tvComTimeView;

  private View tvComTime2View;

  private View tvComMuchView;

  /**
   * Uses the window decor view as the search root, so each id is looked up across the whole
   * activity layout.
   */
  @UiThread
  public CommunicationRecordActivity_ViewBinding(CommunicationRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunicationRecordActivity_ViewBinding(final CommunicationRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the given text naming the field and method, when the id is
    // absent from the layout, so a removed or renamed view fails at binding time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has re-enabled it, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle, etContent and scrollView have no click handler, so each is found and cast in one
    // call and is not kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commun, "field 'tvCommun' and method 'onViewClicked'");
    target.tvCommun = Utils.castView(view, R.id.tv_commun, "field 'tvCommun'", TextView.class);
    tvCommunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uncommun, "field 'tvUncommun' and method 'onViewClicked'");
    target.tvUncommun = Utils.castView(view, R.id.tv_uncommun, "field 'tvUncommun'", TextView.class);
    tvUncommunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_states, "field 'tvStates' and method 'onViewClicked'");
    target.tvStates = Utils.castView(view, R.id.tv_states, "field 'tvStates'", TextView.class);
    tvStatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_unpay, "field 'tvUnpay' and method 'onViewClicked'");
    target.tvUnpay = Utils.castView(view, R.id.tv_unpay, "field 'tvUnpay'", TextView.class);
    tvUnpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_com_time, "field 'tvComTime' and method 'onViewClicked'");
    target.tvComTime = Utils.castView(view, R.id.tv_com_time, "field 'tvComTime'", TextView.class);
    tvComTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_com_time2, "field 'tvComTime2' and method 'onViewClicked'");
    target.tvComTime2 = Utils.castView(view, R.id.tv_com_time2, "field 'tvComTime2'", TextView.class);
    tvComTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv__com_much, "field 'tvComMuch' and method 'onViewClicked'");
    target.tvComMuch = Utils.castView(view, R.id.tv__com_much, "field 'tvComMuch'", TextView.class);
    tvComMuchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv__com_much2, "field 'tvComMuch2' and method 'onViewClicked'");
    target.tvComMuch2 = Utils.castView(view, R.id.tv__com_much2, "field 'tvComMuch2'", TextView.class);
    tvComMuch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scrollView'", ScrollView.class);
    // btn_ok is bound last; its clicks reach onViewClicked, which calls saveRecord.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'onViewClicked'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunicationRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest lets the null check above reject any later call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCommun = null;
    target.tvUncommun = null;
    target.tvStates = null;
    target.etContent = null;
    target.tvUnpay = null;
    target.tvComTime = null;
    target.tvComTime2 = null;
    target.tvComMuch = null;
    target.tvComMuch2 = null;
    target.scrollView = null;
    target.btnOK = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCommunView.setOnClickListener(null);
    tvCommunView = null;
    tvUncommunView.setOnClickListener(null);
    tvUncommunView = null;
    tvStatesView.setOnClickListener(null);
    tvStatesView = null;
    tvUnpayView.setOnClickListener(null);
    tvUnpayView = null;
    tvComTimeView.setOnClickListener(null);
    tvComTimeView = null;
    tvComTime2View.setOnClickListener(null);
    tvComTime2View = null;
    tvComMuchView.setOnClickListener(null);
    tvComMuchView = null;
    tvComMuch2View.setOnClickListener(null);
    tvComMuch2View = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
