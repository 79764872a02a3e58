/*
 * Shows the broker's welfare vouchers in a paged, pull-to-refresh list that four tabs filter by
 * status. A tab click or a pull-to-refresh sets mPageNo to 1, and load-more adds one to it; each
 * then calls requestData(), which sends the current status, the stored brokerId, the page and a
 * page size of 10 through the presenter. The reply comes back as JSON in responseData(String,
 * int), which replaces the list, appends to it or shows an empty view depending on mPageNo, and
 * always stops the refresh spinner. Tapping a voucher whose status is not "2" opens H5Activity on
 * a URL built from that voucher and stored values.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.WelfareVoucherListEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.WrapContentLinearLayoutManager;

import com.zallero.insurance.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(presenter = CustomerPresenter.class)
public class WelfareVoucherActivity extends BaseActivity<CustomerPresenter> implements DataView {
    /**
     * These views are assigned by the view binding before init() runs and are nulled again when it
     * is unbound.
     */
    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_title)
    public TextView tvCenter;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.tv_wsy)
    public TextView tvWSY;
    @BindView(R.id.tv_ysy)
    public TextView tvYSY;
    @BindView(R.id.tv_ygq)
    public TextView tvYGQ;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    public NewsAdapter mAdapter;
    private List<String> items = new ArrayList<>();
    private final String[] statusLabels = {"全部", "未使用", "已使用", "已过期"};
    /**
     * Query values for the tabs in the order tv_all, tv_wsy, tv_ysy, tv_ygq; onViewClicked copies
     * one of them into status.
     */
    private final String[] statusValues = {"", "0", "1", "2"};
    /**
     * 1-based page number; responseData reads its value when the reply arrives to decide between
     * replacing and appending.
     */
    public int mPageNo = 1;
    /**
     * The current filter, sent with every request, so refresh and load-more keep the tab that is
     * selected.
     */
    public String status = "";

    /**
     * Puts all four tabs back to the unselected color so only the tab chosen next is highlighted.
     */
    private void resetTabColors() {
        tvAll.setTextColor(getResources().getColor(R.color.read_detail2));
        tvWSY.setTextColor(getResources().getColor(R.color.read_detail2));
        tvYSY.setTextColor(getResources().getColor(R.color.read_detail2));
        tvYGQ.setTextColor(getResources().getColor(R.color.read_detail2));
    }

    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_wsy, R.id.tv_ysy, R.id.tv_ygq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns before the page reset, so going back never starts a request.
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_all:
                resetTabColors();
                status = statusValues[0];
                tvAll.setTextColor(getResources().getColor(R.color.colorAccentNew));
                break;
            case R.id.tv_wsy:
                resetTabColors();
                status = statusValues[1];
                tvWSY.setTextColor(getResources().getColor(R.color.colorAccentNew));
                break;
            case R.id.tv_ysy:
                resetTabColors();
                status = statusValues[2];
                tvYSY.setTextColor(getResources().getColor(R.color.colorAccentNew));
                break;
            case R.id.tv_ygq:
                resetTabColors();
                status = statusValues[3];
                tvYGQ.setTextColor(getResources().getColor(R.color.colorAccentNew));
                break;
        }
        // A new filter starts again from the first page.
        mPageNo = 1;
        requestData();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvCenter.setText("我的福利券");
        // The adapter exists before the load-more and item-click listeners below are attached to
        // it.
        mAdapter = new NewsAdapter(R.layout.item_welfare_voucher);
        mRecyclerView.setAdapter(mAdapter);
        if (mRecyclerView.getRecycledViewPool() != null) {
            // Lets the pool keep up to 10 recycled rows of view type 0.
            mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        }
        // Add listeners.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the reply replace the whole list instead of being
                // appended.
                mPageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                requestData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so responseData sees a page above 1 and
                // appends the result.
                mPageNo++;
                requestData();
            }
        }, mRecyclerView);
        mAdapter.openLoadAnimation(2);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter only holds ListBean items.
                WelfareVoucherListEntity.ListBean sameUser = (WelfareVoucherListEntity.ListBean) adapter.getItem(position);
                // Expired vouchers ("2") are not opened.
                if (!"2".equals(sameUser.getStatus())) {
                    Intent intent = new Intent(WelfareVoucherActivity.this, H5Activity.class);
                    // Example: url "u" with keyCode "K" and status "0" becomes
                    // "u?redeemCode=K&brokerId=<stored brokerId>&status=0&token=<stored token>";
                    // the parameters are joined with "?", so the voucher url is expected to carry
                    // no query of its own.
                    intent.putExtra("url", sameUser.getUrl() + "?redeemCode=" + sameUser.getKeyCode() + "&brokerId=" + SPUtils.getInstance().getString("brokerId") + "&status=" + sameUser.getStatus() + "&token=" + SPUtils.getInstance().getString("token"));
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuliquan;
    }

    @Override
    protected void requestData() {
        // The size of 10 sent here is the same number responseData uses to decide that a page was
        // the last one.
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        map.put("page", "" + mPageNo);
        map.put("size", "10");
        // Request code 0 is the only one this screen uses, and responseData does not look at it.
        getPresenter().request(ApiConstants.CustomerUrls.couponListUrl, map, 0);
    }

    @Override
    public void responseData(List<?> data, int method) {

    }

    @Override
    public void responseData(String entity, int method) {
        LogUtils.i(entity);
        // The body is parsed as a WelfareVoucherListEntity, and only its list is used.
        List<WelfareVoucherListEntity.ListBean> data = com.alibaba.fastjson.JSON.parseObject(entity, WelfareVoucherListEntity.class).getList();
        // A null or empty list has two outcomes: on page 1 the list is cleared and the empty view
        // shown; on a later page only the load-more footer is closed.
        if (null == data || data.size() < 1) {
            if (mPageNo > 1) {
                // An empty further page only ends loading; the loaded list stays.
                mAdapter.loadMoreEnd();
            } else {
                View view = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(view);
            }
        } else {
            if (mPageNo == 1) {
                mAdapter.setNewData(data);
                // Example: a first page of 7 items fills the list and closes load-more, with true
                // hiding the end footer; a page of exactly 10 leaves load-more open, and if the
                // next page comes back empty it is closed through the branch above.
                if (data.size() < 10) {
                    mAdapter.loadMoreEnd(true);
                }
            } else {
                mAdapter.addData(data);
                // Example: a later page of 4 items is appended and ends loading; 10 items marks
                // this load as finished so the next scroll to the bottom asks for another page.
                if (data.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }
        // Runs for every reply, whether it filled, appended or emptied the list, so the spinner
        // started by a refresh always stops.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Binds one voucher into an item_welfare_voucher row; holders are reused, so each call sets
     * every view that can differ between vouchers.
     */
    public class NewsAdapter extends BaseQuickAdapter<WelfareVoucherListEntity.ListBean, BaseViewHolder> {

        public NewsAdapter(int layoutResId) {
            super(layoutResId);

        }

        @Override
        protected void convert(BaseViewHolder helper, WelfareVoucherListEntity.ListBean item) {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_code, "兑换码：" + item.getKeyCode());
            TextView textView = helper.getView(R.id.tv_action);
            // Statuses "0" and "1" both get white text on an accent background and differ in label
            // and date (end date vs update time); "2" gets colorTime text on a white and colorTime
            // background and shows the end date.
            switch (item.getStatus()) {
                case "0":
                    helper.setText(R.id.tv_action, "去兑换").setTextColor(R.id.tv_action, getResources().getColor(R.color.white));
                    textView.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 100));
                    helper.setText(R.id.tv_date, "截止日期：" + item.getValidEndTime());
                    break;
                case "1":
                    helper.setText(R.id.tv_action, "兑换详情").setTextColor(R.id.tv_action, getResources().getColor(R.color.white));
                    textView.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 100));
                    helper.setText(R.id.tv_date, "兑换日期：" + item.getUpdateTime());
                    break;
                case "2":
                    helper.setText(R.id.tv_action, "已过期").setTextColor(R.id.tv_action, getResources().getColor(R.color.colorTime));
                    textView.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorTime), 100));
                    helper.setText(R.id.tv_date, "截止日期：" + item.getValidEndTime());
                    break;
            }
            // Set in both branches so a reused row does not keep the used mark from an earlier "1"
            // voucher.
            if("1".equals(item.getStatus())){
                helper.setVisible(R.id.tv_used, true);
            }else {
                helper.setVisible(R.id.tv_used, false);
            }

            // Without an icon, iv_head is cleared, so a reused holder doesn't keep its last picture.
            if (!StringUtils.isEmpty(item.getIcon()))
                ImageLoader.getInstance().load(item.getIcon()).radius(10.0F).into(helper.getView(R.id.iv_head));
            else {
                ImageView icon = helper.getView(R.id.iv_head);
                Glide.with(icon).clear(icon);
            }
        }
    }
}
