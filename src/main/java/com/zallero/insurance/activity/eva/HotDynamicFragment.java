/*
 * Shows a paged, pull-to-refresh list of dynamics loaded ten at a time, and opens detail, share
 * and report actions from each row. initView builds the adapter and listeners, then calls initData
 * for page one. Swipe-to-refresh and the adapter's load-more callback both change the shared page
 * counter and call initData again, which posts the request and, in its callback, either replaces
 * or appends the adapter's data. An answer whose page no longer matches the counter when it
 * arrives is dropped. An observer on the "dynamicUpdate" key reloads from page one and is removed
 * in onDestroyView.
 */
package com.zallero.insurance.activity.eva;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.eva.DynamicAdapter;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.HotDynamicEntity;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.pop.SharePopWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class HotDynamicFragment extends XFragment {

    /**
     * Set only by the one-argument constructor; initData writes it to the debug log before each
     * request.
     */
    String logTag;
    PlannerRequests api;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    DynamicAdapter adapter;
    /**
     * Replaced by each successful response; it is still null when initView passes it to the
     * adapter's constructor.
     */
    private List<HotDynamicEntity.ResultBean> dynamics;
    /**
     * 1-based page number sent as pageNo. It is moved before a request is made (refresh, load
     * more, update notice) and stepped back when a load-more request fails or gets a non-200 code.
     */
    int page = 1;

    /**
     * Fired for the "dynamicUpdate" key. The key and value are ignored, and the list restarts from
     * page one.
     */
    NotificationListener<String> updateListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String value) {
            page = 1;
            initData();
        }
    };

    /**
     * Used when the system recreates the fragment; logTag then stays null.
     */
    public HotDynamicFragment() {
    }

    /**
     * Posts a request for the current page with a page size of 10, and routes the answer into the
     * adapter and the refresh spinner.
     */
    private void initData() {
        LogUtils.d(logTag);
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        // Captures the page this request is for. Both callbacks compare it to page and return
        // early if it changed meanwhile. Example: load-more sets page to 3, the user then
        // refreshes (page 1), and the page-3 answer is dropped instead of appending to the fresh
        // list.
        final int requestPage = page;
        // Must stay equal to the 10 used below, which decides whether another page exists.
        params.put("pageSize", 10 + "");
        api.postWithBodyK(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                if (requestPage != page) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // Only a load-more failure rewinds. For example, if page 3 fails, page goes back
                // to 2 and loadMoreFail lets the next load-more try page 3 again. A failed page-1
                // request only stops the spinner.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                if (requestPage != page) {
                    return;
                }
                HotDynamicEntity entity = new Gson().fromJson(response, HotDynamicEntity.class);
                if (entity.getCode() == 200) {
                    dynamics = entity.getResult();
                    // A non-empty page: page one replaces the adapter data, later pages append to
                    // it.
                    if (dynamics != null && dynamics.size() >= 1) {
                        if (page == 1) {
                            adapter.setNewData(dynamics);
                            // Fewer than 10 items means there is no further page. Passing true
                            // hides the load-more footer instead of showing an end-of-list footer.
                            if (dynamics.size() < 10) {
                                //小于10，就不去请求数据了
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            adapter.addData(dynamics);
                            // Exactly 10 items leaves load-more open, so a final full page is
                            // followed by one more request that comes back empty.
                            if (dynamics.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // An empty answer clears the list only on page one. On later pages the
                        // rows already shown stay, and the counter is not stepped back.
                        if (requestPage == 1) {
                            adapter.setNewData(null);
                        }
                        // Inflated against the RecyclerView's parent without attaching; the
                        // adapter shows it when its data is empty.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        adapter.loadMoreEnd();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    // A non-200 code shows the server's msg and rewinds page the same way as a
                    // network error.
                    ToastUtils.showShort(entity.getMsg());
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }
            }
        }, params);
    }
    private void togglePraise(int position) {
        HotDynamicEntity.ResultBean item = dynamics.get(position);
        String url = "2".equals(item.getType())?ApiUrls.DynamicUrls.praiseDynamicPath:ApiUrls.DynamicUrls.cancelPraisePath;
        Map<String,String> params = new HashMap<>();
        params.put("dynamicId",item.getDynamicId()+"");
        api.postWithBodyAndLog(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code")==200){
                    if ("2".equals(item.getType())){
                        item.setPraiseStatus("1");
                        item.setPraiseAmount(item.getPraiseAmount()+1);
                    }else {
                        item.setPraiseStatus("2");
                        item.setPraiseAmount(item.getPraiseAmount()-1);
                    }
                    adapter.setNewData(dynamics);
                }else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        },params);
    }

    /**
     * Asks the server for the share link, title, text and picture of one dynamic, then opens the
     * share window with them; reached from the transmit button in each row.
     */
    private void shareDynamic(String id){
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", id);
        api.postWithBodyAndLog(ApiUrls.QuestionUrls.dynamicShareConfigPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject parentObj = JSON.parseObject(response);
                // result is parsed before the code is checked; the share fields are read only for
                // codes 200 or 10000.
                JSONObject resultObj = JSON.parseObject(parentObj.getString("result"));
                if (parentObj.getIntValue("code") == 200||parentObj.getIntValue("code") == 10000) {
                    SharePopWindow popWindow =new SharePopWindow(getActivity(),R.id.commitOrShareImg);
                    popWindow.setUrl(resultObj.getString("shareUrl"),resultObj.getString("shareTitle")
                            ,resultObj.getString("shareText"),resultObj.getString("sharePicUrl"));
                    popWindow.createPopupWindow();
                } else if (parentObj.getIntValue("code") == 50001) {
                    AppCommonUtils.forceLogout("");
                } else if (parentObj.getIntValue("code") == 50005) {
                    AppCommonUtils.forceLogout(parentObj.getString("msg"));
                } else {
                    ToastUtils.showShort(parentObj.getString("msg"));
                }
            }
        }, params);
    }
    private void prefetchList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        PostRequestHelper.postWithProposalCode(ApiUrls.DynamicUrls.lczxNewsListPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
            }
        }, params);
    }
    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // api and adapter are created here, so initData and every listener below depend on
        // initView having run first.
        api = new PlannerRequests();
        adapter = new DynamicAdapter(dynamics);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                page = 1;
                // Load-more is switched off while page one reloads, so the adapter does not ask
                // for another page during the refresh.
                adapter.setEnableLoadMore(false);
                initData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request; a failed request steps it back.
                page++;
                initData();
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // dynamics holds only the last loaded page, so the item is taken from the adapter
                HotDynamicEntity.ResultBean entity = (HotDynamicEntity.ResultBean) adapter.getItem(position);
                ActivityUtils.startActivity(new Intent(getActivity(), DynamicDetailActivity.class)
                        .putExtra("dynamicId",entity.getDynamicId()+""));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows report clicks on their comment, transmit and jubao child views. comment
                // opens the same detail screen as a row click, and transmit fetches the share
                // data.
                switch (view.getId()){
                    case R.id.comment:
                        ActivityUtils.startActivity(new Intent(getActivity(), DynamicDetailActivity.class)
                                .putExtra("dynamicId",((HotDynamicEntity.ResultBean) adapter.getItem(position)).getDynamicId()+""));
                        break;
                    case R.id.transmit:
                        shareDynamic(((HotDynamicEntity.ResultBean) adapter.getItem(position)).getDynamicId()+"");
                        break;
                    case R.id.jubao:
                        // Bottom list with two options; only the first reacts, with a toast, and
                        // the popup is destroyed when dismissed.
                        new XPopup.Builder(getContext())
                                .isDestroyOnDismiss(true)
                                .asBottomList(null, new String[]{"举报", "取消"}, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if (text.equals("举报")){
                                            ToastUtils.showShort("举报成功");
                                        }
                                    }
                                })
                                .bindItemLayout(R.layout._xpopup_adapter_text_more)
                                .show();
                        break;
                }
            }
        });
        initData();
        // Added once per view creation and removed in onDestroyView, so a recreated view does not
        // leave a second observer behind.
        NotificationCenter.getInstance().addObserver("dynamicUpdate", updateListener);
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.getInstance().removeObserver("dynamicUpdate", updateListener);
    }

    /**
     * Carries a log tag. The lint suppression is needed because Android recreates fragments
     * through the no-argument constructor, which loses this value.
     */
    @SuppressLint("ValidFragment")
    public HotDynamicFragment(String logTag){
        this.logTag = logTag;
    }

}
