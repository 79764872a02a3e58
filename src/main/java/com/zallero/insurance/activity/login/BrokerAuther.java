/*
 * Submits broker authentication: the name, ID card number and practice code from the form, plus
 * the mobile from the intent extra, sent through FormRequests.authenticate. Only the name and ID
 * number are checked on the device, and the ID number must match the 18-digit pattern. When the
 * response code is 200, the activity stores brokerType "1" in SPUtils, sets RESULT_OK and
 * finishes. Any other code shows the server's msg.
 */
package com.zallero.insurance.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.api.FormRequests;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrokerAuther extends BaseActivity {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_zycode)
    EditText etZycode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_next2)
    TextView tvNext2;
    /**
     * Taken from the "mobile" extra in init and sent unchanged, so it is null if the caller omits
     * the extra.
     */
    private String mobile;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_broker_auther;
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        mobile=getIntent().getStringExtra("mobile");
        tvCenter.setText("代理人认证");
        ivRight.setVisibility(View.GONE);
        // Both buttons get rounded backgrounds with a radius argument of 15, and fill and border
        // share one colour.
        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew), 15));
        tvNext2.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.record),
                getResources().getColor(R.color.record), 15));
    }

    @OnClick({R.id.iv_left, R.id.tv_next,R.id.tv_next2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_next:
                // The name and the ID number must be non-empty, then the trimmed ID number must
                // match the 18-digit pattern. The practice code field is not checked here.
                if (StringUtils.isEmpty(etIdcard.getText().toString()) || StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showShort("请输入认证信息");
                } else if (!RegexUtils.isIDCard18(etIdcard.getText().toString().trim())) {
                    ToastUtils.showShort("身份证号格式不正确");
                } else {
                    submitBrokerAuth();
                }
                break;
            case R.id.tv_next2:
                // tv_next2 closes the screen without submitting.
                finish();
                break;
        }
    }

    private void submitBrokerAuth() {
        FormRequests formRequests = new FormRequests();
        Map<String,String> params=new HashMap<>();
        // The request uses the untrimmed field text.
        params.put("mobile", mobile);
        params.put("name", etName.getText().toString());
        params.put("practicecode", etZycode.getText().toString());
        params.put("idCard", etIdcard.getText().toString());
        LogUtils.d();
        formRequests.authenticate(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                // A network failure is only logged. No message is shown and the screen stays open.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Success here is code 200. Authentication's endpoint uses 10000 instead.
                    if(jsonObject.getInt("code")==200){
                        // brokerType is stored as the string "1", not an int, so anything reading
                        // it must use getString.
                        SPUtils.getInstance().put("brokerType", "1");
                        ToastUtils.showShort("认证成功");
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or a missing "code" field, only prints a stack
                    // trace and shows the user nothing.
                    e.printStackTrace();
                }

            }
        }, params);
    }
}
