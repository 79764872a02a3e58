/*
 * Connects a HomeFragment layout to the fragment with ButterKnife. The constructor resolves each
 * view id under the source root, checks its class and stores it in the matching fragment field,
 * then attaches debounced listeners that send clicks on seven views to onViewClicked. Lookups
 * throw on a missing id or wrong class, so a binding is either complete or never built. The
 * clickable views are remembered in this object because unbind, which may run only once, detaches
 * their listeners after nulling the fragment's fields.
 */
package com.zallero.insurance.adapter.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallero.insurance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state marks a spent binding.
   */
  private HomeFragment target;

  /**
   * Each of these seven references points at a view carrying a listener from the constructor. The
   * five 'more' views are reachable only through here, as the fragment has no field for them.
   */
  private View ivMessageBannerView;

  private View ivMessageView;

  private View tvGuestMoreView;

  private View tvSubjectMoreView;

  private View tvHeadlineMoreView;

  private View tvClassroomMoreView;

  private View tvPostersMoreView;

  /**
   * Runs on the main thread with an already inflated source. target is final so the anonymous
   * listeners below can call into it.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Here banner is bound as a BGABanner, the same type as the advertising banners further down,
    // so the layout's banner element must be that class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.vfBill = Utils.findRequiredViewAsType(source, R.id.vf_bill, "field 'vfBill'", ViewFlipper.class);
    target.llFlipper = Utils.findRequiredViewAsType(source, R.id.ll_flipper, "field 'llFlipper'", LinearLayout.class);
    target.llSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'llSubject'", LinearLayout.class);
    target.llGuest = Utils.findRequiredViewAsType(source, R.id.ll_guest, "field 'llGuest'", LinearLayout.class);
    target.llPosters = Utils.findRequiredViewAsType(source, R.id.ll_posters, "field 'llPosters'", LinearLayout.class);
    // Field and id names differ (mSmipeRefreshLayout against refresh); the id is what must match
    // the layout.
    target.mSmipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmipeRefreshLayout'", SmartRefreshLayout.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.rvShadow = Utils.findRequiredViewAsType(source, R.id.rv_shadow, "field 'rvShadow'", RecyclerView.class);
    target.rvNormal = Utils.findRequiredViewAsType(source, R.id.rv_normal, "field 'rvNormal'", RecyclerView.class);
    target.rvHeadline = Utils.findRequiredViewAsType(source, R.id.rv_headline, "field 'rvHeadline'", RecyclerView.class);
    target.tabRecommend = Utils.findRequiredViewAsType(source, R.id.tab_recommend, "field 'tabRecommend'", MagicIndicator.class);
    target.vpRecommend = Utils.findRequiredViewAsType(source, R.id.vp_recommend, "field 'vpRecommend'", ViewPager.class);
    // appBar and tvTitle are looked up like the rest, so a layout without app_bar or tv_title
    // fails at construction with an error naming the field.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fetched as a plain View so the same object can both get the listener and be cast for the
    // ivMessageBanner field; castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_message_banner, "field 'ivMessageBanner' and method 'onViewClicked'");
    target.ivMessageBanner = Utils.castView(view, R.id.iv_message_banner, "field 'ivMessageBanner'", ImageView.class);
    ivMessageBannerView = view;
    // The debouncing listener ignores a click that lands while an earlier debounced click is still
    // in progress, then calls doClick. Every listener here forwards to one onViewClicked, so
    // telling the sources apart relies on the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clSubject = Utils.findRequiredViewAsType(source, R.id.cl_subject, "field 'clSubject'", ConstraintLayout.class);
    target.clGuest = Utils.findRequiredViewAsType(source, R.id.cl_guest, "field 'clGuest'", ConstraintLayout.class);
    target.clHeadline = Utils.findRequiredViewAsType(source, R.id.cl_headline, "field 'clHeadline'", ConstraintLayout.class);
    target.clClassroom = Utils.findRequiredViewAsType(source, R.id.cl_classroom, "field 'clClassroom'", ConstraintLayout.class);
    target.clPosters = Utils.findRequiredViewAsType(source, R.id.cl_posters, "field 'clPosters'", ConstraintLayout.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    // tvMessageBanner is a plain field with no listener, unlike the ivMessageBanner image, so it
    // has no entry in the listener cleanup of unbind.
    target.tvMessageBanner = Utils.findRequiredViewAsType(source, R.id.tv_message_banner, "field 'tvMessageBanner'", TextView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
    target.bannerAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_advertising, "field 'bannerAdvertising'", BGABanner.class);
    target.bannerBillAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_bill_advertising, "field 'bannerBillAdvertising'", BGABanner.class);
    target.bannerSubjectAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_subject_advertising, "field 'bannerSubjectAdvertising'", BGABanner.class);
    target.bannerGuestAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_guest_advertising, "field 'bannerGuestAdvertising'", BGABanner.class);
    target.bannerHeadlineAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_headline_advertising, "field 'bannerHeadlineAdvertising'", BGABanner.class);
    target.bannerClassAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_class_advertising, "field 'bannerClassAdvertising'", BGABanner.class);
    target.bannerPostersAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_posters_advertising, "field 'bannerPostersAdvertising'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivClassroomFirst = Utils.findRequiredViewAsType(source, R.id.iv_classroom_first, "field 'ivClassroomFirst'", ImageView.class);
    target.ivClassroomFirstStatus = Utils.findRequiredViewAsType(source, R.id.iv_classroom_first_status, "field 'ivClassroomFirstStatus'", ImageView.class);
    target.ivClassroomSecond = Utils.findRequiredViewAsType(source, R.id.iv_classroom_second, "field 'ivClassroomSecond'", ImageView.class);
    target.ivClassroomSecondStatus = Utils.findRequiredViewAsType(source, R.id.iv_classroom_second_status, "field 'ivClassroomSecondStatus'", ImageView.class);
    target.ivClassroomThird = Utils.findRequiredViewAsType(source, R.id.iv_classroom_third, "field 'ivClassroomThird'", ImageView.class);
    target.ivClassroomThirdStatus = Utils.findRequiredViewAsType(source, R.id.iv_classroom_third_status, "field 'ivClassroomThirdStatus'", ImageView.class);
    target.clClassroomSecond = Utils.findRequiredViewAsType(source, R.id.cl_classroom_second, "field 'clClassroomSecond'", ConstraintLayout.class);
    target.clClassroomThird = Utils.findRequiredViewAsType(source, R.id.cl_classroom_third, "field 'clClassroomThird'", ConstraintLayout.class);
    target.clClassroomFirst = Utils.findRequiredViewAsType(source, R.id.cl_classroom_first, "field 'clClassroomFirst'", ConstraintLayout.class);
    // Views bound only for clicks: the description names just the method, and the view is kept
    // solely so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_guest_more, "method 'onViewClicked'");
    tvGuestMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject_more, "method 'onViewClicked'");
    tvSubjectMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_headline_more, "method 'onViewClicked'");
    tvHeadlineMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classroom_more, "method 'onViewClicked'");
    tvClassroomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_posters_more, "method 'onViewClicked'");
    tvPostersMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind on a spent binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the cleanup so any later unbind sees a cleared binding, while the
    // local variable carries the fragment through the rest of the method.
    this.target = null;

    // All fields the constructor set are nulled, so fragment code running after unbind sees null
    // rather than views from the released hierarchy.
    target.banner = null;
    target.vfBill = null;
    target.llFlipper = null;
    target.llSubject = null;
    target.llGuest = null;
    target.llPosters = null;
    target.mSmipeRefreshLayout = null;
    target.rlMessage = null;
    target.rvShadow = null;
    target.rvNormal = null;
    target.rvHeadline = null;
    target.tabRecommend = null;
    target.vpRecommend = null;
    target.appBar = null;
    target.tvTitle = null;
    target.ivMessageBanner = null;
    target.clSubject = null;
    target.clGuest = null;
    target.clHeadline = null;
    target.clClassroom = null;
    target.clPosters = null;
    target.llProduct = null;
    target.tvMessageBanner = null;
    target.tvUnreadCount = null;
    target.bannerAdvertising = null;
    target.bannerBillAdvertising = null;
    target.bannerSubjectAdvertising = null;
    target.bannerGuestAdvertising = null;
    target.bannerHeadlineAdvertising = null;
    target.bannerClassAdvertising = null;
    target.bannerPostersAdvertising = null;
    target.ivMessage = null;
    target.ivClassroomFirst = null;
    target.ivClassroomFirstStatus = null;
    target.ivClassroomSecond = null;
    target.ivClassroomSecondStatus = null;
    target.ivClassroomThird = null;
    target.ivClassroomThirdStatus = null;
    target.clClassroomSecond = null;
    target.clClassroomThird = null;
    target.clClassroomFirst = null;

    // Detaching the listeners drops each listener's reference to the fragment, which the view
    // would otherwise keep. No null check is needed, because the constructor could not finish
    // without assigning every one of these.
    ivMessageBannerView.setOnClickListener(null);
    ivMessageBannerView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvGuestMoreView.setOnClickListener(null);
    tvGuestMoreView = null;
    tvSubjectMoreView.setOnClickListener(null);
    tvSubjectMoreView = null;
    tvHeadlineMoreView.setOnClickListener(null);
    tvHeadlineMoreView = null;
    tvClassroomMoreView.setOnClickListener(null);
    tvClassroomMoreView = null;
    tvPostersMoreView.setOnClickListener(null);
    tvPostersMoreView = null;
  }
}
