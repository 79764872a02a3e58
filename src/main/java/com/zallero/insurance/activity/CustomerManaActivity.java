/*
 * Shows a customer-management summary screen. bindView sets up the views and the birthday-reminder
 * list, then calls initData. initData requests the summary and fills the counters, one row per
 * holiday and the reminder list, all from one parsed CustomerManaEntity. Taps on a reminder open a
 * blessing screen for that customer's cid, and taps on the header views open the status, birthday
 * or customer-info screens. Adding a customer is started with request code 1; when it returns
 * RESULT_OK, onActivityResult reloads the data and passes RESULT_OK on to this screen's own
 * caller.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.CustomerManaAdapter;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.CustomerManaEntity;
import com.zallero.insurance.presenter.TeamHomePresenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @desc   : 客户
 */
public class CustomerManaActivity extends XActivity<TeamHomePresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sum_customer)
    TextView tvSumCustomer;
    @BindView(R.id.tv_inter_customer)
    TextView tvInterCustomer;
    @BindView(R.id.tv_sell_customer)
    TextView tvSellCustomer;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.ll_holidays)
    LinearLayout llHolidays;
    /**
     * Created in bindView before the first initData call; every reload through initData uses this
     * same instance, so it must be set before any load.
     */
    MainApiRequests customerApi;
    /**
     * Holds CustomerManaEntity.ResultBean.BirthdayRemindBean items, which both click handlers cast
     * back from getItem to read the cid.
     */
    CustomerManaAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_mana;
    }

    @Override
    public TeamHomePresenter newP() {
        // No presenter is created for this screen; all loading goes through customerApi.
        return null;
    }

    @Override
    public void bindView() {
        tvTitle.setText("客户管理");
        // Gives the add button a rounded background built from the white and accent colours, with
        // 100 passed as the corner argument.
        tvAdd.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorAccent), 100));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerManaAdapter(R.layout.item_birthday_reminder);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row tap and the child-view tap do the same thing: open
                // BirthdayBlessingActivity with the cid as a string extra, made by appending an
                // empty string, so cid 57 is sent as "57".
                CustomerManaEntity.ResultBean.BirthdayRemindBean birthdayRemindBean = (CustomerManaEntity.ResultBean.BirthdayRemindBean) adapter.getItem(position);
                startActivity(new Intent(CustomerManaActivity.this, BirthdayBlessingActivity.class)
                        .putExtra("cid", birthdayRemindBean.getCid() + ""));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerManaEntity.ResultBean.BirthdayRemindBean birthdayRemindBean = (CustomerManaEntity.ResultBean.BirthdayRemindBean) adapter.getItem(position);
                startActivity(new Intent(CustomerManaActivity.this, BirthdayBlessingActivity.class)
                        .putExtra("cid", birthdayRemindBean.getCid() + ""));
            }
        });
        // The API object must exist before initData runs, which is why it is created just before
        // the call.
        customerApi = new MainApiRequests();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, started from tv_edit or ll_default, triggers a reload; setting
        // RESULT_OK tells the screen that opened this one that the data changed.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                initData();
                setResult(RESULT_OK);
            }
        }
    }

    private void initData() {
        customerApi.postTokenOnly(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // The body is parsed before the code is checked, but result is only used when the
                // code is 200.
                CustomerManaEntity customerManaEntity = new Gson().fromJson(response, CustomerManaEntity.class);
                CustomerManaEntity.ResultBean result = customerManaEntity.getResult();
                //判断是否成功
                if (customerManaEntity.getCode() == 200) {
                    // Each counter is two lines. The colour and 20sp size follow appendLine, so
                    // they style only the count, and the label below keeps the default style; 35
                    // customers shows a large black 35 over the label.
                    tvSumCustomer.setText(new SpanUtils().appendLine("" + result.getAllCusNum())
                            .setForegroundColor(Color.BLACK).setFontSize(SizeUtils.sp2px(20f)).append("全部客户").create());
                    tvInterCustomer.setText(new SpanUtils().appendLine("" + result.getInteractiveCusNum())
                            .setForegroundColor(Color.BLACK).setFontSize(SizeUtils.sp2px(20f)).append("互动获客").create());
                    tvSellCustomer.setText(new SpanUtils().appendLine("" + result.getBoughtCusNum())
                            .setForegroundColor(Color.BLACK).setFontSize(SizeUtils.sp2px(20f)).append("销售获客").create());
                    tvBirthday.setText("即将生日的客户：" + result.getBirthdayOfTheCusNum() + "人");
                    // Old holiday rows are removed first, so a reload after onActivityResult
                    // rebuilds the rows instead of appending a second set.
                    llHolidays.removeAllViews();
                    for (int i = 0; i < result.getHolidays().size(); i++) {
                        View itemView = getLayoutInflater().inflate(R.layout.item_custo_mana, llHolidays, false);
                        TextView tv_name = itemView.findViewById(R.id.tv_name);
                        TextView tv_date = itemView.findViewById(R.id.tv_date);
                        tv_name.setText(result.getHolidays().get(i).getHoliday());
                        // The orange colour follows the second append, so only the days-left part
                        // such as "12天" is orange; the date text before it keeps the default
                        // colour.
                        tv_date.setText(new SpanUtils().append("距离" + result.getHolidays().get(i).getHolidayDate() + " 还有")
                                .append(result.getHolidays().get(i).getDaysLeft() + "天")
                                .setForegroundColor(getResources().getColor(R.color.orange)).create());
                        llHolidays.addView(itemView);
                    }

                    // A null or empty reminder list shows the ll_default placeholder, which also
                    // opens the add-customer screen when tapped. Otherwise the adapter gets the
                    // new list and the placeholder is hidden.
                    if (result.getBirthdayRemind() == null || result.getBirthdayRemind().size() <= 0) {
                        llDefault.setVisibility(View.VISIBLE);
                    } else {
                        adapter.setNewData(result.getBirthdayRemind());
                        llDefault.setVisibility(View.GONE);
                    }

                } else {
                    // Any code other than 200 shows the server message as a short toast and leaves
                    // every view as it was.
                    ToastUtils.showShort(customerManaEntity.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_default, R.id.tv_sum_customer
            , R.id.tv_edit, R.id.tv_birthday, R.id.tv_sell_customer, R.id.tv_inter_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // tv_edit falls through to ll_default, so both open CustomerInfoActivity in add mode
            // with request code 1, the code onActivityResult watches for.
            case R.id.tv_edit:
            case R.id.ll_default:
                startActivityForResult(new Intent(activity, CustomerInfoActivity.class)
                        .putExtra("type", "add"), 1);
                break;
            // The three counters open the same status screen and pick its tab by the extra: 0, 1
            // and 2, in the same order as the counters.
            case R.id.tv_sum_customer:
                startActivity(new Intent(activity, CustomerStatusActivity.class)
                        .putExtra("tab", 0));
                break;
            case R.id.tv_inter_customer:
                startActivity(new Intent(activity, CustomerStatusActivity.class)
                        .putExtra("tab", 1));
                break;
            case R.id.tv_sell_customer:
                startActivity(new Intent(activity, CustomerStatusActivity.class)
                        .putExtra("tab", 2));
                break;
            case R.id.tv_birthday:
                startActivity(new Intent(activity, BirthdayRemindActivity.class));
                break;
        }
    }
}
