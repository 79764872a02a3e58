/*
 * Shows the current broker's planned and actual premiums as a list, grouped by week, month or
 * quarter. init fills the three period labels, sets planFlag to "W", posts the request and
 * attaches ConcludeAdapter to the RecyclerView. A click on week_play opens a one-column picker.
 * Choosing a label rewrites planFlag and calls initData again. initData parses the JSON reply with
 * Gson. On code 10000 it replaces the adapter's rows and switches between the list and the empty
 * placeholder; on any other code it shows the server message. ConcludeAdapter formats four premium
 * values per row and marks each plan done or not done.
 */
package com.zallero.insurance.activity.target;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.api.SimpleRequest;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.base.BaseApiPresenter;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.target.CountHisPlanEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 自定义查询历史目标
 */
@RequiresPresenter(presenter = BaseApiPresenter.class)
public class HistoryTargetActivity extends BaseActivity<BaseApiPresenter> implements DataView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.text_history)
    TextView textHistory;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.booth)
    LinearLayout booth;
    private ArrayList<CountHisPlanEntity.DataBean> planList;
    private ConcludeAdapter adapter;
    /**
     * These labels are shown in the picker. showPeriodPicker maps a chosen label back to a flag by
     * exact string match, so they must stay identical to the strings it compares against.
     */
    private ArrayList<String> periodOptions; //周 月 季 切换
    /**
     * Sent to the server as the period code: "W", "Y" or "Q". Only init and the picker callback
     * change it.
     */
    private String planFlag;

    /**
     * Returns the weekday of the first day of the given month as 0 to 6, with Sunday as 0, because
     * Calendar.DAY_OF_WEEK counts from 1. The month is Calendar's zero-based month, so 0 is
     * January. Example: a month that starts on a Wednesday gives DAY_OF_WEEK 4, and the method
     * returns 3.
     */
    public static int getFirstWeekOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1);
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private void initData() {

        Map<String, Object> map = new HashMap<>();
        // The userId parameter is read from the SharedPreferences key "brokerId". Both ids fall
        // back to an empty string when they were never stored.
        map.put("userId", SPUtils.getInstance().getString("brokerId", ""));
        map.put("brokerCode", SPUtils.getInstance().getString("brokerCode", ""));
        map.put("planFlag", planFlag);//计划标识（W：按周统计/Y：按月统计/Q：按季度统计）
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.postJsonToUrl(ApiConstants.ChaosUrls.countHisPlanUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("Wage", e.getMessage());
                Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                CountHisPlanEntity countHisPlanEntity = new Gson().fromJson(response, CountHisPlanEntity.class);
                // Only result code 10000 counts as success. Any other code leaves the current rows
                // untouched and toasts the server's msg.
                if (countHisPlanEntity.getCode() == 10000) {
                    List<CountHisPlanEntity.DataBean> list = countHisPlanEntity.getData();
                    if (list.size() == 0) {
                        recycler.setVisibility(View.GONE);
                        booth.setVisibility(View.VISIBLE);
                    } else {
                        recycler.setVisibility(View.VISIBLE);
                        booth.setVisibility(View.GONE);

                    }
                    // setNewData replaces every row even when the list is empty, so switching to a
                    // period with no records clears the previous period's rows.
                    adapter.setNewData(list);

                } else {
                    ToastHelper.show(mContext, countHisPlanEntity.getMsg());

                }
            }
        }, map);
    }

    private void showPeriodPicker(final List<String> options, final TextView textView) {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options.get(options1);

                textView.setText(tx);
                // The picker reports only an index, and the label text decides the flag. A label
                // outside these three would update the TextView but send no request.
                if (tx.equals("按周统计")) {
                    planFlag = "W";
                    initData();
                } else if (tx.equals("按月统计")) {
                    planFlag = "Y";
                    initData();
                } else if (tx.equals("按季度统计")) {
                    planFlag = "Q";
                    initData();
                }
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String tx = "options1: " + options.get(options1);

                    }
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("请选择")
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)

                .setCyclic(false, false, false)

                .build();
        // A single list is passed, so the picker shows one column and only options1 is meaningful
        // in the callbacks.
        pvOptions.setPicker(options);

        // Each time the picker opens it preselects the first entry, the weekly one, whatever
        // period is currently loaded.
        pvOptions.setSelectOptions(0);//设置选择的三级单位


        pvOptions.show();
    }

    @Override
    public void init(Bundle savedInstanceState) {

        tvTitle.setText("历史目标");
        periodOptions = new ArrayList<>();
        periodOptions.add("按周统计");
        periodOptions.add("按月统计");
        periodOptions.add("按季度统计");
        // Weekly is the default, so the first request and the initial label both refer to the
        // weekly view.
        planFlag = "W";
        initData();

        ArrayList<String> mData = new ArrayList<>();
        mData.addAll(com.blankj.utilcode.util.ArrayUtils.asList(months));
        planList = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ConcludeAdapter(R.layout.item_history_poli_person);
        recycler.setAdapter(adapter);
        // The list stays hidden behind the booth placeholder until a successful response with at
        // least one record arrives.
        recycler.setVisibility(View.GONE);
        booth.setVisibility(View.VISIBLE);


        // This check only warns the user; the request above has already been sent either way.
        if (!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.week_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.week_play:
                showPeriodPicker(periodOptions, textHistory);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_target;
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void responseData(String data, int mark) {

    }

    @Override
    public void responseData(List<?> list, int mark) {

    }

    String[] months = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

    /**
     * Binds one CountHisPlanEntity.DataBean to an item_history_poli_person row. It shows the title
     * and two plan-versus-actual pairs, standard premium and first premium.
     */
    public class ConcludeAdapter extends BaseQuickAdapter<CountHisPlanEntity.DataBean, BaseViewHolder> {

        public ConcludeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(BaseViewHolder helper, CountHisPlanEntity.DataBean item) {
            // "###.00" always prints two decimals but no leading zero. For example, 1234.5 becomes
            // "1234.50" and 0.5 becomes ".50".
            DecimalFormat df = new DecimalFormat("###.00");
            // Each getter's value is turned into a string and then parsed, so the object each
            // getter returns must print as a plain decimal number or Double.valueOf throws
            // NumberFormatException.
            Double oneIntention = Double.valueOf(item.getPlanStandPrem().toString());//计划标保
            Double oneActual = Double.valueOf(item.getStandPrem().toString());//实际标保
            Double twoIntention = Double.valueOf(item.getPlanFirstPrem().toString());//计划规保
            Double twoActual = Double.valueOf(item.getFirstPrem().toString());//实际规保
            String string1 = df.format(oneIntention);
            String string2 = df.format(oneActual);
            String string3 = df.format(twoIntention);
            String string4 = df.format(twoActual);
            helper.setText(R.id.conclude_plan_title, item.getTitle());
            helper.setText(R.id.conclude_plan_sign, "计划标保 " + string1 + "元");
            final TextView view = helper.getView(R.id.conclude_plan_ok_sign);
            // Rows are recycled, so a view painted red for an unfinished plan may later show a
            // finished one. The first bind saves the layout's original ColorStateList in the tag
            // so the completed branch can restore it.
            if (view.getTag() == null) view.setTag(view.getTextColors());
            Drawable notOkDraw = getBaseContext().getResources().getDrawable(R.color.color_FA1515);
            // The comparison is strict, so the plan is done only when actual exceeds planned.
            // Example: plan 100.00 and actual 100.00 shows "未完成" in red.
            if (oneIntention < oneActual) {
                view.setTextColor((ColorStateList) view.getTag());
                helper.setText(R.id.conclude_plan_ok_sign, "完成");
            } else {
                view.setTextColor(Color.RED);
                helper.setText(R.id.conclude_plan_ok_sign, "未完成");
            }
            helper.setText(R.id.conclude_plan_rule, "计划规保 " + string3 + "元");
            final TextView view2 = helper.getView(R.id.conclude_plan_ok_rule);
            if (view2.getTag() == null) view2.setTag(view2.getTextColors());
            // The same strict rule applies to the first-premium pair: equal planned and actual
            // values count as not done.
            if (twoIntention < twoActual) {
                view2.setTextColor((ColorStateList) view2.getTag());
                helper.setText(R.id.conclude_plan_ok_rule, "完成");
            } else {
                view2.setTextColor(Color.RED);
                helper.setText(R.id.conclude_plan_ok_rule, "未完成");
            }

        }
    }

}
