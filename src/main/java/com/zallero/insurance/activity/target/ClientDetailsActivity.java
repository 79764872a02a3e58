/*
 * Shows one customer's profile. init reads the customer id from the launching intent, sets up a
 * list for visit entries, then requests both the customer-type table and the customer detail. The
 * detail response fills each TextView, and empty fields become a red dash via isEmptyColor. The
 * type table lets the stored type code be shown as its name. The two requests can finish in either
 * order, so loadCustomerTypes calls initData again once the types arrive, and the type label is
 * resolved on that second pass.
 */
package com.zallero.insurance.activity.target;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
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
import com.zallero.insurance.entity.target.QueryCustomer;
import com.zallero.insurance.entity.target.QueryCustomerType;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

@RequiresPresenter(presenter = BaseApiPresenter.class)
public class ClientDetailsActivity extends BaseActivity<BaseApiPresenter> implements DataView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.client_name)
    TextView clientName;
    @BindView(R.id.client_sax)
    TextView clientSax;
    @BindView(R.id.client_age)
    TextView clientAge;
    @BindView(R.id.client_mobile)
    TextView clientMobile;
    @BindView(R.id.client_address)
    TextView clientAddress;
    @BindView(R.id.client_type)
    TextView clientType;
    @BindView(R.id.client_work)
    TextView clientWork;
    @BindView(R.id.client_incom)
    TextView clientIncom;
    @BindView(R.id.client_hobby)
    TextView clientHobby;
    @BindView(R.id.client_emotion)
    TextView clientEmotion;
    @BindView(R.id.client_habit)
    TextView clientHabit;
    @BindView(R.id.client_cognize)
    TextView clientCognize;
    @BindView(R.id.client_finance)
    TextView clientFinance;
    @BindView(R.id.client_family)
    TextView clientFamily;
    @BindView(R.id.client_time)
    TextView clientTime;
    @BindView(R.id.client_tiems)
    RecyclerView clientTiems;
    @BindView(R.id.client_timess)
    TextView clientTimess;
    /**
     * Id sent to the detail endpoint; 0 when the intent carries no "creaId" extra.
     */
    private int customerId;
    private SimpleRequest api;
    private ClientAdapter adapter;
    /**
     * Type code/name pairs. Empty until loadCustomerTypes gets a 10000 response, then replaced
     * wholesale by the server's list.
     */
    private List<QueryCustomerType.DataBean> customerTypes;
    /**
     * Backing list of the visit RecyclerView. It is handed to the adapter once and later cleared
     * and refilled rather than reassigned, so the adapter keeps seeing the same list.
     */
    private ArrayList<String> titles;

    /**
     * Left empty, like the overrides below. This screen receives its data through the
     * StringCallback instances passed to SimpleRequest, not through these DataView callbacks.
     */
    @Override
    public void responseData(String respose, int method) {

    }

    @Override
    public void responseData(List<?> datas, int method) {

    }

    @Override
    protected void requestData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        customerId = getIntent().getIntExtra("creaId", 0);
        tvTitle.setText("客户详情");

        customerTypes = new ArrayList<>();
        titles = new ArrayList<>();
        api = new SimpleRequest();
        adapter = new ClientAdapter(R.layout.item_conclude_poli_client);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        clientTiems.setLayoutManager(layoutManager);
        // Starts with the still-empty titles list; rows appear only after the detail response
        // refills it and calls notifyDataSetChanged.
        adapter.setNewData(titles);
        clientTiems.setAdapter(adapter);

        // Both requests go out back to back, and the detail may arrive before the types. That is
        // why loadCustomerTypes reruns initData after filling customerTypes.
        loadCustomerTypes();
        initData();
        // Only warns. The requests above have already been issued and report failure through their
        // onError handlers.
        if(!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())){
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use,Toast.LENGTH_SHORT).show();
        }
    }

    private void initData() {
        HashMap map=new HashMap<String,Object>();
        map.put("id",customerId);

        // The customer id is sent as the last argument, converted to a string; errors are only
        // logged, so the views keep their layout defaults.
        api.postFormId( ApiConstants.ChaosUrls.queryCustomerDetailUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("Wage", e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                QueryCustomer customerDetail = new Gson().fromJson(response, QueryCustomer.class);
                // Only code 10000 fills the views; any other code shows the server's message as a
                // toast.
                if (customerDetail.getCode() == 10000) {
                    com.zallero.insurance.entity.target.QueryCustomer.DataBean customer = customerDetail.getData();
                    clientName.setText(customer.getName());
                    // Sex code "1" and "2" map to two fixed labels; any other value shows a red
                    // dash.
                    if (customer.getSex().equals("1")) {
                        clientSax.setText("男");

                    } else if (customer.getSex().equals("2")) {
                        clientSax.setText(" 女");
                    }else {clientSax.setText("—");clientSax.setTextColor(Color.RED);}

                    // A non-empty age is shown with a fixed suffix appended, an empty one as a red
                    // dash.
                    if (customer.getAge().equals("")) {
                        clientAge.setText("—");
                        clientAge.setTextColor(Color.RED);
                    } else
                        clientAge.setText(customer.getAge() + "周岁");

                    if (customer.getMobile().equals("")) {
                        isEmptyColor(clientMobile);
                    } else
                        clientMobile.setText(customer.getMobile());

                    if (customer.getAddress().equals("")) {
                        isEmptyColor(clientAddress);
                    } else
                        clientAddress.setText(customer.getAddress());

                    if (customer.getCustomerType().equals("")) {
                        isEmptyColor(clientType);
                    } else
                        for (int i = 0; i < customerTypes.size(); i++) {
                            if (customer.getCustomerType().equals(customerTypes.get(i).getCustomertypeCode()))
                                clientType.setText(customerTypes.get(i).getCustomertypeName());
                        }

                    if (customer.getJob().equals("")) {
                        isEmptyColor(clientWork);
                    } else
                        clientWork.setText(customer.getJob());

                    // Income is checked for null rather than an empty string, since it is
                    // converted numerically below.
                    if (customer.getIncome() == null) {
                        isEmptyColor(clientIncom);
                    } else {
                        // Parsed through its string form and truncated toward zero by the int
                        // cast, so an income of 12.7 is shown as 12 followed by the unit suffix.
                        float income = Float.valueOf(customer.getIncome().toString());
                        int income1 = (int) income;
                        clientIncom.setText(income1 + "万");
                    }

                    if (customer.getLiking().equals("")) {
                        isEmptyColor(clientHobby);
                    } else
                        clientHobby.setText(customer.getLiking());

                    if (customer.getLovemaking().equals("")) {
                        isEmptyColor(clientEmotion);
                    } else
                        clientEmotion.setText(customer.getLovemaking());

                    if (customer.getLifestyle().equals("")) {
                        isEmptyColor(clientHabit);
                    } else
                        clientHabit.setText(customer.getLifestyle());

                    if (customer.getInsuranceCognition().equals("")) {
                        isEmptyColor(clientCognize);
                    } else
                        clientCognize.setText(customer.getInsuranceCognition());

                    if (customer.getManageMoney().equals("")) {
                        isEmptyColor(clientFinance);
                    } else
                        clientFinance.setText(customer.getManageMoney());

                    if (customer.getFamilyStructure().equals("")) {
                        isEmptyColor(clientFamily);
                    } else
                        clientFamily.setText(customer.getFamilyStructure());

                    // Like income, the visit time is tested for null rather than for an empty
                    // string.
                    if (customer.getVisitTime() == null) {
                        clientTime.setText("—");
                        clientTime.setTextColor(Color.RED);
                    } else
                        clientTime.setText(customer.getVisitTime());

                    // A non-null visit list replaces the rows. A null one hides the RecyclerView
                    // and marks the companion label with a red dash.
                    if (customer.getList() != null) {
                        titles.clear();
                        titles.addAll(customer.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        clientTimess.setText("—");
                        clientTimess.setTextColor(Color.RED);
                        clientTiems.setVisibility(View.GONE);
                    }

                } else {
                    ToastHelper.show(mContext, customerDetail.getMsg());
                }
            }
        },customerId+"");

    }

    /**
     * Shared placeholder for a missing value: a dash drawn in red.
     */
    public void isEmptyColor(TextView textView) {
        textView.setText("—");
        textView.setTextColor(Color.RED);

    }

    /**
     * 客户类型
     */
    private void loadCustomerTypes() {
        // Fetches the customer-type table used to turn the detail's type code into a display name.
        api.getMemberList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("Wage", e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                QueryCustomerType customertype = new Gson().fromJson(response, QueryCustomerType.class);
                if (customertype.getCode() == 10000) {
                    customerTypes = customertype.getData();
                    // Reissues the detail request now that customerTypes is filled, so the type
                    // code can be matched. With a non-10000 code neither happens and the type
                    // label stays unresolved.
                    initData();

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_details;
    }



    /**
     * The back arrow simply closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    public class ClientAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ClientAdapter(int layoutResId) {
            super(layoutResId);
        }


        /**
         * Each row shows one string from titles in item_client_title.
         */
        @Override
        protected void convert(BaseViewHolder holder, String s) {
            holder.setText(R.id.item_client_title, s);
        }
    }
}
