/*
 * Base for paged lists shown in an IRecyclerView through a header-capable adapter, with
 * pull-to-refresh and load-more. Subclasses provide the parameters, entity class, item layout,
 * click handling and binding; requestPage adds the paging fields and calls
 * DataListPresenter.loadPagedList. Rows are shown through showList, reached directly or through
 * showMessage after JSON parsing, while showPagedList does nothing. loadMode and page are shared
 * by the listeners and these callbacks: mode "1" replaces rows, mode "2" appends them, and
 * showErrorDialog undoes a failed page raise.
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

/**
 * Paged list with a header adapter. Unlike XGridFragment, the end of data is judged from the item
 * count, refresh resets page to 1, null params skip the request, and results can also come as raw
 * JSON through showMessage.
 */
public abstract class XInsListFragment<T> extends XFragment<DataListPresenter> implements PagedListView<T> {
    protected IRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ListItemAdapter adapter;
    /**
     * Gets rows only when first created; later pages reach the adapter through updateData or
     * addAll, and onLoadComplete swaps in an empty list.
     */
    private List<T> dataList;
    private int page = 1;
    /**
     * "1" makes the next result replace the rows, "2" appends it; it stays "2" after a load-more
     * until a refresh.
     */
    private String loadMode = "1";

    /**
     * A non-null result must accept put, since requestPage adds the paging keys to it.
     */
    protected abstract Map<String, String> getPageParams();

    protected abstract Class<T> getEntityClass();

    protected abstract int getItemLayoutId();

    protected abstract void onItemClick4(View view, int position);

    /**
     * Called from ListItemAdapter.convert for BaseViewHolder holders; unlike the grid base, no
     * position is passed.
     */
    protected abstract void convertItem(BaseViewHolder helper, T item);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_two;
    }

    @Override
    protected void initView() {
        // Shown here and again by requestPage for each request it sends; showList, showErrorDialog
        // or a null parameter map dismiss it.
        showLoadingDialog();
        recyclerView = (IRecyclerView) findViewById(R.id.iRecyclerView);
        recyclerView.setLayoutManager(createLayoutManager());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white)));
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {//加载更多的监听
                // Load-more asks for the next page only when the adapter's item count is a
                // positive multiple of the page size 10: a count of 10 passes the <= 10 test, 20
                // passes the modulo test, and 15 or 5 show the toast.
                if (adapter.getItemCount() >= 10) {
                    if (adapter.getItemCount() <= 10 || adapter.getItemCount() % 10 == 0) {
                        loadMode = "2";
                        // page is raised before the request is sent; showErrorDialog lowers it
                        // again if the request fails.
                        page++;
                        requestPage();
                    } else {
                        Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                }

            }
        });
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view, null);
        recyclerView.setLoadMoreFooterView(footerView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMode = "1";
                // Refresh starts from page 1, as the first load does.
                page = 1;
                requestPage();
            }
        });

        requestPage();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mManager);
        return mManager;
    }

    public ListItemAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showErrorDialog(String msg) {
        // The page > 1 guard keeps page at 1 or more, and a failed refresh leaves page unchanged.
        // Example: page 3 fails in mode "2", page returns to 2, and the next load-more asks for 3
        // again.
        if (loadMode.equals("2") && page > 1) {
            page--;
        }
        refreshLayout.setRefreshing(false);
        dismissLoadingDialog();
    }

    /**
     * 按当前页码请求列表数据，参数为空时不请求
     */
    public void requestPage() {
        Map<String, String> map = getPageParams();
        // A null map from getPageParams skips the request and closes the loading dialog, so a subclass
        // can hold off loading.
        if (map == null) {
            dismissLoadingDialog();
            return;
        }
        // pagination and pageNo carry the same page number, and pageSize is fixed at 10.
        map.put("pageSize", "10");
        map.put("pagination", page + "");
        map.put("pageNo", page + "");
        getP().loadPagedList(map, getEntityClass());
        // The dialog is shown after each request is handed off, pull refresh included.
        showLoadingDialog();
    }

    @Override
    public DataListPresenter newP() {
        return new DataListPresenter<T>();
    }

    /**
     * Turns each element of the JSON object's "page" array into an entity with Gson and
     * getEntityClass. A missing array gives an empty list, and on malformed JSON the trace is
     * printed and whatever was parsed so far still goes to showList.
     */
    @Override
    public void showMessage(String msg) {
        // A local list, separate from the dataList field.
        List<T> dataList = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(msg);
            JSONArray res = root.optJSONArray("page");
            Gson gson = new Gson();

            for (int i = 0; res != null && i < res.length(); i++) {
                JSONObject object = res.optJSONObject(i);
                T t = gson.fromJson(object.toString(), getEntityClass());
                dataList.add(t);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        showList(dataList);
    }

    @Override
    public void showToast() {

    }

    /**
     * No empty check is made here, so an empty result goes to the adapter like any other;
     * setEmptyView hands its image and text to the adapter instead.
     */
    @Override
    public void showList(List<T> list) {
        refreshLayout.setRefreshing(false);
        // dataList gets rows only on its first creation; after that the adapter receives new rows
        // directly.
        if (dataList == null) {
            dataList = new ArrayList<T>();
            dataList.addAll(list);
        }
        // Both branches need an existing adapter, so the first result is shown by building the
        // adapter around dataList below instead.
        if (adapter != null && loadMode.equals("1")) {
            adapter.updateData(list);
        } else if (adapter != null && loadMode.equals("2")) {
            adapter.addAll(list);
        }
        if (adapter == null) {
            adapter = new ListItemAdapter(getActivity(), recyclerView, dataList, getItemLayoutId());
            // An empty View is added as the header before the adapter is attached to the list.
            adapter.addHeadView(new View(getActivity()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onItemClick4(view, position);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        dismissLoadingDialog();
    }


    /**
     * Ignores its arguments, so nothing delivered here is shown.
     */
    @Override
    public void showPagedList(List<T> list, int count, int loadState) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Resets to an empty dataList with a new layout manager and a fresh adapter that has the same
     * empty header; page and loadMode keep their values.
     */
    @Override
    public void onLoadComplete() {
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mManager);
        dataList = new ArrayList<T>();
        adapter = new ListItemAdapter(getActivity(), recyclerView, dataList, getItemLayoutId());
        adapter.addHeadView(new View(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onItemClick4(view, position);
            }
        });
    }


    /**
     * Needs the adapter, which exists only after the first showList or onLoadComplete.
     */
    public void setEmptyView(int imgId, String title) {
        adapter.setEmptyViewData(imgId, title);
    }

    /**
     * Forwards binding to convertItem only for BaseViewHolder holders; other holder types are left
     * unbound.
     */
    class ListItemAdapter extends BaseLoadMoreHeaderAdapter<T> {

        public ListItemAdapter(Context context, RecyclerView recyclerView, List<T> data, int itemLayoutId) {
            super(context, recyclerView, data, itemLayoutId);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder holder, T t) {
            if (holder instanceof BaseViewHolder) {
                convertItem((BaseViewHolder) holder, t);
            }
        }
    }
}
