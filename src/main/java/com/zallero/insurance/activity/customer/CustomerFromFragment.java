/*
 * Shows a paged list of customer source records for the customer id stored in SPUtils under "cid",
 * fetching 10 rows per page by POST. initView wires the RecyclerView, adapter, swipe-to-refresh
 * and load-more listeners, then loads page 1. pageNo is the shared state: refresh resets it to 1,
 * load-more raises it before each request, and onLoadFailed winds it back. loadCustomers replaces
 * the list on a refresh and appends on load-more, and the size of each page compared with 10
 * decides whether load-more ends.
 */
package com.zallero.insurance.activity.customer;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zallero.insurance.utils.ImageLoader;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.CustomerFromEntity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.api.ApiRequest;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class CustomerFromFragment extends XFragment {
    /**
     * Filled by the generated CustomerFromFragment_ViewBinding, which assigns this package-private
     * field directly.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    ApiRequest dataStore;

    VisitRecordAdapter adapter;
    /**
     * Holds only the rows of the most recent successful page, not the whole list shown.
     */
    private List<CustomerFromEntity.ResultBean> results;
    /**
     * One-based number of the page the next request asks for.
     */
    int pageNo = 1;

    public CustomerFromFragment() {
    }

    @Override
    public int getLayoutId() {
        // The layout must contain views with the ids recycler and swipeLayout, or the view binding
        // throws.
        return R.layout.fragment_study;
    }

    int type;

    @SuppressLint("ValidFragment")
    public CustomerFromFragment(int type) {
        this.type = type;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dataStore = new ApiRequest();
        adapter = new VisitRecordAdapter(R.layout.item_customer_from);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The adapter calls this when the list is scrolled to its end, and pageNo is raised before
        // the request so it asks for the next page; a failed request lowers it again in
        // onLoadFailed.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadCustomers(false);
            }
        }, mRecyclerView);
        adapter.openLoadAnimation(2);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and replaces the list.
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                // Load-more stays off while page 1 reloads, so no append request runs at the same
                // time. It is turned back on when the refresh returns rows or fails.
                adapter.setEnableLoadMore(false);
                loadCustomers(true);
            }
        });
        //显示界面数据
        loadCustomers(true);
    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public class VisitRecordAdapter extends BaseQuickAdapter<CustomerFromEntity.ResultBean, BaseViewHolder> {
        public VisitRecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerFromEntity.ResultBean item) {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_content, item.getSource())
                    .setText(R.id.tv_date, item.getTime());
            // Rows are recycled, so each branch must set the avatar view; otherwise a recycled row
            // could keep the previous customer's picture.
            if (!StringUtils.isEmpty(item.getHeadImg())) {
                ImageLoader.getInstance().load(item.getHeadImg()).round(100.0F).into(helper.getView(R.id.iv_headimage));
            } else {
                ImageView headImage = helper.getView(R.id.iv_headimage);
                // Clearing through Glide cancels any load still pending for this view and empties
                // it.
                Glide.with(headImage).clear(headImage);
            }

        }
    }

    /**
     * Restores the paging state after an error or a non-200 reply, with showLoad telling which
     * kind of request failed.
     */
    private void onLoadFailed(boolean showLoad) {
        if (showLoad) {
            mSwipeRefreshLayout.setRefreshing(false);
            // The rows shown stay, so paging goes on after the last page of 10 among them.
            pageNo = Math.max(1, (adapter.getData().size() + 9) / 10);
            adapter.setEnableLoadMore(true);
        } else {
            // Undoes the increment made by the load-more listener, e.g. 3 back to 2, so a retry
            // raises it to 3 and asks for the same page again.
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * showLoad    true 为刷新（替换列表数据），false 为加载更多（追加数据）
     */
    private void loadCustomers(final boolean showLoad) {
        Map<String, String> param = new HashMap<>();
        // The customer id is read from the default SPUtils store.
        param.put("cid", SPUtils.getInstance().getString("cid"));
        param.put("pageNo", pageNo + "");
        // The 10 here must match the 10 in the end-of-list checks below and in onLoadFailed.
        // Otherwise a full page would be taken as the last one.
        param.put("pageSize", "10");
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.customerListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                onLoadFailed(showLoad);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                CustomerFromEntity entity = new Gson().fromJson(response, CustomerFromEntity.class);
                // Only code 200 counts as success; any other code shows the server's msg and is
                // handled like a network error.
                if (entity.getCode() == 200) {
                    results = entity.getResult();
                    // A null or empty page means there is nothing further to load.
                    if (results == null || results.size() < 1) {


                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        // When the adapter still has no rows, swipe-to-refresh is switched off and
                        // the list gets a white background behind the empty view.
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        if (showLoad) {
                            // On a refresh this replaces the old rows with the empty result,
                            // leaving the empty view.
                            adapter.setNewData(results);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        adapter.loadMoreEnd();
                    } else {
                        if (showLoad) {
                            adapter.setNewData(results);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (results.size() > 0) {
                                adapter.addData(results);
                            }
                        }
                        // Example: page 1 with 7 rows ends paging with loadMoreEnd(true), which
                        // hides the end footer; page 3 with 7 rows calls loadMoreEnd(), which
                        // shows it; any page of 10 rows calls loadMoreComplete so another page can
                        // be requested.
                        if (pageNo == 1 && results.size() < 10) {
                            adapter.loadMoreEnd(true);

                        } else {
                            if (results.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                } else {
                    ToastUtils.showShort(entity.getMsg());
                    onLoadFailed(showLoad);
                }
            }
        }, param);
    }


}
