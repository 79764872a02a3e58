/*
 * Lets a user set a new password for the mobile number passed in the intent, sending it with the
 * contents of a verification field to the server. init fills the title and phone text and watches
 * the password field, enabling the next button only while the text passes a format check. Tapping
 * next posts mobile, new password and code through FormRequests. On a 200 reply the stored session
 * keys and push alias are cleared, session flags in UrlConfig are reset, and the screen closes and
 * opens PwdLoginActivity with the same mobile. Two eye icons toggle the visibility of the password
 * and verification fields independently.
 */
package com.zallero.insurance.activity.login;

import com.zallero.insurance.utils.AppCommonUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.api.FormRequests;
import com.zallero.insurance.utils.ImageUtils2;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */

public class ResetPwd extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;    //手机号
    @BindView(R.id.tv_send_verifcode)
    TextView tvSendVeriCode; //发送验证码

    @BindView(R.id.et_verifcode)
    EditText etVerifCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_pwd)
    EditText etPwd;


    //密码是否可见
    private boolean passwordVisible;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    /**
     * Read from the "mobile" intent extra, shown on screen, sent with the request and handed on to
     * the login screen.
     */
    private String mobile;
    @BindView(R.id.iv_switchs)
    ImageView ivSwitchs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        tvPhone.setText(mobile);
        tvTitle.setText("修改密码");
        // Only the default colour is applied here; setEnabled is first called by the watcher below
        // on the first edit.
        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Accepts 6 to 12 ASCII letters or digits with at least one of each: "abc123"
                // enables next, while "123456" (digits only) and "abc12" (five characters) disable
                // it.
                String pwd = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
                // Runs on every edit, so both the colour and the enabled state track the current
                // text.
                if (RegexUtils.isMatch(pwd, s)) {
                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
                    tvNext.setEnabled(true);
                } else {
                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));
                    tvNext.setEnabled(false);

                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * One handler serves four views; iv_switchs toggles the verification field and iv_switch the
     * password field.
     */
    @OnClick({R.id.iv_back, R.id.iv_switch, R.id.tv_next,R.id.iv_switchs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_switchs:
                isWatch(ivSwitchs, etVerifCode);
                break;
            case R.id.iv_switch:
                isWatch(ivSwitch, etPwd);
                break;
            case R.id.tv_next:    //下一步
                // Submits only when the password field text equals the verification field text
                // exactly; otherwise it shows a mismatch toast and sends nothing.
                if (etPwd.getText().toString().equals(etVerifCode.getText().toString())) {
                    submitNewPassword();
                } else {
                    ToastHelper.show(this,"两次密码不一致");
                }

                break;
        }
    }
    private void submitNewPassword() {

        FormRequests postFormApi = new FormRequests();
        // Values are read from the fields at tap time, so the request carries whatever they hold
        // at that moment.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("newPassword", etPwd.getText().toString());
        map.put("verificationCode", etVerifCode.getText().toString());
        // Failures are logged and the user is shown a message on a network error.
        postFormApi.resetPassword(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                ToastHelper.show(ResetPwd.this, "网络请求失败，请重试");
            }

            @Override
            public void onResponse(String s) {
                LogUtils.i(s);
                try {
                    JSONObject jsonobject = new JSONObject(s);

                    // getInt throws JSONException if "code" is missing or not numeric, which lands
                    // in the catch below with no message for the user.
                    if (jsonobject.getInt("code") == 200) {
                        ToastUtils.showShort(jsonobject.getString("msg"));
                        // These four preference keys are removed so no stored login state survives
                        // the change.
                        SPUtils.getInstance().remove("token");
                        SPUtils.getInstance().remove("brokerId");
                        SPUtils.getInstance().remove("brokerRoleCode");
                        SPUtils.getInstance().remove("game");
                        //退出时需要删除Token和别名
                        UrlConfig.emptyBaseUrl = "";

                        //极光推送
                        JPushInterface.deleteAlias(ResetPwd.this, 1);
                        UrlConfig.isLoggedIn = false;
                        UrlConfig.isReleaseBuild = true;
                        ToastUtils.showShort("已退出");
                        //返回成功
                        setResult(RESULT_OK);
                        SPUtils.getInstance().put("isRefresh",true);
                        // finish only schedules this screen's close, so the login screen below is
                        // still started.
                        finish();
                        Intent iiet = new Intent(ResetPwd.this, PwdLoginActivity.class).putExtra("mobile",mobile);
                        ActivityUtils.startActivity(iiet);
                    } else {
                        ToastUtils.showShort(jsonobject.getString("msg"));

                    }

                } catch (JSONException e) {
                    // A reply that is not valid JSON or lacks "code" or "msg" is only printed to
                    // the log.
                    e.printStackTrace();
                }

            }
        }, map);
    }

    /**
     * 密码可见或者不可见
     */
    public void isWatch( ImageView btnWatch, EditText etPwd) {
        // Each tap flips the visibility of the given field based on that field's own input type.
        if (etPwd.getInputType() != 0x0001) {
            //密码可见
            btnWatch.setImageResource(R.mipmap.register_show);
            // The toggle keys only on the field's current input type: exactly 0x0001 switches to
            // 0x0081 with the hide icon, while any other value, including the field's starting
            // type, switches to 0x0001 with the show icon.
            etPwd.setInputType(0x0001);
            passwordVisible = true;
        } else {
            //密码不可见
            btnWatch.setImageResource(R.mipmap.register_hide);
            etPwd.setInputType(0X0081);
            passwordVisible = false;
        }

        // Places the cursor after the last character so typing continues at the end after the
        // toggle.
        etPwd.setSelection(etPwd.getText().length());
    }
    /**
     * Left empty, so this screen requests nothing when it starts.
     */
    @Override
    protected void requestData() {


    }
}
