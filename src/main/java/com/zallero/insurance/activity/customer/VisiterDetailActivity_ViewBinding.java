/*
 * Wires the views of the visitor detail screen into the matching fields of a VisiterDetailActivity
 * and routes clicks on eight of them to its onViewClicked(View); unbind() undoes both. The
 * two-argument constructor looks up every view by id under a root view. Utils.findRequiredView
 * throws if an id is missing, and the castView or findRequiredViewAsType variants throw if the
 * view has the wrong type, so a layout lacking any of these views fails here rather than later.
 * Each clickable view is also kept in a private field so unbind() can still detach its listener
 * after the activity's fields are cleared. Create one binding per activity and call unbind()
 * exactly once.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;
import com.zallero.insurance.widget.tablayout.XTabLayout;

public class VisiterDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set in the constructor and nulled by unbind(); its being null is the
     * check that stops a second unbind.
     */
    private VisiterDetailActivity target;

    /**
     * The eight views that get click listeners, held here only so unbind() can remove those
     * listeners.
     */
    private View viewIvLeft;
    private View viewTvRight;
    private View viewIvGuanlian;
    private View viewRlPerson;
    private View viewIvAddCus;
    private View viewLlPlan;
    private View viewLlRisk;
    private View viewLlTaluo;

    @UiThread
    public VisiterDetailActivity_ViewBinding(VisiterDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisiterDetailActivity_ViewBinding(final VisiterDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description text only appears in the exception thrown when the id is missing, which
        // names both the field and the method that need this view.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // The debouncing listener ignores a click that comes too soon after another handled click,
        // so a fast double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same handler, so onViewClicked must branch on
                // v.getId() to tell the views apart.
                target.onViewClicked(v);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLaiyuan = Utils.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tvLaiyuan'", TextView.class);
        target.tvHudong = Utils.findRequiredViewAsType(source, R.id.tv_hudong, "field 'tvHudong'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_guanlian, "field 'ivGuanlian' and method 'onViewClicked'");
        target.ivGuanlian = Utils.castView(view, R.id.iv_guanlian, "field 'ivGuanlian'", ImageView.class);
        viewIvGuanlian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_person, "field 'rlPerson' and method 'onViewClicked'");
        target.rlPerson = Utils.castView(view, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
        viewRlPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPlanSum = Utils.findRequiredViewAsType(source, R.id.tv_plan_sum, "field 'tvPlanSum'", TextView.class);
        target.tvFxSum = Utils.findRequiredViewAsType(source, R.id.tv_fx_sum, "field 'tvFxSum'", TextView.class);
        target.tvTaluoSum = Utils.findRequiredViewAsType(source, R.id.tv_taluo_sum, "field 'tvTaluoSum'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'tabLayout'", XTabLayout.class);
        // vLine is bound as a plain View with no cast, so any view type with this id is accepted.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
        target.rlDefault = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'rlDefault'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add_cus, "field 'ivAddCus' and method 'onViewClicked'");
        target.ivAddCus = Utils.castView(view, R.id.iv_add_cus, "field 'ivAddCus'", ImageView.class);
        viewIvAddCus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_plan, "field 'll_plan' and method 'onViewClicked'");
        target.ll_plan = Utils.castView(view, R.id.ll_plan, "field 'll_plan'", LinearLayout.class);
        viewLlPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_risk, "field 'll_risk' and method 'onViewClicked'");
        target.ll_risk = Utils.castView(view, R.id.ll_risk, "field 'll_risk'", LinearLayout.class);
        viewLlRisk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_taluo, "field 'll_taluo' and method 'onViewClicked'");
        target.ll_taluo = Utils.castView(view, R.id.ll_taluo, "field 'll_taluo'", LinearLayout.class);
        viewLlTaluo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VisiterDetailActivity target = this.target;
        // A second unbind() on the same binding throws here instead of failing on the nulled
        // listener views further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a listener that fires during the rest of unbind() still sees the
        // captured activity, while the binding itself no longer counts as bound.
        this.target = null;

        // After this every bound field on the activity is null, so activity code that touches
        // these views after unbind gets a NullPointerException.
        target.ivLeft = null;
        target.tvCenter = null;
        target.ivRight = null;
        target.tvRight = null;
        target.rlTitle = null;
        target.ivHeadimage = null;
        target.tvName = null;
        target.tvLaiyuan = null;
        target.tvHudong = null;
        target.ivGuanlian = null;
        target.rlPerson = null;
        target.tvPlanSum = null;
        target.tvFxSum = null;
        target.tvTaluoSum = null;
        target.tabLayout = null;
        target.vLine = null;
        target.viewpager = null;
        target.ivDefault = null;
        target.rlDefault = null;
        target.ivAddCus = null;
        target.mainContent = null;
        target.ll_plan = null;
        target.ll_risk = null;
        target.ll_taluo = null;

        // The anonymous listeners capture the activity, so removing them drops the last references
        // from these views back to it; the private view fields are then released too.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewIvGuanlian.setOnClickListener(null);
        viewIvGuanlian = null;
        viewRlPerson.setOnClickListener(null);
        viewRlPerson = null;
        viewIvAddCus.setOnClickListener(null);
        viewIvAddCus = null;
        viewLlPlan.setOnClickListener(null);
        viewLlPlan = null;
        viewLlRisk.setOnClickListener(null);
        viewLlRisk = null;
        viewLlTaluo.setOnClickListener(null);
        viewLlTaluo = null;
    }
}
