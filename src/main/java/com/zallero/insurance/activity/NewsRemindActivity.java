/*
 * Shows a list of reminders that the server sends ten per page, with pull-to-refresh, load-more on
 * scroll, and a header button that posts a mark-all-read request. bindView builds the adapter and
 * its listeners and then asks for the first page. Every load goes through initData, whose callback
 * either fills the adapter and sets the load-more footer, or hands off to onPageFailed. pageIndex,
 * the adapter and the swipe spinner are shared by these paths. A load-more must therefore raise
 * pageIndex before calling initData, and a failed load-more must lower it again.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.NewRemindAdapter;
import com.zallero.insurance.api.ApiRequest;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.NewsRemindEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewsRemindActivity extends XActivity {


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
    private String pendingText;
    /**
     * Page number last asked for by load-more. It starts at 1, is raised before each load-more
     * request, is lowered again when that request fails, and is set back to 1 only when a refresh
     * succeeds.
     */
    int pageIndex = 1;
    ApiRequest newsRemindRepository;
    /**
     * Holds only the most recent page from the server; the adapter holds every row shown.
     */
    List<NewsRemindEntity.ResultBean> newsList;
    NewRemindAdapter adapter;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_statistics;
    }

    @Override
    public void bindView() {
        tvTitle.setText("头条获客提醒");
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("全部标记已读");
        newsRemindRepository = new ApiRequest();
        adapter = new NewRemindAdapter(R.layout.item_news_remind);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                // initData(false) sends pageIndex as it is now, so the increment above must come
                // first.
                initData(false);
            }
        }, recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsRemindEntity.ResultBean item = (NewsRemindEntity.ResultBean)adapter.getItem(position);
                // The item id is passed as a string extra named "id".
                ActivityUtils.startActivity(new Intent(NewsRemindActivity.this, NewsReadActivity.class).putExtra("id", "" + item.getId()));
            }
        });
        adapter.openLoadAnimation(2);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // 设置下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh asks for page 1 and the page resets to 1 once it is answered. Load
                // more is turned off so scrolling cannot fetch another page while page 1 is
                // re-fetched; it is turned back on when the refresh ends.
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                initData(true);
            }
        });
        // The first load counts as a refresh, so it asks for page 1 and resets the footer state.
        initData(true);
    }

    private void initData(final boolean refresh) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        // A refresh always asks for page 1 and ignores pageIndex, which may still hold a later
        // page number.
        map.put("pagination", (refresh ? 1 : pageIndex) + "");
        map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        map.put("type", "2");

        newsRemindRepository.postFormBodyLogged(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                onPageFailed(refresh);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                NewsRemindEntity newsRsmindEntity = new Gson().fromJson(response, NewsRemindEntity.class);
                // Only code 200 counts as success here. Any other code shows the server message
                // and leaves the list as it was.
                if (newsRsmindEntity.getCode() == 200) {
                    newsList = newsRsmindEntity.getResult();
                    if (null != newsList && newsList.size() >= 1) {
                        // A refresh replaces the rows, while a load-more page is appended to them.
                        if (refresh) {
                            pageIndex = 1;
                            adapter.setNewData(newsList);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (newsList.size() > 0) {
                                adapter.addData(newsList);
                            }
                        }
                        // The footer depends on the page number and page size. Refresh with 7
                        // rows: pageIndex is 1 and 7 < 10, so loadMoreEnd(true). Page 3 with 4
                        // rows: loadMoreEnd(). Any page with 10 rows: loadMoreComplete(), and
                        // scrolling to the end asks for the next page.
                        if (pageIndex == 1 && newsList.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (newsList.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }

                    } else {

                        // Null or empty page. A refresh clears the rows, while an empty later page
                        // keeps the loaded items. The background turns white only when the adapter
                        // holds no rows; pull-to-refresh stays on, so an empty list can be pulled
                        // again.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);

                        // The empty view is inflated again and set on every empty response; the
                        // adapter shows it only while it has no rows.
                        adapter.setEmptyView(emptyView);
                        if (refresh) {
                            pageIndex = 1;
                            adapter.setNewData(newsList);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (adapter.getData().size() < 1) {
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        // An empty page always ends load-more, whether it came from a refresh or a
                        // later page.
                        adapter.loadMoreEnd();
                    }
                } else {
                    //服务端返回错误的时候
                    ToastUtils.showShort(newsRsmindEntity.getMsg());
                    onPageFailed(refresh);
                }
            }

        }, map);
    }

    /**
     * The back and edit views share this handler and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                markAllRead();
                break;
        }
    }

    /**
     * Asks the server to mark every reminder of this broker and type 2 as read. The response is
     * only logged, and the list on screen is not reloaded or changed.
     */
    private void markAllRead() {
        Map<String, String> map = new HashMap<>();
        map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        map.put("type", "2");

        newsRemindRepository.postFormWithBody(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
            }

        }, map);
    }

    /** A failed page: the spinner stops; a refresh switches load-more back on, a load-more steps
     * its page back and offers a retry. */
    private void onPageFailed(boolean refresh) {
        if (refresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
        } else {
            // Undoes the increment made in onLoadMoreRequested. When page 3 fails, pageIndex goes
            // back to 2, and the retry raises it to 3 again.
            pageIndex--;
            adapter.loadMoreFail();
        }
    }
}
