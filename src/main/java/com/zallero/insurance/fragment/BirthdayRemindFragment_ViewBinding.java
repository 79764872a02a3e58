/*
 * Binds the RecyclerView with id recycler into BirthdayRemindFragment.mRecyclerView and clears it
 * again on unbind. findRequiredViewAsType fails when the view is missing, and a second unbind
 * throws IllegalStateException because the target is set to null first.
 */
package com.zallero.insurance.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class BirthdayRemindFragment_ViewBinding implements Unbinder {
  private BirthdayRemindFragment target;

  @UiThread
  public BirthdayRemindFragment_ViewBinding(BirthdayRemindFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayRemindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
