/*
 * Connects CreateCustomerActivity's annotated fields and its click handler to the views found
 * under a root view. The constructor looks up each id, casts it to the field's type, and stores it
 * in the activity. Six clickable views also get a DebouncingOnClickListener that forwards to
 * onViewClicked. Those six are kept in the view2131… fields so unbind can detach their listeners
 * later. unbind clears every field and listener, and it throws if it is called a second time.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class CreateCustomerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the already-cleared marker.
     */
    private CreateCustomerActivity target;

    /**
     * These six fields each hold one view that got a click listener. They are kept only so unbind
     * can remove those listeners.
     */
    private View view2131299004;
    private View view2131298248;
    private View view2131297084;
    private View view2131298678;
    private View view2131298988;
    private View view2131298727;

    @UiThread
    public CreateCustomerActivity_ViewBinding(CreateCustomerActivity target) {
        // With no root given, the window's decor view is searched, so any id in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateCustomerActivity_ViewBinding(final CreateCustomerActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has the wrong type, the lookup throws with the quoted
        // field description in the message.
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        // Lookup and cast are separate steps here because the same view also needs a listener and
        // is stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        view2131299004 = view;
        // The debouncing listener drops a click that arrives while an earlier click's debounce is
        // still pending, so one tap gives one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'onViewClicked'");
        target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
        view2131298248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivMinzu is only assigned; unlike the views around it, it gets no listener.
        target.ivMinzu = Utils.findRequiredViewAsType(source, R.id.iv_minzu, "field 'ivMinzu'", ImageView.class);
        // The contact icon gets both field and click wiring, which is what routes it to the
        // iv_contact case.
        view = Utils.findRequiredView(source, R.id.iv_contact, "field 'ivContact' and method 'onViewClicked'");
        target.ivContact = Utils.castView(view, R.id.iv_contact, "field 'ivContact'", ImageView.class);
        view2131297084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
        target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        view2131298678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Save and Complete are wired the same way; onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131298988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        view2131298727 = view;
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
        CreateCustomerActivity target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity's views be released along with the activity.
        target.tvCenter = null;
        target.mToolBar = null;
        target.etName = null;
        target.rlName = null;
        target.tvSex = null;
        target.rl_sex = null;
        target.ivMinzu = null;
        target.ivContact = null;
        target.etPhone = null;
        target.tvBirthday = null;
        target.tvSave = null;
        target.tvComplete = null;

        // Each listener is removed before its reference is dropped, so the stored views no longer
        // point back to the activity.
        view2131299004.setOnClickListener(null);
        view2131299004 = null;
        view2131298248.setOnClickListener(null);
        view2131298248 = null;
        view2131297084.setOnClickListener(null);
        view2131297084 = null;
        view2131298678.setOnClickListener(null);
        view2131298678 = null;
        view2131298988.setOnClickListener(null);
        view2131298988 = null;
        view2131298727.setOnClickListener(null);
        view2131298727 = null;
    }
}
