/*
 * Shows the result of a successful real-name check. It sets the title, shows the name and ID
 * number from the "name" and "idCard" extras, and gives the next button a rounded background. Next
 * sends a broadcast with the action "com.yxinsur.selecttab" and closes the screen; back just
 * closes it. AuthSuccess_ViewBinding fills the view fields and routes clicks here.
 */
package com.zallero.insurance.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.utils.AppCommonUtils;

public class AuthSuccess extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    private String idCard;
    private String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authsuccess;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing extra yields null. TextView.setText(null) then shows empty text rather than
        // failing.
        idCard = getIntent().getStringExtra("idCard");
        userName = getIntent().getStringExtra("name");
        tvTitle.setText("实名认证");
        // The next color is used for both color arguments, with 15 as the last argument.
        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next),
                getResources().getColor(R.color.next), 15));
        tvName.setText(userName);
        tvIdcard.setText(idCard);
    }

    @Override
    protected void requestData() {

    }

    /**
     * Only these two ids reach this method; the edit views have no click listener in
     * AuthSuccess_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                Intent intent_tab = new Intent();
                // The broadcast names only an action and carries no extras. Receivers registered
                // for that action elsewhere decide the effect, and this screen closes either way.
                intent_tab.setAction("com.yxinsur.selecttab");
                sendBroadcast(intent_tab);
                finish();
                break;
        }
    }
}
