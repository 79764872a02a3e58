/*
 * Base class for paged lists. Subclasses supply the request parameters, the entity class, row
 * binding, a column count and click handling. This class requests pages of ten through
 * DataListPresenter and shows them in an IRecyclerView inside a SwipeRefreshLayout. showMessage
 * turns the JSON "page" array into entities with Gson and hands them to showList. showList builds
 * the adapter on first use; afterwards it replaces or appends data according to loadType. page and
 * loadType are shared by the refresh and load-more listeners and the result callbacks, and
 * showErrorDialog undoes the page step of a failed load-more.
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

public abstract class XTeamFragment<T> extends XFragment<DataListPresenter> implements PagedListView<T> {
    protected IRecyclerView recyclerView;
    protected abstract void convertItem(BaseViewHolder viewHolder, T item);
    /**
     * Sent as "pagination". Starts at 1, load-more increments it, refresh resets it, and a failed
     * load-more decrements it again.
     */
    private int page = 1;
    /**
     * "1" makes the next result replace the list (first load or refresh) and "2" makes it append
     * (load-more). The listeners set it before loadData, and showList and showErrorDialog read it.
     */
    private String loadType = "1";
    protected abstract void onItemClick3(View v, int position);
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Seeded from the first list received or emptied by onLoadComplete. The adapter is constructed
     * on this same list object.
     */
    private List<T> items;
    protected abstract int getColumnCount();
    private TeamItemAdapter adapter;
    @Override
    public void showList(List<T> list) {

        swipeRefreshLayout.setRefreshing(false);
        // Only the first result seeds items. Later results go through updateData or addAll
        // instead.
        if (null == items) {
            items = new ArrayList<>();
            items.addAll(list);
        }

        // When an adapter exists, loadType chooses between replacing and appending. On the very
        // first call adapter is still null, so neither branch runs and items alone carries the
        // data.
        if (null != adapter && loadType.equals("1")) {
            adapter.updateData(list);
        } else if (null != adapter && loadType.equals("2")) {
            int n = list.size();
            adapter.addAll(list);
        }

        if (null == adapter) {
            // An empty View is added as header before the adapter is attached, and clicks are
            // forwarded with the adapter position to onItemClick3.
            adapter = new TeamItemAdapter(getActivity(), recyclerView, items, getColumnCount());
            adapter.addHeadView(new View(getActivity()));

            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onItemClick3(view, position);

                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

        dismissLoadingDialog();
    }

    @Override
    public void onLoadComplete() {
        // Rebuilds everything empty: a new layout manager, a new empty items list, and a new
        // adapter with the same empty header and click forwarding. The next showList therefore
        // goes to updateData or addAll on this adapter.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        items = new ArrayList<T>();
        adapter = new TeamItemAdapter(getActivity(), recyclerView, items, getColumnCount());
        adapter.addHeadView(new View(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onItemClick3(view, position);

            }
        });

    }

    @Override
    public void showToast() {

    }

    @Override
    public void showMessage(String msg) {
        // Expects an object whose "page" array holds one object per entity, and a missing array
        // gives an empty list. A JSONException is printed and showList still runs with whatever
        // was converted before it.
        List<T> list = new ArrayList<T>();
        JSONObject jsObj = null;
        try {
            jsObj = new JSONObject(msg);
            JSONArray array = jsObj.optJSONArray("page");
            Gson gson = new Gson();
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                T entity = gson.fromJson(object.toString(), getEntityClass());
                list.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showList(list);


    }

    @Override
    protected void initView() {

        showLoadingDialog();

        recyclerView = (IRecyclerView) findViewById(R.id.iRecyclerView);
        // createLayoutManager also sets the manager on recyclerView itself, so it is assigned
        // twice here.
        recyclerView.setLayoutManager(createLayoutManager());
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        RecycleViewDivider divider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(divider);

        //设置加载更多监听器
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads more only when the count is at least 10 and a multiple of 10, matching a
                // full last page of pageSize 10. For example, 10 or 20 request the next page,
                // while 9 or 15 show the "no more" toast.
                if (adapter.getItemCount() >= 10 &&
                        (adapter.getItemCount() <= 10 || (adapter.getItemCount()) % 10 == 0)) {

                    loadType = "2";
                    page++;
                    loadData();
                } else {
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();

                }

            }
        });

        //设置加载更多的样式（可选）
        View loadMoreFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view, null);
        recyclerView.setLoadMoreFooterView(loadMoreFooterView);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadType = "1";
                // Pull-to-refresh restarts at pagination 1 and replaces the current data.
                page = 1;
                loadData();

            }
        });
        // The first request uses page 1 and loadType "1". showList or showErrorDialog dismisses
        // the loading dialog shown here.
        loadData();
        showLoadingDialog();
    }


    public RecyclerView.LayoutManager createLayoutManager() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        return manager;
    }

    public List<T> getItems() {
        return items;
    }

    class TeamItemAdapter extends BaseLoadMoreHeaderAdapter<T> {

        public TeamItemAdapter(Context context, RecyclerView recyclerView, List<T> list, int type) {
            super(context, recyclerView, list, type);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder viewHolder, T item) {
            // Only BaseViewHolder instances reach convertItem; any other holder type is left
            // unbound.
            if (viewHolder instanceof BaseViewHolder) {
                convertItem((BaseViewHolder) viewHolder, item);
            }
        }


    }

    public TeamItemAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_two;
    }

    @Override
    public void showPagedList(List<T> list, int totalPages, int pageIndex) {

    }

    @Override
    public void showErrorDialog(String error) {
        swipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more moved page forward, so only that case steps it back and lets the
        // next load-more ask for the same page again.
        if (loadType.equals("2")) {
            page--;
        }
        dismissLoadingDialog();
    }
    protected abstract Map<String, String> getRequestParams();
    protected abstract Class<T> getEntityClass();
    public void loadData() {
        Map<String, String> params = getRequestParams();
        // pageSize 10 is the size the load-more check in initView counts against. These entries
        // are put into the map returned by getRequestParams.
        params.put("pageSize", "10");
        params.put("pagination", page + "");
        getP().loadPageInfo(params, getEntityClass());
    }
    @Override
    public DataListPresenter newP() {
        return new DataListPresenter<T>();

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
