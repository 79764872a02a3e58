/*
 * Shows one salary slip (工资条) whose id arrives in the launching Intent under "id". bindView sets
 * the title, reads the id, prepares the pie chart and its slice list, then calls initData.
 * initData posts the id to the salary detail URL. When the reply's code is 10000, the callback
 * fills the screen: a color legend and chart slices from the graph items, premium and total text
 * from the summary, then one inflated block per salary section with one row per item. Any other
 * code shows the server's message, and request errors are logged and shown as a short toast.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.PayDetailEntity;
import com.zallero.insurance.widget.PieChartView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PayDetailActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_desc)
    LinearLayout ivDesc;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.text_month)
    TextView text_month;

    @BindView(R.id.rl_titbar)
    RelativeLayout rlTitbar;

    @BindView(R.id.tv_yjyj)
    TextView tvYjyj;

    @BindView(R.id.tv_gmbf)
    TextView tvGmbf;

    @BindView(R.id.tv_bzbf)
    TextView tvBzbf;

    @BindView(R.id.ll_bf)
    LinearLayout llBf;


    @BindView(R.id.ll_top)
    RelativeLayout llTop;

    @BindView(R.id.pie_chart)
    PieChartView pieChart;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.ll_fater)
    LinearLayout llFater;

    /**
     * Looked up in bindView with the same id as pieChart, so both fields point at the same chart
     * view.
     */
    PieChartView pieView;


    /**
     * Collects the slices as the response is read; the whole list is handed to the chart each time
     * one is added.
     */
    List<PieChartView.PieceDataHolder> pieces;

    private String[] personalLabels = {
            "个人标保", "个人继续率",
            "合伙人团队标保", "合伙人团队继续率",
            "总监团队标保", "总监团队继续率",
    };
    private String[] commissionLabels = {
            "首年度佣金", "续期佣金", "创业津贴"
    };
    private String[] rewardLabels = {
            "达标奖励", "一代团队贡献分红", "二代团队贡献分红"
    };
    private String[] directorLabels = {
            "总监管理奖", "总监责任津贴", "一代育成分红", "二代育成分红", "总监经营费"
    };
    private String[] salaryItemLabels = {
            "整体业绩", "业务经理佣金", "合伙人佣金", "总监佣金", "其他利益", "扣税"
    };
    private String[] managerLabels = {
            "整体业绩", "业务经理佣金", "其他利益", "扣税"
    };
    private String[] partnerLabels = {
            "整体业绩", "业务经理佣金", "合伙人佣金", "其他利益", "扣税"
    };
    private String[] bonusLabels = {
            "补发工资", "方案奖励"
    };
    /**
     * The graph item at index i uses colors[i] for its legend line, legend text and slice; index 8
     * is the grey used when every value is zero. Color.parseColor reads the eight-digit entries
     * such as "#FF9249F2" as alpha followed by RGB.
     */
    private String[] colors = {"#FFCF57", "#F99380", "#99BCFF", "#E7ADFF", "#FF9249F2", "#FF0DC1C4", "#D21A1A", "#222222", "#E6E6E6"};
    /**
     * Read from the Intent in bindView and sent as the request's "id" parameter.
     */
    private String salaryId;
    private String remark;
    boolean loaded = false;


    /**
     * Returns no presenter; this screen makes its request directly through HttpRequester in
     * initData.
     */
    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paydetail;
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", salaryId);
        HttpRequester requester = new HttpRequester();
        requester.doPostJson(LoginApi.UserUrls.salaryDetailUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("Wage", e.getMessage());
                ToastUtils.showShort("工资条加载失败，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("Wage", response);
                Gson mGson = new Gson();
                PayDetailEntity bean = mGson.fromJson(response, PayDetailEntity.class);
                // Only code 10000 fills the screen; any other code shows bean.getMsg() as a toast
                // and leaves the views as they were.
                if (bean.getCode() == 10000) {
                    PayDetailEntity.DataBean data = bean.getData();
                    List<PayDetailEntity.DataBean.SalaryDetailBean.BlocksBean> listBlock = data.getSalaryDetail().getBlocks();
                    PayDetailEntity.DataBean.SalarySummaryBean summaryBean = data.getSalarySummary();
                    List<PayDetailEntity.DataBean.SalaryDetailBean.GraphDataBean.ItemsBean> listItems = data.getSalaryDetail().getGraphData().getItems();
                    text_month.setText(summaryBean.getSalaryMonth() + "月工资(元)");
                    // Stays true until at least one item gives a non-zero slice, which decides
                    // below whether a placeholder slice is drawn.
                    boolean isAllZero = true;
                    //动态添加图表描述数据
                    for (int i = 0; i < listItems.size(); i++) {
                        // Every graph item gets a legend row, even a zero one, so the legend can
                        // list more entries than the chart has slices.
                        View inflate = getLayoutInflater().inflate(R.layout.item_wage_coler, ivDesc, false);
                        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
                        ImageView iv_line = (ImageView) inflate.findViewById(R.id.iv_line);
                        iv_line.setBackgroundColor(Color.parseColor(colors[i]));
                        tv_title.setText(listItems.get(i).getItemName());
                        tv_title.setTextColor(Color.parseColor(colors[i]));
                        ivDesc.addView(inflate);
                        //图表数据
                        if (listItems.get(i).getItemVal() != null && Float.parseFloat(listItems.get(i).getItemVal()) != 0) {
                            pieces.add(new PieChartView.PieceDataHolder(Float.parseFloat(listItems.get(i).getItemVal()), Color.parseColor(colors[i])
                                    , listItems.get(i).getItemVal() + "元", listItems.get(i).getItemName()));
                            // setData gets the whole list each time, so after the loop the chart
                            // holds every non-zero item.
                            pieView.setData(pieces);
                            isAllZero = false;
                        }
                    }
                    // With no non-zero item, a single slice of weight 1 in colors[8] with empty
                    // labels gives the chart something to draw.
                    if (isAllZero) {
                        pieces.add(new PieChartView.PieceDataHolder(1f, Color.parseColor(colors[8])
                                , "", ""));
                        pieView.setData(pieces);
                    }
                    //保费信息
                    SpanUtils.with(tvGmbf).appendLine(summaryBean.getScalePremium()).setFontSize(17, true).setBold().append("规模保费").create();
                    SpanUtils.with(tvBzbf).appendLine(summaryBean.getStandardPremium()).setFontSize(17, true).setBold().append("标准保费").create();
                    tvYjyj.setText(summaryBean.getTotalSalary());
                    //动态添加 工资条数据
                    for (int i = 0; i < listBlock.size(); i++) {
                        // Inflated with llFater as the layout parent but added to llContent below;
                        // the parent argument here only supplies layout params.
                        View inflate = getLayoutInflater().inflate(R.layout.item_wage, llFater, false);
                        final TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
                        final TextView tv_sum = (TextView) inflate.findViewById(R.id.tv_sum);
                        LinearLayout ll_detail = (LinearLayout) inflate.findViewById(R.id.ll_detail);
                        tv_title.setText(listBlock.get(i).getBlockName());
                        // The total is shown only when it is not null and not the literal text
                        // "null元" or "0.00元"; otherwise tv_sum keeps the text from its layout.
                        if (listBlock.get(i).getBlockTotal() != null && !listBlock.get(i).getBlockTotal().equals("null元") && !listBlock.get(i).getBlockTotal().equals("0.00元")) {
                            tv_sum.setText(listBlock.get(i).getBlockTotal() + "");
                        }
                        for (int j = 0; j < listBlock.get(i).getItems().size(); j++) {
                            View childBox = getLayoutInflater().inflate(R.layout.item_wage_child, ll_detail, false);
                            TextView tv_key = (TextView) childBox.findViewById(R.id.tv_key);
                            TextView tv_value = (TextView) childBox.findViewById(R.id.tv_value);
                            TextView tv_minxi = (TextView) childBox.findViewById(R.id.tv_minxi);
                            // For the 直接佣金 item, tv_minxi is hidden and given a handler that opens
                            // H5Activity with a title and an "urlparameter" of id=<summary id>.
                            if (listBlock.get(i).getItems().get(j).getItemName().equals("直接佣金")) {
                                tv_minxi.setVisibility(View.GONE);
                                tv_minxi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(PayDetailActivity.this, H5Activity.class);
                                        intent.putExtra("url", UrlConfig.webApiUrl + "paystub-detail");
                                        intent.putExtra("url", "https://m.app.example/web/paystub-detail");
                                        intent.putExtra("title", "查询详情");
                                        intent.putExtra("urlparameter", "id=" + summaryBean.getId());
                                        startActivity(intent);
                                    }
                                });
                            }
                            View v_line = (View) childBox.findViewById(R.id.v_line);
                            tv_key.setText(listBlock.get(i).getItems().get(j).getItemName());
                            tv_value.setText(listBlock.get(i).getItems().get(j).getItemVal());

                            // Item rows go into this block's own ll_detail, so each section lists
                            // only its own items.
                            ll_detail.addView(childBox);
                        }

                        llContent.addView(inflate);

                    }
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }

            }
        }, params);


    }

    /**
     * Sets the view's width to i / j × max, cut to an int. For example, i=3, j=4, max=200 gives
     * 150. The view must sit in a LinearLayout, or the cast of its layout params fails.
     */
    private void setWidthByRatio(double i, double j, int max, SuperTextView view) {
        Double x = new Double(i / j * max);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = x.intValue();
        view.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("工资条");
        // A missing extra leaves salaryId null, and that null is what initData puts in the
        // request.
        salaryId = getIntent().getStringExtra("id");
        pieView = findViewById(R.id.pie_chart);
        // Must run before initData, because the response callback adds slices to this list.
        pieces = new ArrayList<>();
        initData();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views once
        // super.onCreate has returned.
        ButterKnife.bind(this);

    }
}
