/*
 * Binds RemotePDFActivity's views by id and sends clicks on the back and share icons to the
 * activity's single onViewClicked handler, which tells them apart by view id. Each required view
 * is looked up in the given root, cast to its field type and stored on the activity. The two
 * clickable views are also kept here so that unbind can detach their listeners. unbind clears
 * every bound field and can be called only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RemotePDFActivity_ViewBinding implements Unbinder {
  private RemotePDFActivity target;

  private android.view.View ivBackView;

  private android.view.View ivEditView;

  @UiThread
  public RemotePDFActivity_ViewBinding(RemotePDFActivity target) {
    // Using the decor view as the root lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public RemotePDFActivity_ViewBinding(final RemotePDFActivity target, View source) {
    this.target = target;
    
    View view;
    // The description string is used only in the error raised when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    // Both icons share one handler, so the click listener passes the tapped view on for
    // onViewClicked to switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.magicIndicator1 = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator1'", MagicIndicator.class);
    target.remotePdfRoot = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'remotePdfRoot'", RelativeLayout.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemotePDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.ivEdit = null;
    target.magicIndicator1 = null;
    target.remotePdfRoot = null;
    target.pbBar = null;

    // Listeners are detached before the views are dropped, so the views no longer reach the
    // activity through their click listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
  }
}
