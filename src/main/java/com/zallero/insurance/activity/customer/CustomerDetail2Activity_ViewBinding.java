/*
 * Connects CustomerDetail2Activity's @BindView fields and its onViewClicked handler to the views
 * in its layout. The constructor finds each view by id under a root view, casts it to the field's
 * type and stores it on the target. Ten clickable views also get a listener that forwards to
 * onViewClicked, and they are remembered in private fields. unbind reverses all of this and may
 * run only once: it clears the target's fields, detaches the listeners and drops its own
 * references.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class CustomerDetail2Activity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and a null here is how a second unbind is
     * detected.
     */
    private CustomerDetail2Activity target;

    /**
     * Each view* field keeps one clickable view so unbind can remove the listener set on it, after
     * the target's own fields have already been cleared.
     */
    private View viewRlPerson;

    private View viewRlFxcp;

    private View viewRlJhs;

    private View viewRlBd;

    private View viewIvLeft;

    private View viewTvRight;

    private View viewTvTitle;

    private View viewIvStar;

    private View viewTvEditTag;

    private View viewRlJtcy;

    @UiThread
    public CustomerDetail2Activity_ViewBinding(CustomerDetail2Activity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window, and the content view must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerDetail2Activity_ViewBinding(final CustomerDetail2Activity target, View source) {
        this.target = target;

        // view is reused for each clickable id: found untyped once, cast for the field, kept for
        // unbind, then given its listener.
        View view;
        target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_person, "field 'rlPerson' and method 'onViewClicked'");
        target.rlPerson = Utils.castView(view, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
        viewRlPerson = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap runs onViewClicked once; doClick passes the view on
        // so the switch can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFamily = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'tvFamily'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'tabLayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
        target.rlDefault = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'rlDefault'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_fxcp, "field 'rl_fxcp' and method 'onViewClicked'");
        target.rl_fxcp = Utils.castView(view, R.id.rl_fxcp, "field 'rl_fxcp'", RelativeLayout.class);
        viewRlFxcp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jhs, "field 'rl_jhs' and method 'onViewClicked'");
        target.rl_jhs = Utils.castView(view, R.id.rl_jhs, "field 'rl_jhs'", RelativeLayout.class);
        viewRlJhs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bd, "field 'rl_bd' and method 'onViewClicked'");
        target.rl_bd = Utils.castView(view, R.id.rl_bd, "field 'rl_bd'", RelativeLayout.class);
        viewRlBd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back arrow's click reaches the iv_left case of onViewClicked, which finishes the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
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
        // vLine is declared as a plain View, so the untyped lookup needs no cast.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.tvLaiyuan = Utils.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tvLaiyuan'", TextView.class);
        target.tvHudong = Utils.findRequiredViewAsType(source, R.id.tv_hudong, "field 'tvHudong'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewTvTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivStar is both a field, whose image the star request swaps, and a click source that
        // starts that request.
        view = Utils.findRequiredView(source, R.id.iv_star, "field 'ivStar' and method 'onViewClicked'");
        target.ivStar = Utils.castView(view, R.id.iv_star, "field 'ivStar'", ImageView.class);
        viewIvStar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_tag, "field 'tvEditTag' and method 'onViewClicked'");
        target.tvEditTag = Utils.castView(view, R.id.tv_edit_tag, "field 'tvEditTag'", TextView.class);
        viewTvEditTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvJtcyName = Utils.findRequiredViewAsType(source, R.id.tv_jtcy_name, "field 'tvJtcyName'", TextView.class);
        target.tvJtcyNumer = Utils.findRequiredViewAsType(source, R.id.tv_jtcy_numer, "field 'tvJtcyNumer'", TextView.class);
        target.tvBdName = Utils.findRequiredViewAsType(source, R.id.tv_bd_name, "field 'tvBdName'", TextView.class);
        target.tvBdNumer = Utils.findRequiredViewAsType(source, R.id.tv_bd_numer, "field 'tvBdNumer'", TextView.class);
        target.tvJhsName = Utils.findRequiredViewAsType(source, R.id.tv_jhs_name, "field 'tvJhsName'", TextView.class);
        target.tvJhsNumer = Utils.findRequiredViewAsType(source, R.id.tv_jhs_numer, "field 'tvJhsNumer'", TextView.class);
        target.tvFxcpName = Utils.findRequiredViewAsType(source, R.id.tv_fxcp_name, "field 'tvFxcpName'", TextView.class);
        target.tvFxcpNumer = Utils.findRequiredViewAsType(source, R.id.tv_fxcp_numer, "field 'tvFxcpNumer'", TextView.class);
        // ivAddCus gets no listener here; bindView attaches its click handler in code.
        target.ivAddCus = Utils.findRequiredViewAsType(source, R.id.iv_add_cus, "field 'ivAddCus'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_jtcy, "field 'rlJtcy' and method 'onViewClicked'");
        target.rlJtcy = Utils.castView(view, R.id.rl_jtcy, "field 'rlJtcy'", RelativeLayout.class);
        viewRlJtcy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mFlowLayout is looked up without a listener; each successful initData load gives it a
        // new TagAdapter.
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind throw
        // instead of silently clearing fields that are already null.
        CustomerDetail2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the target's fields stops the activity holding the view tree after unbinding;
        // any code that uses these fields later sees null.
        target.ivHeadimage = null;
        target.tvName = null;
        target.rlPerson = null;
        target.tvFamily = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.ivDefault = null;
        target.rlDefault = null;
        target.rl_fxcp = null;
        target.rl_jhs = null;
        target.rl_bd = null;
        target.ivLeft = null;
        target.tvCenter = null;
        target.llLine = null;
        target.ivRight = null;
        target.tvRight = null;
        target.vLine = null;
        target.tvLaiyuan = null;
        target.tvHudong = null;
        target.tvTitle = null;
        target.ivStar = null;
        target.tvEditTag = null;
        target.tvJtcyName = null;
        target.tvJtcyNumer = null;
        target.tvBdName = null;
        target.tvBdNumer = null;
        target.tvJhsName = null;
        target.tvJhsNumer = null;
        target.tvFxcpName = null;
        target.tvFxcpNumer = null;
        target.ivAddCus = null;
        target.rlJtcy = null;
        target.mFlowLayout = null;

        // Each listener captures target, so it is removed before the view reference is dropped;
        // the view* fields are nulled only after setOnClickListener(null) because that call needs
        // them still set.
        viewRlPerson.setOnClickListener(null);
        viewRlPerson = null;
        viewRlFxcp.setOnClickListener(null);
        viewRlFxcp = null;
        viewRlJhs.setOnClickListener(null);
        viewRlJhs = null;
        viewRlBd.setOnClickListener(null);
        viewRlBd = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
        viewIvStar.setOnClickListener(null);
        viewIvStar = null;
        viewTvEditTag.setOnClickListener(null);
        viewTvEditTag = null;
        viewRlJtcy.setOnClickListener(null);
        viewRlJtcy = null;
    }
}
