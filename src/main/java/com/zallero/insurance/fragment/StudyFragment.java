/*
 * Shows a paged list of news articles for one typeId in a pull-to-refresh RecyclerView and opens a
 * tapped article in an H5Activity web page. initView builds the adapter and its listeners, then
 * loads page 1. A swipe resets pageNo to 1 and reloads, while the adapter's load-more callback
 * increments pageNo and appends the next page. loadNews posts typeId, pageNo and a page size of
 * 10, and its callback either replaces or appends rows depending on isFisrt. onLoadFailed rolls
 * back the page number that a failed load-more had already advanced.
 */
package com.zallero.insurance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.adapter.NewsAdapter;
import com.zallero.insurance.api.ApiRequest;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.NewsEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class StudyFragment extends XFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private List<NewsEntity.DataBean.DataListBean> newsList;
    /**
     * Page number sent with the next request, starting at 1. The load-more listener increments it
     * before requesting, and onLoadFailed decrements it when that request fails, so a retry asks
     * for the same page.
     */
    int pageNo=1;
    ApiRequest apiRequest;
    NewsAdapter newsAdapter;
    /**
     * Category sent as "typeId". Only the one-argument constructor sets it, so an instance built
     * through the empty constructor sends 0.
     */
    int typeId;

    @SuppressLint("ValidFragment")
    public StudyFragment(int typeId) {
        this.typeId=typeId;
    }
@SuppressLint("ValidFragment")
    public StudyFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * isFisrt is true for the first page or a refresh, where rows are replaced and the spinner is
     * stopped. It is false for load-more, where rows are appended.
     */
    private void loadNews(final boolean isFisrt) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("typeId", typeId+ "");
        map.put("pageNo",pageNo+"");
        map.put("pageSize", 10 + "");
        apiRequest.postJsonLoggedAlt(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                onLoadFailed(isFisrt);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // A response code of 10000 is treated as success; any other code takes the error
                // branch.
                NewsEntity newsEntity = new Gson().fromJson(response, NewsEntity.class);
                if (newsEntity.getCode() == 10000) {
                    newsList = newsEntity.getData().getDataList();
                    // Empty or null page. On a first load, the adapter is reset with that list and
                    // the empty layout is set as its empty view. loadMoreEnd then stops further
                    // page requests.
                    if (newsList==null||newsList.size()<1){
                        if (isFisrt) {
                            newsAdapter.setNewData(newsList);
                            newsAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        View inflate=getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        newsAdapter.setEmptyView(inflate);
                        // Runs after the first-page reset above, so a refresh that returns nothing
                        // sees zero rows here. In that case pull-to-refresh is disabled and the
                        // list background is set to white.
                        if (newsAdapter.getData().size()<1){
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        newsAdapter.loadMoreEnd();
                        return;
                    }
                    if(isFisrt) {
                        newsAdapter.setNewData(newsList);
                        newsAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }else {
                    if (newsList.size()>0) {
                        newsAdapter.addData(newsList);
                    }
                    }
                    // Paging stops by row count. If page 1 has fewer than 10 rows,
                    // loadMoreEnd(true) is called. If a later page has fewer than 10, plain
                    // loadMoreEnd() is called. Exactly 10 rows calls loadMoreComplete, so another
                    // page can be requested. For example, page 3 with 4 rows ends paging, while
                    // page 3 with 10 rows allows page 4.
                    if (pageNo==1&&newsList.size()<10){
                        newsAdapter.loadMoreEnd(true);
                    }else
                    if (newsList.size() <10) {
                        newsAdapter.loadMoreEnd();
                    }else {
                        newsAdapter.loadMoreComplete();
                    }

                } else {
                    // Server-side failure: the message from the response is shown, then the same
                    // rollback as a network error runs.
                    ToastUtils.showShort(newsEntity.getMsg());
                    onLoadFailed(isFisrt);
                }
            }
        }, map);
    }

    /**
     * For a first load, it stops the spinner and re-enables load-more, which the refresh listener
     * had turned off. For load-more, it undoes the increment and shows the adapter's failure
     * footer. For example, a failed request for page 3 sets pageNo back to 2, and the next
     * load-more asks for 3 again.
     */
    private void onLoadFailed(boolean isFisrt) {
        if (isFisrt) {
            mSwipeRefreshLayout.setRefreshing(false);
            newsAdapter.setEnableLoadMore(true);
        } else {
            pageNo--;
            newsAdapter.loadMoreFail();
        }
    }


    @Override
    protected void initView() {
        // The adapter and apiRequest are created here, before the loadNews call at the end,
        // because the request callbacks use both.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        apiRequest = new ApiRequest();
        newsAdapter = new NewsAdapter(mContext,R.layout.item_news);
        mRecyclerView.setAdapter(newsAdapter);

        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsEntity.DataBean.DataListBean item = (NewsEntity.DataBean.DataListBean) adapter.getItem(position);
                String string = SPUtils.getInstance().getString("brokerId");
                String title="文章详情";
                // The edit title is used when the stored "brokerId" equals the article id or when
                // the article's isSystem is 1. Otherwise the detail title is used.
                if (string.equals(item.getId())||item.getIsSystem()==1) {
                    title="编辑文章";
                }
                // The broker id and article id are appended as raw query values to the
                // editArticle.html page under appApiUrl.
                String url=UrlConfig.appApiUrl + "editArticle.html?brokerId=" + string+"&articleId="+item.getId();
                startActivity(new Intent(getContext(),H5Activity.class).
                        putExtra("url", url)
                        .putExtra("title",title));

            }
        });
        newsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; onLoadFailed moves it back if the
                // request fails.
                pageNo++;
                loadNews(false);
            }
        }, mRecyclerView);
        newsAdapter.openLoadAnimation(2);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                // Load-more is turned off during a refresh so that no append request runs while
                // page 1 reloads. A successful first load or onLoadFailed turns it back on.
                mSwipeRefreshLayout.setRefreshing(true);
                newsAdapter.setEnableLoadMore(false);
                loadNews(true);
            }
        });
        loadNews(true);
    }
}
