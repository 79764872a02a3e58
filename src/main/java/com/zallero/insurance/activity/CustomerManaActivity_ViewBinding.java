/*
 * Binds 11 view fields of CustomerManaActivity from a root view. Seven of them (back, the three
 * customer counters, birthday, edit and the default layout) route clicks to the one onViewClicked
 * method. The views must already be inflated when the constructor runs. unbind clears the target
 * link, then the fields, then the listeners, and works only once.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

/**
 * Wires CustomerManaActivity's fields and click handlers by id.
 * Every listener forwards to the annotated method, which dispatches on the view id.
 */
public class CustomerManaActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; the null check in unbind depends on it.
   */
  private CustomerManaActivity target;

  /**
   * The clickable views are stored apart from the activity's fields so their listeners can still
   * be removed after those fields are nulled.
   */
  private View viewIvBack;

  private View viewTvSumCustomer;

  private View viewTvInterCustomer;

  private View viewTvSellCustomer;

  private View viewTvBirthday;

  private View viewTvEdit;

  private View viewLlDefault;

  @UiThread
  public CustomerManaActivity_ViewBinding(CustomerManaActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManaActivity_ViewBinding(final CustomerManaActivity target, View source) {
    this.target = target;

    // The same local holds each view that gets both a field and a listener.
    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method so that error points at the binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the view found under iv_back is an ImageView and reports the field name
    // when it is not.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every source passes itself, so onViewClicked must switch on the view id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAdd gets only a field; no listener is attached to it in this binding.
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The whole ll_default layout takes the click, not a single child view.
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onViewClicked'");
    target.llDefault = Utils.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    viewLlDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHolidays = Utils.findRequiredViewAsType(source, R.id.ll_holidays, "field 'llHolidays'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared before the activity's fields are nulled.
    CustomerManaActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because this is cleared before anything else, a failure below still leaves the binding
    // marked as cleared.
    this.target = null;

    // From here on, these fields read as null in the activity.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSumCustomer = null;
    target.tvInterCustomer = null;
    target.tvSellCustomer = null;
    target.tvBirthday = null;
    target.tvEdit = null;
    target.tvAdd = null;
    target.mRecyclerView = null;
    target.llDefault = null;
    target.llHolidays = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    viewIvBack.setOnClickListener(null);
    // The binding's own references are cleared last.
    viewIvBack = null;
    viewTvSumCustomer.setOnClickListener(null);
    viewTvSumCustomer = null;
    viewTvInterCustomer.setOnClickListener(null);
    viewTvInterCustomer = null;
    viewTvSellCustomer.setOnClickListener(null);
    viewTvSellCustomer = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewLlDefault.setOnClickListener(null);
    viewLlDefault = null;
  }
}
