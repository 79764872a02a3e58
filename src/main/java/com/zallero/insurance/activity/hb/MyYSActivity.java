/*
 * Shows a paged list of records from InsuranceUrls.preIncludListUrl in a vertical list with a
 * header view, ten per page and with no pull-to-refresh. bindView loads page 1 and arms load-more,
 * which bumps page and calls initData(false). Returning from YSLDActivity, which tv_edit starts
 * for a result, reloads page 1. Each row's tv_schb copies the row's fields into SPUtils and opens
 * HBEditActivity. Each row's tv_delete removes the row locally at once and posts its id to
 * preIncludDelUrl.
 */
package com.zallero.insurance.activity.hb;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.zallero.insurance.R;
import com.zallero.insurance.api.ApiRequest;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi.InsuranceUrls;
import com.zallero.insurance.entity.YSEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的预收
 */

public class MyYSActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * Created in bindView; used by the initData callbacks and by the row delete handler.
     */
    MyAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_my_hb)
    ImageView ivMyHb;
    /**
     * Holds only the most recently returned page, not every row the adapter shows.
     */
    private List<YSEntity.DataBean.DataListBean> dataList;
    ApiRequest helper;
    private List<String> headerTitles;

    /**
     * 1-based currentPage. Load-more increments it first, and a failed load-more decrements it;
     * onActivityResult resets it to 1.
     */
    int page = 1;

    /**
     * Each call creates its own HttpRequester, posts currentPage with a pageSize of 10, and parses
     * the reply with Gson. On code 10000 a refresh installs the header and replaces the rows,
     * while a load-more appends them. Example: page 2 with 10 rows calls loadMoreComplete, so page
     * 3 can be requested.
     */
    private void initData(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", page + "");
        map.put("pageSize", 10 + "");
        HttpRequester presenter = new HttpRequester();
        presenter.doPostJson(InsuranceUrls.preIncludListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Only a load-more undoes the page increment and marks the footer as failed. A
                // failed refresh leaves the current rows in place.
                LogUtils.d(e.getMessage());
                if (!isRefresh) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                YSEntity entity = new Gson().fromJson(response, YSEntity.class);
                if (entity.getCode() == 10000) {
                     dataList = entity.getData().getDataList();
                    // An empty page shows empty_view and ends load-more. Rows already in the
                    // adapter are kept, and the white background is applied only when there are
                    // none. Example: a load-more returning 0 rows keeps earlier pages and shows
                    // the end footer.
                    if (dataList == null || dataList.size() < 1) {
                        View emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) (recycler.getParent()), false);
                        adapter.setEmptyView(emptyview);
                        if (adapter.getData().size() < 1) {
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                        return;
                    }
                    if (isRefresh) {
                        // A new header is inflated on each refresh. It sits at adapter position 0
                        // ahead of the first data row, which is why the delete handler subtracts
                        // one.
                        View headerView = getLayoutInflater().inflate(R.layout.head_ys, (ViewGroup) (recycler.getParent()), false);
                        adapter.setHeaderView(headerView);
                        adapter.setNewData(dataList);
                        adapter.setEnableLoadMore(true);
                    } else {
                        if (dataList.size() > 0) {
                            adapter.addData(dataList);
                        }
                    }
                    // A page shorter than 10 ends paging. On page 1 the footer is hidden; on later
                    // pages the end footer shows. A full page keeps load-more armed.
                    if (page == 1 && dataList.size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        if (dataList.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }else {
                    // A non-success code only shows the server message as a toast.
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, map);
    }

    /**
     * Fills item_my_ys from getBrokerAlias, getInsShortName, getPremium and getPayDura, and
     * attaches the two row actions. As an inner class it reaches the activity's adapter and
     * deleteRecord.
     */
    public class MyAdapter extends BaseQuickAdapter<YSEntity.DataBean.DataListBean, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId, @Nullable List<YSEntity.DataBean.DataListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final YSEntity.DataBean.DataListBean item) {
            helper.setText(R.id.tv_dlr, item.getBrokerAlias())
                    .setText(R.id.tv_cp, item.getInsShortName())
                    .setText(R.id.tv_bf, item.getPremium())
                    .setText(R.id.tv_jfqx, item.getPayDura());
            TextView tv_schb = (TextView) helper.getView(R.id.tv_schb);
            // The rounded background is rebuilt on every bind, with a radius argument of 20.
            tv_schb.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.bg2), getResources().getColor(R.color.colorAccentNew), 20));
            tv_schb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After the launch call, the row's values are written to the default SPUtils
                    // store. selectModel is emptied and modelId is set to 15. Broker, product,
                    // premium, pay duration, service name and company are copied from the row. The
                    // launch is carried out after this handler returns, so the writes are done
                    // before the new activity is created.
                    ActivityUtils.startActivity(new Intent(MyYSActivity.this, HBEditActivity.class));
                    SPUtils.getInstance().put("selectModel", "");
                    SPUtils.getInstance().put("modelId", 15);
                    SPUtils.getInstance().put("brokerName", item.getBrokerAlias());
                    SPUtils.getInstance().put("prdName", item.getInsShortName());
                    SPUtils.getInstance().put("premium", item.getPremium());
                    SPUtils.getInstance().put("payDura", item.getPayDura());
                    SPUtils.getInstance().put("markserviceName", item.getMarkserviceName());
                    SPUtils.getInstance().put("company", item.getOrgShortName());
                }
            });
            helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The swipe menu is closed first, so the recycled view is not reused in its
                    // open state.
                    EasySwipeMenuLayout es = (EasySwipeMenuLayout) helper.getView(R.id.es);
                    es.resetStatus();
                    // getLayoutPosition counts the header as position 0, so subtracting one gives
                    // the data index. For example, the third row has layout position 3 and removes
                    // data item 2. The row disappears before the server answers and is not
                    // restored if the delete fails.
                    adapter.remove(helper.getLayoutPosition()-1);
                    deleteRecord(item.getId());
                }
            });
        }
    }

    /**
     * 删除
     */
    private void deleteRecord(String id) {
        // Posts only the id. A reply code other than 10000 shows msg as a toast, and a network
        // error is only logged; the list is not reloaded in either case.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpRequester presenter = new HttpRequester();
        presenter.doPostJson(InsuranceUrls.preIncludDelUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") != 10000) {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        }, map);
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("预收");
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("录单");
        tvEdit.setTextColor(getResources().getColor(R.color.colorAccentNew));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows come from initData.
        adapter = new MyAdapter(R.layout.item_my_ys, null);
        recycler.setAdapter(adapter);
        ivMyHb.setVisibility(View.VISIBLE);
        // Loads page 1 straight away. After this only load-more and onActivityResult request the
        // list again.
        initData(true);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initData(false);
            }
        }, recycler);
        adapter.openLoadAnimation(2);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_list_no_refresh;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Reloads page 1 for any request and result code, including a cancelled YSLDActivity, and
     * replaces the rows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page = 1;
        initData(true);
    }

    /**
     * tv_edit starts YSLDActivity with request code 0, and its return triggers the reload in
     * onActivityResult. iv_my_hb opens MyHBActivity without expecting a result.
     */
    @OnClick({R.id.iv_back, R.id.iv_my_hb, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_my_hb:
                ActivityUtils.startActivity(MyHBActivity.class);
                break;
            case R.id.tv_edit:
                startActivityForResult(new Intent(MyYSActivity.this, YSLDActivity.class), 0);
                break;
        }
    }
    /**
     * Shows dialog_article_del in a full-width dialog that closes on tv_ok or on a touch outside.
     * As soon as the dialog is shown, isFirst is stored as false in SPUtils.
     */
    protected void showDeleteDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_article_del, null);
        final Dialog dialog = new Dialog(MyYSActivity.this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_ok = view.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        SPUtils.getInstance().put("isFirst", false);
    }
}
