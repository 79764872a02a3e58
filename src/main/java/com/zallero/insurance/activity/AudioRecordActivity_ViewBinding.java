/*
 * Connects AudioRecordActivity to its layout. The constructor finds six views by id under a root,
 * stores each in the activity's matching field, and sends taps on the upload text, restart, record
 * and play views to the one onViewClicked, which tells them apart by id. The status and timer
 * views are bound for display only. unbind clears the fields and the four listeners, and a second
 * call throws.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class AudioRecordActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second call is detected.
   */
  private AudioRecordActivity target;

  /**
   * The four clickable views are held separately so unbind can detach their listeners even after
   * the activity fields are nulled.
   */
  private View yinchangView;

  private View restartView;

  private View recordView;

  private View playView;

  @UiThread
  public AudioRecordActivity_ViewBinding(AudioRecordActivity target) {
    // Searches from the window's decor view, so every id in the activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioRecordActivity_ViewBinding(final AudioRecordActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the layout lacks the id, with the field name in the message, so a
    // renamed id fails as soon as the screen binds.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yinchang, "field 'tv_yinchang' and method 'onViewClicked'");
    target.tv_yinchang = Utils.castView(view, R.id.tv_yinchang, "field 'tv_yinchang'", TextView.class);
    yinchangView = view;
    // The debouncing wrapper filters out a click that follows another almost at once, which keeps
    // a double tap from queuing two delayed record or play toggles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.restart, "field 'restart' and method 'onViewClicked'");
    target.restart = Utils.castView(view, R.id.restart, "field 'restart'", ImageButton.class);
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", ImageButton.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageButton.class);
    playView = view;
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
    AudioRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.timer = null;
    target.tv_yinchang = null;
    target.restart = null;
    target.record = null;
    target.play = null;

    // Each listener is detached before its reference is dropped, so these views no longer call
    // into the activity after unbind.
    yinchangView.setOnClickListener(null);
    yinchangView = null;
    restartView.setOnClickListener(null);
    restartView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
