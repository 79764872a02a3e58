/*
 * Butter Knife binding that fills WebViewFragment.pbWeb from the pb_web view when constructed and
 * sets it back to null on unbind.
 */
package com.zallero.insurance.fragment.team;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment fragment;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment fragment, View source) {
    this.fragment = fragment;

    // Views
    fragment.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment fragment = this.fragment;
    // The fragment reference is cleared by the first unbind, so a second call throws
    // IllegalStateException.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Views
    fragment.pbWeb = null;
  }
}
