/*
 * Shows a paged list of praise ("赞") entries. bindView builds the adapter and its load-more and
 * pull-to-refresh listeners, then asks for the first page. initData posts pageNo and pageSize to
 * the list endpoint. Its callback either replaces the adapter data (refresh) or appends to it
 * (load more), then tells the adapter whether more pages remain. pageNum is shared state:
 * load-more increments it before the request, refresh resets it to 1, and onLoadFailed rolls a
 * failed load-more back so the same page is asked for again.
 */
package com.zallero.insurance.activity.eva;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.eva.MyDynamicLikeAdapter;
import com.zallero.insurance.api.TaskApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.PraiseEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Description: 点赞列表
 */
public class PraiseActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    MyDynamicLikeAdapter likeAdapter;
    /**
     * Holds only the most recent page returned by the server; it is null when the adapter is
     * created, and the adapter's own data list is what accumulates pages across requests.
     */
    List<PraiseEntity.ResultBean.ListBean> likeList;
    TaskApi networkClient;
    /**
     * One-based page number sent as pageNo; advanced before a load-more request and stepped back
     * again by onLoadFailed if that request fails.
     */
    int pageNum = 1;
    String requestUrl;

    private String praiseTargetId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_statistics;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        tvTitle.setText("赞");
        requestUrl = ApiUrls.NotificationUrls.zanListPath;
        networkClient = new TaskApi();
        likeAdapter = new MyDynamicLikeAdapter(likeList);
        // The listener is attached together with recycler so the adapter can fire it when the user
        // scrolls to the list footer.
        likeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so initData sends the next page; after page 1 has
                // loaded, this sends pageNo=2.
                pageNum++;
                initData(false);
            }
        }, recycler);
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        likeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(likeAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always starts over from the first page, discarding the page count
                // reached through load-more.
                pageNum = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                likeAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
                initData(true);
            }
        });
        // The initial load passes false, so the first page is appended through addData rather than
        // set through setNewData.
        initData(false);
    }

    /**
     * isRefresh selects replace versus append and which failure handling runs; pageSize is fixed
     * at 10, and the result's pageSize is what the last-page checks below compare against.
     */
    private void initData(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNum + "");
        map.put("pageSize", "10");
        networkClient.postToUrl(requestUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                onLoadFailed(isRefresh);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // The response is parsed with Gson, and code 200 is the only check before result
                // is read.
                PraiseEntity entity = new Gson().fromJson(response, PraiseEntity.class);
                if (entity.getCode() == 200) {
                    likeList = entity.getResult().getList();
                    // For an empty page an empty view is installed, and if the adapter also holds
                    // no rows, pull-to-refresh is disabled and the list background turned white.
                    // loadMoreEnd then stops further paging.
                    if (likeList == null || likeList.size() < 1) {
                        View view = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                        likeAdapter.setEmptyView(view);
                        if (likeAdapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        if (isRefresh) {
                            likeAdapter.setNewData(likeList);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        likeAdapter.loadMoreEnd();
                    } else {
                        if (isRefresh) {
                            likeAdapter.setNewData(likeList);
                            likeAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (likeList.size() > 0) {
                                likeAdapter.addData(likeList);
                            }
                        }

                        // On the first page, fewer rows than pageSize means everything arrived at
                        // once, and loadMoreEnd(true) ends paging without showing the end footer;
                        // for example, page 1 with 4 of 10 rows. On later pages a short page ends
                        // paging with the footer, while a full page calls loadMoreComplete so the
                        // next scroll requests another page.
                        if ((entity.getResult().getPageNum() == 1 && likeList.size() < entity.getResult().getPageSize())) {
                            likeAdapter.loadMoreEnd(true);
                        } else {
                            if (likeList.size() < entity.getResult().getPageSize()) {
                                likeAdapter.loadMoreEnd();
                            } else {
                                likeAdapter.loadMoreComplete();
                            }
                        }
                    }
                } else {
                    // Any code other than 200 shows the server message and takes the same failure
                    // path as a network error.
                    ToastUtils.showShort(entity.getMsg());
                    onLoadFailed(isRefresh);
                }

            }
        }, map);
    }

    /**
     * Always stops the refresh spinner; for a failed load-more it steps pageNum back, never below
     * 1, and switches the adapter footer to its failed state.
     */
    private void onLoadFailed(boolean isRefresh) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            if (pageNum > 1) {
                pageNum--;
            }
            likeAdapter.loadMoreFail();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
