/*
 * Binds CallOnFragment's views from an inflated layout and wires three LinearLayouts to the
 * fragment's single onViewClicked handler. The constructor looks up every view once and stores it
 * in the fragment's fields. It also keeps its own references to the three clickable views. unbind
 * clears the fragment's fields and detaches those listeners, and it may run only once.
 */
package com.zallero.insurance.fragment.target;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class CallOnFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the bindings as already cleared.
   */
  private CallOnFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's field for the same view is
   * cleared separately.
   */
  private View facilitatePlayView;

  private View weekPlayView;

  private View createPlayClientView;

  @UiThread
  public CallOnFragment_ViewBinding(final CallOnFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the layout lacks this id or the view is of another type, Butter Knife
    // throws at bind time instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.facilitate_play, "field 'facilitatePlay' and method 'onViewClicked'");
    target.facilitatePlay = Utils.castView(view, R.id.facilitate_play, "field 'facilitatePlay'", LinearLayout.class);
    facilitatePlayView = view;
    // All three clickable rows route to the same onViewClicked, which has to tell them apart by
    // view id; the debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_play, "field 'weekPlay' and method 'onViewClicked'");
    target.weekPlay = Utils.castView(view, R.id.week_play, "field 'weekPlay'", LinearLayout.class);
    weekPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_play_client, "field 'createPlayClient' and method 'onViewClicked'");
    target.createPlayClient = Utils.castView(view, R.id.create_play_client, "field 'createPlayClient'", LinearLayout.class);
    createPlayClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weekText = Utils.findRequiredViewAsType(source, R.id.week_text, "field 'weekText'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.booth = Utils.findRequiredViewAsType(source, R.id.booth, "field 'booth'", LinearLayout.class);
    target.textPlay = Utils.findRequiredViewAsType(source, R.id.text_play, "field 'textPlay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallOnFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.facilitatePlay = null;
    target.weekPlay = null;
    target.createPlayClient = null;
    target.weekText = null;
    target.swipeLayout = null;
    target.booth = null;
    target.textPlay = null;

    // Removing the listener drops the anonymous class that captured the fragment, so these views
    // no longer keep it reachable.
    facilitatePlayView.setOnClickListener(null);
    facilitatePlayView = null;
    weekPlayView.setOnClickListener(null);
    weekPlayView = null;
    createPlayClientView.setOnClickListener(null);
    createPlayClientView = null;
  }
}
