/*
 * Lets the user add, edit or delete one bank card record for the customer whose cid is kept in
 * shared preferences. init fills the form from intent extras, picks add or edit mode from the
 * "type" extra, and starts loading the bank list. The bank list feeds both the name picker and a
 * name-to-code map. Picking a bank updates bankCode, and the save buttons send it with the typed
 * account number. Save and delete both close the screen with RESULT_OK on success, force a logout
 * on the two session codes, and otherwise show the server's message.
 */
package com.zallero.insurance.activity.customer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.BankTypeInfoEntity;
import com.zallero.insurance.http.HttpHelper;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddBankInfoActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_save_edit)
    TextView tvSaveEdit;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    /**
     * Used only to prefill the form in init.
     */
    private String bankAccount;
    private String bankName;
    /**
     * Seeded from the intent in init and overwritten whenever the user confirms a bank in the
     * picker. Its current value is what both save buttons send.
     */
    private String bankCode;
    /**
     * Display names in server order, used directly as the picker's single column. loadBankTypes
     * fills it, so it is empty until that response arrives.
     */
    private List<String> bankNames = new ArrayList<>();
    /**
     * Sent as "id" on save and delete. init replaces this empty default with the "id" extra, which
     * is null when the intent carries none.
     */
    private String bankId = "";
    /**
     * Maps a display name to its bank code. If two banks share a name, the list shows both but the
     * map keeps the last code, so either pick sends that code.
     */
    Map<String, String> bankCodeMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_info;
    }

    /**
     * Posts the form to the modify endpoint. id and bankCode come from the arguments and cid from
     * stored preferences. The account number is read from the edit text at call time, so whatever
     * is typed when the button is pressed is what gets saved.
     */
    private void saveBankInfo(String id, String bankCode) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("cid", SPUtils.getInstance().getString("cid"));
        params.put("bankCode", bankCode);
        params.put("bankAccount", etBankNumber.getText().toString());

        HttpHelper.request(ApiConstants.CustomerUrls.modifyBankUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort("网络异常，保存失败，请稍后重试");
            }


            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jRet = JSON.parseObject(response);
                // Codes 200 and 10000 both count as success: the caller gets RESULT_OK and the
                // screen closes. 50001 forces a logout with no message and 50005 with the server's
                // msg. Any other code keeps the screen open and toasts msg.
                if (jRet.getIntValue("code") == 200 || jRet.getIntValue("code") == 10000) {
                    setResult(RESULT_OK);
                    finish();

                } else if (jRet.getIntValue("code") == 50001) {
                    AppCommonUtils.forceLogout("");
                } else if (jRet.getIntValue("code") == 50005) {
                    AppCommonUtils.forceLogout(jRet.getString("msg"));
                } else {
                    KeyboardUtils.hideSoftInput(AddBankInfoActivity.this);
                    ToastUtils.showShort(jRet.getString("msg"));
                }
            }
        }, params);
    }

    /**
     * Builds a single-column picker over bankNames with position index preselected. On confirm,
     * the chosen name goes into tvName and its code is looked up in bankCodeMap into the bankCode
     * field. Example: for names [A, B], confirming position 1 shows B and sets bankCode to
     * bankCodeMap.get("B").
     */
    private void showBankTypePicker(List<String> bankNames, TextView tvName, int index) {


        final OptionsPickerView sdpvs = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String s = bankNames.get(options1);
                tvName.setText(s);
                bankCode = bankCodeMap.get(s);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                String tx = "options1: " + bankNames.get(options1);
                //返回的分别是三个级别的选中位置

            }
        }).setDividerColor(getResources().getColor(R.color.colorAccentNew)).setSubmitText("确定").setCancelText("取消")
                .setTitleText("选择证件类型").setSubCalSize(14).setTitleSize(14).setTitleColor(Color.WHITE).setSubmitColor(getResources().getColor(R.color.white)).setCancelColor(getResources().getColor(R.color.white)).
                setTitleBgColor(getResources().getColor(R.color.colorAccentNew)).setContentTextSize(18)
                .setCyclic(false, false, false).build();

        //加载数据
        sdpvs.setPicker(bankNames);

        // The only caller passes 0, so the first bank is highlighted whatever tvName currently
        // shows.
        sdpvs.setSelectOptions(index);
        sdpvs.show();
    }

    /**
     * Requests the bank list; init calls it once. Each successful response appends to bankNames
     * and bankCodeMap without clearing them first.
     */
    private void loadBankTypes() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", SPUtils.getInstance().getString("cid"));

        HttpHelper.request(ApiConstants.CustomerUrls.queryBankUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort("网络异常，银行列表加载失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                BankTypeInfoEntity responseEntity = JSON.parseObject(response, BankTypeInfoEntity.class);
                // When the typed parse yields no bank list, the raw JSON is re-read only to check
                // the logout codes. The jRet null checks cover a body that parses to null.
                if (responseEntity == null || responseEntity.getResult() == null
                        || responseEntity.getResult().getBankList() == null) {
                    JSONObject jRet = JSON.parseObject(response);
                    if (jRet != null && jRet.getIntValue("code") == 50001) {
                        AppCommonUtils.forceLogout("");
                    } else if (jRet != null && jRet.getIntValue("code") == 50005) {
                        AppCommonUtils.forceLogout(jRet.getString("msg"));
                    } else {
                        ToastUtils.showShort("银行列表加载失败");
                    }
                    return;
                }

                // Names and codes are added in the same pass, so every name in bankNames has an
                // entry in bankCodeMap.
                for (int i = 0; i < responseEntity.getResult().getBankList().size(); i++) {
                    bankNames.add(responseEntity.getResult().getBankList().get(i).getName());
                    bankCodeMap.put(responseEntity.getResult().getBankList().get(i).getName(), responseEntity.getResult().getBankList().get(i).getCode());
                }
            }
        }, params);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);


        // type 0, which is also the default when the extra is absent, means adding a card; any
        // other value switches to editing.
        int type = getIntent().getIntExtra("type", 0);
        bankAccount = getIntent().getStringExtra("bankAccount");
        bankName = getIntent().getStringExtra("bankName");
        bankCode = getIntent().getStringExtra("bankCode");
        bankId = getIntent().getStringExtra("id");
        // Each prefill happens only for a non-empty extra, so missing extras leave the views as
        // the layout defines them.
        if (!StringUtils.isEmpty(bankAccount)) {
            etBankNumber.setText(bankAccount);
        }

        if (!StringUtils.isEmpty(bankName)) {
            tvName.setText(bankName);
        }

        if (type == 0) {
            tvCenter.setText("添加银行卡信息");
        } else {
            tvCenter.setText("修改银行卡信息");

            // Edit mode swaps the single save button for the row that holds delete and the
            // edit-save button.
            tvSave.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);


        }
        // Started after the form is set up. A tap on tvName before the response arrives opens a
        // picker with no entries.
        loadBankTypes();

    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.iv_left, R.id.tv_name, R.id.tv_save, R.id.tv_delete, R.id.tv_save_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_name:
                // Closes the soft keyboard before showing the picker.
                KeyboardUtils.hideSoftInput(AddBankInfoActivity.this);
                showBankTypePicker(bankNames, tvName, 0);
                break;
            // tv_save and tv_save_edit send the same request. Only one of them is visible,
            // depending on the mode chosen in init.
            case R.id.tv_save:
                saveBankInfo(bankId, bankCode);
                break;
            case R.id.tv_delete:
                // Deletes the card identified by bankId for the stored cid. The response is
                // handled the same way as in saveBankInfo.
                Map<String, String> params = new HashMap<>();
                params.put("id", bankId);
                params.put("cid", SPUtils.getInstance().getString("cid"));

                HttpHelper.request(ApiConstants.CustomerUrls.deleteBankUrl, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShort("网络异常，删除失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                        JSONObject jRet = JSON.parseObject(response);
                        if (jRet.getIntValue("code") == 200 || jRet.getIntValue("code") == 10000) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (jRet.getIntValue("code") == 50001) {
                            AppCommonUtils.forceLogout("");
                        } else if (jRet.getIntValue("code") == 50005) {
                            AppCommonUtils.forceLogout(jRet.getString("msg"));
                        } else {
                            KeyboardUtils.hideSoftInput(AddBankInfoActivity.this);
                            ToastUtils.showShort(jRet.getString("msg"));
                        }
                    }
                }, params);
                break;
            case R.id.tv_save_edit:
                saveBankInfo(bankId, bankCode);
                break;
        }
    }
}
