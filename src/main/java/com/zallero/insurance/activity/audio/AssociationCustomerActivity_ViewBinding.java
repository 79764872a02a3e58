/*
 * Connects AssociationCustomerActivity's tab strip, pager, title, left and right icons and
 * right-hand text to its layout views. It also routes taps on the back icon and the right-hand
 * text to onViewClicked. Each lookup throws if its id is missing from the layout or the view has
 * another type. The two clickable views are kept so unbind can detach their listeners after
 * clearing the activity's six fields, and a second unbind throws.
 */
package com.zallero.insurance.activity.audio;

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
import com.zallero.insurance.widget.tablayout.XTabLayout;

public class AssociationCustomerActivity_ViewBinding implements Unbinder {
    private AssociationCustomerActivity target;

    private View viewIvLeft;
    private View viewTvRight;

    @UiThread
    public AssociationCustomerActivity_ViewBinding(AssociationCustomerActivity target) {
        // The decor view is the search root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssociationCustomerActivity_ViewBinding(final AssociationCustomerActivity target, View source) {
        this.target = target;

        View view;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'tablayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // Taps pass through a debouncing listener, so taps in quick succession reach onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AssociationCustomerActivity target = this.target;
        // target is nulled before the fields, so a repeated unbind fails here rather than on the
        // already nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.ivRight = null;

        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
