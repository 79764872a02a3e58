/*
 * Shows a paged list of policies for one state value, fetched ten at a time through
 * AppApi.postProfile. initView wires the adapter, row taps, load-more and pull-to-refresh, then
 * requests page one. loadData builds the request, and its callback updates the adapter and the
 * spinner. pageNo is the shared paging state: load-more raises it before the request, refresh
 * resets it to 1, and a failed or rejected load-more lowers it again. Tapping a row opens
 * InsurDetailActivity unless the row's state is 0 or 6.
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.InsurDetailActivity;
import com.zallero.insurance.adapter.InsurPoliAdapter;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.InsurPoliEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class InsurPoliFragment extends XFragment {
    /**
     * state is sent as the "state" request parameter; pageNo is the 1-based page that the next
     * request asks for.
     */
    int state;
    int pageNo = 1;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    InsurPoliAdapter adapter;
    AppApi httpApi;

    /**
     * The system recreates the fragment through this one; initView takes state back from the
     * arguments.
     */
    public InsurPoliFragment() {
    }

    /**
     * state is also kept in the arguments, so that it survives the system recreating the fragment.
     */
    @SuppressLint("ValidFragment")
    public InsurPoliFragment(int type) {
        this.state = type;
        Bundle bundle = new Bundle();
        bundle.putInt("state", type);
        setArguments(bundle);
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
    protected void initView() {
        // Replaces the field with the value kept in arguments; when the fragment was built with a
        // type, both hold the same number.
        state = getArguments().getInt("state");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        httpApi = new AppApi();
        adapter = new InsurPoliAdapter(R.layout.item_insur_poli);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose state is 0 or 6 do nothing when tapped; any other state opens the
                // detail screen with the row's id and apply date.
                InsurPoliEntity.ResultBean resultBean = (InsurPoliEntity.ResultBean) adapter.getItem(position);
                //判断状态
                if (resultBean.getState() != 0 && resultBean.getState() != 6) {
                    ActivityUtils.startActivity(new Intent(getActivity(), InsurDetailActivity.class)
                            .putExtra("insureId", resultBean.getId() )
                            .putExtra("applyDate", resultBean.getApplyDate() ));
                }

            }
        });
        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // pageNo moves forward before the request is sent. onError and a non-200 reply
                // step it back, so the next load-more asks for the same page again.
                pageNo++;
                loadData(false);
            }
        }, mRecyclerView);
        //缩放效果
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // 下拉刷新
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                // Load-more is switched off so that no page request runs alongside the page-1
                // request; a refresh reply that has rows turns it back on.
                adapter.setEnableLoadMore(false);
                loadData(true);
            }
        });
        // First load at startup. refresh is true, so the reply replaces the adapter's data instead
        // of being appended to it.
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        // Every value is sent as a string. The pageSize of 10 is also the threshold onResponse
        // uses to tell a full page from the last one, and condition is sent empty.
        Map<String, String> map = new HashMap<>();
        map.put("state", state + "");
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("condition", "");
        httpApi.postProfile(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network error is logged and the spinner stops; a failed page keeps its number.
                LogUtils.e(e.getMessage());
                if (refresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.json(response);
                // The whole reply is parsed with Gson, and only code 200 counts as success.
                InsurPoliEntity entity = new Gson().fromJson(response, InsurPoliEntity.class);
                if (entity.getCode() == 200) {
                    List<InsurPoliEntity.ResultBean> resultBeanList = entity.getResult();
                    if (resultBeanList == null || resultBeanList.size() < 1) {
                        // The empty view is set on every empty reply, load-more included; the
                        // adapter displays it only while it holds no rows.
                        View view = getLayoutInflater().inflate(R.layout.empty_insur, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(view);
                        if (adapter.getData().size() < 1) {
                            // With the list still empty, pull-to-refresh is disabled and the list
                            // turns white, so the empty view stays in place.
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        if (refresh) {
                            // On refresh, passing the empty or null list clears any rows shown
                            // before.
                            adapter.setNewData(resultBeanList);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // An empty page ends paging, whether it came from refresh or from
                        // load-more.
                        adapter.loadMoreEnd();
                    } else {//有数据
                        if (refresh) {
                            adapter.setNewData(resultBeanList);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else if (resultBeanList.size() > 0) {
                            adapter.addData(resultBeanList);
                        }
                        //设置显示加载更多
                        if (pageNo == 1 && resultBeanList.size() < 10) {
                            // Example: page 1 with 7 rows ends paging with the end footer hidden.
                            // Page 3 with 7 rows ends paging with the footer shown. A full page of
                            // 10 rows calls loadMoreComplete, so scrolling to the bottom asks for
                            // the next page.
                            adapter.loadMoreEnd(true);
                        } else if (resultBeanList.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // Any code other than 200 shows the server's message and leaves the list
                    // unchanged; the spinner stops and a failed page keeps its number.
                    ToastUtils.showShort(entity.getMsg());
                    if (refresh) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

}
