/*
 * Fills HomeFragment4's view fields from a root view and sends clicks on three views to its
 * onViewClicked. The constructor looks up each field by id, failing if a required view is missing
 * or not of the expected type, and attaches debouncing click listeners that hold the fragment.
 * unbind reverses this: it clears every field, removes the listeners and drops its own target
 * reference, so the bindings can be cleared only once.
 */
package com.zallero.insurance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zallero.insurance.R;

public class HomeFragment4_ViewBinding implements Unbinder {
    private HomeFragment4 target;

    /**
     * Kept only so unbind can detach its listener; these three click views are not stored on the
     * fragment.
     */
    private View bottomMessageView;

    private View moreCusView;

    private View moreProductView;

    @UiThread
    public HomeFragment4_ViewBinding( final HomeFragment4 target, View source) {
        this.target = target;

        // Field names and ids do not always match, for example mSwipeRefreshLayout comes from
        // R.id.shuaxin and scrollView from R.id.scroll_view, so any change to a layout id must
        // also be made here.
        target.bottomTitle =  Utils.findRequiredViewAsType(source, R.id.bottomTitle, "field 'bottomTitle'", AppCompatTextView.class);
        target.banner =  Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
        target.viewFlipper =  Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.viewFlipperF =  Utils.findRequiredViewAsType(source, R.id.viewFlipperF, "field 'viewFlipperF'", LinearLayout.class);
        target.tvBE =  Utils.findRequiredViewAsType(source, R.id.tvBE, "field 'tvBE'", TextView.class);
        target.tvBD =  Utils.findRequiredViewAsType(source, R.id.tvBD, "field 'tvBD'", TextView.class);
        target.llLxr =  Utils.findRequiredViewAsType(source, R.id.ll_lxr, "field 'llLxr'", LinearLayout.class);
        target.rlDlr =  Utils.findRequiredViewAsType(source, R.id.rl_dlr, "field 'rlDlr'", RelativeLayout.class);
        target.todayCount =  Utils.findRequiredViewAsType(source, R.id.todayCount, "field 'todayCount'", TextView.class);
        target.todayTotal =  Utils.findRequiredViewAsType(source, R.id.todayTotal, "field 'todayTotal'", TextView.class);
        target.tv_unreaded_count =  Utils.findRequiredViewAsType(source, R.id.tv_unreaded_count, "field 'tv_unreaded_count'", TextView.class);
        target.ivKefu =  Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
        target.llTuijian =  Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'llTuijian'", LinearLayout.class);
        target.todayRecommend =  Utils.findRequiredViewAsType(source, R.id.todayRecommend, "field 'todayRecommend'", ViewPager.class);
        target.dangqianchudan =  Utils.findRequiredViewAsType(source, R.id.dangqianchudan, "field 'dangqianchudan'", LinearLayout.class);
        target.scrollView =  Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.mSwipeRefreshLayout =  Utils.findRequiredViewAsType(source, R.id.shuaxin, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_my_yeji =  Utils.findRequiredViewAsType(source, R.id.tv_my_yeji, "field 'tv_my_yeji'", TextView.class);
        target.ll_yeji =  Utils.findRequiredViewAsType(source, R.id.ll_yeji, "field 'll_yeji'", LinearLayout.class);
        target.mRecyclerView =  Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        
        // All three views call the same onViewClicked with the clicked view, so the fragment tells
        // them apart by the view's id. The debouncing listener drops a repeat click that arrives
        // before the previous one has been handled.
        bottomMessageView =  Utils.findRequiredView(source, R.id.bottomMessage, "method 'onViewClicked'");
        bottomMessageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        moreCusView =  Utils.findRequiredView(source, R.id.tv_more_cus, "method 'onViewClicked'");
        moreCusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        moreProductView =  Utils.findRequiredView(source, R.id.tv_more_product, "method 'onViewClicked'");
        moreProductView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind (){
        HomeFragment4 target = this.target;
        // target is cleared before the fields, so a second call ends here instead of touching the
        // views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is nulled here; a field added there must also be
        // cleared here.
        target.bottomTitle = null;
        target.banner = null;
        target.viewFlipper = null;
        target.viewFlipperF = null;
        target.tvBE = null;
        target.tvBD = null;
        target.llLxr = null;
        target.rlDlr = null;
        target.todayCount = null;
        target.todayTotal = null;
        target.tv_unreaded_count = null;
        target.ivKefu = null;
        target.llTuijian = null;
        target.todayRecommend = null;
        target.dangqianchudan = null;
        target.scrollView = null;
        target.mSwipeRefreshLayout = null;
        target.tv_my_yeji = null;
        target.ll_yeji = null;
        target.mRecyclerView = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable after unbinding.
        bottomMessageView.setOnClickListener(null);
        bottomMessageView = null;
        moreCusView.setOnClickListener(null);
        moreCusView = null;
        moreProductView.setOnClickListener(null);
        moreProductView = null;
    }
}
