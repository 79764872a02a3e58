/*
 * Wires TeamMembersActivity's four bound views and the back-button click, and undoes both. The
 * one-argument constructor uses the window's decor view as the root. The two-argument one finds
 * each view by id, failing with the quoted field name when one is missing, and keeps the back view
 * so that unbind can remove its listener. Clicks go through DebouncingOnClickListener, which drops
 * rapid repeat taps, and end in onViewClicked, which finishes the activity.
 */
package com.zallero.insurance.activity.xsrs;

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

public class TeamMembersActivity_ViewBinding implements Unbinder {
  private TeamMembersActivity target;

  private View ivBackView;

  @UiThread
  public TeamMembersActivity_ViewBinding(TeamMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMembersActivity_ViewBinding(final TeamMembersActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMembersActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.viewpager = null;

    // The click listener holds a reference to the activity, so it is removed here as well as the
    // fields being nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
