/*
 * Shows the user's dynamic posts as a paged list with pull-to-refresh and load-more, ten items a
 * page. A single `page` counter is shared by the refresh listener, the load-more listener, the
 * "dynamicUpdate" notification and onActivityResult, and each of them calls initData. initData
 * posts through PlannerRequests and feeds the parsed page into MyDynamicAdapter. A response is
 * dropped if `page` has changed since its request was sent. initView must run before any request,
 * because it creates the repository and adapter that the callbacks use. Row clicks open
 * DynamicDetailActivity, and child clicks comment, share or open a report list.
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
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.eva.MyDynamicAdapter;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.MyDynamicEntity;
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
public class MyDynamicFragment extends XFragment {
    @Override
    public int getLayoutId() {
        // The layout must contain the recycler and swipeLayout views, because the view binding
        // requires both.
        return R.layout.fragment_friends;
    }

    String userId;
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }
    public MyDynamicFragment() {
    }

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    MyDynamicAdapter adapter;
    PlannerRequests dynamicRepository;
    /**
     * Holds only the list from the latest successful page response, not the adapter's full data,
     * and togglePraise indexes into it.
     */
    private List<MyDynamicEntity.ResultBean.ListBean> dynamicList;
    /**
     * A 1-based page number, sent as pageNo and compared with requestPage in every callback of
     * initData.
     */
    int page = 1;
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        // Captures the page this request is for. If a refresh resets page to 1 while a page-3
        // request is in flight, the page-3 callback sees 3 != 1 and returns without touching the
        // list or spinner.
        final int requestPage = page;
        // The page size of 10 matches the `< 10` checks below that decide whether this was the
        // last page.
        params.put("pageSize", "10");
        dynamicRepository.postWithBodyAndLogL(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                if (requestPage != page) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // Only load-more pages roll back. For example, page 3 fails, page becomes 2, and
                // the next load-more asks for 3 again. A failed page 1 just stops the spinner.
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
                // The whole body is parsed with Gson into MyDynamicEntity, and only code 200 is
                // treated as success.
                MyDynamicEntity myDynamicEntity = new Gson().fromJson(response, MyDynamicEntity.class);
                if (myDynamicEntity.getCode() == 200) {
                    dynamicList = myDynamicEntity.getResult().getList();

                    // A null or empty page sets the empty view and ends load-more; page 1 also
                    // clears the list. It stops the spinner before its early return.
                    if (null == dynamicList || dynamicList.size() < 1) {
                        if (1 == page) {
                            adapter.setNewData(null);
                        }
                        View view = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(view);
                        adapter.loadMoreEnd();
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    // Page 1 replaces the adapter data. With fewer than 10 items, e.g. 7,
                    // loadMoreEnd(true) ends paging with the footer hidden.
                    if (1 == page) {
                        adapter.setNewData(dynamicList);
                        if (dynamicList.size() < 10) {
                            adapter.loadMoreEnd(true);
                        }
                    } else {
                        // Later pages are appended. A short page ends load-more, and a full page
                        // of 10 lets the next load-more fire.
                        adapter.addData(dynamicList);
                        if (dynamicList.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    ToastUtils.showShort(myDynamicEntity.getMsg());
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }
            }
        }, params);
    }

    /**
     * 点赞 / 取消点赞
     * code == 200     就代表成功
     */
    private void togglePraise(final int position) {
        // Takes the item by adapter position from dynamicList, so the position must fall inside
        // that list.
        final MyDynamicEntity.ResultBean.ListBean item = dynamicList.get(position);
        // A praiseStatus of "2" selects the praise endpoint, and any other value selects cancel.
        String url = "2".equals(item.getPraiseStatus()) ? ApiUrls.DynamicUrls.praiseDynamicPath : ApiUrls.DynamicUrls.cancelPraisePath;
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", "" + item.getDynamicId());
        dynamicRepository.postWithBodyAndLog(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure is only logged, and the item's state and count stay as they
                // were.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject js2 = JSON.parseObject(response);
                int codeNo2 = js2.getIntValue("code");
                if (codeNo2 == 200) {
                    // Flips the local state only after a 200 response. "2" becomes "1" with count
                    // +1, otherwise it becomes "2" with count -1. For example, "2" with 4 praises
                    // becomes "1" with 5.
                    if ("2".equals(item.getPraiseStatus())) {
                        item.setPraiseStatus("1");
                        item.setPraiseAmount(item.getPraiseAmount() + 1);
                    } else {
                        item.setPraiseStatus("2");
                        item.setPraiseAmount(item.getPraiseAmount() - 1);
                    }
                    // Hands dynamicList back to the adapter as its data so the changed status and
                    // count are redrawn.
                    adapter.setNewData(dynamicList);
                }
            }
        }, params);
    }

    private void share(String dynamicId) {

        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        dynamicRepository.postWithBodyAndLog(ApiUrls.QuestionUrls.dynamicShareConfigPath, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The result object is parsed before the code is checked.
                        JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                        // Both 200 and 10000 count as success. The share URL, title, text and
                        // picture come from the result object, and the popup is anchored on
                        // commitOrShareImg.
                        if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                            SharePopWindow sharePopWindow = new SharePopWindow(getActivity(), R.id.commitOrShareImg);
                            sharePopWindow.setUrl(result.getString("shareUrl"), result.getString("shareTitle"), result.getString("shareText"), result.getString("sharePicUrl"));
                            sharePopWindow.createPopupWindow();
                        } else if (jsonObject.getIntValue("code") == 50001) {
                            // Code 50001 forces logout with an empty message, and 50005 forces
                            // logout with the server's message. Any other code is toasted.
                            AppCommonUtils.forceLogout("");
                        } else if (jsonObject.getIntValue("code") == 50005) {
                            AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    }
                }
                , params);
    }

    @Override
    protected void initView() {
        // The repository and adapter are built here, before the initData call at the end, so the
        // callbacks find them set.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dynamicRepository = new PlannerRequests();
        // dynamicList has not been filled by any response yet when the adapter is created.
        adapter = new MyDynamicAdapter(dynamicList);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh resets to page 1 and disables load-more while the first page reloads.
                mSwipeRefreshLayout.setRefreshing(true);
                page = 1;
                adapter.setEnableLoadMore(false);
                initData();
            }
        });
        // page is incremented before the request; a failed request steps it back.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initData();
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Reads the row from adapter.getData(), the full list, and opens detail with
                // request code 1, so returning triggers onActivityResult.
                MyDynamicEntity.ResultBean.ListBean listBean = (MyDynamicEntity.ResultBean.ListBean) adapter.getData().get(position);
                ActivityUtils.startActivityForResult(getActivity(), new Intent(getActivity(), DynamicDetailActivity.class).putExtra("dynamicId", listBean.getDynamicId() + ""), 1);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.comment:
                        // Opens the detail screen without a result, so coming back from it does
                        // not reload.
                        ActivityUtils.startActivity(new Intent(getActivity(), DynamicDetailActivity.class).putExtra("dynamicId", ((MyDynamicEntity.ResultBean.ListBean) adapter.getData().get(position)).getDynamicId() + ""));
                        break;
                    case R.id.transmit:
                        share(((MyDynamicEntity.ResultBean.ListBean) adapter.getData().get(position)).getDynamicId() + "");
                        break;
                    case R.id.jubao:
                        // The report list only shows a toast when its first option is chosen, and
                        // no request is sent.
                        new XPopup.Builder(getContext())
                                .isDestroyOnDismiss(true)
                                .asBottomList(null,
                                        new String[]{"举报", "取消"},
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String s) {
                                                if (s.equals("举报")){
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
        // Loads page 1, then subscribes to "dynamicUpdate". The subscription is removed in
        // onDestroyView.
        initData();
        NotificationCenter.getInstance().register("dynamicUpdate", dynamicUpdateListener);
    }

    /**
     * Resets to page 1 and reloads without the spinner or disabling load-more. In-flight load-more
     * responses are then dropped by the requestPage check.
     */
    NotificationListener<String> dynamicUpdateListener = new NotificationListener<String>() {

        @Override
        public void onNotify(String s, String s2) {
            page = 1;
            initData();
        }
    };

    /**
     * Only stores userId. When the system re-creates the fragment it uses the no-arg constructor,
     * and userId stays null.
     */
    @SuppressLint("ValidFragment")
    public MyDynamicFragment(String userId) {
        this.userId = userId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request and result code, using `page` as it currently stands rather
        // than resetting it to 1.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the same listener instance that initView registered, so notifications stop
        // once the view is gone.
        NotificationCenter.getInstance().unregister("dynamicUpdate",dynamicUpdateListener);
    }
}
