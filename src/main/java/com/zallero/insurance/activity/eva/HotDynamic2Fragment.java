/*
 * Shows a paged list of hot dynamics with pull-to-refresh, load-more, row and button clicks, and
 * share settings fetched per row. Every load goes through initData, which posts the current pageNo
 * with size 10 through postWithBodyK; refresh and the "dynamicUpdate" notification reset pageNo to
 * 1, and load-more raises it first. Both callbacks drop any reply whose page no longer equals
 * pageNo, page 1 included, then either fill the adapter or, on failure, step pageNo back by one so
 * that page is asked for again.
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

//  热门动态界面
@SuppressLint("ValidFragment")

public class HotDynamic2Fragment extends XFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    PlannerRequests apiClient;
    /**
     * Page number sent by initData; set to 1 by refresh and the notification, raised by load-more,
     * lowered after a failed later page.
     */
    int pageNo = 1;
    DynamicAdapter adapter;
    private List<HotDynamicEntity.ResultBean> entries;
    String argument;
    /**
     * Restarts from page 1 on each "dynamicUpdate"; paired with removeObserver in onDestroyView.
     */
    NotificationListener<String> dynamicListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String data) {
            pageNo=1;
            initData();
        }
    };
    public HotDynamic2Fragment(){}
    @SuppressLint("ValidFragment")
    public HotDynamic2Fragment(String argument) { this.argument = argument; }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        apiClient = new PlannerRequests();
        adapter = new DynamicAdapter(entries);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Refresh disables load-more before asking for page 1, so reaching the end of the list
        // cannot raise pageNo during the reload.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                pageNo=1;
                adapter.setEnableLoadMore(false);
                initData();
            }
        });
        // Raises pageNo before the request; a failed reply lowers it back so the same page is
        // retried.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                initData();
            }
        }, mRecyclerView);
        // A row tap passes the id as a string extra "dynamicId" to the detail screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotDynamicEntity.ResultBean bean = (HotDynamicEntity.ResultBean) adapter.getData().get(position);
                ActivityUtils.startActivity(new Intent(getActivity(), DynamicDetailActivity.class).putExtra("dynamicId",""+ bean.getDynamicId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Report only toasts when its first entry is picked; comment opens the detail
                // screen; transmit requests share settings for that row.
                switch (view.getId()) {
                    case R.id.jubao:
                        new XPopup.Builder(getContext()).isDestroyOnDismiss(true)
                                .asBottomList(null, new String[]{"举报", "取消"}, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if (text.equals("举报")) ToastUtils.showShort("举报成功");
                                    }
                                })
                                .bindItemLayout(R.layout._xpopup_adapter_text_more).show();
                        break;
                    case R.id.comment:
                        ActivityUtils.startActivity(new Intent(getActivity(), DynamicDetailActivity.class).putExtra("dynamicId",""+((HotDynamicEntity.ResultBean) adapter.getData().get(position)).getDynamicId()));
                        break;
                    case R.id.transmit:
                        shareDynamic(""+((HotDynamicEntity.ResultBean) adapter.getData().get(position)).getDynamicId());
                        break;
                }
            }
        });
        initData();
        NotificationCenter.getInstance().addObserver("dynamicUpdate",dynamicListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the observer here stops notifications from reloading into a destroyed view.
        NotificationCenter.getInstance().removeObserver("dynamicUpdate",dynamicListener);
    }

    private void initData() {
        final Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        // Captured at send time so both callbacks can tell whether pageNo has moved on, e.g. to 1
        // by a refresh while page 2 was loading.
        final int requestPage = pageNo;
        map.put("pageSize", "10");
        apiClient.postWithBodyK(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                // A stale failure is ignored, so a page-2 error arriving after a refresh cannot
                // lower pageNo to 0.
                if (requestPage != pageNo) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // Only a later page steps back: a failed page 3 leaves pageNo 2, so the next
                // load-more asks for 3 again. Page 1 just stops the spinner.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // Ignores any reply whose page differs from pageNo, page 1 included, so an old
                // reply cannot overwrite newer data.
                if (requestPage != pageNo) {
                    return;
                }
                HotDynamicEntity entity = new Gson().fromJson(response, HotDynamicEntity.class);
                if (entity.getCode() == 200) {
                    entries = entity.getResult();
                    if (entries != null && entries.size() >= 1) {
                        if (pageNo == 1) {
                            adapter.setNewData(entries);
                            // Fewer than 10 rows on page 1 means no next page; true ends load-more
                            // without showing the end footer.
                            if (entries.size() < 10) {
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            adapter.addData(entries);
                            // On later pages, 10 rows keep load-more open and fewer end it, e.g. 4
                            // rows on page 3 end the list.
                            if (entries.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // Only page 1 clears the list; every empty reply sets the empty view, ends
                        // load-more and stops the spinner.
                        if (requestPage == 1) {
                            adapter.setNewData(null);
                        }
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        adapter.loadMoreEnd();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    // A non-200 code shows the server message, then stops the spinner and rolls
                    // back a later page like a network error.
                    ToastUtils.showShort(entity.getMsg());
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (pageNo > 1) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }
    /**
     * Codes 200 and 10000 open a share popup filled from result; 50001 forces logout with no
     * message, 50005 with the server message; others toast the message.
     */
    private void shareDynamic(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", id);
        apiClient.postWithBodyAndLog(ApiUrls.QuestionUrls.dynamicShareConfigPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject obj = JSON.parseObject(response);
                JSONObject object = JSON.parseObject(obj.getString("result"));
                if (obj.getIntValue("code") == 200 || obj.getIntValue("code") == 10000) {
                    SharePopWindow sharePopWindow = new SharePopWindow(getActivity(), R.id.commitOrShareImg);
                    sharePopWindow.setUrl(object.getString("shareUrl"), object.getString("shareTitle"), object.getString("shareText"), object.getString("sharePicUrl"));
                    sharePopWindow.createPopupWindow();
                } else if (obj.getIntValue("code") == 50001) {
                    AppCommonUtils.forceLogout("");
                } else if (obj.getIntValue("code") == 50005) {
                    AppCommonUtils.forceLogout(obj.getString("msg"));
                } else {
                    ToastUtils.showShort(obj.getString("msg"));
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
