/*
 * Connects MyYSActivity's annotated fields to views looked up by id, and sends clicks on iv_back,
 * tv_edit and iv_my_hb to onViewClicked through debounced listeners. unbind clears the five fields
 * and detaches the three listeners. A second call throws IllegalStateException because target is
 * already null.
 */
package com.zallero.insurance.activity.hb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;

public class MyYSActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind, which uses it to detect a repeated call.
     */
    private MyYSActivity target;

    private View ivBackView;
    private View tvEditView;
    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View ivMyHbView;

    @UiThread
    public MyYSActivity_ViewBinding(MyYSActivity target) {
        // Binds against the whole window, so it has to run after the activity's layout has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyYSActivity_ViewBinding(final MyYSActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing, and its message names the field and
        // method involved.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_my_hb is handled like the other clickable views: it is cast to ImageView and routed
        // to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_my_hb, "field 'ivMyHb' and method 'onViewClicked'");
        target.ivMyHb = Utils.castView(view, R.id.iv_my_hb, "field 'ivMyHb'", ImageView.class);
        ivMyHbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // recycler only needs its field and gets no listener.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyYSActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvEdit = null;
        target.ivMyHb = null;
        target.recycler = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbind.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        ivMyHbView.setOnClickListener(null);
        ivMyHbView = null;
    }
}
