/*
 * Binds 23 view fields of CustomerManaActivity2 from a root view. Seven of them (back, the three
 * customer counters, the number, add customer and add visit) are hooked to the activity's single
 * onViewClicked. The constructor must run after the activity's layout is inflated, or every
 * required lookup fails. unbind reverses the work in three steps: it drops the target link, nulls
 * the fields, then clears the listeners.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

/**
 * Wires CustomerManaActivity2's fields and click handlers by id.
 * Every listener forwards to the annotated method, which dispatches on the view id.
 */
public class CustomerManaActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is what marks the binding as cleared.
   */
  private CustomerManaActivity2 target;

  /**
   * Each clickable view is also held here because unbind nulls the target's fields first and still
   * needs the view to clear its listener.
   */
  private View viewRlBack;

  private View viewTvSumCustomer;

  private View viewTvInterCustomer;

  private View viewTvSellCustomer;

  private View viewTvNumber;

  private View viewLlAddCustomer;

  private View viewLlAddVisited;

  @UiThread
  public CustomerManaActivity2_ViewBinding(CustomerManaActivity2 target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManaActivity2_ViewBinding(final CustomerManaActivity2 target, View source) {
    this.target = target;

    // This local is reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method so that error points at the binding.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    // castView throws with the field description if the view found under rl_back is not a
    // RelativeLayout.
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; the activity tells the seven sources apart by its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sum_customer, "field 'tvSumCustomer' and method 'onViewClicked'");
    target.tvSumCustomer = Utils.castView(view, R.id.tv_sum_customer, "field 'tvSumCustomer'", TextView.class);
    viewTvSumCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inter_customer, "field 'tvInterCustomer' and method 'onViewClicked'");
    target.tvInterCustomer = Utils.castView(view, R.id.tv_inter_customer, "field 'tvInterCustomer'", TextView.class);
    viewTvInterCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_customer, "field 'tvSellCustomer' and method 'onViewClicked'");
    target.tvSellCustomer = Utils.castView(view, R.id.tv_sell_customer, "field 'tvSellCustomer'", TextView.class);
    viewTvSellCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onViewClicked'");
    target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
    viewTvNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.llHolidays = Utils.findRequiredViewAsType(source, R.id.ll_holidays, "field 'llHolidays'", LinearLayout.class);
    target.ll_default_birthday = Utils.findRequiredViewAsType(source, R.id.ll_default_birthday, "field 'll_default_birthday'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_customer, "field 'llAddCustomer' and method 'onViewClicked'");
    target.llAddCustomer = Utils.castView(view, R.id.ll_add_customer, "field 'llAddCustomer'", LinearLayout.class);
    viewLlAddCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_visited, "field 'llAddVisited' and method 'onViewClicked'");
    target.llAddVisited = Utils.castView(view, R.id.ll_add_visited, "field 'llAddVisited'", LinearLayout.class);
    viewLlAddVisited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rlMainTop = Utils.findRequiredViewAsType(source, R.id.rl_main_top, "field 'rlMainTop'", RelativeLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvJrTitle = Utils.findRequiredViewAsType(source, R.id.tv_jr_title, "field 'tvJrTitle'", TextView.class);
    // vSplit is kept as a plain View, so no cast is needed.
    target.vSplit = Utils.findRequiredView(source, R.id.v_split, "field 'vSplit'");
    target.tv_default_jr = Utils.findRequiredViewAsType(source, R.id.tv_default_jr, "field 'tv_default_jr'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvSrTitle = Utils.findRequiredViewAsType(source, R.id.tv_sr_title, "field 'tvSrTitle'", TextView.class);
    // tv_back only gets a field; no listener is attached to it here.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the activity's own fields
    // are.
    CustomerManaActivity2 target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means the binding already counts as cleared even if a later step throws.
    this.target = null;

    // After this point the activity must not use these fields, since each now reads as null.
    target.rl_back = null;
    target.rlTop = null;
    target.tvSumCustomer = null;
    target.tvInterCustomer = null;
    target.tvSellCustomer = null;
    target.llTwo = null;
    target.tvDesc = null;
    target.tvNumber = null;
    target.mRecyclerView = null;
    target.llHolidays = null;
    target.ll_default_birthday = null;
    target.llAddCustomer = null;
    target.llAddVisited = null;
    target.tv_name = null;
    target.rlMainTop = null;
    target.ivArrow = null;
    target.tvJrTitle = null;
    target.vSplit = null;
    target.tv_default_jr = null;
    target.ivImage = null;
    target.rlTitle = null;
    target.tvSrTitle = null;
    target.tvBack = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    viewRlBack.setOnClickListener(null);
    // The held views are dropped as well, so the binding keeps no view alive.
    viewRlBack = null;
    viewTvSumCustomer.setOnClickListener(null);
    viewTvSumCustomer = null;
    viewTvInterCustomer.setOnClickListener(null);
    viewTvInterCustomer = null;
    viewTvSellCustomer.setOnClickListener(null);
    viewTvSellCustomer = null;
    viewTvNumber.setOnClickListener(null);
    viewTvNumber = null;
    viewLlAddCustomer.setOnClickListener(null);
    viewLlAddCustomer = null;
    viewLlAddVisited.setOnClickListener(null);
    viewLlAddVisited = null;
  }
}
