/*
 * Base for paged lists shown in an IRecyclerView with pull-to-refresh and load-more. Subclasses
 * supply the request parameters, entity class, item layout, click handling and per-item binding;
 * requestPage adds the paging fields and hands the map to DataListPresenter. Results return
 * through showList or showPagedList, which use loadMode either to replace the rows (refresh, mode
 * "1") or to append them (load more, mode "2"), and which build the adapter on the first result.
 * page, loadMode and loadState are shared between the listeners and these callbacks.
 */
package com.zallero.insurance.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.GridAdapter;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.contract.PagedListView;
import com.zallero.insurance.presenter.DataListPresenter;
import com.zallero.insurance.widget.recycler.BaseViewHolder;
import com.zallero.insurance.widget.recycler.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class XGridFragment<T> extends XFragment<DataListPresenter> implements PagedListView<T> {
    protected IRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private GridAdapter adapter;
    private LinearLayout emptyView;
    private TextView emptyText;
    private ImageView emptyImage;
    /**
     * Gets rows only when first created from the first result; later pages reach the adapter
     * through updateData or addAll, and onLoadComplete swaps in an empty list.
     */
    public List<T> dataList;
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;
    /**
     * "1" makes the next result replace the rows, "2" appends it; it stays "2" after a load-more
     * until the next refresh.
     */
    private String loadMode = "1";
    /**
     * Set only by showPagedList: 0 stops load-more with a toast, and any other value lets it fetch
     * the next page.
     */
    private int loadState = 1;

    /**
     * Must return a non-null map that accepts put, because requestPage adds the paging keys to it.
     */
    protected abstract Map<String, String> getBaseParams();

    protected abstract Class<T> getEntityClass();

    protected abstract int getItemLayoutId();

    /**
     * Receives the position reported by GridAdapter's click listener.
     */
    protected abstract void onItemClick2(View itemView, int position);

    /**
     * Called from GridItemAdapter.bindItem, and only for holders that are BaseViewHolder.
     */
    protected abstract void convertItem(BaseViewHolder helper, T item, int position);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_two;
    }

    @Override
    protected void initView() {
        // The loading dialog is shown here and again after the first request is sent; showList,
        // showPagedList or showErrorDialog dismiss it.
        showLoadingDialog();
        emptyImage = (ImageView) findViewById(R.id.emptyImage);
        emptyText = (TextView) findViewById(R.id.emptyText);
        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        recyclerView = (IRecyclerView) findViewById(R.id.iRecyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // createLayoutManager also sets the manager on recyclerView itself, so the same manager is
        // set twice; overriding it changes the list layout.
        recyclerView.setLayoutManager(createLayoutManager());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white)));
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {//加载更多的监听
                // loadState becomes 0 only through showPagedList, so a subclass whose results
                // arrive through showList never shows this toast.
                if (loadState == 0) {
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                } else {
                    loadMode = "2";
                    // page is raised before the request is sent, and showErrorDialog lowers it
                    // again if the request fails.
                    page++;
                    requestPage();
                }
            }
        });
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view, null);
        recyclerView.setLoadMoreFooterView(footerView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMode = "1";
                page = 1;
                requestPage();
            }
        });

        requestPage();
        showLoadingDialog();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mManager);
        return mManager;
    }

    public GridAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showErrorDialog(String msg) {
        // The page > 1 check keeps page at 1 or more, and a failed refresh in mode "1" leaves page
        // alone. Example: page 2 fails during load-more, page drops back to 1, and the next
        // load-more asks for 2 again.
        if (loadMode.equals("2") && page > 1) {
            page--;
        }
        refreshLayout.setRefreshing(false);
        dismissLoadingDialog();
    }

    /**
     * 按当前页码请求列表数据
     */
    public void requestPage() {
        // The page number is sent under currentPage and under getPaginationKey(), "pagination" by
        // default; pageSize is always 10.
        Map<String, String> map = getBaseParams();
        map.put("currentPage", page + "");
        map.put(getPaginationKey(),page + "");
        map.put("platCode","ANDROID");
        map.put("pageSize","10");
        getP().loadList(map, getEntityClass());
    }

    @Override
    public DataListPresenter newP() {
        return new DataListPresenter<T>();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showToast() {

    }

    @Override
    public void showList(List<T> list) {
        // An empty load-more page returns at once, so the current rows, the refresh spinner and
        // the loading dialog stay as they are.
        if (loadMode.equals("2") && list.size() == 0) {
            return;
        }
        // An empty first or refreshed result swaps the list for the empty view filled by
        // setEmptyView.
        if (list.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        refreshLayout.setRefreshing(false);
        // dataList gets rows only on its first creation; after that the adapter receives new rows
        // directly.
        if (dataList == null) {
            dataList = new ArrayList<T>();
            dataList.addAll(list);
        }
        // Both branches need an existing adapter, so the very first result is shown by building
        // the adapter around dataList below instead.
        if (adapter != null && loadMode.equals("1")) {
            adapter.updateData(list);
        } else if (adapter != null && loadMode.equals("2")) {
            adapter.addAll(list);
        }
        if (adapter == null) {
            // Clicks are forwarded to onItemClick2 with the adapter's position.
            adapter = new GridItemAdapter(getActivity(), dataList, getItemLayoutId());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new GridAdapter.GridItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onItemClick2(view, position);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        dismissLoadingDialog();
    }


    /**
     * Follows the same flow as showList, but also stores loadState, which decides whether
     * load-more fetches another page; count is not used.
     */
    @Override
    public void showPagedList(List<T> list, int count, int loadState) {
        if (loadMode.equals("2") && list.size() == 0) {
            return;
        }
        if (list.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // An empty load-more page has already returned above, so loadState is never updated from
        // one.
        this.loadState = loadState;
        refreshLayout.setRefreshing(false);
        if (dataList == null) {
            dataList = new ArrayList<T>();
            dataList.addAll(list);
        }
        if (adapter != null && loadMode.equals("1")) {
            adapter.updateData(list);
        } else if (adapter != null && loadMode.equals("2")) {
            adapter.addAll(list);
        }
        if (adapter == null) {
            adapter = new GridItemAdapter(getActivity(), dataList, getItemLayoutId());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new GridAdapter.GridItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onItemClick2(view, position);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        dismissLoadingDialog();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Resets the list to empty with a new layout manager, an empty dataList and a fresh adapter,
     * and shows the empty view. page and loadMode keep their values.
     */
    @Override
    public void onLoadComplete() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mManager);
        dataList = new ArrayList<T>();
        adapter = new GridItemAdapter(getActivity(), dataList, getItemLayoutId());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridAdapter.GridItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onItemClick2(view, position);
            }
        });
    }

    /**
     * Works only after initView has bound the empty-view widgets.
     */
    public void setEmptyView(int imgId, String title) {
        emptyText.setText(title);
        emptyImage.setImageResource(imgId);
    }

    /**
     * Subclasses override this to send the page under another name; currentPage is sent whatever
     * this returns.
     */
    public String getPaginationKey() {
        return "pagination";
    }

    /**
     * Adapts GridAdapter to this fragment's abstract convertItem; holders of any other type are
     * left unbound.
     */
    class GridItemAdapter extends GridAdapter<T> {

        public GridItemAdapter(Context context, List<T> data, int itemLayoutId) {
            super(context, data, itemLayoutId);
        }

        @Override
        public void bindItem(Context mContext, RecyclerView.ViewHolder holder, final T item, final int position) {
            if (holder instanceof BaseViewHolder) {
                convertItem((BaseViewHolder) holder, item, position);
            }
        }

    }

    /**
     * Shows the createPoster view and gives it the listener, looking the view up in this
     * fragment's layout on each call.
     */
    public void setPosterListener(View.OnClickListener createPostListener) {
        findViewById(R.id.createPoster).setVisibility(View.VISIBLE);
        findViewById(R.id.createPoster).setOnClickListener(createPostListener);
    }

}
