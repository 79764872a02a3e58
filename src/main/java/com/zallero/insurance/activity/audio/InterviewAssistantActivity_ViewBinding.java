/*
 * Binds InterviewAssistantActivity's tab indicator, pager and title bar views from a root view
 * into its fields. Clicks on the left and right icons go to the activity's onViewClicked. unbind
 * nulls those fields and detaches both listeners, and throws if called twice.
 */
package com.zallero.insurance.activity.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InterviewAssistantActivity_ViewBinding implements Unbinder {
  private InterviewAssistantActivity target;

  /**
   * Kept so that unbind can detach the listeners; only the two clickable views need this.
   */
  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public InterviewAssistantActivity_ViewBinding(InterviewAssistantActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewAssistantActivity_ViewBinding(final InterviewAssistantActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, and fails at bind time if the id is absent or
    // the view is of another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // Debounced, so rapid repeat taps on the right icon do not each reach onViewClicked.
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
    InterviewAssistantActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
