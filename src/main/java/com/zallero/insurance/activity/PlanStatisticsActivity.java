/*
 * Shows a paged list of the broker's plan records, fetched ten at a time through MailApi, under a
 * header that counts the plans generated and the plans viewed. bindView sets up the adapter's
 * load-more, item-click and pull-to-refresh listeners and then requests page 1. Every request goes
 * through initData, whose callback fills or appends rows, or falls back to onPageFailed. pageNo is
 * shared by the load-more listener, initData and onPageFailed: it is raised before a page is
 * requested and lowered again if that request fails.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.EVAWebActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.adapter.PlanStatisticsAdapter;
import com.zallero.insurance.api.MailApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.PlanStatisticsEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 计划书统计
 */
public class PlanStatisticsActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Read from the "type" extra. "0" picks the statistics title and any other value, null
     * included, picks the reading title; the value is also sent unchanged as the "type" request
     * parameter.
     */
    private String planType;
    /**
     * Number of the last page asked for. It starts at 1 because bindView's first request is page
     * 1.
     */
    int pageNo = 1;
    MailApi planModel;
    PlanStatisticsAdapter planAdapter;
    /**
     * Holds only the rows of the latest response, not the whole list; the adapter keeps the
     * accumulated rows.
     */
    List<PlanStatisticsEntity.ResultBeanX.PlanListBean.ResultBean> planList;

    @Override
    public void bindView() {
        planType = getIntent().getStringExtra("type");
        if ("0".equals(planType)) {
            tvTitle.setText("计划书统计");
        } else {
            tvTitle.setText("计划书阅读");
        }
        planModel = new MailApi();
        planAdapter = new PlanStatisticsAdapter(R.layout.item_plan_statistcs);
        // Load-more raises the page before asking for it, so the first load-more sends current=2.
        // onPageFailed takes the page back down.
        planAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                initData(false);
            }
        }, recycler);
        planAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail page URL is built from the stored brokerId and this row's id, so it
                // depends on the row the adapter returns for this position.
                PlanStatisticsEntity.ResultBeanX.PlanListBean.ResultBean mData = (PlanStatisticsEntity.ResultBeanX.PlanListBean.ResultBean) adapter.getItem(position);
                Intent intent;
                String mMine = SPUtils.getInstance().getString("isEvaExpert");
                // Any stored value other than "Y" opens NewWebViewActivity; EVAWebActivity also
                // needs StringUtils.isEmpty to be false for it.
                if (StringUtils.isEmpty(mMine) || !"Y".equals(mMine)) {
                    intent = new Intent(PlanStatisticsActivity.this, NewWebViewActivity.class);
                } else {
                    intent = new Intent(PlanStatisticsActivity.this, EVAWebActivity.class);
                }
                intent.putExtra("url", UrlConfig.appApiUrl + "statistdetail.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&planId=" + mData.getId());
                intent.putExtra("title", "计划书阅读");
                startActivity(intent);
            }
        });
        planAdapter.openLoadAnimation(2);
        //初始化RecycleView控件属性
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(planAdapter);
        // 下拉刷新
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for page 1 (pageNo becomes 1 once it is answered) and turns off
                // load-more, so a page request cannot run into it; load-more comes back on when the
                // refresh ends.
                mSwipeRefreshLayout.setRefreshing(true);
                planAdapter.setEnableLoadMore(false);
                initData(true);
            }
        });

        // The first load runs as a refresh, so its result replaces the adapter's data and switches
        // load-more on.
        initData(true);
    }

    private void initData(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        // Pages start at 1 and hold 10 rows each. A load-more that fails steps pageNo back.
        params.put("current", (isRefresh ? 1 : pageNo) + "");
        params.put("size", "10");
        params.put("type", planType);
        planModel.fetchPlanList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                onPageFailed(isRefresh);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // The whole body is parsed before the code is checked. A code other than 200 shows
                // the server's msg and is handled like a failed page.
                PlanStatisticsEntity entity = new Gson().fromJson(response, PlanStatisticsEntity.class);
                if (entity.getCode() == 200) {
                    planList = entity.getResult().getPlanList().getResult();
                    if (null != planList && planList.size() >= 1) {
                        // A new header TextView is built on every non-empty response and handed to
                        // setHeaderView, so the counts come from the latest response.
                        TextView headerView = new TextView(PlanStatisticsActivity.this);
                        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layout.setMargins(SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0, SizeUtils.dp2px(10));
                        headerView.setLayoutParams(layout);
                        // Each setForegroundColor colours only the segment appended just before
                        // it, so only the two numbers take colorAccent.
                        CharSequence ssbG = new SpanUtils()
                                .append("您共生成")
                                .append("" + entity.getResult().getTotalPlan())
                                .setForegroundColor(getResources().getColor(R.color.colorAccent))
                                .append("份计划书，共")
                                .append("" + entity.getResult().getPlanViewed())
                                .setForegroundColor(getResources().getColor(R.color.colorAccent))
                                .append("份被查看")
                                .create();
                        headerView.setText(ssbG);
                        planAdapter.setHeaderView(headerView);
                        // A refresh replaces the rows and resets pageNo to 1; a load-more appends
                        // its rows to the ones already shown.
                        if (isRefresh) {
                            pageNo = 1;
                            planAdapter.setNewData(planList);
                            planAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (planList.size() > 0) {
                                planAdapter.addData(planList);
                            }
                        }

                        // The end of the list is judged from the page number and size the server
                        // sends back, not from pageNo. With a page size of 10, page 1 returning 7
                        // rows calls loadMoreEnd(true), which hides the footer. Page 3 returning 4
                        // rows shows the end footer. Any full page of 10 rows leaves load-more
                        // open.
                        if (entity.getResult().getPlanList().getPageNo() == 1 && planList.size() < entity.getResult().getPlanList().getPageSize()) {
                            planAdapter.loadMoreEnd(true);
                        } else if (planList.size() < entity.getResult().getPlanList().getPageSize()) {
                            planAdapter.loadMoreEnd();
                        } else {
                            planAdapter.loadMoreComplete();
                        }
                    } else {
                        // The empty view is inflated against the RecyclerView's parent to get
                        // layout params but is not attached here; the adapter decides when to show
                        // it.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup)
                                recycler.getParent(), false);
                        planAdapter.setEmptyView(emptyView);
                        if (isRefresh) {
                            pageNo = 1;
                            planAdapter.setNewData(null);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // A refresh clears the rows; a later page that comes back empty keeps
                        // them. Pull-to-refresh stays on, so an empty list can be pulled again.
                        if (planAdapter.getData().size() < 1) {
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        // Any empty page ends load-more, whether it came from a refresh or from a
                        // later page.
                        planAdapter.loadMoreEnd();
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                    onPageFailed(isRefresh);
                }
            }
        }, params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_statistics;
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen; requests go straight through MailApi.
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /** A failed page: the spinner stops; a refresh switches load-more back on, a load-more steps
     * its page back and offers a retry. */
    private void onPageFailed(boolean isRefresh) {
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            planAdapter.setEnableLoadMore(true);
        } else {
            pageNo--;
            planAdapter.loadMoreFail();
        }
    }
}
