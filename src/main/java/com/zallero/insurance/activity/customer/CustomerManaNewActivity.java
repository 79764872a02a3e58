/*
 * Shows a customer-management dashboard with visitor, renewal, birthday, closed-deal and
 * trusteeship counters, plus plan, article, poster and risk-card counts. It also shows a banner
 * image and a row of recent-visitor avatars, and each tap opens a related screen. requestData asks
 * the CustomerPresenter to load customerIndexUrl with tag 0. The reply comes back through
 * responseData(String, int), which parses it, fills the views, rebuilds the avatar row, stops the
 * refresh spinner and calls the ad popup. A pull-to-refresh runs the same cycle again. androidLink
 * is set by each response and read by the banner's click branch, which does nothing while it is
 * null.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.MyArticleActivity;
import com.zallero.insurance.activity.PlanStatisticsActivity;
import com.zallero.insurance.activity.poster.MyPosterListActivity;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.CustoManNewEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * The annotation names the presenter type, and getPresenter() in requestData returns that
 * CustomerPresenter.
 */
@RequiresPresenter(presenter = CustomerPresenter.class)
public class CustomerManaNewActivity extends BaseActivity<CustomerPresenter> implements DataView {

    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSmipeRefreshLayout;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_zjfk)
    TextView tvZjfk;
    @BindView(R.id.tv_ljfk)
    TextView tvLjfk;
    @BindView(R.id.tv_dxq)
    TextView tvDxq;
    @BindView(R.id.tv_jqsr)
    TextView tvJqsr;
    @BindView(R.id.tv_ycj)
    TextView tvYcj;
    @BindView(R.id.tv_tgkh)
    TextView tvTgkh;
    @BindView(R.id.tv_my_plan_num)
    TextView tvMyPlanNum;
    @BindView(R.id.rl_my_plan_num)
    RelativeLayout rlMyPlanNum;
    @BindView(R.id.tv_my_art_num)
    TextView tvMyArtNum;
    @BindView(R.id.rl_my_art_num)
    RelativeLayout rlMyArtNum;
    @BindView(R.id.tv_my_poster_num)
    TextView tvMyPosterNum;
    @BindView(R.id.rl_my_poster_num)
    RelativeLayout rlMyPosterNum;
    @BindView(R.id.tv_my_risk)
    TextView tvMyRisk;
    @BindView(R.id.rl_my_risk)
    RelativeLayout rlMyRisk;
    @BindView(R.id.ll_visiter)
    LinearLayout llVisiter;
    @BindView(R.id.iv_add_cus)
    ImageView ivAddCus;
    @BindView(R.id.iv_add_visit)
    ImageView ivAddVisit;
    @BindView(R.id.iv_add_tg)
    ImageView ivAddTg;
    @BindView(R.id.iv_guanggao)
    ImageView ivGuanggao;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.iv_zyzb)
    ImageView iv_zyzb;
    /**
     * The banner's target URL, replaced on every response; it stays null until a response supplies
     * one.
     */
    private String androidLink;

    @Override
    public void init(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);
        // A pull calls requestData again; the spinner stops only when responseData reaches
        // finishRefresh.
        mSmipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the activity's window, so it needs the content view already
        // set; this one call fills every @BindView field and attaches the @OnClick handler.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_add_cus, R.id.iv_add_visit, R.id.iv_add_tg, R.id.iv_guanggao, R.id.iv_left, R.id.tv_more, R.id.tv_zjfk, R.id.tv_ljfk, R.id.tv_dxq, R.id.tv_jqsr, R.id.tv_ycj, R.id.tv_tgkh, R.id.rl_my_plan_num, R.id.rl_my_art_num, R.id.rl_my_poster_num, R.id.rl_my_risk, R.id.iv_zyzb, R.id.tv_my_plan_num, R.id.tv_my_art_num, R.id.tv_my_poster_num, R.id.tv_my_risk})
    public void onViewClicked(View view) {
        // One handler serves all listed ids and picks its action from the tapped view's id; ids
        // with no case fall to default and do nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_add_cus:
                //手动新建
                ActivityUtils.startActivity(CreateCustomerActivity.class);
                break;
            case R.id.iv_add_visit:
                //手动录入访客信息
                ActivityUtils.startActivity(AddVisitRecord2Activity.class);
                break;
            case R.id.iv_add_tg:
                // Opens CustomerCenterActivity with "index" 0; the counter taps below pass 1 to 4,
                // one per counter, so the receiver learns which entry was tapped.
                ActivityUtils.startActivity(new Intent(this, CustomerCenterActivity.class).putExtra("index", 0));
                break;
            // These three ids fall through to one case, so the "more" link and both visitor
            // counters open the same screen.
            case R.id.tv_more:
            case R.id.tv_zjfk:
            case R.id.tv_ljfk:
                //访客中心
                ActivityUtils.startActivity(VisiterCenterActivity.class);
                break;
            case R.id.tv_dxq:
                //待续期
                ActivityUtils.startActivity(new Intent(this, CustomerCenterActivity.class).putExtra("index", 1));
                break;
            case R.id.tv_jqsr:
                //近期生日
                ActivityUtils.startActivity(new Intent(this, CustomerCenterActivity.class).putExtra("index", 2));
                break;
            case R.id.tv_ycj:
                //已成交
                ActivityUtils.startActivity(new Intent(this, CustomerCenterActivity.class).putExtra("index", 3));
                break;
            case R.id.tv_tgkh:
                //托管客户
                ActivityUtils.startActivity(new Intent(this, CustomerCenterActivity.class).putExtra("index", 4));
                break;
            case R.id.rl_my_plan_num:
                //策划书统计
                startActivity(new Intent(this, PlanStatisticsActivity.class).putExtra("type", "0"));
                break;
            case R.id.rl_my_art_num:
                //我的文章
                ActivityUtils.startActivity(MyArticleActivity.class);
                break;
            case R.id.rl_my_poster_num:
                //我的海报
                ActivityUtils.startActivity(MyPosterListActivity.class);
                break;
            case R.id.rl_my_risk:
                //我的风险卡
                ActivityUtils.startActivity(RishNewBrokerActivity.class);
                break;
            case R.id.iv_zyzb:
                //职业周报
                ActivityUtils.startActivity(new Intent(this, H5Activity.class).putExtra("url", UrlConfig.appApiUrl + "weekly.html?brokerId=" +
                        SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token")));
                break;
            case R.id.iv_guanggao:
                // Until a response has set androidLink, a banner tap does nothing.
                if (androidLink == null)
                    break;
                ActivityUtils.startActivity(new Intent(this, H5Activity.class).putExtra("url", androidLink));
                break;
            default:
                break;
        }
    }

    @Override
    protected void requestData() {
        // Sends an empty parameter map; tag 0 comes back to responseData, which does not check it.
        HashMap<String, String> mParams = new HashMap<>();
        getPresenter().loadData(ApiConstants.CustomerUrls.customerIndexUrl, mParams, 0);
    }

    @Override
    public void responseData(String result, int tag) {
        // The payload is parsed as one ResultBean.
        CustoManNewEntity.ResultBean entity = JSON.parseObject(result, CustoManNewEntity.ResultBean.class);
        // Each counter is built as two spans: the number as a bold 17sp first line, then the label
        // at 11sp. For example, a latelyVisitor of 12 shows a large "12" above the small label;
        // the + "" turns the getter's value into text.
        SpanUtils.with(tvZjfk).appendLine(entity.getLatelyVisitor() + "").setFontSize(17, true)
                .setBold().append("最近访客").setFontSize(11, true).create();
        SpanUtils.with(tvLjfk).appendLine(entity.getTotalVisitor() + "").setFontSize(17, true)
                .setBold().append("累计访客").setFontSize(11, true).create();
        SpanUtils.with(tvDxq).appendLine(entity.getStayContinue() + "").setFontSize(17, true)
                .setBold().append("待续期").setFontSize(11, true).create();
        SpanUtils.with(tvJqsr).appendLine(entity.getBirthday() + "").setFontSize(17, true)
                .setBold().append("近期生日").setFontSize(11, true).create();
        SpanUtils.with(tvYcj).appendLine(entity.getFinish() + "").setFontSize(17, true)
                .setBold().append("已成交").setFontSize(11, true).create();
        SpanUtils.with(tvTgkh).appendLine(entity.getTrusteeship() + "").setFontSize(17, true)
                .setBold().append("托管客户").setFontSize(11, true).create();
        // The four card counts are shown as plain text with no styling.
        tvMyPlanNum.setText(entity.getPlan() + "");
        tvMyArtNum.setText(entity.getHeadlines() + "");
        tvMyPosterNum.setText(entity.getPoster() + "");
        tvMyRisk.setText(entity.getRisk() + "");

        // Overwritten on every response, so a reply without a link clears the previous one.
        androidLink = entity.getAndriodLink();
        // The ad image is loaded only when StringUtils.isEmpty returns false for its URL; otherwise the view
        // keeps its current drawable.
        if (!StringUtils.isEmpty(entity.getAndriodImgUrl()))
            Glide.with(mContext).load(entity.getAndriodImgUrl()).into(ivGuanggao);
        // The row is emptied before it is rebuilt, so repeated refreshes do not pile up avatars.
        llVisiter.removeAllViews();
        if (entity.getLatelyVisitorList() != null && entity.getLatelyVisitorList().size() > 0) {
            for (int i = 0; i < entity.getLatelyVisitorList().size(); i++) {
                ImageView live = new ImageView(this);
                // Each avatar is a 43dp square with 5dp left and right margins; on a 2.0-density
                // screen that is 86px with 10px on each side, so each avatar takes 106px of row
                // width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(43.0F),
                        ConvertUtils.dp2px(43.0F));
                layoutParams.setMargins(ConvertUtils.dp2px(5.0F), 0, ConvertUtils.dp2px(5.0F), 0);
                live.setLayoutParams(layoutParams);
                // The default icon is set first and stays whenever the visitor's image URL is
                // empty.
                live.setImageResource(R.drawable.icon_man_new);
                if (!StringUtils.isEmpty(entity.getLatelyVisitorList().get(i).getImg()))
                    ImageLoader.getInstance().load(entity.getLatelyVisitorList().get(i).getImg()).radius(100.0F).into(live);
                // Copies the loop index into a local that does not change, which the anonymous
                // listener needs in order to capture it; i itself changes on each pass.
                int position = i;
                live.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On a tap, an isCus value of 1 opens the customer detail screen and any
                        // other value opens the visitor detail screen; both receive the visitor's
                        // id as "cid".
                        if (entity.getLatelyVisitorList().get(position).getIsCus() == 1) {
                            ActivityUtils.startActivity(new Intent(CustomerManaNewActivity.this, CustomerDetail2Activity.class).putExtra("cid", entity.getLatelyVisitorList().get(position).getId()));
                        } else {
                            ActivityUtils.startActivity(new Intent(CustomerManaNewActivity.this, VisiterDetailActivity.class).putExtra("cid", entity.getLatelyVisitorList().get(position).getId()));
                        }
                    }
                });
                llVisiter.addView(live);
            }
        }
        // Stops the pull-to-refresh indicator only after all views have been updated.
        mSmipeRefreshLayout.finishRefresh();
        // Runs on every successful response, including each pull-to-refresh.
        AppCommonUtils.showAdPopup(this, "2");
    }

    /**
     * 获取布局
     *
     * @return layout布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_mana_new2;
    }

    @Override
    public void responseData(List<?> result, int tag) {

    }
}
