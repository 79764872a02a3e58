/*
 * Hosts a WebView that shows a product-list page, built from the stored broker id and token,
 * inside a collapsing app bar and a pull-to-refresh layout. initView calls initViews, which binds
 * the views, builds url and shareUrl, registers JsBridge under the name mobile_obj and then calls
 * initData, which configures the WebView, installs its clients and loads url. Page callbacks drive
 * the progress bar, the shared pendingProfileCheck flag and shareUrl. The share button and the
 * bridge's showSource callback both build a SharePopWindow from shareUrl, category, shareName and
 * shareExtra, and back presses close that popup before stepping back through web history.
 */
package com.zallero.insurance.fragment.team;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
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
import com.zallero.insurance.activity.PersonalInfoActivity;
import com.zallero.insurance.activity.team.BelongTeamActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.presenter.AccountPresenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.pop.SharePopWindow;

public class WebViewFragment extends XFragment implements View.OnClickListener {
    SwipeRefreshLayout swipeLayout;
    private AppBarLayout appBarLayout;
    private TextView bottomTitleView;
    private TextView topTitleView;
    private WebView webView;

    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Page address used by the first load and by every reload path; built in initViews, where a
     * token query parameter is added if it has none.
     */
    private String url;
    /**
     * Base address given to the share popup; onPageFinished replaces it for two page types and
     * shareHandler replaces it with a risk result address.
     */
    private String shareUrl;
    private String shareName;
    private String category;
    /**
     * Empty by default, which selects the three-argument setUrl overload wherever the popup is
     * built.
     */
    private String shareExtra = "";
    SharePopWindow sharePopWindow;
    /**
     * Set when a finished page's address contains url and cleared by some pages; while set, the
     * next finished page containing #app opens PersonalInfoActivity.
     */
    private boolean pendingProfileCheck = false;
    /**
     * Starts false; in onClick it decides whether the risk share goes through the page's script
     * and the bridge.
     */
    private boolean resultLoaded = false;

    @BindView(R.id.pb_web)
    ProgressBar pbWeb;


    /**
     * Configures the WebView and its clients, then loads url, so it must run after initViews has
     * found webView and swipeLayout and finished building url.
     */
    private void initData() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置js可用

        webSettings.setBlockNetworkImage(false);//设置阻止（或者允许）网络图片的加载

        // 5.0以上支持http和https混合
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets https pages load http subresources under the platform's compatibility rules.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.requestFocusFromTouch();
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//  设置布局自适应

        webSettings.setBlockNetworkImage(false);//设置阻止（或者允许）网络图片的加载

        webSettings.setDomStorageEnabled(true); //设置启用或禁用DOM Storage API
        webSettings.supportMultipleWindows();
        webSettings.setBuiltInZoomControls(true);//设置显示缩放控件
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Applied after LOAD_NO_CACHE on the same settings object, so LOAD_NORMAL is the mode in
        // effect.
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);//设置 缓存模式
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        // 5.0以上支持http和https混合
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        webSettings.setTextSize(WebSettings.TextSize.NORMAL);//设置文本的大小
        webSettings.setLoadWithOverviewMode(true);//适应屏幕，内容将自动缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口
        webSettings.setLoadsImagesAutomatically(true);//图片自动打开
        webSettings.setSaveFormData(true);//启动保存表单数据
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Logged through maskToken so the token value never reaches the log.
                Log.e("onPageFinished=url", maskToken(url));
                // 从首页离开后再回到带 #app 的页面时打开个人信息页
                if (url.contains("#app") && pendingProfileCheck) {
                    Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                    startActivity(intent);
                    pendingProfileCheck = false;
                }
                // The url parameter shadows the field, so the field is reached through
                // WebViewFragment.this; any address containing it, such as url plus a fragment,
                // arms the check.
                if (url.contains(WebViewFragment.this.url)) {
                    pendingProfileCheck = true;
                }
                // These pages disarm the check even if the line above just armed it; only when
                // none of them match can the two business pages replace shareUrl.
                if (url.contains("app/model.html") || url.contains("product.html") || url.contains("app/editBusiness.html")
                        || url.contains("live.polyv.cn/watch")) {
                    pendingProfileCheck = false;
                } else if (url.contains("groupBusiness.html") || url.contains("business_illness.html")) {
                    // 设置分享地址
                    shareUrl = url;
                }
                pbWeb.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pbWeb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the reload overlay; its button reloads the fragment's url field, not the
                // failing address, and hides the overlay again.
                findViewById(R.id.reloadView).setVisibility(View.VISIBLE);
                findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.loadUrl(url);
                        findViewById(R.id.reloadView).setVisibility(View.GONE);
                    }
                });
            }

            // Same overlay handling for the request-based error callback that newer platform
            // versions call.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                findViewById(R.id.reloadView).setVisibility(View.VISIBLE);
                findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.loadUrl(url);
                        findViewById(R.id.reloadView).setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every navigated address itself.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWeb.setProgress(newProgress);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to whichever activity handles ACTION_VIEW for the download
                // address.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webView.loadUrl(url);
        LogUtils.d("tag", maskToken(url));

        // Offline at setup: the overlay's button checks the network again and either shows a toast
        // or reloads url and hides the overlay.
        if (!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            findViewById(R.id.reloadView).setVisibility(View.VISIBLE);
            findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
                        Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
                    } else {
                        webView.loadUrl(url);
                        findViewById(R.id.reloadView).setVisibility(View.GONE);
                    }
                }
            });

        } else {
            swipeLayout.setRefreshing(false);
        }

    }

    /**
     * Binds views, builds url and shareUrl from the stored brokerId, adds the token and the script
     * bridge, wires pull-to-refresh and calls initData last, once url is final.
     */
    public void initViews() {
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.id_appbarlayout);
        bottomTitleView = (TextView) findViewById(R.id.bottomTitle);
        topTitleView = (TextView) findViewById(R.id.topTitle);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is zero when the app bar is fully expanded and goes negative as it
                // collapses; e.g. -50 hides the top title and -100 shows it.
                if (-95 < i) {
                    topTitleView.setVisibility(View.INVISIBLE);
                } else {
                    topTitleView.setVisibility(View.VISIBLE);
                }

            }
        });
        url = UrlConfig.appApiUrl + "produceList.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android&isSuper=true";
        // Derived before the token is added, so the share address carries no token; this url has
        // no &type=app, so the result is url followed by &isShare=true.
        shareUrl = url.replace("&type=app", "") + "&isShare=true";


        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();

        // JavaScript is turned on here only when shareName is set; initData turns it on for every
        // page anyway.
        if (shareName != null) {
            webSettings.setJavaScriptEnabled(true);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        // 5.0以上支持http和https混合
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        Log.e("url", "" + url);
        // The built url always contains a question mark, so the &token= branch is taken with the
        // value stored under token.
        if (!url.contains("token")) {
            if (url.contains("?")) {
                url = url + "&token=" + SPUtils.getInstance().getString("token");
            } else {
                url = url + "?token=" + SPUtils.getInstance().getString("token");
            }
        }
        if (url.contains("polyv")) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        // 注册供页面 JS 调用的接口对象
        webView.addJavascriptInterface(new JsBridge(), "mobile_obj");

        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Pull-to-refresh reloads url; the spinner is cleared as soon as loadUrl returns, not when
        // the page finishes.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                webView.loadUrl(url);
                swipeLayout.setRefreshing(false);
            }
        });


        initData();
    }

    // 为分享的地址追加参数
    public String appendShareParams(String url) {
        if (!url.contains("isShare")) {
            url += "&isShare=true";
        }
        if (!url.contains("brokerId")) {
            url += "&brokerId=" + SPUtils.getInstance().getString("brokerId");
        }
        return url;
    }

    // 日志中隐藏 token 参数的值
    private static String maskToken(String value) {
        // Replaces each token value up to the next & or # with ***, e.g. a?token=abc&x=1 becomes
        // a?token=***&x=1; null is returned as null.
        return value == null ? null : value.replaceAll("token=[^&#]*", "token=***");
    }

    /**
     * Built with the looper of the thread that creates the fragment, so the popup is made there
     * rather than on the thread that delivers bridge calls.
     */
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The posted id replaces shareUrl, e.g. id 42 gives riskApiUrl +
            // result.html?id=42&isShare=true, to which appendShareParams adds only brokerId.
            shareUrl = UrlConfig.riskApiUrl + "result.html?id=" + msg.obj + "&isShare=true";
            WebViewFragment.this.sharePopWindow = new SharePopWindow(getActivity(), R.id.iv_shared);
            if (StringUtils.isEmpty(shareExtra)) {
                WebViewFragment.this.sharePopWindow.setUrl(appendShareParams(shareUrl), category, shareName);
            } else {
                WebViewFragment.this.sharePopWindow.setUrl(appendShareParams(shareUrl), category, shareName, shareExtra);
            }
            WebViewFragment.this.sharePopWindow.createPopupWindow();
        }
    };


    @Override
    public AccountPresenter newP() {
        return new AccountPresenter();
    }

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    public boolean onBackPressed() {
        if (sharePopWindow != null && sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
            sharePopWindow = null;
            return true;
        } else if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shared:
                // 风险评测结果页先由 JS 回传结果 id，再弹出分享
                if ("风险评测".equals(category)) {
                    // With resultLoaded set, the popup waits for the page to send the result id
                    // through showSource; otherwise it is built at once from the current shareUrl.
                    if (resultLoaded) {
                        // Runs script in the page that reads the resultAppId element's HTML and
                        // passes it to the bridge registered as mobile_obj.
                        webView.loadUrl("javascript:window.mobile_obj.showSource(document.getElementById('resultAppId').innerHTML);");
                    } else {
                        sharePopWindow = new SharePopWindow(getActivity(), R.id.iv_shared);
                        if (StringUtils.isEmpty(shareExtra)) {
                            sharePopWindow.setUrl(appendShareParams(shareUrl), category, shareName);
                        } else {
                            sharePopWindow.setUrl(appendShareParams(shareUrl), category, shareName, shareExtra);
                        }
                        sharePopWindow.createPopupWindow();
                    }
                } else {
                    sharePopWindow = new SharePopWindow(getActivity(), R.id.iv_shared);
                    if (StringUtils.isEmpty(shareExtra)) {
                        sharePopWindow.setUrl(appendShareParams(shareUrl), category, shareName);
                    } else {
                        sharePopWindow.setUrl(appendShareParams(shareUrl), category, shareName, shareExtra);
                    }
                    sharePopWindow.createPopupWindow();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void showToast() {

    }

    /**
     * Methods that page script can call through the mobile_obj name; each starts an activity or
     * posts to shareHandler.
     */
    class JsBridge {
        @JavascriptInterface
        public void goTeam(String brokerId) {
            // Expects a broker id and a title joined by &, e.g. 12&Sales gives broker 12 and title
            // Sales; input without & leaves one element, and reading split[1] then throws.
            String[] split = brokerId.split("&");
            Intent intent = new Intent(getContext(), BelongTeamActivity.class);
            intent.putExtra("brokerId", split[0]);
            intent.putExtra("title", split[1]);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goCard() {
            Intent intent = new Intent(getContext(), PersonalInfoActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goMember() {
            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
            // The target page reads its address and toolbar title from the url and title extras.
            intent.putExtra("url", UrlConfig.appApiUrl + "teamperson.html?brokerId=" + SPUtils.getInstance().getString("brokerId"));
            intent.putExtra("title", "公司成员");
            startActivity(intent);
        }

        @JavascriptInterface
        public void toTeamRanking(String type) {
            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
            // Ranking address built from the stored brokerId with the same platCode and isSuper
            // parameters as url.
            intent.putExtra("url", UrlConfig.appApiUrl + "teamRank.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android&isSuper=true");
            intent.putExtra("title", "团队排名");
            startActivity(intent);
        }

        @JavascriptInterface
        public void showSource(String html) {
            Log.e("showSource=", html);
            // Hands the HTML to shareHandler instead of building the popup here, since bridge
            // methods are not called on the UI thread.
            Message message = Message.obtain();
            message.obj = html;
            shareHandler.sendMessage(message);
        }
    }
}
