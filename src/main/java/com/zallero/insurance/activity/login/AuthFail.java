/*
 * Screen that offers to retry identity authentication. It reads the "mobile" extra, styles both
 * buttons with rounded backgrounds, and on a click either closes or closes and opens
 * Authentication with the same mobile. AuthFail_ViewBinding fills the view fields and routes the
 * clicks to onViewClicked.
 */
package com.zallero.insurance.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.utils.AppCommonUtils;

public class AuthFail extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_next_no)
    TextView tvNextNo;

    /**
     * This comes from the starting intent and is passed on unchanged, null if the extra was
     * absent.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_fail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        // Both buttons get a backgroundDrawable from AppCommonUtils with radius argument 15.
        // tvNext uses the next color for both color arguments, and tvNextNo uses white then next.
        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(            getResources().getColor(R.color.next),            getResources().getColor(R.color.next),            15));
        tvNextNo.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(            getResources().getColor(R.color.white),            getResources().getColor(R.color.next),            15));
    }

    @Override
    protected void requestData() {

    }

    /**
     * The three ids here must match the views that AuthFail_ViewBinding wires to this method.
     */
    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_next_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // finish only marks this activity to close, so the start below still runs and
                // Authentication takes this screen's place rather than stacking on it.
                finish();
               ActivityUtils.startActivity(new Intent(this, Authentication.class).putExtra("mobile", mobile));
                break;
            case R.id.tv_next_no:
                finish();
                break;
        }
    }
}
