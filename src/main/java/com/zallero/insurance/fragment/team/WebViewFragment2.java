/*
 * Shows the broker's product-list page in a WebView under a collapsing app bar and lets that page
 * open native screens and a share popup. initView calls setupViews, which binds views, builds the
 * product-list URL from the stored brokerId and token, registers the JS bridge and
 * pull-to-refresh, and then calls initData to configure the WebView, attach its clients and load
 * the URL. The url field is shared by the eye toggle, pull-to-refresh, the reload buttons and the
 * first load, so changing it changes what every later reload fetches. Share links come from
 * shareUrl, set at setup or by onPageFinished, or from a result id the page sends through the
 * bridge, which shareHandler passes to the main thread before the popup is built.
 */
package com.zallero.insurance.fragment.team;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.PersonalInfoActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.team.BelongTeamActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.presenter.AccountPresenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.pop.SharePopWindow;

public class WebViewFragment2 extends XFragment implements View.OnClickListener {

    /**
     * Pull-to-refresh wrapper around the WebView; its refresh listener reloads the current url.
     */
    SwipeRefreshLayout swipeRefresh;
    private WebView webView;
    private String type;
    private String shareDesc;
    /**
     * Empty selects the three-argument setUrl on the share popup; any non-empty value is passed as
     * a fourth argument.
     */
    private String shareExtra = "";
    private String shareUrl;
    // 为 true 时，页面地址含 #app 会打开个人信息页
    private boolean needPersonalInfo = false;
    private boolean sourceRequested = false;
    /**
     * Sent as the isShow query value; the eye icon flips it between 1 and 0 and reloads.
     */
    private int productShowFlag = 1;
    /**
     * Page URL read by the first load, pull-to-refresh and every reload button, so assign it
     * before calling loadUrl with it.
     */
    private String url;
    private View contentView;
    /**
     * Filled by WebViewFragment2_ViewBinding, unlike the other views, which setupViews looks up
     * with findViewById.
     */
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    private AppBarLayout appBarLayout;
    private TextView bottomTitle;
    private TextView topTitle;
    private ImageView eyeIcon;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    protected final static FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    public void setupViews() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.id_appbarlayout);
        bottomTitle = (TextView) findViewById(R.id.bottomTitle);
        topTitle = (TextView) findViewById(R.id.topTitle);
        eyeIcon = (ImageView) findViewById(R.id.iv_eye);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and goes negative as it
                // collapses: at -50 the top title stays hidden, at -100 it is shown.
                if (-95 < i) {
                    topTitle.setVisibility(View.INVISIBLE);
                } else {
                    topTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and the icon together so the icon always shows the state sent as
                // isShow.
                if (productShowFlag == 1) {
                    productShowFlag = 0;
                    eyeIcon.setImageResource(R.mipmap.product_close);
                } else {
                    productShowFlag = 1;
                    eyeIcon.setImageResource(R.mipmap.product_open);
                }
                // Rebuilds the URL with the new isShow and stores it in url, so later refreshes
                // keep the chosen state.
                url = UrlConfig.H5_URL + "produceList.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token") + "&isShow=" + productShowFlag;
                webView.loadUrl(url);
            }
        });
        // For example, brokerId B, token T and flag 1 give H5_URL +
        // "produceList.html?brokerId=B&token=T&isShow=1".
        url = UrlConfig.H5_URL + "produceList.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token") + "&isShow=" + productShowFlag;
        // Removes any "&type=app" and adds "&isShare=true", so the example URL becomes
        // "...&isShow=1&isShare=true".
        shareUrl = url.replace("&type=app", "") + "&isShare=true";
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        if (null != shareDesc) {
            webSettings.setJavaScriptEnabled(true);
        }

        // Lets page script open new windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        Log.e("url", "" + maskToken(url));
        // Adds the token only when the URL has none, using '&' if a query string already exists
        // and '?' if not.
        if (!url.contains("token")) {
            if (url.contains("?")) {
                url = url + "&token=" + SPUtils.getInstance().getString("token");
            } else {
                url = url + "?token=" + SPUtils.getInstance().getString("token");
            }
        }
        // URLs containing "polyv" also turn on hardware acceleration for the whole window.
        if (url.contains("polyv")) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        }
        // Exposes WebJsBridge to page script as window.mobile_obj; onClick also calls
        // mobile_obj.showSource through a javascript: URL.
        webView.addJavascriptInterface(new WebJsBridge(), "mobile_obj");
        swipeRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadUrl returns before the page loads, so the spinner is cleared almost at once
                // and pbWeb shows the real progress.
                swipeRefresh.setRefreshing(true);
                webView.loadUrl(url);
                swipeRefresh.setRefreshing(false);
            }
        });
        initData();
    }

    /**
     * Methods called from page script; the WebView runs them off the main thread, which is why
     * showSource hands its work to shareHandler.
     */
    class WebJsBridge {

        @JavascriptInterface
        public void toTeamRanking(String brokerId) {
            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
            // Ignores the brokerId argument and uses the one stored in SPUtils.
            intent.putExtra("url", UrlConfig.H5_URL + "teamRank.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android&isSuper=true");
            intent.putExtra("title", "团队排名");
            startActivity(intent);

        }

        /**
         * 跳转我的团队
         */
        @JavascriptInterface
        public void goTeam(String brokerId) {
            // Expects "id&title", for example "42&Sales" opens BelongTeamActivity with brokerId 42
            // and title Sales; without an '&', strings[1] throws ArrayIndexOutOfBoundsException.
            String[] strings = brokerId.split("&");
            Intent intent = new Intent(getContext(), BelongTeamActivity.class);
            intent.putExtra("brokerId", strings[0]);
            intent.putExtra("title", strings[1]);
            startActivity(intent);
        }

        /**
         * 跳转个人信息页面
         */
        @JavascriptInterface
        public void goCard() {
            Intent intent = new Intent(getContext(), PersonalInfoActivity.class);
            startActivity(intent);
        }

        /**
         * 跳转公司成员
         */
        @JavascriptInterface
        public void goMember() {
            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
            // Passes only brokerId to the member page, with no token.
            String url = UrlConfig.H5_URL + "teamperson.html?brokerId=" + SPUtils.getInstance().getString("brokerId");
            intent.putExtra("url", url);
            intent.putExtra("title", "公司成员");
            startActivity(intent);

        }

        @JavascriptInterface
        public void showSource(String content) {
            Log.e("showSource=", content);
            // Wraps the id in a Message so shareHandler can build the popup on the thread it is
            // bound to.
            Message msg = Message.obtain();
            msg.obj = content;
            shareHandler.sendMessage(msg);
        }
    }

    /**
     * Built when the fragment is constructed, so it handles messages on that thread's looper; each
     * message replaces shareUrl and creates a new popup.
     */
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // For id 7, shareUrl becomes SHARE_H5_URL + "result.html?id=7&isShare=true", and
            // appendShareParams then only adds brokerId.
            shareUrl = UrlConfig.SHARE_H5_URL + "result.html?id=" + msg.obj + "&isShare=true";
            sharePopWindow = new SharePopWindow(getActivity(), R.id.iv_shared);
            if (StringUtils.isEmpty(shareExtra)) {
                sharePopWindow.setUrl(appendShareParams(shareUrl), type, shareDesc);
            } else {
                sharePopWindow.setUrl(appendShareParams(shareUrl), type, shareDesc, shareExtra);
            }
            sharePopWindow.createPopupWindow();
        }
    };
    SharePopWindow sharePopWindow;

    /**
     * 加载页面内容
     */
    private void initData() {
        // Hardware acceleration is added here for every page, not only the polyv case in
        // setupViews.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings webSettings = webView.getSettings();
        // Enables JavaScript on every load, which the mobile_obj bridge needs to be reachable.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //webview获取焦点
        webView.requestFocusFromTouch();
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 排版适应屏幕
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        // 指定 WebView 是否支持使用屏幕控件或手势进行缩放
        webSettings.setBuiltInZoomControls(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        // 是否当 WebView 调用 requestFocus 时为页面的某个元素设置焦点。
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置 WebView 的渲染的优先级。
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This later call overrides the LOAD_NO_CACHE set just above, so normal caching is used.
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        //设置 WebView 加载时缓存的处理方式。
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        // Handles page lifecycle, errors and link clicks for the embedded page.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("onPageFinished=url", maskToken(url));

                // The check runs before needPersonalInfo is set below, so the finish that first
                // sets the flag cannot itself open the personal-info screen.
                if (url.contains("#app")) {
                    if (needPersonalInfo) {
                        Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                        startActivity(intent);
                    }
                }
                // Any finished URL that contains the fragment's own url arms the #app redirect for
                // later pages.
                if (url.contains(WebViewFragment2.this.url)) {
                    needPersonalInfo = true;
                }
                // These pages disarm the redirect; the business pages in the next branch instead
                // become the link used when sharing.
                if (url.contains("app/model.html")
                        || url.contains("product.html")
                        || url.contains("app/editBusiness.html")
                        || url.contains("live.polyv.cn/watch")) {
                    needPersonalInfo = false;
                } else if (url.contains("groupBusiness.html") || url.contains("business_illness.html")) {
                    shareUrl = url;
                }
                // Hides the progress bar that onPageStarted showed.
                pbWeb.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                pbWeb.setVisibility(View.VISIBLE);
            }

            // Older callback for main-page load failures; it shows the reload panel and wires its
            // button.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                findViewById(R.id.reloadView).setVisibility(View.VISIBLE);
                findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here url is the fragment's field, not the failing URL, so retry reloads
                        // the page the fragment last chose.
                        webView.loadUrl(url);
                        findViewById(R.id.reloadView).setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops any load that has a certificate error instead of continuing
                // with it.
                handler.cancel();
            }

            // Link clicks inside the page never navigate here when logged in: with a stored token
            // the URL opens in H5Activity and true stops this WebView loading it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("WebViewFragment2", maskToken(url));
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), PwdLoginActivity.class);
                    startActivity(intent);
                    // With no token, the login screen opens and false lets this WebView load the
                    // URL as well.
                    return false;
                }
                return true;
            }

            // Newer callback that can fire for failed subresources too, so one failed image can
            // show the reload panel.
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                findViewById(R.id.reloadView).setVisibility(View.VISIBLE);
                findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Qualified with WebViewFragment2.this because the parameter webView hides
                        // the field here.
                        WebViewFragment2.this.webView.loadUrl(url);
                        findViewById(R.id.reloadView).setVisibility(View.GONE);
                    }
                });
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.i("jsconsole:",
                        "js console log: " + consoleMessage.message());
                // Returning true marks the console message as handled after logging it under the
                // jsconsole tag.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Values run from 0 to 100 and drive pbWeb directly.
                pbWeb.setProgress(newProgress);
            }


        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype,
                                        long contentLength) {
                // Downloads are handed to another app with ACTION_VIEW rather than saved by this
                // WebView.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // The load is issued even when offline; the check below only decides whether to show the
        // reload panel.
        webView.loadUrl(url);
        LogUtils.d("tag", maskToken(url));

        // When offline at start, the reload button retries only once the network is back and
        // otherwise shows a toast.
        if (!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            findViewById(R.id.reloadView).setVisibility(View.VISIBLE);
            findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
                        webView.loadUrl(url);
                        findViewById(R.id.reloadView).setVisibility(View.GONE);
                    } else {
                        Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Online, any refresh indicator is cleared.
            swipeRefresh.setRefreshing(false);
        }

    }

    /**
     * Appends with '&', so the URL must already have a query string; for example "a?id=5" becomes
     * "a?id=5&isShare=true&brokerId=B".
     */
    public String appendShareParams(String url) {
        if (!url.contains("isShare")) {
            url += "&isShare=true";
        }
        if (!url.contains("brokerId")) {
            url += "&brokerId=" + SPUtils.getInstance().getString("brokerId");
        }
        return url;
    }

    // 日志中隐藏 token 的值
    private static String maskToken(String url) {
        // Replaces the token value up to the next '&' or '#': "a?token=abc&b=1" is logged as
        // "a?token=***&b=1"; null stays null.
        return url == null ? null : url.replaceAll("token=[^&#]*", "token=***");
    }

    @Override
    public AccountPresenter newP() {
        return new AccountPresenter();
    }

    @Override
    public void showToast() {

    }

    @Override
    protected void initView() {
        // setupViews ends by calling initData, so all view and WebView setup runs from here.
        setupViews();
    }

    @Override
    public boolean onBackPressed() {

        // Back first closes an open share popup, then walks WebView history, and returns false
        // only when neither applies so the caller can handle it.
        if (sharePopWindow != null && sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
            sharePopWindow = null;
            return true;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_shared) {
            // Risk-assessment shares can either ask the page for its result id or share the
            // current shareUrl directly.
            if (type.equals("风险评测")) {
                if (sourceRequested) {
                    // Reads the page's resultAppId element and passes its text to showSource,
                    // which builds the share link and popup.
                    webView.loadUrl("javascript:window.mobile_obj.showSource(document.getElementById('resultAppId').innerHTML);");
                } else {
                    sharePopWindow = new SharePopWindow(getActivity(), R.id.iv_shared);
                    if (StringUtils.isEmpty(shareExtra)) {
                        sharePopWindow.setUrl(appendShareParams(shareUrl), type, shareDesc);
                    } else {
                        sharePopWindow.setUrl(appendShareParams(shareUrl), type, shareDesc, shareExtra);
                    }
                    sharePopWindow.createPopupWindow();
                }
            } else {
                // Every other type shares the current shareUrl with isShare and brokerId added
                // where missing.
                sharePopWindow = new SharePopWindow(getActivity(), R.id.iv_shared);
                if (StringUtils.isEmpty(shareExtra)) {
                    sharePopWindow.setUrl(appendShareParams(shareUrl), type, shareDesc);
                } else {
                    sharePopWindow.setUrl(appendShareParams(shareUrl), type, shareDesc, shareExtra);
                }
                sharePopWindow.createPopupWindow();
            }

        }
    }

    /**
     * Every id passed to findViewById in this class must exist in this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

}
