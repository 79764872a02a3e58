/*
 * Builds and refreshes an insurance agent's home screen from a single home-info request. initView
 * sets up the icon grid and pull-to-refresh, runs initData, starts the app-update check, wires
 * icon taps, shows an ad popup and reconnects the IM service. Each initData response is parsed
 * with fastjson, caches link settings in SPUtils, then rebuilds the floating button, the one-time
 * popup, icons, banner, order ticker, performance block, contacts row, recommendation pager and
 * two product cards. The SPUtils values "token", "brokerId" and "brokerType" gate most navigation,
 * and onActivityResult reruns initData so any screen opened for a result reloads the page when it
 * returns. startRecording and showRecordInfoDialog are public entry points for audio recording and
 * its follow-up dialog.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import c.k.a.a.d_2;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.squareup.picasso.Picasso;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.listener.ExceptionHandler;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.eva.DynamicActivity;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.InsActivity;
import com.zallero.insurance.activity.LiveActivity;
import com.zallero.insurance.activity.StudyActivity;
import com.zallero.insurance.activity.WelfareActivity;
import com.zallero.insurance.activity.audio.AssociationCustomer2Activity;
import com.zallero.insurance.activity.audio.InterviewAssistantActivity;
import com.zallero.insurance.activity.customer.AddVisitRecord2Activity;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.activity.customer.CustomerManaNewActivity;
import com.zallero.insurance.activity.customer.VisiterCenterActivity;
import com.zallero.insurance.activity.customer.VisiterDetailActivity;
import com.zallero.insurance.activity.im.RongConnectionManager;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.poster.PosterListActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.adapter.TabFragmentPagerAdapter;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.UpdateNotifyCancelListener;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.HomeInfoEntity2;
import com.zallero.insurance.api.HomeRequests;
import com.zallero.insurance.fragment.home.HomeFragmentIns;
import com.zallero.insurance.fragment.home.HomeFragmentLive;
import com.zallero.insurance.fragment.home.HomeFragmentNews;
import com.zallero.insurance.fragment.home.HomeFragmentPoster;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.AudioPlayerManager;
import com.zallero.insurance.utils.ImageLoader3;
import com.zallero.insurance.widget.UpdateAppHttpUtil;
import com.zallero.insurance.widget.UpdateAppManager;
import com.zallero.insurance.widget.dialog.ActivitiesDialog;
import com.zallero.insurance.widget.dialog.DeleteDialog3;
import com.zallero.insurance.widget.pop.CarInsurPopup;
import com.zallero.insurance.widget.service.TimeService;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.Recorder;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.InternalModuleManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Views are bound through ButterKnife against fragment_home_4. Several anonymous listeners created
 * in initData capture the response's result object, so they act on the data from the request that
 * created them.
 */
public class HomeFragment4 extends XFragment {

    @BindView(R.id.rl_dlr)
    RelativeLayout rlDlr;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottomTitle)
    AppCompatTextView bottomTitle;
    @BindView(R.id.todayRecommend)
    ViewPager todayRecommend;
    @BindView(R.id.tvBE)
    TextView tvBE;
    @BindView(R.id.tvBD)
    TextView tvBD;
    /**
     * Created in initView before the first initData call, because every successful response calls
     * setNewData on it.
     */
    IconsAdapter iconsAdapter;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.viewFlipperF)
    LinearLayout viewFlipperF;
    @BindView(R.id.tv_unreaded_count)
    TextView tv_unreaded_count;
    @BindView(R.id.shuaxin)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.dangqianchudan)
    LinearLayout dangqianchudan;
    /**
     * Replaced with a new popup on each qualifying banner tap; the previous instance is not
     * reused.
     */
    CarInsurPopup carInsurPopup;
    @BindView(R.id.todayCount)
    TextView todayCount;
    @BindView(R.id.todayTotal)
    TextView todayTotal;
    @BindView(R.id.ll_tuijian)
    LinearLayout llTuijian;
    @BindView(R.id.ll_lxr)
    LinearLayout llLxr;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.ll_yeji)
    LinearLayout ll_yeji;
    /**
     * Static, so it is shared by every instance of this fragment; it stays empty until
     * startRecording assigns it.
     */
    public static String timeChangedAction = "";
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_my_yeji)
    TextView tv_my_yeji;
    Unbinder unbinder;
    /**
     * Set by startRecording from TimeUtils.getNowString; this is separate from the "startTime"
     * preference that startRecording stores from TimeService.
     */
    String startTime;
    Intent serviceIntent;
    /**
     * Null until startRecording runs; each recording replaces it with a new recorder writing to
     * recordPath.
     */
    public Recorder recorder;
    /**
     * Rebuilt on every startRecording call, so it points only at the latest recording file.
     */
    String recordPath;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_4;
    }

    @Override
    public Object newP() {
        // Returns no presenter; this fragment performs its own requests and view updates.
        return null;
    }


    /**
     * Binds each IconsBean to item_home_icons, setting the label from getName and loading getIcon
     * into the image with Picasso; its items come only from setNewData in initData.
     */
    public class IconsAdapter extends BaseQuickAdapter<HomeInfoEntity2.ResultBean.IconsBean, BaseViewHolder> {

        public IconsAdapter() {
            super(R.layout.item_home_icons);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HomeInfoEntity2.ResultBean.IconsBean item) {
            helper.setText(R.id.tv_desc, item.getName());
            Picasso.get().load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_icon));
        }
    }

    /**
     * Posts one home request and rebuilds the page inside the callback. The pull-to-refresh
     * spinner is stopped on error, after a non-200 response and after a full rebuild. Views are
     * cleared before refilling, so repeated calls do not stack ticker rows, contacts or product
     * cards.
     */
    public void initData() {
        HomeRequests homeRequests = new HomeRequests();
        Map<String, String> map = new HashMap<>();
        // An absent broker id preference yields SPUtils' empty-string default, so the request is
        // still sent in that case.
        map.put("bokerId", SPUtils.getInstance().getString("brokerId"));

        // Local to each call and captured by the callback; it is cleared before refilling so it
        // only ever holds this response's banner images.
        final List<String> bannerUrl = new ArrayList();
        homeRequests.postHomeWithLog(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                // On error only the spinner is stopped; every view keeps what the previous
                // successful load put there.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("home" + response);

                // The result object is read before the code check, but it is used only in the 200
                // branch.
                final HomeInfoEntity2 homeInfoEntity = JSON.parseObject(response, HomeInfoEntity2.class);
                final HomeInfoEntity2.ResultBean result = homeInfoEntity.getResult();
                if (homeInfoEntity.getCode() == 200) {
                    // Any brokerType other than "1" or "99" writes "isShow" as "0". This method
                    // never sets it back, and the banner's default link later appends that value.
                    if( !"1".equals(SPUtils.getInstance().getString("brokerType")) && !"99".equals(SPUtils.getInstance().getString("brokerType"))){
                        SPUtils.getInstance().put("isShow", "0");
                    }
                    // Every link field is cached under a "product_" key; the banner click handler
                    // reads "product_ccflag" back to choose between the popup and the web page.
                    final HomeInfoEntity2.ResultBean.LinksBean links = homeInfoEntity.getResult().getLinks();
                    String product_cc = links.getCc();
                    String product_xys = links.getXys();
                    int product_ccflag = links.getCcflag();
                    int product_xysflag = links.getXysflag();
                    String product_ccimg = links.getCcimg();
                    String product_xysimg = links.getXysimg();
                    SPUtils.getInstance().put("product_cc", product_cc);
                    SPUtils.getInstance().put("product_xys", product_xys);
                    SPUtils.getInstance().put("product_ccflag", product_ccflag);
                    SPUtils.getInstance().put("product_xysflag", product_xysflag);
                    SPUtils.getInstance().put("product_ccimg", product_ccimg);
                    SPUtils.getInstance().put("product_xysimg", product_xysimg);
                    // The floating button is only updated when a buoy is present; without one,
                    // ivKefu keeps its earlier click listener and image.
                    final HomeInfoEntity2.ResultBean.BuoyBean buoy = result.getBuoy();
                    if (buoy != null) {
                        String buoyLink = buoy.getAndriodLink();
                        // Unlike the popup, this substitution does not check for an empty id or
                        // token. For example, with brokerId "42" and no token,
                        // "p?b=#BROKERID#&t=#TOKEN#" becomes "p?b=42&t=".
                        if (buoy.getAndriodLink().contains("#BROKERID#") || buoy.getAndriodLink().contains("#TOKEN#")) {
                            buoyLink = buoyLink.replace("#BROKERID#", SPUtils.getInstance().getString("brokerId")).replace("#TOKEN#", SPUtils.getInstance().getString("token"));
                        }
                        // The image is only replaced when the URL is non-empty; otherwise ivKefu
                        // keeps its current drawable.
                        if (!StringUtils.isEmpty(buoy.getAndriodImgUrl())) {
                            d_2.d().h(buoy.getAndriodImgUrl()).g(ivKefu);
                        }
                        // Effectively-final copy so the anonymous click listener can capture the
                        // substituted link.
                        String finalBuoyLink = buoyLink;
                        ivKefu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A required login opens the login screen with a plain
                                // startActivity, so returning from it does not trigger
                                // onActivityResult or reload the page.
                                if (buoy.getMustLogin() == 1) {//是否必须登录才能跳转
                                    if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                    } else {
                                        ActivityUtils.startActivity(new Intent(mContext, H5Activity.class)
                                                .putExtra("url", finalBuoyLink)
                                                .putExtra("title", buoy.getName()));
                                    }
                                } else {
                                    ActivityUtils.startActivity(new Intent(mContext, H5Activity.class)
                                            .putExtra("url", finalBuoyLink)
                                            .putExtra("title", buoy.getName()));
                                }
                            }
                        });
                    }

                    // Cleared on the first successful response, so the popup appears at most once
                    // per fragment instance, even across pull-to-refresh.
                    if (firstLoad) {
                        firstLoad = false;
                        if (result.getPopups() != null && result.getPopups().size() > 0) {

                            // Only the first popup in the list is ever shown; later entries are
                            // ignored.
                            final HomeInfoEntity2.ResultBean.PopupBean bean = result.getPopups().get(0);
                            String baseLink = bean.getAndriodLink();
                            // Placeholders are replaced only when both the stored brokerId and
                            // token pass the StringUtils.isEmpty checks. Otherwise the link keeps its literal
                            // "#BROKERID#" and "#TOKEN#" text.
                            if ((bean.getAndriodLink().contains("#BROKERID#")
                                    || bean.getAndriodLink().contains("#TOKEN#"))
                                    && !StringUtils.isEmpty(SPUtils.getInstance().getString("brokerId"))
                                    && !StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                baseLink = baseLink.replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"))
                                        .replace("#TOKEN#", SPUtils.getInstance().getString("token"));
                            }
                            // The popup depends only on the link passing StringUtils.isEmpty; the image URL alone
                            // never triggers it.
                            if (!StringUtils.isEmpty(bean.getAndriodLink())) {
                                String finalBaseLink = baseLink;
                                new XPopup.Builder(getContext()).asCustom(new ActivitiesDialog(getContext(), bean.getAndriodImgUrl(), finalBaseLink, bean.getName(), bean.getMustLogin())).show();
                            }
                        }
                    }
                    // The whole icon list is replaced on every successful response.
                    iconsAdapter.setNewData(result.getIcons());
                    // The unread badge follows getMailNum from this response, not the IM unread
                    // listener. A count of 0 or less hides it, and 3 shows "3".
                    if (result.getMailNum() > 0) {
                        tv_unreaded_count.setVisibility(View.VISIBLE);
                        int num = result.getMailNum();
                        tv_unreaded_count.setText(num + "");
                    } else {
                        tv_unreaded_count.setVisibility(View.GONE);
                    }


                    //banner 的 点击事件需要调用 BGABanner 的 setDelegate 方法设置监听器，或者调用 setDelegate 方法传入监听器
                    if (result.getBanners() != null && result.getBanners().size() != 0) {
                        // Image URLs are collected in server order, so banner position n matches
                        // getBanners().get(n) in the click delegate. A null or empty banner list
                        // leaves the banner's previous data in place.
                        bannerUrl.clear();
                        for (int i = 0; i < result.getBanners().size(); i++) {
                            bannerUrl.add(result.getBanners().get(i).getAndriodImgUrl());
                        }
                        // Autoplay is turned on only when there are at least two images; a single
                        // banner stays still.
                        banner.setAutoPlayAble(bannerUrl.size() > 1);
                        //banner 的 点击事件需要调用 BGABanner 的 setDelegate 方法设置监听器，或者调用 setDelegate 方法传入监听器
                        banner.setData(bannerUrl, null);
                        // Each image is loaded with rounded corners through ImageLoader3.
                        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                                ImageLoader3.loadRoundImage(model, itemView);
                            }
                        });

                        // The delegate captures this response's result, so taps resolve against
                        // the same list the images came from.
                        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                            @Override
                            public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                                // Banners with a null or empty link do nothing on tap.
                                if (result.getBanners().get(position).getAndriodLink() != null && !result.getBanners().get(position).getAndriodLink().equals("")) {
                                    // Without a token the login screen opens for result with
                                    // request code 1, so returning from it reruns initData through
                                    // onActivityResult.
                                    if (result.getBanners().get(position).getMustLogin() == 1) {
                                        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                            Intent login = new Intent(getActivity(), PwdLoginActivity.class);
                                            startActivityForResult(login, 1);
                                        } else {
                                            // Banners named either of the two car-insurance names
                                            // branch on the cached "product_ccflag": 0 opens
                                            // CarInsurPopup, and any other value opens the banner
                                            // link unchanged.
                                            if (result.getBanners().get(position).getName().equals("cc") || result.getBanners().get(position).getName().equals("车车")) {
                                                if (SPUtils.getInstance().getInt("product_ccflag") == 0) {//选择其他车险公司
                                                    carInsurPopup = new CarInsurPopup(ActivityUtils.getTopActivity());
                                                    carInsurPopup.showPopupWindow();
                                                } else {
                                                    Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                                                    intent.putExtra("url", result.getBanners().get(position).getAndriodLink());
                                                    intent.putExtra("title", "车险");
                                                    startActivity(intent);
                                                    LogUtils.e("bannerHome", "车车：" + result.getBanners().get(position).getAndriodLink());
                                                }
                                            } else {
                                                // Names containing "xys" get only "#BROKERID#"
                                                // substituted, and the web page opens with no title
                                                // extra.
                                                if (result.getBanners().get(position).getName().contains("xys")) {
                                                    String xyxLink = result.getBanners().get(position).getAndriodLink().replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"));
                                                    Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                                                    intent.putExtra("url", xyxLink);
                                                    startActivity(intent);
                                                    LogUtils.e("bannerHome", "小雨伞：" + xyxLink);
                                                } else {
                                                    LogUtils.e("bannerHome", "默认链接：" + result.getBanners().get(position).getAndriodLink());
                                                    // Both placeholders are substituted and the stored
                                                    // "isShow" is appended, defaulting to "1". For
                                                    // example, "p?id=#BROKERID#" with brokerId "42" and
                                                    // isShow "0" becomes "p?id=42&isShow=0".
                                                    String defaultLink = result.getBanners().get(position).getAndriodLink()
                                                            .replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"))
                                                            .replace("#TOKEN#", SPUtils.getInstance().getString("token"));//特定参数替换
                                                    Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                                                    intent.putExtra("url", defaultLink + "&isShow=" + SPUtils.getInstance().getString("isShow", "1"));
                                                    startActivity(intent);
                                                    LogUtils.e("bannerHome", "替换链接:" + defaultLink + "&isShow=" + SPUtils.getInstance().getString("isShow", "1"));
                                                }
                                            }
                                        }
                                    } else {
                                        // Banners that do not require login open their raw link
                                        // with no placeholder substitution and no login check.
                                        Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                                        intent.putExtra("url", result.getBanners().get(position).getAndriodLink());
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }
                    // The ticker and contacts row show only for a logged-in brokerType "1". Later
                    // steps can change this again: zero orders hides the ticker, and the customer
                    // check below sets rlDlr on its own.
                    if (StringUtils.isEmpty(SPUtils.getInstance().getString("token")) || !"1".equals(SPUtils.getInstance().getString("brokerType"))) {
                        viewFlipperF.setVisibility(View.GONE);
                        rlDlr.setVisibility(View.GONE);
                    } else {
                        viewFlipperF.setVisibility(View.VISIBLE);
                        rlDlr.setVisibility(View.VISIBLE);
                    }

//***************************************首页跑马灯数据******************************************
                    viewFlipper.removeAllViews();
                    // Adds one item_flipper row per order, showing the message and, when present,
                    // a circular avatar.
                    for (int i = 0; i < result.getOrders().size(); i++) {
                        View viewFlip = View.inflate(getActivity(), R.layout.item_flipper, null);
                        TextView viewById = viewFlip.findViewById(R.id.textViewGun);
                        ImageView imageView = viewFlip.findViewById(R.id.imagePhoto);
                        viewById.setText(result.getOrders().get(i).getMessage());
                        // A null avatar URL leaves the layout's default image in the row.
                        if (result.getOrders().get(i).getBrokerImg() != null) {
                            ImageLoader3.loadCircleImage(result.getOrders().get(i).getBrokerImg(), imageView);
                        }
                        viewFlipper.addView(viewFlip);

                    }

                    // Flipping starts only with at least one order. Zero orders hides the
                    // container even for a brokerType "1" user, since it is looked up by the same
                    // id as viewFlipperF.
                    if (result.getOrders().size() > 0) {
                        viewFlipper.startFlipping();
                    } else {
                        findViewById(R.id.viewFlipperF).setVisibility(View.GONE);
                    }
                    //*******************************战绩展示****

                    if (result.getYeji() == null) {
                        // A null performance object shows only the no-orders view; three hidden
                        // blocks swap with it.
                        findViewById(R.id.hasOrdersThree).setVisibility(View.GONE);
                        findViewById(R.id.hasOrdersOne).setVisibility(View.GONE);
                        findViewById(R.id.hasOrdersTwo).setVisibility(View.GONE);
                        findViewById(R.id.noOrders).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.hasOrdersThree).setVisibility(View.VISIBLE);
                        findViewById(R.id.hasOrdersOne).setVisibility(View.VISIBLE);
                        findViewById(R.id.hasOrdersTwo).setVisibility(View.VISIBLE);
                        findViewById(R.id.noOrders).setVisibility(View.GONE);
                        // The premium total is shown as plain string concatenation, and the sale
                        // count gets a unit suffix.
                        tvBE.setText(result.getYeji().getPremTotal() + "");
                        tvBD.setText(result.getYeji().getSaleCount() + "份");
                    }
                    //*****************************首页联系人*************************************
                    llLxr.removeAllViews();
                    // Rows are cleared above first. A non-empty customer list shows rlDlr
                    // regardless of the login and brokerType check earlier, and an empty or null
                    // list hides it.
                    if (result.getCustomers() != null && result.getCustomers().size() > 0) {
                        rlDlr.setVisibility(View.VISIBLE);
                        for (int i = 0; i < result.getCustomers().size(); i++) {
                            // Inflating against llLxr without attaching gives the row llLxr's
                            // layout params; the row is attached by the addView call at the end of
                            // the loop.
                            View contactView = LayoutInflater.from(mContext).inflate(R.layout.item_team_dlr, llLxr, false);
                            ImageView iv_headimage = contactView.findViewById(R.id.iv_headimage);
                            TextView tv_name = contactView.findViewById(R.id.tv_name);
                            tv_name.setText(result.getCustomers().get(i).getWechatName());
                            if (!StringUtils.isEmpty(result.getCustomers().get(i).getImg())) {
                                Picasso.get().load(result.getCustomers().get(i).getImg()).transform(new CircleTransform()).into(iv_headimage);
                            } else {
                                iv_headimage.setImageResource(R.drawable.icon_man_new);
                            }
                            // Final copy of the loop index for the click listener; each avatar
                            // opens the customer at its own position.
                            final int index = i;
                            iv_headimage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // An isCus value of 1 opens the customer detail screen, and
                                    // any other value opens the visitor detail screen. Both pass
                                    // the id as "cid".
                                    if (result.getCustomers().get(index).getIsCus() == 1) {
                                        ActivityUtils.startActivity(new Intent(getActivity(), CustomerDetail2Activity.class).putExtra("cid", result.getCustomers().get(index).getId()));
                                    } else {
                                        ActivityUtils.startActivity(new Intent(getActivity(), VisiterDetailActivity.class).putExtra("cid", result.getCustomers().get(index).getId()));
                                    }
                                }
                            });
                            llLxr.addView(contactView);
                        }
                    } else {
                        rlDlr.setVisibility(View.GONE);
                    }
                    //*****************************今日推荐*************************************
                    List<HomeInfoEntity2.ResultBean.TuijianBean> tuijian = result.getTuijian();

                    // Only a null list hides the recommendation section; a non-null empty list
                    // keeps it visible with no pages.
                    if (tuijian == null) {
                        todayRecommend.setVisibility(View.GONE);
                        llTuijian.setVisibility(View.GONE);
                    } else {
                        todayRecommend.setVisibility(View.VISIBLE);
                        llTuijian.setVisibility(View.VISIBLE);
                    }


                    List<Fragment> fragmentList = new ArrayList<>();
                    if (tuijian != null) {
                        // Three recommendations give "/3", while a null list gives "0". todayCount
                        // changes only when a page is selected, so it keeps its previous text
                        // until the user swipes.
                        todayTotal.setText("/" + tuijian.size());
                    } else {
                        todayTotal.setText("0");
                    }
                    List<String> titleList = new ArrayList<>();
                    if (tuijian != null) {
                        // Type 1 maps to the poster page, 2 to news, 4 to the insurance page, and
                        // 3 and 5 to the live page with a "type" argument of "3" or "5".
                        for (int i = 0; i < tuijian.size(); i++) {
                            HomeInfoEntity2.ResultBean.TuijianBean bean = tuijian.get(i);
                            Fragment fragment = null;
                            Bundle bundle = new Bundle();
                            if (bean.getType() == 1) {
                                fragment = new HomeFragmentPoster();
                            } else if (bean.getType() == 4) {
                                fragment = new HomeFragmentIns();
                            } else if (bean.getType() == 2) {
                                fragment = new HomeFragmentNews();
                            } else if (bean.getType() == 3) {
                                bundle.putString("type", "3");
                                fragment = new HomeFragmentLive();
                            } else if (bean.getType() == 5) {
                                fragment = new HomeFragmentLive();
                                bundle.putString("type", "5");
                            }

                            // Each page receives its items as a JSON array string under "date",
                            // built by fastjson's toJSON and cast to JSONArray.
                            bundle.putString("date", ((JSONArray) JSON.toJSON(bean.getList())).toString());
                            fragment.setArguments(bundle);
                            fragmentList.add(fragment);
                            // Pages are untitled, so the title list only keeps the adapter's two
                            // lists the same length.
                            titleList.add("");
                        }
                    }

                    // Sets 32 pixels between pages and keeps up to two pages alive on each side of
                    // the current one.
                    todayRecommend.setPageMargin(32);
                    todayRecommend.setOffscreenPageLimit(2);
                    // A new adapter over the child fragment manager replaces the old one on every
                    // response.
                    TabFragmentPagerAdapter TabFragmentPagerAdapter_place = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
                    todayRecommend.setAdapter(TabFragmentPagerAdapter_place);
                    //这里演示监听的选择事件
                    if (pageChangeListener != null) {
                        // Removing the previous listener keeps refreshes from stacking duplicate
                        // listeners on the pager.
                        todayRecommend.removeOnPageChangeListener(pageChangeListener);
                    }
                    pageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Positions are zero-based, so the first page shows "1".
                            todayCount.setText((position + 1) + "");
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    };
                    todayRecommend.addOnPageChangeListener(pageChangeListener);

                    //*****************************当前产品*************************************
                    dangqianchudan.removeAllViews();
                    // Exactly two product cards are built whatever the plan count. A missing plan
                    // leaves the card's layout text, and tapping it does nothing once logged in.
                    for (int i = 0; i < 2; i++) {
                        View viewFlip = LayoutInflater.from(mContext).inflate(R.layout.item_list_insurance2, null);
                        HomeInfoEntity2.ResultBean.PlansBean plansBean = null;
                        // getPlans is read as a list; only indexes below its size are used, so one
                        // plan fills the first card only.
                        if (result.getPlans().size() > i) {
                            plansBean = result.getPlans().get(i);
                        }

                        HomeInfoEntity2.ResultBean.PlansBean finalPlansBean = plansBean;
                        // Without a token the tap opens login for result with code 1, so returning
                        // reloads the page.
                        viewFlip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                    Intent login = new Intent(getActivity(), PwdLoginActivity.class);
                                    startActivityForResult(login, 1);
                                } else {
                                    if (finalPlansBean != null) {
                                        Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                                        intent.putExtra("url", finalPlansBean.getUrl());
                                        intent.putExtra("title", finalPlansBean.getInsName());
                                        startActivity(intent);
                                    }
                                }
                            }
                        });

                        TextView tv_title = viewFlip.findViewById(R.id.tv_title);
                        TextView tv_subtitle = viewFlip.findViewById(R.id.tv_subtitle);
                        TextView tv_watch = viewFlip.findViewById(R.id.tv_watch);
                        LinearLayout ll_main = viewFlip.findViewById(R.id.ll_main);
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Replaces ll_main's layout params with wrap-content plus a horizontal
                        // margin of SizeUtils.dp2px(7) on each side.
                        llp.setMargins(SizeUtils.dp2px(7), 0, SizeUtils.dp2px(7), 0);
                        // The layout params replace those from the inflated layout, since the card
                        // was inflated with no parent.
                        ll_main.setLayoutParams(llp);
                        if (plansBean != null) {
                            tv_title.setText(plansBean.getInsName());
                            tv_subtitle.setText(plansBean.getProspDesc());
                        }
                        // The second card gets its own background image; the first keeps the
                        // layout's default.
                        if (i == 1) {
                            ll_main.setBackgroundResource(R.mipmap.bg_cptj_qwrs);
                        }
                        dangqianchudan.addView(viewFlip);
                    }
                } else {
                    // A non-200 code only shows the server message; a null message prints as
                    // "null". No views are rebuilt.
                    ToastUtils.showShort("" + homeInfoEntity.getMsg());
                    LogUtils.d("" + homeInfoEntity.getMsg());
                }
                // Stops the spinner for both the success and non-200 branches of onResponse.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, map);
        // Runs right after the request is queued, without waiting for the response.
        AppCommonUtils.checkLoginStatus();
    }

    /**
     * Read and cleared only in initData's success branch to limit the popup to one showing.
     */
    private boolean firstLoad = true;

    /**
     * Kept so the next response can detach it before adding its replacement.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Adapter and layout manager are set before the first initData so the response has an adapter
     * to fill. The update check, icon taps, ad popup and IM connection follow.
     */
    @Override
    protected void initView() {
        // Four columns, with nested scrolling off so the grid scrolls with the surrounding
        // NestedScrollView instead of on its own.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        iconsAdapter = new IconsAdapter();
        mRecyclerView.setAdapter(iconsAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both initData callback paths reset the spinner, so this call is always paired
                // with a stop.
                mSwipeRefreshLayout.setRefreshing(true);
                initData();
            }
        });
        initData();

        // Marks that the app has opened at least once.
        SPUtils.getInstance().put("isFirstOpen", false);
        String s = DeviceUtils.getManufacturer();
        LogUtils.d("设备厂商" + s);

        // Builds and runs the app-update check each time initView runs; exceptions are only
        // printed.
        new UpdateAppManager.Builder()
                .setActivity(getActivity())
                .setUpdateUrl("https://update.insurer.example/version.json")
                //全局异常捕获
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
                .build()
                .update();

        iconsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every icon requires the stored token to pass StringUtils.isEmpty first. Without it, the tap
                // opens the login screen and the item code is never read.
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                } else {
                    // The item is read only after the token check, so logged-out taps never touch
                    // the item's code or link.
                    final HomeInfoEntity2.ResultBean.IconsBean item = (HomeInfoEntity2.ResultBean.IconsBean) adapter.getItem(position);
                    switch (item.getCode()) {
                        case "tt":
                            ActivityUtils.startActivity(StudyActivity.class);
                            break;
                        case "hb":
                            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                ActivityUtils.startActivity(PosterListActivity.class);
                            } else {
                                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                            }
                            break;
                        case "px"://直播
                            ActivityUtils.startActivity(LiveActivity.class);
                            break;
                        case "pyq":
                            startActivity(DynamicActivity.class);
                            break;
                        case "khgl":
                            ActivityUtils.startActivity(CustomerManaNewActivity.class);
                            break;
                        case "bf":
                            ActivityUtils.startActivity(AddVisitRecord2Activity.class);
                            break;
                        case "bdtg":
                            // Restricted to brokerType "1" or "99"; other users get a toast. Both
                            // placeholders are substituted before opening.
                            if ("1".equals(SPUtils.getInstance().getString("brokerType")) || "99".equals(SPUtils.getInstance().getString("brokerType"))) {
                                String link = item.getLink().replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"))
                                        .replace("#TOKEN#", SPUtils.getInstance().getString("token"));
                                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                    startActivity(new Intent(getActivity(), NewWebViewActivity.class).putExtra("url", link).putExtra("title", item.getName()));
                                }
                            } else {
                                ToastUtils.showShort("暂无权限查看，请联系客服");
                            }
                            break;
                        case "fls":
                            ActivityUtils.startActivity(WelfareActivity.class);
                            break;
                        case "yqrs":
                            // The link is built before the check; AppCommonUtils.isEnabled decides
                            // between opening it and showing the permission dialog.
                            String mLink = item.getLink().replace("#BROKERID#", SPUtils.getInstance().getString("brokerId")).replace("#TOKEN#", SPUtils.getInstance().getString("token"));
                            if (AppCommonUtils.isEnabled()) {
                                Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                                intent.putExtra("url", mLink);
                                intent.putExtra("title", item.getName());
                                startActivity(intent);
                            } else {
                                AppCommonUtils.showPermissionDialog(getActivity());
                            }

                            break;
                        default:
                            // Substitution runs only when a placeholder is present; either way the
                            // page opens with the icon name as its title.
                            if (item.getLink().contains("#BROKERID#") || item.getLink().contains("#TOKEN#")) {
                                String replaceLink = item.getLink().replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"))
                                        .replace("#TOKEN#", SPUtils.getInstance().getString("token"));
                                startActivity(new Intent(getActivity(), NewWebViewActivity.class).putExtra("url", replaceLink).putExtra("title", item.getName()));
                            } else {
                                startActivity(new Intent(getActivity(), NewWebViewActivity.class).putExtra("url", item.getLink()).putExtra("title", item.getName()));
                            }
                            break;
                    }
                }
            }
        });
        // Shows the ad popup with the argument "1", then starts the IM connection.
        AppCommonUtils.showAdPopup(getActivity(), "1");
        initRongCloud();
    }

    /**
     * Reconnects the IM session and marks its modules loaded. The unread listener only logs the
     * count; the badge on this screen is driven by getMailNum instead.
     */
    private void initRongCloud() {
        RongConnectionManager.getInstance(getActivity()).reconnect();
        InternalModuleManager.getInstance().onLoaded();
        RongConnectionManager.getInstance(getActivity()).setUnreadCountListener(new RongIM.OnReceiveUnreadCountChangedListener() {
            @Override
            public void onMessageIncreased(int i) {
                LogUtils.v("RongYun -> OnReceiveUnreadCountChanged:" + i);
            }
        });
    }


    /**
     * Every returning result reloads the page, whatever its request or result code, including
     * cancellation. Codes 1 (login) and 22 (messages) are used here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initData();
    }

    @OnClick({R.id.bottomMessage, R.id.tv_more_cus, R.id.tv_more_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottomMessage:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("url", UrlConfig.appApiUrl + "message.html" + "?brokerId=" + SPUtils.getInstance().getString("brokerId"));
                    intent.putExtra("title", "消息提醒");
                    startActivityForResult(intent, 22);
                } else {
                    Intent login = new Intent(getActivity(), PwdLoginActivity.class);
                    startActivityForResult(login, 1);
                }
                break;
            case R.id.tv_more_cus:
                // Opens the visitor center with no login check, unlike the message entry.
                ActivityUtils.startActivity(VisiterCenterActivity.class);
                break;
            case R.id.tv_more_product:
                // Opens the product list with no login check.
                startActivity(new Intent(getActivity(), InsActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Guarded by MyApp's loading flag: while it is true, further calls do nothing, and this method
     * never clears it. Each call starts TimeService, records both start times and starts a new
     * recorder.
     */
    public void startRecording() {
        if (!MyApp.getInstance().isLoading()) {
            MyApp.getInstance().setLoading(true);

            SPUtils.getInstance().put("startTime", TimeService.gettime());
            timeChangedAction = "com.yy.time.TIME_CHANGED_ACTION";
            // The intent is kept in serviceIntent so the same service can be addressed later.
            serviceIntent = new Intent(mContext, TimeService.class);
            mContext.startService(serviceIntent);
            startTime = TimeUtils.getNowString();

            // Each recording gets a new ".aac" file in the external cache directory, named by
            // TimeUtils.getNowMills().
            recordPath = mContext.getExternalCacheDir() + "/" + TimeUtils.getNowMills() + ".aac";
            // mContext is cast to PullTransport.OnAudioChunkPulledListener, so the hosting context must
            // implement that type. Otherwise this throws ClassCastException.
            recorder = OmRecorder.wav(
                    new PullTransport.Default(new omrecorder.AudioSource.Smart(1, 3, 16, 8000), (PullTransport.OnAudioChunkPulledListener) mContext),
                    new File(recordPath));
            // Recording starts at once on the new recorder, which writes to recordPath.
            recorder.startRecording();
        }
    }

    /**
     * start keeps everything after the first 11 characters, so "yyyy-MM-dd HH:mm:ss" gives
     * "HH:mm:ss". A startTime shorter than 11 characters throws StringIndexOutOfBoundsException.
     */
    public void showRecordInfoDialog(String audioPath, String audioName, String audioTime, String startTime, String formatTime, String fileSize) {
        final DeleteDialog3 dialog3 = new DeleteDialog3(mContext);
        String start = startTime.substring(11);
        // The three lines are built with SpanUtils and then turned into plain text with toString
        // before being set as the message.
        dialog3.setMessage(new SpanUtils().appendLine("录音开始时间：" + start).appendLine("录音时长：" + formatTime).appendLine("录音文件大小：" + fileSize).create().toString());
        dialog3.setNoOnclickListener(new DeleteDialog3.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Discarding uses the "audioId" stored in SPUtils.getInstance(), not the audioPath passed to this
                // dialog.
                AudioPlayerManager.getInstance().deleteRecord(SPUtils.getInstance().getString("audioId"));
                dialog3.dismiss();
            }
        });

        dialog3.setYesOnclickListener(new DeleteDialog3.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Dismisses the dialog, then opens the interview assistant screen without passing
                // any recording data.
                dialog3.dismiss();
                ActivityUtils.startActivity(InterviewAssistantActivity.class);
            }
        });

        dialog3.setThreeOnclickListener(new DeleteDialog3.onThreeOnclickListener() {
            @Override
            public void onThreeClick() {
                // Forwards all six recording values unchanged to the customer-association screen,
                // then dismisses the dialog.
                Intent intent = new Intent(getActivity(), AssociationCustomer2Activity.class);
                intent.putExtra("audioPath", audioPath);
                intent.putExtra("audioName", audioName);
                intent.putExtra("audioTime", audioTime);
                intent.putExtra("startTime", startTime);
                intent.putExtra("formatTime", formatTime);
                intent.putExtra("fileSize", fileSize);
                startActivity(intent);
                dialog3.dismiss();
            }
        });

        dialog3.show();
    }
}
