/*
 * Wires the views of a ResetPhone screen to that screen's fields and sends clicks on the back,
 * next and send-code views to its single onViewClicked handler. A constructor looks up each view
 * by id under a root view, casts it to the field's type and assigns it. It keeps the clickable
 * views so that unbind can later detach their listeners. unbind must run at most once, after
 * binding, and leaves the screen's view fields null.
 */
package com.zallero.insurance.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class ResetPhone_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterward, which is how a second unbind call is detected.
     */
    private ResetPhone target;

    /**
     * These three views are kept only so unbind can remove the click listeners they hold.
     */
    private View backView;
    private View nextView;
    private View sendCodeView;

    @UiThread
    public ResetPhone_ViewBinding(ResetPhone target) {
        // Uses the window's decor view as the search root, so each id may sit anywhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPhone_ViewBinding(final ResetPhone target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception carrying this description if the id is not in
        // the tree, so a layout missing any of these views stops binding here instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops a click that arrives too soon after another, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etVerifCode = Utils.findRequiredViewAsType(source, R.id.et_verifcode, "field 'etVerifCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_verifcode, "field 'tvSendVeriCode' and method 'onViewClicked'");
        target.tvSendVeriCode = Utils.castView(view, R.id.tv_send_verifcode, "field 'tvSendVeriCode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that take no clicks, like this one, are only assigned and need nothing in unbind
        // beyond being nulled.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPhone target = this.target;
        // Clearing target first makes a repeat call fail here instead of touching views already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvEdit = null;
        target.tvPhone = null;
        target.etVerifCode = null;
        target.tvNext = null;
        target.tvSendVeriCode = null;
        target.etPhone = null;

        // Removing each listener drops the anonymous listener's reference to the screen, so the
        // views no longer keep it reachable.
        backView.setOnClickListener(null);
        backView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
    }
}
