/*
 * Shows the signed-in advisor's own profile and lets them manage it. Each resume and each
 * pull-to-refresh posts a token-only request, parses the reply into PlannerEntity, stores the
 * result and hands it to showData. showData fills the header texts, up to three tag labels, a
 * banner or single photo, the info list, the honor and certificate chips and the online switch.
 * bindView must run first, because the request callbacks and click handlers use the views it
 * binds. A single click listener dispatches by view id: the online toggle blocks itself until the
 * server answers, and the share button fetches share settings before opening the share popup.
 */
package com.zallero.insurance.activity.eva;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;
import com.zallero.insurance.R;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.PlannerEntity;
import com.zallero.insurance.entity.eva.PlannerHomeInfoBean;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.pop.SharePopWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import com.zallero.insurance.activity.find.FlowLayout;

/**
 * 功能描述: 进行配置的编辑页面 <br>
 */
public class SetPlannerActivity extends XActivity {
    private static final String STATUS_ONLINE = "1";
    private static final String STATUS_NONE = "0";
    private static final String STATUS_OFFLINE = "2";
    private TextView phCompany;
    private TextView phName;
    private TextView phPrice;
    private TextView tvShare;
    private TextView tvEdit;
    private TextView tvAdvisoryTime;
    private TextView tvAdvisoryMin;
    private TextView tvAttentionNum;
    private TextView etPlannerPrice;
    private LinearLayout llBack;
    private TextView tags_layoutone_labelone;
    private TextView tags_layoutone_labeltwo;
    private TextView tags_layoutone_labelthree;
    private RecyclerView rv_pinfs;
    private PlannerHomeInfomationAdapter plannerHomeInfomationAdapter;
    /**
     * Backing list held by the adapter. setData clears and refills this same list in place and
     * passes it back, so the adapter never gets a separate copy.
     */
    private List<PlannerHomeInfoBean> infos = new ArrayList<>();
    private SwipeRefreshLayout srl_aspr;
    private CollapsingToolbarLayout ctl_aspr;
    private ImageView iv_bigpphotoup;
    private BGABanner iv_bigpphoto;
    private LinearLayout ll_honoraryasp;
    private LinearLayout ll_certificateasp;
    private FlowLayout wll_layout;
    private FlowLayout wll_certlayout;
    private FrameLayout fl_aspr;

    /**
     * Read by onResume and RefreshListener. While it is true, only request runs and reloadData is
     * skipped.
     */
    private boolean firstResume = true;
    private View ll_booking_managerment;
    private View ll_pmyanswer;
    private View ll_mylistenerasp;
    private View ll_myassessmentasp;
    private View ll_my_single;
    private View ll_my_dynamic;
    private View sc_onoffline;
    /**
     * Last switch state applied through setSwitchOn. The toggle click asks the server for the
     * opposite of this value.
     */
    private Boolean switchOn = false;
    /**
     * Latest parsed profile, stored by request's success path. It stays null until the first
     * response that has a non-null result.
     */
    PlannerEntity.ResultBean result;
    /**
     * Created at the end of bindView. getShareData fills it with the server's share settings and
     * then opens it.
     */
    SharePopWindow sharePopWindow;

    /**
     * Posts only the token to the home path. Both callbacks stop the refresh spinner first, so a
     * pull-to-refresh indicator never stays spinning after the call ends. If the parse result or
     * its result object is null, the method returns without touching the views, and the previous
     * data stays on screen.
     */
    private void request() {
        new PlannerRequests().postTokenOnly(ApiUrls.RoUrls.anchorHomePath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Stops the spinner on failure too, so a failed refresh still ends the
                // pull-to-refresh gesture.
                srl_aspr.setRefreshing(false);
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                srl_aspr.setRefreshing(false);
                LogUtils.i(response);
                PlannerEntity plannerResn = JSON.parseObject(response, PlannerEntity.class);
                if (plannerResn == null || plannerResn.getResult() == null) {
                    return;
                }
                PlannerEntity.ResultBean result = plannerResn.getResult();
                // Uses the qualified name because the local variable shadows the field. The edit
                // click serializes this stored value.
                SetPlannerActivity.this.result = result;
                showData(plannerResn.getResult());
            }
        });
    }

    /**
     * Runs on every tap of the share button. It fetches the share title, text, picture and page
     * URL each time instead of caching them.
     */
    private void getShareData() {
        PlannerRequests requests = new PlannerRequests();
        requests.postTokenOnly(ApiUrls.AnchorUrls.anchorShareConfigPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = JSON.parseObject(response);
                // Both 200 and 10000 count as success. Code 50001 forces a logout with an empty
                // message, 50005 forces a logout with the server's msg, and any other code only
                // shows msg in a toast.
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                    // The result field is read as a string and parsed a second time into an
                    // object, so that the four share fields can be read from it.
                    JSONObject object = JSON.parseObject(jsonObject.getString("result"));
                    String shareTitle = object.getString("shareTitle");
                    String shareText = object.getString("shareText");
                    String sharePicUrl = object.getString("sharePicUrl");
                    //分享页面的url
                    String shareUrl = object.getString("shareUrl");
                    // Fills the popup with the four values, then opens it with createPopupWindow.
                    sharePopWindow.setUrl(shareUrl, shareTitle, shareText, sharePicUrl);
                    sharePopWindow.createPopupWindow();
                } else if (jsonObject.getIntValue("code") == 50001) {
                    AppCommonUtils.forceLogout("");
                } else if (jsonObject.getIntValue("code") == 50005) {
                    AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                } else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Chooses between the banner and the single image view. A null or empty list returns at once
     * and leaves whatever is already shown. Image URLs feed the banner images, and image ids are
     * passed as the banner titles.
     */
    private void setPhotoMain(List<PlannerEntity.ResultBean.ImageListBean> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        // Any exception while building the lists or loading images is caught and printed, so one
        // bad entry does not end the screen.
        try {
            List<String> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                PlannerEntity.ResultBean.ImageListBean imageListBean = imageList.get(i);
                images.add(imageListBean.getImageUrl());
                titles.add(imageListBean.getImageId());
            }
            // Example: three images show the banner and hide the static image, while one image
            // hides the banner and loads that URL into the static image. The visibility checks
            // only change a view when it is not already in the wanted state.
            if (images.size() > 1) {
                if (iv_bigpphotoup.getVisibility() != View.GONE) {
                    iv_bigpphotoup.setVisibility(View.GONE);
                }
                if (iv_bigpphoto.getVisibility() != View.VISIBLE) {
                    iv_bigpphoto.setVisibility(View.VISIBLE);
                }
                // The filler and click delegate are set before setData, so the banner fills its
                // items through BannerImageFiller.
                iv_bigpphoto.setAdapter(new BannerImageFiller());
                iv_bigpphoto.setDelegate(new BannerItemClickListener());
                iv_bigpphoto.setData(images, titles);
            } else {
                if (iv_bigpphotoup.getVisibility() != View.VISIBLE) {
                    iv_bigpphotoup.setVisibility(View.VISIBLE);
                }
                if (iv_bigpphoto.getVisibility() != View.GONE) {
                    iv_bigpphoto.setVisibility(View.GONE);
                }
                if (images.size() == 1) {
                    Picasso.get().load(images.get(0)).into(iv_bigpphotoup);
                } else {
                    iv_bigpphotoup.setImageResource(R.mipmap.default_find);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the certificate chips on each call. Custom names come first, then system
     * certificate names, with one inflated chip per name. The section stays visible when either
     * list has at least one entry. Example: no custom names and two system names gives two chips
     * and a visible section.
     */
    private void getCertificate(PlannerEntity.ResultBean plannerResn) {
        wll_certlayout = (FlowLayout) findViewById(R.id.wll_certificateaspr);
        // Clearing first keeps a refresh from adding a second copy of every chip.
        wll_certlayout.removeAllViews();
        List<String> customList = plannerResn.getCustomCertName();
        if (customList != null)
            for (int i = 0; i < customList.size(); i++) {
                // The inflated root is cast straight to TextView, so the chip layout's root
                // element must be a TextView. It is inflated with no parent and then added to the
                // flow layout.
                View view = LayoutInflater.from(this).inflate(R.layout.plannerhomeatcivity_tabnew, null);
                TextView helloTv = (TextView) view;
                helloTv.setText(customList.get(i));
                wll_certlayout.addView(view);
            }
        List<PlannerEntity.ResultBean.SysCertNameBean> certnames = plannerResn.getSysCertName();
        if (certnames != null) {
            for (int i = 0; i < certnames.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.plannerhomeatcivity_tabnew, null);
                TextView helloTv = (TextView) view;
                helloTv.setText(certnames.get(i).getName());
                wll_certlayout.addView(view);
            }
        }
        // A null list and an empty list are treated the same here. The section is hidden only when
        // both lists are null or empty.
        if ((customList != null && customList.size() > 0) || (certnames != null && certnames.size() > 0)) {
            ll_certificateasp.setVisibility(View.VISIBLE);
        } else {
            ll_certificateasp.setVisibility(View.GONE);
        }
    }

    /**
     * Works the same way as getCertificate, but for honors. It uses the plannerhomeatcivity_tab
     * chip layout and the honor flow layout, and shows or hides the honor section.
     */
    private void getHonoraryText(PlannerEntity.ResultBean plannerResn) {
        wll_layout = (FlowLayout) findViewById(R.id.fluid_layoutaspr);
        wll_layout.removeAllViews();
        List<String> customList = plannerResn.getCustomHonorName();
        if (customList != null)
            for (int i = 0; i < customList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.plannerhomeatcivity_tab, null);
                TextView helloTv = (TextView) view;
                helloTv.setText(customList.get(i));
                wll_layout.addView(view);
            }
        List<PlannerEntity.ResultBean.SysHonorNameBean> honornames = plannerResn.getSysHonorName();
        if (honornames != null) {
            for (int i = 0; i < honornames.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.plannerhomeatcivity_tab, null);
                TextView helloTv = (TextView) view;
                helloTv.setText(honornames.get(i).getName());
                wll_layout.addView(view);
            }
        }
        if ((customList != null && customList.size() > 0) || (honornames != null && honornames.size() > 0)) {
            ll_honoraryasp.setVisibility(View.VISIBLE);
        } else {
            ll_honoraryasp.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the vertical info list. The adapter wraps the infos field, and bindToRecyclerView
     * attaches it, so later changes made by setData reach this list.
     */
    private void initPlannerMainRecycler() {
        rv_pinfs = (RecyclerView) findViewById(R.id.rv_pinfoasp);
        LinearLayoutManager plannerHomeLinearLayoutManager =
                new LinearLayoutManager(this);
        rv_pinfs.setLayoutManager(plannerHomeLinearLayoutManager);
        plannerHomeInfomationAdapter = new PlannerHomeInfomationAdapter(infos);
        plannerHomeInfomationAdapter.bindToRecyclerView(rv_pinfs);
        plannerHomeInfomationAdapter.setOnItemClickListener(new InfoItemClickListener());
    }

    /**
     * Makes the toolbar the action bar and reacts to the collapsing header. AppBarLayout reports
     * an offset of 0 when fully expanded and negative values while it collapses. srl_aspr is bound
     * later in bindView and must be set before the first offset callback.
     */
    private void initToolBar() {
        AppBarLayout abl_aspr = (AppBarLayout) findViewById(R.id.abl_aspr);
        Toolbar tb_aspr_title = (Toolbar) findViewById(R.id.tb_aspr);
        setSupportActionBar(tb_aspr_title);
        fl_aspr = (FrameLayout) findViewById(R.id.fl_aspr);
        ctl_aspr = (CollapsingToolbarLayout) findViewById(R.id.ctl_aspr);
        ctl_aspr.setCollapsedTitleGravity(Gravity.CENTER);//设置收缩后Toolbar上字体的位置
        ctl_aspr.setExpandedTitleGravity(Gravity.CENTER);
        abl_aspr.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the header is fully expanded, so a
                // downward drag while collapsed scrolls the header instead of starting a refresh.
                if (verticalOffset >= 0) {
                    srl_aspr.setEnabled(true);
                } else {
                    srl_aspr.setEnabled(false);
                }
                // The title appears once the header has moved more than a third of fl_aspr's
                // height, using integer division. Example: a height of 600 gives a threshold of
                // -200, so an offset of -250 shows the title and -100 clears it.
                if (verticalOffset <= -(fl_aspr.getHeight() / 3)) {
                    ctl_aspr.setTitle("保险顾问管理");
                    ctl_aspr.setExpandedTitleMarginTop(25);
                } else {
                    ctl_aspr.setTitle("");
                }
            }
        });
    }

    @Override
    public void bindView() {
        initToolBar();
        ll_booking_managerment = findViewById(R.id.ll_booking_managerment);
        ll_pmyanswer = findViewById(R.id.ll_pmyanswer);
        sc_onoffline = findViewById(R.id.sc_onoffline);
        ll_mylistenerasp = findViewById(R.id.ll_mylistenerasp);
        ll_myassessmentasp = findViewById(R.id.ll_myassessmentasp);
        ll_my_single = findViewById(R.id.ll_my_single);
        ll_my_dynamic = findViewById(R.id.ll_my_dynamic);
        phCompany = (TextView) findViewById(R.id.phcompanyasp);
        phName = (TextView) findViewById(R.id.tv_phnameasp);
        phPrice = (TextView) findViewById(R.id.tv_phpriceasp);
        tvShare = findViewById(R.id.tv_sharebase);
        tvShare.setVisibility(View.VISIBLE);
        tvEdit = findViewById(R.id.tv_editbase);
        tvEdit.setVisibility(View.VISIBLE);
        llBack = (LinearLayout) findViewById(R.id.ll_baceback);
        tvAdvisoryTime = (TextView) findViewById(R.id.tv_advisorytimeasp);
        tvAdvisoryMin = (TextView) findViewById(R.id.tv_eva_advisoryminasp);
        tvAttentionNum = (TextView) findViewById(R.id.tv_attention_numasp);
        etPlannerPrice = findViewById(R.id.et_planner_price);
        etPriceDialog = findViewById(R.id.et_price_view);
        // initSections is called before the list and the remaining views are bound.
        initSections();
        initPlannerMainRecycler();
        tags_layoutone_labelone = (TextView) findViewById(R.id.overlaycard_adapter_labeloneasp);
        tags_layoutone_labeltwo = (TextView) findViewById(R.id.overlaycard_adapter_labeltwoasp);
        tags_layoutone_labelthree = (TextView) findViewById(R.id.overlaycard_adapter_labelthreeasp);
        srl_aspr = (SwipeRefreshLayout) findViewById(R.id.srl_aspr);
        iv_bigpphotoup = (ImageView) findViewById(R.id.iv_bigpphotoup);
        iv_bigpphoto = (BGABanner) findViewById(R.id.iv_bigpphoto);
        ll_honoraryasp = (LinearLayout) findViewById(R.id.ll_honoraryasp);
        ll_certificateasp = (LinearLayout) findViewById(R.id.ll_certificateasp);

        setListener();
        sharePopWindow = new SharePopWindow(SetPlannerActivity.this, R.id.commitOrShareImg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, so it receives the outcome of the app it
        // launched for a share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reloadData runs only after the first resume. request runs on every resume, so coming
        // back from the edit screen fetches fresh data.
        if (!firstResume) {
            reloadData();
        }
        request();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Starts this screen from any Context with an explicit intent.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SetPlannerActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_planner;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * One shared listener instance handles every clickable view and tells them apart by id in
     * ViewClickListener. Every view it touches must already be bound, or the calls fail on null.
     */
    public void setListener() {
        SetPlannerActivity.ViewClickListener viewclicklistener = new SetPlannerActivity.ViewClickListener();
        ll_booking_managerment.setOnClickListener(viewclicklistener);
        ll_pmyanswer.setOnClickListener(viewclicklistener);
        ll_mylistenerasp.setOnClickListener(viewclicklistener);
        ll_my_dynamic.setOnClickListener(viewclicklistener);
        ll_my_single.setOnClickListener(viewclicklistener);
        ll_myassessmentasp.setOnClickListener(viewclicklistener);
        tvEdit.setOnClickListener(viewclicklistener);
        tvShare.setOnClickListener(viewclicklistener);
        llBack.setOnClickListener(viewclicklistener);
        etPriceDialog.setOnClickListener(viewclicklistener);
        sc_onoffline.setOnClickListener(viewclicklistener);
        srl_aspr.setOnRefreshListener(new SetPlannerActivity.RefreshListener());
    }

    private void reloadData() {
    }

    private void initSections() {
    }

    private void setTitleText(String title) {

    }

    /**
     * 功能描述: 显示从服务器请求来的数据 <br>
     *
     * @param resn 数据源
     */
    private void showData(PlannerEntity.ResultBean resn) {
        //保存服务器返回的 是否开启改价功能
        priceStatus = !resn.isPriceStatus();
        //刷新设置轮播图
        setPhotoMain(resn.getImageList());
        // tabList must be non-null, because its size is read directly. The loop fills at most
        // three labels. Example: five tags show the first three and ignore the rest, and one tag
        // makes only the first label visible while the other two keep their current state.
        List<PlannerEntity.ResultBean.TabListBean> tabListBeans = resn.getTabList();
        // Company and position are joined with " | ". String concatenation turns a null field into
        // the text "null".
        phCompany.setText(resn.getCompany() + " | " + resn.getPosition());
        phName.setText("" + resn.getAnchorName());
        String mark = resn.getMark();
        // A null or empty mark is shown as "--".
        if (TextUtils.isEmpty(mark)) {
            mark = "--";
        }
        phPrice.setText(mark);
        // Concatenating with an empty string turns the price value into text.
        etPlannerPrice.setText("" + resn.getPrice());
        for (int i = 0; i < tabListBeans.size(); i++) {
            switch (i) {
                case 0:
                    tags_layoutone_labelone.setVisibility(View.VISIBLE);
                    tags_layoutone_labelone.setText(tabListBeans.get(i).getTagName());
                    break;
                case 1:
                    tags_layoutone_labeltwo.setVisibility(View.VISIBLE);
                    tags_layoutone_labeltwo.setText(tabListBeans.get(i).getTagName());
                    break;
                case 2:
                    tags_layoutone_labelthree.setVisibility(View.VISIBLE);
                    tags_layoutone_labelthree.setText(tabListBeans.get(i).getTagName());
                    break;
            }
        }
        tvAdvisoryTime.setText("" + resn.getNomber());
        tvAdvisoryMin.setText("" + resn.getAdvisorTime());
        tvAttentionNum.setText("" + resn.getFansCount());
        setData(resn);
        getHonoraryText(resn);
        getCertificate(resn);
        // An online status of "1" turns the switch off, and any other value, null included, turns
        // it on. This matches requestOnline, which sends "1" when switching off and "2" when
        // switching on.
        if ("1".equals(resn.getOnlineStatus())) {
            setSwitchOn(false);
        } else {
            setSwitchOn(true);
        }
    }

    /**
     * 功能描述: 设置信息列表 <br>
     *
     * @param resn 数据源
     */
    private void setData(PlannerEntity.ResultBean resn) {
        // Rebuilds the rows in a fixed order: school, major, work place, years of work, then the
        // personal profile. A row is added only when its field is non-empty. Clearing first keeps
        // a refresh from duplicating rows.
        infos.clear();
        if (!TextUtils.isEmpty(resn.getSchool())) {
            PlannerHomeInfoBean plannerSchoolInfo = new PlannerHomeInfoBean(SetPlannerActivity.this.getString(R.string.graduate_institutions), "" + resn.getSchool(), true);
            infos.add(plannerSchoolInfo);
        }
        if (!TextUtils.isEmpty(resn.getMajor())) {
            PlannerHomeInfoBean plannerSchoolInfo =
                    new PlannerHomeInfoBean(SetPlannerActivity.this.getString(R.string.major), "" + resn.getMajor(), true);
            infos.add(plannerSchoolInfo);
        }
        if (!TextUtils.isEmpty(resn.getProvince())) {
            // Only the province is checked for emptiness. The city is appended to it as returned.
            PlannerHomeInfoBean plannerSchoolInfo = new PlannerHomeInfoBean(SetPlannerActivity.this.getString(R.string.work_add), resn.getProvince() + resn.getCity(), true);
            infos.add(plannerSchoolInfo);
        }
        if (!TextUtils.isEmpty(resn.getWorkyear())) {
            // The years text gets the year string resource appended to it.
            PlannerHomeInfoBean plannerSchoolInfo = new PlannerHomeInfoBean(SetPlannerActivity.this.getString(R.string.work_year), resn.getWorkyear() + getString(R.string.year), true);
            infos.add(plannerSchoolInfo);
        }
        if (!TextUtils.isEmpty(resn.getDescript())) {
            PlannerHomeInfoBean plannerSchoolInfo = new PlannerHomeInfoBean("个人简介", "" + resn.getDescript(), true);
            infos.add(plannerSchoolInfo);
        }
        // Only the last row gets havenext false, so the adapter hides its bottom divider, and
        // earlier rows keep the true passed to the constructor. Example: three rows leave index 2
        // without a divider. An empty list skips the loop.
        for (int i = 0; i < infos.size(); i++) {
            if (i == infos.size() - 1) {
                infos.get(i).setHavenext(false);
            }
        }
        // Hands the same refilled list back to the adapter so it redraws.
        plannerHomeInfomationAdapter.setNewData(infos);
    }

    private class ViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dispatches by view id. Ids with no case fall to default and do nothing.
            switch (v.getId()) {
                case R.id.ll_baceback:
                    SetPlannerActivity.this.finish();
                    break;
                case R.id.tv_editbase:
                    String s = JSON.toJSONString(result);
                    // Opens the edit screen. When the user returns, onResume fetches the profile
                    // again.
                    PlannerEditActivity.startActivity(SetPlannerActivity.this);
                    break;
                case R.id.sc_onoffline:
                    // The switch stays unclickable until the request's success or error callback
                    // re-enables it, so rapid taps cannot send overlapping requests.
                    sc_onoffline.setClickable(false);
                    // Asks for the opposite of the last applied state.
                    requestOnline(!switchOn);
                    break;
                case R.id.tv_sharebase:
                    getShareData();
                    break;
                case R.id.ll_my_dynamic:
                    ActivityUtils.startActivity(MyDynamicActivity.class);
                    break;
                case R.id.et_price_view:
                    // The price dialog opens only when priceStatus is true. showData sets
                    // priceStatus to the opposite of the server's isPriceStatus value.
                    if (priceStatus) {
                        showPriceDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the dialog only if it exists and is not already showing. Otherwise the call does
     * nothing.
     */
    private void showPriceDialog() {
        if (priceDialog != null && !priceDialog.isShowing()) {
            priceDialog.show();
        }
    }

    /**
     * 向服务器提交在线状态的切换
     *
     * @param onLine 切换后的开关状态
     */
    private void requestOnline(boolean onLine) {
        // A requested on state sends "2" and an off state sends "1". This is the same mapping
        // showData uses when it reads onlineStatus back.
        String status;
        if (onLine) {
            status = "2";
        } else {
            status = "1";
        }
        PlannerRequests plannerRequests = new PlannerRequests();
        Map<String, String> json = new HashMap<>();
        json.put("status", status);
        // Sends a body with a single status entry.
        plannerRequests.postWithBodyAndLog(ApiUrls.AnchorUrls.anchorOnlinePath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure only the click lock is released. switchOn and the icon keep their
                // last applied state.
                sc_onoffline.setClickable(true);

            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // Once a response arrives, applies the requested state and then releases the click
                // lock.
                setSwitchOn(onLine);
                sc_onoffline.setClickable(true);
            }
        }, json);
    }

    /**
     * Writes switchOn and swaps the switch background to match it, so the icon and the stored
     * state stay in step.
     */
    private void setSwitchOn(Boolean onLine) {
        switchOn = onLine;
        if (onLine) {
            sc_onoffline.setBackgroundResource(R.mipmap.icon_on);
        } else {
            sc_onoffline.setBackgroundResource(R.mipmap.icon_off);
        }
    }

    /**
     * Does the same work as onResume when the user pulls to refresh. request always runs, and it
     * stops the spinner in both callbacks.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            if (!firstResume) {
                reloadData();
            }
            request();
        }
    }

    /**
     * 功能描述: 个人信息列表项点击回调 <br>
     */
    private class InfoItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        /**
         * Rows are matched by their left label text against the same strings setData uses. A label
         * changed in one place must be changed in the other.
         */
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (infos.get(position).getLefttext().equals(SetPlannerActivity.this.getString(R.string.graduate_institutions))) {

            } else if (infos.get(position).getLefttext().equals(SetPlannerActivity.this.getString(R.string.major))) {

            } else if (infos.get(position).getLefttext().equals(SetPlannerActivity.this.getString(R.string.work_add))) {

            } else if (infos.get(position).getLefttext().equals(SetPlannerActivity.this.getString(R.string.work_year))) {

            } else if (infos.get(position).getLefttext().equals("个人简介")) {

            }

        }
    }

    /**
     * Each banner model is an image URL string, loaded with Picasso into the item view, which must
     * be an ImageView.
     */
    private class BannerImageFiller implements BGABanner.Adapter {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            Picasso.get().load((String) model).into((ImageView) itemView);
        }
    }

    private class BannerItemClickListener implements BGABanner.Delegate {
        @Override
        public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        }
    }

    /**
     * 功能描述: 个人信息的Adapter <br>
     */
    public class PlannerHomeInfomationAdapter extends BaseQuickAdapter<PlannerHomeInfoBean, BaseViewHolder> {
        /**
         * Uses the info row layout and takes the given list as its backing data.
         */
        public PlannerHomeInfomationAdapter(@Nullable List<PlannerHomeInfoBean> data) {
            super(R.layout.adapter_plannerhome_infomation, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlannerHomeInfoBean item) {
            // Sets the left label and right value, and shows the divider only when havenext is
            // true.
            helper.setText(R.id.tv_leftapin, item.getLefttext())
                    .setText(R.id.tv_rightapin, item.getRighttext())
                    .setVisible(R.id.ll_blineapin, item.getHavenext());
        }
    }

    /**
     * showPriceDialog shows this dialog only when it is non-null.
     */
    private Dialog priceDialog;
    /**
     * 是否开启改价功能
     */
    private boolean priceStatus = false;
    private EditText etOnPrice;
    /**
     * 点击后弹出改价框
     */
    private View etPriceDialog;
}
