/*
 * Connects ContactActivity's annotated fields to views found by id and routes clicks on iv_left,
 * tv_all, tv_add, rbtn_no and ll_all_select to its onViewClicked. The constructor must run after
 * the layout is set, since every lookup requires its view to exist. unbind reverses this work and
 * can run only once.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class ContactActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a second call.
     */
    private ContactActivity target;

    /**
     * Kept only so unbind can detach this view's listener; views without a click binding get no
     * such field.
     */
    private View viewIvLeft;

    private View viewTvAll;

    private View viewTvAdd;

    private View viewRbtnNo;

    private View viewLlAllSelect;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactActivity_ViewBinding(final ContactActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent, instead of
        // leaving the field null.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // The debouncing listener ignores a click that arrives before it has re-enabled after the
        // previous one, which filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        viewTvAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        viewTvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rbtn_no, "field 'rbtnNo' and method 'onViewClicked'");
        // castView checks that the found view is a CheckBox, the field type the activity calls
        // isChecked and setChecked on.
        target.rbtnNo = Utils.castView(view, R.id.rbtn_no, "field 'rbtnNo'", CheckBox.class);
        viewRbtnNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'll_all_select' and method 'onViewClicked'");
        target.ll_all_select = Utils.castView(view, R.id.ll_all_select, "field 'll_all_select'", LinearLayout.class);
        viewLlAllSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactActivity target = this.target;
        // A second unbind throws instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to these views.
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvAll = null;
        target.tvAllCount = null;
        target.tvAdd = null;
        target.ivRight = null;
        target.et_search = null;
        target.rbtnNo = null;
        target.ll_all_select = null;

        // Listeners are removed before the references are dropped, so a late click can no longer
        // reach onViewClicked.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvAll.setOnClickListener(null);
        viewTvAll = null;
        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
        viewRbtnNo.setOnClickListener(null);
        viewRbtnNo = null;
        viewLlAllSelect.setOnClickListener(null);
        viewLlAllSelect = null;
    }
}
