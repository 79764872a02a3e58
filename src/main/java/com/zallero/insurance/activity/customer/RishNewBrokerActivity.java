/*
 * Shows the broker's risk-evaluation records as a paged list through the BaseListActivity hooks.
 * requestData asks the presenter for one page of ten rows for the brokerId stored in SPUtils.
 * responseData parses the reply and fills the adapter, using mPageNo to tell a fresh list from an
 * appended page. Tapping a row opens H5Activity on that row's url.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseListActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.RishNewEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 风险测评
 */
@RequiresPresenter(presenter = CustomerPresenter.class)
public class RishNewBrokerActivity extends BaseListActivity {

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
                // The adapter only ever receives ResultBean rows from responseData, so this cast
                // matches; the url is passed unchanged under the extra key "url".
                RishNewEntity.ResultBeanX.ResultBean riskBean = (RishNewEntity.ResultBeanX.ResultBean) adapter.getItem(position);
                String url = riskBean.getUrl();
                ActivityUtils.startActivity(new Intent(RishNewBrokerActivity.this, H5Activity.class).putExtra("url", url));
            }
        });
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        // The page sent is whatever mPageNo holds now, and responseData reads the same field to
        // tell a first page from a later one.
        map.put("pageNo", "" + mPageNo);
        // Ten is also the threshold in responseData: a page with fewer than ten rows is treated as
        // the last one.
        map.put("pageSize", "10");
        map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        getPresenter().request(ApiConstants.CustomerUrls.brokerRiskEvalListUrl, map, 0);
    }

    @Override
    public void responseData(String response, int id) {
        RishNewEntity.ResultBeanX entity = JSON.parseObject(response, RishNewEntity.ResultBeanX.class);
        List<RishNewEntity.ResultBeanX.ResultBean> mList = entity.getResult();

        // A null or empty list sets the empty view. Page 1 clears the rows; a later page ends load more.
        if (mList == null || mList.size() < 1) {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
            if (mPageNo == 1)
                mAdapter.setNewData(null);
            else
                mAdapter.loadMoreEnd();
        } else {
            //第一次加载，和刷新回来
            if (mPageNo == 1) {
                mAdapter.setNewData(mList);
                // For example, a first page of 7 rows replaces the data, and loadMoreEnd(true)
                // hides the load-more footer because no further page is expected.
                if (mList.size() < 10)
                    mAdapter.loadMoreEnd(true);
            } else {
                // For example, page 3 with 10 rows is appended and loadMoreComplete lets the next
                // page be requested; with 4 rows, loadMoreEnd shows the end footer instead.
                mAdapter.addData(mList);
                if (mList.size() < 10)
                    mAdapter.loadMoreEnd();
                else
                    mAdapter.loadMoreComplete();
            }
        }
        // The refresh spinner stops on every parsed reply, whichever branch ran.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Adapter for the risk-evaluation rows; it only binds views, and all paging is driven by the
     * activity.
     */
    public class RiskNewAdapter extends BaseQuickAdapter<RishNewEntity.ResultBeanX.ResultBean, BaseViewHolder> {

        public RiskNewAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RishNewEntity.ResultBeanX.ResultBean item) {
            helper.setText(R.id.tv_sex, "性别：" + item.getSex())
                    .setText(R.id.tv_hy, "婚姻：" + item.getIsMarry())
                    .setText(R.id.tv_pay, "是否有未还贷款：" + item.getHousingLoan())
                    .setText(R.id.tv_time, item.getBirthday())
                    .setText(R.id.tv_childen, "孩子" + item.getChildCount() + "个");
            // setForegroundColor applies to the span appended just before it, so the label keeps
            // the default color and only the amount with its 元 suffix is tinted; income below
            // works the same way.
            SpanUtils.with((TextView) helper.getView(R.id.tv_zc))
                    .append("家庭年支出：").append(item.getPay() + "元").setForegroundColor(getResources().getColor(R.color.colorAccentNew)).create();
            SpanUtils.with((TextView) helper.getView(R.id.tv_sr))
                    .append("家庭年收入：").append(item.getIncome() + "元").setForegroundColor(getResources().getColor(R.color.colorAccentNew)).create();
        }
    }
}
