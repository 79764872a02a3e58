/*
 * Handles registration on a single screen: the user types a phone number, a verification code and
 * a password, ticks the consent box, and submits. Three TextWatcher instances recompute the state
 * of both buttons on every edit. Each network call goes through the presenter's requestData with
 * an integer id, and responseData routes each reply by that id. A send-code reply starts the
 * 60-second countdown. A register reply pushes a registration event, starts a password login,
 * opens MainActivity, unwinds through LoginActivity if it is present, returns RESULT_OK and
 * finishes.
 */
package com.zallero.insurance.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.mvp.BaseView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.ApiPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.datapush.DataPushUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Names ApiPresenter as this screen's presenter; getPresenter() returns it for every request
 * below.
 */
@RequiresPresenter(presenter = ApiPresenter.class)
public class RegisterLoginActivity extends BaseActivity<ApiPresenter> implements BaseView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_send_verifcode)
    TextView tv_send_verifcode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_verifcode)
    EditText etVerifCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    /**
     * The phone EditText; every request reads its current text rather than a stored copy.
     */
    @BindView(R.id.phone)
    EditText mobile;
    /**
     * Consent checkbox; tapping next calls registerUser only while it is checked.
     */
    @BindView(R.id.chonsent_box)
    CheckBox chonsent_box;

    @BindView(R.id.tv_xieyi)
    TextView tvXieYi;

    /**
     * Request ids passed to the presenter and matched in responseData; they must stay distinct for
     * the routing there to work.
     */
    private int sendCodeRequest = 0, registerRequest = 1,loginRequest = 2;
    private boolean showPassword;
    /**
     * Only one countdown lives at a time: startDownTimer cancels the previous one, and onDestroy
     * cancels it and drops the reference.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void init(Bundle savedInstanceState) {
        // Each field gets its own watcher instance, but every instance checks all three fields, so
        // an edit to any one of them refreshes both buttons.
        mobile.addTextChangedListener(new LoginInputWatcher());
        etVerifCode.addTextChangedListener(new LoginInputWatcher());
        etPwd.addTextChangedListener(new LoginInputWatcher());
        // The send-code label starts grey and unclickable and next starts disabled, matching the
        // state the watcher computes for empty fields.
        tv_send_verifcode.setTextColor(getResources().getColor(R.color.text_gray));
        tv_send_verifcode.setClickable(false);
        tvNext.setEnabled(false);
    }

    /**
     * Requests a REGISTER-type code for the typed number; the reply is routed under
     * sendCodeRequest.
     */
    private void requestVerifCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile.getText().toString());
        map.put("type", "REGISTER");
        getPresenter().requestData(LoginApi.VerifyCodeUrls.sendVerificationCodeUrl, map, sendCodeRequest);
    }

    public class LoginInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Next is enabled only when the password meets the 6–12 letters-and-digits rule and
            // both phone and code are non-empty. For example, phone "1", code "1" and password
            // "a1b2c3" enable it, but password "123456" does not.
            if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", etPwd.getText()) && mobile.getText().toString().length() > 0 && etVerifCode.getText().toString().length() > 0) {
                tvNext.setBackgroundDrawable(getDrawable(R.drawable.border_login_button));
                tvNext.setTextColor(getResources().getColor(R.color.white));
                tvNext.setEnabled(true);
            } else {
                tvNext.setBackgroundDrawable(getDrawable(R.drawable.default_login_button));
                tvNext.setTextColor(getResources().getColor(R.color.login_text));
                tvNext.setEnabled(false);
            }

            // Send-code only needs a non-empty number here; the 11-character length check is made
            // when the label is tapped.
            if (mobile.getText().toString().length() > 0) {
                tv_send_verifcode.setTextColor(getResources().getColor(R.color.text_blue));
                tv_send_verifcode.setClickable(true);
            } else {
                tv_send_verifcode.setTextColor(getResources().getColor(R.color.text_gray));
                tv_send_verifcode.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Logs in with loginType PASSWORD using the current field values; the reply is routed under
     * loginRequest.
     */
    private void loginWithPassword() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile.getText().toString());
        map.put("password", etPwd.getText().toString());
        map.put("loginType", "PASSWORD");
        getPresenter().requestData(LoginApi.UserUrls.loginUrl, map, loginRequest);
    }

    private void registerUser() {
        // The number is saved to SharedPreferences before the request goes out, so it is stored
        // whatever the server answers. The code is sent under the key verifCode.
        SPUtils.getInstance().put("mobile", mobile.getText().toString());
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile.getText().toString());
        map.put("password", etPwd.getText().toString());
        map.put("verifCode", etVerifCode.getText().toString());
        getPresenter().requestData(LoginApi.UserUrls.registerUrl, map, registerRequest);
    }

    @Override
    public void responseData(String s, int requestId) {
        if (requestId == sendCodeRequest) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                startDownTimer(tv_send_verifcode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestId == registerRequest) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Reports the registration event, toasts success, and starts the password login
                // with the same field values before leaving the screen.
                DataPushUtils.sendDataPushUserRegister(this);
                ToastUtils.showShort("注册成功");
                loginWithPassword();
                startActivity(new Intent(this,MainActivity.class));
                // Passing true also finishes LoginActivity; the check skips the unwind when it is
                // not on the stack.
                if (ActivityUtils.isActivityExistsInStack(LoginActivity.class)){
                    ActivityUtils.finishToActivity(LoginActivity.class,true);
                }
                // Lets a caller that started this screen for a result see that registration went
                // through.
                setResult(Activity.RESULT_OK);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (requestId == loginRequest){
            // On the login reply, the screen finishes only if handleLogin reports success.
            if (LoginApi.handleLogin(s, this)) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register2;
    }

    /**
     * 切换密码内容的显示与隐藏
     */
    public void isWatch(ImageView imageView, EditText editText) {
        if (!showPassword) {
            // 显示密码
            imageView.setImageResource(R.mipmap.icons_show_on);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            showPassword = true;
        } else {
            // 隐藏密码
            imageView.setImageResource(R.mipmap.icons_show_off);
            editText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showPassword = false;
        }
        editText.setSelection(editText.getText().length());
    }

    @OnClick({R.id.tv_send_verifcode, R.id.iv_back, R.id.iv_switch, R.id.tv_next, R.id.tv_yinsi, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_verifcode:
                // Numbers shorter than 11 characters are refused, and longer ones pass: 10 digits
                // toast, 11 digits send the request.
                if (mobile.getText().toString().length() < 11) {
                    ToastUtils.showShort("输入手机号不合法");
                    return;
                }
                requestVerifCode();
                break;
            case R.id.iv_switch:
                isWatch(ivSwitch, etPwd);
                break;
            case R.id.tv_next:
                // The password rule is checked first, then consent. A valid password with the box
                // unticked only toasts. An invalid password toasts and toggles visibility so the
                // user can check what was typed.
                if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", etPwd.getText())) {
                    if (chonsent_box.isChecked()) {
                        registerUser();
                    } else {
                        ToastUtils.showShort("请先阅读并同意相关协议");
                        return;
                    }
                } else {
                    ToastUtils.showShort("请输入6-12位新密码, 包含数字字母");
                    isWatch(ivSwitch, etPwd);
                }
                break;
            case R.id.tv_xieyi:
                // Both links open NewWebViewActivity on a page under UrlConfig.appApiUrl, each
                // with its own title.
                String webUrlXieyi = UrlConfig.appApiUrl + "agreement.html";
                startActivity(new Intent(this, NewWebViewActivity.class).putExtra("url", webUrlXieyi).putExtra("title", "服务协议"));
                break;
            case R.id.tv_yinsi:
                String webUrl = UrlConfig.appApiUrl + "secret.html";
                startActivity(new Intent(this, NewWebViewActivity.class).putExtra("url", webUrl).putExtra("title", "隐私政策"));
                break;
        }
    }

    /**
     * Nothing is requested when the screen opens; the first request waits for the send-code tap.
     */
    @Override
    protected void requestData() {

    }

    /**
     * 倒计时
     */
    public CountDownTimer startDownTimer(TextView textView) {
        // Cancelling first stops two timers from writing to the same label when a code is sent
        // again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division shows whole seconds, so 42800 ms shows 42.
                textView.setText("重新获取（" + l / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
            }
        };
        // The label stays disabled until onFinish enables it again.
        textView.setEnabled(false);
        return countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
