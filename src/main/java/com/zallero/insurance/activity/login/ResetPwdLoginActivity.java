/*
 * Resets the account password for the phone number shown on screen in two server steps, both sent
 * through the presenter: first a verification code request, then a reset request carrying the
 * mobile, new password and code. An InputWatcher on the three inputs enables the send-code and
 * next buttons only when the needed text is present. The password must pass a pattern check before
 * the reset is sent. Replies arrive in responseData and are told apart by the request id passed
 * with each call. A code reply starts a 60-second countdown on the send button, and a reset reply
 * clears stored login data and opens the password login screen.
 */
package com.zallero.insurance.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.mvp.BaseView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.base.ApiPresenter;
import com.zallero.insurance.config.LoginApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码页面
 */
@RequiresPresenter(presenter = ApiPresenter.class)
public class ResetPwdLoginActivity extends BaseActivity<ApiPresenter> implements BaseView {


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_verifcode)
    EditText etVerifCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_send_verifcode)
    TextView tvSendVeriCode;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.iv_back)
    ImageView ivLeft;
    @BindView(R.id.title)
    TextView title;



    /**
     * Toggled by isWatch; false means the password field is masked, which matches its starting
     * state.
     */
    private boolean passwordVisible;
    /**
     * Request ids passed to requestData and matched in responseData; they must differ, or a reset
     * reply would be handled as a code reply.
     */
    private int sendCodeRequest = 0;
    private int resetRequest = 1;
    /**
     * Kept so onDestroy can cancel the countdown; it holds only the most recently started timer.
     */
    private CountDownTimer sendCodeTimer;


    private void sendVerifCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", tvPhone.getText().toString());
        // The type value tells the server that the code is for a password change.
        map.put("type", "MODIFY_PASSWORD");
        getPresenter().requestData(LoginApi.VerifyCodeUrls.sendVerificationCodeUrl, map, sendCodeRequest);
    }

    private void resetPassword() {
        // The mobile is saved to shared preferences before the request goes out, so it stays
        // stored even if the reset then fails.
        SPUtils.getInstance().put("mobile", tvPhone.getText().toString());
        Map<String, String> map = new HashMap<>();
        map.put("mobile", tvPhone.getText().toString());
        map.put("password", etPwd.getText().toString());
        map.put("verifCode", etVerifCode.getText().toString());
        getPresenter().requestData(LoginApi.UserUrls.resetPasswordUrl, map, resetRequest);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_reset;
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A non-empty "title" extra replaces the layout's title text; an empty one keeps the
        // default.
        String temp = getIntent().getStringExtra("title");
        if (!temp.equals("")) {
            title.setText(temp);
        }
        tvPhone.addTextChangedListener(new InputWatcher());
        etVerifCode.addTextChangedListener(new InputWatcher());
        etPwd.addTextChangedListener(new InputWatcher());
        // Both buttons start disabled; InputWatcher turns them on once the fields have text.
        tvSendVeriCode.setTextColor(getResources().getColor(R.color.text_gray));
        tvSendVeriCode.setClickable(false);
        tvNext.setEnabled(false);
    }

    /**
     * Each of the three fields gets its own instance, so a change in any field re-checks all
     * three.
     */
    public class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Next is enabled only when phone, code and password are all non-empty; length is the
            // only check here, and the password pattern is checked on click.
            if (tvPhone.getText().toString().length() > 0
                    && etVerifCode.getText().toString().length() > 0
                    && etPwd.getText().toString().length() > 0) {
                tvNext.setBackgroundDrawable(getDrawable(R.drawable.border_login_button));
                tvNext.setTextColor(getResources().getColor(R.color.white));
                tvNext.setEnabled(true);
            } else {
                tvNext.setBackgroundDrawable(getDrawable(R.drawable.default_login_button));
                tvNext.setTextColor(getResources().getColor(R.color.login_text));
                tvNext.setEnabled(false);
            }


            // Sending a code needs only a phone number.
            if (tvPhone.getText().toString().length() > 0) {
                tvSendVeriCode.setTextColor(getResources().getColor(R.color.text_blue));
                tvSendVeriCode.setClickable(true);
            } else {
                tvSendVeriCode.setTextColor(getResources().getColor(R.color.text_gray));
                tvSendVeriCode.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 显示密码
     *
     * @param ivPwd password image
     * @param viewEt input password
     */
    public void isWatch(ImageView ivPwd, EditText viewEt) {
        if (!passwordVisible) {
            ivPwd.setImageResource(R.mipmap.icons_show_on);
            // The plain text class without the password variation shows the characters.
            viewEt.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordVisible = true;
        } else {
            ivPwd.setImageResource(R.mipmap.icons_show_off);
            viewEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
            passwordVisible = false;
        }
        // Changing the input type moves the cursor, so it is put back at the end of the text.
        viewEt.setSelection(viewEt.getText().length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and onViewClicked to this activity's views.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_next, R.id.tv_send_verifcode, R.id.iv_switch,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The pattern wants 6 to 12 ASCII letters and digits, not all digits and not all
                // letters: "abc123" passes, while "123456", "abcdef" and the five-character
                // "abc12" fail.
                if (RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$",etPwd.getText().toString())) {
                    resetPassword();
                } else {
                    ToastHelper.show(this, "请输入6-12位的密码,包含数字和字母");
                }
                break;
            case R.id.tv_send_verifcode:
                // StringUtils.isEmpty treats both null and zero-length strings as empty.
                if (!StringUtils.isEmpty(tvPhone.getText().toString())) {
                    sendVerifCode();
                } else {
                    ToastUtils.showShort("请输入手机号");
                }

                break;
            case R.id.iv_switch:
                isWatch(ivSwitch, etPwd);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void responseData(String result, int requestId) {
        // A reply with this id starts the countdown without any check of the result's content.
        if (requestId == sendCodeRequest) {
            sendCodeTimer = startDownTimer(tvSendVeriCode);
        } else if (requestId == resetRequest) {
            try {
                // Removes the stored session keys so the user must log in again with the new
                // password.
                SPUtils.getInstance().remove("token");
                SPUtils.getInstance().remove("brokerId");
                SPUtils.getInstance().remove("brokerRoleCode");
                SPUtils.getInstance().remove("game");

                // The parse only checks that the reply is JSON; on JSONException the stack trace
                // is printed and the screen stays open, though the session keys above are already
                // removed.
                new JSONObject(result);
                // 完成
                finish();

                // 返回登录界面
                Intent intent = new Intent(this, PwdLoginActivity.class);
                // finish only marks this activity to close, so starting the login screen
                // afterwards still works.
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public CountDownTimer startDownTimer(TextView view) {
        // The timer runs 60,000 ms in total with a tick every 1,000 ms, and the text shows whole
        // seconds left: 45,300 ms remaining shows 45s.
        CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText("重新获取");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                view.setText("重新获取（" + millisUntilFinished / 1000 + "s)");
            }
        }.start();
        // Disabled right after the timer starts, so a new code cannot be requested until onFinish
        // enables the view again.
        view.setEnabled(false);
        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from updating the view after the activity is gone.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        super.onDestroy();
    }

}
