/*
 * Hosts a web page in a WebView and links it to native features. It reads the start URL and title
 * from the launching intent, sets a token cookie, loads the page and exposes a bridge object to
 * page scripts under the name "mobile_obj". Page callbacks drive the progress bar, the title text
 * and the share popup's content, while bridge methods open other screens, change share data and
 * show or hide title-bar buttons. For some user types and entry codes it also shows pass and
 * reject controls that post a review result to the server. A notification listener is registered
 * in init and removed in onDestroy, and screenshot listening runs from onResume to onPause.
 */
package com.zallero.insurance.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.AppUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.activity.team.BelongTeamActivity;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.InsListFragmentEntity;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.widget.ScreenShotListenManager;
import com.zallero.insurance.widget.dialog.DeleteDialog2;
import com.zallero.insurance.widget.pop.DemoPopup;
import com.zallero.insurance.widget.pop.SharePopWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;

public class TMVH5Activity extends BaseActivity {
    /**
     * Start URL from getParameter; it is reused for the token cookie, the double-back reload, the
     * reload in onStart and the "ourCards" check in goCard.
     */
    private String url = ""; // 链接
    private boolean isShare = false;
    private String desc;
    private String intentImageUrl;
    private String entryCode;
    /**
     * Time in milliseconds of the previous back-key press, compared against a 1000 ms window in
     * onKeyDown.
     */
    private long lastBackTime;

    private FrameLayout webContainer;
    private SeekBar seekBar;
    private Html5WebView webView;// webview
    private ProgressBar progressBar; // 进度条

    private ImageView leftIcon; // title左边icon

    private LinearLayout passReasonLayout; // 不通过原因layout
    private LinearLayout passLayout; // 通过不通过layout

    private TextView centerText; // title中间文字
    private TextView passText; // 提交通过
    private TextView noPassText; // 审核不通过
    private TextView rightText; // title右边的文字
    private ImageView rightIcon; // title右边icon
    private TextView countText; // 字数统计
    private EditText descEdit; // 编辑不通过原因
    private TextView submitText; // 提交原因
    private ImageView deleteIcon; // 删除view
    /**
     * Set from the intent in getParameter, then overwritten by the page through initShare.
     */
    private String title;
    private String placeholder = "";

    /**
     * Filled by initShare. shareImageUrl and contentId are also read in onPageFinished, where they
     * stay null until the page has called initShare.
     */
    String subtitle;
    String shareImageUrl;
    String shareUrl;
    String contentId;
    private SharePopWindow sharePopWindow;

    /**
     * Built when the activity is constructed, so its posts run on the main thread; onPageFinished
     * uses it to delay titleUpdater.
     */
    private Handler handler = new Handler();
    /**
     * Set by goCard and cleared in onStart after one reload of url.
     */
    private boolean needsReload;//标记是否需要重新加载

    /**
     * Runs 500 ms after each page finishes loading. It queues two scripts that both report back
     * through the bridge's setTitle. The second one reads the element 'tempTitle', so when that
     * element exists with non-empty text it replaces the document title. When the element is
     * absent, that script stops before reaching setTitle and the document title stays.
     */
    private Runnable titleUpdater = new Runnable() {
        @Override
        public void run() {
            if (webView != null) {
                webView.loadUrl("javascript:window.mobile_obj.setTitle(document.title);");
                webView.loadUrl("javascript:window.mobile_obj.setTitle(document.getElementById('tempTitle').innerHTML);");
            }
        }
    };

    /**
     * Looks up a product by id on the gateway, then opens the comparison screen with an
     * InsuranceEntity built from the result. If no token is stored, the login screen opens
     * instead; that check happens only after the server has answered.
     */
    private void openComparison(String id) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("id", id);
        PostRequestHelper.postWithProposalCode(UrlConfig.gatewayBaseUrl + "api/ins/query", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = JSON.parseObject(response);
                // Codes 200 and 10000 both count as success. 50001 forces a logout with an empty
                // message, 50005 forces one with the server's msg, and any other code shows msg as
                // a toast.
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                    JSONObject object = JSON.parseObject(jsonObject.getString("result"));
                    Intent intent = null;
                    if (SPUtils.getInstance().getString("token").equals("")) {
                        intent = new Intent(TMVH5Activity.this, LoginActivity.class);
                    } else {
                        InsListFragmentEntity entity = new InsListFragmentEntity();
                        // The id arrives as a string from the page and is stored as an int, for
                        // example "1024" becomes 1024.
                        entity.setId(Integer.parseInt(id));
                        entity.setInsCode(object.getString("insCode"));
                        entity.setIsPlan(object.getIntValue("isPlan"));
                        InsuranceEntity insuranceEntity = entity.toInsuranceEntity();
                        insuranceEntity.setShortInsurerName(object.getString("shortInsurerName"));//保险公司简称
                        insuranceEntity.setInsName(object.getString("insName"));//险种名称
                        insuranceEntity.setMiniPrem(object.getString("miniPrem"));//保费
                        intent = new Intent(TMVH5Activity.this, InsuranceComparedActivity.class);
                        intent.putExtra("entity", insuranceEntity);
                    }
                    startActivity(intent);
                } else if (jsonObject.getIntValue("code") == 50001) {
                    AppCommonUtils.forceLogout("");
                } else if (jsonObject.getIntValue("code") == 50005) {
                    AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                } else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        }, stringMap);
    }

    /**********************截屏分享************************/
    ScreenShotListenManager screenShotListener;
    DemoPopup screenShotPopup;

    /**
     * Fires on the "openPower" notification, which init registers and onDestroy unregisters.
     */
    NotificationListener<String> openPowerListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String name, String data) {
            showNotificationSettingDialog();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_tmv;
    }

    @Override
    protected void requestData() {

    }

    /**
     * Tells the user that message notifications are off. "不再提示" stores isRemindOpwer as false, and
     * "确定" opens this app's system details settings so notifications can be turned on.
     */
    private void showNotificationSettingDialog() {
        DeleteDialog2 dialog = new DeleteDialog2(this);
        dialog.setMessage(new SpanUtils()
                .appendLine("你现在无法收到新消息通知。")
                .appendLine("请到系统'设置'-'通知'-'示例应用'中开启。")
                .create().toString());
        dialog.setNoText("不再提示");
        dialog.setYesText("确定");
        dialog.setNoOnclickListener(new DeleteDialog2.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                SPUtils.getInstance().put("isRemindOpwer", false);
            }
        });
        dialog.setYesOnclickListener(new DeleteDialog2.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * 提交审核
     */
    private void submitReview(String flag, String content) {
        // The application id comes from preferences, not from the page. flag "1" means pass with
        // an empty reason and "0" means reject with the typed reason.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("id", SPUtils.getInstance().getString("applyId"));
        stringMap.put("applyState", flag);
        stringMap.put("reason", content);
        String url = null;
        // User type "1" posts to the review endpoint; every other type posts to the confirm
        // endpoint.
        if ("1".equals(SPUtils.getInstance().getString("userType"))) {
            url = ApiConstants.EnterApplyUrls.reviewUrl;
        } else {
            url = ApiConstants.EnterApplyUrls.confirmUrl;
        }
        PostRequestHelper.postWithProposalCode(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort("网络异常，提交失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject jsonObject = JSON.parseObject(response);
                // On success the reason panel and keyboard are hidden and the screen closes. The
                // failure codes are handled the same way as in openComparison.
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                    passReasonLayout.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(TMVH5Activity.this);
                    finish();
                } else if (jsonObject.getIntValue("code") == 50001) {
                    AppCommonUtils.forceLogout("");
                } else if (jsonObject.getIntValue("code") == 50005) {
                    AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                } else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        }, stringMap);
    }

    /**
     * Must run before the WebView loads, because init uses url for the cookie and for loadUrl.
     * Without intent extras, the customer chat URL is used.
     */
    public void getParameter() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
        } else {
            url = UrlConfig.customerChatUrl;
        }

        // Turns on window hardware acceleration only for URLs that contain this marker.
        if (url.contains("polyv")) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registered first so the listener is active for the whole life of the screen; onDestroy
        // removes it.
        NotificationCenter.getInstance().register("openPower", openPowerListener);
        getParameter();
        descEdit = (EditText) findViewById(R.id.et_desc);
        countText = (TextView) findViewById(R.id.tv_count);
        webContainer = (FrameLayout) findViewById(R.id.web_layout);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        submitText = (TextView) findViewById(R.id.tv_submit);
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        passReasonLayout = (LinearLayout) findViewById(R.id.ll_pass_reson);
        passLayout = (LinearLayout) findViewById(R.id.ll_pass);
        centerText = (TextView) findViewById(R.id.tv_center);
        noPassText = (TextView) findViewById(R.id.tv_no_pass);
        passText = (TextView) findViewById(R.id.tv_pass);
        rightText = (TextView) findViewById(R.id.tv_right);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        sharePopWindow = new SharePopWindow(this, R.id.tv_right);
        // The share icon appears only when the intent asks for it, with the popup preset to the
        // start page's URL, title, description and image.
        isShare = getIntent().getBooleanExtra("isShare", false);
        desc = getIntent().getStringExtra("desc");
        intentImageUrl = getIntent().getStringExtra("imageurl");
        entryCode = getIntent().getStringExtra("code");
        if (isShare == false) {
            rightIcon.setVisibility(View.GONE);
        } else {
            rightIcon.setVisibility(View.VISIBLE);
            sharePopWindow.setUrl(url, title, desc, intentImageUrl);
        }
        rightIcon.setImageResource(R.mipmap.icon_shared);
        // A blank title shows a single space, which keeps the title view filled until the page
        // reports its own title.
        if (StringUtils.isEmpty(title)) {
            centerText.setText(" ");
        } else {
            centerText.setText(title);
        }
        // The rejection reason rejects emoji and is capped at 100 characters, the same limit the
        // counter below counts down from.
        descEdit.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter(), new InputFilter.LengthFilter(100)});
        // Pass and reject controls show for user type "1" only with entry code "3", and for type
        // "2" only with entry code "2". Type "3" hides both panels, and other types leave the
        // layout's defaults.
        if ("1".equals(SPUtils.getInstance().getString("userType"))) {
            if ("3".equals(entryCode)) {
                passLayout.setVisibility(View.VISIBLE);
            } else {
                passLayout.setVisibility(View.GONE);
            }

        } else if ("2".equals(SPUtils.getInstance().getString("userType"))) {
            if ("2".equals(entryCode)) {
                passLayout.setVisibility(View.VISIBLE);
            } else {
                passLayout.setVisibility(View.GONE);
            }
        } else if ("3".equals(SPUtils.getInstance().getString("userType"))) {
            passLayout.setVisibility(View.GONE);
            passReasonLayout.setVisibility(View.GONE);
        }

        // 初始化webview
        LinearLayout.LayoutParams mWebViewLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is built with the application context and added to the container in code.
        // Both clients and the bridge are attached before the first loadUrl, so the first page
        // already sees mobile_obj.
        webView = new Html5WebView(getApplicationContext());
        webView.setLayoutParams(mWebViewLp);
        webContainer.addView(webView);
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new PageViewClient());
        webView.addJavascriptInterface(new JsBridge(TMVH5Activity.this), "mobile_obj");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared, then the stored token is set as a cookie for the start URL,
        // so the page gets the current login.
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, "token=" + SPUtils.getInstance().getString("token"));
        cookieManager.getCookie(url);
        webView.loadUrl(url);
        LogUtils.d(url);

        // title左边的箭头
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back hides the share icon and right text because they were set for the
                // page being left; the previous page must show them again through the bridge.
                if (webView.canGoBack()) {
                    webView.goBack();
                    rightIcon.setVisibility(View.GONE);
                    rightText.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });

        // 分享按钮
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopWindow.createPopupWindow();
            }
        });

        // title右边按钮
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks the page element with id 'APP', so the page decides what this button
                // does.
                webView.loadUrl("javascript:document.getElementById('APP').click();");
            }
        });

        // 通过
        passText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing needs no reason, so the request is sent at once with an empty one.
                submitReview("1", "");
            }
        });

        // 不通过
        noPassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passReasonLayout.setVisibility(View.VISIBLE);
            }
        });

        // 字数统计
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left, for example 37 typed characters give "63/ 100".
                countText.setText((100 - s.toString().length()) + "/ 100");
            }
        });

        // 提交不通过原因
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rejection needs a non-empty reason, and nothing is sent until one is typed.
                if (StringUtils.isEmpty(descEdit.getText().toString())) {
                    ToastUtils.showShort("请填写不通过的原因");
                } else {
                    submitReview("0", descEdit.getText().toString());
                }
            }
        });

        // 删除不通过原因
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the reason panel; the typed text stays in the field.
                passReasonLayout.setVisibility(View.GONE);
            }
        });

//        <editor-fold desc="截图的">
        screenShotPopup = new DemoPopup(ActivityUtils.getTopActivity());
        screenShotListener = ScreenShotListenManager.newInstance(this);  // 监听屏幕截图
        screenShotListener.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                // A screenshot is ignored while a screen whose class name contains
                // "FeedBackTwoActivity" is on top or the popup is already showing; otherwise the
                // image path goes to the popup.
                if (!ActivityUtils.getTopActivity().getLocalClassName().contains("FeedBackTwoActivity")
                        && !screenShotPopup.isShowing()) {
                    screenShotPopup.setImageUrl(imagePath);
                }
            }
        });
//        </editor-fold>
    }

    @Override
    protected void onDestroy() {
        // A blank page is loaded and history cleared before the view is detached and destroyed. It
        // is then set to null, so the null checks in titleUpdater and getDeviceInfoAndroid skip
        // late calls.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        NotificationCenter.getInstance().unregister("openPower", openPowerListener);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 1000 ms clear history and reload the start URL. One press
            // goes back in page history or closes the screen. lastBackTime is updated on every
            // press, so presses at t=0 and t=600 go back once and then reload. The back key is
            // always consumed here.
            if (System.currentTimeMillis() - lastBackTime < 1000) {
                webView.clearHistory();
                webView.loadUrl(url);
            } else if (webView.canGoBack()) {
                webView.goBack();
                rightIcon.setVisibility(View.GONE);
                rightText.setVisibility(View.GONE);
            } else {
                finish();
            }
            lastBackTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        screenShotListener.stopListen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening starts here and stops in onPause, so screenshots are noticed only while this
        // screen is in the foreground.
        screenShotListener.startListen();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the start page once after goCard has flagged it, for example on return from the
        // personal info screen.
        if (needsReload) {
            webView.loadUrl(url);
            needsReload = false;
        }
    }

    /**
     * Confirms page alerts at once without showing a dialog, so page scripts continue. It also
     * mirrors load progress and page titles, and logs console messages.
     */
    class ChromeClient extends Html5WebView.ExtendedWebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            progressBar.setProgress(progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title != null) {
                // Null titles are ignored; any other title replaces the bar text and may itself be
                // replaced later by titleUpdater.
                centerText.setText(title);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            LogUtils.d("onConsoleMessage: " + cm.message());
            return super.onConsoleMessage(cm);
        }
    }

    /**
     * Controls what happens on navigation and page events in the WebView.
     */
    class PageViewClient extends Html5WebView.ExtendedWebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);

            // The message page always gets this fixed title when it starts loading.
            if (url.contains("app/message.html")) {
                centerText.setText("消息提醒");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // Delayed so the page's scripts have time to set document.title or 'tempTitle' before
            // it is read.
            handler.postDelayed(titleUpdater, 500);
            // The checks below are separate ifs, so a URL matching more than one applies the last
            // matching setUrl. Each one appends the stored profile picture as headImage to the
            // shared URL.
            if (url.contains("touBaoJieGuo")) {
                // Clears history so back cannot return to the earlier form pages, and hides the
                // reapply block through the page's own jQuery.
                webView.clearHistory();
                view.loadUrl("javascript:$('.reapplyDiv').hide();");
                sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("profilePicture"), "信泰如意享保单信息", "恭喜您，您如意享保单投保成功啦，快来查看吧！", shareImageUrl, contentId);
            }
            if (url.contains("enisInsureInfoOK")) {
                sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("profilePicture"), "信泰如意享保单信息", SPUtils.getInstance().getString("teamName") + "请您确认信泰如意享保单信息", shareImageUrl, contentId);
            }
            if (url.contains("insureInfoFour")) {
                sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("profilePicture"), "信泰如意享保单信息", SPUtils.getInstance().getString("teamName") + "请您完成如意享保单签名", shareImageUrl, contentId);
            }
            if (url.contains("marketing")) {
                // Only this page type also shows the share icon; the others only change the
                // popup's content.
                rightIcon.setVisibility(View.VISIBLE);
                sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("profilePicture"), "信泰保险通知书", SPUtils.getInstance().getString("teamName") + "请您确认信泰保险契约通知书", shareImageUrl, contentId);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d("shouldOverrideUrlLoading: " + url);
            // The right text is hidden on every navigation until markRead shows it again.
            rightText.setVisibility(View.GONE);
            // Phone links open through ACTION_VIEW, and links ending in ".pdf" or ".PDF" open in
            // the PDF screen.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
                Intent intent = new Intent(TMVH5Activity.this, RemotePDFActivity.class);
                intent.putExtra("pdfURL", url);
                intent.putExtra("name", "条款详情");
                startActivity(intent);
                return true;
            } else {
                try {
                    // Any other scheme that is not http or https is handed to the system. An
                    // exception while starting the activity is swallowed, and the link is still
                    // treated as handled.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // Plain web links load in this same view. The method returns true on every path,
                // so the WebView never handles a navigation by itself.
                view.loadUrl(url);
                return true;
            }
        }
    }

    /**
     * Methods called by page scripts through "mobile_obj". The WebView runs them off the main
     * thread, so view changes are posted with runOnUiThread. context is this activity.
     */
    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            TMVH5Activity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Empty titles are ignored, so the bar keeps its last non-empty text.
                    if (!StringUtils.isEmpty(title)) {
                        centerText.setText(title); // html页面中document.title修改后回传，同步修改app的title
                    }
                }
            });
        }

        //去登录
        @JavascriptInterface
        public void gotoLogin() {
            goToLogin();
        }

        @JavascriptInterface
        public void accountVerificationLogin(String message) {
            AppCommonUtils.forceLogout(message);
        }

        // 获取设备信息
        @JavascriptInterface
        public void getDeviceInfoAndroid() {
            // Device info is serialized to JSON and passed back to the page's
            // window.setDeviceInfoIos inside single quotes.
            final String data = JSON.toJSONString(DeviceScreenUtils.getDeviceInfo());
            TMVH5Activity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String javascriptMethod = String.format("javascript:window.setDeviceInfoIos('%s');", data);
                    LogUtils.d(javascriptMethod);
                    if (webView != null) {
                        webView.loadUrl(javascriptMethod);
                    }
                }
            });
        }

        //详情  跳转详情
        @JavascriptInterface
        public void goDetail(String brokerId) {
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", brokerId);
            context.startActivity(intent);
            LogUtils.d("log", "goDetail");
        }


        //跳转所属团队
        @JavascriptInterface
        public void goTeam(String brokerId) {
            // Expects "id&title", for example "88&Sales" opens the team screen with brokerId "88"
            // and title "Sales".
            String[] id = brokerId.split("&");
            Intent intent = new Intent(context, BelongTeamActivity.class);
            intent.putExtra("brokerId", id[0]);
            intent.putExtra("title", id[1]);
            startActivity(intent);
        }

        //跳转个人信息
        @JavascriptInterface
        public void goCard() {
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            context.startActivity(intent);

            // Only when this screen was started on a URL containing "ourCards" is a reload flagged
            // for onStart.
            if (url.contains("ourCards")) {
                needsReload = true;
            }

        }

        // 跳转公司成员
        @JavascriptInterface
        public void goMember() {
            Intent intent = new Intent(TMVH5Activity.this, NewWebViewActivity.class);
            // Opens the member list for the broker id stored in preferences.
            intent.putExtra("url", UrlConfig.appApiUrl + "teamperson.html?brokerId=" + SPUtils.getInstance().getString("brokerId"));
            intent.putExtra("title", "公司成员");
            startActivity(intent);
        }

        @JavascriptInterface
        //设置分享信息
        public void initShare(String jsonData) {
            Log.e("jsonDate=", "" + jsonData);
            try {
                org.json.JSONObject json = new org.json.JSONObject(jsonData);
                title = json.optString("title");
                subtitle = json.optString("subtitle");
                shareImageUrl = json.optString("imageUrl");
                shareUrl = json.optString("shareUrl");
                contentId = json.optString("contentId");
                sharePopWindow.setUrl(shareUrl, title, subtitle, shareImageUrl, contentId);
                TMVH5Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rightIcon.setVisibility(View.VISIBLE);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void otherShare(String jsonData) {
            Log.e("otherShare=", "" + jsonData);
            try {
                org.json.JSONObject json = new org.json.JSONObject(jsonData);
                String title = json.optString("title");
                String subtitle = json.optString("subtitle");
                String shareImageUrl = json.optString("imageUrl");
                String shareUrl = json.optString("shareUrl");
                sharePopWindow.setUrl(shareUrl, title, subtitle, shareImageUrl);
                TMVH5Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sharePopWindow.createPopupWindow();
                        sharePopWindow.setCallback(new SharePopWindow.EditNewsCallback() {
                            @Override
                            public void work() {
                                webView.loadUrl("javascript:document.getElementById('APP').click();");
                            }
                        });
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //关闭Share
        @JavascriptInterface
        public void closeShare() {
            // Hides the share icon; the popup keeps its last content.
            TMVH5Activity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightIcon.setVisibility(View.GONE);
                }
            });

        }

        @JavascriptInterface
        public void gocustomer(String userNum) {
            startActivity(new Intent(TMVH5Activity.this, CustomerDetail2Activity.class)
                    .putExtra("cid", userNum));
        }

        @JavascriptInterface
        public void goContrast(String id) {
            // The page's id goes straight to openComparison, which does the network lookup.
            openComparison(id);

        }

        @JavascriptInterface
        public void toTeamRanking(String data) {
            Intent intent = new Intent(TMVH5Activity.this, NewWebViewActivity.class);
            // The data argument is not used; the URL is built from the stored broker id.
            intent.putExtra("url", UrlConfig.appApiUrl + "teamRank.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android&isSuper=true");
            intent.putExtra("title", "团队排名");
            TMVH5Activity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void markRead() {
            Log.e("log", "markRead");
            TMVH5Activity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the right text as "全部标记已读"; tapping it clicks the page's 'APP'
                    // element.
                    rightText.setText("全部标记已读");
                    rightText.setVisibility(View.VISIBLE);
                }
            });


        }

        @JavascriptInterface
        public void showTitle(String title) {
            TMVH5Activity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });


        }
    }

}
