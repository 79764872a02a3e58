/*
 * Wires HotDynamic2Fragment's list and refresh layout: the constructor looks up R.id.recycler and
 * R.id.swipeLayout in source, checks their types and writes them into the fragment. unbind nulls
 * those fields and its own fragment reference; the null check makes a second unbind throw
 * IllegalStateException rather than run twice.
 */
package com.zallero.insurance.activity.eva;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class HotDynamic2Fragment_ViewBinding implements Unbinder {
    private HotDynamic2Fragment fragment;

    @UiThread
    public HotDynamic2Fragment_ViewBinding(HotDynamic2Fragment fragment, View source) {
        this.fragment = fragment;
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HotDynamic2Fragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;

            fragment.mRecyclerView = null;
            fragment.mSwipeRefreshLayout = null;

        }
    }
}
