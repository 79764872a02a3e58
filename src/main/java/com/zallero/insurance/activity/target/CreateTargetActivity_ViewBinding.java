/*
 * Connects the target-creation layout to CreateTargetActivity by storing typed views in six
 * activity fields. Clicks on week_play, client_save and iv_back go to activity.onViewClicked
 * through debouncing listeners. unbind reverses both steps once, nulling the fields and clearing
 * the three listeners.
 */
package com.zallero.insurance.activity.target;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class CreateTargetActivity_ViewBinding implements Unbinder {
  private CreateTargetActivity activity;

  /**
   * Kept only so unbind can clear their listeners; backView has no matching activity field.
   */
  private View weekPlayView;

  private View clientSaveView;

  private View backView;

  /**
   * Searches the whole window decor view, so the activity's layout must be set first.
   */
  @UiThread
  public CreateTargetActivity_ViewBinding(CreateTargetActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CreateTargetActivity_ViewBinding(final CreateTargetActivity activity, View source) {
    this.activity = activity;

    // Each required lookup throws IllegalStateException if the id is absent or the view is of the
    // wrong class; fields set before the failure stay set.
    View view;
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.week_play, "field 'weekPlay' and method 'onViewClicked'");
    activity.weekPlay = Utils.castView(view, R.id.week_play, "field 'weekPlay'", LinearLayout.class);
    weekPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.weekText = Utils.findRequiredViewAsType(source, R.id.week_text, "field 'weekText'", TextView.class);
    activity.biaoBao = Utils.findRequiredViewAsType(source, R.id.biao_bao, "field 'biaoBao'", EditText.class);
    activity.gueiBao = Utils.findRequiredViewAsType(source, R.id.guei_bao, "", EditText.class);
    view = Utils.findRequiredView(source, R.id.client_save, "field 'clientSave' and method 'onViewClicked'");
    activity.clientSave = Utils.castView(view, R.id.client_save, "field 'clientSave'", TextView.class);
    clientSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTargetActivity activity = this.activity;
    // A second unbind finds activity already null and throws, and CallSuper requires overrides to
    // call this method.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvTitle = null;
    activity.weekPlay = null;
    activity.weekText = null;
    activity.biaoBao = null;
    activity.gueiBao = null;
    activity.clientSave = null;

    // Clearing the listeners drops the anonymous listeners that capture the activity, so views
    // that outlive it no longer keep it reachable.
    weekPlayView.setOnClickListener(null);
    weekPlayView = null;
    clientSaveView.setOnClickListener(null);
    clientSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
