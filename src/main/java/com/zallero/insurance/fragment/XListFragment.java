/*
 * Abstract paged list screen: subclasses give the request parameters, the item class, the row
 * layout, row binding and click handling, and this class drives the RecyclerView, pull-to-refresh
 * and load-more. initView wires the views and calls loadData, which adds paging keys to the
 * subclass parameters and asks the presenter for a page. Results come back through showMessage,
 * which parses a "page" JSON array with Gson, or through showPagedList. Both end in showList,
 * which replaces or appends rows according to loadMode. The listeners and callbacks share the
 * loadMode and pageNo fields, and onLoadComplete swaps in a fresh empty adapter.
 */
package com.zallero.insurance.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class XListFragment<T> extends XFragment<DataListPresenter> implements PagedListView<T> {
    /**
     * Null until the first showList or onLoadComplete builds it, so setEmptyView must not run
     * before then.
     */
    private XListFragment<T>.ItemAdapter adapter;
    protected IRecyclerView recyclerView;
    private int pageNo=1;
    /**
     * Backing list handed to the adapter when the adapter is built. showList only fills it while
     * it is still null, and later pages go through the adapter's updateData and addAll. getData
     * returns it, and onLoadMore works out the next page from its size.
     */
    private List<T> list;
    // "1" replaces the shown data, "2" appends a further page (back to "1" once it came or failed)
    private String loadMode = "1";

    private SwipeRefreshLayout refreshLayout;

    @Override
    public void showToast() {

    }

    @Override
    public void showMessage(String msg) {
        // A missing "page" gives an empty list, and a JSONException is only logged, so showList
        // still runs and clears the spinner and the loading dialog. Example:
        // {"page":[{...},{...}]} yields two items of getItemClass().
        List<T> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            LogUtils.d("XListFragment",msg);
            JSONArray array = jsonObject.optJSONArray("page");
            Gson gson = new Gson();
            for (int i = 0; array != null && i < array.length(); i++) {
                // Each array element is turned back into JSON text, and Gson maps it onto the
                // subclass item class.
                list.add(gson.fromJson(array.optJSONObject(i).toString(), getItemClass()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showList(list);

    }

    @Override
    public void showList(List<T> list) {
        refreshLayout.setRefreshing(false);
        // On the first response with no onLoadComplete before it, the page is copied into a new
        // backing list that the adapter built below will use.
        if (this.list == null){
            this.list = new ArrayList<>();
            this.list.addAll(list);
        }
        // Replace mode hands the page to updateData. Append mode adds it and drops back to "1", so
        // the next response replaces again unless another load-more sets "2". Neither branch runs
        // while adapter is null.
        if (adapter != null && loadMode.equals("1")){
            adapter.updateData(list);
        }else  if (adapter != null && loadMode.equals("2")){
            adapter.addAll(list);
            int size =  list.size();
            loadMode = "1";
        }
        // With no adapter yet, it is built on this.list, with a blank header view and clicks
        // forwarded to onItemClicked.
        if (adapter == null) {
            adapter = new ItemAdapter(getActivity(), recyclerView, this.list, getItemLayoutId());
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
            // An existing adapter redraws all rows after updateData or addAll.
            adapter.notifyDataSetChanged();
        }
        dismissLoadingDialog();
    }

    @Override
    public void showPagedList(List<T> list, int pno, int np) {
        // pno and np are ignored; load-more works out paging from the list size instead.
        showList(list);
    }

    /**
     * Binds rows through convertItem; holders that are not BaseViewHolder are left as they are.
     */
    class ItemAdapter extends BaseLoadMoreHeaderAdapter<T> {

        public ItemAdapter(Context context, RecyclerView recyclerView, List<T> list, int layoutId) {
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
        // Resets to an empty list: a new layout manager, backing list and adapter replace the old
        // ones, so later showList calls take the update path instead of building an adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 设置RecyclerView 管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<T>();
        adapter = new ItemAdapter(getActivity(), recyclerView, list, getItemLayoutId());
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
        // Dismissed by showList or showErrorDialog once the first request ends.
        showLoadingDialog();
         recyclerView = (IRecyclerView) this.findViewById(R.id.iRecyclerView);

        //configure the RecyclerView
        recyclerView.setLayoutManager(createLayoutManager());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        //设置刷新控件颜色
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //添加分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,1,getResources().getColor(R.color.white)));
        //监听加载更多数据事件
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only a full last page can have a next one, and one further page is asked for at
                // a time and appended. pageNo is back at 1 once that page is asked for, so any other
                // load starts from the first page.
                if (loadMode.equals("1") && getData() != null && getData().size() % 10 == 0) {
                    // Example: 20 rows gives 20 % 10 == 0 and pageNo 20 / 10 + 1 = 3, the page
                    // after two full ones, while 15 rows stops at the check. An empty list also
                    // passes, giving page 1.
                    loadMode = "2";
                    pageNo = getData().size() / 10 + 1;
                    loadData();
                    // loadData copies pageNo into the parameters before it returns, so this reset
                    // does not change the request just sent.
                    pageNo = 1;
                }
            }
        });
        View foot_view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view, null);
        // The inflated view, which has no parent, becomes the list's load-more footer.
        recyclerView.setLoadMoreFooterView(foot_view);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMode = "1";
                // Pull-to-refresh restarts at page 1 in replace mode, the same starting value
                // the first request in initView uses.
                pageNo = 1;
                loadData();
                // The spinner is stopped right away; the loading dialog from loadData stands in
                // until the response arrives.
                refreshLayout.setRefreshing(false);

            }
        });
        loadData();
    }

    /**
     * Public so subclasses can swap the layout manager. This default also sets the manager on
     * recyclerView itself, and initView sets the returned one again.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 设置RecyclerView 管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        return linearLayoutManager;
    }



    public XListFragment<T>.ItemAdapter getAdapter() {
        return adapter;
    }


    /**
     * Returns without a request or dialog when getParams gives null. Otherwise it writes into the
     * returned map, which must be mutable. Example: pageNo 3 adds pageSize "10", pagination "3"
     * and pageNo "3".
     */
    public void loadData() {
        Map<String, String> params = getParams();
        if (params == null) {
            return;
        }
        // A page size of 10 matches the % 10 and / 10 arithmetic in onLoadMore.
        params.put("pageSize","10");
        params.put("pagination",""+pageNo);
        params.put("pageNo",""+pageNo);
        getP().loadPagedList(params, getItemClass());
        showLoadingDialog();
    }

    protected abstract Map<String, String> getParams();

    @Override
    public void showErrorDialog(String msg) {
        // Back to replace mode, since onLoadMore only starts a new page while the mode is "1".
        loadMode = "1";
        dismissLoadingDialog();
    }

    @Override
    public DataListPresenter newP() {
        return new DataListPresenter<>();
    }

    protected abstract int getItemLayoutId();


    protected abstract Class<T> getItemClass();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_two;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
    /**
     * Needs the adapter, so call it only after showList or onLoadComplete has built one.
     */
    public void setEmptyView(int res,String text){
        adapter.setEmptyViewData(res,text);
    }


}
