/*
 * Finds InternetInsurPoliActivity's back and edit icons, title text, tab indicator and view pager
 * by id, and gives the two icons debounced click listeners that both call onViewClicked. unbind
 * later nulls those five fields and detaches both listeners. The constructor runs once when the
 * screen is bound, and unbind may run only once after it.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Wires InternetInsurPoliActivity's fields and click handlers by id.
 * Every listener forwards to the annotated method, which dispatches on the view id.
 */
public class InternetInsurPoliActivity_ViewBinding implements Unbinder {
  private InternetInsurPoliActivity target;

  /**
   * The clickable views are also held here so unbind can still detach their listeners after the
   * target's fields are nulled.
   */
  private View viewIvBack;

  private View viewIvEdit;

  @UiThread
  public InternetInsurPoliActivity_ViewBinding(InternetInsurPoliActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetInsurPoliActivity_ViewBinding(final InternetInsurPoliActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method, when the id is
    // not in the layout, so a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debounced listener drops further clicks on any debounced view until its posted re-enable
    // runs, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Type-checked lookup: a view of another class under this id also throws here.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetInsurPoliActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivEdit = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
  }
}
