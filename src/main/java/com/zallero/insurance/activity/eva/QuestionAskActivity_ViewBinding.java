/*
 * Connects QuestionAskActivity's annotated fields to the views with matching ids under a source
 * view, and sends back-button clicks to onViewClicked. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. unbind nulls the four fields and
 * removes the click listener, and throws if called a second time.
 */
package com.zallero.insurance.activity.eva;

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

public class QuestionAskActivity_ViewBinding implements Unbinder {
  private QuestionAskActivity target;

  private View ivBackView;

  @UiThread
  public QuestionAskActivity_ViewBinding(QuestionAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAskActivity_ViewBinding(final QuestionAskActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming ivBack and onViewClicked if the layout lacks iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType both finds and casts, so a view of the wrong class fails here at bind
    // time rather than later.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.viewpager = null;

    // Uses the kept reference because target.ivBack was cleared just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
