/*
 * Sets the account password as the final step, after a phone number and code were obtained
 * earlier. Both arrive as extras, the user types the password twice, and AccountPresenter.register
 * sends the phone, password, code and the fixed value "10". The presenter reports back through
 * SetPasswordView: on success Authentication opens with the phone passed as "mobile", and on
 * failure the given message is shown as a toast.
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
import com.zallero.insurance.presenter.AccountPresenter;
import com.zallero.insurance.utils.FormUtils;
import com.zallero.insurance.activity.login.Authentication;

public class ResetPassActivity extends XActivity<AccountPresenter> implements SetPasswordView {

    private EditText newPassInput;
    private EditText confirmPassInput;
    private Button submitButton;
    /**
     * Null if the starting intent lacks the extra; it is passed to register as it is, like code.
     */
    private String phone;
    private String code;

    @Override
    public void bindView() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        newPassInput = (EditText) findViewById(R.id.newPass);
        confirmPassInput = (EditText) findViewById(R.id.confirmPass);
        submitButton = (Button) findViewById(R.id.submitButton);


        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty fields are checked before the match, so two empty fields show the
                // empty-password message, not the mismatch message.
                if(newPassInput.getText().toString().equals("") || confirmPassInput.getText().toString().equals("")){
                    Toast.makeText(ResetPassActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                }
                else if(!newPassInput.getText().toString().equals(confirmPassInput.getText().toString())){
                    Toast.makeText(ResetPassActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                }
                else {
                    // By this point both fields hold the same text; the confirm field's text is
                    // the one sent.
                    getPresenter().register(phone,confirmPassInput.getText().toString(),code,"10");
                }
            }
        });

        FormUtils.bindButtonToInputs(submitButton,newPassInput, confirmPassInput);
        submitButton.setClickable(false);
    }

    @Override
    public AccountPresenter newP() {
        return new AccountPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pass;
    }

    @Override
    public void setPassSuccess() {
        Intent intent = new Intent(ResetPassActivity.this,Authentication.class);
        // The phone number reaches Authentication under the "mobile" key.
        intent.putExtra("mobile",phone);
        startActivity(intent);
    }

    @Override
    public void showErrorToast(String error) {
        // Shows whatever message the presenter passes in, unchanged.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
