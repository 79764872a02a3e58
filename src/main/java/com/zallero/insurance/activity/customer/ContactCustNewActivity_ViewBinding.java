/*
 * Binds ContactCustNewActivity's annotated fields to views found by id under a source view, and
 * routes clicks on five of them to onViewClicked through debouncing listeners. The constructors do
 * every lookup and hookup at once. unbind clears the fields and detaches the listeners, and it can
 * run only once per instance.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class ContactCustNewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also uses it to detect a second call.
     */
    private ContactCustNewActivity target;

    /**
     * Each clickable view is kept so that unbind can detach its listener.
     */
    private View ivLeftView;
    private View tvAllView;
    private View rbtnNoView;
    private View llAllSelectView;
    private View tvAddView;

    @UiThread
    public ContactCustNewActivity_ViewBinding(ContactCustNewActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactCustNewActivity_ViewBinding(final ContactCustNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent from the layout,
        // and castView fails if the view has another type.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which
        // forwards the view to the activity's switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are looked up and cast in one step.
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rbtn_no, "field 'rbtnNo' and method 'onViewClicked'");
        target.rbtnNo = Utils.castView(view, R.id.rbtn_no, "field 'rbtnNo'", RadioButton.class);
        rbtnNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'll_all_select' and method 'onViewClicked'");
        target.ll_all_select = Utils.castView(view, R.id.ll_all_select, "field 'll_all_select'", LinearLayout.class);
        llAllSelectView = view;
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
        ContactCustNewActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvCenter = null;
        target.tvAll = null;
        target.tvAllCount = null;
        target.tvAdd = null;
        target.ivRight = null;
        target.et_search = null;
        target.rbtnNo = null;
        target.ll_all_select = null;

        // Listeners are removed so the views stop referencing the activity through the target
        // captured inside them.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        rbtnNoView.setOnClickListener(null);
        rbtnNoView = null;
        llAllSelectView.setOnClickListener(null);
        llAllSelectView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
