/*
 * Drives a phone-number login screen where the user signs in with an SMS code or through WeChat
 * authorization. Text watchers turn the send-code and submit buttons on and off from the two input
 * fields. The send-code click checks the number and posts a COMMON code request through
 * presenter12; on code 10000 it starts a 60-second countdown kept in downTimer. Submitting
 * requires the consent box and posts the phone and code to the login URL; when
 * LoginApi.handleLogin accepts the reply, it pushes a login event, posts a FlagHolder on EventBus
 * and closes. WeChat profile data goes to wechatLogin, which either hands the openid to BindPhone
 * or reuses handleLogin, and a checkCode notification writes its body into the code field until
 * onDestroy removes the observer.
 */
package com.zallero.insurance.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.datapush.DataPushUtils;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.presenter.AccountPresenter;
import com.zallero.insurance.state.FlagHolder;
import com.zallero.insurance.widget.EditTextWithDelete;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.callkit.util.CallKitUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends XActivity<AccountPresenter> {
    @BindView(R.id.tv_send_verifcode)
    TextView tvSendVerifcode;
    public static int LOGON = 1232;
    /**
     * Toggled by isWatch; false means the field is masked, so the first isWatch call reveals the
     * text.
     */
    private boolean passwordVisible = false;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.phone)
    EditTextWithDelete phone;
    @BindView(R.id.pass)
    EditTextWithDelete pass;
    @BindView(R.id.passLogin)
    TextView passLogin;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.submit)
    TextView tvNext;
    @BindView(R.id.tv_login_wx)
    TextView tvLoginWx;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_yinsi)
    TextView tv_yinsi;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.chonsent_box)
    CheckBox chonsent_box;
    /**
     * Created in bindView; sendVerifCode and login both post JSON through it, so bindView must
     * have run before either click is handled.
     */
    private HttpRequester presenter12;
    /**
     * Holds the countdown from startDownTimer so onDestroy can cancel it and stop ticks from
     * updating a destroyed screen.
     */
    private CountDownTimer downTimer;
    /**
     * Registered for the "checkCode" topic in bindView and removed in onDestroy; any body that
     * arrives replaces the whole text of the code field, overwriting what was typed.
     */
    NotificationListener<String> checkCodeListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String topic, String body) {
            LogUtils.d("NotificationCenter", "class is %s,topic is %s", getClass(), topic);
            pass.setText(body);
        }
    };

    /**
     * 发送验证码
     */
    private void sendVerifCode() {
        // The request carries the raw phone text and type COMMON; the click handler has already
        // required exactly 11 characters.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", phone.getText().toString());
        hashMap.put("type", "COMMON");
        presenter12.doPostJson(LoginApi.VerifyCodeUrls.sendVerificationCodeUrl, new StringCallback() {
            @Override
            public void onError(Call call, final Exception e) {
                // A network failure is only logged, so the button and its text stay as they were
                // and the user gets no message.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(final String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // Only code 10000 counts as sent and starts the countdown; any other code
                    // shows the server's msg, and a reply that is not JSON or lacks code or msg is
                    // only printed.
                    if (jsonObject.getInt("code") == 10000) {
                        startDownTimer(tvSendVerifcode);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, hashMap);
    }

    /**
     * 登录
     */
    private void login() {
        final String phoneNum = phone.getText().toString();
        final String passWord = pass.getText().toString();
        // The number is stored under "mobile" before the empty check, so even an attempt that
        // stops below overwrites the stored value, e.g. an empty field stores "".
        SPUtils.getInstance().put("mobile", phoneNum);
        // If either field is empty, the method returns with no message and no request.
        if (phoneNum.equals("") || passWord.equals("")) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", phoneNum);
        // The code field's text fills both password and verifCode, and loginType VERIF_CODE marks
        // this as a code login.
        hashMap.put("password", passWord);
        hashMap.put("verifCode", passWord);
        hashMap.put("loginType", "VERIF_CODE");
        presenter12.doPostJson(LoginApi.UserUrls.loginUrl, new StringCallback() {
            @Override
            public void onError(Call call, final Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(final String response) {
                // handleLogin decides success from the reply; only then is the data-push login
                // sent, FlagHolder(true) posted on EventBus for other subscribers, and the screen
                // closed.
                if (LoginApi.handleLogin(response, LoginActivity.this)) {
                    DataPushUtils.sendDataPushUserLogin(LoginActivity.this);
                    SPUtils.getInstance().getString("token");
                    EventBus.getDefault().post(new FlagHolder(true));
                    finish();
                }
            }
        }, hashMap);
    }

    /**
     * 微信登录
     *
     * @param city     用户所在城市
     * @param country  用户所在国家
     * @param imaurl   用户头像
     * @param nick     用户昵称
     * @param openid   用户openid
     * @param province 用户所在省份
     * @param sex      用户性别
     * @param unionid  微信唯一标识
     */
    private void wechatLogin(String city, String country, String imaurl, String nick, final String openid, String province, String sex, String unionid) {
        // Keys are renamed to the server's field names, e.g. the SDK's profile_image_url arrives
        // as imaurl and is sent as headimgurl; missing profile values go in as null.
        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        map.put("country", country);
        map.put("headimgurl", imaurl);
        map.put("nickname", nick);
        map.put("openid", openid);
        map.put("province", province);
        map.put("sex", sex);
        map.put("unionid", unionid);
        PostRequestHelper.postWithProposalCode(ApiUrls.AccUrls.wechatLoginPath, new StringCallback() {
            @Override
            public void onError(Call call, final Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(final String response) {
                // The reply is parsed with fastjson and only its result field is read to choose
                // the branch below.
                String result = com.alibaba.fastjson.JSON.parseObject(response).getString("result");

                // When StringUtils.isEmpty(result) holds, the openid goes to BindPhone and this screen closes.
                // Otherwise the same response is passed to the normal login handling.
                if (StringUtils.isEmpty(result)) {//没有注册过  跳转到绑定手机号界面
                    com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(LoginActivity.this, BindPhone.class).putExtra("openid", openid));
                    finish();
                } else {
                    // Unlike the code login, this path sends no data-push event and posts no
                    // FlagHolder before finishing.
                    if (LoginApi.handleLogin(response, LoginActivity.this)) {
                        finish();
                    }
                }


            }
        }, map);

    }

    /**
     * Returns no presenter; this screen's requests go through presenter12 and PostRequestHelper
     * instead.
     */
    @Override
    public AccountPresenter newP() {
        return null;
    }

    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public void bindView() {
        presenter12 = new HttpRequester();
        phone = (EditTextWithDelete) findViewById(R.id.phone);
        pass = (EditTextWithDelete) findViewById(R.id.pass);
        tvNext = (TextView) findViewById(R.id.submit);
        // The same listener instance is removed in onDestroy, so registration and removal match.
        NotificationCenter.getInstance().addObserver("checkCode", checkCodeListener);
        // A caller can prefill the phone field through the "phone" extra; a missing key gives an
        // empty string.
        if (getIntent().getExtras() != null) {
            phone.setText(getIntent().getExtras().getString("phone", ""));
        }

        // Each field gets its own watcher instance, but both run the same check, so an edit in
        // either field recomputes the state of both buttons.
        phone.addTextChangedListener(new LoginInputWatcher());
        pass.addTextChangedListener(new LoginInputWatcher());
        // Submit and send-code start unclickable, with the send-code text gray, until the watcher
        // sees input.
        tvNext.setClickable(false);
        tvSendVerifcode.setTextColor(getResources().getColor(R.color.text_gray));
        tvSendVerifcode.setClickable(false);
    }

    /*
    是否显示密码
     */
    public void isWatch(ImageView img_eye, EditText et_password) {
        // Plain TYPE_CLASS_TEXT shows the characters; the masked case adds
        // TYPE_TEXT_VARIATION_PASSWORD back, and the eye icon and flag flip together.
        if (!passwordVisible) {
            img_eye.setImageResource(R.mipmap.register_show);
            et_password.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordVisible = true;
        } else {
            img_eye.setImageResource(R.mipmap.register_hide);
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisible = false;

        }
        // Puts the cursor at the end of the text after the input type changes, so typing continues
        // after the existing characters.
        et_password.setSelection(et_password.getText().length());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the password-login screen started from the passLogin click returns RESULT_OK, this
        // screen passes RESULT_OK on to its own caller and closes, so both screens leave together.
        if (requestCode == PwdLoginActivity.LOGIN && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_quick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // LoginActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops later checkCode notifications from writing into this screen,
        // and cancelling the timer stops its ticks.
        NotificationCenter.getInstance().removeObserver("checkCode", checkCodeListener);
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @OnClick({R.id.back, R.id.passLogin, R.id.register, R.id.submit, R.id.tv_login_wx, R.id.tv_xieyi, R.id.tv_yinsi,R.id.tv_send_verifcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.passLogin:
                startActivityForResult(new Intent(LoginActivity.this, PwdLoginActivity.class), PwdLoginActivity.LOGIN);
                break;
            case R.id.register://注册
                startActivity(new Intent(LoginActivity.this, RegisterLoginActivity.class));
                break;
            case R.id.submit:
                // The consent box must be checked before login runs, or a toast asks the user to
                // accept the agreements; login() only starts the request, so the keyboard closes
                // before any reply arrives.
                if (chonsent_box.isChecked()) {
                    login();

                    CallKitUtils.closeKeyBoard(LoginActivity.this, pass);
                } else {
                    ToastUtils.showShort("请先阅读并同意相关协议");
                }
                break;
            case R.id.tv_login_wx://微信登录
                // Asks the UMeng SDK for the user's WeChat profile; only onComplete continues the
                // login, while start, error and cancel just log.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {   // 授权开始的回调
                        Log.e("lee", "onStart授权开始: ");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) { // 授权成功的回调
                        Log.e("lee", "onComplete授权成功: ");
                        for (Map.Entry<String, String> m : map.entrySet()) {
                            // 只记录键名，值中可能含有授权凭证
                            LogUtils.e("lee", "key= " + m.getKey());
                        }
                        // SDK keys map to wechatLogin's arguments: gender becomes sex, name
                        // becomes nick, profile_image_url becomes imaurl; absent keys give null.
                        String city = map.get("city");
                        String country = map.get("country");
                        String imaurl = map.get("profile_image_url");
                        String openid = map.get("openid");
                        String province = map.get("province");
                        String sex = map.get("gender");
                        String unionid = map.get("unionid");
                        String nick = map.get("name");
                        wechatLogin(city, country, imaurl, nick, openid, province, sex, unionid);

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) { // 授权错误的回调
                        Log.e("lee", "onError授权异常: " + throwable.getMessage());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) { // 授权取消的回调
                        Log.e("lee", "onCancel授权取消: ");
                    }
                });
                break;
            case R.id.tv_send_verifcode:
                // The number must be non-empty and exactly 11 characters long, e.g. 10 digits gets
                // the second toast; the characters are not checked to be digits here.
                if (StringUtils.isEmpty(phone.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                } else if (phone.getText().toString().length() != 11) {
                    ToastUtils.showShort("请输入正确手机号");
                } else {
                    sendVerifCode();
                }
                break;
            case R.id.tv_xieyi://用户协议
                // Both agreement pages are built from UrlConfig.appApiUrl plus a fixed file name
                // and open in NewWebViewActivity with a title.
                String h5url = UrlConfig.appApiUrl + "agreement.html";
                startActivity(new Intent(LoginActivity.this, NewWebViewActivity.class).putExtra("url", h5url).putExtra("title", "服务协议"));
                break;
            case R.id.tv_yinsi://隐私协议
                String yinsiurl = UrlConfig.appApiUrl + "secret.html";
                startActivity(new Intent(LoginActivity.this, NewWebViewActivity.class).putExtra("url", yinsiurl).putExtra("title", "隐私政策"));
                break;
        }
    }

    /**
     * Runs for 60 seconds with one-second ticks, and the label shows whole seconds left, e.g.
     * 59998 ms shows 59s. The view is disabled at the start, so it ignores clicks even when the
     * watcher marks it clickable, and onFinish re-enables it. The timer is kept in downTimer for
     * onDestroy.
     */
    public CountDownTimer startDownTimer(final TextView tvCode) {
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setText("重新获取（" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                tvCode.setEnabled(true);
                tvCode.setText("重新获取");
            }
        };
        tvCode.setEnabled(false);
        downTimer = timer;
        timer.start();
        return timer;
    }


    /**
     * Recomputes both button states on every edit, reading both fields directly rather than the
     * changed text s.
     */
    public class LoginInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 手机号和验证码都不为空时登录按钮可点击
            if (phone.getText().toString().length() > 0 && pass.getText().toString().length() > 0) {
                // getDrawable(int) needs API level 21, so the restyling and the clickable switch
                // happen only on 21 and above; below that, submit keeps the unclickable state set
                // in bindView.
                if (Build.VERSION.SDK_INT >= 21) {
                    tvNext.setBackgroundDrawable(getDrawable(R.drawable.border_login_button));
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    tvNext.setClickable(true);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    tvNext.setBackgroundDrawable(getDrawable(R.drawable.default_login_button));
                    tvNext.setTextColor(getResources().getColor(R.color.login_text));
                    tvNext.setClickable(false);
                }
            }

            // Send-code depends only on the phone field being non-empty; the 11-character rule is
            // applied later, on click.
            if (phone.getText().toString().length() > 0) {
                tvSendVerifcode.setTextColor(getResources().getColor(R.color.text_blue));
                tvSendVerifcode.setClickable(true);
            } else {
                tvSendVerifcode.setTextColor(getResources().getColor(R.color.text_gray));
                tvSendVerifcode.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
