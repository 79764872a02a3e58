/*
 * Shows a customer's family members in a list, with the customer first, and opens a product
 * proposal page for the member the user taps. On start it reads the customer id from the "cid"
 * extra and sends two requests. The family request fills the adapter and the heading. The
 * insurance type request fills the two-level data behind the product picker. A tap on an item's
 * child view opens that picker. Confirming a type and a product builds a page URL from the
 * member's name, gender and age plus the stored broker id and token, and opens it in a web view.
 * Coming back from the edit screen with RESULT_OK reloads the family list.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.adapter.FamilyMedAdapter;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.FamilyMemberEntity;
import com.zallero.insurance.entity.InsurTypeEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FamilyMemberActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_host)
    TextView tvHost;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Its data is replaced on each successful family load, not appended to.
     */
    FamilyMedAdapter familyAdapter;
    private RecyclerView recyclerView;
    /**
     * Customer id from the "cid" extra, or null if the extra is absent; it goes with the family
     * request and is passed on to the edit screen.
     */
    private String customerId;
    List<InsurTypeEntity.ResultBean> insurTypeItems;
    /**
     * Family list from the last successful response with the customer inserted at index 0; the
     * adapter shows this same list, so adapter positions index into it.
     */
    private List<FamilyMemberEntity.ResultBean.FamilyBean> familyMembers;
    /**
     * First picker level; replaced by the server's type list, and index i here matches index i in
     * productsByType.
     */
    private List<InsurTypeEntity.ResultBean> insurTypes = new ArrayList<>();
    /**
     * Second picker level: one product list per type, in type order. It is appended to and never
     * cleared, so each successful type load adds one entry per type.
     */
    private List<List<InsurTypeEntity.ResultBean.ListBean>> productsByType = new ArrayList<>();
    MainApiRequests insuranceApi;

    @Override
    public Object newP() {
        // No presenter; the requests go straight through insuranceApi.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_member;
    }


    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("家庭成员");
        tvEdit.setVisibility(View.VISIBLE);
        customerId = getIntent().getStringExtra("cid");

        // Looks up the same R.id.recycler view that the bound recycler field points to.
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        familyAdapter = new FamilyMedAdapter(R.layout.item_family_member);
        // BaseQuickAdapter fires this for clicks on child views inside an item, not for the item
        // itself.
        familyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the customer row that initData puts first.
                FamilyMemberEntity.ResultBean.FamilyBean insurTypeItem = (FamilyMemberEntity.ResultBean.FamilyBean) adapter.getItem(position);
                showProductPicker(insurTypeItem.getAge(),insurTypeItem.getName(),insurTypeItem.getGender());
            }
        });

        recyclerView.setAdapter(familyAdapter);
        insuranceApi = new MainApiRequests();

        // Both requests run at once and can finish in either order; a picker opened before the
        // types arrive is built from empty insurTypes and productsByType.
        initData();
        loadInsurTypes();

    }


    /**
     * On code 200 it rebuilds the list and the heading. Errors are only logged, and any other code
     * shows the server message and leaves the current list as it was.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", customerId);
        insuranceApi.postWithParamsF(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                Gson gson = new Gson();
                FamilyMemberEntity baseRsp = gson.fromJson(response, FamilyMemberEntity.class);
                int responseCode = baseRsp.getCode();
                if (responseCode == 200) {
                    familyMembers = baseRsp.getResult().getFamily();
                    // The customer is not in the family array, so a row is built from the customer
                    // object; only age, name, WeChat name and gender are copied into it.
                    FamilyMemberEntity.ResultBean.FamilyBean customerBean = new FamilyMemberEntity.ResultBean.FamilyBean();
                    customerBean.setAge(baseRsp.getResult().getCustomer().getAge());
                    customerBean.setName(baseRsp.getResult().getCustomer().getName());
                    customerBean.setWeChatName(baseRsp.getResult().getCustomer().getWebchatName());
                    customerBean.setGender(baseRsp.getResult().getCustomer().getGender());
                    familyMembers.add(0, customerBean);
                    familyAdapter.setNewData(familyMembers);
                    // The heading prefers the name, then the WeChat name, then a plain title. For
                    // example, an empty name and the WeChat name "A" give "A的家庭成员".
                    // StringUtils.isEmpty counts null as empty.
                    if (StringUtils.isEmpty(baseRsp.getResult().getCustomer().getName())) {
                        if (StringUtils.isEmpty(baseRsp.getResult().getCustomer().getWebchatName())) {
                            tvHost.setText("家庭成员");
                        } else {
                            tvHost.setText(baseRsp.getResult().getCustomer().getWebchatName() + "的家庭成员");
                        }

                    } else {
                        tvHost.setText(baseRsp.getResult().getCustomer().getName() + "的家庭成员");
                    }

                } else {
                    ToastUtils.showShort(baseRsp.getMsg());
                }
            }
        }, map);
    }

    private void loadInsurTypes() {
        Map<String, String> map = new HashMap<>();
        map.put("insCode", "");
        insuranceApi.getInsurTypes(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                Gson gson = new Gson();
                InsurTypeEntity baseRsp = gson.fromJson(response, InsurTypeEntity.class);
                int responseCode = baseRsp.getCode();
                if (responseCode == 200) {
                    insurTypes = baseRsp.getResult();
                    // For types [A, B] with products [a1, a2] and [b1], productsByType becomes
                    // [[a1, a2], [b1]], so picker position (1, 0) means b1.
                    for (int i = 0; i < insurTypes.size(); i++) {
                        productsByType.add(insurTypes.get(i).getList());
                    }
                } else {
                    ToastUtils.showShort(baseRsp.getMsg());
                }
            }
        }, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the edit screen started from tv_edit. The list reloads only on
        // RESULT_OK, so a cancelled edit keeps the current list.
        if (resultCode == RESULT_OK && requestCode == 0) {
            initData();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                //家庭成员记录修改
                startActivityForResult(new Intent(getApplicationContext(), FamMemEditActivity.class).
                                putExtra("cid", customerId),
                        0);

                break;
        }
    }

    /**
     * Builds a new picker on each call. Age may be null and then becomes an empty age parameter.
     */
    private void showProductPicker(Integer age,String name,int gender) {//弹出产品选择列表
        OptionsPickerView pvOptions = new OptionsPickerBuilder(FamilyMemberActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Drops a selection whose indexes fall outside productsByType, for example when
                // confirming while it is still empty, so the lookups below stay in range.
                if (options1 < 0 || options1 >= productsByType.size()
                        || options2 < 0 || options2 >= productsByType.get(options1).size()) {
                    return;
                }
                String tx = insurTypes.get(options1).getName();
                // The name is URL-encoded for the query string; gender and age are appended as
                // they are.
                String utf8name= EncodeUtils.urlEncode(name);
                String ageStr="";
                // When age is null, ageStr stays empty and the URL ends with "&age=" and no value.
                if(!"null".equals(age)&&age!=null){
                    ageStr=String.valueOf(age);
                }
                String url;
                // Product type 2 opens editBusiness.html and any other type opens
                // editprospectus.html. Both get the same parameters, with brokerId and token read
                // from SPUtils' default store. For example, insCode X, gender 1 and age 30 give
                // "...editprospectus.html?insCode=X&brokerId=…&token=…&name=…&gender=1&age=30".
                if(productsByType.get(options1).get(options2).getType()==2){
                    url = UrlConfig.appApiUrl + "editBusiness.html?insCode=" + productsByType.get(options1).get(options2).getInsCode()
                            + "&brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token")
                            +"&name="+utf8name+"&gender="+gender+"&age="+ageStr;
                }else {
                    url = UrlConfig.appApiUrl + "editprospectus.html?insCode=" + productsByType.get(options1).get(options2).getInsCode()
                            + "&brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token")
                            +"&name="+utf8name+"&gender="+gender+"&age="+ageStr;
                }
                                         Intent intent2 = new Intent(FamilyMemberActivity.this, NewWebViewActivity.class);
                intent2.putExtra("url", url);
                // The product's insName becomes the web page title.
                intent2.putExtra("title", productsByType.get(options1).get(options2).getInsName());
                startActivity(intent2);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String tx = "options1: " + insurTypes.get(options1) + "\n" +
                                "options2: " + productsByType.get(options1).get(options2);
                    }
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择险种")
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .build();
        // The types are the first level and the products of the chosen type are the second; the
        // two lists must line up index for index.
        pvOptions.setPicker(insurTypes, productsByType);
        pvOptions.show();
    }
}
