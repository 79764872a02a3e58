/*
 * Binds the policy screen's back icon, title, search icon, tab indicator and pager to the
 * activity's fields, sending clicks on both icons to the activity's onViewClicked along with the
 * clicked view. unbind nulls the fields, removes both listeners and throws if called again.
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
 * 个人页面，保险单
 */
public class MyInsurPoliActivity_ViewBinding implements Unbinder {
  private MyInsurPoliActivity target;

  /**
   * Both icon views are held here so their listeners can be removed in unbind after the activity's
   * fields are nulled.
   */
  private View ivBackView;

  private View ivEditView;

  @UiThread
  public MyInsurPoliActivity_ViewBinding(MyInsurPoliActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInsurPoliActivity_ViewBinding(final MyInsurPoliActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The clicked view is passed on so one handler can tell the back and search icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The local variable is reused for the second clickable view once the first has been saved in
    // ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A missing or wrongly typed view for either id throws, naming the field in the message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInsurPoliActivity target = this.target;
    // Clearing target before nulling fields means a repeated call throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivEdit = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    // Each listener captures target, so removing them keeps the icons from holding the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
  }
}
