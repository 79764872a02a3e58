/*
 * Binds a HomeFragment2 to its inflated layout through ButterKnife. The constructor finds each
 * view by resource id and casts it into the matching fragment field. It also sends clicks on the
 * message, scan and chute icons to the fragment's onViewClicked. unbind undoes all of it, nulling
 * the fields and removing the listeners. The constructor needs the root of the inflated layout,
 * and unbind may run only once per binding.
 */
package com.zallero.insurance.adapter.home_v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.find.ClassicsHeader;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment2_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private HomeFragment2 target;

    /**
     * These three views are held so unbind can remove their click listeners; only ivMessage is
     * also stored on the fragment.
     */
    private View ivMessageView;
    private View ivScanView;
    private View ivChuteView;

    @UiThread
    public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the quoted description names the field in that error.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.advertBanner = Utils.findRequiredViewAsType(source, R.id.advert_banner, "field 'advertBanner'", Banner.class);
        target.vfBill = Utils.findRequiredViewAsType(source, R.id.vf_bill, "field 'vfBill'", ViewFlipper.class);
        target.llFlipper = Utils.findRequiredViewAsType(source, R.id.ll_flipper, "field 'llFlipper'", LinearLayout.class);
        target.mSmipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmipeRefreshLayout'", SmartRefreshLayout.class);
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        target.rvNormal = Utils.findRequiredViewAsType(source, R.id.rv_normal, "field 'rvNormal'", RecyclerView.class);
        target.tabRecommend = Utils.findRequiredViewAsType(source, R.id.tab_recommend, "field 'tabRecommend'", MagicIndicator.class);
        target.ch = Utils.findRequiredViewAsType(source, R.id.ch, "field 'ch'", ClassicsHeader.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", RelativeLayout.class);
        target.lLBtnView = Utils.findRequiredViewAsType(source, R.id.ll_btn_view, "field 'lLBtnView'", LinearLayout.class);
        target.mRvProductType = Utils.findRequiredViewAsType(source, R.id.rv_product_type, "field 'mRvProductType'", RecyclerView.class);
        target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
        target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
        // iv_message is found once and used both for the ivMessage field and for the click
        // binding, so its description names both.
        View iv_message = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
        target.ivMessage = Utils.castView(iv_message, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        ivMessageView = iv_message;
        // DebouncingOnClickListener drops further clicks until the main thread has run its reset,
        // so a quick double tap calls onViewClicked once.
        iv_message.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSticky_layout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'mSticky_layout'", StickyHeaderLayout.class);
        target.mRv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRv_list'", RecyclerView.class);
        // The scan and chute icons get only a click binding, with no fragment field.
        View iv_scan = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
        ivScanView = iv_scan;
        iv_scan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View iv_chute = Utils.findRequiredView(source, R.id.iv_chute, "method 'onViewClicked'");
        ivChuteView = iv_chute;
        iv_chute.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment2 target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.advertBanner = null;
        target.vfBill = null;
        target.llFlipper = null;
        target.mSmipeRefreshLayout = null;
        target.rlMessage = null;
        target.rvNormal = null;
        target.tabRecommend = null;
        target.ch = null;
        target.coordinator = null;
        target.nsv = null;
        target.lLBtnView = null;
        target.mRvProductType = null;
        target.llProduct = null;
        target.tvUnreadCount = null;
        target.ivMessage = null;
        target.mSticky_layout = null;
        target.mRv_list = null;

        // Clearing the listeners detaches the anonymous listeners, which hold the final target
        // reference, from the views.
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        ivChuteView.setOnClickListener(null);
        ivChuteView = null;
    }
}
