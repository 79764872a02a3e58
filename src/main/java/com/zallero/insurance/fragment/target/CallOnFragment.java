/*
 * Shows the broker's visit-target customers, filtered by a period and a customer type chosen from
 * two pickers. initView creates the request client, starts the customer-type fetch and the first
 * list load; onResume and pull-to-refresh reload the list as well. Both filters live in the fields
 * planFlag and customerTypeCode, which loadCustomerList reads when it builds each request, so each
 * picker sets its field before calling it. Each successful response replaces the contents of
 * customerList, and the screen switches between the list and the booth placeholder, which shows
 * when no customers come back.
 */
package com.zallero.insurance.fragment.target;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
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
import com.zallero.insurance.R;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.activity.target.ClientDetailsActivity;
import com.zallero.insurance.activity.target.CreatePlayClientActivity;
import com.zallero.insurance.api.SimpleRequest;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.target.QueryCustomerList;
import com.zallero.insurance.entity.target.QueryCustomerType;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 拜访客户
 */
public class CallOnFragment extends XFragment {
    //拜访客户
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.week_play)
    LinearLayout weekPlay;
    @BindView(R.id.text_play)
    TextView textPlay;
    @BindView(R.id.facilitate_play)
    LinearLayout facilitatePlay;
    @BindView(R.id.booth)
    LinearLayout booth;
    @BindView(R.id.create_play_client)
    LinearLayout createPlayClient;

    /**
     * Labels for the period picker. showPlanPicker maps each label to a planFlag by exact text, so
     * these strings have to match its comparisons.
     */
    private List tabOptions;
    /**
     * Period filter sent as planFlag: W for week, Y for month, Q for quarter, empty for all.
     */
    private String planFlag = "";
    /**
     * Customer type code sent as customerType; an empty string means all types.
     */
    private String customerTypeCode = "";
    private SimpleRequest httpClient;
    /**
     * Backing list for the adapter, emptied and refilled on each successful load.
     */
    private ArrayList<QueryCustomerList.DataBean> customerList;
    private CallOnAdapter callOnAdapter;
    /**
     * Options for the type picker. Once loaded, index 0 is a "全部类型" entry with an empty code;
     * until a successful load the list stays empty.
     */
    private List<QueryCustomerType.DataBean> customerTypes = new ArrayList<>();


    /**
     * Returns the number of days in a month, with the month given 1-based (1 is January). Setting
     * the day to 1 and then rolling it back by one wraps to that month's last day without changing
     * the month or year. For example, month 2 of a non-leap year gives 28, and month 4 gives 30.
     * Day 1 is set before the roll so that today's day-of-month cannot carry the date into another
     * month first.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDay = cal.get(Calendar.DAY_OF_MONTH);
        return maxDay;

    }


    /**
     * Single-column picker over plain labels. On confirm, the label is shown in textView, the
     * indicator starts, and the matching planFlag is stored and sent. A label that matches none of
     * the four cases changes the text but starts no load.
     */
    private void showPlanPicker(final List<String> options, final TextView textView) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options.get(options1);

                textView.setText(tx);
                // The indicator is turned on here and cleared in loadCustomerList's
                // onResponse or onError.
                swipeLayout.setRefreshing(true);
                if (tx.equals("本周拜访目标")) {
                    planFlag = "W";
                    loadCustomerList();
                } else if (tx.equals("本月拜访目标")) {
                    planFlag = "Y";
                    loadCustomerList();
                } else if (tx.equals("本季拜访目标")) {
                    planFlag = "Q";

                    loadCustomerList();
                } else if (tx.equals("全部拜访目标")) {
                    planFlag = "";
                    loadCustomerList();
                }


            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String str = "options1: " + options.get(options1);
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
        // Only one column is loaded, so only options1 in the callbacks carries a position.
        pvOptions.setPicker(options);

        // The picker opens on the first row each time, not on the currently active filter.
        pvOptions.setSelectOptions(0);


        pvOptions.show();

    }


    /**
     * Same picker layout as showPlanPicker, but over customer types. On confirm, the chosen type
     * code is stored and the list reloads, all before the label is updated. Picking the leading
     * "全部类型" entry sends an empty code, which clears the type filter. planFlag is left as it is,
     * so both filters apply together.
     */
    private void showCustomerTypePicker(final List<QueryCustomerType.DataBean> options, final TextView textView) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options.get(options1).getCustomertypeName();
                customerTypeCode = options.get(options1).getCustomertypeCode();
                swipeLayout.setRefreshing(true);
                loadCustomerList();
                textView.setText(tx);


            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String str = "options1: " + options.get(options1);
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
        pvOptions.setPicker(options);

        pvOptions.setSelectOptions(0);


        pvOptions.show();

    }


    /**
     * Fetches the customer types. On code 10000 the list is rebuilt; any other code, or an error,
     * leaves the previous list unchanged, and errors are only logged.
     */
    private void loadCustomerTypes() {
        httpClient.getMemberList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("Wage", e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                QueryCustomerType queryCustomerType = new Gson().fromJson(response, QueryCustomerType.class);
                if (queryCustomerType.getCode() == 10000) {
                    // Clearing first keeps repeated loads from stacking duplicate types or extra
                    // "全部类型" entries.
                    customerTypes.clear();
                    QueryCustomerType.DataBean dataBean = new QueryCustomerType.DataBean();
                    dataBean.setCustomertypeName("全部类型");
                    dataBean.setCustomertypeCode("");
                    customerTypes.add(dataBean);
                    customerTypes.addAll(queryCustomerType.getData());
                }
            }
        });
    }

    /**
     * Sends the current filters, plus broker ids read from SPUtils storage (empty strings when
     * absent), to the customer list URL.
     */
    private void loadCustomerList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getInstance().getString("brokerId", ""));
        params.put("brokerCode", SPUtils.getInstance().getString("brokerCode", ""));
        params.put("planFlag", planFlag);
        params.put("customerType", customerTypeCode);

        httpClient.postJsonToUrl(ApiConstants.ChaosUrls.queryCustomerListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("Wage", e.getMessage());
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {

                QueryCustomerList queryCustomerList = new Gson().fromJson(response, QueryCustomerList.class);
                // As in loadCustomerTypes, 10000 marks success. Any other code shows the server
                // message and leaves the current rows in place.
                if (queryCustomerList.getCode() == 10000) {
                    // customerList is emptied and refilled, then passed to setNewData, so the
                    // adapter shows only the latest result.
                    customerList.clear();
                    List<QueryCustomerList.DataBean> data = queryCustomerList.getData();
                    customerList.addAll(data);
                    callOnAdapter.setNewData(customerList);
                    // An empty result hides the list and shows the booth placeholder; any rows
                    // reverse that.
                    if (data.size() == 0) {

                        mRecyclerView.setVisibility(View.GONE);
                        booth.setVisibility(View.VISIBLE);
                    } else {

                        booth.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastHelper.show(mContext, queryCustomerList.getMsg());
                }
                swipeLayout.findFocus();
                // Reached for every response, success or not. onError also clears the
                // indicator.
                swipeLayout.setRefreshing(false);
            }
        }, params);
    }

    @Override
    protected void initView() {
        // loadCustomerTypes and loadCustomerList both use httpClient, so it has to be created
        // before either is called.
        httpClient = new SimpleRequest();
        loadCustomerTypes();
        // Created before the adapter receives it and before any response can refill it.
        customerList = new ArrayList<>();
        tabOptions = new ArrayList();

        tabOptions.add("全部拜访目标");
        tabOptions.add("本周拜访目标");
        tabOptions.add("本月拜访目标");
        tabOptions.add("本季拜访目标");
        planFlag = "";

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        callOnAdapter = new CallOnAdapter(R.layout.item_conclude_poli_callon);
        // customerList is still empty at this point, so this adds no rows.
        callOnAdapter.addData(customerList);
        mRecyclerView.setAdapter(callOnAdapter);
        // First load. onResume also calls loadCustomerList, so each resume after this point sends
        // another request.
        loadCustomerList();


        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Pull-to-refresh reloads with whatever filters are currently set.
        swipeLayout.setOnRefreshListener(() -> {
            swipeLayout.setRefreshing(true);
            loadCustomerList();
        });
        // The placeholder shows until a list response decides which view to display.
        mRecyclerView.setVisibility(View.GONE);
        booth.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCustomerList();

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @OnClick({R.id.week_play, R.id.facilitate_play, R.id.create_play_client})
    public void onViewClicked(View view) {
        Resources res = getContext().getResources();
        Drawable e_normal = res.getDrawable(R.drawable.shape_lcs_attention);
        Drawable e_select = res.getDrawable(R.drawable.shape_lcs_attention_blue);
        switch (view.getId()) {
            case R.id.week_play:
                // Opening the period picker clears the type filter immediately, before any choice
                // is confirmed.
                customerTypeCode = "";
                showPlanPicker(tabOptions, weekText);
                break;

            case R.id.facilitate_play:
                // A size above 1 means a successful type load added real types after the "全部类型"
                // entry. Otherwise the tap only retries the fetch and shows no picker, so another
                // tap is needed once the fetch succeeds.
                if (customerTypes.size() > 1) {
                    showCustomerTypePicker(customerTypes, textPlay);
                } else {
                    loadCustomerTypes();

                }
                break;
            case R.id.create_play_client:
                // Opened with a title only and no "creaId", unlike a row's pay_contact action,
                // which passes the customer's id.
                Intent intent = new Intent(getContext(), CreatePlayClientActivity.class);
                intent.putExtra("title", "创建拜访客户");
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_call_on;
    }

    @Override
    public void showToast() {

    }

    /**
     * Binds one customer row. It is an inner class, so its click handlers can call getContext and
     * startActivity on the fragment.
     */
    public class CallOnAdapter extends BaseQuickAdapter<QueryCustomerList.DataBean, BaseViewHolder> {
        public CallOnAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryCustomerList.DataBean item) {
            helper.setText(R.id.tv_name, item.getName());
            // Sex code "1" shows 男 and "2" shows 女; any other value, including null, leaves the
            // value blank.
            if ("1".equals(item.getSex())) {

                helper.setText(R.id.item_poli_sex, "性别： 男");
            } else if ("2".equals(item.getSex())) {
                helper.setText(R.id.item_poli_sex, "性别： 女");
            } else {
                helper.setText(R.id.item_poli_sex, "性别： ");
            }
            helper.setText(R.id.item_poli_age, "年龄：" + item.getAge());
            helper.setText(R.id.item_poli_mobile, "手机号：" + item.getMobile());
            helper.setText(R.id.item_poli_address, "住址:" + item.getAddress());

            // Listeners are set on every bind, so a recycled row's buttons always act on the item
            // currently bound to it.
            helper.getView(R.id.tv_contact).setOnClickListener(view -> {
                openClientDetails(item, view);
            });
            helper.getView(R.id.pay_contact).setOnClickListener(view -> {
                openCreatePlayClient(item, view);
            });
        }

        private void openClientDetails(QueryCustomerList.DataBean item, View view) {
            Intent intent = new Intent(getContext(), ClientDetailsActivity.class);
            intent.putExtra("title", "拜访客户");
            intent.putExtra("creaId", item.getId());
            startActivity(intent);

        }

        /**
         * Opens CreatePlayClientActivity for an existing customer, passing its id as "creaId" with
         * the title "拜访客户".
         */
        private void openCreatePlayClient(QueryCustomerList.DataBean item, View view) {
            Intent intent = new Intent(getContext(), CreatePlayClientActivity.class);
            intent.putExtra("title", "拜访客户");
            intent.putExtra("creaId", item.getId());
            startActivity(intent);

        }

    }

    /**
     * Supplies no presenter object.
     */
    @Override
    public Object newP() {
        return null;
    }
}
