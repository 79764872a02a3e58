/*
 * Connects CustomerCenterActivity's annotated fields to the views under a root view. Only the back
 * icon gets a debouncing click listener, which forwards to onViewClicked. bianan is bound as a
 * plain View, so any view type fits. unbind clears the fields and that one listener, and it throws
 * if called twice.
 */
package com.zallero.insurance.activity.customer;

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

public class CustomerCenterActivity_ViewBinding implements Unbinder {
    private CustomerCenterActivity target;

    /**
     * Holds the back icon so unbind can remove its listener.
     */
    private View view2131297048;

    @UiThread
    public CustomerCenterActivity_ViewBinding(CustomerCenterActivity target) {
        // With no root given, the whole window is searched through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerCenterActivity_ViewBinding(final CustomerCenterActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once, then cast for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
        target.mSatelliteMenuLeftTop = Utils.findRequiredViewAsType(source, R.id.mSatelliteMenuLeftTop, "field 'mSatelliteMenuLeftTop'", SatelliteMenu.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // No type cast here, since the field is declared as View.
        target.bianan = Utils.findRequiredView(source, R.id.bianan, "field 'bianan'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerCenterActivity target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvEdit = null;
        target.magicIndicator = null;
        target.mSatelliteMenuLeftTop = null;
        target.mViewPager = null;
        target.bianan = null;

        // Removing the listener drops the back icon's reference to the activity.
        view2131297048.setOnClickListener(null);
        view2131297048 = null;
    }
}
