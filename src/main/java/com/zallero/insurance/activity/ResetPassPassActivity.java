/*
 * Screen where a user sets a new password for the phone number passed in the "phone" intent extra.
 * bindView finds the two password fields and the submit button, lets FormUtils tie the button to
 * those fields, and wires the back and submit clicks. Submit checks the two entries locally and
 * hands the phone and the new password to AccountPresenter.resetPassword. setPassSuccess and
 * showErrorToast are the SetPasswordView side: success returns to LoginActivity, and errors appear
 * as short toasts.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.listener.contract.SetPasswordView;
import com.zallero.insurance.presenter.AccountPresenter;
import com.zallero.insurance.utils.FormUtils;

public class ResetPassPassActivity extends XActivity<AccountPresenter> implements SetPasswordView {

    private String phone;
    private EditText newPassEdit;
    private String password;
    private EditText confirmPassEdit;

    @Override
    public void bindView() {
        phone = getIntent().getStringExtra("phone");
        newPassEdit = (EditText) findViewById(R.id.newPass);
        confirmPassEdit = (EditText) findViewById(R.id.confirmPass);
        // Assigned here even though the field is declared further down; Java allows a field to be
        // used in a method before its declaration.
        submitButton = (Button) findViewById(R.id.submitButton);
        FormUtils.bindButtonState(submitButton, newPassEdit, confirmPassEdit);
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Looks up the same view as submitButton again, so this listener is attached to that
        // button.
        findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPass = newPassEdit.getText().toString();
                String confirmPass = confirmPassEdit.getText().toString();
                // An empty first field is rejected with the same mismatch toast, so "" and ""
                // never reach the presenter even though they are equal.
                if (newPass.isEmpty() || !newPass.equals(confirmPass)) {
                    showErrorToast("两次输入密码不一致");
                    return;
                }
                getPresenter().resetPassword(phone,newPass);
            }
        });
        // Must come after setOnClickListener, because attaching a click listener makes an Android
        // view clickable again and would undo this.
        submitButton.setClickable(false);
    }


    private Button submitButton;

    @Override
    public void setPassSuccess() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP finishes every activity above an existing LoginActivity in the task, and
        // SINGLE_TOP makes that existing instance receive the intent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void showErrorToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public AccountPresenter newP() {
        return new AccountPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pass;
    }
}
