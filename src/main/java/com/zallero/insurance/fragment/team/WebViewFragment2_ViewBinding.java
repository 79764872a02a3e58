/*
 * Butter Knife binding that fills WebViewFragment2.pbWeb from the pb_web view when constructed and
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

public class WebViewFragment2_ViewBinding implements Unbinder {
  private WebViewFragment2 fragment;

  @UiThread
  public WebViewFragment2_ViewBinding(WebViewFragment2 fragment, View source) {
    this.fragment = fragment;

    // Views
    fragment.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment2 fragment = this.fragment;
    // The fragment reference is cleared by the first unbind, so a second call throws
    // IllegalStateException.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Views
    fragment.pbWeb = null;
  }
}
