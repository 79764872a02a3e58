/*
 * Abstract paged list screen whose state fields are protected so subclasses can read and change
 * them. initView wires the list, refresh and load-more. loadData asks the presenter's loadText for
 * a zero-based page built from the subclass parameters. showMessage and showPagedList do nothing,
 * so rows only change when showList is called. showList replaces or appends by loadMode and builds
 * the adapter, with a blank header, on first use; pageNo is counted up on load-more and rolled
 * back when such a request fails.
 */
package com.zallero.insurance.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.contract.PagedListView;
import com.zallero.insurance.presenter.DataListPresenter;
import com.zallero.insurance.widget.recycler.BaseLoadMoreHeaderAdapter;
import com.zallero.insurance.widget.recycler.BaseViewHolder;
import com.zallero.insurance.widget.recycler.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class XStringListFragment<T> extends XFragment<DataListPresenter> implements PagedListView<T> {
    /**
     * Null until the first showList or onLoadComplete builds it.
     */
    protected XStringListFragment<T>.StringListAdapter adapter;
    protected IRecyclerView recyclerView;
    /**
     * Zero-based page sent as "pagination": 0 on the first load and on refresh, one higher per
     * load-more.
     */
    protected int pageNo = 0;
    protected List<T> list;
    // "1" replaces the shown data, "2" appends a further page
    protected String loadMode = "1";

    protected SwipeRefreshLayout refreshLayout;


    @Override
    public DataListPresenter newP() {
        return new DataListPresenter<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_two;
    }

    @Override
    public void showToast() {

    }

    /**
     * Ignores the text; response strings are not parsed here.
     */
    @Override
    public void showMessage(String msg) {
     
    }

    @Override
    public void showList(List<T> list) {
        refreshLayout.setRefreshing(false);
        // Seeds the backing list only on the first response, for the adapter built below.
        if (this.list == null) {
            this.list = new ArrayList<>();
            this.list.addAll(list);
        }
        // Append mode is kept after the rows are added, so later responses keep appending until a
        // refresh sets "1".
        if (adapter != null && loadMode.equals("1")) {
            adapter.updateData(list);

        } else if (adapter != null && loadMode.equals("2")) {
            adapter.addAll(list);
            int size = list.size();

        }
        // On the first response, the adapter is built on this.list with a blank header view and
        // clicks forwarded to onItemClicked.
        if (adapter == null) {
            adapter = new StringListAdapter(getActivity(), recyclerView, this.list, getItemLayoutId());
            //添加头部
            adapter.addHeadView(new View(getActivity()));
            recyclerView.setAdapter(this.adapter);
            //监听点击事件
            adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int postion) {
                    onItemClicked(view, postion);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        dismissLoadingDialog();
    }

    /**
     * Paged results delivered here are dropped.
     */
    @Override
    public void showPagedList(List<T> list, int pno, int np) {

    }

    /**
     * Binds rows through convertItem, skipping holders that are not BaseViewHolder.
     */
    class StringListAdapter extends BaseLoadMoreHeaderAdapter<T> {

        public StringListAdapter(Context context, RecyclerView recyclerView, List<T> list, int layoutId) {
            super(context, recyclerView, list, layoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, T item) {
            if (holder instanceof BaseViewHolder) {
                convertItem((BaseViewHolder) holder, item);
            }
        }
    }

    protected abstract void convertItem(BaseViewHolder holder, T item);

    public List<T> getData() {
        return list;
    }

    @Override
    public void onLoadComplete() {
        // Replaces the layout manager, list and adapter with empty ones, so later showList calls
        // update this adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 设置RecyclerView 管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<T>();
        adapter = new StringListAdapter(getActivity(), recyclerView, list, getItemLayoutId());
        //添加头部
        adapter.addHeadView(new View(getActivity()));
        recyclerView.setAdapter(adapter);

        //监听点击事件
        adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                onItemClicked(view, postion);
            }
        });
    }

    protected abstract void onItemClicked(View view, int postion);

    @Override
    protected void initView() {
        showLoadingDialog();
        recyclerView = (IRecyclerView) this.findViewById(R.id.iRecyclerView);

        //configure the RecyclerView
        recyclerView.setLayoutManager(createLayoutManager());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        //设置刷新控件颜色
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //添加分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white)));
        //监听加载更多数据事件
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // True only for a count of at least 10 that is a multiple of 10: 10 or 30 load the
                // next page, while 15 or 9 show the no-more toast.
                if (adapter.getItemCount() >= 10
                        && (adapter.getItemCount() <= 10 || (adapter.getItemCount() % 10 == 0))) {
                    loadMode = "2";
                    // Raised before loadData so the request carries the next page; showErrorDialog
                    // lowers it again if that request fails.
                    pageNo++;
                    loadData();
                } else {
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                }
            }

        });
        View foot_view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view, null);
        recyclerView.setLoadMoreFooterView(foot_view);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMode = "1";
                // Replace mode from page 0; the spinner stops in showList or showErrorDialog.
                pageNo = 0;
                loadData();
            }
        });

        // The loading dialog shown at the start stays until showList or showErrorDialog dismisses
        // it.
        loadData();
    }

    /**
     * Sets the manager on recyclerView and returns it. initView sets the returned one again, so an
     * override decides the layout.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 设置RecyclerView 管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        return linearLayoutManager;
    }


    public XStringListFragment<T>.StringListAdapter getAdapter() {
        return adapter;
    }

    protected abstract int getItemLayoutId();

    protected abstract Class<T> getItemClass();

    @Override
    public void showErrorDialog(String msg) {
        refreshLayout.setRefreshing(false);
        // Only a failed load-more lowers the page, for example 3 back to 2, so the next attempt
        // repeats it; the mode stays "2".
        if (loadMode.equals("2") && pageNo > 0) {
            pageNo--;
        }
        dismissLoadingDialog();
    }


    /**
     * Null parameters cancel the request. Otherwise the paging keys are written into the returned
     * map, which must be mutable. Example: pageNo 2 adds pageSize "10" and pagination "2".
     */
    public void loadData() {
        Map<String, String> params = getParams();
        if (params == null) {
            return;
        }
        params.put("pageSize", "10");
        params.put("pagination", "" + pageNo);
        getP().loadText(params, getItemClass());
    }

    protected abstract Map<String, String> getParams();

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
