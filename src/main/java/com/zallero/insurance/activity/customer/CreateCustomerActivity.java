/*
 * Collects a new customer's name, phone, birthday and sex, checks them in order, and posts them to
 * customerAddUrl. The Save and Complete buttons run the same checks and send the same four-field
 * map. They differ only after a success code, where Complete also opens EditCustomer2Activity. On
 * success the returned cid is written to SPUtils under both "cid" and "selectCustoerID" before the
 * screen closes with RESULT_OK, so the caller can read it from preferences. The contact icon opens
 * ContactSingleActivity, and a RESULT_OK return fills name and phone from the "selectCustoerName"
 * and "selectCustoerPhone" preference entries.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Ties the screen to CustomerPresenter; presenter results come back through the two DataView
 * responseData callbacks.
 */
@RequiresPresenter(presenter = CustomerPresenter.class)
public class CreateCustomerActivity extends BaseActivity<CustomerPresenter> implements DataView {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    /**
     * Bound to the layout, but no handler in this class reads it or reacts to it.
     */
    @BindView(R.id.iv_minzu)
    ImageView ivMinzu;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_complete)
    TextView tvComplete;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_customer;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvCenter.setText("新建客户档案");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the Save button gets the rounded accent background: the same colour for both
        // arguments and a radius of 90.
        tvSave.setBackground(AppCommonUtils.createRoundedDrawable(
                getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew), 90));
        // Passes the same "3" argument that CustomerCenterActivity passes.
        AppCommonUtils.showAdPopup(this,"3");
    }

    /**
     * Nothing is loaded up front; the form starts empty and requests go out only from the button
     * handlers.
     */
    @Override
    protected void requestData() {
    }

    /**
     * The screen closes with RESULT_OK only when StringUtils.isEmpty holds for the presenter's result. Otherwise
     * it stays open.
     */
    @Override
    public void responseData(String result, int id) {
        if (StringUtils.isEmpty(result)) {
            setResult(RESULT_OK);
            finish();

        }
    }

    /**
     * List results are ignored on this screen.
     */
    @Override
    public void responseData(List<?> result, int id) {

    }


    /**
     * Any request code is accepted here; only the result code is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The name is trimmed so stray spaces around a picked contact name are not kept.
            etName.setText(SPUtils.getInstance().getString("selectCustoerName").trim());
            // Spaces are stripped so a stored number like "138 0000 0000" becomes "13800000000",
            // 11 characters, and can pass the length check on save.
            etPhone.setText(SPUtils.getInstance().getString("selectCustoerPhone").replace(" ", ""));

        }

    }

    /**
     * tv_sex and rl_sex share one case below, so tapping either the label or its row opens the
     * same gender dialog.
     */
    @OnClick({R.id.tv_save, R.id.tv_sex, R.id.tv_birthday, R.id.rl_sex, R.id.iv_contact, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save://保存

                // Checks run phone, then name, then birthday, and only the first failure is shown.
                // The phone test counts characters only, so any 11 characters pass. Name and
                // birthday are tested only for empty text.
                if (etPhone.getText().toString().length() != 11) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                } else if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                } else if (StringUtils.isEmpty(tvBirthday.getText().toString())) {
                    ToastUtils.showShort("请选择生日");
                    return;
                } else {
                    // The keys name, mobile, birthday and sex make up the whole request body
                    // passed to the helper.
                    HashMap<String, String> stringStringMap = new HashMap<>();
                    stringStringMap.put("name", etName.getText().toString());
                    stringStringMap.put("mobile", etPhone.getText().toString());
                    stringStringMap.put("birthday", tvBirthday.getText().toString());
                    // Only the exact label "女" sends "1"; any other text, including an untouched
                    // label, sends "0".
                    stringStringMap.put("sex", "女".equals(tvSex.getText().toString()) ? "1" : "0");
                    // The result comes back asynchronously in the callback below; the form stays
                    // filled until a success code closes it.
                    PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.customerAddUrl, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // On a network error a message is shown and the form stays
                            // filled for another try.
                            LogUtils.d(e.getMessage());
                            ToastUtils.showShort("网络异常，请重试");
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.i(response);
                            // The whole response must be JSON; every branch below reads "code"
                            // from it.
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Both 200 and 10000 count as success.
                            if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                                // The same cid goes under two keys, so readers of either key see
                                // the new customer.
                                SPUtils.getInstance().put("cid", jsonObject.getString("cid"));
                                SPUtils.getInstance().put("selectCustoerID", jsonObject.getString("cid"));

                                setResult(RESULT_OK);
                                finish();
                            } else if (jsonObject.getIntValue("code") == 50001) {
                                AppCommonUtils.forceLogout("");
                            } else if (jsonObject.getIntValue("code") == 50005) {
                                AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                            } else {
                                // Any other code shows the server message and keeps the form as
                                // entered.
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }

                        }
                    }, stringStringMap);
                }

                break;
            // Same checks, in the same order and with the same messages, as Save.
            case R.id.tv_complete://完成
                if (etPhone.getText().toString().length() != 11) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                } else if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                } else if (StringUtils.isEmpty(tvBirthday.getText().toString())) {
                    ToastUtils.showShort("请选择生日");
                    return;
                } else {
                    // Same request body as Save, built from the current field text.
                    HashMap<String, String> stringStringMap = new HashMap<>();
                    stringStringMap.put("name", etName.getText().toString());
                    stringStringMap.put("mobile", etPhone.getText().toString());
                    stringStringMap.put("birthday", tvBirthday.getText().toString());
                    stringStringMap.put("sex", "女".equals(tvSex.getText().toString()) ? "1" : "0");
                    PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.customerAddUrl, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.d(e.getMessage());
                            ToastUtils.showShort("网络异常，请重试");
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.i(response);
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                                // Unlike Save, success here also opens EditCustomer2Activity
                                // with the entered values. Sex goes out as the label text, not the
                                // "0"/"1" code sent to the server. The intent is built before
                                // finish(), while the fields still hold the user's input.
                                ActivityUtils.startActivity(new Intent(CreateCustomerActivity.this, EditCustomer2Activity.class).putExtra("name", etName.getText().toString())
                                        .putExtra("mobile", etPhone.getText().toString())
                                        .putExtra("birthday", tvBirthday.getText().toString())
                                        .putExtra("sex", tvSex.getText().toString()));
                                // The cid is stored after EditCustomer2Activity is started but
                                // before this screen finishes.
                                SPUtils.getInstance().put("cid", jsonObject.getString("cid"));
                                SPUtils.getInstance().put("selectCustoerID", jsonObject.getString("cid"));
                                setResult(RESULT_OK);
                                finish();
                            } else if (jsonObject.getIntValue("code") == 50001) {
                                // Same logout handling as in Save.
                                AppCommonUtils.forceLogout("");
                            } else if (jsonObject.getIntValue("code") == 50005) {
                                AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }

                        }
                    }, stringStringMap);
                }

                break;
            case R.id.iv_contact://手机联系人
                // Request code 0; onActivityResult ignores it and reacts only to RESULT_OK.
                startActivityForResult(new Intent(this, ContactSingleActivity.class), 0);
                break;
            case R.id.tv_sex://选择性别
            case R.id.rl_sex://选择性别
                // The soft keyboard is closed before the dialog appears.
                KeyboardUtils.hideSoftInput(this);
                // The dialog is handed tvSex; the value sent later is whatever text that view
                // holds.
                AppCommonUtils.showGenderDialog(this, tvSex);
                break;
            case R.id.tv_birthday://选择生日
                KeyboardUtils.hideSoftInput(this);
                // showDatePicker returns a dialog that is only displayed by the show() call here.
                AppCommonUtils.showDatePicker(this, tvBirthday).show();
                break;

        }
    }
}
