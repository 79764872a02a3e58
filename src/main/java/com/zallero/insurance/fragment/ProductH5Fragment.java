/*
 * Hosts the product web page in an Html5WebView that is created afresh by each initView. The page
 * URL is built from the userId and token held in SPUtils, an access flag set by role, and an
 * isShow flag that the eye icon toggles. JavaScript on the page calls back through JsBridge,
 * registered as "mobile_obj": it stores share data, opens native screens or returns device info.
 * The two client classes intercept new windows and link clicks and route them to separate
 * activities, passing along the share fields last set by the bridge. A FlagHolder event reruns
 * initView, which rebuilds the URL and WebView from the current stored credentials.
 */
package com.zallero.insurance.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.Html5WebView;
import com.zallero.insurance.activity.RemotePDFActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.activity.web.EVAWebActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.activity.web.SeekWebActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.state.FlagHolder;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.StatusBarUtils;
import com.zallero.insurance.widget.ScreenShotListenManager;
import com.zallero.insurance.widget.pop.DemoPopup;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductH5Fragment extends XFragment {


    private FrameLayout webLayout;
    private Html5WebView webView;
    private ProgressBar progressBar;
    private ImageView eyeIcon;
    private TextView titleText;
    private ImageView closeIcon;
    private SeekBar seekBar;
    private View bottomActionBar;
    private String productUrl = "";
    private String accessFlag;
    /**
     * Either 0 or 1, sent as the isShow query value. The eye icon flips it between the two.
     */
    private int eyeState = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_producth5;
    }

    ScreenShotListenManager screenShotManager;
    DemoPopup demoPopup;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    @Override
    public void initView() {


        webLayout = (FrameLayout) findViewById(R.id.web_layout);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);

        eyeIcon = (ImageView) findViewById(R.id.iv_eye);
        bottomActionBar = findViewById(R.id.bottom_action_bar);
        bottomActionBar.setVisibility(View.GONE);

        eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the state and reloads the page. For example, state 0 becomes 1, the icon
                // shows product_open and the new URL ends in isShow=1. A second click returns to 0
                // with product_close.
                if (eyeState == 1) {
                    eyeState = 0;
                    eyeIcon.setImageResource(R.mipmap.product_close);
                } else {
                    eyeState = 1;
                    eyeIcon.setImageResource(R.mipmap.product_open);
                }
                productUrl = UrlConfig.webApiUrl + "product?userId=" + SPUtils.getInstance().getString("userId") + "&token=" + SPUtils.getInstance().getString("token") + "&access=" + accessFlag + "&isShow=" + eyeState;
                webView.loadUrl(productUrl);
            }
        });


        // Only roleSort 2 gets access flag "1" and a visible eye icon. Every other role gets "0"
        // and never sees the toggle, so its isShow stays at its current value.
        if (2 == SPUtils.getInstance().getInt("roleSort")) {
            eyeIcon.setVisibility(View.VISIBLE);
            accessFlag = "1";
            productUrl = UrlConfig.webApiUrl + "product?userId=" + SPUtils.getInstance().getString("userId") + "&token=" + SPUtils.getInstance().getString("token") + "&access=" + accessFlag + "&isShow=" + eyeState;
        } else {
            accessFlag = "0";
            eyeIcon.setVisibility(View.GONE);
            productUrl = UrlConfig.webApiUrl + "product?userId=" + SPUtils.getInstance().getString("userId") + "&token=" + SPUtils.getInstance().getString("token") + "&access=" + accessFlag + "&isShow=" + eyeState;

        }
        // A value of -1 is MATCH_PARENT, so the WebView fills the frame in both directions.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
        // initView can run again through onMessageEvent. The previous WebView is detached and
        // destroyed so views and page instances don't pile up in the frame.
        if (webView != null) {
            webLayout.removeView(webView);
            webView.destroy();
        }
        webView = new Html5WebView(getActivity());
        webView.setLayoutParams(lp);
        webLayout.addView(webView);
        // Page scripts reach the JsBridge methods through the global name mobile_obj.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "mobile_obj");

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        // Multiple-window support makes window.open and target links go through
        // PageChromeClient.onCreateWindow instead of loading in place.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new PageChromeClient());
        webView.setWebViewClient(new PageWebViewClient());
        webView.loadUrl(productUrl);

        loaded = true;
        // Reset on each rebuild, so a share flag set by the previous page's setShareDataAndroid
        // does not carry over to the new page.
        isShare = false;
        String ua = webView.getSettings().getUserAgentString();
        // Appends a fixed suffix to the WebView's default user agent.
        webView.getSettings().setUserAgentString(ua + "/yxinsur");

        //状态栏
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(requireActivity());
        // The spacer view is given the exact status bar height so the content begins below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);

        View statusBar = findViewById(R.id.status_bar);
        statusBar.setLayoutParams(layoutParams);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(Object events) {
        super.onMessageEvent(events);
        // Any FlagHolder event reruns initView in full: it re-reads role and credentials, rebuilds
        // the URL and replaces the WebView.
        if (events instanceof FlagHolder) {
            initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private String shareTitle;
    private boolean isShare = false;
    String shareSubtitle;
    String shareUrl;
    String shareImageUrl;
    String shareContentId;
    boolean loaded = false;

    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void setShareDataAndroid(String mShareData) {
            Log.e("jsonDate=", "" + mShareData);
            try {
                JSONObject json = new JSONObject(mShareData);
                shareTitle = json.optString("title");
                shareSubtitle = json.optString("subtitle");
                shareImageUrl = json.optString("imageUrl");
                shareUrl = json.optString("shareUrl");
                shareContentId = json.optString("contentId");

                ProductH5Fragment.this.isShare = true;

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        /**
         * 已登录跳到搜索页；未登录情况下，跳到登录页
         */
        @JavascriptInterface
        public void goSearch(String subtype) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A non-empty stored token counts as logged in. The search screen opens with
                    // an empty url, type "1" and the subtype passed by the page.
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        Intent intent = new Intent(getActivity(), SeekWebActivity.class);
                        intent.putExtra("url", "");
                        intent.putExtra("title", "搜索");
                        intent.putExtra("isShare", true);
                        intent.putExtra("type", "1");
                        intent.putExtra("subtype", subtype);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                }
            });

        }

        @JavascriptInterface
        public void accountVerificationLogin(String status) {
            AppCommonUtils.forceLogout(status);
        }

        // 获取设备信息，这里子线程
        @JavascriptInterface
        public void getDeviceInfoAndroid() {
            // Device info is serialized to JSON here on the bridge thread. Only the script call
            // back into the page runs on the UI thread.
            String deviceInfo = JSON.toJSONString(DeviceScreenUtils.getDeviceInfo());
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The JSON is placed inside single quotes as the argument of the page function
                    // window.setDeviceInfoIos.
                    String guid = String.format("javascript:window.setDeviceInfoIos('%s');", deviceInfo);
                    if (webView != null) {
                        webView.loadUrl(guid);
                    }
                }
            });
        }

        @JavascriptInterface
        public void gotoLogin() {
            // Acts only while the main tabs are showing "tab_two". Calls from other tabs are
            // ignored.
            if (MainTabsFragment.getCurrentTab().equals("tab_two")) {
                goToLogin();
            }
        }

        /**
         * 跳转团队成员详情页
         */
        @JavascriptInterface
        public void goDetail(String choiceClassTypeId) {
            // Uses the context captured when the bridge was created. The page's value is passed on
            // as the brokerId extra.
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", choiceClassTypeId);
            context.startActivity(intent);
            LogUtils.d("log", "goDetail");
        }

        @JavascriptInterface
        public void initShare(String jsonDate) {
            Log.e("jsonDate=", "" + jsonDate);
            try {
                JSONObject json = new JSONObject(jsonDate);
                shareTitle = json.optString("title");
                shareSubtitle = json.optString("subtitle");
                shareImageUrl = json.optString("imageUrl");
                shareUrl = json.optString("shareUrl");
                shareContentId = json.optString("contentId");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }


        @JavascriptInterface
        public void goLogin() {
            // When logged in, opens H5Activity on the current productUrl, including the current
            // isShow value. Otherwise opens password login.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", productUrl);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
            }
        }

        @JavascriptInterface
        public void goDirect() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When logged in, opens the direct-platform page in H5Activity under the base
                    // web URL. Otherwise opens login.
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("url", UrlConfig.webApiUrl + "direct-platform");
                        intent.putExtra("title", "直投平台");
                        ActivityUtils.startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                }
            });

        }

        @JavascriptInterface
        public void openBrow(String getUrl) {
            Uri uri = Uri.parse(getUrl);
            // Clearing component and selector means the intent is resolved only by its VIEW
            // action, BROWSABLE category and URI.
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        }
    }

    class PageChromeClient extends Html5WebView.ExtendedWebChromeClient {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            // The new WebView is never shown or navigated. Its client grabs the first URL the new
            // window tries to load and opens a native screen for it.
            WebView newWebView = new WebView(view.getContext());
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // The suffix check is case-sensitive for exactly ".pdf" and ".PDF". For
                    // example, "a.PDF" goes to RemotePDFActivity, while "a.Pdf" falls through to
                    // the general web screen.
                    if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
                        Intent intent = new Intent(view.getContext(), RemotePDFActivity.class);
                        // The start uses the new WebView's context, so the task flag is set
                        // explicitly.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("pdfURL", url);
                        intent.putExtra("name", "条款详情");
                        view.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(view.getContext(), NewWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", url);
                        Log.e("jsonDate=", "" + shareTitle);
                        intent.putExtra("url", url);
                        // The last URL handed to a child web screen is saved under the "ryx" key.
                        // Both clients do the same.
                        SPUtils.getInstance().put("ryx", url);
                        intent.putExtra("title", shareTitle);
                        intent.putExtra("subtitle", shareSubtitle);
                        intent.putExtra("imageUrl", shareImageUrl);
                        intent.putExtra("shareUrl", shareUrl);
                        intent.putExtra("contentId", shareContentId);
                        intent.putExtra("isShare", ProductH5Fragment.this.isShare);
                        view.getContext().startActivity(intent);
                    }

                    // Returning true stops the popup WebView from loading the URL itself.
                    return true;
                }


            });

            // The opener passes a WebViewTransport in resultMsg. Setting the new view on it and
            // sending the message completes window creation, and returning true confirms the
            // window was made.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs from 0 to 100. Visibility is handled separately by onPageStarted and
            // onPageFinished.
            progressBar.setProgress(newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks every console message as handled, so the default console
            // logging does not happen.
            return true;
        }
    }

    class PageWebViewClient extends Html5WebView.ExtendedWebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("ProductH5Fragment", ":shouldOverrideUrlLoading" + url);

            // With no stored token, every link tap opens login and the embedded page does not
            // navigate.
            if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                //跳转登陆界面
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                return true;
            }

            // Every path below returns true, so the embedded WebView never leaves the product page
            // and each link opens in another activity. URLs without the marker string are opened
            // at once. For these, only the "short/trial/simple" path checks the expert flag, and
            // only an isEvaExpert value of "Y" selects EVAWebActivity.
            if (!url.contains("baodan360")) {
                Intent intent;
                if (url.contains("short/trial/simple")) {
                    String isEvaExpert = SPUtils.getInstance().getString("isEvaExpert");
                    if (!StringUtils.isEmpty(isEvaExpert) && "Y".equals(isEvaExpert)) {
                        intent = new Intent(getActivity(), EVAWebActivity.class);
                    } else {
                        intent = new Intent(getActivity(), NewWebViewActivity.class);
                    }
                } else {
                    intent = new Intent(getActivity(), NewWebViewActivity.class);
                }
                SPUtils.getInstance().put("ryx", url);
                intent.putExtra("url", url);
                intent.putExtra("title", shareTitle);
                intent.putExtra("subtitle", shareSubtitle);
                intent.putExtra("imageUrl", shareImageUrl);
                intent.putExtra("shareUrl", shareUrl);
                intent.putExtra("contentId", shareContentId);
                intent.putExtra("isShare", isShare);
                startActivity(intent);
            } else {
                // URLs containing the marker are opened after a 1000 ms delay on the current
                // thread's looper. The expert flag is checked for every such URL, whatever its
                // path.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the launch if the fragment was detached during the delay, because
                        // there is no activity left to start from.
                        if (getActivity() == null) {
                            return;
                        }
                        String isEvaExpert = SPUtils.getInstance().getString("isEvaExpert");
                        Intent intent;
                        if (!StringUtils.isEmpty(isEvaExpert) && "Y".equals(isEvaExpert)) {
                            intent = new Intent(getActivity(), EVAWebActivity.class);
                        } else {
                            intent = new Intent(getActivity(), NewWebViewActivity.class);
                        }
                        Log.e("jsonDate=", "" + shareTitle);
                        // The share fields are read when the delayed task runs, not when the link
                        // was tapped. Data the bridge sets during the delay is therefore included.
                        intent.putExtra("url", url);
                        SPUtils.getInstance().put("ryx", url);
                        intent.putExtra("title", shareTitle);
                        intent.putExtra("subtitle", shareSubtitle);
                        intent.putExtra("imageUrl", shareImageUrl);
                        intent.putExtra("shareUrl", shareUrl);
                        intent.putExtra("contentId", shareContentId);
                        intent.putExtra("isShare", isShare);
                        startActivity(intent);
                    }
                }, 1000);
            }

            return true;
        }
    }
}
