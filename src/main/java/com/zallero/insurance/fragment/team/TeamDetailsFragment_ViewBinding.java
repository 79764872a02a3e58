/*
 * Binds the two views of TeamDetailsFragment. The constructor looks up tl_tab and view_pager in
 * the source view and assigns them to the target's fields; findRequiredViewAsType fails when a
 * view is missing or has another type. unbind nulls both fields and drops the target.
 */
package com.zallero.insurance.fragment.team;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;
import com.zallero.insurance.widget.tablayout.XTabLayout;

public class TeamDetailsFragment_ViewBinding implements Unbinder {
  private TeamDetailsFragment target;

  @UiThread
  public TeamDetailsFragment_ViewBinding(TeamDetailsFragment target, View source) {
    this.target = target;

    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDetailsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
    target.viewPager = null;
  }
}
