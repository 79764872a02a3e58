/*
 * Lists plan entries in pages of 10 using the scaffolding of BaseListActivity. requestData sends
 * the page number, the page size and a stored cid through CustomerPresenter. responseData parses
 * the reply with fastjson and then replaces or extends the adapter's rows. Tapping a row opens the
 * entry's url in one of two web screens, chosen by a stored isEvaExpert flag. PlanNewAdapter fills
 * each row with names, sexes, ages, the annual premium and an optional rounded image.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallero.insurance.utils.ImageLoader;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.EVAWebActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseListActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.PlanNewEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 计划书list
 */
@RequiresPresenter(presenter = CustomerPresenter.class)
public class PlanNewActivity extends BaseListActivity {
    /**
     * Supplies BaseListActivity with a PlanNewAdapter that uses the item_plan_new row layout.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        return new PlanNewAdapter(R.layout.item_plan_new);
    }

    @Override
    public void initOther() {
        tvCenter.setText("计划书");
        // Rows hold ResultBean items, and the url of the tapped item is handed to the chosen web
        // screen as the url extra.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlanNewEntity.ResultBeanX.ResultBean resultBean = (PlanNewEntity.ResultBeanX.ResultBean) adapter.getItem(position);
                String url = resultBean.getUrl();
                Intent intent;
                String status = SPUtils.getInstance().getString("isEvaExpert");
                // Only the exact stored value Y selects EVAWebActivity; a missing or empty value,
                // or any other value such as y or N, selects NewWebViewActivity.
                if (StringUtils.isEmpty(status) || !"Y".equals(status)) {
                    intent = new Intent(PlanNewActivity.this, NewWebViewActivity.class);
                } else {
                    intent = new Intent(PlanNewActivity.this, EVAWebActivity.class);
                }
                intent.putExtra("url", url);
                ActivityUtils.startActivity(intent);
            }
        });
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        // mPageNo comes from BaseListActivity and is sent as pageNo with a fixed page size of 10,
        // which responseData uses to detect the last page.
        map.put("pageNo", "" + mPageNo);
        map.put("pageSize", "10");
        // The cid is read from the SPUtils default store on every request, so a changed cid takes
        // effect on the next page or refresh.
        map.put("cid", SPUtils.getInstance().getString("cid"));
        getPresenter().request(ApiConstants.CustomerUrls.customerPlanListUrl, map, 0);
    }

    @Override
    public void responseData(String responseBody, int id) {
        // The body is parsed straight into ResultBeanX, whose result list holds the rows.
        PlanNewEntity.ResultBeanX entity = JSON.parseObject(responseBody, PlanNewEntity.ResultBeanX.class);
        List<PlanNewEntity.ResultBeanX.ResultBean> list = entity.getResult();
        // An empty or null result sets the empty view, clears the rows on page 1 and ends
        // load-more on later pages; execution still reaches the refresh stop below.
        if (list == null || list.size() < 1) {
            View view = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(view);
            if (mPageNo > 1) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.setNewData(null);
            }
        } else {
            // Page 1 replaces all rows, and fewer than 10 ends paging at once (for example 6
            // rows), while exactly 10 leaves load-more open. Later pages append: 10 rows call
            // loadMoreComplete, while 3 rows end paging.
            if (mPageNo == 1) {
                mAdapter.setNewData(list);
                if (list.size() < 10) {
                    mAdapter.loadMoreEnd(true);
                }
            } else {
                mAdapter.addData(list);
                if (list.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }
        // This runs after every branch, so the pull-to-refresh indicator stops whether or not rows
        // arrived.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Fills one plan row with the plan and insurer names, the policyholder and insured lines, the
     * creation time, the premium and the plan image.
     */
    public class PlanNewAdapter extends BaseQuickAdapter<PlanNewEntity.ResultBeanX.ResultBean, BaseViewHolder> {

        public PlanNewAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlanNewEntity.ResultBeanX.ResultBean item) {
            // Both names fall back to 未知 when StringUtils.isEmpty holds for them.
            String tbrName = StringUtils.isEmpty(item.getTbrName()) ? "未知" : item.getTbrName();
            String bbrName = StringUtils.isEmpty(item.getBbrName()) ? "未知" : item.getBbrName();
            // The sex and age follow each name, separated by fixed runs of spaces.
            helper.setText(R.id.tv_name, item.getPlanName())
                    .setText(R.id.tv_company, item.getInsurerName())
                    .setText(R.id.tv_tbr, "投保人：" + tbrName + "              " + item.getTbrSex() + "            " + item.getTbrAge())
                    .setText(R.id.tv_bbr, "被保人：" + bbrName + "              " + item.getBbrSex() + "            " + item.getBbrAge())
                    .setText(R.id.tv_create_time, item.getCreateTime());
            // setBold applies to the premium amount just appended, so only the number between the
            // label and the unit is bold.
            SpanUtils.with(((TextView) helper.getView(R.id.tv_pay)))
                    .append("年交：").append(item.getPremium() + "").setBold().append("元").create();
            // The plan image is loaded with a 10-unit corner radius only when StringUtils.isEmpty does
            // not hold for planImg; otherwise the row's earlier picture or pending load is cleared.
            if (!StringUtils.isEmpty(item.getPlanImg())) {
                ImageLoader.getInstance().load(item.getPlanImg()).radius(10.0F).into(helper.getView(R.id.iv_headimage));
            } else {
                Glide.with(helper.itemView).clear((View) helper.getView(R.id.iv_headimage));
            }
        }
    }

}
