/*
 * Collects a phone number and a received code. The captcha button asks AccountPresenter to send a
 * code to the typed number, and the submit button asks it to check that code; both use the code
 * type taken from the launching intent. When the presenter reports getVerificationCodeSuccess, the
 * screen opens ResetPassPassActivity with the phone number. Errors arrive through showErrorToast.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.listener.contract.SetPasswordView;
import com.zallero.insurance.listener.contract.VerificationCodeView;
import com.zallero.insurance.presenter.AccountPresenter;
import com.zallero.insurance.utils.FormUtils;
import com.zallero.insurance.widget.CAPTCHAButton;

public class CheckPhoneActivity extends XActivity<AccountPresenter> implements SetPasswordView, VerificationCodeView, View.OnClickListener {
    /**
     * "11" applies only until bindView replaces it with the "checkCodeType" extra. The field
     * becomes null when the launching intent has no such extra.
     */
    private String checkCodeType = "11";
    private EditText codeInput, phoneInput;
    CAPTCHAButton captchaButton;
    private Button submitButton;

    @Override
    public void bindView() {
        checkCodeType = getIntent().getStringExtra("checkCodeType");
        captchaButton = (CAPTCHAButton) findViewById(R.id.captchaButton);
        phoneInput = (EditText) findViewById(R.id.userName);
        codeInput = (EditText) findViewById(R.id.checkCode);
        submitButton = (Button) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);
        captchaButton.setOnButtonClickListener(this,phoneInput);
        FormUtils.bindButtonToInputs(submitButton,phoneInput,codeInput);
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public AccountPresenter newP() {
        return new AccountPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_phone;
    }

    @Override
    public void setPassSuccess() {

    }

    @Override
    public void getVerificationCodeSuccess() {
        Intent i = new Intent(CheckPhoneActivity.this, ResetPassPassActivity.class);
        // The number is read from the field when the callback runs, so an edit made after the
        // request changes what is passed on.
        i.putExtra("phone",phoneInput.getText().toString());
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.captchaButton:
                // Both requests send the same checkCodeType, so sending and checking a code use
                // one type.
                getPresenter().sendVerificationCode(phoneInput.getText().toString(), checkCodeType);
                break;
                case R.id.submitButton:
                    getPresenter().verifyCode(phoneInput.getText().toString(),codeInput.getText().toString(),checkCodeType);
                break;
        }
    }

    @Override
    public void showErrorToast(String msg) {
        Toast.makeText(CheckPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
