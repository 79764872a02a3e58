/*
 * Shows a live-stream web page that needs a login token before it loads. requestData posts the
 * saved userId to the live login URL with request code 101. On code 10000, onLoadSuccess stores
 * the token key and value and calls setEweb. setEweb builds ValvoZaWeb inside web_layout, loads
 * the "url" extra, attaches listeners through initEvent and syncs the token. Until then valvoZaWeb
 * is null, so the lifecycle, key and click handlers check for null. finish sends a logout request
 * with code 102 when a token exists.
 */
package com.zallero.insurance.streaming;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.valvoza.shop.webcore.core.XEToken;
import com.valvoza.shop.webcore.core.ValvoZaWeb;
import com.valvoza.shop.webcore.core.bridge.JsBridgeListener;
import com.valvoza.shop.webcore.core.bridge.JsCallbackResponse;
import com.valvoza.shop.webcore.core.webclient.webviewclient.UrlInterceptListener;
import com.zallero.insurance.R;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.streaming.mvp.LoginEntity;
import com.zallero.insurance.streaming.mvp.XiaoETPresenter;
import com.zallero.insurance.streaming.mvp.XiaoETView;
import com.zallero.insurance.widget.pop.SharePopWindow;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@RequiresPresenter(presenter = XiaoETPresenter.class)
public class XiaoETActivity extends BaseActivity<XiaoETPresenter> implements XiaoETView {


    /**
     * Page address taken from the starting Intent's "url" extra and loaded only after login
     * succeeds.
     */
    private String mUrl;
    /**
     * Token value and key stay null until a successful login, and getLogOut checks the value to
     * decide whether to call the server.
     */
    private String mTokenValue;
    private String mTokenKey;
    private ValvoZaWeb valvoZaWeb;
    private RelativeLayout mWebLayout;
    private SharePopWindow sharePopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiao_et;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle.setText("直播");
        // The starting Intent must carry extras, because getExtras() returns null otherwise and
        // this line throws.
        mUrl = getIntent().getExtras().getString("url");
        sharePopWindow = new SharePopWindow(this, R.id.tv_right);
        ivEdit.setVisibility(View.VISIBLE);
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // valvoZaWeb exists only after a successful login in onLoadSuccess.
                if (valvoZaWeb != null) {
                    valvoZaWeb.share();
                }
            }
        });
    }

    private void initEvent() {
        valvoZaWeb.setUrlInterceptListener(new UrlInterceptListener() {
            @Override
            public boolean shouldOverrideUrlLoading(String s) {
                return false;
            }
        });
        valvoZaWeb.setJsBridgeListener(new JsBridgeListener() {
            @Override
            public void onJsInteract(int requestType, JsCallbackResponse response) {
                LogUtils.d("分享1234", requestType);
                switch (requestType) {
                    case ValvoZaWeb.REQUEST_TITLE:
                        String title = response.getResponseData();
                        tvTitle.setText(title);
                        break;
                    case ValvoZaWeb.REQUEST_SHARE:
                        LogUtils.d("分享123", response.getResponseData());
                        try {
                            // optString returns "" for a missing key. For example,
                            // {"share_content":"Intro","share_link":"L"} gets the current toolbar
                            // title as its share title, "Intro" as its description, "" as its icon
                            // and L as its link. Malformed JSON only prints a stack trace, and no
                            // popup is shown.
                            JSONObject object = new JSONObject(response.getResponseData());
                            String shareTitle1 = object.optString("share_title");
                            String shareDesc = object.optString("share_content");
                            String shareIcon = object.optString("share_image");
                            String shareUrl = object.optString("share_link");
                            if (shareTitle1 == null || shareTitle1.equals("")) {
                                shareTitle1 = tvTitle.getText().toString();
                            }
                            if (shareDesc == null || shareDesc.equals("")) {
                                shareDesc = tvTitle.getText().toString();
                            }
                            sharePopWindow.setUrl(shareUrl, shareTitle1, shareDesc, shareIcon);
                            // The popup window is created on the UI thread, which Android requires
                            // for window and view work.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sharePopWindow.createPopupWindow();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

    }

    private void setEweb() {
        mWebLayout = findViewById(R.id.web_layout);// 获取webView父布局
        // Built only after login, so mUrl starts loading here rather than in init.
        valvoZaWeb = ValvoZaWeb.with(this)
                .setWebParent(mWebLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultUI()
                .useDefaultTopIndicator(getResources().getColor(R.color.colorPrimaryDark))
                .buildWeb()
                .loadUrl(mUrl);
        initEvent();
        // Uses the key and value stored by onLoadSuccess, so setEweb must run only after they are
        // set.
        XEToken token = new XEToken(mTokenKey, mTokenValue);
        //登录后才能能同步token
        valvoZaWeb.sync(token);
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + SPUtils.getInstance().getString("userId"));
        // Request code 101 sends the reply to the login branch of onLoadSuccess.
        getPresenter().getPostData(LoginApi.LiveUrls.loginUrl, map, 101);
    }

    @Override
    public void onLoadSuccess(String result, int what) {
        LogUtils.e(result);
        // Replies to the 102 logout request also arrive here and are only logged.
        if (what == 101) {
            LoginEntity entity=new Gson().fromJson(result,LoginEntity.class);
            // Any other code, or a missing body or data, is ignored without a toast, and the web
            // view is never built.
            if (entity!=null&&entity.getCode()==10000&&entity.getData()!=null){
                mTokenValue=entity.getData().getTokenValue();
                mTokenKey=entity.getData().getTokenKey();
                Toast.makeText(this,"登录成功",Toast.LENGTH_SHORT).show();
                setEweb();
            }
        }
    }

    @Override
    public void onLoadFailed(int what) {
        // Called for any failed request code, so a failed logout also shows the login-failure
        // toast.
        Log.v("直播", "失败");
        ToastUtils.showShort("登录失败");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (valvoZaWeb != null) {
            valvoZaWeb.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (valvoZaWeb != null) {
            valvoZaWeb.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        valvoZaWeb.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (valvoZaWeb != null) {
            // The web login is cancelled before the web view itself is destroyed.
            valvoZaWeb.loginCancel();
            valvoZaWeb.onDestroy();
        }
    }

    @Override
    public void finish() {
        // Server logout is sent only when a token was obtained. The local ValvoZaWeb session is
        // cleared and RESULT_OK is set either way.
        getLogOut();
        // Static call, so the local web session is cleared even when valvoZaWeb was never built.
        ValvoZaWeb.userLogout(getApplicationContext());
        setResult(RESULT_OK);
        super.finish();
    }

    public void getLogOut() {
        if (mTokenValue != null && !mTokenValue.equals("")) {
            Map<String, String> map = new HashMap<>();
            map.put("token", "" + mTokenValue);
            getPresenter().getPostData(LoginApi.LiveUrls.logoutUrl, map, 102);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first, and the activity handles the key only when the web view
        // declines it.
        if (valvoZaWeb != null && valvoZaWeb.handlerKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Filled in by XiaoETActivity_ViewBinding, and null before binding or after unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon steps back through web history first and closes the activity only when
        // there is no history, which also starts the logout.
        if (valvoZaWeb != null && valvoZaWeb.canGoBack()) {
            valvoZaWeb.handlerBack();
        } else {
            finish();
        }
    }
}
