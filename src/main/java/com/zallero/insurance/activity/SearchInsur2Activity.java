/*
 * Searches a broker's insurance notice records by a typed keyword and lists them page by page in a
 * RecyclerView, with taps and buttons opening web pages in H5Activity. bindView sets up the
 * adapter with item-click and load-more listeners. The search button resets currentPage to 1 and
 * calls initData(true); the load-more listener increments currentPage and calls initData(false).
 * Both paths share currentPage and searchSeq, and each new search bumps searchSeq so that replies
 * to older requests are dropped. The nested adapter fills each row with record fields, a status
 * icon, a notice-state badge and view/share buttons.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.base.XActivity;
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

public class SearchInsur2Activity extends XActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sear)
    ImageView ivSear;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    AppApi policyService;
    /**
     * One-based page index sent to the server; it is raised before a load-more request and lowered
     * again if that request fails, so a retry asks for the same page.
     */
    int currentPage = 1;
    /**
     * Count of searches started; a callback whose captured seq no longer equals it belongs to a
     * superseded search and does nothing.
     */
    int searchSeq;
    int position;
    TBGZSAdapter adapter;
    /**
     * Posts the search text, page number, page size 10 and the stored userId as JSON to the notice
     * list endpoint; isSearch true replaces the list, false appends one page.
     */
    private void initData(boolean isSearch) {
        // A search takes a fresh number and a page load reuses the current one, so a page load
        // still in flight is dropped once a newer search starts. Example: searchSeq is 3 and the
        // user searches, so seq and searchSeq become 4; a page reply holding 3 is then ignored.
        final int seq = isSearch ? ++searchSeq : searchSeq;
        Map<String, String> map = new HashMap<>();
        map.put("type", "");
        map.put("pageSize", "10");
        map.put("currentPage", currentPage + "");
        map.put("brokerId", SPUtils.getInstance().getString("userId"));
        map.put("param", etContent.getText().toString());
        new HttpRequester().doPostJson(LoginApi.NoticeUrls.noticeListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                if (seq != searchSeq) {
                    return;
                }
                // Only a failed page load is undone, so the next load-more asks for the same page;
                // a failed first search leaves the list as it was.
                if(!isSearch){
                    currentPage--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                if (seq != searchSeq) {
                    return;
                }
                TBGZSListEntity dataBean = new Gson().fromJson(response, TBGZSListEntity.class);
                // 10000 is the success code checked for this endpoint; any other code shows the
                // server's message.
                if (dataBean.getCode() == 10000) {
                    List<TBGZSListEntity.DataBean.DataListBean> dataList = dataBean.getData().getDataList();
                    if(dataList != null&&dataList.size()>=1){
                        if(isSearch){
                            adapter.setNewData(dataList);
                            adapter.setEnableLoadMore(true);

                        }else{
                            if(dataList.size()>0){
                                adapter.addData(dataList);
                            }
                        }

                        // With pages of 10, a short page means nothing follows: on page 1
                        // loadMoreEnd(true) hides the footer, later pages show it. Example: 7 rows
                        // on page 1 ends with no footer, 4 rows on page 3 ends with the footer, 10
                        // rows keeps loading enabled.
                        if(currentPage==1&&dataList.size()<10){
                            adapter.loadMoreEnd(true);
                        }else{
                            if(dataList.size()<10){
                                adapter.loadMoreEnd();
                            }else{
                                adapter.loadMoreComplete();
                            }
                        }
                    }else{
                        // An empty or missing page clears the list on a new search so the empty
                        // view shows; on a page load the shown rows stay and paging stops.
                        View view = getLayoutInflater().inflate(R.layout.empty_insur, (ViewGroup) mRecyclerView.getParent(), false);
                        if(isSearch){
                            adapter.setNewData(null);
                        }
                        adapter.setEmptyView(view);
                        if(adapter.getData().size()<1){
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                    }

                } else {
                    ToastUtils.showShort(dataBean.getMsg());
                    if(!isSearch){
                        currentPage--;
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_insur;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Runs after the views are bound and before any search, since initData and its callbacks
        // use adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        //适配器
        policyService = new AppApi();
        adapter = new TBGZSAdapter(R.layout.item_insur_poli);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));

        // The listener is tied to mRecyclerView and fires when the user scrolls to the end of the
        // list.
        adapter.setOnLoadMoreListener(() -> loadNextPage()
                , mRecyclerView);
        adapter.openLoadAnimation(2);
    }

    /**
     * Opens the order detail page built from webApiUrl, orderId and orderCode; a record with an
     * empty orderId is only logged. A null orderCode is set to "" on the item itself so the URL
     * ends in "/" rather than "null".
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        TBGZSListEntity.DataBean.DataListBean ResultBean = (TBGZSListEntity.DataBean.DataListBean) adapter.getItem(position);
        String orderId = ResultBean.getOrderId();
        if(orderId.equals("")){
            Log.i("瑕疵","OrderId为空");
        }else{
            if (ResultBean.getOrderCode() == null) {
                ResultBean.setOrderCode("");
            }
            startActivity(new Intent(this, H5Activity.class)
                    .putExtra("url", UrlConfig.webApiUrl + "order-inquiry/order-detail/2/" + ResultBean.getOrderId() + "/" + ResultBean.getOrderCode())
                    .putExtra("title", "保单详情")
            );
        }
    }
    /**
     * The page number is raised before the request; initData(false) lowers it again on failure.
     */
    private void loadNextPage() {
        currentPage++;
        initData(false);
    }
    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Resetting to page 1 first makes the request ask for the first page, and its
                // reply replaces the list.
                currentPage = 1;
                initData(true);
                break;
        }
    }
    /**
     * Starts H5Activity through ActivityUtils with url as "url", processId as "urlparameter" and
     * the remaining arguments as extras; shareUrl and contentId are always empty.
     */
    public void openWebView(String url, String processId, String title, String intentflag,boolean isShare,String applyDate,String printNo) {
        Intent local1 = new Intent(this, H5Activity.class);
        local1.putExtra("url", url);
        local1.putExtra("urlparameter", processId);
        local1.putExtra("imageUrl", intentflag);
        local1.putExtra("isShare", isShare);
        local1.putExtra("shareUrl", "");
        local1.putExtra("contentId", "");
        local1.putExtra("param", applyDate);
        local1.putExtra("applyDate", printNo);
        ActivityUtils.startActivity(local1);
    }
    /**
     * Binds notice records into item_insur_poli rows; convert runs for every bound row, and since
     * rows are reused it sets each visibility it depends on every time.
     */
    public class TBGZSAdapter extends BaseQuickAdapter<TBGZSListEntity.DataBean.DataListBean, BaseViewHolder> {

        public TBGZSAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TBGZSListEntity.DataBean.DataListBean item) {
            helper.setText(R.id.tv_name, item.getInsName());
            helper.setText(R.id.tv_money, "¥" + item.getPrem());
            helper.setText(R.id.tv_insur_person, "投保人：" + item.getTbrName());
            helper.setText(R.id.tv_insur_number, "手机号：" + item.getTbrMobile());
            helper.setText(R.id.tv_insur_date, "投保时间：" + item.getApplyDate());
            ImageView ivState = helper.getView(R.id.iv_state);
            // Only statuses 0, 1 and 40 set an icon; any other status leaves the image view as it
            // was.
            switch (item.getStatus()) {
                case 0:
                    ivState.setImageResource(R.mipmap.icon_dsx_insur);
                    break;
                case 1:
                    ivState.setImageResource(R.mipmap.icon_yishengxiao);
                    break;
                case 40:
                    ivState.setImageResource(R.mipmap.icon_insur_ytb);
                    break;
            }
            // 设置通知书状态
            helper.setGone(R.id.tv_statu, true);
            // In BaseViewHolder, setGone(id, true) makes a view visible and false makes it gone,
            // so each row starts with the badge and ll_change shown.
            helper.setGone(R.id.ll_change, true);
            TextView tvNoticeState = helper.getView(R.id.tv_statu);
            // A record with no state is taken as "", because a switch on a null String throws.
            String noticeState = StringUtils.null2Length0(item.getNoticeState());
            switch (noticeState) {
                case "A"://电子通知书未签署
                    tvNoticeState.setBackground(AppCommonUtils.createRoundedDrawable(ColorUtils.getColor(R.color.white), ColorUtils.getColor(R.color.red), 50));
                    tvNoticeState.setTextColor(ColorUtils.getColor(R.color.red));
                    tvNoticeState.setText("未签署");
                    helper.setGone(R.id.tv_right, true); //分享按钮是否显示
                    break;
                case "B"://电子通知书已签署
                    tvNoticeState.setBackground(AppCommonUtils.createRoundedDrawable(ColorUtils.getColor(R.color.white), ColorUtils.getColor(R.color.colorAccentNew), 50));
                    tvNoticeState.setTextColor(ColorUtils.getColor(R.color.colorAccentNew));
                    tvNoticeState.setText("已签署");
                    helper.setGone(R.id.tv_right, true); //分享按钮是否显示
                    break;
                case "C"://电子通知书已完成
                    tvNoticeState.setBackground(AppCommonUtils.createRoundedDrawable(ColorUtils.getColor(R.color.white), ColorUtils.getColor(R.color.green), 50));
                    tvNoticeState.setTextColor(ColorUtils.getColor(R.color.green));
                    tvNoticeState.setText("已完成");
                    if(("insure").equals(item.getChannelId()) && ("net").equals(item.getChannelType())){
                        helper.setGone(R.id.ll_change, false);
                    }
                    helper.setGone(R.id.tv_right, false); //分享按钮是否显示
                    break;
            }

            // && binds tighter than ||, so this reads (insure and net) or (cps and net); either
            // case hides ll_change and the share button whatever the notice state set above.
            if(("insure").equals(item.getChannelId()) && ("net").equals(item.getChannelType())||("cps").equals(item.getChannelId()) && ("net").equals(item.getChannelType())){
                helper.setGone(R.id.ll_change, false);
                helper.setGone(R.id.tv_right, false); //分享按钮是否显示
            }

            // Kept in locals so the click listeners below can use them.
            String applyDate = item.getApplyDate();
            String printNo = item.getPrintNo();
            helper.setGone(R.id.tv_contact, false);
            helper.setText(R.id.tv_left, "查看告知书");
            helper.setOnClickListener(R.id.tv_left, v -> {
                String url = UrlConfig.appApiUrl + "informBook.html";
                // Query string for informBook.html; any null field is written as "null" by the
                // string concatenation.
                String params = "app=true&orderId=" + item.getOrderId() + "&policyCode=" + item.getPolicyCode() + "&noticeUrl=" + item.getUrl() + "&brokerSign=" + SPUtils.getInstance().getInt("brokerSign") + "&isConfirm=" + item.getNoticeState()
                        + "&applyDate=" + applyDate + "&proposalCode=" + printNo + "&prem=" + item.getPrem();
                // A completed notice with an e-sign URL opens that URL directly, with no extra
                // parameters.
                if ("C".equalsIgnoreCase(item.getNoticeState()) && !TextUtils.isEmpty(item.getEsignUrl())) {
                    url = item.getEsignUrl();
                    params = "";
                }

                // When url has no query and ends in .pdf, the share notice URL replaces it, with
                // "noticeUrl=http:" turned into https when that URL itself is https, and
                // "&app=true" appended.
                if (UrlUtils.parseQuery(url).size() < 1 ) {
                    if(url.endsWith(".pdf")|| url.endsWith(".PDF")){//pdf类型的文件
                        if(url.startsWith("http://")){
                            url.replaceFirst("http://","https://");
                        }
                        String shareNoticeUrl = item.getShareNoticeUrl() ;
                        url = shareNoticeUrl.startsWith("https://")?shareNoticeUrl.replaceAll("noticeUrl=http:","noticeUrl=https:"):shareNoticeUrl;
                        url = url + "&app=true";
                    }

                }
                openWebView(url, params, "", "", false,applyDate, printNo);
            });
            //右边数据判断
            String nickName = SPUtils.getInstance().getString("teamName");
            // When StringUtils.isEmpty holds for the team name, the nick name is used in the share text instead.
            if (StringUtils.isEmpty(nickName))
            {
                nickName = SPUtils.getInstance().getString("nickName");
            }
            String finalNickName = nickName;

            // Extra parameters handed to the share popup, built once per bind from the item and
            // the stored brokerSign.
            String param = "&brokerSign=" + SPUtils.getInstance().getInt("brokerSign") + "&isConfirm=" + item.getNoticeState() + "&applyDate=" + applyDate + "&prem=" + item.getPrem();
            helper.setText(R.id.tv_right, "分享告知书");
            helper.setOnClickListener(R.id.tv_right, v -> {
                // A new popup is built on each tap, anchored to the share button.
                SharePopWindow sharePopWindow = new SharePopWindow(SearchInsur2Activity.this, R.id.tv_right);
                sharePopWindow.setpara(param);
                sharePopWindow.setUrl(item.getShareNoticeUrl(), "投保告知书", finalNickName + "邀请您签署线上投保告知书", "投保告知书", true);

                sharePopWindow.createPopupWindow();
            });

            // Runs last because the steps above change these visibilities; the divider shows only
            // when at least one of the three action views is visible.
            if (helper.getView(R.id.tv_right).getVisibility() == View.VISIBLE || helper.getView(R.id.tv_contact).getVisibility() == View.VISIBLE || helper.getView(R.id.ll_change).getVisibility() == View.VISIBLE) {
                helper.getView(R.id.v_line2).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.v_line2).setVisibility(View.GONE);
            }
        }
    }
}
