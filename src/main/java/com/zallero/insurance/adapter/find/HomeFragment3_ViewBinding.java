/*
 * Binds the views of a HomeFragment3 layout into that fragment's fields and routes clicks on eight
 * views to its onViewClicked method, using ButterKnife. The constructor looks up each view by id
 * in the source hierarchy, casts it to the field's declared type and assigns it. A missing or
 * mistyped view makes the lookup throw, so construction either binds everything or fails.
 * Clickable views are also kept here so unbind can detach their listeners. unbind reverses the
 * constructor and may be called only once per binding instance.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.find.ClassicsHeader;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment3_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; it becomes null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private HomeFragment3 target;

  /**
   * Views with click listeners are held here, not only in the fragment, because unbind must reach
   * them to remove the listeners. Several of them, the 'more' links plus scan and chute, have no
   * fragment field at all.
   */
  private View ivMessageView;

  private View tvGuestMoreView;

  private View tvSubjectMoreView;

  private View tvHeadlineMoreView;

  private View tvClassroomMoreView;

  private View tvPostersMoreView;

  private View ivScanView;

  private View ivChuteView;

  /**
   * Must run on the main thread after source has been inflated. Source is the root searched for
   * every id, so each id below must exist somewhere beneath it.
   */
  @UiThread
  public HomeFragment3_ViewBinding(final HomeFragment3 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted description only feeds that error message, so renaming a field should update the text
    // too.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.vfBill = Utils.findRequiredViewAsType(source, R.id.vf_bill, "field 'vfBill'", ViewFlipper.class);
    target.llFlipper = Utils.findRequiredViewAsType(source, R.id.ll_flipper, "field 'llFlipper'", LinearLayout.class);
    target.llSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'llSubject'", LinearLayout.class);
    target.llGuest = Utils.findRequiredViewAsType(source, R.id.ll_guest, "field 'llGuest'", LinearLayout.class);
    target.llPosters = Utils.findRequiredViewAsType(source, R.id.ll_posters, "field 'llPosters'", LinearLayout.class);
    // The field mSmipeRefreshLayout is bound from the id refresh, so field name and id differ;
    // only the id has to match the layout.
    target.mSmipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmipeRefreshLayout'", SmartRefreshLayout.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.rvShadow = Utils.findRequiredViewAsType(source, R.id.rv_shadow, "field 'rvShadow'", RecyclerView.class);
    target.rvNormal = Utils.findRequiredViewAsType(source, R.id.rv_normal, "field 'rvNormal'", RecyclerView.class);
    target.rvHeadline = Utils.findRequiredViewAsType(source, R.id.rv_headline, "field 'rvHeadline'", RecyclerView.class);
    target.tabRecommend = Utils.findRequiredViewAsType(source, R.id.tab_recommend, "field 'tabRecommend'", MagicIndicator.class);
    target.vpRecommend = Utils.findRequiredViewAsType(source, R.id.vp_recommend, "field 'vpRecommend'", ViewPager.class);
    // ClassicsHeader here is the class imported from the app's activity.find package, so the
    // layout element with id ch must be that class or the cast fails.
    target.ch = Utils.findRequiredViewAsType(source, R.id.ch, "field 'ch'", ClassicsHeader.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    // nsv is typed as RelativeLayout, so the view with id nsv must be a RelativeLayout or a
    // subclass of it.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", RelativeLayout.class);
    target.clGuest = Utils.findRequiredViewAsType(source, R.id.cl_guest, "field 'clGuest'", ConstraintLayout.class);
    target.clHeadline = Utils.findRequiredViewAsType(source, R.id.cl_headline, "field 'clHeadline'", ConstraintLayout.class);
    target.clClassroom = Utils.findRequiredViewAsType(source, R.id.cl_classroom, "field 'clClassroom'", ConstraintLayout.class);
    target.clPosters = Utils.findRequiredViewAsType(source, R.id.cl_posters, "field 'clPosters'", ConstraintLayout.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
    target.bannerAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_advertising, "field 'bannerAdvertising'", BGABanner.class);
    target.bannerBillAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_bill_advertising, "field 'bannerBillAdvertising'", BGABanner.class);
    target.bannerSubjectAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_subject_advertising, "field 'bannerSubjectAdvertising'", BGABanner.class);
    target.bannerGuestAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_guest_advertising, "field 'bannerGuestAdvertising'", BGABanner.class);
    target.bannerHeadlineAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_headline_advertising, "field 'bannerHeadlineAdvertising'", BGABanner.class);
    target.bannerClassAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_class_advertising, "field 'bannerClassAdvertising'", BGABanner.class);
    target.bannerPostersAdvertising = Utils.findRequiredViewAsType(source, R.id.banner_posters_advertising, "field 'bannerPostersAdvertising'", BGABanner.class);
    // A view that is both a field and a click target is fetched untyped first. The raw View
    // receives the listener and is stored for unbind, while castView checks and casts it for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, then forwards to doClick. Every click target in this binding calls the
    // same onViewClicked, so any per-view behaviour has to come from the View argument.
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
    // Click-only views: findRequiredView still throws when the id is missing, so each of these
    // must exist in the layout even though the fragment holds no field for it.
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
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chute, "method 'onViewClicked'");
    ivChuteView = view;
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
    HomeFragment3 target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front; the local copy keeps the fragment reachable for the rest of this method.
    this.target = null;

    // Every field assigned in the constructor is reset here, so after unbind the fragment's view
    // fields read null and must not be used until a new binding is built.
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
    target.ch = null;
    target.coordinator = null;
    target.nsv = null;
    target.clGuest = null;
    target.clHeadline = null;
    target.clClassroom = null;
    target.clPosters = null;
    target.llProduct = null;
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

    // Listeners are removed because each anonymous listener captured the final target parameter
    // and would otherwise keep the fragment reachable through the view. These fields are non-null
    // here since the constructor either set them or threw.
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
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivChuteView.setOnClickListener(null);
    ivChuteView = null;
  }
}
