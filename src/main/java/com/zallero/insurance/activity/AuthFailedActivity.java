/*
 * Displays the auth-failed layout and wires its two buttons in bindView. The mobile extra from the
 * launching intent is read there once and forwarded when the user retries.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.presenter.AccountPresenter;
import com.zallero.insurance.activity.login.Authentication;

/**
 * Offers two ways out: back to login, or again into Authentication carrying the mobile it
 * was started with.
 */
public class AuthFailedActivity extends XActivity<AccountPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_failed;
    }

    @Override
    public AccountPresenter newP() {
        // No presenter is created for this screen.
        return null;
    }

    private String mobile;

    @Override
    public void bindView() {
        super.bindView();

        // A missing extra leaves mobile null, and it is forwarded as null.
        mobile = getIntent().getStringExtra("mobile");
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthFailedActivity.this, LoginActivity.class);
                // With CLEAR_TOP plus SINGLE_TOP, an existing LoginActivity in the task has the
                // screens above it finished and receives this intent in onNewIntent instead of
                // being recreated; otherwise a new one starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        findViewById(R.id.reButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthFailedActivity.this, Authentication.class);
                // Uses the same flags, so an existing Authentication instance gets the mobile
                // through onNewIntent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("mobile",mobile);
                startActivity(intent);
            }
        });
    }
}
