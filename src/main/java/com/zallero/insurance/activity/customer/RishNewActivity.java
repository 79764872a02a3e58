/*
 * Shows a paged list of risk evaluations for the customer whose id is stored in SPUtils under
 * "cid", and opens a row's URL in H5Activity when it is tapped. requestData asks CustomerPresenter
 * for one page of 10, and the reply comes back through responseData, which fills or extends
 * RiskNewAdapter and sets the load-more state. The page counter mPageNo comes from
 * BaseListActivity, which this code reads but does not change.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.base.BaseListActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.RishNewEntity;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(presenter = CustomerPresenter.class)
public class RishNewActivity extends BaseListActivity {
    @Override
    public BaseQuickAdapter getAdapter() {
        return new RiskNewAdapter(R.layout.item_risk_new);
    }

    @Override
    public void initOther() {
        tvCenter.setText("风险测评");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item carries its own page URL, which H5Activity receives as the "url"
                // extra.
                String url=((RishNewEntity.ResultBeanX.ResultBean)adapter.getItem(position)).getUrl();
                ActivityUtils.startActivity(new Intent(RishNewActivity.this,H5Activity.class).putExtra("url",url));
            }
        });

    }

    @Override
    protected void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + mPageNo);
        params.put("pageSize", "10");
        params.put("cid", SPUtils.getInstance().getString("cid"));
        // The trailing 0 is the page flag handed back to responseData, which does not use it.
        getPresenter().requestWithParams(ApiConstants.CustomerUrls.customerRiskEvalListUrl, params, 0);
    }

    @Override
    public void responseData(String data, int pageFlag) {
        // The data string is parsed straight into ResultBeanX, and its result list holds the rows
        // of this page.
        RishNewEntity.ResultBeanX entity = JSON.parseObject(data, RishNewEntity.ResultBeanX.class);
        List<RishNewEntity.ResultBeanX.ResultBean> result = entity.getResult();
        // A null or empty result on any page sets the empty view. On page 1 it also clears the
        // list; on a later page it ends loading.
        if (result != null && result.size() >= 1) {
            // Page size is 10, so a shorter page is taken as the last one: page 1 with 7 rows is
            // set and then ended, page 3 with 10 rows completes, and page 3 with 4 rows ends. A
            // full first page of 10 neither ends nor completes here.
            if (mPageNo == 1) {
                mAdapter.setNewData(result);
                if (result.size() < 10) {
                    mAdapter.loadMoreEnd(true);
                }
            } else {
                mAdapter.addData(result);
                if (result.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        } else {
            if (mPageNo == 1) {
                mAdapter.setNewData(null);
            } else {
                mAdapter.loadMoreEnd();
            }
            // The empty view is inflated against the list's parent so its layout params fit that
            // container, without being attached to it.
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
        }
        // Stops the refresh spinner on every reply, whatever the outcome.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public class RiskNewAdapter extends BaseQuickAdapter<RishNewEntity.ResultBeanX.ResultBean, BaseViewHolder> {

        public RiskNewAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Fills one card: plain labelled text for sex, marriage, loan, birthday and child count,
         * then yearly expense and income with the amount in the accent colour via SpanUtils.
         */
        @Override
        protected void convert(BaseViewHolder helper, RishNewEntity.ResultBeanX.ResultBean item) {
            helper.setText(R.id.tv_sex, "性别：" + item.getSex())
                    .setText(R.id.tv_hy, "婚姻：" + item.getIsMarry())
                    .setText(R.id.tv_pay, "是否有未还贷款：" + item.getHousingLoan())
                    .setText(R.id.tv_time, item.getBirthday())
                    .setText(R.id.tv_childen, "孩子" + item.getChildCount() + "个");
            SpanUtils.with((TextView) helper.getView(R.id.tv_zc)).append("家庭年支出：")
                    .append(item.getPay() + "元").setForegroundColor(getResources().getColor(R.color.colorAccentNew))
                    .create();
            SpanUtils.with((TextView) helper.getView(R.id.tv_sr)).append("家庭年收入：")
                    .append(item.getIncome() + "元").setForegroundColor(getResources().getColor(R.color.colorAccentNew))
                    .create();

        }
    }
}
