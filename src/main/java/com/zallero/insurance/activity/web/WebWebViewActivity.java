/*
 * Shows an HTML5 page in a WebView, with the URL, title and share fields taken from the launching
 * Intent's extras. bindView reads the extras, sets up the title bar and share popup, and registers
 * WebJsBridge as mobile_obj. It then calls initData, which configures the WebView, sets a token
 * cookie, installs the page and chrome clients and loads the URL. Page script calls the bridge to
 * change the title bar, the share data and the right-hand label, or to leave the screen. Native
 * code calls back into the page by loading javascript: URLs, from getDeviceInfoAndroid,
 * onMessageEvent and a tap on the right-hand label.
 */
package com.zallero.insurance.activity.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CreateArticleActivity;
import com.zallero.insurance.activity.Html5WebView;
import com.zallero.insurance.activity.xsrs.ChooserHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.state.FlagHolder;
import com.zallero.insurance.datapush.DataMessageBean;
import com.zallero.insurance.fragment.MainTabsFragment;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.ImageUtils2;
import com.zallero.insurance.widget.pop.SharePopWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载html5页面的viewer
 */

public class WebWebViewActivity extends XActivity {

    /**
     * Made visible when a page starts, hidden when it finishes, and fed load progress by the
     * chrome client. It is looked up with findViewById in bindView, not bound by annotation.
     */
    protected ProgressBar progressBar;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.fatherView)
    LinearLayout fatherView;


    //标题
    @BindView(R.id.tv_center)
    TextView tvCenter;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.reload)
    TextView reload;

    @BindView(R.id.tv_close)
    TextView tv_close;

    @BindView(R.id.reloadView)
    LinearLayout reloadView;

    @BindView(R.id.title_bar)
    RelativeLayout title_bar;


    /**
     * Set only by the bridge's initNewsList. onViewClicked switches on this text when the
     * right-hand label is tapped.
     */
    private String rightTitle;

    /**
     * Assigned in bindView. The posted and delayed runnables check it for null before they load
     * script.
     */
    protected WebView webView;

    private FrameLayout videoContainer;
    protected String title;

    /**
     * Start page from the 'url' extra, or an empty string when extras exist but lack it. It is
     * also the reference host for isSameHost and the page reloaded by a quick double back press.
     */
    protected String url;
    private SharePopWindow sharePopWindow;
    /**
     * bindView overwrites this with the 'isShare' extra, which defaults to false, whenever extras
     * exist. The initial true survives only when the Intent carries no extras.
     */
    private boolean shareEnabled = true;
    // 用于设置分享
    String subtitle;
    String imageUrl;
    String shareUrl;
    String contentId;


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;

    }

    public class WebJsBridge {

        private Context context;

        public WebJsBridge(Context context) {
            this.context = context;
        }

        /**
         * 设置分享内容并显示分享按钮
         */
        @JavascriptInterface
        public void initShare(String jsonDate) {

            Log.e("jsonDate=", "" + jsonDate);
            // optString returns an empty string for each missing key, so a partial object still
            // updates the popup. Malformed JSON throws JSONException before any field changes,
            // leaving the share data and icon as they were. The parsed title also replaces the
            // activity's title field.
            try {
                JSONObject obj = new JSONObject(jsonDate);
                title = obj.optString("title");
                subtitle = obj.optString("subtitle");
                imageUrl = obj.optString("imageUrl");
                shareUrl = obj.optString("shareUrl");
                contentId = obj.optString("contentId");
                sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, contentId);
                // The popup data is set on the bridge thread; only the icon's visibility change is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivRight.setVisibility(View.VISIBLE);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Shows the right-hand label with fixed text and colour and stores the same text in
         * rightTitle. A later tap then matches the case in onViewClicked and runs goMyArticle.
         */
        @JavascriptInterface
        public void initNewsList() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("我的文章");
                    tvRight.setTextColor(getResources().getColor(R.color.color_1977F6));
                    rightTitle = "我的文章";
                }
            });
        }

        @JavascriptInterface
        public void closeNewsList() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvRight.setVisibility(View.GONE);
                }
            });
        }


        /**
         * Asks the activity to finish, then posts a switch of the main tabs to 'tab_one' onto the
         * UI thread.
         */
        @JavascriptInterface
        public void goHome() {
            finish();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainTabsFragment.switchTab("tab_one");
                }
            });
        }


        @JavascriptInterface
        public void getDeviceInfoAndroid() {
            // Serialises the device info to JSON on the bridge thread. The posted runnable passes
            // it to the page's window.setDeviceInfoIos as a single-quoted string.
            final String deviceInfoJson = JSON.toJSONString(DeviceScreenUtils.getDeviceInfo());
            WebWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String url = String.format("javascript:window.setDeviceInfoIos('%s');", deviceInfoJson);
                    LogUtils.d(url);
                    if (webView != null)
                        webView.loadUrl(url);
                }
            });

        }


        /**
         * Starts CreateArticleActivity on top; this screen stays in the back stack.
         */
        @JavascriptInterface
        public void creatArticel() {
            Intent intent = new Intent(WebWebViewActivity.this, CreateArticleActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void closeView(){
            finish();
        }

        /**
         * Hides only the share icon. The popup keeps its last share data, so initShare or a later
         * show reuses it.
         */
        @JavascriptInterface
        public void closeShare() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivRight.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Empty titles are ignored, so the current title stays. This method also receives the two
         * scripts injected from onPageFinished.
         */
        @JavascriptInterface
        public void setTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(title)) {
                        tvCenter.setText(title);
                    }
                }
            });
        }

        @JavascriptInterface
        public void showTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        /**
         * Hands the URL to whatever app handles ACTION_VIEW. startActivity throws
         * ActivityNotFoundException when no app matches.
         */
        @JavascriptInterface
        public void openBrow(String url) {
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(it);
        }


        @JavascriptInterface
        public void gotoLogin() {
            goToLogin();
        }

       @JavascriptInterface
        public void accountVerificationLogin(String msg) {
            AppCommonUtils.forceLogout(msg);
        }

    }


    /**
     * Uses the annotated title-bar views, so they must already be bound when this runs. Each extra
     * falls back to an empty string or false when it is missing.
     */
    @Override
    public void bindView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = getIntent().getExtras().getString("title", "");
            url = getIntent().getExtras().getString("url", "");
            shareEnabled = getIntent().getExtras().getBoolean("isShare", false);
            shareUrl = getIntent().getExtras().getString("shareUrl", "");
            imageUrl = getIntent().getExtras().getString("imageUrl", "");
            contentId = getIntent().getExtras().getString("contentId", "");
            subtitle = getIntent().getExtras().getString("subtitle", "");
        }
        tv_close.setVisibility(View.VISIBLE);
        LogUtils.d("WebWebViewActivity  url-------->" + url);
        tvCenter.setText(title);
        ivRight.setImageResource(R.mipmap.icon_shared);
        sharePopWindow = new SharePopWindow(this, R.id.tv_right);
        // With sharing on and no 'shareUrl' extra, the page URL itself is shared.
        if (shareEnabled) {
            ivRight.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(shareUrl)) {
                shareUrl = url;
            }
            sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, contentId);
        } else {
            ivRight.setVisibility(View.GONE);
        }
        tvRight.setVisibility(View.GONE);


        progressBar = ((ProgressBar) findViewById(R.id.pb_web));
        webView = (WebView) findViewById(R.id.webView);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        // Registered before initData loads the URL, so script on the first page can already reach
        // mobile_obj.
        webView.addJavascriptInterface(new WebJsBridge(this), "mobile_obj");
        initData();
        // Appends '/yxinsur' to the WebView's default user agent. This runs after initData has
        // already called loadUrl.
        String agent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(agent+"/yxinsur");

    }

    /**
     * Also rerun by onMessageEvent on a FlagHolder event, which resets the settings, cookie and
     * clients and reloads the start URL.
     */
    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("deprecation")
    protected void initData() {
        int systemVersion = Build.VERSION.SDK_INT;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings webSettings = webView.getSettings();

        // JavaScript must be on for the mobile_obj bridge and the injected javascript: URLs to
        // work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        if (systemVersion >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webView.requestFocusFromTouch();
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The next line sets the cache mode again, and the later call wins, so the mode ends as
        // LOAD_NORMAL.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);

        if (systemVersion >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
//Cookies
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared, then a token cookie read from shared preferences is set for
        // the start URL. An empty start URL skips the cookie.
        cookieManager.removeSessionCookie();
        if (!StringUtils.isEmpty(url))
            cookieManager.setCookie(url, "token=" + SPUtils.getInstance().getString("token"));
        cookieManager.getCookie(url);


        webView.setWebViewClient(new Html5WebView.Html5WebViewClient() {

            // 500 ms after a page finishes, asks the page to send document.title and then the
            // tempTitle element's innerHTML back through mobile_obj.setTitle. The second call wins
            // whenever it yields a non-empty string.
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                LogUtils.d("onPageFinished---->:" + url);
                progressBar.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:window.mobile_obj.setTitle(document.title);");
                            webView.loadUrl("javascript:window.mobile_obj.setTitle(document.getElementById('tempTitle').innerHTML);");
                        }
                    }
                }, 500);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.d("onPageStarted---->:" + url);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);

            }

            // tel: and every other non-http(s) scheme go to an external app. http(s) links on a
            // different host open outside. Same-host links are loaded here by hand. Every path
            // returns true, so the WebView never performs its default load. An exception inside
            // the try, such as no app for the intent, drops the navigation. The right-hand label
            // is hidden on each navigation.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("shouldOverrideUrlLoading: " + url);
                tvRight.setVisibility(View.GONE);
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                try {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    if (!isSameHost(url)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                view.loadUrl(url);
                return true;

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                progressBar.setProgress(i);
            }

            // Non-null page titles overwrite the title bar; setTitle calls from the page can
            // overwrite it again afterwards.
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (s != null) {
                    tvCenter.setText(s);
                }
            }
        });
        // Any download is handed to an external viewer, and this screen then finishes.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String arg1, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            }
        });
        ChooserHelper.getInstance().bindWebView(webView, getApplicationContext());
        webView.loadUrl(url);
    }

    /**
     * Compares only the hosts, ignoring letter case, scheme, port and path, so an http link to the
     * start page's host counts as the same host. It returns false when either host is null, for
     * example with an empty start URL.
     */
    private boolean isSameHost(String target) {
        String host = Uri.parse(target).getHost();
        return host != null && url != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears down the activity.
        webView.destroy();
        super.onDestroy();
    }

    private long lastBackTime;

    /**
     * A back press within 1000 ms of the previous one clears history and reloads the start URL.
     * With presses at 0 ms and 600 ms, the second reloads. A slower press goes back in page
     * history, or finishes when there is none. The first press never reloads, because lastBackTime
     * starts at 0. The timestamp is updated on every back press and the key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (System.currentTimeMillis() - lastBackTime < 1000) {
                webView.clearHistory();
                webView.loadUrl(url);
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            lastBackTime = System.currentTimeMillis();

            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread after the base handling. A DataMessageBean's type is passed to
     * the page's window.shareCallback, and a FlagHolder event reruns initData.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object msg) {
        super.onMessageEvent(msg);
        if (msg instanceof DataMessageBean) {
            final String url = String.format("javascript:window.shareCallback('%s');", ((DataMessageBean) msg).getType());
            LogUtils.d(url);
            if (webView != null)
                webView.loadUrl(url);
        } else if (msg instanceof FlagHolder) {
            initData();
        }
    }

    /**
     * The left arrow steps back in page history or finishes, and the share icon opens the popup.
     * The right-hand label runs goMyArticle only while rightTitle holds the text set by
     * initNewsList. Close finishes the screen whatever the page history.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_right, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else
                    finish();
                break;
            case R.id.iv_right:
                sharePopWindow.createPopupWindow();
                break;
            case R.id.tv_right:
                switch (rightTitle) {
                    case "我的文章":
                        webView.loadUrl("javascript:goMyArticle();");
                        break;
                }
                break;
            case R.id.tv_close:
                finish();
                break;
        }
    }
}
