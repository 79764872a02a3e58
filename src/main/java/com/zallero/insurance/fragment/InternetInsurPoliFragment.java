/*
 * Shows a paged list of internet insurance policies filtered by a state value, and opens a detail
 * screen for the tapped policy's id. initView sets up the list, adapter, pull-to-refresh and
 * load-more, then fetches page 1. Both gestures lead into loadPolicies, which posts state, pageNo
 * and a page size of 10, then fills the adapter from the reply. pageNo is shared between the
 * callbacks: a refresh resets it to 1, a load-more raises it before the request, and a network
 * error on load-more lowers it again.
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
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.InternetInsurDetailActivity;
import com.zallero.insurance.adapter.InternetInsurPoliAdapter;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.InternetInsurPolientitiy;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 互联网保险保单列表
 */
@SuppressLint("ValidFragment")
public class InternetInsurPoliFragment extends XFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    InternetInsurPoliAdapter adapter;
    AppApi apiClient;
    /**
     * 1-based number of the page most recently requested; loadPolicies sends it as text.
     */
    int pageNo = 1;
    /**
     * Sent as the "state" request parameter. The one-argument constructor sets it and keeps it in
     * the arguments, from which initView takes it back when the system recreates the fragment.
     */
    String state;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {
        // Expects arguments to exist, as the one-argument constructor provides; the no-argument
        // constructor sets none.
        state = getArguments().getString("state");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InternetInsurPoliAdapter(R.layout.item_insur_poli_inter);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row object the adapter holds at that position; only its id is passed on,
                // under the extra "id".
                InternetInsurPolientitiy.ResultBeanX.ResultBean resultBean = (InternetInsurPolientitiy.ResultBeanX.ResultBean) adapter.getItem(position);
                ActivityUtils.startActivity(new Intent(getActivity(), InternetInsurDetailActivity.class).putExtra("id",resultBean.getId()));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so loadPolicies asks for the next page; onError lowers
                // it back if the request fails.
                pageNo++;
                loadPolicies(false);
            }
        }, mRecyclerView);
        adapter.openLoadAnimation(2);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and turns load-more off so no page request overlaps
                // the reload; only a refresh that returns rows turns it back on.
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadPolicies(true);
            }
        });
        // The first load counts as a refresh, so it replaces whatever the adapter holds.
        loadPolicies(true);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
    /**
     * Use this constructor so initView finds "state" in the arguments.
     */
    @SuppressLint("ValidFragment")
    public InternetInsurPoliFragment(String state) {
        this.state=state;
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        setArguments(bundle);
    }

    public InternetInsurPoliFragment() {
    }

    @Override
    public void showToast() {

    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * 分页加载保单列表
     */

    private void loadPolicies(final boolean isRefresh) {
        apiClient=new AppApi();
        Map<String, String> params = new HashMap<>();
        params.put("state",state);
        params.put("pageNo",pageNo+"");
        params.put("pageSize","10");
        apiClient.postToUrl(ApiUrls.AccUrls.shortInsurListPath, new StringCallback() {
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
                // The reply's code decides the branch: 200 goes to list handling, anything else
                // shows msg as a toast.
                InternetInsurPolientitiy entity=new Gson().fromJson(response, InternetInsurPolientitiy.class);
                if (entity.getCode()==200){
                    List<InternetInsurPolientitiy.ResultBeanX.ResultBean> results=entity.getResult().getResult();
                    if (results!=null&&results.size()>=1){
                        if (isRefresh) {
                            adapter.setNewData(results);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else if (results.size() > 0) {
                            adapter.addData(results);
                        }
                        // A page shorter than 10 is the last one. Page 1 with 4 policies calls
                        // loadMoreEnd(true) with the end footer hidden; page 3 with 4 calls
                        // loadMoreEnd(); exactly 10 on any page keeps load-more open for the next
                        // page.
                        if (pageNo == 1 && results.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else if (results.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }else {
                        // A null or empty page installs the empty layout. The emptiness check runs
                        // before setNewData, so it sees the old rows: a refresh over 5 existing
                        // rows keeps pull-to-refresh enabled, while an empty list with no prior
                        // rows disables it and turns the list white.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_insur, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        if (isRefresh) {
                            // Passing the null or empty list clears the old rows so the empty
                            // layout shows.
                            adapter.setNewData(results);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        adapter.loadMoreEnd();
                    }
                }else {
                    ToastUtils.showShort(entity.getMsg());
                    if (isRefresh) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

        },params);
    }

}
