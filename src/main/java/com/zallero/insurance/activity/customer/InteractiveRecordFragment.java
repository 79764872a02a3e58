/*
 * Shows the current customer's interaction history as a paged list of ten records a page, with
 * pull-to-refresh and load-more. loadData posts cid, pageNo and pageSize to the customer
 * interaction list endpoint. It either replaces the list (refresh) or appends to it (load more).
 * pageNo is shared state: the refresh listener resets it to 1, the load-more listener increments
 * it before each request, and onLoadFailed steps it back when a load-more fails so the same page
 * is requested again. NewsAdapter renders each record.
 */
package com.zallero.insurance.activity.customer;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.api.ApiRequest;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.InteractiveRecordEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class InteractiveRecordFragment extends XFragment {
    @SuppressLint("ValidFragment")
    public InteractiveRecordFragment() {
    }

    @Override
    public void showToast() {

    }

    /**
     * isRefresh decides whether the adapter data is replaced or appended to, and whether the
     * refresh spinner or the load-more footer is the one that gets ended.
     */
    private void loadData(boolean isRefresh){
        Map<String,String> map=new HashMap<>();
        map.put("cid",  SPUtils.getInstance().getString("cid"));
        map.put("pageNo", pageNo+"");
        map.put("pageSize", 10+"");
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.customerInteractListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                onLoadFailed(isRefresh);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                InteractiveRecordEntity entity = new Gson().fromJson(response, InteractiveRecordEntity.class);

                // A response code other than 200 goes down the same path as a network error.
                if (entity.getCode() == 200) {

                    recordList = entity.getResult().getResult();
                    // An empty or missing page clears the old rows only on refresh; in both modes
                    // the empty layout is installed and load-more is ended. pageNo stays at the
                    // page that came back empty.
                    if (recordList == null || recordList.size() < 1) {
                        if (isRefresh) {
                            adapter.setNewData(null);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        View view = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);//子视图
                        adapter.setEmptyView(view);  //设置空布局
                        // When the adapter holds no rows at all, pull-to-refresh is switched off
                        // and the list background turns white.
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }

                        adapter.loadMoreEnd();
                    } else {
                        if (isRefresh) {
                            adapter.setNewData(recordList);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            //更新数据
                            if (recordList.size() > 0) {
                                adapter.addData(recordList);
                            }
                        }

                        // Fewer than 10 rows marks the last page. For example, page 1 with 7 rows
                        // calls loadMoreEnd(true) and page 3 with 4 rows calls loadMoreEnd().
                        // Exactly 10 rows calls loadMoreComplete, so the next scroll asks for page
                        // 4.
                        if (pageNo == 1 && recordList.size () < 10) {
                            adapter.loadMoreEnd(true);//第一页如果不够一页就不显示没有更多数据布局
                        } else if (recordList.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    LogUtils.d(entity.getMsg()+response);
                    onLoadFailed(isRefresh);
                }
            }
        },map);
    }

    /**
     * On a failed refresh, the spinner stops and load-more, which onRefresh switched off, comes
     * back on. On a failed load-more, pageNo is undone so that a retry asks for the same page, and
     * the footer shows the failure.
     */
    private void onLoadFailed(boolean isRefresh) {
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
        } else {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    ApiRequest requestHelper;
    NewsAdapter adapter;
    int pageNo = 1;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }


    private List<InteractiveRecordEntity.ResultBeanX.ResultBean> recordList;
    @Override
    public Object newP() {
        return null;
    }

    int mode;
    @SuppressLint("ValidFragment")
    public InteractiveRecordFragment(int mode) {
        this.mode = mode;
    }


    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        requestHelper = new ApiRequest();
        adapter = new NewsAdapter(R.layout.item_interactive_customer4);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, int position) {

            }
        });
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; onLoadFailed decrements it again if the request
                // fails.
                pageNo++;
                loadData(false);
            }
        }, mRecyclerView);
        adapter.openLoadAnimation(2);
        // 刷新
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                // Load-more stays off while page 1 reloads; the refresh branch with data and
                // onLoadFailed turn it back on.
                adapter.setEnableLoadMore(false);
                loadData(true);
            }
        });
        // The first load runs in refresh mode with pageNo at 1.
        loadData(true);
    }
    public class NewsAdapter extends BaseQuickAdapter<InteractiveRecordEntity.ResultBeanX.ResultBean, BaseViewHolder> {

        public NewsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, InteractiveRecordEntity.ResultBeanX.ResultBean item) {
            // The first line is the record's time, a visited label, then the type in brackets;
            // only the bracketed type is coloured with colorAccentNew.
            SpanUtils.with((TextView)helper.getView(R.id.tv_date))
                    .append( item.getTime()+"访问了")
                    .append("["+ item.getType()+"]").setForegroundColor(getResources().getColor(R.color.colorAccentNew)).create();
            // The tips label is coloured and the record content's tips text follows it uncoloured.
            SpanUtils.with((TextView)helper.getView(R.id.tv_tip))
                    .append("小侠贴士：").setForegroundColor(getResources().getColor(R.color.colorAccentNew))
                    .append(item.getContent().getTips())
                    .create();

            // The other fields come from the record and its content: reading length, content name,
            // the content time with a forwarded suffix, and the count behind a prefix.
            helper.setText(R.id.tv_duration,item.getReadLen())
                    .setText(R.id.tv_content,item.getContent().getName())
                    .setText(R.id.tv_zhuanfa,item.getContent().getTime()+"转发")
                    .setText(R.id.tv_hk,"获客"+item.getContent().getCount());
        }
    }
}
