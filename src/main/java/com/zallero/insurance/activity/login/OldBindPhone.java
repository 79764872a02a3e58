/*
 * Runs a change-phone-number screen: the user enters a new number, requests an SMS code and
 * submits both to rebind the account. The phone watcher enables the next button only for a number
 * that RegexUtils.isMobileExact accepts. sendVerifCode posts a REBIND code request and, on code
 * 10000, starts a 60-second countdown stored in downTimer for onDestroy to cancel. bindNewPhone
 * posts the number and code to the rebind URL and closes on code 10000, otherwise showing the
 * server's message; both requests use the HttpRequester created in init.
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
import com.zallero.insurance.R;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OldBindPhone extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verifcode)
    EditText etVerifCode;
    @BindView(R.id.tv_send_verifcode)
    TextView tvSendVeriCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Created in init; both requests go through it, so init must run before any click is handled.
     */
    private HttpRequester presenter;
    private CountDownTimer downTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        presenter = new HttpRequester();
        tvTitle.setText("更改手机号");
        // Next starts with the next_default rounded background (radius 15); the watcher swaps
        // between that and the next colour.
        tvNext.setBackgroundDrawable((AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15)
        ));
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The next button is enabled only while RegexUtils.isMobileExact accepts the phone text; the code
                // field is not checked.
                if (RegexUtils.isMobileExact(s.toString())) {
                    tvNext.setBackgroundDrawable((AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15)
                    ));
                    tvNext.setEnabled(true);
                } else {
                    tvNext.setBackgroundDrawable((AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15)
                    ));
                    tvNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_send_verifcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                bindNewPhone();
                break;
            case R.id.tv_send_verifcode:
                // Only emptiness is checked before a code is requested; the number's format is not
                // validated on this path.
                if (etPhone.getText().toString().isEmpty()) {//手机号不能为空
                    ToastHelper.show(this, "手机号不能为空");
                } else {
                    sendVerifCode();
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifCode() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", etPhone.getText().toString());
        // Type REBIND separates this code request from the COMMON one the login screen sends.
        hashMap.put("type", "REBIND");
        presenter.doPostJson(LoginApi.VerifyCodeUrls.sendVerificationCodeUrl, new StringCallback() {
            @Override
            public void onError(Call call, final Exception e) {
                // A network failure is only logged; the user sees nothing and the send button
                // stays usable.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(final String response) {
                LogUtils.i(response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // Code 10000 starts the countdown and keeps the timer for onDestroy; other
                    // codes toast the server's msg, and a reply that is not JSON or lacks code or
                    // msg is only printed.
                    if (jsonObject.getInt("code") == 10000) {
                        downTimer = startDownTimer(tvSendVeriCode);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, hashMap);
    }

    /**
     * 绑定新手机号
     */
    private void bindNewPhone() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", etPhone.getText().toString());
        // The code field's text is sent as typed, even when empty, and the server's reply decides.
        hashMap.put("verifCode", etVerifCode.getText().toString());
        presenter.doPostJson(LoginApi.UserUrls.rebindMobileUrl, new StringCallback() {
            @Override
            public void onError(Call call, final Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(final String response) {
                LogUtils.i(response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // Success closes the screen without setting a result for the caller.
                    if (jsonObject.getInt("code") == 10000) {
                        finish();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, hashMap);
    }

    /**
     * Counts 60 seconds in one-second ticks and shows whole seconds, e.g. 30500 ms shows 30秒; the
     * view is disabled during the count and re-enabled with the resend text in onFinish. The
     * caller keeps the returned timer.
     */
    public CountDownTimer startDownTimer(final TextView tvCode) {
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                tvCode.setEnabled(true);
                tvCode.setText("重新发送");
            }
        };
        tvCode.setEnabled(false);
        timer.start();
        return timer;
    }

    @Override
    protected void onDestroy() {
        // Cancels before super.onDestroy so no further tick updates the label after the screen is
        // gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }
}
