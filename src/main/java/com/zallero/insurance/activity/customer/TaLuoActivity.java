/*
 * Lists tarot readings for the customer whose cid is stored in SPUtils, ten per page, through the
 * same BaseListActivity hooks. requestData sends the page request through the presenter.
 * responseData parses the reply into the adapter, using mPageNo to choose between replacing and
 * appending. Tapping a row opens H5Activity with that row's url.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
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
import com.zallero.insurance.entity.TaLuoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 塔罗牌运势
 */
@RequiresPresenter(presenter = CustomerPresenter.class)
public class TaLuoActivity extends BaseListActivity {

    @Override
    public BaseQuickAdapter getAdapter() {
        return new TaluoAdapter(R.layout.item_taluo);
    }

    @Override
    public void initOther() {
        tvCenter.setText("塔罗牌运势");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only ResultBean rows are ever added to this adapter, so the cast holds; the url
                // reaches H5Activity under the "url" extra.
                TaLuoEntity.ResultBeanX.ResultBean preInfo = (TaLuoEntity.ResultBeanX.ResultBean) adapter.getItem(position);
                String url = preInfo.getUrl();
                ActivityUtils.startActivity(new Intent(TaLuoActivity.this, H5Activity.class).putExtra("url", url));
            }
        });
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + mPageNo);
        map.put("pageSize", "10");
        // The customer is identified by the cid saved in SPUtils, not by a broker id.
        map.put("cid", SPUtils.getInstance().getString("cid"));
        getPresenter().request(ApiConstants.CustomerUrls.tarotCardListUrl, map, 0);
    }

    @Override
    public void responseData(String response, int id) {
        TaLuoEntity.ResultBeanX entity = JSON.parseObject(response, TaLuoEntity.ResultBeanX.class);
        List<TaLuoEntity.ResultBeanX.ResultBean> mList = entity.getResult();

        // An empty or null page shows the empty view. Page 1 clears the rows; a later page ends
        // load more.
        if (mList == null || mList.size() < 1) {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.setEmptyView(emptyView);
            // Any page number up to 1 clears the rows, so page 1 behaves like a first load.
            if (mPageNo > 1)
                mAdapter.loadMoreEnd();
            else
                mAdapter.setNewData(null);
        } else {
            //第一次加载，和刷新回来
            if (mPageNo == 1) {
                mAdapter.setNewData(mList);
                // For example, 6 rows on page 1 fill the list, and loadMoreEnd(true) hides the
                // footer because no next page is expected.
                if (mList.size() < 10)
                    mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.addData(mList);
                // On later pages a short page, such as 3 rows, shows the end footer, while a full
                // page of 10 allows the next request.
                if (mList.size() < 10)
                    mAdapter.loadMoreEnd();
                else
                    mAdapter.loadMoreComplete();
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public class TaluoAdapter extends BaseQuickAdapter<TaLuoEntity.ResultBeanX.ResultBean, BaseViewHolder> {

        public TaluoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaLuoEntity.ResultBeanX.ResultBean item) {
            // Each row shows only the birthday with a Chinese label; the url stays on the bean for
            // the click handler.
            helper.setText(R.id.tv_date, "出生日期：" + item.getBirthday());
        }

    }
}
