/*
 * Base fragment for paged list screens. init builds the RecyclerView with the adapter from
 * createAdapter, then wires pull-to-refresh and load-more. Pull-to-refresh resets pageNum to 1,
 * and load-more increments it; both then call fetchData, which subclasses implement to request
 * page pageNum. The subclass passes the result back through responseData(List, int). That method
 * replaces or appends the data and ends or continues load-more based on a page size of 10. The
 * first fetch happens through lazyLoadData.
 */
package com.zallero.insurance.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.insurance.R;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.widget.WrapContentLinearLayoutManager;

import java.util.List;

public abstract class BaseListFragment extends BaseFragment<CustomerPresenter> implements DataView {

    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;
    /**
     * One-based page index shared by the refresh and load-more listeners, fetchData and
     * responseData; its value decides whether a result replaces or extends the list.
     */
    public int pageNum = 1;
    Unbinder unbinder;
    protected BaseQuickAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_list;
    }


    public abstract BaseQuickAdapter createAdapter();

    public abstract void initData2();

    @Override
    protected void lazyLoadData() {
        fetchData();
    }

    public abstract void fetchData();

    @Override
    protected void init(Bundle savedInstanceState) {
        toolBar.setVisibility(View.GONE);
        // The adapter must be created and set before the load-more listener below, which is
        // registered on this same adapter and RecyclerView.
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);

        //设置下拉刷新颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset must come before fetchData so the coming responseData takes the
                // replace branch; otherwise the refreshed page would be appended to the old list.
                pageNum = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                fetchData();
            }
        });
        //上拉刷新
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so fetchData always sees the page it should load
                // next.
                pageNum++;
                fetchData();
            }
        }, mRecyclerView);

        //加载动画
        adapter.openLoadAnimation(2);
        // Called last, after the adapter and both listeners exist, so subclasses can use them.
        initData2();

    }

    @Override
    public void responseData(List<?> list, int nextCode) {
        // A page with fewer than 10 items means there is nothing more to load. Example: page 1
        // with 7 items gives setNewData and loadMoreEnd(true). Page 3 with 10 items gives addData
        // and loadMoreComplete. Page 3 with 4 items gives loadMoreEnd(). list must be non-null
        // because size() is called on it.
        if (pageNum == 1) {
            adapter.setNewData(list);
            if (list.size() < 10) {
                adapter.loadMoreEnd(true);
            }
        } else {
            adapter.addData(list);
            if (list.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // The refresh spinner is stopped in both branches, including when the reply came from
        // load-more.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The string form of the result is ignored here; list screens receive their data only through
     * the List overload.
     */
    @Override
    public void responseData(final String list, int next) {
    }

}
