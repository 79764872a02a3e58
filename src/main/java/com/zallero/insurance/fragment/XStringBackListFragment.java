/*
 * Abstract paged list screen for a layout with a scroll view, an empty-state image and text, and a
 * title bar that appears on scroll. Subclasses give the parameters, item class, row layout,
 * binding, empty-state content and click handling. initView wires the views and calls loadData,
 * which asks the presenter's loadText for a zero-based page. showMessage fills the items from a
 * "page" array and also reads topImg and topLink, which the adapter receives when it is built.
 * showList toggles the empty state and replaces or appends rows by loadMode, while pageNo is
 * counted up on load-more and rolled back when that request fails.
 */
package com.zallero.insurance.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.InsuranceListAdapter;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.contract.PagedListView;
import com.zallero.insurance.presenter.DataListPresenter;
import com.zallero.insurance.widget.recycler.BaseViewHolder;
import com.zallero.insurance.widget.recycler.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class XStringBackListFragment<T> extends XFragment<DataListPresenter> implements PagedListView<T> {
    /**
     * Holds a BackListAdapter; null until the first showList or onLoadComplete.
     */
    private InsuranceListAdapter adapter;
    protected IRecyclerView recyclerView;
    /**
     * Zero-based page sent as "pagination": 0 on the first load and on refresh, one higher per
     * load-more, and one lower after a failed load-more.
     */
    private int pageNo = 0;
    private List<T> list;
    // "1" replaces the shown data, "2" appends a further page
    private String loadMode = "1";

    private SwipeRefreshLayout refreshLayout;
    private TextView emptyText;
    private ImageView emptyImage;
    private RelativeLayout actionBar;
    private View topTitleView;
    private View topLineView;
    /**
     * Top image and link from the latest response. They reach the adapter only through its
     * constructor, so later values do not change an adapter that already exists.
     */
    private String topImg = "";
    private String topLink;
    NestedScrollView scrollView;


    @Override
    public DataListPresenter newP() {
        return new DataListPresenter<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_insurance;
    }

    @Override
    public void showToast() {

    }

    @Override
    public void showMessage(String msg) {
        List<T> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            JSONArray array = jsonObject.optJSONArray("page");
            Gson gson = new Gson();
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(gson.fromJson(array.optJSONObject(i).toString(), getItemClass()));
            }
            // Read after the items; if the text is not valid JSON, both fields keep their earlier
            // values.
            topImg = jsonObject.optString("topImg");
            topLink = jsonObject.optString("topLink");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showList(list);

    }

    @Override
    public void showList(List<T> list) {
        // Visibility follows the latest response, except that an empty page in append mode keeps
        // the earlier pages shown.
        if ((list == null || list.size() == 0) && !loadMode.equals("2")){
            // Example: an empty first page shows the empty image and text and hides the list.
            showEmptyState(false);
        }else {
            showEmptyState(true);
        }

        refreshLayout.setRefreshing(false);
        if (this.list == null) {
            this.list = new ArrayList<>();
            this.list.addAll(list);
        }
        // The mode is not reset after an append, so every later response appends until
        // pull-to-refresh sets "1" again.
        if (adapter != null && loadMode.equals("1")) {
            adapter.updateData(list);
        } else if (adapter != null && loadMode.equals("2")) {
            adapter.addAll(list);
            int size = list.size();
        }
        if (adapter == null) {
            // Built on this.list with the current top image and link; unlike the other list
            // fragments, no header view is added.
            adapter = new BackListAdapter(getActivity(),  this.list, getItemLayoutId(),topImg,topLink);
            recyclerView.setAdapter(adapter);
            //监听点击事件
            adapter.setOnItemClickListener(new InsuranceListAdapter.InsuranceItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    onItemClicked(v, position);                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        dismissLoadingDialog();
    }

    @Override
    public void showPagedList(List<T> list, int pno, int np) {
    }

    /**
     * Binds rows through convertItem; holders that are not BaseViewHolder are skipped.
     */
    class BackListAdapter extends InsuranceListAdapter<T> {
        public BackListAdapter(Context context,  List<T> list, int layoutId, String img, String link) {
            super(context,    list, layoutId, img, link);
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
        // Starts from the empty state and a fresh empty adapter, which gets the top image and link
        // known at this moment.
        showEmptyState(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 设置RecyclerView 管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<T>();
        adapter = new BackListAdapter(getActivity(), list, getItemLayoutId(),topImg,topLink);
        recyclerView.setAdapter(adapter);
        //监听点击事件
        adapter.setOnItemClickListener(new InsuranceListAdapter.InsuranceItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                onItemClicked(v, position);
            }
        });
    }

    protected abstract void onItemClicked(View v, int position);

    @Override
    protected void initView() {
        showLoadingDialog();
        topTitleView = findViewById(R.id.topTitle);
        actionBar = (RelativeLayout) findViewById(R.id.action_bar);
        topLineView = findViewById(R.id.topLine);
        emptyImage = (ImageView) findViewById(R.id.emptyImage);
        emptyText = (TextView) findViewById(R.id.emptyText);
        // Empty-state content comes from the subclass once, when the views are set up.
        emptyImage.setImageResource(getEmptyImageRes());
        emptyText.setText(getEmptyText());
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
                // Passes only for a count of at least 10 that is a multiple of 10, since the <= 10
                // branch leaves only 10 itself. Example: 20 loads the next page, while 25 or 5
                // shows the no-more toast.
                if (adapter.getItemCount() >= 10
                        && (adapter.getItemCount() <= 10 || (adapter.getItemCount() % 10 == 0))) {
                    loadMode = "2";
                    // Incremented before loadData so the request carries the next page, for
                    // example 0 to 1; showErrorDialog undoes it on failure.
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
                // Refresh restarts at page 0 in replace mode; the spinner stops in showList or
                // showErrorDialog when the response arrives.
                pageNo = 0;
                loadData();
            }
        });
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The title appears after about half the action bar height plus 26 px of scroll.
                // Example: height 100 gives 100 - 50 + 26 = 76, so scrollY 80 shows it; integer
                // division makes height 101 give 77.
                if (scrollY > (actionBar.getHeight()-actionBar.getHeight()/2+26)) {
                    topTitleView.setVisibility(View.VISIBLE);
                }else {
                    topTitleView.setVisibility(View.INVISIBLE);
                }
                // The divider line appears only once the whole action bar height has scrolled
                // past.
                if (scrollY > actionBar.getHeight()){
                    topLineView.setVisibility(View.VISIBLE);
                }else {
                    topLineView.setVisibility(View.INVISIBLE);
                }
            }
        });
        loadData();
        // Shown again after the request. loadData itself shows no dialog, so load-more and refresh
        // run without one.
        showLoadingDialog();
    }
    public abstract void onScroll(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);


    public RecyclerView.LayoutManager createLayoutManager() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 设置RecyclerView 管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        return linearLayoutManager;
    }


    /**
     * Null before the first response or onLoadComplete.
     */
    public InsuranceListAdapter getAdapter() {
        return adapter;
    }

    protected abstract int getItemLayoutId();

    protected abstract int getEmptyImageRes();

    protected abstract String getEmptyText();

    protected abstract Class<T> getItemClass();

    @Override
    public void showErrorDialog(String msg) {
        refreshLayout.setRefreshing(false);
        // Undoes the load-more increment so the next attempt asks for the same page, for example 2
        // back to 1 and then 2 again; loadMode stays "2".
        if (loadMode.equals("2") && pageNo > 0) {
            pageNo--;
        }
        dismissLoadingDialog();
    }

    /**
     * hasData false shows the empty image and text and removes the list from the layout with GONE;
     * true does the reverse.
     */
    public void showEmptyState(boolean hasData){
        if (!hasData){
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
        }
    }

    /**
     * getParams must return a non-null mutable map, since there is no null check and the paging
     * keys are written into it. Example: pageNo 1 adds pageSize "10" and pagination "1", with no
     * pageNo key.
     */
    public void loadData() {
        Map<String, String> params = getParams();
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
