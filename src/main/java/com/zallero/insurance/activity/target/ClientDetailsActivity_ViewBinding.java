/*
 * Wires ClientDetailsActivity's annotated fields to views. The constructor looks up each required
 * id in a source view, casts it to the field's type and assigns it. It also attaches a click
 * listener to the back button that calls onViewClicked. unbind reverses this by nulling every
 * field and detaching that listener, and it works only once per binding.
 */
package com.zallero.insurance.activity.target;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class ClientDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null afterwards marks the binding as already released.
     */
    private ClientDetailsActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View backView;

    @UiThread
    public ClientDetailsActivity_ViewBinding(ClientDetailsActivity target) {
        // Without a separate source view, the lookups search the activity's whole window decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClientDetailsActivity_ViewBinding(final ClientDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the quoted field if the id is absent or the view
        // has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.clientName = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'clientName'", TextView.class);
        target.clientSax = Utils.findRequiredViewAsType(source, R.id.client_sax, "field 'clientSax'", TextView.class);
        target.clientAge = Utils.findRequiredViewAsType(source, R.id.client_age, "field 'clientAge'", TextView.class);
        target.clientMobile = Utils.findRequiredViewAsType(source, R.id.client_mobile, "field 'clientMobile'", TextView.class);
        target.clientAddress = Utils.findRequiredViewAsType(source, R.id.client_address, "field 'clientAddress'", TextView.class);
        target.clientType = Utils.findRequiredViewAsType(source, R.id.client_type, "field 'clientType'", TextView.class);
        target.clientWork = Utils.findRequiredViewAsType(source, R.id.client_work, "field 'clientWork'", TextView.class);
        target.clientIncom = Utils.findRequiredViewAsType(source, R.id.client_incom, "field 'clientIncom'", TextView.class);
        target.clientHobby = Utils.findRequiredViewAsType(source, R.id.client_hobby, "field 'clientHobby'", TextView.class);
        target.clientEmotion = Utils.findRequiredViewAsType(source, R.id.client_emotion, "field 'clientEmotion'", TextView.class);
        target.clientHabit = Utils.findRequiredViewAsType(source, R.id.client_habit, "field 'clientHabit'", TextView.class);
        target.clientCognize = Utils.findRequiredViewAsType(source, R.id.client_cognize, "field 'clientCognize'", TextView.class);
        target.clientFinance = Utils.findRequiredViewAsType(source, R.id.client_finance, "field 'clientFinance'", TextView.class);
        target.clientFamily = Utils.findRequiredViewAsType(source, R.id.client_family, "field 'clientFamily'", TextView.class);
        target.clientTime = Utils.findRequiredViewAsType(source, R.id.client_time, "field 'clientTime'", TextView.class);
        target.clientTiems = Utils.findRequiredViewAsType(source, R.id.client_tiems, "field 'clientTiems'", RecyclerView.class);
        target.clientTimess = Utils.findRequiredViewAsType(source, R.id.client_timess, "field 'clientTimess'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession before they reach
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClientDetailsActivity target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.clientName = null;
        target.clientSax = null;
        target.clientAge = null;
        target.clientMobile = null;
        target.clientAddress = null;
        target.clientType = null;
        target.clientWork = null;
        target.clientIncom = null;
        target.clientHobby = null;
        target.clientEmotion = null;
        target.clientHabit = null;
        target.clientCognize = null;
        target.clientFinance = null;
        target.clientFamily = null;
        target.clientTime = null;
        target.clientTiems = null;
        target.clientTimess = null;

        // Removes the listener, which captured the target activity, before the view reference is
        // dropped.
        backView.setOnClickListener(null);
        backView = null;
    }
}
