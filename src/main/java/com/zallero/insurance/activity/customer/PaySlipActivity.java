/*
 * Shows a paged list of salary slips. bindView sets up the list, row clicks and load-more, then
 * requests page 1. loadData posts currentPage and a page size of 10 as JSON, and onResponse parses
 * the reply with Gson to fill or extend the adapter. On page 1 the first entry also fills the
 * header with total salary, month and two premium figures. currentPage is shared state: the
 * load-more listener raises it before each request, and both failure paths lower it again so the
 * same page is asked for next time.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.entity.PaySlipEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @Description 工资条
 */
public class PaySlipActivity extends XActivity {
    /**
     * These fields are assigned by PaySlipActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and its unbind sets them back to null.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yjyj)
    TextView tvYjyj;
    @BindView(R.id.salary_text)
    TextView salary_text;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_bzbf)
    TextView tvBzbf;
    @BindView(R.id.tv_gmbf)
    TextView tvGmbf;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.recycler_layout)
    SmartRefreshLayout recyclerLayout;

    /**
     * Page number sent with each request; it starts at 1, is raised before each load-more, and is
     * lowered again when that request fails or returns a non-success code, so a retry asks for the
     * same page.
     */
    int currentPage = 1;
    PaySlipAdapter adapter;
    private String filter = "";
    List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and routes the iv_back and ll_top clicks to
        // onViewClicked through PaySlipActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("工资条");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the item_commission_record row layout; PaySlipAdapter fills its tv_name, tv_date
        // and tv_money views.
        adapter = new PaySlipAdapter(R.layout.item_commission_record);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds only DataListBean items, so the cast holds; the slip's date
                // string and its id, turned into a String, are passed on as the salDate and id
                // extras.
                PaySlipEntity.DataBean.DataListBean dataListBean = (PaySlipEntity.DataBean.DataListBean) adapter.getItem(position);
                dataListBean.getId();
                String salDate = dataListBean.getSalaryDateStr();
                startActivity(new Intent(activity, PayDetailActivity.class).putExtra("salDate", salDate).putExtra("id", dataListBean.getId() + ""));
            }
        });
        recyclerLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and loadType false makes loadData append
                // rows rather than replace them; if page 2 then fails, the error handlers step
                // currentPage back to 1.
                currentPage++;
                loadData(false, "");
            }
        });
        // The initial load passes loadType true, so page 1 replaces any rows the adapter already
        // holds.
        loadData(true, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_slip;
    }

    private void loadData(boolean loadType, String name) {
        Map<String, String> map = new HashMap<>();
        // Both values are sent as strings; a page size of 10 is also the threshold below which
        // onResponse treats a reply as the last page.
        map.put("currentPage", currentPage + "");
        map.put("pageSize", "10");

        new HttpRequester().doPostJson(LoginApi.UserUrls.salaryListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("CommissionRecord", e.getMessage());
                // Only a failed load-more is rolled back: a failure with currentPage 3 sets it to
                // 2, so the next load-more requests page 3 again. A failed first page leaves the
                // state unchanged.
                if (currentPage > 1) {
                    currentPage--;
                    recyclerLayout.finishLoadMore();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("CommissionRecord", response);
                // Gson maps the JSON reply onto PaySlipEntity; only a code of 10000 is handled as
                // success, and any other code shows the server's msg.
                PaySlipEntity entity = new Gson().fromJson(response, PaySlipEntity.class);
                if (entity.getCode() == 10000) {
                    // The header reflects only the first entry of page 1, so later pages never
                    // change it.
                    if (currentPage == 1) {
                        if (entity.getData().getDataList() != null && entity.getData().getDataList().size() > 0) {
                            tvYjyj.setText(entity.getData().getDataList().get(0).getTotalSalary() + "");
                            salary_text.setText(entity.getData().getDataList().get(0).getSalaryMonth() + "月工资(元)");
                            // setFontSize applies to the premium value appended after the month
                            // label line, giving that value a size of 21 dp.
                            SpanUtils.with(tvGmbf)
                                    .appendLine(entity.getData().getDataList().get(0).getSalaryMonth() + "月规模保费").append(entity.getData().getDataList().get(0).getScalePremium() + "")
                                    .setFontSize(21, true).create();
                            SpanUtils.with(tvBzbf)
                                    .appendLine(entity.getData().getDataList().get(0).getSalaryMonth() + "月标准保费").append(entity.getData().getDataList().get(0).getStandardPremium() + "")
                                    .setFontSize(21, true).create();
                        } else {
                            // With no entries, the header falls back to zero amounts and generic
                            // labels, and load-more is closed because there is nothing to page
                            // through.
                            tvYjyj.setText("0.00");
                            SpanUtils.with(tvGmbf)
                                    .appendLine("当月规模保费").append("0.0")
                                    .setFontSize(21, true).create();
                            SpanUtils.with(tvBzbf)
                                    .appendLine("当月标准保费").append("0.0")
                                    .setFontSize(21, true).create();
                            recyclerLayout.finishLoadMoreWithNoMoreData();
                        }

                    }
                    List<PaySlipEntity.DataBean.DataListBean> dataList = entity.getData().getDataList();
                    // An empty or null page shows the empty layout and closes load-more on both
                    // the adapter and the refresh layout; the early return skips the paging
                    // branches below, which expect a non-empty list.
                    if (dataList == null || dataList.size() < 1) {
                        View view = getLayoutInflater().inflate(R.layout.empty_commission, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(view);
                        // The white background is set only when the adapter holds no rows, as on
                        // an empty first page, and not when page 3 comes back empty after earlier
                        // rows.
                        if (adapter.getData().size() < 1) {
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                        recyclerLayout.finishLoadMoreWithNoMoreData();
                        return;
                    } else {
                        // Replacing the rows on the initial load also turns the adapter's own
                        // load-more on; appending keeps the rows already shown.
                        if (loadType) {
                            adapter.setNewData(dataList);
                            adapter.setEnableLoadMore(true);

                        } else {
                            if (dataList.size() > 0) {
                                adapter.addData(dataList);
                            }
                        }
                        // Fewer than 10 rows marks the last page. Page 1 with 7 rows ends paging,
                        // page 1 with 10 rows allows another load-more, and page 2 with 4 rows
                        // ends paging.
                        if (currentPage == 1) {
                            if (dataList.size() < 10) {
                                adapter.loadMoreEnd(true);
                                recyclerLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                adapter.loadMoreComplete();
                                recyclerLayout.finishLoadMore();
                            }
                        } else {
                            if (dataList.size() < 10) {
                                adapter.loadMoreEnd();
                                recyclerLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                adapter.loadMoreComplete();
                                recyclerLayout.finishLoadMore();
                            }
                        }

                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                    // This mirrors onError: a non-success reply on a later page rolls the page
                    // number back and stops the load-more indicator.
                    if (currentPage > 1) {
                        currentPage--;
                        recyclerLayout.finishLoadMore();
                    }
                }
            }
        }, map);
    }

    /**
     * Binds one slip per row: a month label, the slip's date string, and the total salary with a
     * unit suffix.
     */
    public class PaySlipAdapter extends BaseQuickAdapter<PaySlipEntity.DataBean.DataListBean, BaseViewHolder> {

        public PaySlipAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaySlipEntity.DataBean.DataListBean item) {
            helper.setText(R.id.tv_name, item.getSalaryMonth() + " 月工资条");
            helper.setText(R.id.tv_date, item.getSalaryDateStr());
            helper.setText(R.id.tv_money, item.getTotalSalary() + "元");

        }
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The binding routes clicks on both ids here; only the iv_back case acts, and it finishes the
     * activity.
     */
    @OnClick({R.id.iv_back, R.id.ll_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
