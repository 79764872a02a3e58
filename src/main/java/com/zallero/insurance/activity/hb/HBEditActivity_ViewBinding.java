/*
 * Connects an HBEditActivity instance to the views of its layout, and clears those links again
 * later. The constructor looks up each required view by id under the source view, casts it and
 * stores it in the activity's fields. The five tv_color views also get a debounced click listener
 * that forwards to target.onViewClicked, and they are kept in colorView1 to colorView5 so the
 * listeners can be detached later. unbind may run only once after binding; it nulls every bound
 * field and removes the five listeners.
 */
package com.zallero.insurance.activity.hb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class HBEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private HBEditActivity target;

  /**
   * Holds the tv_color1 view so unbind can remove its click listener; colorView2 to colorView5 do
   * the same for the other four color views.
   */
  private View colorView1;

  private View colorView2;

  private View colorView3;

  private View colorView4;

  private View colorView5;

  @UiThread
  public HBEditActivity_ViewBinding(HBEditActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window of the activity. The content view must already be set, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBEditActivity_ViewBinding(final HBEditActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class. The quoted text only names the field in that error message.
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'buttonBack'", AppCompatImageButton.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'poster'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameInsur = Utils.findRequiredViewAsType(source, R.id.tv_name_insur, "field 'tvNameInsur'", TextView.class);
    target.tvNameDate = Utils.findRequiredViewAsType(source, R.id.tv_name_date, "field 'tvNameDate'", TextView.class);
    target.haibao = Utils.findRequiredViewAsType(source, R.id.haibao, "field 'haibao'", RelativeLayout.class);
    target.changeImage = Utils.findRequiredViewAsType(source, R.id.changeImage, "field 'changeImage'", TextView.class);
    target.yulan = Utils.findRequiredViewAsType(source, R.id.yulan, "field 'yulan'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", LinearLayout.class);
    // The raw view is fetched first because the same instance is cast into the field, saved in
    // colorView1 and given the listener. The other four color views repeat this pattern.
    view = Utils.findRequiredView(source, R.id.tv_color1, "field 'tvColor1' and method 'onViewClicked'");
    target.tvColor1 = Utils.castView(view, R.id.tv_color1, "field 'tvColor1'", TextView.class);
    colorView1 = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap reaches onViewClicked once. The clicked view is passed on so the activity can tell the
    // five buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The iv_color views are only stored in fields and get no listener, so unbind has nothing to
    // detach for them.
    target.ivColor1 = Utils.findRequiredViewAsType(source, R.id.iv_color1, "field 'ivColor1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_color2, "field 'tvColor2' and method 'onViewClicked'");
    target.tvColor2 = Utils.castView(view, R.id.tv_color2, "field 'tvColor2'", TextView.class);
    colorView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivColor2 = Utils.findRequiredViewAsType(source, R.id.iv_color2, "field 'ivColor2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_color3, "field 'tvColor3' and method 'onViewClicked'");
    target.tvColor3 = Utils.castView(view, R.id.tv_color3, "field 'tvColor3'", TextView.class);
    colorView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivColor3 = Utils.findRequiredViewAsType(source, R.id.iv_color3, "field 'ivColor3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_color4, "field 'tvColor4' and method 'onViewClicked'");
    target.tvColor4 = Utils.castView(view, R.id.tv_color4, "field 'tvColor4'", TextView.class);
    colorView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivColor4 = Utils.findRequiredViewAsType(source, R.id.iv_color4, "field 'ivColor4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_color5, "field 'tvColor5' and method 'onViewClicked'");
    target.tvColor5 = Utils.castView(view, R.id.tv_color5, "field 'tvColor5'", TextView.class);
    colorView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivColor5 = Utils.findRequiredViewAsType(source, R.id.iv_color5, "field 'ivColor5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBEditActivity target = this.target;
    // A second unbind fails here instead of writing into fields of a binding that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding counts as spent even if a later
    // step throws.
    this.target = null;

    target.buttonBack = null;
    target.actionBar = null;
    target.poster = null;
    target.tvCity = null;
    target.tvTeam = null;
    target.tvName = null;
    target.tvNameInsur = null;
    target.tvNameDate = null;
    target.haibao = null;
    target.changeImage = null;
    target.yulan = null;
    target.bottomView = null;
    target.tvColor1 = null;
    target.ivColor1 = null;
    target.tvColor2 = null;
    target.ivColor2 = null;
    target.tvColor3 = null;
    target.ivColor3 = null;
    target.tvColor4 = null;
    target.ivColor4 = null;
    target.tvColor5 = null;
    target.ivColor5 = null;

    // Detaching the listeners drops the anonymous objects that hold target, so the views no longer
    // keep the activity reachable through them.
    colorView1.setOnClickListener(null);
    colorView1 = null;
    colorView2.setOnClickListener(null);
    colorView2 = null;
    colorView3.setOnClickListener(null);
    colorView3 = null;
    colorView4.setOnClickListener(null);
    colorView4 = null;
    colorView5.setOnClickListener(null);
    colorView5 = null;
  }
}
