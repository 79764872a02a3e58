/*
 * Binds the views of YSLDActivity by ID into its fields and sends clicks on ten of them to the
 * activity's single onClick(View) method; unbind undoes both. The one-argument constructor
 * searches from the window's decor view, so it can only succeed after the activity's content view
 * is set. Each clickable view is also kept in a field of its own so that unbind can remove its
 * listener. Binding and unbinding are marked for the UI thread, and unbind may run only once per
 * instance.
 */
package com.zallero.insurance.activity.hb;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class YSLDActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a non-null value means the bindings are still
   * live.
   */
  private YSLDActivity target;

  private View ivLeftView;

  private View tvFzjgView;

  private View tvYfqView;

  private View tvDlrView;

  private View tvBxgsView;

  private View tvCpmcView;

  private View tvJfnqView;

  private View tvSubmitView;

  private View tvTbrqView;

  private View tvJfplView;

  @UiThread
  public YSLDActivity_ViewBinding(YSLDActivity target) {
    // Delegates with the decor view as the root, so any view in the activity's window can be found
    // by ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YSLDActivity_ViewBinding(final YSLDActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the ID is
    // absent. castView throws when the view has a different type. A layout change therefore fails
    // here at bind time, not later at first use.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been
    // released, so a quick double tap reaches target.onClick once. onClick has to tell the views
    // apart by their IDs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not stored here,
    // because unbind only has to null the activity's field for them.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fzjg, "field 'tvFzjg' and method 'onClick'");
    target.tvFzjg = Utils.castView(view, R.id.tv_fzjg, "field 'tvFzjg'", TextView.class);
    tvFzjgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFzjgjc = Utils.findRequiredViewAsType(source, R.id.et_fzjgjc, "field 'etFzjgjc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yfq, "field 'tvYfq' and method 'onClick'");
    target.tvYfq = Utils.castView(view, R.id.tv_yfq, "field 'tvYfq'", TextView.class);
    tvYfqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dlr, "field 'tvDlr' and method 'onClick'");
    target.tvDlr = Utils.castView(view, R.id.tv_dlr, "field 'tvDlr'", TextView.class);
    tvDlrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDlibm = Utils.findRequiredViewAsType(source, R.id.et_dlibm, "field 'etDlibm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bxgs, "field 'tvBxgs' and method 'onClick'");
    target.tvBxgs = Utils.castView(view, R.id.tv_bxgs, "field 'tvBxgs'", TextView.class);
    tvBxgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBxgsjc = Utils.findRequiredViewAsType(source, R.id.et_bxgsjc, "field 'etBxgsjc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cpmc, "field 'tvCpmc' and method 'onClick'");
    target.tvCpmc = Utils.castView(view, R.id.tv_cpmc, "field 'tvCpmc'", TextView.class);
    tvCpmcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCpjc = Utils.findRequiredViewAsType(source, R.id.et_cpjc, "field 'etCpjc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jfnq, "field 'tvJfnq' and method 'onClick'");
    target.tvJfnq = Utils.castView(view, R.id.tv_jfnq, "field 'tvJfnq'", TextView.class);
    tvJfnqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBf = Utils.findRequiredViewAsType(source, R.id.et_bf, "field 'etBf'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tbrq, "field 'tvTbrq' and method 'onClick'");
    target.tvTbrq = Utils.castView(view, R.id.tv_tbrq, "field 'tvTbrq'", TextView.class);
    tvTbrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jfpl, "field 'tvJfpl' and method 'onClick'");
    target.tvJfpl = Utils.castView(view, R.id.tv_jfpl, "field 'tvJfpl'", TextView.class);
    tvJfplView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YSLDActivity target = this.target;
    // The target is cleared before anything else, so a second call to unbind throws instead of
    // clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // All eighteen bound activity fields are set to null, so the activity no longer holds its
    // views after unbinding.
    target.ivLeft = null;
    target.tvCenter = null;
    target.tvFzjg = null;
    target.etFzjgjc = null;
    target.tvYfq = null;
    target.tvDlr = null;
    target.etDlibm = null;
    target.tvBxgs = null;
    target.etBxgsjc = null;
    target.tvCpmc = null;
    target.etCpjc = null;
    target.tvJfnq = null;
    target.etBf = null;
    target.tvSubmit = null;
    target.tvTbrq = null;
    target.ivRight = null;
    target.tvCode = null;
    target.tvJfpl = null;

    // Removing each listener takes the listener's reference to the activity off the view; after
    // that the stored view field is cleared.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvFzjgView.setOnClickListener(null);
    tvFzjgView = null;
    tvYfqView.setOnClickListener(null);
    tvYfqView = null;
    tvDlrView.setOnClickListener(null);
    tvDlrView = null;
    tvBxgsView.setOnClickListener(null);
    tvBxgsView = null;
    tvCpmcView.setOnClickListener(null);
    tvCpmcView = null;
    tvJfnqView.setOnClickListener(null);
    tvJfnqView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvTbrqView.setOnClickListener(null);
    tvTbrqView = null;
    tvJfplView.setOnClickListener(null);
    tvJfplView = null;
  }
}
