/*
 * Shows a newer customer-management home screen. bindView records an analytics event, sets up a
 * horizontal birthday-reminder list and calls initData. initData requests the summary and fills
 * the greeting, avatar, counters, holiday cards and reminders, all from one CustomerManaEntity.
 * Tapping a reminder opens a web page for that customer's birthday blessing, whose address carries
 * the stored token and brokerId. Adding a customer uses request code 1, and a successful return
 * reloads the data. Each parsed response, whatever its code, sets RESULT_OK for the caller.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.customer.AddVisitRecord2Activity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.adapter.CustomerManaAdapter;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.CustomerManaEntity;
import com.zallero.insurance.presenter.TeamHomePresenter;
import com.zallero.insurance.utils.ImageLoader3;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @desc   : 客户
 */
public class CustomerManaActivity2 extends XActivity<TeamHomePresenter> {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_sum_customer)
    TextView tvSumCustomer;
    @BindView(R.id.tv_inter_customer)
    TextView tvInterCustomer;
    @BindView(R.id.tv_sell_customer)
    TextView tvSellCustomer;

    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_holidays)
    LinearLayout llHolidays;
    @BindView(R.id.ll_default_birthday)
    LinearLayout ll_default_birthday;
    @BindView(R.id.ll_add_customer)
    LinearLayout llAddCustomer;
    @BindView(R.id.ll_add_visited)
    LinearLayout llAddVisited;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_main_top)
    RelativeLayout rlMainTop;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_jr_title)
    TextView tvJrTitle;

    @BindView(R.id.v_split)
    View vSplit;
    @BindView(R.id.tv_default_jr)
    TextView tv_default_jr;
    /**
     * Replaced with a new MainApiRequests at the start of every initData call, not created once in
     * bindView.
     */
    MainApiRequests customerApi;
    /**
     * Holds CustomerManaEntity.ResultBean.BirthdayRemindBean items, which the child-click handler
     * casts back from getItem to read the cid.
     */
    CustomerManaAdapter adapter;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_sr_title)
    TextView tvSrTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Background images cycled through the holiday cards by index modulo the array length. With
     * five entries, card i = 5 reuses the first image and i = 6 reuses the second.
     */
    int[] holidayIcons = {R.mipmap.icon_jr_red, R.mipmap.icon_jr_yellow, R.mipmap.icon_jr_green, R.mipmap.icon_jr_orange, R.mipmap.icon_jr_blue};

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_mana_new;
    }

    @Override
    public TeamHomePresenter newP() {
        // No presenter is created for this screen; all loading goes through customerApi.
        return null;
    }

    @Override
    public void bindView() {
        // Logs an analytics event keyed by this screen's name each time the views are bound.
        MobclickAgent.onEvent(this, "CustomerManaActivity2");
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Horizontal orientation lays the birthday cards out in one row that scrolls sideways.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(llm);
        adapter = new CustomerManaAdapter(R.layout.item_birthday_reminder);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);

        // Only child-view clicks are handled here; a tap on a row itself opens nothing. The URL
        // passes wishOper.html the token and brokerId read from SPUtils plus the reminder's cid as
        // query parameters, so a cid of 57 ends the URL with "&cid=57".
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerManaEntity.ResultBean.BirthdayRemindBean birthdayRemindBean = (CustomerManaEntity.ResultBean.BirthdayRemindBean) adapter.getItem(position);
                startActivity(new Intent(CustomerManaActivity2.this, NewWebViewActivity.class)
                        .putExtra("url", UrlConfig.appApiUrl + "wishOper.html?token=" + SPUtils.getInstance().getString("token") + "&brokerId=" + SPUtils.getInstance().getString("brokerId") + "&cid=" + birthdayRemindBean.getCid())
                        .putExtra("title", "生日祝福"));
            }
        });
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, started from ll_add_customer, reloads. Setting RESULT_OK here comes
        // on top of the one that initData's response sets.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                initData();
                setResult(RESULT_OK);
            }
        }
    }

    private void initData() {
        customerApi = new MainApiRequests();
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
                    // Each counter is two lines. The colour and 23sp size follow appendLine, so
                    // they style only the count, and the label below keeps the default style.
                    tvSumCustomer.setText(new SpanUtils().appendLine("" + result.getAllCusNum())
                            .setForegroundColor(Color.BLACK).setFontSize(SizeUtils.sp2px(23f)).append("全部客户").create());
                    tvInterCustomer.setText(new SpanUtils().appendLine("" + result.getInteractiveCusNum())
                            .setForegroundColor(Color.BLACK).setFontSize(SizeUtils.sp2px(23f)).append("互动获客").create());
                    tvSellCustomer.setText(new SpanUtils().appendLine("" + result.getBoughtCusNum())
                            .setForegroundColor(Color.BLACK).setFontSize(SizeUtils.sp2px(23f)).append("销售获客").create());
                    tvNumber.setText("全部 (" + result.getBirthdayOfTheCusNum() + ")");
                    // The greeting puts the server-supplied name before a fixed phrase, and the
                    // avatar URL is loaded as a circular image.
                    tv_name.setText(result.getName() + "，遇见你真美好");
                    ImageLoader3.loadCircleImage(result.getHeadImg(), ivImage);
                    // Holiday cards are cleared and rebuilt only when the list has entries. With a
                    // null or empty list, the only change is that the tv_default_jr placeholder is
                    // shown.
                    if (result.getHolidays() != null && result.getHolidays().size() > 0) {
                        llHolidays.removeAllViews();
                        for (int i = 0; i < result.getHolidays().size(); i++) {
                            View itemView = getLayoutInflater().inflate(R.layout.item_custo_mana, llHolidays, false);
                            // These views are looked up inside each inflated card, so this local
                            // tv_name shadows the greeting field of the same name.
                            TextView tv_name = itemView.findViewById(R.id.tv_name);
                            TextView tv_date = itemView.findViewById(R.id.tv_date);
                            TextView tv_day = itemView.findViewById(R.id.tv_day);
                            TextView tv_month = itemView.findViewById(R.id.tv_month);
                            RelativeLayout rl_main = itemView.findViewById(R.id.rl_main);
                            rl_main.setBackgroundResource(holidayIcons[i % holidayIcons.length]);
                            // The date must contain a "-", since split[1] is read. The first part
                            // is shown as the month with "月" added and the second part as the day,
                            // so "10-01" becomes "10月" and "01".
                            String[] split = result.getHolidays().get(i).getHolidayDate().split("-");
                            tv_month.setText(split[0] + "月");
                            tv_day.setText(split[1]);
                            tv_name.setText(result.getHolidays().get(i).getHoliday());
                            // The orange colour follows the second append, so only the days-left
                            // part such as "12天" is orange.
                            tv_date.setText(new SpanUtils().append("距离" + result.getHolidays().get(i).getHoliday() + " 还有")
                                    .append(result.getHolidays().get(i).getDaysLeft() + "天")
                                    .setForegroundColor(getResources().getColor(R.color.orange)).create());
                            llHolidays.addView(itemView);
                        }
                        tv_default_jr.setVisibility(View.GONE);
                    } else {
                        tv_default_jr.setVisibility(View.VISIBLE);
                    }
                    // A null or empty reminder list shows ll_default_birthday. Otherwise the
                    // adapter gets the new list and the placeholder is hidden.
                    if (result.getBirthdayRemind() == null || result.getBirthdayRemind().size() <= 0) {
                        ll_default_birthday.setVisibility(View.VISIBLE);
                    } else {
                        adapter.setNewData(result.getBirthdayRemind());
                        ll_default_birthday.setVisibility(View.GONE);
                    }

                } else {
                    // Any code other than 200 shows the server message as a short toast and leaves
                    // the views unchanged.
                    ToastUtils.showShort(customerManaEntity.getMsg());
                }
                // Placed after both branches, so the caller gets RESULT_OK once any response has
                // been parsed, even one whose code is not 200.
                setResult(RESULT_OK);
            }
        });
    }

    @OnClick({R.id.ll_add_customer, R.id.ll_add_visited, R.id.tv_number, R.id.tv_sum_customer
            , R.id.tv_inter_customer, R.id.rl_back, R.id.tv_sell_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_customer:
                // Request code 1 is the one onActivityResult watches, so a customer saved with
                // RESULT_OK leads to a reload.
                startActivityForResult(new Intent(activity, AddCustomerInfoActivity.class), 1);
                break;
            case R.id.rl_back:
                finish();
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
            case R.id.ll_add_visited:
                // ActivityUtils starts this screen with no request code, so coming back from it
                // never triggers a reload here.
                ActivityUtils.startActivity(AddVisitRecord2Activity.class);
                break;
            case R.id.tv_sell_customer:
                startActivity(new Intent(activity, CustomerStatusActivity.class)
                        .putExtra("tab", 2));
                break;
            case R.id.tv_number:
                ActivityUtils.startActivity(BirthdayRemindActivity.class);
                break;
        }
    }
}
