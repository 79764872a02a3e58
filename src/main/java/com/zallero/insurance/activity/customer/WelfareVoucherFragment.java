/*
 * Shows a paged list of welfare vouchers for the broker id stored in SharedPreferences, filtered
 * by a status code, with a header row of four status tabs. The constructor's status picks the
 * checked tab in initData2 and is sent by fetchData. A tab click overwrites the status field,
 * resets pageNum to 1 and posts the same coupon-list request itself. Every request uses flag 0 and
 * ends in responseData, which replaces or extends the list depending on pageNum and ends load-more
 * when a page has fewer than 10 items. Tapping a voucher opens H5Activity on the voucher URL with
 * its redeem code and the broker id.
 */
package com.zallero.insurance.activity.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.k.a.a.d_2;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseListFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.WelfareVoucherListEntity;
import com.zallero.insurance.entity.WelfareVoucherTypeEntity;
import com.zallero.insurance.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(presenter = CustomerPresenter.class)
@SuppressLint("ValidFragment")
public class WelfareVoucherFragment extends BaseListFragment {
    /**
     * Tab models for the header, rebuilt by initData2 from statusNames in the same order, so index
     * i here matches index i there; the tab click handler clears and sets their check flags.
     */
    private List<WelfareVoucherTypeEntity> voucherTypes = new ArrayList<>();
    /**
     * Tab labels. Position 0 maps to the empty status and positions 1 to 3 map to codes "0" to
     * "2", both in initData2 and in HeadTypeAdapter's label lookup, so reordering or renaming them
     * breaks that mapping.
     */
    private String[] statusNames = new String[]{"全部", "未使用", "已使用", "已过期"};
    private boolean isFirstLoad = true;
    View headerView;
    /**
     * Status code sent as the request's status parameter: "" or "0" to "2". It must not be null,
     * since initData2 and fetchData switch on it and a switch on a null String throws
     * NullPointerException.
     */
    public String status;
    public String statusTitle;

    public WelfareVoucherFragment(String status) {
        this.status = status;
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        // Rows use NewsAdapter; this instance is the inherited adapter field that initData2 and
        // responseData work with.
        return new NewsAdapter(R.layout.item_welfare_voucher);
    }

    @Override
    public void initData2() {
        // The H5 page URL is the item URL followed by the item's key code as redeemCode and the
        // stored broker id as brokerId.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WelfareVoucherListEntity.ListBean p = (WelfareVoucherListEntity.ListBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", p.getUrl() + "?redeemCode=" + p.getKeyCode() + "&brokerId=" + SPUtils.getInstance().getString("brokerId"));
                ActivityUtils.startActivity(intent);

            }
        });
        headerView = getLayoutInflater().inflate(R.layout.head_que_tag, null);
        RecyclerView recyclerView = headerView.findViewById(R.id.recycler);
        LinearLayoutManager mlinearManage = new LinearLayoutManager(getActivity());
        mlinearManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mlinearManage);
        // Clearing first keeps a second call from adding a second set of four tabs.
        voucherTypes.clear();
        for (int i = 0; i < statusNames.length; i++) {
            WelfareVoucherTypeEntity voucherTypeEntity = new WelfareVoucherTypeEntity();
            voucherTypeEntity.setName(statusNames[i]);
            voucherTypes.add(voucherTypeEntity);
            voucherTypes.get(i).setCheck(false);
        }
        // Checks the tab matching the constructor's status. For example, status "1" checks index
        // 2. A value other than "" or "0" to "2" leaves every tab unchecked.
        switch (status) {
            case "":
                voucherTypes.get(0).setCheck(true);
                break;
            case "0":
                voucherTypes.get(1).setCheck(true);
                break;
            case "1":
                voucherTypes.get(2).setCheck(true);
                break;
            case "2":
                voucherTypes.get(3).setCheck(true);
                break;
        }
        HeadTypeAdapter headTypeAdapter = new HeadTypeAdapter(R.layout.tv3);
        headTypeAdapter.setNewData(voucherTypes);
        recyclerView.setAdapter(headTypeAdapter);
        // The tab row becomes a header of the voucher list, so it scrolls with the rows.
        adapter.addHeaderView(headerView);
    }

    @Override
    public void fetchData() {
        // The status field, set by the constructor or by a header tab click, decides the request
        // and is sent as is. Any other value keeps the current field.
        String currentStatus = status;

        Map<String, String> params = new HashMap<>();
        switch (currentStatus) {
            case "":
                status="";
                break;
            case "0":
                status="0";
                break;
            case "1":
                status="1";
                break;
            case "2":
                status="2";
                break;
        }
        params.put("status", status);
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        params.put("page", "" + pageNum);
        // Page size 10 is the number responseData compares each page against to decide whether
        // more pages exist.
        params.put("size", 10 + "");
        // Flag 0 routes the reply to responseData; the tab click sends the same request with
        // identical keys.
        getPresenter().postRequest(ApiConstants.CustomerUrls.couponListUrl, params, 0);
    }

    @Override
    public void responseData(String responseBody, int flag) {
        LogUtils.i(responseBody);
        WelfareVoucherListEntity getKnowledgeListBeanList = JSON.parseObject(responseBody, WelfareVoucherListEntity.class);
        List<WelfareVoucherListEntity.ListBean> datasList = getKnowledgeListBeanList.getList();
        // An empty or missing first page replaces the list and shows the no-data view; an empty
        // later page ends load-more.
        if (datasList == null || datasList.size() < 1) {
            if (pageNum > 1) {
                adapter.loadMoreEnd();
            } else {
                adapter.setNewData(datasList);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            ll_no_data.setVisibility(View.GONE);
            // Worked case: page 1 returning 7 items replaces the list and calls loadMoreEnd(true),
            // since 7 < 10. Page 3 returning 10 items is appended, and loadMoreComplete lets the
            // next page load.
            if (pageNum == 1) {
                adapter.setNewData(datasList);
                if (datasList.size() < 10) {
                    adapter.loadMoreEnd(true);
                }
            } else {
                adapter.addData(datasList);
                if (datasList.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
        // The refresh spinner stops for every reply that reaches here, empty or not.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Binds one voucher row: title, key code, start date, an action button styled by status, and
     * an icon.
     */
    public class NewsAdapter extends BaseQuickAdapter<WelfareVoucherListEntity.ListBean, BaseViewHolder> {

        public NewsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, WelfareVoucherListEntity.ListBean item) {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_code, "兑换码：" + item.getKeyCode())
                    .setText(R.id.tv_date, "兑换日期：" + item.getValidStartTime());
            TextView textView = helper.getView(R.id.tv_action);
            // Code "0" or "1" gives white text on a drawable built from colorAccentNew, with
            // different labels. Code "2" gives colorTime text on a drawable built from white and
            // colorTime. Any other status leaves the button's text and background as they were.
            switch (item.getStatus()) {
                case "0":
                    helper.setText(R.id.tv_action, "去兑换")
                            .setTextColor(R.id.tv_action, getResources().getColor(R.color.white));
                    textView.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 100));
                    break;
                case "1":
                    helper.setText(R.id.tv_action, "兑换详情")
                            .setTextColor(R.id.tv_action, getResources().getColor(R.color.white));
                    textView.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 100));
                    break;
                case "2":
                    helper.setText(R.id.tv_action, "已过期")
                            .setTextColor(R.id.tv_action, getResources().getColor(R.color.colorTime));
                    textView.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorTime), 100));
                    break;
            }

            // The icon call chain runs only for a non-empty icon string.
            if (!StringUtils.isEmpty(item.getIcon())) {
                d_2.d().h(item.getIcon()).a(10f).g(helper.getView(R.id.iv_head));
            }
        }
    }

    /**
     * Binds the header's tab row, colouring the checked tab and wiring each tab to reload the list
     * for its status.
     */
    public class HeadTypeAdapter extends BaseQuickAdapter<WelfareVoucherTypeEntity, BaseViewHolder> {

        public HeadTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, WelfareVoucherTypeEntity item) {
            helper.setText(R.id.tv, item.getName());
            if (item.isCheck()) {
                helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.colorAccentNew));
            } else {
                helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.read_detail2));
            }
            // Maps the tab label back to its status code. The first label matches no case and
            // keeps the empty code, the same one for which initData2 checks index 0.
            String status = "";
            String name = item.getName();
            switch (name) {
                case "未使用":
                    status = "0";
                    break;
                case "已使用":
                    status = "1";
                    break;
                case "已过期":
                    status = "2";
                    break;
            }
            // Copied into a final local so the anonymous listener can capture it.
            String finalStatus = status;
            helper.getView(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only one tab stays checked. The request is sent directly with page 1, and
                    // finalStatus is kept so the next fetchData sends the same status.
                    for (int i = 0; i < voucherTypes.size(); i++) {
                        voucherTypes.get(i).setCheck(false);
                    }
                    item.setCheck(true);
                    HeadTypeAdapter.this.notifyDataSetChanged();
                    WelfareVoucherFragment.this.status = finalStatus;
                    // Resetting pageNum makes responseData treat the reply as a first page and
                    // replace the list instead of appending.
                    pageNum = 1;
                    Map<String, String> params = new HashMap<>();
                    params.put("status", finalStatus);
                    params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
                    params.put("page", "" + pageNum);
                    params.put("size", 10 + "");
                    getPresenter().postRequest(ApiConstants.CustomerUrls.couponListUrl, params, 0);
                    // The chosen code is also saved in SharedPreferences under currentStatus.
                    SPUtils.getInstance().put("currentStatus", finalStatus);

                }
            });

        }
    }

}
