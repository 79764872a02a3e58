/*
 * Collects a phone number and a verification code for sign-up, with AccountPresenter making the
 * requests. bindView looks up the views and makes this activity the captcha button's click
 * listener. It ties the submit button to both inputs through FormUtils and has both the back and
 * go-to-login links close the screen. Clicks are sorted by view id in onClick, and each request
 * sends the fixed type value "10".
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.listener.contract.VerificationCodeView;
import com.zallero.insurance.presenter.AccountPresenter;
import com.zallero.insurance.utils.FormUtils;
import com.zallero.insurance.widget.CAPTCHAButton;

public class RegisterActivity extends XActivity<AccountPresenter> implements VerificationCodeView, View.OnClickListener {

    private EditText userNameInput;
    private EditText checkCodeInput;
    private Button submitButton;
    CAPTCHAButton captchaButton;

    @Override
    public void bindView() {
        captchaButton = (CAPTCHAButton) findViewById(R.id.captchaButton);
        userNameInput = (EditText) findViewById(R.id.userName);
        checkCodeInput = (EditText) findViewById(R.id.checkCode);
        submitButton = (Button) findViewById(R.id.submitButton);
        // The activity itself is the listener passed in, so captcha taps reach onClick with the
        // captchaButton id. The phone input is handed over as well.
        captchaButton.setOnButtonClickListener(this, userNameInput);


        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Going to login does the same as the back button: it only finishes this activity.
        findViewById(R.id.goLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FormUtils.bindButtonToInputs(submitButton,userNameInput, checkCodeInput);
    }

    @Override
    public AccountPresenter newP() {
        return new AccountPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    public void getVerificationCodeSuccess() {
        Toast.makeText(this, "获取验证码成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.captchaButton:
                // The phone number is sent as typed; no format check is made before the code is
                // requested.
                getPresenter().sendVerificationCode(userNameInput.getText().toString(), "10");
                break;
            case R.id.submitButton:
                // An empty phone number or code stops the request and shows a prompt; no other
                // check is made here.
                if(userNameInput.getText().toString().equals("") || checkCodeInput.getText().toString().equals("")){
                    Toast.makeText(this, "请输入手机号和验证码", Toast.LENGTH_SHORT).show();
                }
                else {
                    getPresenter().verifyCode(userNameInput.getText().toString(), checkCodeInput.getText().toString(), "10");
                }
                break;
        }
    }
}
