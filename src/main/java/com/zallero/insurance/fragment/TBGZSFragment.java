/*
 * Lists insurance orders of one type together with the signing state of their notice document, in
 * a paged pull-to-refresh list. Each row can open an order-detail page, the notice page, or a
 * share popup. initView reads type from the arguments, installs TBGZSAdapter and wires three
 * handlers: item click to openPolicyDetail, load-more to loadNextPage, and refresh to
 * reloadFirstPage. It then loads page 1. loadPolicies posts type, currentPage, a page size of 10
 * and the stored "userId" as brokerId, then replaces or appends rows. pageNo is shared by these
 * paths and is stepped back when a load-more fails. convert draws each row, picking a status icon
 * and a coloured notice label.
 */
package com.zallero.insurance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.TBGZSListEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.UrlUtils;
import com.zallero.insurance.widget.pop.SharePopWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class TBGZSFragment extends XFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Page number sent as "currentPage", starting at 1. loadNextPage increments it before the
     * request, and the failure branches in loadPolicies decrement it again.
     */
    int pageNo = 1;
    String type;
    TBGZSAdapter adapter;
    AppApi api;

    @SuppressLint("ValidFragment")
    public TBGZSFragment(String type) {
        this.type=type;
        // kept in the arguments too, so that it survives the system recreating the fragment
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }
/**
 * Empty constructor used when the system recreates the fragment; type is then restored from the
 * arguments in initView.
 */
@SuppressLint("ValidFragment")
    public TBGZSFragment() {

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
     * isFirst is true for the first page or a refresh, where rows are replaced and the spinner is
     * stopped. It is false for load-more, where rows are appended. "param" is always sent empty.
     */
    private void loadPolicies(final boolean isFirst) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type + "");
        map.put("pageSize", 10 + "");
        map.put("currentPage", pageNo + "");
        map.put("param", "");
        map.put("brokerId", SPUtils.getInstance().getString("userId"));

        HttpRequester httpRequester = new HttpRequester();
        httpRequester.doPostJson(LoginApi.NoticeUrls.noticeListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                // A failed first load only stops the spinner. A failed load-more steps pageNo back
                // and shows the adapter's retry footer, which then requests the same page number
                // again.
                if (isFirst) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                TBGZSListEntity policyListEntities = new Gson().fromJson(response, TBGZSListEntity.class);
                // Any code other than 10000 shows the server message and leaves the list untouched;
                // the spinner stops and a failed page keeps its number.
                if (policyListEntities.getCode() == 10000) {
                    List<TBGZSListEntity.DataBean.DataListBean> dataList = policyListEntities.getData().getDataList();
                    // The row count is checked before setNewData resets the list. So a refresh
                    // that comes back empty while old rows are still shown leaves pull-to-refresh
                    // enabled. A first load into an empty list disables it and turns the
                    // background white.
                    if (dataList == null || dataList.size() < 1) {
                        View inflate = getLayoutInflater().inflate(R.layout.empty_insur, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(inflate);
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        if (isFirst) {
                            adapter.setNewData(dataList);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        adapter.loadMoreEnd();
                        return;
                    }
                    if (isFirst) {
                        adapter.setNewData(dataList);
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }else {
                        if (dataList.size() > 0) {
                            adapter.addData(dataList);
                        }
                    }
                    // Same end rule as the other lists. If page 1 has fewer than 10 rows,
                    // loadMoreEnd(true) is called. If a later page has fewer than 10,
                    // loadMoreEnd() is called. A full page of 10 calls loadMoreComplete, so the
                    // next page can be requested.
                    if (pageNo==1&&dataList.size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else if (dataList.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }

                } else {
                    ToastUtils.showShort(policyListEntities.getMsg());
                    if (isFirst) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);

    }

    /**
     * Rows without an order id are ignored. Otherwise the order-detail page under webApiUrl is
     * opened with the order id and order code as path segments.
     */
    private void openPolicyDetail(BaseQuickAdapter adapter, View view, int position) {
        TBGZSListEntity.DataBean.DataListBean dataListBean = (TBGZSListEntity.DataBean.DataListBean) adapter.getItem(position);

        if (dataListBean.getOrderId() == null || dataListBean.getOrderId().equals("")) {
            return;
        }
        // A null order code is replaced with "" on the list item itself, so the path ends with "/"
        // rather than "null", and the row keeps "" afterwards.
        if (dataListBean.getOrderCode() == null) {
            dataListBean.setOrderCode("");
        }
        String url = UrlConfig.webApiUrl + "order-inquiry/order-detail/2/" + dataListBean.getOrderId() + "/" + dataListBean.getOrderCode();
        startActivity(new Intent(getActivity(), H5Activity.class)
                .putExtra("url", url)
                .putExtra("title", "保单详情"));
    }

    /**
     * The page is advanced before the request; loadPolicies steps it back if the request fails.
     */
    private void loadNextPage() {
        pageNo++;
        loadPolicies(false);
    }

    /**
     * Load-more is turned off so that no append runs during the reload; a successful first load
     * turns it back on.
     */
    private void reloadFirstPage() {
        pageNo = 1;
        mSwipeRefreshLayout.setRefreshing(true);
        adapter.setEnableLoadMore(false);
        loadPolicies(true);
    }

    @Override
    protected void initView() {
        // Overwrites the field with the argument value, so type is the same whichever constructor
        // created the fragment.
        type = getArguments().getString("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        api = new AppApi();
        adapter = new TBGZSAdapter(R.layout.item_insur_poli);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> openPolicyDetail(adapter, view, position));
        adapter.setOnLoadMoreListener(() -> loadNextPage(), mRecyclerView);
        adapter.openLoadAnimation(2);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(() -> reloadFirstPage());
        loadPolicies(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Inner, non-static class, so row clicks can call the fragment's getActivity and openH5Page.
     */
    public class TBGZSAdapter extends BaseQuickAdapter<TBGZSListEntity.DataBean.DataListBean, BaseViewHolder> {

        public TBGZSAdapter(int layoutId) {
            super(layoutId);
        }


        /**
         * The query is built from raw, unencoded values: order id, policy code, notice URL, stored
         * "brokerSign", notice state, apply date, print number (sent as proposalCode) and premium.
         * By default this query goes with informBook.html under appApiUrl.
         */
        private void showNotice(TBGZSListEntity.DataBean.DataListBean dataBean, String applyDate, String printNo,View v) {
            String param = "";
            String url = UrlConfig.appApiUrl + "informBook.html";
            param = new StringBuilder().append("app=true")
                    .append("&orderId=").append(dataBean.getOrderId())
                    .append("&policyCode=").append(dataBean.getPolicyCode())
                    .append("&noticeUrl=").append(dataBean.getUrl())
                    .append("&brokerSign=").
                            append(SPUtils.getInstance().getInt("brokerSign"))
                    .append("&isConfirm=").append(dataBean.getNoticeState())
                    .append("&applyDate=").append(applyDate)
                    .append("&proposalCode=").append(printNo)
                    .append("&prem=").append(dataBean.getPrem())
                    .toString();
            String noticeState = dataBean.getNoticeState();
            // For state "C" in any letter case with a non-empty e-sign URL, that URL is opened
            // instead, with no query.
            if ("C".equalsIgnoreCase(noticeState)) {
                if (!TextUtils.isEmpty(dataBean.getEsignUrl())) {
                    url = dataBean.getEsignUrl();
                    param = "";
                }
            }
            if (UrlUtils.parseQuery(url).size() < 1 && (url.endsWith(".pdf") || url.endsWith(".PDF"))) {
                if (url.startsWith("http://")) {
                    url = url.replaceFirst("http://", "https://");
                }
                String shareUrl = dataBean.getShareNoticeUrl();
                shareUrl = shareUrl.startsWith("https://") ? shareUrl.replaceAll("noticeUrl=http:", "noticeUrl=https:") : shareUrl;
                url = shareUrl + "&app=true";
            }
            openH5Page(url, param, "", "", false, applyDate, printNo);

        }

        /**
         * The popup is created with R.id.tv_right and shares the record's shareNoticeUrl. Its
         * invitation text starts with teamName, and param is passed through setpara.
         */
        private void showSharePopup(String param,TBGZSListEntity.DataBean.DataListBean dataBean,String teamName,View v) {
            SharePopWindow sharePopWindow = new SharePopWindow(getActivity(), R.id.tv_right);
            sharePopWindow.setpara(param);
            sharePopWindow.setUrl(dataBean.getShareNoticeUrl(), "投保告知书", teamName + "邀请您签署线上投保告知书", "投保告知书", true);
            sharePopWindow.createPopupWindow();
        }

        /**
         * Binds one row. Status 0, 1 and 40 each select an icon; other status values set no icon.
         */
        @Override
        protected void convert(BaseViewHolder helper, TBGZSListEntity.DataBean.DataListBean item) {
            helper.setText(R.id.tv_name, item.getInsName());
            helper.setText(R.id.tv_money, "¥" + item.getPrem());
            helper.setText(R.id.tv_insur_person, "投保人：" + item.getTbrName());
            helper.setText(R.id.tv_insur_number, "手机号：" + item.getTbrMobile());
            helper.setText(R.id.tv_insur_date, "投保时间：" + item.getApplyDate());
            ImageView image = helper.getView(R.id.iv_state);
            switch (item.getStatus()) {
                case 0:
                    image.setImageResource(R.mipmap.icon_dsx_insur);
                    break;
                case 1:
                    image.setImageResource(R.mipmap.icon_yishengxiao);
                    break;
                case 40:
                    image.setImageResource(R.mipmap.icon_insur_ytb);
                    break;
            }
            // Both views are reset on every bind because holders are recycled. The notice-state
            // switch and the channel check below then adjust them per row.
            helper.setGone(R.id.tv_statu, true);
            helper.setGone(R.id.ll_change, true);
            TextView statu = helper.getView(R.id.tv_statu);
            // Only "A", "B" and "C" change the label; a record with no state is taken as "" (a
            // switch on a null String would throw).
            switch (StringUtils.null2Length0(item.getNoticeState())) {
                case "A":
                    statu.setBackground(AppCommonUtils.createRoundedDrawable(ColorUtils.getColor(R.color.white),
                            ColorUtils.getColor(R.color.red), 50));
                    statu.setTextColor(ColorUtils.getColor(R.color.red));
                    statu.setText("未签署");
                    helper.setGone(R.id.tv_right, true);
                    break;
                case "B":
                    statu.setBackground(AppCommonUtils.createRoundedDrawable(ColorUtils.getColor(R.color.white),
                            ColorUtils.getColor(R.color.colorAccentNew), 50));
                    statu.setTextColor(ColorUtils.getColor(R.color.colorAccentNew));
                    statu.setText("已签署");
                    helper.setGone(R.id.tv_right, true);
                    break;
                case "C":
                    statu.setBackground(AppCommonUtils.createRoundedDrawable(ColorUtils.getColor(R.color.white),
                            ColorUtils.getColor(R.color.green), 50));
                    statu.setTextColor(ColorUtils.getColor(R.color.green));
                    statu.setText("已完成");
                    helper.setGone(R.id.tv_right, false);
                    // Only for completed notices does the insure/net channel pair affect ll_change
                    // here. The check after the switch applies to every state.
                    if ("insure".equals(item.getChannelId()) && "net".equals(item.getChannelType())) {
                        helper.setGone(R.id.ll_change, false);
                    }
                    break;
            }
            // && binds tighter than ||, so this reads as (insure and net) or (cps and net); the
            // channel type must be "net" in both cases.
            if ("insure".equals(item.getChannelId()) && "net".equals(item.getChannelType())
                    || "cps".equals(item.getChannelId()) && "net".equals(item.getChannelType())) {
                helper.setGone(R.id.ll_change, false);
                helper.setGone(R.id.tv_right, false);
            }


            // Copied into locals so the click lambda below captures this row's values.
            String applyDate = item.getApplyDate();
            String printNo = item.getPrintNo();
            helper.setGone(R.id.tv_contact, false);

            // setText returns the holder, which lets the click listener on tv_left be chained. The
            // click opens this row's notice.
            helper.setText(R.id.tv_left, "查看告知书").setOnClickListener(R.id.tv_left,v->showNotice(item,applyDate,printNo,v));


            String teamName = SPUtils.getInstance().getString("teamName");
            // Falls back to the stored "nickName" when StringUtils.isEmpty(teamName) is true.
            if (StringUtils.isEmpty(teamName)){
                teamName=SPUtils.getInstance().getString("nickName");
            }
            String p="";
            // p is empty, so param starts with "&", followed by brokerSign, isConfirm, applyDate
            // and prem, all unencoded.
            String param = p + "&brokerSign=" + SPUtils.getInstance().getInt("brokerSign") + "&isConfirm=" + item.getNoticeState() + "&applyDate=" + applyDate + "&prem=" + item.getPrem();
            // teamName may be reassigned above, so a final copy is needed for the lambda to
            // capture it.
            String finalTeamName = teamName;
            helper.setText(R.id.tv_right, "分享告知书").setOnClickListener(R.id.tv_right, v -> {
                showSharePopup( param, item, finalTeamName,v);
            });
            // Must run after every setGone call above. The divider is hidden only when none of
            // tv_right, tv_contact and ll_change ended up VISIBLE.
            if (helper.getView(R.id.tv_right).getVisibility() != View.VISIBLE && helper.getView(R.id.tv_contact).getVisibility() != View.VISIBLE && helper.getView(R.id.ll_change).getVisibility() != View.VISIBLE) {
                helper.getView(R.id.v_line2).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.v_line2).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts H5Activity with the URL and query as separate extras. shareUrl and contentId are sent
     * empty, and the "param" extra carries applyDate while the "applyDate" extra carries printNo.
     */
    public void openH5Page(String url, String param, String addtionalTitle, String imageUrl, boolean ifShare, String applyDate, String printNo) {
        Intent intent = new Intent(mContext, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("urlparameter", param);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("isShare", ifShare);
        intent.putExtra("shareUrl", "");
        intent.putExtra("contentId", "");
        intent.putExtra("param", applyDate);
        intent.putExtra("applyDate", printNo);
        ActivityUtils.startActivity(intent);
    }

}
