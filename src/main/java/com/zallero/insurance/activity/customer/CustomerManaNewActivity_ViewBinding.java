/*
 * Binds the views of a CustomerManaNewActivity's layout onto that activity's fields, and later
 * releases them. The constructor looks up each id under a root view, casts the view to the field's
 * widget type and stores it on the activity. For the 21 clickable views it also keeps the view in
 * a private field of its own and attaches a debouncing listener that calls the activity's
 * onViewClicked. unbind reverses all of this: it nulls every bound field, removes each listener
 * through the privately kept views, and works only once per binding.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallero.insurance.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and call unbind when its
 * views should no longer be referenced.
 */
public class CustomerManaNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set from construction until unbind, and null marks a
   * binding that has already been cleared.
   */
  private CustomerManaNewActivity target;

  /**
   * Each of these private view fields mirrors a clickable view. unbind uses them to detach
   * listeners without reading back the activity fields, which it has already set to null by then.
   */
  private View viewIvLeft;

  private View viewTvZjfk;

  private View viewTvLjfk;

  private View viewTvDxq;

  private View viewTvJqsr;

  private View viewTvYcj;

  private View viewTvTgkh;

  private View viewIvAddCus;

  private View viewIvAddVisit;

  private View viewIvZyzb;

  private View viewIvAddTg;

  private View viewIvGuanggao;

  private View viewTvMore;

  private View viewTvMyPlanNum;

  private View viewTvMyArtNum;

  private View viewTvMyPosterNum;

  private View viewTvMyRisk;

  private View viewRlMyPlanNum;

  private View viewRlMyArtNum;

  private View viewRlMyPosterNum;

  private View viewRlMyRisk;

  /**
   * Convenience form for an activity: the window's decor view is the search root. It therefore
   * only finds the views once the activity's content view has been set; before that, the first
   * required lookup throws.
   */
  @UiThread
  public CustomerManaNewActivity_ViewBinding(CustomerManaNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order from the top bar to the refresh layout. If any id is missing or has the
   * wrong type, the constructor throws at that point, and the fields bound before it stay set on
   * the activity.
   */
  @UiThread
  public CustomerManaNewActivity_ViewBinding(final CustomerManaNewActivity target, View source) {
    this.target = target;

    // One local view is reused for every clickable id. The value is copied into its own private
    // field right after each lookup.
    View view;
    // Utils.findRequiredView throws IllegalStateException, quoting this description, when no view
    // with the id exists under source. The description is only used in that error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView.class and throws with the field description
    // if it is another type.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself on
    // the main thread after the previous click. This stops one rapid double tap from running the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself, so one onViewClicked method serves all 21 clickable
        // views.
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for the views
    // that get no click listener and so need no private copy.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zjfk, "field 'tvZjfk' and method 'onViewClicked'");
    target.tvZjfk = Utils.castView(view, R.id.tv_zjfk, "field 'tvZjfk'", TextView.class);
    viewTvZjfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ljfk, "field 'tvLjfk' and method 'onViewClicked'");
    target.tvLjfk = Utils.castView(view, R.id.tv_ljfk, "field 'tvLjfk'", TextView.class);
    viewTvLjfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dxq, "field 'tvDxq' and method 'onViewClicked'");
    target.tvDxq = Utils.castView(view, R.id.tv_dxq, "field 'tvDxq'", TextView.class);
    viewTvDxq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jqsr, "field 'tvJqsr' and method 'onViewClicked'");
    target.tvJqsr = Utils.castView(view, R.id.tv_jqsr, "field 'tvJqsr'", TextView.class);
    viewTvJqsr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ycj, "field 'tvYcj' and method 'onViewClicked'");
    target.tvYcj = Utils.castView(view, R.id.tv_ycj, "field 'tvYcj'", TextView.class);
    viewTvYcj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tgkh, "field 'tvTgkh' and method 'onViewClicked'");
    target.tvTgkh = Utils.castView(view, R.id.tv_tgkh, "field 'tvTgkh'", TextView.class);
    viewTvTgkh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_cus, "field 'ivAddCus' and method 'onViewClicked'");
    target.ivAddCus = Utils.castView(view, R.id.iv_add_cus, "field 'ivAddCus'", ImageView.class);
    viewIvAddCus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_visit, "field 'ivAddVisit' and method 'onViewClicked'");
    target.ivAddVisit = Utils.castView(view, R.id.iv_add_visit, "field 'ivAddVisit'", ImageView.class);
    viewIvAddVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The description and the field name here use the underscore form iv_zyzb, unlike the
    // camel-case fields around it. The string has to match the field name for the error messages
    // to point at the right field.
    view = Utils.findRequiredView(source, R.id.iv_zyzb, "field 'iv_zyzb' and method 'onViewClicked'");
    target.iv_zyzb = Utils.castView(view, R.id.iv_zyzb, "field 'iv_zyzb'", ImageView.class);
    viewIvZyzb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_tg, "field 'ivAddTg' and method 'onViewClicked'");
    target.ivAddTg = Utils.castView(view, R.id.iv_add_tg, "field 'ivAddTg'", ImageView.class);
    viewIvAddTg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guanggao, "field 'ivGuanggao' and method 'onViewClicked'");
    target.ivGuanggao = Utils.castView(view, R.id.iv_guanggao, "field 'ivGuanggao'", ImageView.class);
    viewIvGuanggao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llVisiter = Utils.findRequiredViewAsType(source, R.id.ll_visiter, "field 'llVisiter'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_plan_num, "field 'tvMyPlanNum' and method 'onViewClicked'");
    target.tvMyPlanNum = Utils.castView(view, R.id.tv_my_plan_num, "field 'tvMyPlanNum'", TextView.class);
    viewTvMyPlanNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_art_num, "field 'tvMyArtNum' and method 'onViewClicked'");
    target.tvMyArtNum = Utils.castView(view, R.id.tv_my_art_num, "field 'tvMyArtNum'", TextView.class);
    viewTvMyArtNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_poster_num, "field 'tvMyPosterNum' and method 'onViewClicked'");
    target.tvMyPosterNum = Utils.castView(view, R.id.tv_my_poster_num, "field 'tvMyPosterNum'", TextView.class);
    viewTvMyPosterNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_risk, "field 'tvMyRisk' and method 'onViewClicked'");
    target.tvMyRisk = Utils.castView(view, R.id.tv_my_risk, "field 'tvMyRisk'", TextView.class);
    viewTvMyRisk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The RelativeLayout rows get their own listeners, separate from the TextViews bound above.
    // Each one reaches onViewClicked with its own view and id.
    view = Utils.findRequiredView(source, R.id.rl_my_plan_num, "field 'rlMyPlanNum' and method 'onViewClicked'");
    target.rlMyPlanNum = Utils.castView(view, R.id.rl_my_plan_num, "field 'rlMyPlanNum'", RelativeLayout.class);
    viewRlMyPlanNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_art_num, "field 'rlMyArtNum' and method 'onViewClicked'");
    target.rlMyArtNum = Utils.castView(view, R.id.rl_my_art_num, "field 'rlMyArtNum'", RelativeLayout.class);
    viewRlMyArtNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_poster_num, "field 'rlMyPosterNum' and method 'onViewClicked'");
    target.rlMyPosterNum = Utils.castView(view, R.id.rl_my_poster_num, "field 'rlMyPosterNum'", RelativeLayout.class);
    viewRlMyPosterNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_risk, "field 'rlMyRisk' and method 'onViewClicked'");
    target.rlMyRisk = Utils.castView(view, R.id.rl_my_risk, "field 'rlMyRisk'", RelativeLayout.class);
    viewRlMyRisk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The refresh layout is bound last and has no listener. Its field name is spelled
    // mSmipeRefreshLayout, and the description repeats it.
    target.mSmipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSmipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerManaNewActivity target = this.target;
    // A second unbind on the same binding throws here, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so even a partly finished unbind cannot be run
    // again.
    this.target = null;

    // Nulls all 31 bound fields on the activity, the 21 clickable views and the 10 plain ones.
    // After this the activity no longer references any view from this binding.
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.tvZjfk = null;
    target.tvLjfk = null;
    target.rlOne = null;
    target.tvDxq = null;
    target.tvJqsr = null;
    target.rlTwo = null;
    target.tvYcj = null;
    target.tvTgkh = null;
    target.rlThree = null;
    target.ivAddCus = null;
    target.ivAddVisit = null;
    target.iv_zyzb = null;
    target.ivAddTg = null;
    target.ivGuanggao = null;
    target.tvMore = null;
    target.llVisiter = null;
    target.tvTitle = null;
    target.tvMyPlanNum = null;
    target.tvMyArtNum = null;
    target.tvMyPosterNum = null;
    target.tvMyRisk = null;
    target.rlMyPlanNum = null;
    target.rlMyArtNum = null;
    target.rlMyPosterNum = null;
    target.rlMyRisk = null;
    target.mSmipeRefreshLayout = null;

    // The listeners are removed because each anonymous listener captures target. A view that
    // outlived the activity would otherwise keep the activity reachable. Each private view
    // reference is dropped once its listener is gone.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvZjfk.setOnClickListener(null);
    viewTvZjfk = null;
    viewTvLjfk.setOnClickListener(null);
    viewTvLjfk = null;
    viewTvDxq.setOnClickListener(null);
    viewTvDxq = null;
    viewTvJqsr.setOnClickListener(null);
    viewTvJqsr = null;
    viewTvYcj.setOnClickListener(null);
    viewTvYcj = null;
    viewTvTgkh.setOnClickListener(null);
    viewTvTgkh = null;
    viewIvAddCus.setOnClickListener(null);
    viewIvAddCus = null;
    viewIvAddVisit.setOnClickListener(null);
    viewIvAddVisit = null;
    viewIvZyzb.setOnClickListener(null);
    viewIvZyzb = null;
    viewIvAddTg.setOnClickListener(null);
    viewIvAddTg = null;
    viewIvGuanggao.setOnClickListener(null);
    viewIvGuanggao = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvMyPlanNum.setOnClickListener(null);
    viewTvMyPlanNum = null;
    viewTvMyArtNum.setOnClickListener(null);
    viewTvMyArtNum = null;
    viewTvMyPosterNum.setOnClickListener(null);
    viewTvMyPosterNum = null;
    viewTvMyRisk.setOnClickListener(null);
    viewTvMyRisk = null;
    viewRlMyPlanNum.setOnClickListener(null);
    viewRlMyPlanNum = null;
    viewRlMyArtNum.setOnClickListener(null);
    viewRlMyArtNum = null;
    viewRlMyPosterNum.setOnClickListener(null);
    viewRlMyPosterNum = null;
    viewRlMyRisk.setOnClickListener(null);
    viewRlMyRisk = null;
  }
}
