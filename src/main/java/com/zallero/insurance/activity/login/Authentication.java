/*
 * Collects a name and an 18-digit ID card number, checks them on the device, and posts them to the
 * user authentication endpoint. init pre-fills both fields from values saved in SPUtils, and
 * onViewClicked sends the request only after the empty and format checks pass. When the response
 * code is 10000, the activity saves the submitted values and authStatus 1 in SPUtils, sets
 * RESULT_OK for the caller and finishes. Any other code shows the server's msg.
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
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.api.FormRequests;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Authentication extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_next2)
    TextView tvNext2;
    /**
     * Phone number taken from the "mobile" intent extra, null if the caller did not supply it.
     * Only checkAccountPassword reads it.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        tvCenter.setText("实名认证");
        ivRight.setVisibility(View.GONE);

        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew), 15));
        tvNext2.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.record),
                getResources().getColor(R.color.record), 15));

        // SPUtils.getString returns an empty string for a missing key, so the fields start empty
        // until a successful submission below has written "teamName" and "cardNumber".
        etName.setText(SPUtils.getInstance().getString("teamName"));
        etIdcard.setText(SPUtils.getInstance().getString("cardNumber"));
    }

    @OnClick({R.id.tv_next, R.id.iv_left, R.id.tv_next2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_next:
                // Both fields must be non-empty. The ID number is then trimmed of surrounding
                // whitespace and matched against the 18-digit ID pattern, and only after that is
                // the request sent.
                if (StringUtils.isEmpty(etIdcard.getText().toString()) || StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showShort("请输入认证信息");
                } else if (!RegexUtils.isIDCard18(etIdcard.getText().toString().trim())) {
                    ToastUtils.showShort("身份证号格式不正确");
                } else {
                    submitRealNameAuth();
                }
                break;
            // tv_next2 closes the screen without submitting, the same as the back arrow.
            case R.id.tv_next2:
                finish();
                break;
        }
    }

    private void submitRealNameAuth() {
        HttpRequester httpRequester = new HttpRequester();
        Map<String,String> params=new HashMap<>();
        // The raw field text goes into the request, not the trimmed text used for the format
        // check.
        params.put("realName", etName.getText().toString());
        params.put("cardNumber", etIdcard.getText().toString());
        httpRequester.doPostJson(LoginApi.UserUrls.userAuthUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure is logged and shown as a generic toast. The activity stays
                // open so the user can try again.
                LogUtils.d(e.getMessage());
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // getInt throws JSONException if "code" is missing or not numeric. That case,
                    // like a body that is not JSON, ends in the catch below, which only prints the
                    // stack trace and shows the user nothing.
                    if(jsonObject.getInt("code")==10000){
                        ToastUtils.showShort("认证成功");
                        // setResult comes before finish so the calling activity receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        // These keys are the ones init reads back, so the next visit shows the
                        // values that were accepted. authStatus is stored as the int 1.
                        SPUtils.getInstance().put("teamName", etName.getText().toString());
                        SPUtils.getInstance().put("cardNumber", etIdcard.getText().toString());
                        SPUtils.getInstance().put("authStatus",1);
                        finish();
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, params);
    }

    /**
     * Logs in again with the stored mobile and the password saved under "pwd", and hands the raw
     * response and this activity to LoginApi.handleLogin.
     */
    private void checkAccountPassword() {
        FormRequests formRequests = new FormRequests();
        Map<String,String> params=new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", SPUtils.getInstance().getString("pwd"));
        formRequests.login(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                if (LoginApi.handleLogin(response, Authentication.this)) {
                    finish();
                }
                // RESULT_OK is set whatever handleLogin returns. The activity finishes only when
                // handleLogin returns true.
                setResult(RESULT_OK);
            }
        }, params);
    }

}
