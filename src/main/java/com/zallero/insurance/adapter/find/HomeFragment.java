/*
 * Builds and fills the home tab of the app, section by section. On creation `initView` wires the
 * app bar, the icon grid, pull-to-refresh, the update check and the IM reconnect. `initData` then
 * starts three presenter requests and four direct HTTP calls. Presenter replies come back through
 * `responseData` by tag (1000 index, 1001 next, 1003 advert); each direct call fills its own
 * section from its callback. The three `url*` flags are shared between `refreshAllData` and
 * `responseData`, so a pull-to-refresh ends only after all three presenter replies arrive. Most
 * click handlers check the saved token first and open password login when it is empty.
 */
package com.zallero.insurance.adapter.find;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.listener.ExceptionHandler;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.LiveActivity;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.activity.customer.VisiterCenterActivity;
import com.zallero.insurance.activity.customer.VisiterDetailActivity;
import com.zallero.insurance.activity.home.CombinationProjectActivity;
import com.zallero.insurance.activity.home.MassageActivity;
import com.zallero.insurance.activity.im.RongConnectionManager;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.poster.PosterListActivity;
import com.zallero.insurance.activity.poster.ReadPosterActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.activity.web.WebWebViewActivity;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.base.BaseFragment;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.Poster.PosterEntity;
import com.zallero.insurance.entity.home.Banner;
import com.zallero.insurance.entity.home.HomeAdvertEntity;
import com.zallero.insurance.entity.home.HomeIndexEntity;
import com.zallero.insurance.entity.home.HomeNextEntity;
import com.zallero.insurance.entity.home.PostersEntiy;
import com.zallero.insurance.entity.home.ProductEntiy;
import com.zallero.insurance.entity.home.VFEntity;
import com.zallero.insurance.entity.my.IconEntity;
import com.zallero.insurance.fragment.ProductRecommendFragment;
import com.zallero.insurance.listener.UpdateNotifyCancelListener;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.DeviceTypeUtils;
import com.zallero.insurance.utils.ImageLoader;
import com.zallero.insurance.utils.JsonUtils;
import com.zallero.insurance.utils.ObjectCacheUtils;
import com.zallero.insurance.widget.UpdateAppHttpUtil;
import com.zallero.insurance.widget.UpdateAppManager;
import com.zallero.insurance.widget.dialog.ActivitiesDialog;
import com.zallero.insurance.widget.pop.CarInsurPopup;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.InternalModuleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

/**
 * The annotation names the presenter type that `getPresenter()` returns. Implementing `DataView`
 * is how that presenter hands each string reply back to this fragment, together with the tag
 * passed in `requestData`.
 */
@RequiresPresenter(presenter = CustomerPresenter.class)
public class HomeFragment extends BaseFragment<CustomerPresenter> implements DataView {
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Enabled only while the app bar is fully expanded, because `onAppBarOffsetChanged` turns it
     * off as soon as the bar starts to collapse.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout mSmipeRefreshLayout;

    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_unread_count)
    TextView tvUnreadCount;
    /**
     * Shown while the app bar is expanded and hidden while it is collapsed. The offset listener
     * switches it, independently of the unread flag.
     */
    @BindView(R.id.iv_message_banner)
    ImageView ivMessageBanner;
    /**
     * Its visibility is set by two methods: `indexMessage` follows the saved flag, and
     * `onAppBarOffsetChanged` shows it only when the bar is expanded and `isShowMessage` is true.
     */
    @BindView(R.id.tv_message_banner)
    TextView tvMessageBanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;

    @BindView(R.id.banner)
    BGABanner banner;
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
    /**
     * Holds one inflated row per string from the flipper request. `initVF` clears it first, so
     * repeated loads replace the rows instead of adding to them.
     */
    @BindView(R.id.vf_bill)
    ViewFlipper vfBill;
    @BindView(R.id.ll_flipper)
    LinearLayout llFlipper;
    /**
     * Hosts the four-column icon grid. Its adapter is created in `initRV` and its data comes from
     * `setRvData`.
     */
    @BindView(R.id.rv_shadow)
    RecyclerView rvShadow;
    @BindView(R.id.rv_normal)
    RecyclerView rvNormal;
    @BindView(R.id.cl_headline)
    ConstraintLayout clHeadline;
    @BindView(R.id.rv_headline)
    RecyclerView rvHeadline;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    /**
     * Paired with `vpRecommend` by `AppCommonUtils.initScrollableIndicator`. Tab titles and pager
     * pages are built in the same loop, so tab i matches page i.
     */
    @BindView(R.id.tab_recommend)
    MagicIndicator tabRecommend;
    @BindView(R.id.vp_recommend)
    ViewPager vpRecommend;
    @BindView(R.id.banner_headline_advertising)
    BGABanner bannerHeadlineAdvertising;
    @BindView(R.id.banner_posters_advertising)
    BGABanner bannerPostersAdvertising;
    /**
     * Filled by `initAdvertising` from the first advert group, and hidden when that group is null.
     */
    @BindView(R.id.banner_advertising)
    BGABanner bannerAdvertising;
    @BindView(R.id.banner_guest_advertising)
    BGABanner bannerGuestAdvertising;
    @BindView(R.id.banner_class_advertising)
    BGABanner bannerClassAdvertising;
    @BindView(R.id.banner_subject_advertising)
    BGABanner bannerSubjectAdvertising;
    @BindView(R.id.banner_bill_advertising)
    BGABanner bannerBillAdvertising;
    @BindView(R.id.cl_guest)
    ConstraintLayout clGuest;
    @BindView(R.id.ll_guest)
    LinearLayout llGuest;
    @BindView(R.id.cl_subject)
    ConstraintLayout clSubject;
    @BindView(R.id.ll_subject)
    LinearLayout llSubject;
    @BindView(R.id.cl_posters)
    ConstraintLayout clPosters;
    @BindView(R.id.ll_posters)
    LinearLayout llPosters;
    /**
     * Created in `initRV`, which `initView` runs before any call to `setRvData`. `setRvData`
     * dereferences it, so that order must hold.
     */
    private IconsAdapter iconsAdapter;
    private CarInsurPopup pop;
    /**
     * Starts true and is cleared on the first index reply. The activity popup therefore appears at
     * most once per fragment instance, even though `onResume` reloads the index each time.
     */
    private boolean isFirstLaunch = true;
    private HeadlineAdapter headlineAdapter;
    /**
     * The same list instance is handed to `HeadlineAdapter`. Updates therefore clear and refill
     * this list and then notify the adapter, rather than replacing the list.
     */
    private List<HomeNextEntity.HeadlinesBean> listHeadLines = new ArrayList<>();
    /**
     * Each of these three flags marks whether its presenter reply has arrived since the last
     * pull-to-refresh. They start true, so on first load every reply may finish the refresh on its
     * own.
     */
    private boolean urlNext = true;
    private boolean urlIndex = true;
    private boolean urlAdvert = true;
    /**
     * Mirrors the saved "isShowMessage" preference. `onAppBarOffsetChanged` reads it to decide
     * whether the message banner text can reappear when the bar expands.
     */
    private boolean isShowMessage = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must come before `setRvData`, because `initRV` inside it creates the icon adapter that
        // `setRvData` fills.
        initView();
        // The cache file is read only when storage read permission is granted. A non-null cached
        // index only triggers an early `setRvData`; `initData` calls it again right after.
        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            HomeIndexEntity home = ObjectCacheUtils.INSTANCE.readObject(mContext, "home_index.bin", HomeIndexEntity.class);
            if (home != null) {
                setRvData();
            }

        }
        initData();
    }

    /**
     * 请求数据
     */
    public void initData() {
        // Re-posts the fixed icon list before any network reply, so the grid is populated even if
        // every request fails.
        setRvData();
        // The same `platCode` map goes to all three presenter calls and to the poster request.
        Map<String, String> params = new HashMap<>();
        params.put("platCode", "ANDROID");
        // The third argument is the tag that `responseData` switches on to route each reply to its
        // section.
        getPresenter().requestData(ApiUrls.PageUrls.homePageIndexPath, params, 1000);
        getPresenter().requestData(ApiUrls.PageUrls.homePageNextPath, params, 1001);
        getPresenter().requestData(ApiUrls.PageUrls.homePageAdvertListPath, params, 1003);
        // Runs without waiting for the replies above; the presenter requests are asynchronous.
        AppCommonUtils.checkLoginStatus();
        HttpRequester httpRequester = new HttpRequester();
        Map<String, String> extraParams = new HashMap<>();
        // The banner, flipper and poster requests post JSON with an empty `extraParams` map or
        // with `params`. The product-type request below is a plain GET with no parameters.
        httpRequester.doPostJson(LoginApi.HomeUrls.appBannerListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                // This local `banner` shadows the bound `banner` field. `initBanner` still uses
                // the field, because it refers to `banner` outside this callback.
                Banner banner = new Gson().fromJson(response, Banner.class);
                // The refresh is finished here only when the reply code is 10000. On any other
                // code the banner is left as it was and the refresh keeps running until the 5000
                // ms cap set in `refreshAllData` ends it.
                if (banner.getCode() == 10000) {
                    initBanner(banner.getData());
                    mSmipeRefreshLayout.finishRefresh();
                }
            }
        }, extraParams);
        httpRequester.doPostJson(LoginApi.HomeUrls.preIncludExplosiveUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                VFEntity entiy = new Gson().fromJson(response, VFEntity.class);
                if (entiy.getCode() == 10000) {
                    initVF(entiy.getData());
                    // As with the banner, a reply whose code is not 10000 leaves the flipper
                    // unchanged and does not finish the refresh.
                    mSmipeRefreshLayout.finishRefresh();
                }
            }
        }, extraParams);

        httpRequester.doGet(LoginApi.HomeUrls.goodsTypeUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                ProductEntiy entiy = new Gson().fromJson(response, ProductEntiy.class);
                if (entiy.getCode() == 10000) {
                    // Builds one recommend tab per child entry of the parsed data.
                    initProductRecommend(entiy.getData().getChildList());
                }
                // Unlike the other direct calls, this one finishes the refresh whatever the reply
                // code, though still not in `onError`.
                mSmipeRefreshLayout.finishRefresh();
            }
        });

        httpRequester.doPostJson(LoginApi.HomeUrls.posterFindIndexUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                PostersEntiy entiy = new Gson().fromJson(response, PostersEntiy.class);
                if (entiy.getCode() == 10000) {
                    // Cast to `ArrayList` because `initPosters` passes the list itself as an
                    // intent extra, and the whole list goes into every poster's click intent.
                    ArrayList<PosterEntity> list = (ArrayList<PosterEntity>) entiy.getData();
                    initPosters(list);
                    mSmipeRefreshLayout.finishRefresh();
                }
            }
        }, params);
    }

    /**
     * 页面
     */
    @Override
    public void responseData(String info, int tag) {
        // Each presenter tag sets its own flag and finishes the refresh only when the other two
        // are already set. For example, after a pull-to-refresh clears all three: 1001 arrives
        // (index and advert still false, no finish), then 1000 (advert still false, no finish),
        // then 1003 (both set, refresh finishes).
        LogUtils.d(tag + "--->接口---》" + info);
        switch (tag) {
            case 1000://首页
                urlIndex = true;
                if (urlNext && urlAdvert) {
                    mSmipeRefreshLayout.finishRefresh();
                }
                HomeIndexEntity homeIndex = JsonUtils.parseObject(info, HomeIndexEntity.class);
                // The parsed index is cached only with write permission. That cache is what `init`
                // reads back on the next creation.
                if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ObjectCacheUtils.INSTANCE.saveObject(mContext, "home_index.bin", homeIndex);
                }
                if (isFirstLaunch) {
                    isFirstLaunch = false;
                    // Only the first popup entry is shown; any further entries are ignored.
                    if (homeIndex.getPopups() != null && homeIndex.getPopups().size() > 0) {
                        HomeIndexEntity.PopupsBean popupsBean = homeIndex.getPopups().get(0);
                        String url = popupsBean.getAndriodLink();
                        // Both placeholders are substituted only when the StringUtils.isEmpty check passes for
                        // both brokerId and token. Otherwise the link is opened with the
                        // placeholders left in it.
                        if (url != null && (url.contains("#BROKERID#") || url.contains("#TOKEN#"))) {
                            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("brokerId")) && !StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                url = url.replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"))
                                        .replace("#TOKEN#", SPUtils.getInstance().getString("token"));
                            }
                        }
                        // Tests the raw link from the bean, not the substituted `url`. A popup
                        // with an empty link is never shown, even when it has an image.
                        if (!StringUtils.isEmpty(popupsBean.getAndriodLink())) {
                            new XPopup.Builder(getContext()).asCustom(new ActivitiesDialog(getContext()
                                    , popupsBean.getAndriodImgUrl()
                                    , url
                                    , popupsBean.getName()
                                    , popupsBean.getMustLogin())).show();
                        }
                    }
                }
                // Re-applies the fixed icon list after each index reply.
                setRvData();
                break;
            case 1001://下头信息
                urlNext = true;
                if (urlIndex && urlAdvert) {
                    mSmipeRefreshLayout.finishRefresh();
                }
                HomeNextEntity nextData = JsonUtils.parseObject(info, HomeNextEntity.class);
                // Must run before the headline block because it receives the same parsed object. A
                // null `nextData` would fail here first.
                initClassroom(nextData);
                // The headline section is hidden when the parsed data contains no headlines.
                listHeadLines.clear();
                if (nextData.getHeadlines() != null) {
                    listHeadLines.addAll(nextData.getHeadlines());
                }
                if (listHeadLines.size() == 0) {
                    clHeadline.setVisibility(View.GONE);
                } else {
                    clHeadline.setVisibility(View.VISIBLE);
                    // The adapter is created the first time there is at least one headline. Later
                    // replies only notify it, because it already holds `listHeadLines`.
                    if (headlineAdapter == null) {
                        initHeadline();
                    } else {
                        headlineAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1003://广告
                urlAdvert = true;
                if (urlIndex && urlNext) {
                    mSmipeRefreshLayout.finishRefresh();
                }
                HomeAdvertEntity advertData = JsonUtils.parseObject(info, HomeAdvertEntity.class);
                // Only the first advert group of the parsed reply is used, and only for
                // `bannerAdvertising`.
                initAdvertising(advertData);
                break;
            default:
                break;
        }
    }

    /**
     * List replies from the presenter are not handled by this fragment; every request here uses
     * the string overload.
     */
    @Override
    public void responseData(List<?> info, int tag) {

    }

    /**
     * 专题
     */
    private void SubjectClick(ImageView imageView, HomeIndexEntity home, int position) {
        // Loads the subject icon at `position` and attaches a click handler. The handler appends
        // `brokerId` and `token` to the stored URL with a leading `&`, so that URL must already
        // carry a query string for the result to parse as intended.
        Glide.with(mContext).load(home.getSpecial().get(position).getHomeIcon()).placeholder(R.drawable.ic_placeholder_home_subject).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    startActivity(new Intent(mActivity, PwdLoginActivity.class));
                } else {
                    if (home.getSpecial().get(position) != null) {
                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("url", home.getSpecial().get(position).getUrl() + "&brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token"));
                        intent.putExtra("title", home.getSpecial().get(position).getTitle());
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Apk更新
     */
    private void UpdateApp() {
        // Checks the update endpoint by POST through the app's HTTP wrapper. Exceptions are only
        // printed, and cancelling the update dialog does nothing further.
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(mActivity)
                //更新地址
                .setUpdateUrl(LoginApi.latestVersionUrl)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setHttpManager(new UpdateAppHttpUtil())
                //提示框，用户选择取消后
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
     * banner点击事件
     */
    private void onHomeBannerClick(List list, BGABanner banner, View itemView, Object model, int position) {
        // The guard tests the image URL, not the jump URL. An item with no image is never
        // clickable, while an item with an image but an empty jump URL still opens a page with
        // that empty URL.
        if (!TextUtils.isEmpty(((Banner.DataBean) list.get(position)).getUrl())) {
            // Only id "1" needs login. It opens `H5Activity` with a share URL that appends
            // `isShow`, defaulting to "1" when unsaved. Every other id opens `NewWebViewActivity`
            // with no login check.
            if (((Banner.DataBean) list.get(position)).getId().equals("1")) {
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("url", ((Banner.DataBean) list.get(position)).getJumpUrl());
                    intent.putExtra("shareUrl", ((Banner.DataBean) list.get(position)).getJumpUrl() + "&isShow=" + SPUtils.getInstance().getString("isShow", "1"));
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                intent.putExtra("url", ((Banner.DataBean) list.get(position)).getJumpUrl());
                startActivity(intent);
            }
        }
    }

    /**
     * 动态广告banner
     */
    private void initAdvertising(HomeAdvertEntity homeAdvertEntity) {
        // A null group hides the banner. A non-null but empty group leaves it visible with
        // whatever it showed before, because `setAdvertData` returns early on size zero.
        if (homeAdvertEntity.getAdvert1() != null) {
            bannerAdvertising.setVisibility(View.VISIBLE);
            setAdvertData(homeAdvertEntity.getAdvert1(), bannerAdvertising);
        } else {
            bannerAdvertising.setVisibility(View.GONE);
        }
    }

    /**
     * 首页banner
     */
    private void initBanner(List<Banner.DataBean> list) {
        // Null or empty data returns without touching the banner, so the previous slides stay on
        // screen.
        if (list == null || list.size() == 0) {
            return;
        }
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imgs.add(list.get(i).getUrl());
        }
        // Auto-play is turned on only with two or more slides; a single slide stays still.
        banner.setAutoPlayAble(imgs.size() > 1);
        banner.setData(imgs, null);
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                ImageLoader.loadSlimImageFragmentPlaceholderError(HomeFragment.this, model, itemView, R.drawable.ic_placeholder_home_banner, R.drawable.ic_placeholder_home_banner);
            }
        });
        // Captures `list`. Every item was added to `imgs` in order, so a slide position is also a
        // valid index into `list`.
        banner.setDelegate((banner, itemView, model, position) -> {
            onHomeBannerClick(list, banner, itemView, model, position);
        });

    }

    /**
     * 精英大厅
     */
    private void initClassroom(HomeNextEntity infoNext) {
        // Up to three slots are shown. The second needs at least two entries, but the third is
        // shown only when there are exactly three. For example, four entries show the first two
        // slots and hide the third.
        List<HomeNextEntity.EliteHallBean> classroomBeans = infoNext.getEliteHall();
        if (classroomBeans == null || classroomBeans.size() == 0) {
            clClassroom.setVisibility(View.GONE);
            return;
        }
        clClassroom.setVisibility(View.VISIBLE);
        ImageLoader.loadRoundedImageFragmentPlaceholder(HomeFragment.this, classroomBeans.get(0).getCoverImg(), ivClassroomFirst, 20, R.drawable.ic_placeholder_home_classroom_first);
        // The live badge needs both `isLive` equal to "Y" and `liveStatus` equal to "live". Any
        // other combination hides it.
        if (classroomBeans.get(0).getIsLive().equals("Y") && "live".equals(classroomBeans.get(0).getLiveStatus())) {
            ivClassroomFirstStatus.setVisibility(View.VISIBLE);
        } else {
            ivClassroomFirstStatus.setVisibility(View.GONE);
        }
        // Each slot's click passes the captured list and a fixed index, 0, 1 or 2, to
        // `showClassroomData`.
        clClassroomFirst.setOnClickListener(v -> openFirstClassroom(classroomBeans, v));
        if (classroomBeans.size() >= 2) {
            clClassroomSecond.setVisibility(View.VISIBLE);
            clClassroomSecond.setOnClickListener(v -> openSecondClassroom(classroomBeans, v));
            ImageLoader.loadRoundedImageFragmentPlaceholder(HomeFragment.this, classroomBeans.get(1).getCoverImg(), ivClassroomSecond, 20, R.drawable.ic_placeholder_classroom_second);
            if (classroomBeans.get(1).getIsLive().equals("Y") && "live".equals(classroomBeans.get(1).getLiveStatus())) {
                ivClassroomSecondStatus.setVisibility(View.VISIBLE);
            } else {
                ivClassroomSecondStatus.setVisibility(View.GONE);
            }
        } else {
            clClassroomSecond.setVisibility(View.GONE);
        }
        if (classroomBeans.size() == 3) {
            clClassroomThird.setVisibility(View.VISIBLE);
            clClassroomThird.setOnClickListener(v -> openThirdClassroom(classroomBeans, v));
            ImageLoader.loadRoundedImageFragmentPlaceholder(HomeFragment.this, classroomBeans.get(2).getCoverImg(), ivClassroomThird, 20, R.drawable.ic_placeholder_classroom_second);
            if (classroomBeans.get(2).getIsLive().equals("Y") && "live".equals(classroomBeans.get(2).getLiveStatus())) {
                ivClassroomThirdStatus.setVisibility(View.VISIBLE);
            } else {
                ivClassroomThirdStatus.setVisibility(View.GONE);
            }
        } else {
            clClassroomThird.setVisibility(View.GONE);
        }
    }

    private void openSecondClassroom(List<HomeNextEntity.EliteHallBean> classroomBeans, View v) {
        showClassroomData(classroomBeans.get(1));
    }

    private void openFirstClassroom(List<HomeNextEntity.EliteHallBean> classroomBeans, View v) {
        showClassroomData(classroomBeans.get(0));
    }

    private void openThirdClassroom(List<HomeNextEntity.EliteHallBean> classroomBeans, View v) {
        showClassroomData(classroomBeans.get(2));
    }

    /**
     * 列表
     * 轮播
     */
    private void initVF(List<String> list) {
        // An empty or null list hides the whole flipper row instead of leaving stale rows behind.
        if (list == null || list.size() == 0) {
            llFlipper.setVisibility(View.GONE);
            return;
        }
        llFlipper.setVisibility(View.VISIBLE);
        vfBill.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View inflate = View.inflate(getActivity(), R.layout.item_flipper_bill, null);
            TextView tv_bill = inflate.findViewById(R.id.tv_bill);
            // The first character is a placeholder that the `ImageSpan` below covers: span 0 to 1
            // replaces exactly that one character with the hot icon.
            SpannableString spannableString = new SpannableString("图 " + list.get(i));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_home_bill_hot);
            // Bounds must be set, or an `ImageSpan` drawable draws with zero size. Here the icon
            // is 30 by 16 dp.
            drawable.setBounds(0, 0, DeviceScreenUtils.dpToPx(mContext, 30f), DeviceScreenUtils.dpToPx(mContext, 16f));
            spannableString.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_bill.append(spannableString);
            vfBill.addView(inflate);
        }
    }

    /**
     * 头条
     */
    private void initHeadline() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.isAutoMeasureEnabled();
        // Disabling nested scrolling and fixing the size lets the list lay out inside the outer
        // scrolling parent without scrolling on its own.
        rvHeadline.setLayoutManager(mLayoutManager);
        //设置固定大小
        rvHeadline.setHasFixedSize(true);
        rvHeadline.setNestedScrollingEnabled(false);
        headlineAdapter = new HeadlineAdapter(listHeadLines, mContext);
        rvHeadline.setAdapter(headlineAdapter);
        headlineAdapter.setOnItemClickListener((adapter, view, position) -> onHeadlineItemClick(adapter, view, position));
    }

    private void onHeadlineItemClick(BaseQuickAdapter adapter, View view, int position) {
        // `getItem` reads from the adapter's data, which is `listHeadLines`. The tapped entry
        // therefore matches the current list contents.
        HomeNextEntity.HeadlinesBean entity = (HomeNextEntity.HeadlinesBean) adapter.getItem(position);
        // Reading a headline needs the StringUtils.isEmpty check on the token to pass. The page opened is the
        // fixed editArticle.html, titled with the tapped item's text.
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            startActivity(new Intent(mActivity, PwdLoginActivity.class));
        } else {
            startActivity(new Intent(mActivity, H5Activity.class).putExtra("url", UrlConfig.appApiUrl + "editArticle.html ")
                    .putExtra("url", UrlConfig.appApiUrl + "editArticle.html ")
                    .putExtra("title", entity.getText()));
        }
    }

    /**
     * 广告
     */
    private void setAdvertData(List<HomeAdvertEntity.Advert1Bean> list, BGABanner mBGABanner) {
        // An empty list returns early and keeps the previous slides. A null list would fail here,
        // but `initAdvertising` passes only non-null groups.
        if (list.size() == 0) {
            return;
        }
        List<String> imgs = new ArrayList<>();
        List<HomeAdvertEntity.Advert1Bean> shown = new ArrayList<>();
        // On tablets, only items with a pad image are shown. On phones, every item is shown with
        // its Android image. `shown` stays parallel to `imgs`, so slide i corresponds to
        // `shown.get(i)`.
        for (int i = 0; i < list.size(); i++) {
            if (DeviceTypeUtils.isTablet(mContext)) {
                if (!TextUtils.isEmpty(list.get(i).getPadImgUrl())) {
                    imgs.add(list.get(i).getPadImgUrl());
                    shown.add(list.get(i));
                }
            } else {
                imgs.add(list.get(i).getAndriodImgUrl());
                shown.add(list.get(i));
            }
        }
        mBGABanner.setAutoPlayAble(imgs.size() > 1);
        mBGABanner.setData(imgs, null);
        mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                ImageLoader.loadSlimImageFragment(HomeFragment.this, model, itemView);
            }
        });
        mBGABanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // Maps the slide index back to the full list. For example, on a tablet with list
                // [A without pad image, B with one], `imgs` and `shown` are [B]; tapping slide 0
                // gives `shown.get(0)` = B and `list.indexOf(B)` = 1. `indexOf` uses `equals`, so
                // equal duplicates map to the first match.
                position = list.indexOf(shown.get(position));
                if (!TextUtils.isEmpty(list.get(position).getAndriodLink())) {
                    // A mustLogin of 1 sends the user to login when the StringUtils.isEmpty check fails on the
                    // token. #BROKERID# is substituted only on this logged-in path.
                    if (list.get(position).getMustLogin() == 1) {
                        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            startActivity(new Intent(mActivity, PwdLoginActivity.class));
                        } else {
                            String andriodLink = list.get(position).getAndriodLink();
                            if (list.get(position).getAndriodLink().contains("#BROKERID#")) {
                                andriodLink = list.get(position).getAndriodLink().replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"));
                            }
                            Intent intent = new Intent(mActivity, H5Activity.class);
                            intent.putExtra("url", andriodLink);
                            intent.putExtra("title", list.get(position).getName());
                            startActivity(intent);
                        }
                    } else {
                        // Without `mustLogin` the link is opened unchanged; no placeholder
                        // substitution happens on this path.
                        Intent intent = new Intent(mActivity, H5Activity.class);
                        intent.putExtra("url", list.get(position).getAndriodLink());
                        intent.putExtra("title", list.get(position).getName());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 系统消息状态查询
     */
    public void indexMessage() {
        // Driven only by the saved flag. When set, both badge views are shown with their text
        // cleared, acting as a bare dot rather than a count.
        if (SPUtils.getInstance().getBoolean("isShowMessage", false)) {
            isShowMessage = true;
            tvMessageBanner.setText("");

            tvUnreadCount.setText("");
            tvUnreadCount.setVisibility(View.VISIBLE);
            tvMessageBanner.setVisibility(View.VISIBLE);
        } else {
            isShowMessage = false;
            tvUnreadCount.setVisibility(View.GONE);
            tvMessageBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Every resume re-reads the message flag and reloads all sections. Returning from another
        // screen therefore refreshes the whole home page.
        super.onResume();
        indexMessage();
        initData();
    }

    @OnClick({R.id.iv_message_banner, R.id.iv_message, R.id.tv_headline_more,
            R.id.tv_posters_more, R.id.tv_guest_more, R.id.tv_classroom_more, R.id.tv_subject_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message_banner:
            case R.id.iv_message:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    // Clears the saved flag before opening the message screen, so the next
                    // `indexMessage` on resume hides both badges.
                    SPUtils.getInstance().put("isShowMessage", false);
                    startActivity(new Intent(getActivity(), MassageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
            case R.id.tv_headline_more:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    // The article URL carries the saved `userId` and token as query parameters.
                    // The same string is used as URL, title and share URL.
                    String headline = UrlConfig.webApiUrl + "article-home?userId=" + SPUtils.getInstance().getString("userId") + "&token="
                            + SPUtils.getInstance().getString("token");
                    Intent intent = new Intent(getActivity(), WebWebViewActivity.class);
                    intent.putExtra("url", headline);
                    intent.putExtra("title", headline);
                    intent.putExtra("shareUrl", headline);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
            case R.id.tv_posters_more:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    // The poster, visitor, classroom and subject "more" links each open their list
                    // screen only with a saved token, and open password login otherwise.
                    ActivityUtils.startActivity(PosterListActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
            case R.id.tv_guest_more:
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
            case R.id.tv_subject_more:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    ActivityUtils.startActivity(new Intent(mActivity, CombinationProjectActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
        }
    }

    /**
     * 海报
     */
    private void initPosters(ArrayList<PosterEntity> urls) {
        // Null or empty hides the poster section. Otherwise the row is cleared and rebuilt, so
        // repeated loads do not duplicate posters.
        if (urls == null || urls.size() == 0) {
            clPosters.setVisibility(View.GONE);
            return;
        }
        clPosters.setVisibility(View.VISIBLE);
        llPosters.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            // Inflated with `attachToRoot` false so the row's layout params come from `llPosters`.
            // It is added explicitly at the end of the loop.
            View inflate = getLayoutInflater().inflate(R.layout.item_posters_home, llPosters, false);
            ImageView imageView = inflate.findViewById(R.id.iv_poster);
            ImageLoader.loadRoundedImageFragmentPlaceholder(this, urls.get(i).getImgUrl(), imageView, 20, R.drawable.ic_placeholder_home_poster);
            // Copies the loop index for the click handler. The reader receives the full list plus
            // this index as the poster to start from.
            int finalI = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        Intent intent = new Intent(mActivity, ReadPosterActivity.class);
                        intent.putExtra("urls", urls);
                        intent.putExtra("id", finalI);
                        startActivity(intent);

                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                }
            });
            llPosters.addView(inflate);
        }
    }

    /**
     * 推荐商品
     */
    private void initProductRecommend(List<ProductEntiy.DataBean.ChildListBean> recommendList) {
        if (recommendList == null || recommendList.size() == 0) {
            llProduct.setVisibility(View.GONE);
            vpRecommend.setVisibility(View.GONE);
            return;
        }
        llProduct.setVisibility(View.VISIBLE);
        vpRecommend.setVisibility(View.VISIBLE);
        // A new pager adapter is built on every successful reply, using the child fragment manager
        // so the pages belong to this fragment.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        List<String> tabDataList = new ArrayList<>();
        for (int i = 0; i < recommendList.size(); i++) {
            tabDataList.add(recommendList.get(i).getChildValue());
            pagerAdapter.addFragment(ProductRecommendFragment.newInstance(recommendList.get(i).getChildKey()));
        }
        vpRecommend.setAdapter(pagerAdapter);
        AppCommonUtils.initScrollableIndicator(getActivity(), tabRecommend, tabDataList, vpRecommend);

    }

    /**
     * 专题
     */
    private void initSubject(HomeIndexEntity home) {
        // Null or empty subjects hide the section. Otherwise the row is rebuilt from scratch, one
        // tile per subject.
        if (home.getSpecial() == null || home.getSpecial().size() == 0) {
            clSubject.setVisibility(View.GONE);
            return;
        }
        clSubject.setVisibility(View.VISIBLE);
        llSubject.removeAllViews();
        for (int i = 0; i < home.getSpecial().size(); i++) {
            View inflate = getLayoutInflater().inflate(R.layout.item_subject_home, llSubject, false);
            llSubject.addView(inflate);
            ImageView imageView = inflate.findViewById(R.id.iv_subject);
            Glide.with(mContext).load(home.getSpecial().get(i).getHomeIcon()).placeholder(R.drawable.ic_placeholder_home_subject).into(imageView);
            int finalIndex = i;
            // Unlike `SubjectClick`, this handler opens the subject URL without appending broker
            // or token parameters.
            inflate.setOnClickListener(v -> openSubjectLink(home, finalIndex, v));
        }
    }

    /**
     * 访客
     */
    private void initGuest(HomeIndexEntity home) {
        // Null or empty visitors hide the section. Otherwise one row per visitor is rebuilt into
        // `llGuest`.
        if (home.getGetVisitors() == null || home.getGetVisitors().size() == 0) {
            clGuest.setVisibility(View.GONE);
            return;
        }
        clGuest.setVisibility(View.VISIBLE);
        llGuest.removeAllViews();
        for (int i = 0; i < home.getGetVisitors().size(); i++) {
            View inflate = getLayoutInflater().inflate(R.layout.item_team_dlr, llGuest, false);
            ImageView image = inflate.findViewById(R.id.iv_headimage);
            TextView tvName = inflate.findViewById(R.id.tv_name);
            tvName.setText(home.getGetVisitors().get(i).getWechatName());
            // Only "N" hides the new badge. Any other value, including null, shows it.
            if ("N".equals(home.getGetVisitors().get(i).getIsNew())) {
                inflate.findViewById(R.id.iv_new).setVisibility(View.GONE);
            } else {
                inflate.findViewById(R.id.iv_new).setVisibility(View.VISIBLE);
            }
            ImageLoader.loadCircleImageWithBorder(this, home.getGetVisitors().get(i).getImg(),
                    image, R.drawable.ic_home_guest_placehold, 1, mContext.getResources().getColor(R.color.line_color));
            int i1 = i;
            // Only the avatar image is clickable, not the whole row. The copied index selects the
            // visitor inside `openGuestDetail`.
            image.setOnClickListener(v -> openGuestDetail(home, i1, v));
            llGuest.addView(inflate);
        }
    }

    private void initRV() {
        // Both grids use four columns. Only `rvShadow` receives an adapter and click handler here;
        // `rvNormal` gets just its layout settings.
        LinearLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 4);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.isAutoMeasureEnabled();
        rvShadow.setLayoutManager(mLayoutManager);
        //设置固定大小
        rvShadow.setHasFixedSize(true);
        rvShadow.setNestedScrollingEnabled(false);
        iconsAdapter = new IconsAdapter(R.layout.item_home_icons);
        rvShadow.setAdapter(iconsAdapter);
        iconsAdapter.setOnItemClickListener((adapter, view, position) -> {
            onIconItemClick(adapter, view, position);
        });
        LinearLayoutManager mLayoutManager2 = new GridLayoutManager(getContext(), 4);
        mLayoutManager2.setSmoothScrollbarEnabled(true);
        mLayoutManager2.isAutoMeasureEnabled();
        rvNormal.setLayoutManager(mLayoutManager2);
        //设置固定大小
        rvNormal.setHasFixedSize(true);
        rvNormal.setNestedScrollingEnabled(false);
    }

    private void initView() {
        // Seeds the flag from preferences so the offset listener has a value before `indexMessage`
        // first runs in `onResume`.
        isShowMessage = SPUtils.getInstance().getBoolean("isShowMessage", false);
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            onAppBarOffsetChanged(appBarLayout, i);
        });
        initRV();
        // A pull clears the three reply flags and reloads everything through `refreshAllData`.
        mSmipeRefreshLayout.setOnRefreshListener((refreshLayout) -> refreshAllData(refreshLayout));
        // Writes `isShowSplash` as false each time this fragment's views are set up.
        SPUtils.getInstance().put("isShowSplash", false);
        UpdateApp();
        // Shows the ad popup with position key "1" through the shared helper.
        AppCommonUtils.showAdPopup(mActivity, "1");
        //重新初始化连接
        initRongCloud();
    }

    private void onIconItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every tile needs the StringUtils.isEmpty check on the token to pass. Failing it sends the user to
        // password login, whichever tile was tapped.
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
        } else {
            // The tile is identified by its title string, so these cases must match the titles
            // built in `setRvData` exactly. A title with no case does nothing.
            String title = ((IconEntity) adapter.getItem(position)).getTitle();
            switch (title) {
                case "计划书":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        // Each branch opens `H5Activity` with a fixed path and extras that control
                        // sharing and title display. The customer tile also sends `type` "2" and
                        // hides the title.
                        startActivity(new Intent(getActivity(), H5Activity.class).putExtra("url", UrlConfig.webApiUrl + "prospectus-list").putExtra("isShare", false).putExtra("titleConceal", false).putExtra("title", "计划书"));
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;
                case "保单托管":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            startActivity(new Intent(getActivity(), H5Activity.class).putExtra("url", UrlConfig.mBaseUrl + "appChit/index.html").putExtra("isShare", false).putExtra("titleConceal", false).putExtra("title", "保单托管"));
                        } else {
                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                        }
                    }
                    break;
                case "头条":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        String headline = UrlConfig.webApiUrl + "article-home?userId=" + SPUtils.getInstance().getString("userId") + "&token="
                                + SPUtils.getInstance().getString("token");
                        Intent intent = new Intent(getActivity(), WebWebViewActivity.class);
                        intent.putExtra("url", headline);
                        intent.putExtra("shareUrl", headline);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }

                    break;
                case "客户管理":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        startActivity(new Intent(getActivity(), H5Activity.class).putExtra("url", UrlConfig.webApiUrl + "customer-list").putExtra("isShare", false).putExtra("titleConceal", true).putExtra("type", "2").putExtra("title", "客户管理"));
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;
                case "培训":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        startActivity(new Intent(getActivity(), H5Activity.class).putExtra("url", UrlConfig.mBaseUrl + "web/train-manage/home").putExtra("isShare", false).putExtra("title", "培训"));
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;
            }
        }
    }

    private void initRongCloud() {
        // Reconnects the IM client and marks its internal modules loaded before setting the
        // listener. The unread-count listener only logs the new count and does not touch the
        // badges here.
        RongConnectionManager.getInstance(getActivity()).reconnect();
        InternalModuleManager.getInstance().onLoaded();
        RongConnectionManager.getInstance(getActivity()).setUnreadCountListener(new RongIM.OnReceiveUnreadCountChangedListener() {
            @Override
            public void onMessageIncreased(int i) {
                LogUtils.v("RongYun -- > OnReceiveUnreadCountChanged:" + i);
            }
        });
    }

    /**
     * `i` is the app bar's vertical offset: 0 when fully expanded and negative as it collapses.
     * The first block toggles the message banner and refresh; the second fades the collapsed title
     * bar in.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i >= 0) {
            mSmipeRefreshLayout.setEnabled(true);
            ivMessageBanner.setVisibility(View.VISIBLE);
            if (isShowMessage) {
                tvMessageBanner.setVisibility(View.VISIBLE);
            }
        } else {
            mSmipeRefreshLayout.setEnabled(false);
            ivMessageBanner.setVisibility(View.GONE);
            tvMessageBanner.setVisibility(View.GONE);
        }
        if (i >= 0) {
            mSmipeRefreshLayout.setEnabled(true);
            rlMessage.setAlpha(0);
            tvTitle.setAlpha(0);
            tvUnreadCount.setAlpha(0);
            ivMessage.setImageAlpha(0);
        } else if (i > -600) {
            mSmipeRefreshLayout.setEnabled(false);
            float alpha = (i / 600f) * 1.0f;
            tvTitle.setAlpha(-alpha);
            rlMessage.setAlpha(-alpha);
            tvUnreadCount.setAlpha(-alpha);
            ivMessage.setImageAlpha((int) (255 * (-alpha)));
        } else {
            mSmipeRefreshLayout.setEnabled(false);
            tvTitle.setAlpha(1);
            rlMessage.setAlpha(1);
            tvUnreadCount.setAlpha(1);
            ivMessage.setImageAlpha(255);
        }
    }

    /**
     * Builds the same four fixed tiles each time and replaces the adapter's data. Titles here must
     * match the cases in `onIconItemClick` and `IconsAdapter.convert`.
     */
    private void setRvData() {
        List<IconEntity> list = new ArrayList<>();
        list.add(new IconEntity("计划书", R.mipmap.promote_icon_prospectus));
        list.add(new IconEntity("头条", R.mipmap.promote_icon_headline));
        list.add(new IconEntity("客户管理", R.mipmap.promote_icon_customer));
        list.add(new IconEntity("培训", R.mipmap.icon_main_train));
        rvShadow.setVisibility(View.VISIBLE);
        iconsAdapter.setNewData(list);
        iconsAdapter.notifyDataSetChanged();
    }

    /**
     * Clears all three flags so `responseData` finishes the refresh only after all three replies
     * arrive. `finishRefresh(5000)` ends it after 5000 ms if they do not.
     */
    private void refreshAllData(RefreshLayout refreshLayout1) {
        urlIndex = false;
        urlNext = false;
        urlAdvert = false;
        initData();
        //刷新
        mSmipeRefreshLayout.finishRefresh(5000);
    }

    private void openSubjectLink(HomeIndexEntity home, int finalIndex, View v) {
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            startActivity(new Intent(mActivity, PwdLoginActivity.class));
        } else {
            if (home.getSpecial().get(finalIndex) != null) {
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", home.getSpecial().get(finalIndex).getUrl());
                intent.putExtra("title", home.getSpecial().get(finalIndex).getTitle());
                startActivity(intent);
            }
        }
    }

    private void showClassroomData(HomeNextEntity.EliteHallBean eliteHallBean) {
    }

    /**
     * An `isCus` of 1 opens the customer detail screen; any other value opens the visitor detail
     * screen. Both receive the visitor id under "cid".
     */
    private void openGuestDetail(HomeIndexEntity home, int i1, View v) {
        if (home.getGetVisitors().get(i1).getIsCus() == 1) {
            ActivityUtils.startActivity(new Intent(getActivity(), CustomerDetail2Activity.class).putExtra("cid", home.getGetVisitors().get(i1).getId()));
        } else {
            ActivityUtils.startActivity(new Intent(getActivity(), VisiterDetailActivity.class).putExtra("cid", home.getGetVisitors().get(i1).getId()));
        }
    }

    /**
     * Binds each tile's label and picks its icon by title. The "保单托管" case loads the icon from the
     * entity's `getPopUrl` instead of a bundled resource.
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
                    helper.setImageResource(R.id.iv_icon, R.mipmap.promote_icon_prospectus);
                    break;
                case "保单托管":
                    Glide.with(mContext).load(item.getPopUrl()).placeholder(R.drawable.ic_placeholder_home_icon).into((ImageView) helper.getView(R.id.iv_icon));
                    break;
                case "头条":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.promote_icon_headline);
                    break;
                case "客户管理":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.promote_icon_customer);
                    break;
                case "培训":
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_main_train);
                    break;
            }
        }
    }

    /**
     * Picks one of two row layouts by item type, 1 or 2, as reported by each headline entry. Type
     * 1 is the large first-style row, type 2 the compact one.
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
                    helper.setText(R.id.tv_title, item.getText());
                    helper.setText(R.id.tv_content, item.getName());
                    // The image is requested only when the URL is non-null; otherwise the row
                    // keeps whatever its layout shows.
                    if (item.getImg() != null) {
                        ImageLoader.loadRoundedImageWithPlaceholder(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_first), 10, R.drawable.ic_placeholder_home_product);
                    }
                    break;
                case 2:
                    Drawable drawable;
                    // The hot badge goes to the row at adapter position 1; every other type-2 row
                    // gets the handpick badge. Position counts all rows, including any type-1 row
                    // before it.
                    if (helper.getAdapterPosition() == 1) {
                        drawable = getResources().getDrawable(R.drawable.ic_home_headline_hot);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.ic_home_headlin_handpick);
                    }
                    // Bounds are required for `setCompoundDrawables`, which, unlike the
                    // intrinsic-bounds variant, draws nothing without them. Here the badge is 27
                    // by 16 dp.
                    drawable.setBounds(0, 0, DeviceScreenUtils.dpToPx(context, 27f), DeviceScreenUtils.dpToPx(context, 16f));
                    TextView tvContent = helper.getView(R.id.tv_content);
                    tvContent.setCompoundDrawables(drawable, null, null, null);
                    helper.setText(R.id.tv_content, item.getText());
                    break;
            }
        }
    }
}
