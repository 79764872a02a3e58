/*
 * Shows a paged list of insurance policies (保单列表) for the customer id stored in shared
 * preferences, using the refresh and load-more machinery of BaseListActivity. requestData sends
 * the stored cid to the customer order list URL through CustomerPresenter. The reply comes back in
 * responseData as a JSON array string and is parsed into ResultBean rows. OrderListAdapter fills
 * each row's text and chooses a status icon from the row's state. responseData uses mPageNo and
 * the row count to decide whether to replace or append rows and whether more pages may follow.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseListActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.OrderListEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保单列表
 */
@RequiresPresenter(presenter = CustomerPresenter.class)
public class OrderListActivity extends BaseListActivity {
    @Override
    public BaseQuickAdapter getAdapter() {
        return new OrderListAdapter(R.layout.item_orderlist);
    }

    @Override
    public void initOther() {
        tvCenter.setText("保单列表");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }



    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        // Whatever SPUtils returns for the "cid" key is sent unchanged, including its default when
        // the key was never stored.
        map.put("cid", SPUtils.getInstance().getString("cid"));

        // The result arrives in responseData, which does not read its requestCode argument.
        getPresenter().loadList(ApiConstants.CustomerUrls.customerOrderListUrl, map, 0);
    }


    public class OrderListAdapter extends BaseQuickAdapter<OrderListEntity.ResultBean, BaseViewHolder> {

        public OrderListAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListEntity.ResultBean item) {
            // Each value is joined to a label by string concatenation, so a null field shows as
            // the text "null".
            helper.setText(R.id.tv_name, item.getPrdName())
                    .setText(R.id.tv_company, item.getInsCompay())
                    .setText(R.id.tv_danhao, "投保单号：" + item.getProposalCode())
                    .setText(R.id.tv_date, "生效日期：" + item.getEffectiveDate())
                    .setText(R.id.tv_qixian, "投保期限：" + item.getStartDate() + "至" + item.getEndDate())
                    .setText(R.id.tv_tbr, "投保人：" + item.getTbrName())
                    .setText(R.id.tv_bf,"保费："+item.getAmt()+"元")
                    .setText(R.id.tv_bbr,"被保人："+item.getBbrName())
            ;
            ImageView iv_state = helper.getView(R.id.iv_state);
            // Only states 0 and 2 set an icon; any other state clears the image.
            switch (item.getState()) {
                case 0:
                    iv_state.setImageResource(R.mipmap.icon_yishengxiao);
                    break;
                case 2:
                    iv_state.setImageResource(R.mipmap.icon_ysx_insur);
                    break;
                // Clearing the image matters because view holders are recycled; without it a row
                // could keep an icon from an earlier item.
                default:
                    iv_state.setImageDrawable(null);
                    break;
            }



        }
    }

    @Override
    public void responseData(String url, int requestCode) {
        // The first argument holds the response body, not a URL: it is parsed as a JSON array of
        // ResultBean.
        List<OrderListEntity.ResultBean> data = com.alibaba.fastjson.JSON.parseArray(url, OrderListEntity.ResultBean.class);
        if (data != null && data.size() >= 1) {
            //执行刷新或添加数据
            if (mPageNo == 1) {
                mAdapter.setNewData(data);
                // A page holds 10 rows. If the first page has, say, 7 rows, no further page
                // exists, and loadMoreEnd(true) also hides the end footer.
                if (data.size() < 10) {
                    mAdapter.loadMoreEnd(true);
                }
            } else {
                mAdapter.addData(data);
                // On a later page, fewer than 10 rows ends paging with the end footer shown. A
                // full 10 rows re-arms load-more for the next page.
                if (data.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // Inflated against the list's parent so it gets layout params, but not attached here;
            // the adapter shows it when it has no rows.
            View inflate = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(inflate);
            if (mPageNo == 1) {
                // An empty first page clears the old rows so the empty view can appear. An empty
                // later page keeps what is already loaded.
                mAdapter.setNewData(null);
                mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.loadMoreEnd();
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
