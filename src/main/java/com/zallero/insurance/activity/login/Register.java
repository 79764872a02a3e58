/*
 * Runs the code-and-password step of registration for a phone number passed in the launching
 * intent under "mobile". requestData, the base activity's data hook, asks the server to text a
 * code and starts a 60-second countdown on the resend label. A watcher on the password field
 * recolours the next button as the text passes or fails the 6–12 letters-and-digits rule. On a 200
 * register reply, submitRegister logs in with the same mobile and password through resetPassword,
 * opens Authentication, unwinds back through LoginActivity if it is on the stack, and closes this
 * screen. downTimer is shared by startDownTimer and onDestroy so the running countdown is
 * cancelled when the screen is destroyed.
 */
package com.zallero.insurance.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.api.FormRequests;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Register extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_verif_desc)
    TextView tvVerifDesc;
    @BindView(R.id.et_verifcode)
    EditText etVerifCode;
    @BindView(R.id.tv_send_verifcode)
    TextView tvSendVeriCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_xieyi)
    TextView tvXieYi;
    /**
     * Tracks whether etPwd shows plain text; it starts false, so the first toggle in isWatch
     * reveals the password.
     */
    private boolean showPassword;
    /**
     * Phone number read from the intent in init; it is assigned nowhere else and is sent unchanged
     * with every request from this screen.
     */
    private String mobile;
    /**
     * Most recent countdown started by startDownTimer, kept so onDestroy can cancel it.
     */
    private CountDownTimer downTimer;

    @Override
    public void init(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        // The next button starts in the next_default colour, the same look the watcher uses for a
        // password that fails the rule; 15 is the corner radius passed to the shared drawable
        // helper.
        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next_default),getResources().getColor(R.color.next_default),15));
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The two lookaheads reject all-digit and all-letter input, and the class allows
                // only ASCII letters and digits, 6 to 12 long: "abc123" matches, while "123456",
                // "abcdef" and "abc12" fail. The else branch only recolours, so once enabled the
                // button stays enabled, and onViewClicked checks the rule again before submitting.
                if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", s)) {
                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next),getResources().getColor(R.color.next),15));
                    tvNext.setEnabled(true);
                } else {
                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next_default),getResources().getColor(R.color.next_default),15));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Builds the agreement line as one spanned string: plain lead text, then two blue links
        // that each open NewWebViewActivity on a page under UrlConfig.appApiUrl with a matching
        // title.
        tvXieYi.setText(new SpanUtils().append("注册代表您已阅读并同意").append("《星河服务协议》").setForegroundColor(getResources().getColor(R.color.blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        String webUrl = UrlConfig.appApiUrl+"agreement.html";
                        startActivity(new Intent(Register.this, NewWebViewActivity.class).putExtra("url", webUrl).putExtra("title","星河服务协议"));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Removes the default link underline; the colour comes from the foreground
                        // colour set on the span.
                        ds.setUnderlineText(false);
                    }
                })
                .append("《星河隐私政策》").setForegroundColor(getResources().getColor(R.color.blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        String webUrl = UrlConfig.appApiUrl+"secret.html";
                        startActivity(new Intent(Register.this, NewWebViewActivity.class).putExtra("url", webUrl).putExtra("title","星河隐私政策"));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .create());

        // 使协议链接可点击
        tvXieYi.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击时的高亮背景
        tvXieYi.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Asks the server to text a code to mobile, with codeType and funcType both 10. A 200 code
     * rewrites the description to name the number; any other code toasts the server's msg. Network
     * errors and unparsable replies are only logged, and the caller's countdown keeps running in
     * every case.
     */
    private void sendVerifCode() {
        FormRequests formRequests = new FormRequests();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("codeType", "10");
        map.put("funcType", "10");

        formRequests.sendVerificationCode(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 200) {
                        tvVerifDesc.setText("验证码已发送到" + mobile + "手机");
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    /**
     * Posts mobile and the typed password through FormRequests.login, and the screen finishes when
     * LoginApi.handleLogin reports success. Its only caller is the success branch of
     * submitRegister.
     */
    private void resetPassword() {
        FormRequests formRequests = new FormRequests();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", etPwd.getText().toString());

        formRequests.login(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                if (LoginApi.handleLogin(response, Register.this)) {
                    finish();
                }
            }
        }, map);
    }

    /**
     * Sends mobile, password and the typed code with the same type values as sendVerifCode. A
     * network failure shows a retry toast, a non-200 code toasts msg, and a JSONException only
     * prints the trace.
     */
    private void submitRegister() {
        FormRequests formRequests = new FormRequests();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", etPwd.getText().toString());
        map.put("verificationCode", etVerifCode.getText().toString());
        map.put("codeType", "10");
        map.put("funcType", "10");

        formRequests.register(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 200) {
                        // The login request is only started here; the steps after it run at once
                        // and do not wait for its reply.
                        resetPassword();
                        ActivityUtils.startActivity(new Intent(Register.this, Authentication.class).putExtra("mobile", mobile));
                        // finishToActivity with true also finishes LoginActivity itself; the
                        // existence check skips the unwind when LoginActivity is not on the stack.
                        if (ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
                            ActivityUtils.finishToActivity(LoginActivity.class, true);
                        }
                        finish();
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * 切换密码内容的显示与隐藏
     */
    public void isWatch(ImageView imageView, EditText editText) {
        // Swaps the icon and the input type together and flips showPassword. Plain TYPE_CLASS_TEXT
        // shows the characters, and adding the password variation masks them.
        if (!showPassword) {
            // 显示密码
            imageView.setImageResource(R.mipmap.register_show);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            showPassword = true;
        } else {
            // 隐藏密码
            imageView.setImageResource(R.mipmap.register_hide);
            editText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showPassword = false;
        }
        // Places the cursor after the last character, so typing continues at the end after the
        // input type changes.
        editText.setSelection(editText.getText().length());
    }

    @OnClick({R.id.iv_back, R.id.tv_send_verifcode, R.id.iv_switch, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_verifcode:
                sendVerifCode();
                // The countdown starts as soon as the request is sent, not when it is answered, so
                // a failed send still locks the label for 60 seconds.
                startDownTimer(tvSendVeriCode);
                break;
            case R.id.iv_switch:
                isWatch(ivSwitch, etPwd);
                break;
            case R.id.tv_next:
                // The password watcher only ever enables the button, so the rule is checked again
                // here. On failure the screen toasts and toggles visibility, which shows or hides
                // the text depending on the current state.
                if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", etPwd.getText())) {
                    submitRegister();
                } else {
                    ToastUtils.showShort("请输入6-12位新密码, 包含数字字母");
                    isWatch(ivSwitch, etPwd);
                }
                break;
        }
    }

    @Override
    protected void requestData() {
        // Sends the first code and starts the countdown with no tap from the user; this needs
        // mobile, which init sets.
        sendVerifCode();
        startDownTimer(tvSendVeriCode);
    }

    /**
     * 倒计时
     */
    public CountDownTimer startDownTimer(TextView textView){
        // Counts down 60000 ms with 1000 ms ticks. onTick shows whole seconds by integer division,
        // so 59400 ms shows 59. onFinish re-enables the view and shows the resend text.
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                textView.setText(l / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新发送");
            }
        };
        // The view stays disabled until onFinish, so taps cannot start another send while it
        // counts.
        textView.setEnabled(false);
        downTimer = countDownTimer.start();
        return downTimer;
    }

    @Override
    protected void onDestroy() {
        // downTimer is null if no countdown was ever started.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

}
