/*
 * Shows the current plans as a list with progress bars, fetching them on setup, on pull-to-refresh
 * and on every resume. initView creates the shared plans list and its adapter. loadPlans posts the
 * broker's id and code, and on a successful reply it refills that same list and switches between
 * the list and the booth placeholder. ConcludeAdapter formats each plan's planned and reached
 * amounts and computes two percentages that drive the progress bars and a completion icon. Two
 * buttons open the create and history screens.
 */
package com.zallero.insurance.fragment.target;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.activity.target.CreateTargetActivity;
import com.zallero.insurance.activity.target.HistoryTargetActivity;
import com.zallero.insurance.api.SimpleRequest;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.target.CountNowPlan;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ConcludeFragment extends XFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.booth)
    LinearLayout booth;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private ConcludeAdapter planAdapter;
    /**
     * Assigned once in initView and handed to the adapter; loadPlans clears and refills this
     * instance rather than replacing it.
     */
    private ArrayList<CountNowPlan.DataBean> plans;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conclude;
    }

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

    @Override
    protected void initView() {
        plans = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        planAdapter = new ConcludeAdapter(R.layout.item_conclude_poli_person);
        planAdapter.setNewData(plans);
        mRecyclerView.setAdapter(planAdapter);
        loadPlans();
        swipeLayout.setColorSchemeColors(0xff2fdfbd);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched off again in both the error and the response callbacks
                // of loadPlans.
                swipeLayout.setRefreshing(true);
                loadPlans();
            }
        });
        // Starts in the empty state, with the list hidden and the booth placeholder shown;
        // onResponse flips these once a reply with at least one row arrives.
        mRecyclerView.setVisibility(View.GONE);
        booth.setVisibility(View.VISIBLE);
    }


    public class ConcludeAdapter extends BaseQuickAdapter<CountNowPlan.DataBean, BaseViewHolder> {

        public ConcludeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CountNowPlan.DataBean item) {
            // '###.00' always prints two decimals but no leading zero, so 1200.5 gives "1200.50"
            // and 0.5 gives ".50". '###' rounds to a whole number using half-even rounding, so
            // 1200.5 gives "1200" and 1201.5 gives "1202".
            DecimalFormat df = new DecimalFormat("###.00");
            DecimalFormat df1 = new DecimalFormat("###");
            // The four amounts arrive as strings and are parsed to doubles once, then reused for
            // both formats.
            Double planStandPremDouble = Double.valueOf(item.getPlanStandPrem().toString());
            Double standPremDouble = Double.valueOf(item.getStandPrem().toString());
            Double planFirstPremDouble = Double.valueOf(item.getPlanFirstPrem().toString());
            Double firstPremDouble = Double.valueOf(item.getFirstPrem().toString());

            String planStandPrem = df.format(planStandPremDouble);//返回的是String类型的
            String standPrem = df.format(standPremDouble);//返回的是String类型的
            String planFirstPrem = df.format(planFirstPremDouble);//返回的是String类型的
            String firstPrem = df.format(firstPremDouble);//返回的是String类型的

            // The whole-number forms carry no grouping separator, so Integer.parseInt can read
            // them back below.
            String planStandPrem1 = df1.format(planStandPremDouble);//返回的是String类型的
            String standPrem1 = df1.format(standPremDouble);//返回的是String类型的
            String planFirstPrem1 = df1.format(planFirstPremDouble);//返回的是String类型的
            String firstPrem1 = df1.format(firstPremDouble);//返回的是String类型的

            String planStandPrem2 = item.getPlanStandPrem();
            String planFirstPrem2 = item.getPlanFirstPrem();
            helper.setText(R.id.conclude_plan_title, item.getTitle());
            helper.setText(R.id.conclude_plan_sign, "计划标保 " + planStandPrem + "元");
            // The reached amount always shows two decimals: 0 as "0.00", 1200.5 as "1200.50".
            helper.setText(R.id.conclude_plan_ok_sign, new DecimalFormat("0.00").format(standPremDouble));
            // percentage of the planned amount reached
            int planSign = Integer.parseInt(planStandPrem1);
            // Truncating integer percentage: with a plan of 5000 and 1250 reached, 125000 / 5000 =
            // 25. A plan that rounds to 0 gives 0 instead of dividing by zero, and overachievement
            // gives more than 100, e.g. 6000 of 5000 gives 120.
            int signProg = planSign == 0 ? 0 : Integer.parseInt(standPrem1) * 100 / planSign;
            helper.setProgress(R.id.sign, signProg);
            helper.setText(R.id.conclude_plan_rule, "计划规保 " + planFirstPrem + "元");
            helper.setText(R.id.conclude_plan_ok_rule, new DecimalFormat("0.00").format(firstPremDouble));
            int planRule = Integer.parseInt(planFirstPrem1);
            // Same rule and zero guard for the second pair of amounts.
            int ruleProg = planRule == 0 ? 0 : Integer.parseInt(firstPrem1) * 100 / planRule;
            helper.setProgress(R.id.rule, ruleProg);
            ImageView ivState = helper.getView(R.id.iv_state);
            // The icon appears only when both percentages reach 100, so a plan met on one amount
            // but not the other stays unmarked.
            if (signProg >= 100 && ruleProg >= 100) {
                ivState.setVisibility(View.VISIBLE);
            } else {
                ivState.setVisibility(View.GONE);
            }

        }
    }

    private void loadPlans() {
        Map<String, Object> map = new HashMap<>();
        // Missing preferences fall back to empty strings, so the request is still sent when
        // nothing is stored.
        map.put("userId", SPUtils.getInstance().getString("brokerId", ""));
        map.put("brokerCode", SPUtils.getInstance().getString("brokerCode", ""));
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.postJsonToUrl(ApiConstants.ChaosUrls.countNowPlanUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A request failure is logged and the pull-to-refresh spinner is stopped.
                LogUtils.e("Wage", e.getMessage());
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                CountNowPlan countNowPlan = new Gson().fromJson(response, CountNowPlan.class);
                // Only code 10000 touches the list; any other code leaves the previous rows in
                // place and shows the server's message as a toast.
                if (countNowPlan.getCode() == 10000) {
                    // Clearing before addAll keeps rows from piling up across refreshes and
                    // resumes.
                    plans.clear();
                    List<CountNowPlan.DataBean> data = countNowPlan.getData();
                    if (data.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        booth.setVisibility(View.VISIBLE);
                    } else {
                        booth.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    plans.addAll(data);
                    // Passing the refilled list back makes the adapter redraw its rows.
                    planAdapter.setNewData(plans);
                } else {
                    ToastHelper.show(mContext, countNowPlan.getMsg());
                }
                swipeLayout.findFocus();
                // The spinner stops whatever code the reply carried.
                swipeLayout.setRefreshing(false);
            }
        }, map);
    }

    @OnClick({R.id.create_target, R.id.history_target})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the clicked view's id decides which screen opens.
        switch (view.getId()) {
            case R.id.create_target:
                startActivity(CreateTargetActivity.class);
                break;
            case R.id.history_target:
                startActivity(HistoryTargetActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again after returning from the screens
        // opened above.
        loadPlans();
    }

}
