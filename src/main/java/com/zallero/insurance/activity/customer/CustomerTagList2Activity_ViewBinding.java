/*
 * Binds the one DragFlowLayout of a CustomerTagList2Activity to its mDragflowLayout field, and
 * clears that field again on unbind.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.zallero.insurance.R;

public class CustomerTagList2Activity_ViewBinding implements Unbinder {
  private CustomerTagList2Activity target;

  @UiThread
  public CustomerTagList2Activity_ViewBinding(CustomerTagList2Activity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerTagList2Activity_ViewBinding(CustomerTagList2Activity target, View source) {
    this.target = target;

    // Throws if the drag_flowLayout id is missing or is not a DragFlowLayout.
    target.mDragflowLayout = Utils.findRequiredViewAsType(source, R.id.drag_flowLayout, "field 'mDragflowLayout'", DragFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerTagList2Activity target = this.target;
    // Throws on a second unbind, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDragflowLayout = null;
  }
}
