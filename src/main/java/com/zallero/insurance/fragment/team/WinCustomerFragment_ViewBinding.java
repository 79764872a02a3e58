/*
 * Butter Knife binding that fills WinCustomerFragment's tab layout and view pager from their ids
 * when constructed and sets both back to null on unbind.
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

public class WinCustomerFragment_ViewBinding implements Unbinder {
  private WinCustomerFragment fragment;

  @UiThread
  public WinCustomerFragment_ViewBinding(WinCustomerFragment fragment, View source) {
    this.fragment = fragment;

    // Views
    fragment.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", XTabLayout.class);
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinCustomerFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is cleared by the first unbind, so a second call throws
    // IllegalStateException.
    this.fragment = null;

    // Views
    fragment.tlTab = null;
    fragment.viewPager = null;
  }
}
