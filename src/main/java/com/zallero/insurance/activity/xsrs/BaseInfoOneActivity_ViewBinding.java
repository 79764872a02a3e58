/*
 * Connects BaseInfoOneActivity's view fields to the views in its layout and attaches click
 * handlers for five of them, all routed to onViewClicked. The constructor looks up each view under
 * a source view, failing if a required view is missing or of the wrong type, and keeps the five
 * clickable views so unbind can detach their listeners later. unbind clears every field and
 * listener and may be called only once for each binding.
 */
package com.zallero.insurance.activity.xsrs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class BaseInfoOneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    private BaseInfoOneActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View viewIvMinzu;
    private View viewIvLeft;
    private View viewEtMinzu;
    private View viewTvNext;
    private View viewTvSex;

    @UiThread
    public BaseInfoOneActivity_ViewBinding(BaseInfoOneActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseInfoOneActivity_ViewBinding(final BaseInfoOneActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised when the view is missing or has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // A debouncing listener drops rapid repeat clicks, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Finds and casts in one call; views without click handlers need no stored reference
        // because unbind only nulls the activity field.
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_minzu, "field 'ivMinzu' and method 'onViewClicked'");
        target.ivMinzu = Utils.castView(view, R.id.iv_minzu, "field 'ivMinzu'", ImageView.class);
        viewIvMinzu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_minzu, "field 'etMinzu' and method 'onViewClicked'");
        target.etMinzu = Utils.castView(view, R.id.et_minzu, "field 'etMinzu'", TextView.class);
        viewEtMinzu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        viewTvSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvTjr = Utils.findRequiredViewAsType(source, R.id.tv_tjr, "field 'tvTjr'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        target.tv_zj = Utils.findRequiredViewAsType(source, R.id.tv_zj, "field 'tv_zj'", TextView.class);
        target.tvNameTj = Utils.findRequiredViewAsType(source, R.id.tv_name_tj, "field 'tvNameTj'", TextView.class);
        target.tvGh = Utils.findRequiredViewAsType(source, R.id.tv_gh, "field 'tvGh'", TextView.class);
        target.tvFwq = Utils.findRequiredViewAsType(source, R.id.tv_fwq, "field 'tvFwq'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException, since target is already null.
     */
    @CallSuper
    @Override
    public void unbind() {
        BaseInfoOneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call to unbind fails fast.
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding.
        target.ivLeft = null;
        target.tvCenter = null;
        target.ivRight = null;
        target.rlTitle = null;
        target.etName = null;
        target.rlName = null;
        target.ivMinzu = null;
        target.etIdcard = null;
        target.etPhone = null;
        target.etEmail = null;
        target.etMinzu = null;
        target.tvNext = null;
        target.tvSex = null;
        target.tvRight = null;
        target.tvTjr = null;
        target.tvNumber = null;
        target.tvIdcard = null;
        target.tv_zj = null;
        target.tvNameTj = null;
        target.tvGh = null;
        target.tvFwq = null;

        // Removing each listener drops the anonymous handler, which holds the activity, from the
        // view.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvMinzu.setOnClickListener(null);
        viewIvMinzu = null;
        viewEtMinzu.setOnClickListener(null);
        viewEtMinzu = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewTvSex.setOnClickListener(null);
        viewTvSex = null;
    }
}
