/*
 * Links a phone number to the account named by the "openid" intent extra, using an SMS
 * verification code. A TextWatcher enables tv_next only while the phone field holds a number that
 * RegexUtils accepts as a mobile number. tv_send_verifcode requests a code and starts a 60-second
 * countdown that keeps the button disabled. tv_next posts the phone number, code and openid to
 * bindMobile, and the activity finishes when LoginApi.handleLogin reports success. The running
 * countdown is kept in downTimer so onDestroy can cancel it.
 */
package com.zallero.insurance.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.api.FormRequests;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhone extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verifcode)
    EditText etVerifCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_send_verifcode)
    TextView tvSendVeriCode;

    /**
     * Null if the extra is absent. It is put into the bind request unchanged.
     */
    String openId;

    /**
     * Holds the most recently started countdown. Each tap on tv_send_verifcode replaces it, but
     * the button stays disabled while a countdown runs.
     */
    private CountDownTimer downTimer;

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating tvSendVeriCode after the activity is
        // destroyed.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone2;
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        openId=getIntent().getStringExtra("openid");
        // tv_next starts in the inactive colour until the watcher sees a valid number.
        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next_default),
                getResources().getColor(R.color.next_default), 15));
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every keystroke. A number accepted by RegexUtils.isMobileExact styles tv_next as
                // active and enables it.
                if (RegexUtils.isMobileExact(s.toString())) {
                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next),
                            getResources().getColor(R.color.next), 15));
                    tvNext.setEnabled(true);
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next_default),
                            getResources().getColor(R.color.next_default), 15));
                    tvNext.setEnabled(false);
                    tvNext.setTextColor(getResources().getColor(R.color.login_text));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_send_verifcode, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                bindPhoneNumber();
                break;
            case R.id.iv_back:
                finish();
                break;
            // The code request and the countdown start together. The countdown does not wait for
            // the response, so the button stays locked for 60 seconds even if the request fails.
            case R.id.tv_send_verifcode:
                sendVerifyCode();
                downTimer = startDownTimer(tvSendVeriCode);
                break;
        }
    }

    private void sendVerifyCode() {
        FormRequests formRequests = new FormRequests();
        Map<String,String> params=new HashMap<>();
        params.put("mobile", etPhone.getText().toString());
        // The same codeType and funcType values are sent again with the bind request in
        // bindPhoneNumber.
        params.put("codeType", "99");
        params.put("funcType", "16");
        formRequests.sendVerificationCode(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Only a code other than 200 is shown, using the server's msg. A successful
                    // send is silent, and a network error is only logged.
                    if(jsonObject.getInt("code")!=200) {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, params);
    }

    public CountDownTimer startDownTimer(final TextView tvSendVeriCode) {
        // The countdown runs for 60000 ms with 1000 ms ticks. Integer division truncates the
        // remaining time, so a tick with 59,990 ms left shows 59s.
        CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvSendVeriCode.setText("重新获取（" + millisUntilFinished / 1000 + "s)");

            }

            public void onFinish() {
                tvSendVeriCode.setEnabled(true);
                tvSendVeriCode.setText("重新获取");
            }
        };
        // The button is disabled before the timer starts and re-enabled only in onFinish, so it
        // cannot be tapped again during the countdown.
        tvSendVeriCode.setEnabled(false);
        return mCountDownTimer.start();
    }

    private void bindPhoneNumber() {
        String mobile = etPhone.getText().toString();
        String verificationCode = etVerifCode.getText().toString();
        // The typed number is saved under "mobile" before the emptiness check, so it is stored
        // even when no request is sent.
        SPUtils.getInstance().put("mobile", mobile);
        // Both fields must be non-empty. If either is empty, the tap does nothing and shows no
        // message.
        if (!mobile.equals("") && !verificationCode.equals("")) {
            FormRequests formRequests = new FormRequests();
            Map<String,String> params=new HashMap<>();
            params.put("mobile", mobile);
            params.put("verificationCode", verificationCode);
            params.put("codeType", "99");
            params.put("funcType", "16");
            params.put("openid",openId);
            formRequests.bindMobile(new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    LogUtils.d(e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    // handleLogin receives the raw response and this activity. The screen closes
                    // only when it returns true.
                    if (LoginApi.handleLogin(response, BindPhone.this)) {
                        finish();
                    }
                }
            }, params);
        }
    }
}
