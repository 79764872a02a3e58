/*
 * Binds NewBelongTeamActivity's five annotated view fields and sends clicks on the back icon,
 * title and invite text to onViewClicked. unbind nulls those fields and removes the three
 * listeners. Every lookup is required, so a missing id fails when the binding is created rather
 * than later.
 */
package com.zallero.insurance.activity.team;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class NewBelongTeamActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a null value here marks the binding as already released.
   */
  private NewBelongTeamActivity target;

  private View ivLeftView;

  private View tvCenterView;

  private View tvRightView;

  @UiThread
  public NewBelongTeamActivity_ViewBinding(NewBelongTeamActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBelongTeamActivity_ViewBinding(final NewBelongTeamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title gets a click listener too, because its id is listed in the activity's @OnClick
    // ids.
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
    tvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivRight and frameLayout are bound as fields only, without listeners, so unbind has no
    // listener to remove for them.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBelongTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.frameLayout = null;

    // Listeners are removed as well as references dropped, so the views no longer call into the
    // released activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvCenterView.setOnClickListener(null);
    tvCenterView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
