/*
 * Drives the home tab: it binds the views, fills them from server responses and sends taps to
 * other screens, most of them only after a check for a stored token. initView must run before
 * initData, because initRV inside initView creates the icon adapter that setRvData fills. initData
 * posts four requests through the presenter, each tagged with a request code, and responseData
 * switches on that code to the init methods that build the banner, poster row, order flipper and
 * product tabs. Pull-to-refresh and every onResume call initData again. A floating bot window is
 * shared state: touches and refreshes dismiss it, and handleStop shows it again three seconds
 * after scrolling settles. Location results are kept in fields for the weather dialog, and
 * EventBus events received between init and onDestroy can also start the bot flow.
 */
package com.zallero.insurance.adapter.find;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.listener.ExceptionHandler;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.LiveActivity;
import com.zallero.insurance.activity.beans.FloatWindowShowBean;
import com.zallero.insurance.activity.bot.botbean.BotNameBean;
import com.zallero.insurance.activity.bot.botbean.ShowBotDialogEvent;
import com.zallero.insurance.activity.bot.floatdialogs.BotDialogActivity;
import com.zallero.insurance.activity.bot.floatdialogs.SettingNickNameActivity;
import com.zallero.insurance.activity.chute.ChuteActivity;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.activity.customer.VisiterCenterActivity;
import com.zallero.insurance.activity.customer.VisiterDetailActivity;
import com.zallero.insurance.activity.find.ClassicsHeader;
import com.zallero.insurance.activity.home.CombinationProjectActivity;
import com.zallero.insurance.activity.home.MassageActivity;
import com.zallero.insurance.activity.im.RongConnectionManager;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.activity.poster.PosterListActivity;
import com.zallero.insurance.activity.poster.ReadPosterActivity;
import com.zallero.insurance.activity.task.OpenSummerActivity;
import com.zallero.insurance.activity.task.OpenYearRedActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.activity.web.WebWebViewActivity;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.base.BaseApiPresenter;
import com.zallero.insurance.base.BaseFragment;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.datapush.DataKeyBean;
import com.zallero.insurance.datapush.DataPushUtils;
import com.zallero.insurance.datapush.DataType;
import com.zallero.insurance.datapush.ParamMaker;
import com.zallero.insurance.entity.Poster.PosterEntity;
import com.zallero.insurance.entity.find.BebotEntity;
import com.zallero.insurance.entity.home.HomeAdvertEntity;
import com.zallero.insurance.entity.home.HomeIndexEntity;
import com.zallero.insurance.entity.home.HomeNextEntity;
import com.zallero.insurance.entity.home.PostersEntiy;
import com.zallero.insurance.entity.home.ProductEntiy;
import com.zallero.insurance.entity.home.VFEntity;
import com.zallero.insurance.entity.my.IconEntity;
import com.zallero.insurance.fragment.ProductRecommendFragment;
import com.zallero.insurance.listener.UpdateNotifyCancelListener;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.streaming.XiaoETActivity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.DeviceTypeUtils;
import com.zallero.insurance.utils.ImageLoader;
import com.zallero.insurance.utils.ObjectCacheUtils;
import com.zallero.insurance.widget.UpdateAppHttpUtil;
import com.zallero.insurance.widget.UpdateAppManager;
import com.zallero.insurance.widget.floatwindow.FloatWindow;
import com.zallero.insurance.widget.guidepop.ChuteGuidePop;
import com.zallero.insurance.widget.guidepop.ChuteGuidePopCallBack;
import com.zallero.insurance.widget.pop.CarInsurPopup;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.InternalModuleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Home tab fragment whose network calls go through BaseApiPresenter and come back through the
 * DataView callbacks; ButterKnife fills the bound fields below from fragment_home3.
 */
@RequiresPresenter(presenter = BaseApiPresenter.class)
public class HomeFragment3 extends BaseFragment<BaseApiPresenter> implements DataView {

    /**
     * Pull-to-refresh container: its onRefresh reruns initData, and every response handled in
     * responseData closes its header.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout mSmipeRefreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_advertising)
    BGABanner bannerAdvertising;
    @BindView(R.id.banner_headline_advertising)
    BGABanner bannerHeadlineAdvertising;
    @BindView(R.id.rv_headline)
    RecyclerView rvHeadline;
    @BindView(R.id.cl_headline)
    ConstraintLayout clHeadline;
    @BindView(R.id.ll_posters)
    LinearLayout llPosters;
    @BindView(R.id.cl_posters)
    ConstraintLayout clPosters;
    @BindView(R.id.ll_guest)
    LinearLayout llGuest;
    @BindView(R.id.cl_guest)
    ConstraintLayout clGuest;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_unread_count)
    TextView tvUnreadCount;
    @BindView(R.id.tab_recommend)
    MagicIndicator tabRecommend;
    @BindView(R.id.vp_recommend)
    ViewPager vpRecommend;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    /**
     * Holds one child view per string from the explosive-order response; initVF clears and
     * rebuilds it on each response.
     */
    @BindView(R.id.vf_bill)
    ViewFlipper vfBill;
    @BindView(R.id.ll_flipper)
    LinearLayout llFlipper;
    @BindView(R.id.banner_bill_advertising)
    BGABanner bannerBillAdvertising;
    @BindView(R.id.ll_subject)
    LinearLayout llSubject;
    @BindView(R.id.banner_subject_advertising)
    BGABanner bannerSubjectAdvertising;
    /**
     * rvNormal and rvShadow are both given the same iconsAdapter in initRV, so setRvData shows
     * rvNormal and hides rvShadow to keep a single visible copy of the icons.
     */
    @BindView(R.id.rv_normal)
    RecyclerView rvNormal;
    @BindView(R.id.rv_shadow)
    RecyclerView rvShadow;
    @BindView(R.id.cl_classroom)
    ConstraintLayout clClassroom;
    @BindView(R.id.iv_classroom_first)
    ImageView ivClassroomFirst;
    @BindView(R.id.iv_classroom_first_status)
    ImageView ivClassroomFirstStatus;
    @BindView(R.id.cl_classroom_first)
    ConstraintLayout clClassroomFirst;
    @BindView(R.id.iv_classroom_second)
    ImageView ivClassroomSecond;
    @BindView(R.id.iv_classroom_second_status)
    ImageView ivClassroomSecondStatus;
    @BindView(R.id.cl_classroom_second)
    ConstraintLayout clClassroomSecond;
    @BindView(R.id.iv_classroom_third)
    ImageView ivClassroomThird;
    @BindView(R.id.iv_classroom_third_status)
    ImageView ivClassroomThirdStatus;
    @BindView(R.id.cl_classroom_third)
    ConstraintLayout clClassroomThird;
    @BindView(R.id.banner_class_advertising)
    BGABanner bannerClassAdvertising;
    @BindView(R.id.banner_guest_advertising)
    BGABanner bannerGuestAdvertising;
    @BindView(R.id.banner_posters_advertising)
    BGABanner bannerPostersAdvertising;
    @BindView(R.id.ch)
    ClassicsHeader ch;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.nsv)
    RelativeLayout nsv;
    /**
     * Created in initRV and shared by both icon grids; setRvData dereferences it, so setRvData
     * must not run before initView.
     */
    private IconsAdapter iconsAdapter;
    private HeadlineAdapter headlineAdapter;
    private CarInsurPopup pop;
    private boolean isFirstLaunch = true;
    private List<HomeNextEntity.HeadlinesBean> listHeadLines = new ArrayList<>();
    private boolean urlNext = true;
    private boolean urlIndex = true;
    private boolean urlAdvert = true;
    /**
     * Mirrors the isShowMessage preference; initView and indexMessage both copy it in.
     */
    private boolean isShowMessage = false;
    /**
     * Built lazily by showPop; touches, refresh, the timer and EventBus can fire before it exists,
     * so every use checks it for null.
     */
    private FloatWindow floatWindow;
    /**
     * Request codes for presenter calls; responseData switches on them, so each value must stay
     * distinct.
     */
    private final int HOME_BANNBER_LIST = 1;
    private final int HOME_FINDINDEX_LIST = 2;
    private final int HOME_PREINCLUDEXPLOSIVE_LIST = 3;

    private final int HOME_TYPE_LIST = 4;

    /**
     * Both bot codes parse the same BotNameBean: 55 leads to the bot page and 56 to the weather
     * path in doShowPop.
     */
    private final int BOT_GET_NAME = 55;
    private final int BOT_GET_NAME_NORMAL = 56;
    private final int OPENYEAR_INFO = 60;

    private final int SUMMER_INFO = 70;

    /**
     * Static, so it is shared by every instance of this fragment; it throttles the product-tab
     * analytics in onPageSelected.
     */
    private static long lastTime = 0;

    long lastShowTime = 0L;

    private ChuteGuidePop chuteGuidePop;

    /**
     * Kept so that initProductRecommend can remove the listener it added before, instead of adding
     * one more on each reload.
     */
    private ViewPager.OnPageChangeListener productPageListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home3;
    }

    /**
     * Registers with EventBus before anything can post to it, builds the views, then loads data.
     * When both storage and fine-location permissions are granted and a cached index object can be
     * read from home_index.bin, the icons are filled early; only the null check uses the cached
     * object. Two delayed runnables follow on the main looper: the float window at 500 ms, then
     * the guide at 800 ms, so the guide normally finds the window already built and can dim it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initView();
        // PermissionUtils.isGranted with several permissions is true only when every one of them
        // is granted.
        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)) {
            HomeIndexEntity o = ObjectCacheUtils.INSTANCE.readObject(mContext, "home_index.bin", HomeIndexEntity.class);
            if (o != null) {
                setRvData();
            }
        }

        initData();

        // Created before the delayed runnable that shows it, because that runnable reads the field
        // directly.
        chuteGuidePop = new ChuteGuidePop(mActivity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showPop(true, "test", "");
            }
        }, 500);
        // The guide shows only while this preference is true, and it defaults to true. While the
        // guide is up the float window is dimmed to 0.7 alpha and stops taking touches; popClose
        // restores full alpha and touch.
        if (SPUtils.getInstance().getBoolean("isShowChuteGuide", true)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != floatWindow) {
                        floatWindow.ivLogo.setAlpha(0.7f);
                        floatWindow.closeTouchListener();
                    }
                    chuteGuidePop.showPopupWindow(mActivity.findViewById(R.id.rl_root));
                    chuteGuidePop.setCallBack(new ChuteGuidePopCallBack() {
                        @Override
                        public void popClose() {
                            if (null != floatWindow) {
                                floatWindow.ivLogo.setAlpha(1.0f);
                                floatWindow.openTouchListener();
                            }
                        }
                    });
                }
            }, 800);
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Rebuilds the icons first, because the token or roleSort may have changed since the last
        // call, for example after a login. The same map, with platCode ANDROID, is then reused for
        // all four requests. Their answers come back through responseData keyed by request code,
        // in no fixed order. Called from init, onRefresh and onResume, so each of those reissues
        // every request, restarts location and rechecks the summer offer.
        setRvData();

        Map<String, String> map = new HashMap<>();
        map.put("platCode", "ANDROID");
        getPresenter().postData(LoginApi.HomeUrls.goodsTypeUrl, map, HOME_TYPE_LIST);
        //首页轮播
        getPresenter().postData(LoginApi.HomeUrls.bannerListUrl, map, HOME_BANNBER_LIST);
        //首页海报
        getPresenter().postData(LoginApi.HomeUrls.posterFindIndexUrl, map, HOME_FINDINDEX_LIST);
        getPresenter().postData(LoginApi.HomeUrls.preIncludExplosiveUrl, map, HOME_PREINCLUDEXPLOSIVE_LIST);
        AppCommonUtils.checkLoginStatus();
        getLocation();
        showOpenSummerActiveAlert();
    }


    /**
     * Builds the four shortcut icons. The titles are the keys used by both IconsAdapter.convert
     * and onIconItemClick, so a title changed here without changing those switches gets no icon
     * and no click action. The third slot depends on the token and roleSort: if StringUtils.isEmpty on
     * the token is false, roleSort 2 gives 业绩看板 and any other role gives 客户管理; if it is true, the
     * slot is 业绩看板.
     */
    private void setRvData() {
        ArrayList<IconEntity> list = new ArrayList<>();
        list.add(new IconEntity("计划书", R.mipmap.promote_icon_prospectus_red));
        list.add(new IconEntity("头条", R.mipmap.promote_icon_headline_red));
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            if (2 == SPUtils.getInstance().getInt("roleSort")) {
                list.add(new IconEntity("业绩看板", R.mipmap.promote_icon_customer_achievement_red));
            } else {
                list.add(new IconEntity("客户管理", R.mipmap.promote_icon_customer_red));
            }
        } else {
            list.add(new IconEntity("业绩看板", R.mipmap.promote_icon_customer_achievement_red));
        }
        list.add(new IconEntity("培训", R.mipmap.icon_main_train_red));
        // Only the normal grid is shown; the shadow grid shares the adapter and stays hidden.
        rvNormal.setVisibility(View.VISIBLE);
        rvShadow.setVisibility(View.GONE);
        // setNewData replaces the whole list, so the four icons from the previous call do not pile
        // up.
        iconsAdapter.setNewData(list);
        iconsAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化具体view，rv
     */
    private void initView() {
        isShowMessage = SPUtils.getInstance().getBoolean("isShowMessage", false);
        // Detects when scrolling stops by polling. On ACTION_UP a message carrying the touched
        // view is posted, and each 5 ms tick compares its scrollY with the last sample. Any touch
        // at all dismisses the float window, and handleStop brings it back once the position holds
        // still.
        coordinator.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;
            // An arbitrary message code; handleMessage ignores messages with any other code.
            private int touchEventId = -9983761;
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // Example: after release the samples read 120, then 180, then 180; the
                        // third tick matches lastY and calls handleStop. Because lastY starts at
                        // 0, a view that never scrolled matches on the first tick.
                        if (lastY == scroller.getScrollY()) {
                            handleStop();
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                            // While the view is still moving, any pending show from an earlier
                            // handleStop is cancelled, so the window cannot appear mid-scroll.
                            // These are the fragment's timer fields.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (timerTask != null) {
                                timerTask.cancel();
                                timerTask = null;
                            }
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }

                // onTouch already runs on the main thread, and runOnUiThread runs the action at
                // once when called from that thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != floatWindow) {
                            LogUtils.d("哟哟哟 滑动了");
                            floatWindow.dismiss();
                        } else {
                            LogUtils.d("哟哟哟 怎么是空");
                        }
                    }
                });
                // Returning false leaves the touch unconsumed, so the coordinator and its children
                // still scroll normally.
                return false;
            }
        });

        initRV();

        // The four header callbacks only log and call through to the base; the real work is in
        // onRefresh and onStateChanged.
        mSmipeRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                LogUtils.d("action>>>header");
                super.onHeaderFinish(header, success);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                LogUtils.d("action>>>header");
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                LogUtils.d("action>>>header");
                super.onHeaderReleased(header, headerHeight, extendHeight);
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
                LogUtils.d("action>>>header");
                super.onHeaderStartAnimator(header, headerHeight, extendHeight);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // These three flags are only written here in the code shown.
                urlIndex = false;
                urlNext = false;
                urlAdvert = false;
                initData();
                // A fallback close after 5 s. responseData calls finishRefresh on every response,
                // so the first answer that arrives closes the header sooner.
                mSmipeRefreshLayout.finishRefresh(5000);//延迟5秒后关闭刷新，如果请求成功已经关闭
                if (floatWindow != null && isVisible()) {
                    floatWindow.dismiss();
                }
                // The window was just dismissed; handleStop schedules it to show again 3 s later.
                handleStop();
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                LogUtils.d("action>>>onStateChanged");
                // Hides the window as soon as a pull starts. A cancelled pull reschedules it
                // through handleStop, because no refresh will do so.
                if (newState == RefreshState.PullDownToRefresh) {
                    if (floatWindow != null && isVisible()) {
                        floatWindow.dismiss();
                    }
                } else if (newState == RefreshState.PullDownCanceled) {
                    //下拉刷新取消 也走了刷新要出现的动画
                    handleStop();
                }
                super.onStateChanged(refreshLayout, oldState, newState);
            }
        });

        SPUtils.getInstance().put("isShowSplash", false);
        UpdateApp();
        AppCommonUtils.showAdPopup(mActivity, "1");

        // Reconnects the IM client each time the view is built.
        initRongCloud();
    }

    /**
     * Shared by handleStop and the scroll-watch handler in initView; only the newest Timer is
     * kept.
     */
    Timer timer;
    TimerTask timerTask;

    /**
     * Restarts a 3 s countdown on each call: Timer.cancel drops the tasks still scheduled on the
     * old timer before a new one is made. Example: calls at 0 s and 2 s give one show at 5 s. The
     * task runs on the Timer's own thread, which is why showPopWindow switches to the UI thread.
     */
    private void handleStop() {
        LogUtils.d("哟哟哟 停止了");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();

        timerTask = null;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtils.d("哟哟哟 出来了");
                showPopWindow();
            }
        };
        timer.schedule(timerTask, 3000);
    }


    private void initRV() {
        // GridLayoutManager extends LinearLayoutManager; with 4 spans, the four icons from
        // setRvData fill one row.
        LinearLayoutManager manager = new GridLayoutManager(getContext(), 4);
        manager.setSmoothScrollbarEnabled(true);
        manager.isAutoMeasureEnabled();
        rvShadow.setLayoutManager(manager);
        rvShadow.setHasFixedSize(true);
        // Nested scrolling is off, so the grid does not take scroll gestures from the surrounding
        // coordinator.
        rvShadow.setNestedScrollingEnabled(false);
        iconsAdapter = new IconsAdapter(R.layout.item_home_icons);
        rvShadow.setAdapter(iconsAdapter);
        // The click listener lives on the adapter, so it covers both grids, which share the
        // adapter.
        iconsAdapter.setOnItemClickListener((adapter, view, position) -> onIconItemClick(adapter, view, position));

        LinearLayoutManager manager1 = new GridLayoutManager(getContext(), 4);
        manager1.setSmoothScrollbarEnabled(true);
        manager1.isAutoMeasureEnabled();
        rvNormal.setLayoutManager(manager1);
        rvNormal.setHasFixedSize(true);
        rvNormal.setNestedScrollingEnabled(false);
        rvNormal.setAdapter(iconsAdapter);
    }

    private void initRongCloud() {
        // Reconnects first, then signals the module manager that the UI has loaded. The unread
        // listener only logs; the message badge is driven by indexMessage instead.
        RongConnectionManager.getInstance(getActivity()).reconnect();
        InternalModuleManager.getInstance().onLoaded();
        RongConnectionManager.getInstance(getActivity()).setUnreadCountListener(new RongIM.OnReceiveUnreadCountChangedListener() {
            @Override
            public void onMessageIncreased(int i) {
                LogUtils.v(("RongYun -- > OnReceiveUnreadCountChanged:" + i));
            }
        });
    }

    /**
     * 首页轮播
     */
    private void initBanner(List<com.zallero.insurance.entity.home.Banner.DataBean> dataBean) {
        // A new adapter is set on every banner response, replacing the previous items.
        BannberAdber bannberAdber = new BannberAdber(dataBean);
        banner.setAdapter(bannberAdber);//设置Adapter
    }

    /**
     * Binds each carousel image and routes its tap. A tap does nothing when the item's image
     * address is empty, sends a logged-out user to the login screen, and otherwise records an
     * analytics event before opening the jump target.
     */
    class BannberAdber extends BannerImageAdapter<com.zallero.insurance.entity.home.Banner.DataBean> {


        public BannberAdber(List<com.zallero.insurance.entity.home.Banner.DataBean> mDatas) {
            super(mDatas);
        }

        /**
         * Called for every banner page as it is bound; this image view gets a new click listener
         * each time.
         */
        @Override
        public void onBindView(BannerImageHolder holder, com.zallero.insurance.entity.home.Banner.DataBean data, int position, int size) {
            ImageLoader.loadImageWithPlaceholderFallbackError(HomeFragment3.this, data.getUrl(), holder.imageView, R.drawable.ic_placeholder_classroom_second, R.mipmap.ic_placeholder_home_banner);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                        } else {
                            DataKeyBean dataKeyBean1 = ParamMaker.getNoDataTypeBean(DataType.INDEX_VIEW_BANNER);
                            dataKeyBean1.setBanner_code(data.getId());
                            // The banner_name field is given the image address, not a display
                            // name.
                            dataKeyBean1.setBanner_name(data.getUrl());
                            DataPushUtils.doSendMessageWithData(getActivity(), dataKeyBean1);

                            // Jump targets containing this fixed marker open XiaoETActivity. Any
                            // other target opens H5Activity with download on and a share URL that
                            // ends with the isShow preference, default "1": for example, a target
                            // ending "page?id=7" is shared as "page?id=7&isShow=1".
                            if (data.getJumpUrl().contains("appzefirriv2156")) {
                                Intent intent = new Intent(getActivity(), XiaoETActivity.class);
                                intent.putExtra("url", data.getJumpUrl());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), H5Activity.class);
                                intent.putExtra("download", true);
                                intent.putExtra("url", data.getJumpUrl());
                                intent.putExtra("shareUrl", data.getJumpUrl() + "&isShow=" + SPUtils.getInstance().getString("isShow", "1"));
                                startActivity(intent);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * 设置广告图片
     *
     * @param advert
     * @param banner
     */
    private void setAdvertData(List<HomeAdvertEntity.Advert1Bean> advert, BGABanner banner) {
        // An empty list returns at once and leaves the banner as it was. On a tablet only entries
        // with a pad image are shown; on a phone every entry is shown with its Android image.
        // indexes maps each shown slot back to its entry in advert. Example: on a tablet with
        // three adverts where only 0 and 2 have pad images, urls has 2 items, indexes is [0, 2],
        // and a tap on slot 1 opens advert 2.
        if (advert.size() != 0) {
            List urls = new ArrayList<>();
            List<Integer> indexes = new ArrayList<>();
            for (int i = 0; i < advert.size(); i++) {
                if (DeviceTypeUtils.isTablet(mContext)) {
                    if (!TextUtils.isEmpty(advert.get(i).getPadImgUrl())) {
                        urls.add(advert.get(i).getPadImgUrl());
                        indexes.add(i);
                    }
                } else {
                    urls.add(advert.get(i).getAndriodImgUrl());
                    indexes.add(i);
                }
            }
            // Auto-play is on only for more than one image, so a single advert stays still.
            banner.setAutoPlayAble(urls.size() > 1);
            banner.setData(urls, null);

            banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                    ImageLoader.loadImage(HomeFragment3.this.getContext(), model, itemView);
                }
            });
            banner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View view, @Nullable Object model, int position) {
                    // Turns the slot tapped into the index in advert; without this, a tablet list
                    // that skipped entries would open the wrong advert.
                    position = indexes.get(position);
                    if (!TextUtils.isEmpty(advert.get(position).getAndriodLink())) {
                        // Only mustLogin 1 checks for a token and replaces the #BROKERID# marker
                        // with the stored brokerId: "a?b=#BROKERID#" with brokerId 42 becomes
                        // "a?b=42". Other values open the link as it stands, with no login check.
                        if (advert.get(position).getMustLogin() == 1) {
                            if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                startActivity(new Intent(mActivity, PwdLoginActivity.class));
                            } else {
                                String url;
                                if (advert.get(position).getAndriodLink().contains("#BROKERID#")) {
                                    url = advert.get(position).getAndriodLink().replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"));
                                } else {
                                    url = advert.get(position).getAndriodLink();
                                }
                                Intent intent = new Intent(mActivity, H5Activity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("title", advert.get(position).getName());
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(mActivity, H5Activity.class);
                            intent.putExtra("url", advert.get(position).getAndriodLink());
                            intent.putExtra("title", advert.get(position).getName());
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置头图
     *
     * @param data
     */
    private void initAdvertising(HomeAdvertEntity data) {
        // The banner shows whenever advert1 is non-null. An empty but non-null list makes it
        // visible while setAdvertData changes nothing.
        if (data.getAdvert1() != null) {
            bannerAdvertising.setVisibility(View.VISIBLE);
            setAdvertData(data.getAdvert1(), bannerAdvertising);
        } else {
            bannerAdvertising.setVisibility(View.GONE);
        }
    }

    /**
     * 设置头条
     */
    private void initHeadline() {
        // The adapter wraps the listHeadLines field; taps go to onHeadlineItemClick.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        manager.isAutoMeasureEnabled();
        rvHeadline.setLayoutManager(manager);
        rvHeadline.setHasFixedSize(true);
        rvHeadline.setNestedScrollingEnabled(false);
        headlineAdapter = new HeadlineAdapter(listHeadLines, mContext);
        rvHeadline.setAdapter(headlineAdapter);
        headlineAdapter.setOnItemClickListener((adapter, view, position) -> onHeadlineItemClick(adapter, view, position));
    }

    /**
     * 头条的点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onHeadlineItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item only supplies the page title; every headline opens the same editArticle.html
        // page, or the login screen when no token is stored.
        HomeNextEntity.HeadlinesBean bean = (HomeNextEntity.HeadlinesBean) adapter.getItem(position);
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            startActivity(new Intent(mActivity, PwdLoginActivity.class));
        } else {
            startActivity(new Intent(mActivity, H5Activity.class).putExtra("url", UrlConfig.appApiUrl + "editArticle.html ").putExtra("url", UrlConfig.appApiUrl + "editArticle.html ").putExtra("title", bean.getText()));
        }
    }

    /**
     * 课堂数据
     *
     * @param data
     */
    private void initClassroom(HomeNextEntity data) {
        // Shows up to three cards from eliteHall and hides the whole block when the list is null
        // or empty. A card's live badge needs isLive "Y" and liveStatus "live" together. The
        // second card needs two or more items, while the third is shown only when the list holds
        // exactly 3.
        List<HomeNextEntity.EliteHallBean> eliteHall = data.getEliteHall();
        if (eliteHall != null && eliteHall.size() != 0) {
            clClassroom.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImageFragmentPlaceholder(this, eliteHall.get(0).getCoverImg(), ivClassroomFirst, 20, R.drawable.ic_placeholder_home_classroom_first);
            if (eliteHall.get(0).getIsLive().equals("Y") && "live".equals(eliteHall.get(0).getLiveStatus())) {
                ivClassroomFirstStatus.setVisibility(View.VISIBLE);
            } else {
                ivClassroomFirstStatus.setVisibility(View.GONE);
            }
            // Each click handler receives the whole list and picks its own index.
            clClassroomFirst.setOnClickListener(view -> onFirstClassroomClick(eliteHall, view));
            if (eliteHall.size() >= 2) {
                clClassroomSecond.setVisibility(View.VISIBLE);
                clClassroomSecond.setOnClickListener(view -> onSecondClassroomClick(eliteHall, view));
                ImageLoader.loadRoundedImageFragmentPlaceholder(this, eliteHall.get(1).getCoverImg(), ivClassroomSecond, 20, R.drawable.ic_placeholder_classroom_second);
                if (eliteHall.get(1).getIsLive().equals("Y") && "live".equals(eliteHall.get(1).getLiveStatus())) {
                    ivClassroomSecondStatus.setVisibility(View.VISIBLE);
                } else {
                    ivClassroomSecondStatus.setVisibility(View.GONE);
                }
            } else {
                clClassroomSecond.setVisibility(View.GONE);
            }
            if (eliteHall.size() == 3) {
                clClassroomThird.setVisibility(View.VISIBLE);
                clClassroomThird.setOnClickListener(view -> onThirdClassroomClick(eliteHall, view));
                ImageLoader.loadRoundedImageFragmentPlaceholder(this, eliteHall.get(2).getCoverImg(), ivClassroomThird, 20, R.drawable.ic_placeholder_classroom_second);
                if (eliteHall.get(2).getIsLive().equals("Y") && "live".equals(eliteHall.get(2).getLiveStatus())) {
                    ivClassroomThirdStatus.setVisibility(View.VISIBLE);
                } else {
                    ivClassroomThirdStatus.setVisibility(View.GONE);
                }
            } else {
                clClassroomThird.setVisibility(View.GONE);
            }
        } else {
            clClassroom.setVisibility(View.GONE);
        }
    }

    /**
     * 海报数据
     *
     * @param list
     */
    private void initPosters(ArrayList<PosterEntity> list) {
        // Removing the old rows first keeps repeated responses, from refresh and onResume, from
        // stacking duplicate posters. A null or empty list hides the section.
        if (list != null && list.size() != 0) {
            clPosters.setVisibility(View.VISIBLE);
            llPosters.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_posters_home, llPosters, false);
                ImageView iv_home_poster_view = (ImageView) view.findViewById(R.id.iv_poster);
                ImageLoader.loadRoundedImageFragmentPlaceholder(this, list.get(i).getImgUrl(), iv_home_poster_view, 20, R.drawable.ic_placeholder_home_poster);
                // The click listener needs a final copy of the loop index.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                        } else {
                            //埋点
                            DataKeyBean dataKeyBean1 = ParamMaker.getNoDataTypeBean(DataType.INDEX_VIEW_POSTER);
                            dataKeyBean1.setPoster_id(list.get(finalI).getId());
                            dataKeyBean1.setPoster_type(list.get(finalI).getType() + "");
                            DataPushUtils.doSendMessageWithData(getActivity(), dataKeyBean1);

                            Intent intent = new Intent(mActivity, ReadPosterActivity.class);
                            // The whole ArrayList goes as a Serializable extra, together with the
                            // tapped index, so the reader screen can page through every poster.
                            intent.putExtra("urls", list);
                            intent.putExtra("id", finalI);
                            startActivity(intent);
                        }
                    }
                });
                llPosters.addView(view);
            }
        } else {
            clPosters.setVisibility(View.GONE);
        }
    }

    /**
     * 来客数据
     *
     * @param data
     */
    private void initGuest(HomeIndexEntity data) {
        // Rebuilt from scratch on each call, like the poster row. A visitor's new badge is hidden
        // only for isNew "N"; any other value, null included, shows it. Avatars are drawn as
        // circles with a 1-wide border in line_color, and a tap goes to onGuestClick with the row
        // index.
        if (data.getGetVisitors() != null && data.getGetVisitors().size() != 0) {
            clGuest.setVisibility(View.VISIBLE);
            llGuest.removeAllViews();
            for (int i = 0; i < data.getGetVisitors().size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_team_dlr, llGuest, false);
                ImageView iv_headimage = (ImageView) view.findViewById(R.id.iv_headimage);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_name.setText(data.getGetVisitors().get(i).getWechatName());
                if ("N".equals(data.getGetVisitors().get(i).getIsNew())) {
                    view.findViewById(R.id.iv_new).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.iv_new).setVisibility(View.VISIBLE);
                }
                ImageLoader.loadCircleImageWithBorder(this, data.getGetVisitors().get(i).getImg(), iv_headimage, R.drawable.ic_home_guest_placehold, 1, mContext.getResources().getColor(R.color.line_color));
                int finalI = i;
                iv_headimage.setOnClickListener(v -> onGuestClick(data, finalI, v));
                llGuest.addView(view);
            }
        } else {
            clGuest.setVisibility(View.GONE);
        }
    }

    /**
     * 投保单数据
     *
     * @param list
     */
    private void initVF(List<String> list) {
        // Each string becomes one flipper page, and the old pages are removed first; a null or
        // empty list hides the strip.
        if (list != null && list.size() != 0) {
            llFlipper.setVisibility(View.VISIBLE);
            vfBill.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View inflate = View.inflate(getActivity(), R.layout.item_flipper_bill, null);
                TextView tvBill = (TextView) inflate.findViewById(R.id.tv_bill);
                // The first character is a placeholder that the ImageSpan below draws over, and
                // the space gives a gap after the icon: an entry "abc" becomes "图 abc", with the
                // hot icon covering the 图.
                SpannableString ss = new SpannableString("图 " + list.get(i));//文字+ 占位的空格
                Drawable drawable = getResources().getDrawable(R.drawable.ic_home_bill_hot);
                // An ImageSpan draws its drawable at the current bounds, so they are set here to
                // 30 by 16 dp.
                drawable.setBounds(0, 0, DeviceScreenUtils.dpToPx(mContext, 30), DeviceScreenUtils.dpToPx(mContext, 16));
                ss.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvBill.append(ss);
                vfBill.addView(inflate);
            }
        } else {
            llFlipper.setVisibility(View.GONE);
        }
    }

    /**
     * 设置专题头图
     *
     * @param ivSubject
     * @param homeIndexEntity
     * @param position
     */
    private void SubjectClick(ImageView ivSubject, HomeIndexEntity homeIndexEntity, int position) {
        ((RequestBuilder) Glide.with(mContext).load(homeIndexEntity.getSpecial().get(position).getHomeIcon())
                .placeholder(R.drawable.ic_placeholder_home_subject)).into(ivSubject);
        // The entry is read again at tap time. Its URL gets the stored brokerId and token appended
        // as extra query parameters; onSubjectItemClick opens the URL without them.
        ivSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    startActivity(new Intent(mActivity, PwdLoginActivity.class));
                } else {
                    if (homeIndexEntity.getSpecial().get(position) != null) {
                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("url", homeIndexEntity.getSpecial().get(position).getUrl() + "&brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token"));
                        intent.putExtra("title", homeIndexEntity.getSpecial().get(position).getTitle());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 主题产品数据
     *
     * @param data
     */
    private void initSubject(HomeIndexEntity data) {
        // Clears and rebuilds one image row per special; a null or empty list leaves the old rows
        // in place. Taps go to onSubjectItemClick with the row index.
        if (data.getSpecial() != null && data.getSpecial().size() != 0) {
            llSubject.removeAllViews();
            for (int i = 0; i < data.getSpecial().size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_subject_home, llSubject, false);
                llSubject.addView(view);
                ImageView ll_subject = (ImageView) (view.findViewById(R.id.iv_subject));
                ((RequestBuilder) Glide.with(mContext).load(data.getSpecial().get(i).getHomeIcon())
                        .placeholder(R.drawable.ic_placeholder_home_subject)).into(ll_subject);
                int finalI = i;
                view.setOnClickListener(v -> onSubjectItemClick(data, finalI, v));
            }
        }
    }

    /**
     * A two-layout headline list: items report item type 1 or 2, which picks the layout. Type 1
     * shows the name and an optional rounded image; type 2 shows the text with a badge drawable to
     * its left.
     */
    class HeadlineAdapter extends BaseMultiItemQuickAdapter<HomeNextEntity.HeadlinesBean, BaseViewHolder> {

        private Context context;

        public HeadlineAdapter(List<HomeNextEntity.HeadlinesBean> data, Context context) {
            super(data);
            this.context = context;
            addItemType(1, R.layout.item_first_headline_home);
            addItemType(2, R.layout.item_other_headline_home);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeNextEntity.HeadlinesBean item) {
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.tv_content, item.getName());
                    if (item.getImg() != null) {
                        ImageLoader.loadRoundedImageWithPlaceholder(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_first), 10, R.drawable.ic_placeholder_home_product);
                    }
                    break;
                case 2:
                    Drawable drawable;
                    // 第二条显示热门标识，其余显示精选标识
                    if (helper.getAdapterPosition() == 1) {
                        drawable = getResources().getDrawable(R.drawable.ic_home_headline_hot);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.ic_home_headlin_handpick);
                    }
                    // setCompoundDrawables uses the drawable's current bounds, unlike the
                    // WithIntrinsicBounds variant, so the 27 by 16 dp size must be set before the
                    // call.
                    drawable.setBounds(0, 0, DeviceScreenUtils.dpToPx(context, 27), DeviceScreenUtils.dpToPx(context, 16));
                    ((TextView) helper.getView(R.id.tv_content)).setCompoundDrawables(drawable, null, null, null);
                    helper.setText(R.id.tv_content, item.getText());
                    break;
            }
        }
    }

    /**
     * Sets the caption from the title and picks the icon with a switch on the same title strings
     * that setRvData and onIconItemClick use. A title missing from the switch gets its caption but
     * no icon set here.
     */
    class IconsAdapter extends BaseQuickAdapter<IconEntity, BaseViewHolder> {

        public IconsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, IconEntity item) {
            helper.setText(R.id.tv_desc, item.getTitle());
            switch (item.getTitle()) {
                case "计划书":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.promote_icon_prospectus_red);
                    break;
                case "头条":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.promote_icon_headline_red);
                    break;
                case "客户管理":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.promote_icon_customer_red);
                    break;
                case "业绩看板":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.promote_icon_customer_achievement_red);
                    break;
                case "保单托管":
                    ((RequestBuilder) Glide.with(mContext).load(item.getPopUrl()).placeholder(R.drawable.ic_placeholder_home_icon)).into((ImageView) helper.getView(R.id.iv_icon));
                    break;
                case "培训":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_main_train_red);
                    break;
            }

        }
    }


    /**
     * 接口数据回调
     */
    @Override
    public void responseData(String result, int requestCode) throws JSONException {
        // Dispatches on the request code given to postData or fetchData. Whatever the code, the
        // refresh and load-more indicators are closed at the end, so the first response stops the
        // pull-to-refresh header.
        LogUtils.d("接口返回---->" + result);

        switch (requestCode) {
            case HOME_BANNBER_LIST:
                com.zallero.insurance.entity.home.Banner bannerData = new Gson().fromJson(result, com.zallero.insurance.entity.home.Banner.class);
                initBanner(bannerData.getData());
                break;
            case HOME_FINDINDEX_LIST:
                PostersEntiy posters = new Gson().fromJson(result, PostersEntiy.class);
                // The poster list is cast to ArrayList because initPosters and the poster reader
                // extra need that type.
                ArrayList<PosterEntity> mPosters = (ArrayList<PosterEntity>) posters.getData();
                initPosters(mPosters);
                break;
            case HOME_PREINCLUDEXPLOSIVE_LIST:
                VFEntity vf = new Gson().fromJson(result, VFEntity.class);
                initVF(vf.getData());
                break;
            case HOME_TYPE_LIST:
                // The product types come as JSON text: data, then the "product.type" key, then an
                // array read with org.json, whose JSONException this method declares. Example:
                // data {"product.type":[{"itemCode":"A","itemValue":"Life"}]} gives one tab titled
                // Life for key A. optString yields "" when a field is missing.
                List<ProductEntiy.DataBean.ChildListBean> recommendList = new ArrayList<>();
                JSONObject object = JSON.parseObject(result);
                // getString on a fastjson object returns JSON text even when data is an object, so
                // it can be parsed again.
                String productType = object.getString("data");
                LogUtils.i(productType);
                JSONObject jsonObject = JSON.parseObject(productType);
                productType = jsonObject.getString("product.type");
                JSONArray jsonArray = new JSONArray(productType);
                for (int i = 0; i < jsonArray.length(); i++) {
                    org.json.JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                    String key = jsonObject1.optString("itemCode");
                    String value = jsonObject1.optString("itemValue");
                    recommendList.add(new ProductEntiy.DataBean.ChildListBean(key, value));
                }
                initProductRecommend(recommendList);
                break;
            // The two bot codes differ only in isTalk: the name check from a tap on the bot opens
            // the bot page, and the one from the EventBus event leads to the weather dialog.
            case BOT_GET_NAME:
                doShowPop(new Gson().fromJson(result, BotNameBean.class), false);
                break;
            case BOT_GET_NAME_NORMAL:
                doShowPop(new Gson().fromJson(result, BotNameBean.class), true);
                break;
            case OPENYEAR_INFO:
                doShowOpenYearPop(result);
                break;
            case SUMMER_INFO:
                doShowOpenSummerActivePop(result);
                break;
        }
        mSmipeRefreshLayout.finishLoadMore();
        mSmipeRefreshLayout.finishRefresh();
    }

    private void doShowOpenYearPop(String result) {
        JSONObject resultObject = JSON.parseObject(result);
        // Launches only for code 10000 with a data object, status "1" and userRole "2" or "4". It
        // is skipped when the activity returned by ActivityUtils.getTopActivity is the login screen or is
        // already this offer's screen, so the offer does not stack or cover login.
        if (resultObject.getIntValue("code") == 10000 && resultObject.getJSONObject("data") != null) {
            JSONObject infoBean = resultObject.getJSONObject("data");
            if (infoBean.getString("status").equals("1") && (infoBean.getString("userRole").equals("2") || infoBean.getString("userRole").equals("4"))) {
                // getLocalClassName gives the class name relative to the app package, so these
                // substring checks match on the screen's class name.
                String className = ActivityUtils.getTopActivity().getLocalClassName();
                if (!className.contains("PwdLoginActivity") && !className.contains("OpenYearRedActivity")) {
                    OpenYearRedActivity.startOpen(mActivity, result);
                }
            }
        }
    }


    /**
     * Follows the same steps as doShowOpenYearPop, with no role check. It starts the summer offer
     * screen for code 10000 with a data object whose alertStatus is "1", unless the top activity
     * is the login screen or that offer screen already.
     */
    private void doShowOpenSummerActivePop(String resultJson) {
        JSONObject resultObject = JSON.parseObject(resultJson);
        if (resultObject.getIntValue("code") == 10000 && resultObject.getJSONObject("data") != null) {
            JSONObject infoBean = resultObject.getJSONObject("data");
            if (infoBean.getString("alertStatus").equals("1")) {
                String className = ActivityUtils.getTopActivity().getLocalClassName();
                if (!className.contains("PwdLoginActivity") && !className.contains("OpenSummerActivity")) {
                    OpenSummerActivity.startOpen(mActivity, resultJson);
                }
            }
        }
    }


    /**
     * The list form of the DataView callback does nothing in this fragment.
     */
    @Override
    public void responseData(List<?> result, int requestCode) {
    }

    /**
     * The badge is a dot with empty text, shown while the isShowMessage preference is true.
     * Opening messages clears the preference, so the next onResume hides the dot.
     */
    public void indexMessage() {
        if (SPUtils.getInstance().getBoolean("isShowMessage", false)) {
            isShowMessage = true;
            tvUnreadCount.setText("");
            tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            isShowMessage = false;
            tvUnreadCount.setVisibility(View.GONE);
        }
    }


    /**
     * ButterKnife wires these ids to this method. Every branch except the chute icon sends a
     * logged-out user to the login screen instead.
     */
    @OnClick({R.id.iv_message, R.id.iv_scan, R.id.tv_headline_more, R.id.tv_guest_more, R.id.tv_posters_more, R.id.tv_subject_more
            , R.id.tv_classroom_more, R.id.iv_chute})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message_banner:
            case R.id.iv_message:// 消息
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    DataPushUtils.sendIndexViewMsg(getActivity());
                    // Clears the unread flag before leaving, so indexMessage hides the badge when
                    // this fragment resumes.
                    SPUtils.getInstance().put("isShowMessage", false);

                    Intent intent = new Intent(getActivity(), MassageActivity.class);
                    intent.putExtra("url", UrlConfig.appApiUrl + "message.html" + "?brokerId=" + SPUtils.getInstance().getString("brokerId"));
                    intent.putExtra("title", "消息提醒");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
            case R.id.iv_scan:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    DataPushUtils.sendIndexViewScan(getActivity());

                    QrConfig options = new QrConfig.Builder()
                            .setTitleText("(扫二维码)")
                            .A(true)
                            .setTitleText("扫一扫")
                            .B(true)
                            .C(true)
                            .z(true)
                            .setCornerColor(Color.WHITE)
                            .setLineColor(Color.WHITE)
                            .setLineSpeed(2000)
                            .setScanType(1)
                            .setScanViewType(1)
                            .h(25)
                            .u(true)
                            .s(false)
                            .m(true)
                            .setDesText("")
                            .setTitleBackgroudColor(getResources().getColor(R.color.bck4))
                            .setTitleTextColor(Color.BLACK)
                            .setShowZoom(false)
                            .d(false)
                            .setFingerZoom(false)
                            .setScreenOrientation(1)
                            .setDoubleEngine(true)
                            .setOpenAlbumText("选择要识别的图片")
                            .setLooperScan(false)
                            .setLooperWaitTime(5 * 1000)
                            .v(1)
                            .c(false)
                            .D(false)
                            .create();
                    // The back-button image is set on the built config object directly rather than
                    // through the builder.
                    options.back_img_res = R.drawable.scanner_back_img;

                    // Only a successful scan is handled. The scanned text opens in H5Activity only
                    // when isBaseUrl accepts it; anything else shows a toast asking for a new
                    // scan.
                    QrManager.getInstance().init(options).startScan(getActivity(), new QrManager.OnScanResultCallback() {
                        @Override
                        public void onScanSuccess(ScanResult result) {
                            Log.e("manager", "onScanSuccess: " + result);
                            if (isBaseUrl(result.getContent())) {
                                Intent intent = new Intent(getActivity(), H5Activity.class);
                                intent.putExtra("url", result.getContent());
                                intent.putExtra("title", "培训");
                                startActivity(intent);
                            } else {
                                ToastHelper.show(getActivity(), "未识别到有效二维码，请重新扫描");
                            }
                        }
                    });
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
            case R.id.tv_headline_more:// 头条更多
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    // The article page gets userId and token as query parameters; the same string
                    // is passed as url, title and share URL.
                    String mUrl = UrlConfig.webApiUrl + "article-home?userId=" + SPUtils.getInstance().getString("userId") + "&token=" + SPUtils.getInstance().getString("token");
                    Intent intent = new Intent(getActivity(), WebWebViewActivity.class);
                    intent.putExtra("url", mUrl);
                    intent.putExtra("title", mUrl);
                    intent.putExtra("shareUrl", mUrl);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
            case R.id.tv_posters_more:// 海报更多
                // The poster-more analytics event is sent before the token check, so it is sent
                // for logged-out taps too.
                DataPushUtils.sendIndexViewPosterMore(getActivity());
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    ActivityUtils.startActivity(PosterListActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
            case R.id.tv_guest_more:// 来客更多
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    ActivityUtils.startActivity(VisiterCenterActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
            case R.id.tv_classroom_more:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    ActivityUtils.startActivity(LiveActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
            case R.id.tv_subject_more:// 专题更多
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    ActivityUtils.startActivity(new Intent(mActivity, CombinationProjectActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
            case R.id.iv_chute:
                startActivity(new Intent(getActivity(), ChuteActivity.class));
                break;
        }
    }

    private boolean isBaseUrl(String content) {
        // Accepts text only when it starts with the configured base URL and its parsed host equals
        // the base host, ignoring case. The host test catches text that matches the prefix but has
        // a longer host: with a base ending in host a.b, text whose host is a.bc passes the prefix
        // check but fails here. Null text, or a host that cannot be parsed, gives false.
        if (content == null || !content.startsWith(UrlConfig.mBaseUrl)) {
            return false;
        }
        String baseHost = Uri.parse(UrlConfig.mBaseUrl).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(Uri.parse(content).getHost());
    }

    private void showPopWindow() {
        // May be called from the Timer thread, so it returns when the fragment is detached and
        // otherwise switches to the UI thread. The window shows only while the fragment is visible
        // and is dismissed otherwise.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != floatWindow) {
                    if (isVisible()) {
                        floatWindow.show("");
                    } else {
                        floatWindow.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Opens the nickname screen with a proposed name, which may be "" when the response had no
     * data.
     */
    private void showSettingDialog(String newName) {
        SettingNickNameActivity.startSet(getActivity(), newName);
    }

    private void showWeatherDialog() {
        // Passes the fields from the last location fix. Before any fix they still hold their
        // initial values, so the coordinates arrive as the string "0.0".
        BotDialogActivity.startSet(getActivity(), province, city, district, street, longitude + "", latitude + "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (floatWindow != null) {
            if (hidden) {
                floatWindow.dismiss();
            } else {
                if (isVisible()) {
                    floatWindow.dismiss();
                    floatWindow.show("");
                } else {
                    floatWindow.dismiss();
                }
            }
        }
    }

    public void getLocation() {
        // Destroys the previous client before making a new one, since initData runs this on every
        // resume and refresh. The client asks for one fix, the most accurate recent one, with an
        // address, mock locations allowed and a 20 s network timeout. Any exception is printed and
        // ignored.
        try {
            AMapLocationClientOption mLocationOption = null;
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
            //设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //获取一次定位结果
            mLocationOption.setOnceLocation(true);
            //获取最近精度最高的一次定位结果
            mLocationOption.setOnceLocationLatest(true);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否允许模拟位置
            mLocationOption.setMockEnable(true);
            //超时时间，单位是毫秒
            mLocationOption.setHttpTimeOut(20000);

            //给定位客户端对象设置定位参数
            if (mLocationClient != null) {
                // Stopping before starting makes a client that is already running begin a fresh
                // request.
                mLocationClient.setLocationOption(mLocationOption);
                //停止定位
                mLocationClient.stopLocation();
                //启动定位
                mLocationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written by mLocationListener on each fix and read by showWeatherDialog; until the first fix
     * they keep these defaults.
     */
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    double latitude = 0.0;
    double longitude = 0.0;

    String street = "";

    //声明AMapLocationClient类对象
    AMapLocationClient mLocationClient = null;
    //声明定位监听
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Publishes the fix to the application object first, then copies the address parts and
        // coordinates into this fragment's fields.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            MyApp.getInstance().setaMapLocation(aMapLocation);
            LogUtils.d("定位信息：", new Gson().toJson(aMapLocation));
            country = aMapLocation.getCountry();
            province = aMapLocation.getProvince();
            city = aMapLocation.getCity();
            district = aMapLocation.getDistrict();
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            street = aMapLocation.getStreet();
        }
    };

    //判断当前天气 并显示提示框
    private void doShowPop(BotNameBean bean, boolean isTalk) {
        // Success here is code 200, unlike the 10000 checked by the other handlers. With a
        // non-empty name, a tap on the bot (isTalk false) fetches the bot page URL, and the event
        // path (isTalk true) shows the weather dialog only when remind is 0. Without a name the
        // user is sent to set one, seeded with random_name, or "" when data is null. Any other
        // code shows the response message as a toast.
        if (bean.getCode() == 200) {
            if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getName())) {
                System.out.println("看天气");
                if (!isTalk) {
                    getUrlData();
                } else {
                    if (bean.getData().getRemind() == 0) {
                        showWeatherDialog();
                    }
                }
            } else {
                //根据随机昵称引导设置
                System.out.println("去设置");
                showSettingDialog(bean.getData() != null ? bean.getData().getRandom_name() : "");
            }
        } else {
            ToastUtils.showShort(bean.getMsg());
        }
    }

    //用户点机器人 请求网络 判断去哪里
    private void doJudgeAndShowBot() {
        // Runs from the float window's expand callback. A logged-out user goes to login; otherwise
        // an analytics event is sent and the name lookup runs with the stored userId as jyb_id,
        // answered under BOT_GET_NAME.
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
        } else {
            DataPushUtils.sendOpenBusinessViewBebot(getActivity());
            String url = String.format("%s?jyb_id=%s", ApiConstants.UserNameUrls.nameUrl, SPUtils.getInstance().getString("userId"));
            getPresenter().fetchData(url, BOT_GET_NAME);
        }
    }

    /**
     * Each classroom card passes the list item at its own index: 0, 1 or 2.
     */
    private void onFirstClassroomClick(List<HomeNextEntity.EliteHallBean> list, View view) {
        showClassroomData(list.get(0));
    }

    private void onSecondClassroomClick(List<HomeNextEntity.EliteHallBean> list, View view) {
        showClassroomData(list.get(1));
    }

    private void showClassroomData(HomeNextEntity.EliteHallBean eliteHallBean) {
    }

    private void onThirdClassroomClick(List<HomeNextEntity.EliteHallBean> list, View view) {
        showClassroomData(list.get(2));
    }

    private void onGuestClick(HomeIndexEntity data, int i, View v) {
        // isCus 1 opens the customer detail screen and any other value the visitor detail screen;
        // both get the visitor id as "cid". No token check is made here.
        if (data.getGetVisitors().get(i).getIsCus() == 1) {
            ActivityUtils.startActivity(new Intent(getActivity(), CustomerDetail2Activity.class).putExtra("cid", data.getGetVisitors().get(i).getId()));
        } else {
            ActivityUtils.startActivity(new Intent(getActivity(), VisiterDetailActivity.class).putExtra("cid", data.getGetVisitors().get(i).getId()));
        }
    }

    private void onSubjectItemClick(HomeIndexEntity data, int i, View v) {
        // Opens the special's URL with its title; a null entry at that index does nothing.
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            startActivity(new Intent(mActivity, PwdLoginActivity.class));
        } else {
            if (data.getSpecial().get(i) != null) {
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", data.getSpecial().get(i).getUrl());
                intent.putExtra("title", data.getSpecial().get(i).getTitle());
                startActivity(intent);
            }
        }
    }

    private void onIconItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The switch keys are the titles built in setRvData; a title with no case here does
        // nothing on tap. Each case sends its own analytics event, except 业绩看板, which sends the
        // same customer event as 客户管理, and then opens an H5 page under the configured base URLs.
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
        } else {
            switch (((IconEntity) adapter.getItem(position)).getTitle()) {
                case "培训":

                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        DataPushUtils.sendIndexViewTrain(getActivity());

                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("url", UrlConfig.mBaseUrl + "web/train-manage/home");
                        intent.putExtra("isShare", false);
                        intent.putExtra("title", "培训");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;

                case "头条":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        DataPushUtils.sendIndexViewArticle(getActivity());

                        String mUrl = UrlConfig.webApiUrl + "article-home?userId=" + SPUtils.getInstance().getString("userId") + "&token=" + SPUtils.getInstance().getString("token");
                        Intent intent = new Intent(getActivity(), WebWebViewActivity.class);
                        intent.putExtra("url", mUrl);
                        intent.putExtra("shareUrl", mUrl);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;

                case "计划书":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        DataPushUtils.sendIndexViewPlanbook(getActivity());

                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("url", UrlConfig.webApiUrl + "prospectus-list");
                        intent.putExtra("isShare", false);
                        intent.putExtra("titleConceal", false);
                        intent.putExtra("title", "计划书");
                        startActivity(intent);

                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;

                case "客户管理":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        DataPushUtils.sendIndexViewCustomer(getActivity());

                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("url", UrlConfig.webApiUrl + "customer-list");
                        intent.putExtra("isShare", false);
                        intent.putExtra("titleConceal", true);
                        intent.putExtra("type", "2");
                        intent.putExtra("title", "客户管理");
                        startActivity(intent);

                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;

                case "业绩看板":

                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        DataPushUtils.sendIndexViewCustomer(getActivity());

                        Intent intent2 = new Intent(getActivity(), H5Activity.class);
                        intent2.putExtra("url", UrlConfig.webApiUrl + "team-manage");
                        intent2.putExtra("isShare", false);
                        intent2.putExtra("titleConceal", true);
                        intent2.putExtra("type", "2");
                        intent2.putExtra("title", "业绩看板");
                        startActivity(intent2);

                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;

                case "保单托管":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            Intent intent = new Intent(getActivity(), H5Activity.class);
                            intent.putExtra("url", UrlConfig.mBaseUrl + "appChit/index.html");
                            intent.putExtra("isShare", false);
                            intent.putExtra("titleConceal", false);
                            intent.putExtra("title", "保单托管");
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                        }
                    }

                    break;

            }
        }
    }

    private void initProductRecommend(List<ProductEntiy.DataBean.ChildListBean> list) {
        // Builds one ProductRecommendFragment per type, keyed by itemCode, with itemValue as the
        // tab title, and binds the indicator to the pager. A null or empty list hides the section.
        // A new adapter on the child fragment manager replaces the old one on every response.
        if (list != null && list.size() != 0) {
            llProduct.setVisibility(View.VISIBLE);
            vpRecommend.setVisibility(View.VISIBLE);
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            List<String> titles = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                titles.add(list.get(i).getChildValue());
                adapter.addFragment(ProductRecommendFragment.newInstance(list.get(i).getChildKey()));
            }
            vpRecommend.setAdapter(adapter);
            AppCommonUtils.initScrollableIndicator(getActivity(), tabRecommend, titles, vpRecommend);
            // Removing the previous listener first stops repeated loads, from onResume or refresh,
            // from stacking listeners that would each send the event.
            vpRecommend.removeOnPageChangeListener(productPageListener);
            vpRecommend.addOnPageChangeListener(productPageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Sends the tab-switch event only when over 100 ms have passed since the last
                    // one sent: selections at 1000 ms and 1050 ms send one event, and a third at
                    // 1150 ms sends another.
                    if ((System.currentTimeMillis() - lastTime) > 100) {
                        DataKeyBean dataKeyBean1 = ParamMaker.getNoDataTypeBean(DataType.INDEX_SWITCH_PRODUCT_TYPE);
                        dataKeyBean1.setProduct_type(list.get(position).getChildValue());
                        DataPushUtils.doSendMessageWithData(getActivity(), dataKeyBean1);

                        lastTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else {
            llProduct.setVisibility(View.GONE);
            vpRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init, so EventBus stops holding and calling this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof ShowBotDialogEvent) {
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                String url = String.format("%s?jyb_id=%s", ApiConstants.UserNameUrls.nameUrl, SPUtils.getInstance().getString("userId"));
                getPresenter().fetchData(url, BOT_GET_NAME_NORMAL);
            }

        } else if (event instanceof FloatWindowShowBean) {
            if (((FloatWindowShowBean) event).isShow()) {
                handleStop();
            } else {
                if (floatWindow != null) {
                    floatWindow.dismiss();
                }
            }
        }
    }

    public void getUrlData() {
        // The requester is created on first use and reused afterwards. An empty JSON body is
        // posted; errors are ignored, and a code of 10000 stores the returned URL and opens it.
        if (model == null) {
            model = new HttpRequester();
        }
        model.doPostJson(LoginApi.CommunityUrls.bebotEnterUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String json) {
                LogUtils.e(json);
                BebotEntity bean = new Gson().fromJson(json, BebotEntity.class);
                if (bean.getCode() == 10000) {
                    jumpUrl = bean.getData();
                    jumpToBebot();
                }
            }

        }, new HashMap<>());
    }

    /**
     * Set only from the bot entry response, just before jumpToBebot reads it.
     */
    String jumpUrl = "";

    private void jumpToBebot() {
        Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
        intent.putExtra("url", jumpUrl);
        intent.putExtra("title", "BEBOT");
        startActivity(intent);
    }

    HttpRequester model;

    /**
     * Lets other code hide the bot window without reaching into the field.
     */
    public void hideFloatWindow() {
        if (floatWindow != null) {
            floatWindow.dismiss();
        }
    }

    /**
     * 检查接口 是否弹出夏日活动
     */
    public void showOpenSummerActiveAlert() {
        // Runs only with a token and while the isShowOpenSummerActive preference is true, which it
        // is by default. The answer comes back under SUMMER_INFO and is judged by
        // doShowOpenSummerActivePop.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            if (SPUtils.getInstance().getBoolean("isShowOpenSummerActive", true)) {
                Map<String, String> params = new HashMap<>();
                params.put("userId", SPUtils.getInstance().getString("userId"));
                getPresenter().postData(ApiConstants.AtlasUrls.summer2023IndexUrl, params, SUMMER_INFO);
            }
        }
    }

    //检查接口 可否开启开年红包活动
    public void showOpenYearRedAlert() {
        // Same steps as the summer check, with the isShowOpenYearRed preference; the answer comes
        // back under OPENYEAR_INFO and goes to doShowOpenYearPop.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            if (SPUtils.getInstance().getBoolean("isShowOpenYearRed", true)) {
                Map<String, String> params = new HashMap<>();
                params.put("userId", SPUtils.getInstance().getString("userId"));
                getPresenter().postData(ApiConstants.AtlasUrls.openYearInfoUrl, params, OPENYEAR_INFO);
            }
        }
    }

    public void showPop(boolean phone, String url, String jhsFlag) {
        // Builds the window once, passing half the screen height; of its callbacks only onExpand
        // does anything, starting the bot flow. Later calls reuse the same window. With phone true
        // it is shown only while the fragment is visible; otherwise it is dismissed.
        if (floatWindow == null) {
            floatWindow = new FloatWindow(getActivity(), 1, DeviceScreenUtils.getScreenHeight() / 2, new FloatWindow.IOnItemClicked() {
                @Override
                public void onExpand() {
                    LogUtils.d("shit");
                    //点bot 就发个消息
                    doJudgeAndShowBot();
                }

                @Override
                public void onBackItemClick() {

                }

                @Override
                public void onBackItemClick(int position) {

                }

                @Override
                public void onCloseItemClick() {

                }

                @Override
                public void onClose() {

                }
            });
        }
        if (phone) {
            floatWindow.dismiss();
            if (isVisible()) {
                floatWindow.dismiss();
                floatWindow.show("");
            } else {
                floatWindow.dismiss();
            }
        } else {
            floatWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the message badge, then reloads every section, so each return to this tab
        // reissues all requests.
        indexMessage();
        initData();
    }

    private void UpdateApp() {

        // Checks the latest-version URL by POST through the update manager. Exceptions are only
        // printed, and cancelling the update dialog does nothing.
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(mActivity)
                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil())
                //更新地址
                .setUpdateUrl(LoginApi.latestVersionUrl)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setUpdateDialogFragmentListener(new UpdateNotifyCancelListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {
                        // do nothing
                    }
                }).setPost(true)
                .build()
                .update();

    }
}
