/*
 * Displays the name and id-card values from the launching intent and returns the user to
 * LoginActivity. The button and the back key both take this route, and both finish the screens
 * above an existing LoginActivity.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.presenter.AccountPresenter;

public class AuthSuccessActivity extends XActivity<AccountPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_success;
    }

    @Override
    public AccountPresenter newP() {
        return null;
    }

    /**
     * Overwritten in bindView from the "isLogin" extra, which defaults to false there.
     */
    boolean isLogin = true;

    @Override
    public void bindView() {
        super.bindView();

        TextView realname = (TextView) findViewById(R.id.realname);
        String xx = getIntent().getStringExtra("name");
        isLogin = getIntent().getBooleanExtra("isLogin",false);
        // Concatenating with an empty string shows a missing extra as the text "null" rather than
        // failing.
        realname.setText("" + xx);

        // The same local variable is reused for the id-card view.
        realname = (TextView) findViewById(R.id.idcard);
        String yy = getIntent().getStringExtra("idCard");
        realname.setText("" + yy);

        findViewById(R.id.buttonBackSuccess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthSuccessActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, and LoginActivity is then brought forward with the
        // same flags the button uses.
        super.onBackPressed();

        Intent intent = new Intent(AuthSuccessActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
