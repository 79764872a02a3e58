/*
 * Binds StudyActivity's annotated fields to views found under a root view and routes the back and
 * search icons to onViewClicked. The one-argument constructor uses the window's decor view as that
 * root. Each required lookup throws when the id is absent or its view has the wrong type. unbind
 * undoes this only once: it nulls the fields and removes both click listeners, and a second call
 * throws.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallero.insurance.R;
import com.zallero.insurance.widget.satellitemenu.SatelliteMenu;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StudyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private StudyActivity target;

    /**
     * Kept only so unbind can detach the listener set on this view.
     */
    private View viewIvBack;
    private View viewIvEdit;

    @UiThread
    public StudyActivity_ViewBinding(StudyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyActivity_ViewBinding(final StudyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener suppresses repeated clicks in quick succession and forwards the
        // clicked view to onViewClicked, which tells the icons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView
                .class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView
                .class);
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        viewIvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field " +
                "'magicIndicator'", MagicIndicator.class);
        target.mSatelliteMenuLeftTop = Utils.findRequiredViewAsType(source, R.id
                .mSatelliteMenuLeftTop, "field 'mSatelliteMenuLeftTop'", SatelliteMenu.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field " +
                "'mViewPager'", ViewPager.class);
        // Fetched as a plain View, so no type cast is applied.
        target.bianan = Utils.findRequiredView(source, R.id.bianan, "field 'bianan'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call to unbind hits the exception above.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvEdit = null;
        target.ivEdit = null;
        target.magicIndicator = null;
        target.mSatelliteMenuLeftTop = null;
        target.mViewPager = null;
        target.bianan = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvEdit.setOnClickListener(null);
        viewIvEdit = null;
    }
}
