/*
 * Home screen of the app, built as a fragment that loads its data through the presenter and shows
 * it. On init, on every resume and on each pull-to-refresh, initData fires a batch of presenter
 * requests, each with an integer tag. responseData routes each reply by that tag into a banner,
 * the icon grid, the text flipper or the grouped VariousAdapter list; choosing a product type in
 * that list sends another request that returns under HOME_PRODUCT_LIST. A floating window is
 * dismissed whenever the user touches or pulls down, and a 3-second Timer started in handleStop
 * brings it back once scrolling settles; expanding it fetches the bot name, and the reply decides
 * between a web page, a weather dialog and a nickname screen. Login is judged everywhere by a
 * non-empty "token" in SPUtils, and a one-shot AMap location fix fills the fields that the weather
 * dialog receives.
 */
package com.zallero.insurance.adapter.home_v2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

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
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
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
import com.zallero.insurance.activity.beans.FloatWindowShowBean;
import com.zallero.insurance.activity.bot.botbean.BotNameBean;
import com.zallero.insurance.activity.bot.botbean.ShowBotDialogEvent;
import com.zallero.insurance.activity.bot.floatdialogs.BotDialogActivity;
import com.zallero.insurance.activity.bot.floatdialogs.SettingNickNameActivity;
import com.zallero.insurance.activity.chute.ChuteActivity;
import com.zallero.insurance.activity.find.ClassicsHeader;
import com.zallero.insurance.activity.home.MassageActivity;
import com.zallero.insurance.activity.im.RongConnectionManager;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.activity.poster.PosterListActivity;
import com.zallero.insurance.activity.task.HomeAlertManager;
import com.zallero.insurance.activity.task.OpenAlertActivity;
import com.zallero.insurance.activity.task.OpenSummerActivity;
import com.zallero.insurance.activity.task.OpenYearRedActivity;
import com.zallero.insurance.activity.task.TaskFinishListener;
import com.zallero.insurance.activity.task.TemplateDialogFragment;
import com.zallero.insurance.activity.web.NewWebViewActivity;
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
import com.zallero.insurance.entity.home.Banner.DataBean;
import com.zallero.insurance.entity.home.PostersEntiy;
import com.zallero.insurance.entity.home.ProductEntiy;
import com.zallero.insurance.entity.home.VFEntity;
import com.zallero.insurance.entity.my.IconEntity;
import com.zallero.insurance.listener.UpdateNotifyCancelListener;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.streaming.mvp.XiaoETActivity2;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.ImageLoader;
import com.zallero.insurance.utils.UrlFileUtils;
import com.zallero.insurance.widget.UpdateAppHttpUtil;
import com.zallero.insurance.widget.UpdateAppManager;
import com.zallero.insurance.widget.floatwindow.FloatWindow;
import com.zallero.insurance.widget.guidepop.ChuteGuidePop;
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
 * 首页
 */
@RequiresPresenter(presenter = BaseApiPresenter.class)
public class HomeFragment2 extends BaseFragment<BaseApiPresenter> implements DataView {
    /**
     * Pending reshow of the floating window: handleStop creates both, and the coordinator's scroll
     * polling cancels and nulls them while the view is still moving. Both are null when no reshow
     * is waiting.
     */
    Timer timer;
    TimerTask timerTask;
    @BindView(R.id.vf_bill) ViewFlipper vfBill;
    @BindView(R.id.advert_banner) Banner advertBanner;
    @BindView(R.id.tv_unread_count) TextView tvUnreadCount;
    @BindView(R.id.rl_message) RelativeLayout rlMessage;
    @BindView(R.id.ll_flipper) LinearLayout llFlipper;
    @BindView(R.id.rv_product_type) RecyclerView mRvProductType;
    @BindView(R.id.ll_product) LinearLayout llProduct;
    @BindView(R.id.refresh) SmartRefreshLayout mSmipeRefreshLayout;
    @BindView(R.id.banner) Banner banner;
    @BindView(R.id.ll_btn_view) LinearLayout lLBtnView;
    @BindView(R.id.nsv) RelativeLayout nsv;

    @BindView(R.id.rv_normal) RecyclerView rvNormal;
    @BindView(R.id.sticky_layout) StickyHeaderLayout mSticky_layout;

    @BindView(R.id.coordinator) CoordinatorLayout coordinator;
    @BindView(R.id.rv_list) RecyclerView mRv_list;
    @BindView(R.id.ch) ClassicsHeader ch;

    @BindView(R.id.tab_recommend) MagicIndicator tabRecommend;
    /**
     * Last list received for banner position 3 (initBanner type 2); the same list is handed to
     * variousAdapter.entity.
     */
    List<DataBean> storeBanner;
    /**
     * Created on first use in getUrlData and reused for later calls.
     */
    HttpRequester model;
    @BindView(R.id.iv_message) ImageView ivMessage;
    private ChuteGuidePop chuteGuidePop;
    //是否是第一次启动
    private boolean isFirstLaunch = true;
    /**
     * Request tags passed to the presenter and echoed back to responseData, whose switch
     * dispatches on them, so every value here must stay distinct.
     */
    private final int HOME_BANNBER_LIST = 1;
    private final int HOME_BANNBER_LIST_1 = 11;
    private final int HOME_BANNBER_LIST_2 = 12;
    private final int HOME_ICON_LIST = 13;
    private final int HOME_FINDINDEX_LIST = 2;
    private final int HOME_PREINCLUDEXPLOSIVE_LIST = 3;
    private final int HOME_TYPE_LIST = 4;
    private final int HOME_STORE_LIST = 5;
    private final int HOME_PRODUCT_LIST = 6;
    private final int BOT_GET_NAME = 55;
    private final int BOT_GET_NAME_NORMAL = 56;
    private final int OPENYEAR_INFO = 60;
    private final int SUMMER_INFO = 70;
    private final int ALERTYEAR_INFO = 80;
    private final int ALERT_TEMPLATE_INFO = 90;

    VariousAdapter variousAdapter;
    /**
     * Index of the entry marked selected in the list built by initProductTypeSelectList;
     * onProductTypeSelected clears the flag at this index before setting the new one, so it has to
     * stay inside that list's range.
     */
    private int selectProductType = 0;
    private IconsAdapter iconsAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered before anything else so onMessageEvent can receive ShowBotDialogEvent and
        // FloatWindowShowBean; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run before initData, because initData's logged-out branch touches
        // variousAdapter and mRv_list, which initView creates and binds.
        initView();
        PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        initData();

        // The floating window is built and shown half a second after init through showPop; the
        // delay is posted on a Handler for the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showPop(true, "test", "");
            }
        }, 500);
    }

    /**
     * Checks for updates with a POST to LoginApi.latestVersionUrl. Exceptions are only printed, and
     * cancelling the update notice does nothing.
     */
    private void UpdateApp() {
        new UpdateAppManager.Builder()
                .setActivity(mActivity)
                .setUpdateUrl(LoginApi.latestVersionUrl)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateDialogFragmentListener(new UpdateNotifyCancelListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                    }
                })
                .setPost(true)
                .build()
                .update();
    }

    /**
     * Null-safe because floatWindow only exists after showPop has run at least once.
     */
    public void hideFloatWindow() {
        if (floatWindow != null) {
            floatWindow.dismiss();
        }
    }

    /**
     * Shows the unread badge as an empty-text dot when the "isShowMessage" flag is set, otherwise
     * hides it; onViewClicked clears that flag when the message page opens, so the dot disappears
     * on the next resume.
     */
    public void indexMessage() {
        boolean isHas = SPUtils.getInstance().getBoolean("isShowMessage", false);
        if (isHas) {//有消息
            tvUnreadCount.setText("");
            tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }
    }


    /**
     * Sets up the icon grid: five columns, fixed size, and nested scrolling off so it moves with
     * the outer layout instead of scrolling on its own. Its items arrive later under
     * HOME_ICON_LIST.
     */
    private void initRV() {

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.isAutoMeasureEnabled();
        rvNormal.setLayoutManager(layoutManager);
        rvNormal.setHasFixedSize(true);
        rvNormal.setNestedScrollingEnabled(false);
        iconsAdapter = new IconsAdapter(R.layout.item_home_icons);
        rvNormal.setAdapter(iconsAdapter);
        iconsAdapter.setOnItemClickListener((adapter, view, position) -> onIconClicked(adapter, view, position));
    }

    /**
     * Logged-out users are sent to the login screen. Otherwise, two known titles send their own
     * analytics event first, then jumpType decides the target: "1" opens an H5 page, "2" handles
     * only the title "海报", and any other value does nothing.
     */
    private void onIconClicked(BaseQuickAdapter adapter, View view, int position) {
        DataBean dataBean = (DataBean) adapter.getItem(position);
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {// 未登录
            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
        } else {
            if(dataBean.getTitle().equals("产品工厂")){
                DataPushUtils.sendHomeViewProductFactory(getActivity());
            }else if(dataBean.getTitle().equals("业绩看板")){
                DataPushUtils.sendHomeViewTeamManager(getActivity());
            }
            if (dataBean.getJumpType().equals("1")) {
                //H5活动
                DataPushUtils.sendIndexViewArticle(getActivity());
                // The page URL carries both userId and token as a query, while the share URL gets
                // only userId. Example: url B with userId U and token T gives "B?userId=U&token=T"
                // to load and "B?userId=U" to share.
                String mUrl = dataBean.getUrl() + "?userId=" + SPUtils.getInstance().getString("userId") + "&token=" + SPUtils.getInstance().getString("token");
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", mUrl);
                intent.putExtra("shareUrl", dataBean.getUrl() + "?userId=" + SPUtils.getInstance().getString("userId"));
                startActivity(intent);
            } else if (dataBean.getJumpType().equals("2")) {
                //跳转海报页面
                switch (dataBean.getTitle()){
                    case "海报":
                        ActivityUtils.startActivity(PosterListActivity.class);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reconnects the IM connection and marks the IM module loaded; the unread-count listener only
     * logs, because the home badge is driven by the SPUtils flag read in indexMessage.
     */
    private void initRongCloud() {
        RongConnectionManager.getInstance(getActivity()).reconnect();
        InternalModuleManager.getInstance().onLoaded();
        RongConnectionManager.getInstance(getActivity()).setUnreadCountListener(new RongIM.OnReceiveUnreadCountChangedListener() {
            @Override
            public void onMessageIncreased(int count) {
                LogUtils.v("RongYun -- > OnReceiveUnreadCountChanged:" + count);
            }
        });
    }

    /**
     * Moves the selection flag from the old index to the tapped one and rebinds the whole list.
     * Example: with index 0 selected, tapping 3 sets item 0 false and item 3 true, and
     * selectProductType becomes 3.
     */
    private void onProductTypeSelected(ArrayList<IconEntity> list, ProductTypeAdapter productTypeAdapter, BaseQuickAdapter adapter, View view, int position) {
        list.get(selectProductType).setSelect(false);
        list.get(position).setSelect(true);
        selectProductType = position;
        productTypeAdapter.setNewData(list);
        productTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a horizontal list of 15 entries with the same title, marking entry 0 selected so it
     * agrees with selectProductType's start value of 0.
     */
    private void initProductTypeSelectList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRvProductType.setLayoutManager(manager);
        ProductTypeAdapter productTypeAdapter = new ProductTypeAdapter(R.layout.recycler_product_type_item);
        mRvProductType.setAdapter(productTypeAdapter);
        ArrayList<IconEntity> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            IconEntity iconEntity = new IconEntity("寿险", 1);
            if (i == 0) {
                iconEntity.setSelect(true);
            } else {
                iconEntity.setSelect(false);
            }
            list.add(iconEntity);
        }
        mRvProductType.setAdapter(productTypeAdapter);
        productTypeAdapter.setNewData(list);
        productTypeAdapter.notifyDataSetChanged();
        productTypeAdapter.setOnItemClickListener((adapter, view, position) -> onProductTypeSelected(list, productTypeAdapter, adapter, view, position));
    }

    /**
     * Opens the nickname screen, prefilled with the name the server suggested.
     */
    private void showSettingDialog(String randomName) {
        SettingNickNameActivity.startSet(getActivity(), randomName);
    }

    /**
     * Passes the last location fix to the weather dialog, with longitude and latitude turned into
     * strings; before any fix arrives these are empty strings and "0.0".
     */
    private void showWeatherDialog() {
        BotDialogActivity.startSet(getActivity(),province,city,district, street, longitude + "", latitude + "");
    }

    /**
     * Response code 200 with a non-empty name: a call from the floating window (isDialogShow
     * false) fetches the web entry URL, while a call from an event shows the weather dialog only
     * when remind is 0. No name: the nickname screen opens with random_name, or "" when data is
     * null. Any other code only shows the server message as a toast.
     */
    private void doShowPop(BotNameBean data, boolean isDialogShow) {
        if (data.getCode() == 200) {
            if (data.getData() != null && !TextUtils.isEmpty(data.getData().getName())) {
                System.out.println("看天气");
                if (!isDialogShow) {
                    getUrlData();
                } else {
                    if (data.getData().getRemind() == 0) {
                        showWeatherDialog();
                    }
                }
            } else {
                System.out.println("去设置");
                showSettingDialog(data.getData() != null ? data.getData().getRandom_name() : "");
            }
        } else {
            ToastUtils.showShort(data.getMsg());
        }
    }

    /**
     * type matches the banner tag in responseData: 0 for position 0 (top banner), 1 for position 1
     * (advert banner), 2 for position 3 (grouped list).
     */
    private void initBanner(List<DataBean> storeBanner, int type) {
        BannberAdber adber = new BannberAdber(storeBanner, type);
        if (type == 0) {
            this.banner.setAdapter(adber);
        } else if (type == 1) {
            advertBanner.setAdapter(adber);
            // The advert banner is shown with a 5-second loop only when it has items; an empty
            // list hides it.
            if (storeBanner.size() > 0) {
                advertBanner.setLoopTime(5000L);
                advertBanner.setVisibility(View.VISIBLE);
            } else {
                advertBanner.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            // Reassigning the adapter makes the list rebind with the new banner entity.
            this.storeBanner = storeBanner;
            variousAdapter.entity = storeBanner;
            mRv_list.setAdapter(variousAdapter);
        }
    }

    /**
     * A null or empty list hides the whole flipper row. Otherwise the old views are cleared first,
     * so repeated loads on resume or refresh do not pile up items, and one inflated view is added
     * for each string.
     */
    private void initVF(List<String> data) {
        if (data == null || data.size() == 0) {
            llFlipper.setVisibility(View.GONE);
            return;
        }
        llFlipper.setVisibility(View.VISIBLE);
        vfBill.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.item_flipper_bill, null);
            TextView textView = view.findViewById(R.id.tv_bill);

            // 占位字符，之后替换成图标
            String icon = "图";

            // 要显示的字符串
            String iconAndText = icon + " " + data.get(i);

            // Each item's text is one placeholder character, a space, then the server text; the
            // span below swaps only that first character for the icon.
            SpannableString spannableString = new SpannableString(iconAndText);

            Drawable drawable = getResources().getDrawable(R.drawable.ic_home_bill_hot);

            // Bounds must be set or the ImageSpan would draw an empty box; 30×16 dp is converted
            // to pixels for this device.
            drawable.setBounds(0, 0, DeviceScreenUtils.dpToPx(mContext, 30.0F), DeviceScreenUtils.dpToPx(mContext, 16.0F));

            // 用ImageSpan对象替换icon
            ImageSpan span = new ImageSpan(drawable);

            // Covers index 0 up to icon.length() (one character), so for "图 abc" the span covers
            // only index 0 and the space and text stay as text.
            spannableString.setSpan(span, 0,
                    icon.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.append(spannableString);
            vfBill.addView(view);

        }
    }
    /**
     * Created once, lazily, in showPop; every other use checks it for null first.
     */
    private FloatWindow floatWindow;

    long lastShowTime = 0;

    /**
     * On the first call, builds the floating window with position arguments 1 and half the screen
     * height; of its callbacks, only onExpand acts, by running the bot check. After that,
     * show=true displays it only while the fragment is visible, and every other case dismisses it.
     */
    public void showPop(boolean show, String userAvatar, String imgAddress) {
        if (floatWindow == null) {
            floatWindow = new FloatWindow(getActivity(),
                    1, DeviceScreenUtils.getScreenHeight() / 2, new FloatWindow.IOnItemClicked() {
                @Override
                public void onExpand() {
                    LogUtils.d("shit");
                    doJudgeAndShowBot();
                }

                @Override
                public void onBackItemClick() {
                }

                @Override
                public void onBackItemClick(int id) {
                }

                @Override
                public void onClose() {
                }

                @Override
                public void onCloseItemClick() {
                }
            });
        }
        if (show) {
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

    /**
     * Set from the web-entry response in getUrlData just before jumpToBebot reads it.
     */
    String jumpUrl = "";

    /**
     * Opens the web view at jumpUrl with the fixed title "BEBOT".
     */
    private void jumpToBebot() {
        Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
        intent.putExtra("url", jumpUrl);
        intent.putExtra("title", "BEBOT");
        startActivity(intent);
    }

    /**
     * Wires up, in order: the touch handling that hides and reshows the floating window, the icon
     * grid, the refresh listener, the grouped-list adapter and its callbacks, and that list's
     * two-column layout.
     */
    private void initView() {
        // Any touch dismisses the floating window. On ACTION_UP it starts polling the touched
        // view's scrollY, and it returns false so the touch still reaches the child views.
        coordinator.setOnTouchListener(new View.OnTouchListener() {
            // scrollY seen at the previous poll.
            private int lastY = 0;
            // what-code that marks the polling messages, so handleMessage ignores any other
            // message.
            private int touchEventId = -9983761;
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scrollView = (View) msg.obj;

                    // Polls every 5 ms. Equal readings mean scrolling has stopped, so the 3-second
                    // reshow is scheduled; otherwise the poll repeats and any pending reshow is
                    // cancelled. Example: a fling reading 120, then 180, then 180 calls handleStop
                    // on the third poll; a tap with scrollY 0 and lastY 0 calls it on the first.
                    if (msg.what == touchEventId) {
                        // 滚动停止后才重新计时显示悬浮窗
                        if (lastY == scrollView.getScrollY()) {
                            handleStop();
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scrollView), 5);
                            lastY = scrollView.getScrollY();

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
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 5);
                }
                // onTouch already runs on the main thread, so runOnUiThread carries out the
                // dismissal at once rather than queuing it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (floatWindow != null) {
                            LogUtils.d("哟哟哟 滑动了");
                            floatWindow.dismiss();
                        } else {
                            LogUtils.d("哟哟哟 怎么是空");
                        }
                    }
                });
                return false;
            }
        });
        initRV();

        // Pulling down hides the floating window, a cancelled pull schedules its return, and a
        // full refresh reloads everything and schedules the return as well.
        mSmipeRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                LogUtils.d("action>>>header");
                super.onHeaderReleased(header, headerHeight, maxDragHeight);
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
                LogUtils.d("action>>>header");
                super.onHeaderStartAnimator(header, headerHeight, extendHeight);
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
                // Caps the spinner at 5 seconds; responseData calls finishRefresh() as soon as any
                // reply arrives, which usually ends it sooner.
                mSmipeRefreshLayout.finishRefresh(5000);
                if(floatWindow != null && isVisible()){
                    floatWindow.dismiss();
                }
                handleStop();
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if (newState == RefreshState.PullDownToRefresh) {
                    if(floatWindow != null && isVisible()){
                        floatWindow.dismiss();
                    }
                } else if (newState == RefreshState.PullDownCanceled) {
                    handleStop();
                }
                super.onStateChanged(refreshLayout, oldState, newState);
            }
        });
        // Clears the splash flag in SPUtils before asking AppCommonUtils for the home ad popup.
        SPUtils.getInstance().put("isShowSplash", false);
        AppCommonUtils.showAdPopup(mActivity, "1");
        initRongCloud();

        // storeBanner is still null at this point; initBanner fills the adapter's entity once the
        // position-3 banner reply arrives. Header and footer clicks are left empty.
        variousAdapter = new VariousAdapter(getContext(), this, storeBanner, null, null);
        variousAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
            }
        });
        variousAdapter.setOnFooterClickListener(new GroupedRecyclerViewAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
            }
        });
        variousAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Only children of group 1 react: a logged-in user opens the company page for
                // storeItems[childPosition], and its share URL gets "&isShow=" with the stored
                // value, "1" by default.
                if (groupPosition == 1) {
                    if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {// 未登录
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                        return;
                    } else {
                        Home2StoreEntity.DataBean.DataListBean productt = variousAdapter.storeItems.get(childPosition);
                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("download", true);
                        intent.putExtra("url", productt.getCompanyUrl().toString());
                        intent.putExtra("shareUrl", productt.getCompanyUrl().toString() + "&isShow=" + SPUtils.getInstance().getString("isShow", "1"));
                        startActivity(intent);
                    }
                }
            }
        });
        // Tapping a product type requests page 1 with 5 products of that type. orgNo defaults to
        // "18" and is replaced by the stored orgNo along with userId when logged in; only
        // logged-in taps send the analytics event. The reply comes back under HOME_PRODUCT_LIST.
        variousAdapter.setOnListener_productType(new OnListener_productType() {
            @Override
            public void Listener_productType(ProductEntiy.DataBean.ChildListBean childItem, int productTypePosition) {
                Map productparams = new HashMap();
                productparams.put("platCode", "ANDROID");
                productparams.put("productType", childItem.getChildKey());
                productparams.put("reqSource", "app");
                productparams.put("currentPage", "1");
                productparams.put("pageSize", "5");
                productparams.put("orgNo", "18");
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    String orgNo = SPUtils.getInstance().getString("orgNo");
                    String userId = SPUtils.getInstance().getString("userId");
                    productparams.put("orgNo", orgNo + "");
                    productparams.put("userId", userId + "");
                    DataKeyBean bean = ParamMaker.getNoDataTypeBean(DataType.PRODUCT_FACTORY_INDEX_SWITCH_PRODUCT_TYPE);
                    bean.setProduct_insure_type(childItem.getChildValue());
                    DataPushUtils.doSendMessageWithData(getActivity(), bean);
                }
                getPresenter().postData(LoginApi.HomeUrls.recommendGoodsListUrl, productparams, HOME_PRODUCT_LIST);
            }

            // Logged out goes to login. Otherwise an analytics event records the product, and the
            // goods-detail page under UrlConfig.mBaseUrl becomes the default target.
            @Override
            public void Listener_productItem(Home2StoreEntity.DataBean.DataListBean goodsItem) {
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {// 未登录
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                } else {
                    DataKeyBean bean = ParamMaker.getNoDataTypeBean(DataType.PRODUCT_FACTORY_INDEX_VISIT_PRODUCT);
                    bean.setCompany_name(goodsItem.getCompanyName());
                    bean.setProduct_code(goodsItem.getGoodsCode());
                    bean.setProduct_name(goodsItem.getGoodsName());
                    bean.setProduct_type(goodsItem.getProductType());
                    DataPushUtils.doSendMessageWithData(getActivity(), bean);
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    String shareUrl = UrlConfig.mBaseUrl + "procedure/insurance/goodsDetail?goodsCode=" + goodsItem.getGoodsCode() + "&videoCode=insure";
                    Boolean isShare = false;

                    // 来源为1、4、5的产品直接打开其投保链接
                    if (goodsItem.getGoodsSource().equals("1") || goodsItem.getGoodsSource().equals("4") || goodsItem.getGoodsSource().equals("5")) {
                        shareUrl = goodsItem.getGoodsInsureUrl();
                        if (goodsItem.getIsShare() != null && (goodsItem.getIsShare().equals("1"))) {
                            isShare = true;
                            String shareTitle = " ";
                            String shareDesc = " ";
                            String shareImg = "https://img.brokerapp.example/logo_share.jpg";
                            if (goodsItem.getGoodsName() != null) {
                                shareTitle = goodsItem.getGoodsName();
                            }
                            if (goodsItem.getGoodsSubtitle() != null) {
                                shareDesc = goodsItem.getGoodsSubtitle();
                            }
                            if (goodsItem.getLogo() != null) {
                                shareImg = goodsItem.getLogo().toString();
                            }
                            intent.putExtra("title", shareTitle);
                            intent.putExtra("desc", shareDesc);
                            intent.putExtra("imageurl", shareImg);
                        }
                    }
                    intent.putExtra("download", true);
                    intent.putExtra("url", shareUrl);
                    intent.putExtra("shareUrl", goodsItem.getGoodsInsureUrl());
                    intent.putExtra("isShare", isShare);
                    startActivity(intent);
                }
            }
        });

        mRv_list.setAdapter(variousAdapter);

        // Two spans per row: children of group 0 take the full width (2 spans), and every other
        // group uses the library's default span size.
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(getContext(), 2, variousAdapter) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                if (groupPosition == 0)
                    return 2;
                else
                    return super.getChildSpanSize(groupPosition, childPosition);
            }
        };
        mRv_list.setLayoutManager(gridLayoutManager);
        // Group headers stick to the top of StickyHeaderLayout while their group scrolls.
        mSticky_layout.setSticky(true);
    }
    // 3秒后重新显示悬浮窗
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
                showPopWindow();
            }
        };
        timer.schedule(timerTask, 3000);
    }
    /**
     * Runs on the Timer thread. It returns quietly if the fragment has been detached, and checks
     * visibility again because the fragment may have been hidden during the 3-second wait.
     */
    private void showPopWindow() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (floatWindow != null) {
                    if (HomeFragment2.this.isVisible()) {
                        floatWindow.show("");
                    } else {
                        floatWindow.dismiss();
                    }
                }
            }
        });
    }
    /**
     * Goes ahead only for code 10000, non-null data and isAlert "1", and not when the top activity
     * is the login screen or this alert, which would stack it. The image is preloaded with Glide,
     * and the alert starts with the raw JSON only after a bitmap of positive width arrives; an
     * empty img or a failed load shows nothing.
     */
    private void doShowOpenActivePop(String s) {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
        if (jsonObject.getIntValue("code") == 10000) {
            if (jsonObject.getJSONObject("data") != null) {
                com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("data");
                if (object.getString("isAlert").equals("1")) {
                    String mCurrentActivity = ActivityUtils.getTopActivity().getLocalClassName();
                    if (mCurrentActivity.contains("PwdLoginActivity") || mCurrentActivity.contains("OpenAlertActivity")) {
                    } else {
                        if (object.getString("img") != null && object.getString("img").length() > 0) {
                            Glide.with(mContext).asBitmap()
                                    .load(object.getString("img"))
                                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            if (resource.getWidth() > 0) {
                                                OpenAlertActivity.startOpen(mActivity, s);
                                            }
                                        }
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {}});
                        }
                    }
                }
            }
        }
    }

    /**
     * Same gate as the alert above, but keyed on alertStatus and without an image preload; the
     * summer screen receives the raw JSON.
     */
    private void doShowOpenSummerActivePop(String s) {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
        if (jsonObject.getIntValue("code") == 10000) {
            if (jsonObject.getJSONObject("data") != null) {
                com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("data");
                if (object.getString("alertStatus").equals("1")) {
                    String mCurrentActivity = ActivityUtils.getTopActivity().getLocalClassName();
                    if (mCurrentActivity.contains("PwdLoginActivity") || mCurrentActivity.contains("OpenSummerActivity")) {
                    } else {
                        OpenSummerActivity.startOpen(mActivity, s);
                    }
                }
            }
        }
    }

    /**
     * Skips only the login screen and checks no alert flag. The dialog opens after the icon loads,
     * sized from the bitmap's width and height. When data is null, the "isShowOpenTemplateActive"
     * flag is set to false, so showOpenTemplateActiveAlert stops sending requests.
     */
    private void doShowOpenTemplatePop(String s) {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
        if (jsonObject.getIntValue("code") == 10000) {
            if (jsonObject.getJSONObject("data") != null) {
                com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("data");
                String mCurrentActivity = ActivityUtils.getTopActivity().getLocalClassName();
                if (mCurrentActivity.contains("PwdLoginActivity") ) {
                } else {
                    if (object.getString("icon") != null && object.getString("icon").length() > 0) {
                        Glide.with(mContext).asBitmap()
                                .load(object.getString("icon"))
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (resource.getWidth() > 0) {
                                            TemplateDialogFragment templateDialogFragment = new TemplateDialogFragment(s, resource.getWidth(), resource.getHeight(), getActivity().getSupportFragmentManager(), new TaskFinishListener() {
                                                @Override
                                                public void taskFinish() {
                                                }
                                            });
                                            templateDialogFragment.show(getActivity().getSupportFragmentManager(), "template");
                                        }
                                    }
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                    }
                }
            } else {
                SPUtils.getInstance().put("isShowOpenTemplateActive", false);
            }
        }
    }

    /**
     * Shows only when status is "1" and userRole is "2" or "4", and not when the login screen or
     * the year screen is already on top.
     */
    private void doShowOpenYearPop(String s) {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
        if (jsonObject.getIntValue("code") == 10000) {
            if (jsonObject.getJSONObject("data") != null) {
                com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("data");
                if (object.getString("status").equals("1") && (object.getString("userRole").equals("2") || object.getString("userRole").equals("4"))) {
                    String mCurrentActivity = ActivityUtils.getTopActivity().getLocalClassName();
                    if (mCurrentActivity.contains("PwdLoginActivity") || mCurrentActivity.contains("OpenYearRedActivity")) {
                    } else {
                        OpenYearRedActivity.startOpen(mActivity, s);
                    }
                }
            }
        }
    }

    /**
     * Hiding dismisses the floating window. Showing again redisplays it right away, with no
     * 3-second wait, provided isVisible() holds.
     */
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

    /**
     * Logged out goes to login. Otherwise it sends the analytics event and fetches the bot name by
     * userId (jyb_id); the reply under BOT_GET_NAME reaches doShowPop with isDialogShow false.
     */
    private void doJudgeAndShowBot() {
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
        } else {
            DataPushUtils.sendOpenBusinessViewBebot(getActivity());
            String botName = String.format("%s?jyb_id=%s", ApiConstants.UserNameUrls.nameUrl, SPUtils.getInstance().getString("userId"));
            getPresenter().fetchData(botName, BOT_GET_NAME);
        }
    }

    /**
     * Delivered on the main thread. ShowBotDialogEvent fetches the bot name under
     * BOT_GET_NAME_NORMAL (weather path) only when logged in, and does nothing otherwise.
     * FloatWindowShowBean schedules the 3-second reshow when show is true and dismisses at once
     * when false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
        if (object instanceof ShowBotDialogEvent) {
            if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            } else {
                String botName = String.format("%s?jyb_id=%s", ApiConstants.UserNameUrls.nameUrl, SPUtils.getInstance().getString("userId"));
                getPresenter().fetchData(botName, BOT_GET_NAME_NORMAL);
            }
        } else if (object instanceof FloatWindowShowBean) {
            FloatWindowShowBean bean = (FloatWindowShowBean) object;
            if (bean.isShow()) {
                handleStop();
            } else {
                if(floatWindow != null){
                    floatWindow.dismiss();
                }
            }
        }
    }

    /**
     * Stores the type list on the adapter, then requests products for the adapter's own
     * selectProductType, which is separate from this fragment's field, only when that index is in
     * range. Example: 3 types with index 5 sends no request, and the old product list stays.
     */
    private void initProductRecommend(List<ProductEntiy.DataBean.ChildListBean> productTypeList) {

        variousAdapter.productItems = productTypeList;

        mRv_list.setAdapter(variousAdapter);
        variousAdapter.notifyDataSetChanged();

        if (productTypeList != null && productTypeList.size() > 0) {
            if (productTypeList.size() > variousAdapter.selectProductType) {
                Map productparams = new HashMap();
                productparams.put("platCode", "ANDROID");
                productparams.put("productType", productTypeList.get(variousAdapter.selectProductType).getChildKey());
                productparams.put("reqSource", "app");
                productparams.put("currentPage", "1");
                productparams.put("pageSize", "5");
                productparams.put("orgNo", "18");

                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    String orgNo = SPUtils.getInstance().getString("orgNo");
                    String userId = SPUtils.getInstance().getString("userId");
                    productparams.put("userId", userId + "");
                    productparams.put("orgNo", orgNo + "");
                }
                getPresenter().postData(LoginApi.HomeUrls.recommendGoodsListUrl, productparams, HOME_PRODUCT_LIST);
            }

        }
    }

    /**
     * One params map is changed between calls: the dictionary request and the first banner use
     * position "0", the second banner "1", and the third banner, the hot list and the icon list
     * "3". Logged-in users with a userId also get orgNo, roleSort, userId and type "2" instead of
     * "4".
     */
    public void initData() {
        Map params = new HashMap();
        params.put("platCode", "ANDROID");
        params.put("position", "0");
        params.put("tag", "3");
        params.put("type", "4");//首页类型
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")) && !StringUtils.isEmpty(SPUtils.getInstance().getString("userId"))) {
            String orgNo = SPUtils.getInstance().getString("orgNo");
            Integer roleSort = SPUtils.getInstance().getInt("roleSort");
            String userId = SPUtils.getInstance().getString("userId");
            params.put("orgNo", orgNo + "");
            params.put("roleSort", roleSort + "");
            params.put("userId", userId);
            params.put("type", "2");//首页类型
        }
        params.put("dicCode", "product.app.type");

        getPresenter().postData(LoginApi.HomeUrls.dicGetUrl, params, HOME_TYPE_LIST);
        getPresenter().postData(LoginApi.HomeUrls.appBannerListUrl, params, HOME_BANNBER_LIST);
        params.put("position", "1");
        getPresenter().postData(LoginApi.HomeUrls.appBannerListUrl, params, HOME_BANNBER_LIST_1);
        params.put("position", "3");
        getPresenter().postData(LoginApi.HomeUrls.appBannerListUrl, params, HOME_BANNBER_LIST_2);
        getPresenter().postData(LoginApi.HomeUrls.preIncludExplosiveUrl, params, HOME_PREINCLUDEXPLOSIVE_LIST);

        getPresenter().postData(LoginApi.HomeUrls.iconListUrl, params, HOME_ICON_LIST);

        // The company list is requested only when logged in; when logged out, storeItems is set to
        // an empty list and the list rebound, so no company data from an earlier session stays on
        // screen.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            Map params2 = new HashMap();
            params2.put("platCode", "ANDROID");
            params2.put("isShow", "1");
            params2.put("currentPage", "1");
            params2.put("pageSize", "50");
            params2.put("orgNo", SPUtils.getInstance().getString("orgNo") + " ");
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("userId")))
                params2.put("userId", SPUtils.getInstance().getString("userId"));
            getPresenter().postData(LoginApi.HomeUrls.recommendCompanyListUrl, params2, HOME_STORE_LIST);
        }else{
            variousAdapter.storeItems = new ArrayList<>();
            mRv_list.setAdapter(variousAdapter);
            variousAdapter.notifyDataSetChanged();
        }

        AppCommonUtils.checkLoginStatus();

        // getLocation runs only when PermissionUtils.isGranted returns true for these two permissions.
        // Otherwise the location fields keep their previous values.
        if(PermissionUtils.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION)){
            getLocation();
        }

        // The alert manager is created once and reused, while the update check runs on every
        // initData, that is on each resume and refresh.
        if(alertQueue == null){
            alertQueue = new HomeAlertManager(mActivity,getActivity().getSupportFragmentManager());

        }
        alertQueue.checkAppUpdate();


    }

    HomeAlertManager alertQueue;

    /**
     * Requests the year alert only when logged in and "isShowOpenYearRed" is not false (missing
     * counts as true); the reply is handled under OPENYEAR_INFO.
     */
    public void showOpenYearRedAlert() {
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            if (SPUtils.getInstance().getBoolean("isShowOpenYearRed", true)) {
                Map<String, String> params = new HashMap<>();
                params.put("userId", SPUtils.getInstance().getString("userId"));
                getPresenter().postData(ApiConstants.AtlasUrls.openYearInfoUrl, params, OPENYEAR_INFO);
            }
        }
    }
    /**
     * Same gate on "isShowOpenSummerActive"; the reply is handled under SUMMER_INFO.
     */
    public void showOpenSummerActiveAlert() {
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            if (SPUtils.getInstance().getBoolean("isShowOpenSummerActive", true)) {
                Map<String, String> params = new HashMap<>();
                params.put("userId", SPUtils.getInstance().getString("userId"));
                getPresenter().postData(ApiConstants.AtlasUrls.summer2023IndexUrl, params, SUMMER_INFO);
            }
        }
    }
    /**
     * Same gate on "isShowOpenActive", and the token is sent as well; the reply is handled under
     * ALERTYEAR_INFO.
     */
    public void showOpen2024ActiveAlert() {
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            if (SPUtils.getInstance().getBoolean("isShowOpenActive", true)) {
                Map<String, String> params = new HashMap<>();
                params.put("userId", SPUtils.getInstance().getString("userId"));
                params.put("token", SPUtils.getInstance().getString("token"));
                getPresenter().postData(ApiConstants.AtlasUrls.alertInfoUrl, params, ALERTYEAR_INFO);
            }
        }
    }

    /**
     * A GET request whose preId is the stored templateAlertId. doShowOpenTemplatePop turns the
     * flag off when the server returns no data, which ends these requests.
     */
    public void showOpenTemplateActiveAlert() {
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            if (SPUtils.getInstance().getBoolean("isShowOpenTemplateActive", true)) {
                String url = ApiConstants.AtlasUrls.appAlertUrl + "?userId=" + SPUtils.getInstance().getString("userId");
                int templateId = SPUtils.getInstance().getInt("templateAlertId");
                url += "&preId=" + templateId;
                getPresenter().fetchData(url, ALERT_TEMPLATE_INFO);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init. The location client is destroyed and nulled so a
        // later getLocation starts clean.
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onResume() {
        // Every resume refreshes the unread dot and reruns the whole home data load.
        super.onResume();
        indexMessage();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void responseData(String body, final int tag) throws JSONException {
        // Dispatches on the tag given when the request was sent; an unknown tag only falls through
        // to the spinner calls below.
        switch (tag) {
            case BOT_GET_NAME:
                doShowPop(new Gson().fromJson(body, BotNameBean.class), false);
                break;

            case BOT_GET_NAME_NORMAL:
                doShowPop(new Gson().fromJson(body, BotNameBean.class), true);
                break;

            case OPENYEAR_INFO:
                doShowOpenYearPop(body);
                break;
            case SUMMER_INFO:
                doShowOpenSummerActivePop(body);
                break;
            case ALERTYEAR_INFO:
                doShowOpenActivePop(body);
                break;
            case ALERT_TEMPLATE_INFO:
                doShowOpenTemplatePop(body);
                break;
            // Each banner tag feeds initBanner with its own type: position 0 gives type 0,
            // position 1 gives type 1, position 3 gives type 2.
            case HOME_BANNBER_LIST:
                com.zallero.insurance.entity.home.Banner banner1 = new Gson().fromJson(body, com.zallero.insurance.entity.home.Banner.class);
                initBanner(banner1.getData(), 0);
                break;
            case HOME_BANNBER_LIST_1:
                com.zallero.insurance.entity.home.Banner banner2 = new Gson().fromJson(body, com.zallero.insurance.entity.home.Banner.class);
                initBanner(banner2.getData(), 1);
                break;
            case HOME_BANNBER_LIST_2:
                com.zallero.insurance.entity.home.Banner banner3 = new Gson().fromJson(body, com.zallero.insurance.entity.home.Banner.class);
                initBanner(banner3.getData(), 2);
                break;
            case HOME_ICON_LIST:
                // The icon list has the same JSON shape as a banner list, so its data goes
                // straight into iconsAdapter.
                com.zallero.insurance.entity.home.Banner banner4 = new Gson().fromJson(body, com.zallero.insurance.entity.home.Banner.class);
                iconsAdapter.setNewData(banner4.getData());
                iconsAdapter.notifyDataSetChanged();
                break;
            case HOME_FINDINDEX_LIST:
                PostersEntiy postersEntiy = new Gson().fromJson(body, PostersEntiy.class);
                ArrayList<PosterEntity> posters = (ArrayList<PosterEntity>) postersEntiy.getData();
                break;
            case HOME_PREINCLUDEXPLOSIVE_LIST:
                VFEntity vfEntity = new Gson().fromJson(body, VFEntity.class);
                initVF(vfEntity.getData());
                break;
            // Reads "data" as text with fastjson, then walks it with org.json; entries with a
            // missing or empty itemCode are dropped. Example:
            // [{"itemCode":"A","itemValue":"L"},{"itemValue":"X"}] gives one type ("A","L"). If
            // data is not an array, the JSONException leaves this method.
            case HOME_TYPE_LIST:
                List<ProductEntiy.DataBean.ChildListBean> productTypeList = new ArrayList<>();
                JSONObject jsonObject = JSON.parseObject(body);
                String dataText = jsonObject.getString("data");
                JSONArray dataparams = new JSONArray(dataText);
                for (int i = 0; i < dataparams.length(); i++) {
                    org.json.JSONObject typeItem = dataparams.optJSONObject(i);
                    String itemCode = typeItem.optString("itemCode");//编码
                    String itemValue = typeItem.optString("itemValue");//名称
                    if (itemCode != null && itemCode.length() > 0) {
                        productTypeList.add(new ProductEntiy.DataBean.ChildListBean(itemCode, itemValue));
                    }
                }
                initProductRecommend(productTypeList);
                break;
            case HOME_STORE_LIST:
                Home2StoreEntity storeEntity = new Gson().fromJson(body, Home2StoreEntity.class);
                // A null data list becomes an empty list, so the adapter never holds null store
                // items.
                if (storeEntity.getData().getDataList() != null) {
                    variousAdapter.storeItems = storeEntity.getData().getDataList();
                } else {
                    variousAdapter.storeItems = new ArrayList<>();
                }
                mRv_list.setAdapter(variousAdapter);
                variousAdapter.notifyDataSetChanged();
                break;

            case HOME_PRODUCT_LIST:
                Home2StoreEntity productEntity = new Gson().fromJson(body, Home2StoreEntity.class);
                // Replaces the product list for the currently selected type.
                variousAdapter.productListItems = productEntity.getData().getDataList();
                mRv_list.setAdapter(variousAdapter);
                variousAdapter.notifyDataSetChanged();
                break;
        }
        // Runs after every reply; since one refresh sends several requests, the first reply to
        // arrive ends the spinner.
        mSmipeRefreshLayout.finishLoadMore();
        mSmipeRefreshLayout.finishRefresh();
    }


    @Override
    public void responseData(List<?> data, int tag) {

    }

    /**
     * Bound to the two message icons and the scan icon.
     */
    @OnClick({R.id.iv_message, R.id.iv_message_banner, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
            case R.id.iv_message_banner:
                // Logged in: sends the analytics event, clears the unread flag so indexMessage
                // hides the dot on the next resume, and opens the message page with brokerId.
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {

                    //点击浏览消息埋点
                    DataPushUtils.sendIndexViewMsg(getActivity());
                    SPUtils.getInstance().put("isShowMessage", false);
                    Intent intent = new Intent(getActivity(), MassageActivity.class);
                    intent.putExtra("url", UrlConfig.appApiUrl + "message.html?brokerId=" + SPUtils.getInstance().getString("brokerId"));
                    intent.putExtra("title", "消息提醒");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
            case R.id.iv_chute:
                startActivity(new Intent(getActivity(), ChuteActivity.class));
                break;
            case R.id.iv_scan:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    // Without the camera permission, a notice is shown first, and the scanner
                    // starts only if the user taps the positive button.
                    int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                    if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("授权提示");
                        builder.setMessage(UrlFileUtils.getPermissionTip("相机文件"));
                        builder.setPositiveButton("已知晓", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                scanQrEvent();
                            }
                        });
                        builder.show();
                    } else {
                        scanQrEvent();
                    }
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
        }
    }

    public void scanQrEvent() {
        // Sends the scan analytics event, builds the scanner configuration and starts the scan.
        DataPushUtils.sendIndexViewScan(getActivity());
        // 扫码界面的外观与行为配置
        QrConfig qrConfig = new QrConfig.Builder()
                .setTitleText("(扫二维码)")
                .A(true)
                .setTitleText("扫一扫")
                .B(true)
                .C(true)
                .z(true)
                .setCornerColor(-1)
                .setLineColor(-1)
                .setLineSpeed(2000)
                .setScanType(1)
                .setScanViewType(1)
                .h(25)
                .u(true)
                .s(false)
                .m(true)
                .setDesText("")
                .setTitleBackgroudColor(getResources().getColor(R.color.bck4))
                .setTitleTextColor(0xFF000000)
                .setShowZoom(false)
                .d(false)
                .setFingerZoom(false)
                .setScreenOrientation(1)
                .setDoubleEngine(true)
                .setOpenAlbumText("选择要识别的图片")
                .setLooperScan(false)
                .setLooperWaitTime(5000)
                .v(1)
                .c(false)
                .D(false)
                .create();
        // Set on the built config object, after create().
        qrConfig.back_img_res = R.drawable.scanner_back_img;
        QrManager.getInstance().init(qrConfig).startScan(getActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                Log.e("manager", "onScanSuccess: " + result);
                //识别结果
                if (result.getContent().startsWith(UrlConfig.mBaseUrl)) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("url", result.getContent());
                    intent.putExtra("title", "培训");
                    startActivity(intent);
                } else {
                    ToastHelper.show(getActivity(), "未识别到有效二维码，请重新扫描");
                }
            }
        });
    }

    /**
     * Empty strings and 0 until the first fix; mLocationListener writes them and showWeatherDialog
     * reads them.
     */
    String country = "", province = "", city = "", district = "";
    double latitude = 0, longitude = 0;
    String street = "";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home2;
    }

    AMapLocationClient mLocationClient = null;
   /**
    * Destroys any earlier client before creating a new one. It asks for one high-accuracy fix,
    * preferring the latest, with address data, mock locations allowed and a 20-second HTTP
    * timeout. stopLocation before startLocation restarts the request, and any exception is only
    * printed.
    */
   public void getLocation() {
        try {
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption mLocationOption = null;
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            //设置返回地址信息
            mLocationOption.setNeedAddress(true);
            mLocationOption.setMockEnable(true);
            mLocationOption.setHttpTimeOut(20000);
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Each fix is stored on the app instance, then copied field by field into this fragment for
     * the weather dialog.
     */
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            MyApp.getInstance().setaMapLocation(amapLocation);
            //获取到国家
            country = amapLocation.getCountry();
            //获取到省
            province = amapLocation.getProvince();
            //获取到城市
            city = amapLocation.getCity();
            //获取到区
            district = amapLocation.getDistrict();
            //获取到纬度
            latitude = amapLocation.getLatitude();
            //获取到经度
            longitude = amapLocation.getLongitude();
            //获取到街道
            street = amapLocation.getStreet();

        }
    };

    /**
     * POSTs an empty JSON body to the web entry endpoint. Code 10000 stores the returned URL and
     * opens it; errors and other codes are dropped silently.
     */
    public void getUrlData() {

        if (model == null) {
            model = new HttpRequester();
        }
        HashMap<String, String> outParams = new HashMap<>();
        model.doPostJson(LoginApi.CommunityUrls.bebotEnterUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                BebotEntity data = new Gson().fromJson(response, BebotEntity.class);
                if (data.getCode() == 10000) {
                    jumpUrl = data.getData();
                    jumpToBebot();
                }
            }
        }, outParams);
    }

    /**
     * Banner adapter shared by all three banner positions; mType is the initBanner type and picks
     * which analytics event a click sends.
     */
    class BannberAdber extends BannerImageAdapter<DataBean> {
        int mType;

        public BannberAdber(List<DataBean> data, Integer mType) {
            super(data);
            this.mType = mType;
        }

        @Override
        public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {

            // Rounded image load, with separate drawable and mipmap resources for the placeholder
            // and error images.
            ImageLoader.loadRoundImageFragment(HomeFragment2.this, data.getUrl(), holder.imageView,  R.drawable.ic_placeholder_classroom_second,R.mipmap.ic_placeholder_home_banner );

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks count only when the image URL is non-empty, even though the jump goes
                    // to getJumpUrl. Type 1 logs the activity-image event, and types 0 and 2 log
                    // the banner event.
                    if (!TextUtils.isEmpty(data.getUrl())) {

                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            if (mType == 1) {
                                DataKeyBean bean = ParamMaker.getNoDataTypeBean(DataType.PRODUCT_FACTORY_INDEX_VISIT_ACTIVITY_IMG);
                                bean.setBusiness_code(data.getId());
                                bean.setBusiness_name(data.getName());
                                DataPushUtils.doSendMessageWithData(getActivity(), bean);
                            } else {
                                DataKeyBean bean = ParamMaker.getNoDataTypeBean(DataType.INDEX_VIEW_BANNER);
                                bean.setBanner_code(data.getId());
                                bean.setBanner_name(data.getName());
                                DataPushUtils.doSendMessageWithData(getActivity(), bean);
                            }
                            // Jump URLs containing "VALVOZA_APP_ID" open XiaoETActivity2 instead of
                            // the H5 page.
                            if (data.getJumpUrl().contains("VALVOZA_APP_ID")) {
                                Intent intent = new Intent(getActivity(), XiaoETActivity2.class);
                                intent.putExtra("url", data.getJumpUrl());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), H5Activity.class);
                                intent.putExtra("download", true);
                                intent.putExtra("url", data.getJumpUrl());
                                // The share URL appends "&isShow=" with the stored value, "1" by
                                // default.
                                intent.putExtra("shareUrl", data.getJumpUrl() + "&isShow=" + SPUtils.getInstance().getString("isShow", "1"));
                                startActivity(intent);
                            }
                        } else {// 未登录
                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                        }
                    }
                }
            });
        }
    }

    /**
     * Icon grid cell: the title text plus the icon loaded by Glide, with a placeholder shown while
     * it loads.
     */
    class IconsAdapter extends BaseQuickAdapter<DataBean, com.chad.library.adapter.base.BaseViewHolder> {
        public IconsAdapter(int layoutId) {
            super(layoutId);
        }
        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, DataBean item) {
            helper.setText(R.id.tv_desc, item.getTitle());

            Glide.with(mContext).load(item.getIcon())
                    .placeholder(R.drawable.ic_placeholder_home_icon)
                    .into((ImageView) helper.getView(R.id.iv_icon));
        }
    }


    /**
     * Product-type cell coloured by the selected flag that onProductTypeSelected keeps; exactly
     * one entry carries it, so exactly one cell shows the highlighted colours.
     */
    class ProductTypeAdapter extends BaseQuickAdapter<IconEntity, com.chad.library.adapter.base.BaseViewHolder> {
        public ProductTypeAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(@NonNull com.chad.library.adapter.base.BaseViewHolder helper, IconEntity item) {
            TextView textView = helper.getView(R.id.tv_title);
            textView.setText(item.getTitle());
            if (item.getSelect()) {
                textView.setTextColor(Color.parseColor("#1967F6"));
                textView.setBackgroundColor(Color.parseColor("#E7EFFF"));
            } else {
                textView.setTextColor(Color.parseColor("#5F6471"));
                textView.setBackgroundColor(Color.parseColor("#F5F7FA"));
            }
        }
    }
}
