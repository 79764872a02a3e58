/*
 * A phone-and-password login screen that also offers WeChat sign-in. bindView wires the views,
 * fills the phone from the intent and shows a stored account-occupied message once. A text watcher
 * makes submit clickable only when both fields have text. Submit needs the consent box checked and
 * goes through autoFillTestAccount to loginWithPassword. The WeChat button authorizes through
 * UMShareAPI and passes the profile to loginWithWechat, which either sends the openid to BindPhone
 * or completes login. After either kind of success, entryType and the stored "game" flag decide
 * which extra web page opens.
 */
package com.zallero.insurance.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.state.FlagHolder;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.datapush.DataPushUtils;
import com.zallero.insurance.entity.LoginEntity;
import com.zallero.insurance.fragment.MainTabsFragment;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.callkit.util.CallKitUtils;
import io.rong.imkit.manager.InternalModuleManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PwdLoginActivity extends XActivity implements View.OnClickListener {
    public static int LOGIN = 1343;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private TextView submitButton;
    private String mobile;

    /**
     * Taken from the "type" extra. The value "qiandao" makes both login paths open the calendar
     * page after success.
     */
    private String entryType;


    /**
     * True while the password is shown as plain text; isWatch flips it on each tap.
     */
    private boolean isPass = false;


    private ScrollView scrollView;
    TextView xieyiView,yinsiView;
    CheckBox consentBox;
    private TextView wxLoginView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_normal;
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    @Override
    public void bindView() {
        phoneEdit = findViewById(R.id.phone);
        xieyiView = findViewById(R.id.tv_xieyi);
        yinsiView = findViewById(R.id.tv_yinsi);
        passwordEdit = findViewById(R.id.pass);
        submitButton = findViewById(R.id.submit);
        scrollView = findViewById(R.id.scroll_view);
        wxLoginView = findViewById(R.id.tv_login_wx);
        consentBox = findViewById(R.id.chonsent_box);
        // Both extras are read once at bind time; a missing extra gives null, which the isEmpty
        // checks accept.
        entryType = getIntent().getStringExtra("type");
        mobile=getIntent().getStringExtra("mobile");
        // When a mobile number is passed in, it fills the phone field and the password field gets
        // the default focus, so the user only types the password.
        if(!StringUtils.isEmpty(mobile)){
            phoneEdit.setText(mobile);
            passwordEdit.setFocusedByDefault(true);
        }
        // A separate watcher goes on each field. Each one checks both fields, so editing either
        // field updates the button.
        phoneEdit.addTextChangedListener(new LoginTextWatcher());
        passwordEdit.addTextChangedListener(new LoginTextWatcher());
        // All nine ids go to onClick, which tells them apart by view id. Each id must exist in
        // activity_login_normal, or findViewById returns null and this loop throws.
        for (int id : new int[]{R.id.submit, R.id.tv_xieyi, R.id.tv_yinsi, R.id.tv_login_wx, R.id.isShow,
                R.id.register, R.id.back, R.id.tv_forget, R.id.checkCodeLogin}) {
            findViewById(id).setOnClickListener(this);
        }
        // This must come after the loop, because setting a click listener makes a view clickable
        // again; the text watcher turns clickability back on.
        submitButton.setClickable(false);
        // 打开账号被占用的提示
        Boolean open = SPUtils.getInstance().getBoolean("accountOccupation");
        // With no stored message SPUtils returns an empty string, so the flag is still cleared but
        // no dialog appears.
        String msg = SPUtils.getInstance().getString("accountOccupationMsg");
        if (open) {
            // The flag is removed before the dialog is shown, so the message appears at most once
            // per stored flag.
            SPUtils.getInstance().remove("accountOccupation");
            if (!msg.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage(msg);
                // 肯定按钮
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                    }
                });
                builder.create().show();
            }

        }
    }


    @Override
    public Object newP() {
        return null;
    }

    /**
     * Toggles password visibility. Example: isPass false gives the "on" icon and plain text, and
     * isPass becomes true; the next tap restores the password variation and the "off" icon.
     */
    public void isWatch(ImageView isShow, EditText pass) {
        if (!isPass) {
            isShow.setImageResource(R.mipmap.icons_show_on);
            pass.setInputType(InputType.TYPE_CLASS_TEXT);
            isPass = true;
        } else {
            isShow.setImageResource(R.mipmap.icons_show_off);
            pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            isPass = false;
        }
        // Changing the input type moves the caret, so this puts it back at the end of the current
        // text.
        pass.setSelection(pass.getText().length());
    }

    public class LoginTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: phone "123" with an empty password takes the else branch and greys out the
            // button. Only when neither field is empty does the button become clickable.
            if (!phoneEdit.getText().toString().equals("") && !passwordEdit.getText().toString().equals("")) {
                // Below API 21 neither branch runs, so the button keeps the state set in bindView.
                if (Build.VERSION.SDK_INT >= 21) {
                    submitButton.setBackgroundDrawable(getDrawable(R.drawable.border_login_button));
                    submitButton.setTextColor(getResources().getColor(R.color.white));
                    submitButton.setClickable(true);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    submitButton.setBackgroundDrawable(getDrawable(R.drawable.default_login_button));
                    submitButton.setTextColor(getResources().getColor(R.color.login_text));
                    submitButton.setClickable(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result forwarded so that the WeChat authorization started
        // in onClick can reach its UMAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.isShow:
                // The same icon view is looked up on each tap and passed in with the password
                // field.
                isWatch((ImageView) findViewById(R.id.isShow), passwordEdit);
                break;
            case R.id.register:
                // Register and forgot-password each replace this screen instead of stacking on top
                // of it.
                startActivity(new Intent(this, RegisterLoginActivity.class));
                finish();
                break;
            case R.id.back:
                // Back clears stored login data first. If MainActivity is in the stack, the
                // activities above it are finished and MainActivity itself is kept.
                AppCommonUtils.clearLoginData();
                if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                    ActivityUtils.finishToActivity(MainActivity.class, false);
                }
                finish();
                // Leaving login from tab_six or tab_two sends the main screen to tab_one; any
                // other current tab is left as it is.
                if (MainTabsFragment.getCurrentTab().equals("tab_six") ||
                        MainTabsFragment.getCurrentTab().equals("tab_two")){
                    MainTabsFragment.switchTab("tab_one");
                }
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ResetPwdLoginActivity.class).putExtra("title", "忘记密码"));
                finish();
                break;
            case R.id.checkCodeLogin:

                Intent intent = new Intent(this, LoginActivity.class);
                // The phone number is passed to code login as the "phone" extra only when one has
                // been typed.
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    intent.putExtra("phone", phoneEdit.getText().toString());
                }
                startActivity(intent);
                finish();


                break;
            case R.id.submit:
                // Without the consent box checked, no request is made and only a toast is shown.
                if (consentBox.isChecked()){
                    autoFillTestAccount();
                    CallKitUtils.closeKeyBoard(this, passwordEdit);
                }else {
                    ToastUtils.showShort("请先阅读并同意相关协议");
                }
                break;

            case R.id.tv_xieyi:
                //服务协议
                String xieyi = UrlConfig.appApiUrl + "agreement.html";
                startActivity(new Intent(PwdLoginActivity.this, NewWebViewActivity.class)
                        .putExtra("url", xieyi).putExtra("title", "服务协议"));
                break;
            case R.id.tv_yinsi:
                //隐私政策
                String yinsi = UrlConfig.appApiUrl + "secret.html";
                startActivity(new Intent(PwdLoginActivity.this, NewWebViewActivity.class)
                        .putExtra("url", yinsi).putExtra("title", "隐私政策"));
                break;
            case R.id.tv_login_wx:
                //微信授权登录
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Log.e("lee", "onStart授权开始: ");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        Log.e("lee", "onComplete授权成功: ");

                        // Only the keys are logged, not the profile values.
                        for (Map.Entry<String, String> entry : data.entrySet()) {
                            LogUtils.e("lee","key= " + entry.getKey());
                        }
                        // SDK profile keys are read here and renamed for the server in
                        // loginWithWechat; a missing key gives null, which is still put into the
                        // request map.
                        String city = data.get("city");
                        String country = data.get("country");
                        String headImgUrl = data.get("profile_image_url");
                        String openid = data.get("openid");
                        String province = data.get("province");
                        String sex = data.get("gender");
                        String unionid = data.get("unionid");
                        String nickName = data.get("name");

                        loginWithWechat(city, country, headImgUrl, nickName, openid, province, sex, unionid);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        Log.e("lee", "onError授权异常: " + t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        Log.e("lee", "onCancel授权取消: ");
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Sends the WeChat profile to wechatLoginPath. The server's field names differ from the SDK's:
     * profile_image_url becomes headimgurl, name becomes nickname and gender becomes sex.
     */
    private void loginWithWechat(String city, String country, String headImgUrl, String nickName, String openid, String province, String sex, String unionid) {
        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        map.put("country", country);
        map.put("headimgurl", headImgUrl);
        map.put("nickname", nickName);
        map.put("openid", openid);
        map.put("province", province);
        map.put("sex", sex);
        map.put("unionid", unionid);
        PostRequestHelper.postWithProposalCode(ApiUrls.AccUrls.wechatLoginPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // Only the "result" member is read here. An empty or missing result means the
                // account has no phone number linked yet.
                String result = com.alibaba.fastjson.JSON.parseObject(response).getString("result");
                // When StringUtils.isEmpty(result) holds, the openid goes to BindPhone and this screen closes.
                // Otherwise the full response is parsed as a LoginEntity.
                if (StringUtils.isEmpty(result)) {
                    ActivityUtils.startActivity(new Intent(PwdLoginActivity.this, BindPhone.class)
                            .putExtra("openid", openid));
                    finish();
                } else {
                    LoginEntity entity = new Gson().fromJson(response, LoginEntity.class);
                    // Only code 200 is acted on; any other code leaves this screen open with no
                    // message.
                    switch (entity.getCode()) {
                        case 200:
                            //登陆成功
                            // handleLogin keeps the token and the account's fields, as every
                            // other sign-in does.
                            LoginApi.handleLogin(response, PwdLoginActivity.this);
                            // isRefresh is the same stored flag that the password path sets after
                            // a successful login.
                            SPUtils.getInstance().put("isRefresh", true);
                            finish();
                            MainTabsFragment.switchTab("tab_one");
                            // The calendar page URL carries the brokerId and token that
                            // handleLogin has just stored, so it must be built after that call.
                            if (!StringUtils.isEmpty(entryType) && entryType.equals("qiandao")) {
                                Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                                intent.putExtra("url", UrlConfig.appApiUrl + "calendar.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token"));
                                startActivity(intent);
                            }
                            // The stored "game" flag defaults to false, so the page opens only
                            // when it was set elsewhere.
                            if (SPUtils.getInstance().getBoolean("game", false)) {
                                ActivityUtils.startActivity(new Intent(PwdLoginActivity.this, NewWebViewActivity.class).putExtra("url", UrlConfig.appApiUrl + "game.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token")).putExtra("isShare", false).putExtra("title", "塔罗牌"));
                            }
                            break;
                        default:
                            break;

                    }
                }
            }
        }, map);
    }

    //账号密码登录
    private void loginWithPassword() {
        // The typed phone is saved as "mobile" before the empty check, so it is stored even when
        // no request is sent.
        String phone =phoneEdit.getText().toString();
        String password =passwordEdit.getText().toString();
        SPUtils.getInstance().put("mobile",phone);
        // An empty phone or password returns without a request or a message.
        if (!phone.equals("") && !password.equals("")) {
            Map<String, String> loginPara = new HashMap<>();
            loginPara.put("mobile", phone);
            loginPara.put("password", password);
            loginPara.put("loginType", "PASSWORD");
            HttpRequester httpRequester = new HttpRequester();
            // loginType PASSWORD tells the shared login endpoint which credential the request
            // holds.
            httpRequester.doPostJson(LoginApi.UserUrls.loginUrl, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.d(e.getMessage());
                    // Network failures only show a toast; the fields keep their contents so the
                    // user can retry.
                    ToastUtils.showShort("网络异常，请稍后重试");
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.i(response);
                    // Nothing below runs when handleLogin returns false.
                    boolean success = LoginApi.handleLogin(response,PwdLoginActivity.this);
                    if (success) {
                        // After a successful login, the data push is sent, then a FlagHolder(true)
                        // is posted on the default EventBus, then the screen finishes.
                        DataPushUtils.sendDataPushUserLogin(PwdLoginActivity.this);
                        EventBus.getDefault().post(new FlagHolder(true));
                        finish();

                    } else {
                        return;
                    }
                    SPUtils.getInstance().getString("token");
                    SPUtils.getInstance().getString("userId");
                    // Tells the IM module that loading is done, after handleLogin has stored the
                    // new session.
                    InternalModuleManager.getInstance().onLoaded();

                    // RESULT_OK is set only after a successful login.
                    setResult(RESULT_OK);
                    // With true, LoginActivity is finished as well, so neither login screen
                    // remains above the main screen.
                    if (ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
                        ActivityUtils.finishToActivity(LoginActivity.class, true);
                    }
                    SPUtils.getInstance().put("isRefresh", true);

                    // The same tab switch and follow-up pages as the WeChat 200 branch, so both
                    // login paths end on tab_one.
                    MainTabsFragment.switchTab("tab_one");
                    if (!StringUtils.isEmpty(entryType) && entryType.equals("qiandao")) {
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                        intent.putExtra("url", UrlConfig.appApiUrl + "calendar.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token"));
                        startActivity(intent);
                    }
                    if (SPUtils.getInstance().getBoolean("game", false)) {
                        ActivityUtils.startActivity(new Intent(PwdLoginActivity.this, NewWebViewActivity.class).putExtra("url", UrlConfig.appApiUrl + "game.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token")).putExtra("isShare", false).putExtra("title", "塔罗牌"));
                    }

                }
            }, loginPara);

        }
    }


    //测试用手机号自动填入密码，然后账号密码登录
    private void autoFillTestAccount(){
        // Both branches call loginWithPassword. In debuggable builds the listed numbers first have
        // their password field overwritten; otherwise the typed password is used.
        switch (phoneEdit.getText().toString()){
            case "10000000001":
            case "1000000003":
            case "10000000004":
            case "10000000002":
                // Masking flags with FLAG_DEBUGGABLE isolates that bit; a non-zero result means
                // the build is debuggable.
                if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    passwordEdit.setText("TEST_PASSWORD");
                }
                loginWithPassword();
                break;
            default:
                loginWithPassword();
                break;
        }
    }

}
