/*
 * Looks up the views of the collapsing header, tab indicator, pager and containers by id in the
 * fragment's inflated layout and stores them in its fields. Construction fails on the first id
 * that is missing or of the wrong type. unbind nulls every field it set so the fragment no longer
 * holds the views.
 */
package com.zallero.insurance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zallero.insurance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveFragment2_ViewBinding implements Unbinder {
  private LiveFragment2 target;

  @UiThread
  public LiveFragment2_ViewBinding(LiveFragment2 target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", AppCompatTextView.class);
    // topLine and bottomLine are typed as plain View, so they need no type cast check, only the
    // presence check.
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.bottomTitle = Utils.findRequiredViewAsType(source, R.id.bottomTitle, "field 'bottomTitle'", AppCompatTextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.bottomActionBar = Utils.findRequiredViewAsType(source, R.id.bottom_action_bar, "field 'bottomActionBar'", RelativeLayout.class);
    target.collapsingToolBarTestCtl = Utils.findRequiredViewAsType(source, R.id.collapsing_tool_bar_test_ctl, "field 'collapsingToolBarTestCtl'", CollapsingToolbarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.idAppbarlayout = Utils.findRequiredViewAsType(source, R.id.id_appbarlayout, "field 'idAppbarlayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", CoordinatorLayout.class);
    target.cotainer = Utils.findRequiredViewAsType(source, R.id.cotainer, "field 'cotainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment2 target = this.target;
    // unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the view hierarchy be released while the fragment object itself
    // survives.
    target.topTitle = null;
    target.topLine = null;
    target.actionBar = null;
    target.bottomTitle = null;
    target.bottomLine = null;
    target.bottomActionBar = null;
    target.collapsingToolBarTestCtl = null;
    target.magicIndicator = null;
    target.idAppbarlayout = null;
    target.mViewPager = null;
    target.scrollview = null;
    target.cotainer = null;
  }
}
