/*
 * Shows a paged list of card-read records fetched by form POST, ten per page, for type 6 and the
 * broker id saved in SPUtils. The first load, pull-to-refresh and the adapter's load-more all call
 * initData. Its callback parses the reply with Gson, rebuilds the list header, and either replaces
 * or appends rows; failures go to onPageFailed, which stops the spinner and restores load-more or
 * the page counter. pageIndex is shared by the load-more listener, the response handler and
 * onPageFailed. Tapping a row opens CustomerDetail2Activity with that row's customer id.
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

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.CarReadAdapter;
import com.zallero.insurance.api.ApiRequest;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.CarReadEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;

public class CardReadActivity extends XActivity {


    /**
     * Pages start at 1 and are sent as "pagination". A refresh asks for page 1 and resets this to 1
     * once it is answered; load-more increments it before requesting and steps back if that fails.
     */
    int pageIndex=1;
    /**
     * Holds only the page from the latest successful reply and is overwritten on each answer; the
     * adapter keeps the accumulated rows.
     */
    List<CarReadEntity.ResultBean.ListBean> cardList;
    CarReadAdapter adapter;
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
    /**
     * Requests go through this object directly, because newP returns null and no presenter is
     * used.
     */
    ApiRequest presenter3;

    @Override
    public void bindView() {
        tvTitle.setText("贺卡阅读");
        presenter3 = new ApiRequest();
        adapter = new CarReadAdapter(R.layout.item_card_read);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves before the request so initData sends the next page number. If
                // that request fails, onPageFailed moves it back, so a retry asks for the same
                // page.
                pageIndex++;
                initData(false);
            }
        }, recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                CarReadEntity.ResultBean.ListBean listBean= (CarReadEntity.ResultBean.ListBean) adapter1.getItem(position);
                // The row's customer id travels as the "cid" extra.
                startActivity(new Intent(CardReadActivity.this, CustomerDetail2Activity.class).putExtra("cid",listBean.getCustomerId()));

            }
        });
        adapter.openLoadAnimation(2);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                // Load-more is switched off while a refresh runs so the two cannot request at
                // once. The refresh's answer or failure switches it back on.
                adapter.setEnableLoadMore(false);
                initData(true);
            }
        });
        // The first load runs as a refresh, so page 1 is requested, but the swipe spinner is not
        // turned on for it.
        initData(true);
    }

    private void initData(final boolean isRefresh){
        Map<String,String> map=new HashMap<>();
        map.put("pageSize","10");
        // A refresh ignores pageIndex. For example, after two load-mores pageIndex is 3, yet a
        // pull still asks for page 1.
        map.put("pagination",(isRefresh ? 1 : pageIndex)+"");
        map.put("brokerId",SPUtils.getInstance().getString("brokerId"));
        map.put("type",6+"");
        presenter3.postFormBodyLogged(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                onPageFailed(isRefresh);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // The reply is parsed with a fresh Gson into CarReadEntity, and only code 200 is
                // treated as data.
                CarReadEntity carReadEntity=new Gson().fromJson(response, CarReadEntity.class);
                if (carReadEntity.getCode()==200){
                    cardList = carReadEntity.getResult().getList();
                    if (null!=cardList&&cardList.size()>=1){
                        // The header is removed and inflated again on every non-empty page, so
                        // there is only ever one. Its title is result.info.log from the latest
                        // reply.
                        adapter.removeAllHeaderView();
                        View headView = getLayoutInflater().inflate(R.layout.head_card_read
                                , (ViewGroup) recycler.getParent(), false);
                        // This local shadows the tvTitle field and points at the header's own
                        // title view, not the screen title.
                        TextView tvTitle = headView.findViewById(R.id.tv_title);
                        tvTitle.setText(carReadEntity.getResult().getInfo().getLog());
                        adapter.addHeaderView(headView);
                        if (isRefresh) {
                            pageIndex=1;
                            adapter.setNewData(cardList);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (cardList.size() > 0)
                                adapter.addData(cardList);
                        }
                        // Ten rows, the pageSize sent, marks a full page. A first page of 7 rows
                        // ends with loadMoreEnd(true), which hides the end footer. A later page of
                        // 4 rows ends with loadMoreEnd(), which shows it. Exactly 10 rows calls
                        // loadMoreComplete, so another page may be requested.
                        if (pageIndex == 1 && cardList.size() < 10)
                            adapter.loadMoreEnd(true);
                        else if (cardList.size() < 10)
                            adapter.loadMoreEnd();
                        else
                            adapter.loadMoreComplete();
                    }else {
                        // Reached for a null or empty page. A refresh clears the rows, while an
                        // empty later page keeps the items already shown. The swipe gesture stays
                        // on, so an empty list can be pulled again.
                        View view = getLayoutInflater().inflate(R.layout.empty_view
                                , (ViewGroup) recycler.getParent(), false);
                        // The empty view is set on each empty reply and appears while the adapter
                        // holds no data rows.
                        adapter.setEmptyView(view);
                        if (isRefresh) {
                            pageIndex=1;
                            adapter.setNewData(cardList);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (adapter.getData().size()<1){
                            // With no rows at all, the list background is turned white.
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        // An empty or null page ends load-more, so the adapter stops asking for
                        // further pages.
                        adapter.loadMoreEnd();
                    }
                }else {
                    // Any code other than 200 shows the server message and stops the spinner; a
                    // refresh switches load-more back on, a load-more undoes its page step.
                    ToastUtils.showShort(carReadEntity.getMsg());
                    onPageFailed(isRefresh);
                }

            }
        },map);
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The edit view is bound to this handler, but its click does nothing.
            case R.id.tv_edit:
                break;
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_statistics;
    }

    /** A failed page: the spinner stops; a refresh switches load-more back on, a load-more steps
     * its page back and offers a retry. */
    private void onPageFailed(boolean isRefresh) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        } else {
            adapter.setEnableLoadMore(true);
        }
    }
}
