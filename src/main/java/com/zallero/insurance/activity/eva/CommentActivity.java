/*
 * Shows a paged comment list with pull-to-refresh and load-more. bindView sets up the adapter and
 * listeners and makes the first request. Load-more increments pageNum and requests with
 * isRefreashing false; refresh resets pageNum to 1 and requests with true. initData decides from
 * the reply whether to replace or append rows and how to end load-more. onPageFailed undoes the
 * page step when an appended page fails.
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
import com.zallero.insurance.adapter.eva.ComListAdapter;
import com.zallero.insurance.api.TaskApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.CommentEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CommentActivity extends XActivity {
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
    ComListAdapter adapter;

    int pageNum = 1;

    private String pendingId;

    List<CommentEntity.ResultBean.ListBean> comments;
    /**
     * Endpoint path passed to postToUrl, set in bindView.
     */
    String targetId;
    TaskApi commentRepository;

    /**
     * With isRefreashing true the reply replaces the rows; with false it appends them. This
     * includes the first load from bindView, which appends onto the still empty adapter.
     */
    private void initData(boolean isRefreashing) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNum + "");
        params.put("pageSize", 10 + "");
        commentRepository.postToUrl(targetId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                onPageFailed(isRefreashing);
            }

            @Override
            public void onResponse(String s) {
                LogUtils.i(s);
                CommentEntity entity = new Gson().fromJson(s, CommentEntity.class);
                if (entity.getCode() == 200) {
                    comments = entity.getResult().getList();
                    if (comments == null || comments.size() < 1) {
                        // An empty page installs an empty view. If the adapter also holds no rows,
                        // pull-to-refresh is turned off and the list gets a white background.
                        View view = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(view);
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        if (isRefreashing) {
                            adapter.setNewData(comments);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Every empty page ends load-more.
                        adapter.loadMoreEnd();
                    } else {
                        if (isRefreashing) {
                            adapter.setNewData(comments);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (comments.size() > 0) {
                                adapter.addData(comments);
                            }
                        }

                        // Page size comes from the reply. Worked case with pageSize 10: page 1
                        // with 6 comments calls loadMoreEnd(true); page 3 with 6 calls
                        // loadMoreEnd(); page 3 with 10 calls loadMoreComplete, so the next scroll
                        // requests page 4.
                        if ((entity.getResult().getPageNum() == 1) && (comments.size() < entity.getResult().getPageSize())) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (comments.size() < entity.getResult().getPageSize()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                } else {
                    ToastUtils.showShort(entity.getMsg());
                    // After the toast, a non-200 code is handled the same way as a network error.
                    onPageFailed(isRefreashing);
                }
            }
        }, params);
    }

    /**
     * On a failed refresh only the spinner stops. On a failed load-more the page step is undone so
     * the retry asks for the same page: pageNum 3 falls back to 2, and the next
     * onLoadMoreRequested sends 3 again. pageNum is not lowered below 1.
     */
    private void onPageFailed(boolean isRefreashing) {
        if (isRefreashing) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (pageNum > 1) {
                pageNum--;
            }
            adapter.loadMoreFail();
        }
    }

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
        tvTitle.setText("评论");
        targetId = ApiUrls.NotificationUrls.comListPath;
        commentRepository = new TaskApi();
        adapter = new ComListAdapter();
        // Passing recycler lets the adapter call onLoadMoreRequested when the list reaches its
        // end; the listener advances pageNum before the request.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                initData(false);
            }
        }, recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.openLoadAnimation(2);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                // Load more stays off while refreshing, so a page append cannot overlap the
                // reload. A refresh result, empty or not, turns it back on; a failed refresh leaves
                // it off.
                adapter.setEnableLoadMore(false);
                initData(true);
            }
        });
        // The first page loads as a non-refresh request, so an empty reply here takes the empty
        // path with the adapter still empty.
        initData(false);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
