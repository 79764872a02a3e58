/*
 * Shows a paged list of live and training entries for one category code. A tapped entry opens
 * login when no token is stored; otherwise, an entry not marked live opens train.html in a web
 * view with its id and align. initView sets up the list and its gestures and loads page 1. Refresh
 * and load-more both go through loadLiveDetails, which shares pageNo with them: refresh resets it
 * to 1, load-more raises it, and any failed load-more lowers it again.
 */
package com.zallero.insurance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.adapter.LiveDetailAdapter;
import com.zallero.insurance.api.ProfileRequests;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.LiveDetailEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 直播详情
 */
@SuppressLint("ValidFragment")
public class LiveDetailFragment extends XFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    LiveDetailAdapter adapter;
    int pageNo = 1;
    /**
     * Sent as "code". Set by the one-argument constructor, and again in initView from the
     * arguments, where that constructor also keeps it for the system's recreation.
     */
    String categoryCode;
    /**
     * Holds the page from the latest code-200 reply; each such reply overwrites it.
     */
    private List<LiveDetailEntity.ResultBean> results;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {
        // Expects arguments to exist, as the one-argument constructor provides; the no-argument
        // constructor sets none.
        categoryCode = getArguments().getString("code");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LiveDetailAdapter(R.layout.item_live_list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // SPUtils returns an empty string for a missing key, so no stored token counts as
                // logged out. Login opens with request code 0, and the tapped entry is not opened.
                if (SPUtils.getInstance().getString("token").equals("")){
                    startActivityForResult(new Intent(getContext(), PwdLoginActivity.class), 0);
                }else {
                    LiveDetailEntity.ResultBean resultBean = (LiveDetailEntity.ResultBean) adapter.getItem(position);
                    // Only entries whose isLive is anything other than "Y" open; tapping a live
                    // entry does nothing here.
                    if (!resultBean.getIsLive().equals("Y")) {
                            String url = UrlConfig.appApiUrl + "train.html";
                            // The query part goes separately from the page URL under
                            // "urlparameter"; for example, id 12 and align 3 give
                            // "&id=12&align=3".
                            String urlParameter = "&" + "id=" + resultBean.getId() + "&align=" + resultBean.getAlign();
                            Intent intent = new Intent(getContext(), NewWebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("urlparameter", urlParameter);
                            intent.putExtra("title", "培训");
                            startActivity(intent);
                    }
                }

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; both failure paths in loadLiveDetails lower it back
                // so the same page is retried.
                pageNo++;
                loadLiveDetails(false);
            }
        }, mRecyclerView);
        adapter.openLoadAnimation(2);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                // Load more is off while page 1 reloads so no page 2 request overlaps it. A
                // refresh answered with code 200 re-enables it.
                adapter.setEnableLoadMore(false);
                loadLiveDetails(true);
            }
        });
        // The first load counts as a refresh, so it replaces the adapter data and decides whether
        // load-more starts enabled.
        loadLiveDetails(true);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
    /**
     * Use this constructor so initView finds "code" in the arguments.
     */
    @SuppressLint("ValidFragment")
    public LiveDetailFragment(String code ) {
        this.categoryCode=code;
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        setArguments(bundle);
    }

    public LiveDetailFragment() {
    }
    @Override
    public void showToast() {

    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * 分页加载直播列表
     */

    private void loadLiveDetails(final boolean isRefresh) {
        ProfileRequests apiClient = new ProfileRequests();
        Map<String, String> params = new HashMap<>();
        // String concatenation turns a null categoryCode into the text "null" rather than leaving
        // the value out.
        params.put("code",categoryCode+"");
        params.put("pageNo",pageNo+"");
        params.put("pageSize","10");
        apiClient.postProfileWithLog(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                if (isRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                LiveDetailEntity entity=new Gson().fromJson(response, LiveDetailEntity.class);
                if (entity.getCode()==200){
                    results=entity.getResult();
                    if (results!=null&&results.size()>=1){
                        if (isRefresh) {
                            adapter.setNewData(results);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else if (results.size() > 0) {
                            adapter.addData(results);
                        }
                        // A page shorter than 10 is the last one. Page 1 with 3 entries calls
                        // loadMoreEnd(true) with the end footer hidden; page 2 with 3 calls
                        // loadMoreEnd(); exactly 10 keeps load-more open.
                        if (pageNo == 1 && results.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else if (results.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }else {
                        // The emptiness check runs before setNewData, so it counts the old rows.
                        // An empty first load disables pull-to-refresh and turns the list white. A
                        // refresh over existing rows keeps refresh enabled and then clears the
                        // rows so the empty layout shows.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        if (isRefresh) {
                            adapter.setNewData(results);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        adapter.loadMoreEnd();
                    }
                }else {
                    // A non-200 reply shows the server message. Otherwise it is handled like a
                    // network error: a refresh stops the spinner, and a load-more lowers pageNo
                    // and calls loadMoreFail so the same page can be requested again.
                    ToastUtils.showShort(entity.getMsg());
                    if (isRefresh) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                }
            }

        },params);
    }

}
