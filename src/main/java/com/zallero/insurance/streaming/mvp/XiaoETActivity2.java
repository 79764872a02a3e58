/*
 * Shows a web page from the "url" intent extra in a WebView that is built in code and added to a
 * frame layout, under a title bar whose back, close and share controls act on that page. initView
 * creates and wires everything. It runs from init, and again when an EventBus FlagHolder event
 * arrives, after the old WebView has been removed and destroyed. Two inner clients pass page
 * progress, title and link navigation back into the shared fields mTitle and mShareUrl, which the
 * share popup reads each time it opens. A DataMessageBean event hands its type to the page through
 * a JavaScript shareCallback call.
 */
package com.zallero.insurance.streaming.mvp;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.Html5WebView;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.state.FlagHolder;
import com.zallero.insurance.datapush.DataMessageBean;
import com.zallero.insurance.widget.pop.SharePopWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * web显示
 **/
public class XiaoETActivity2 extends BaseActivity {
    /**
     * Holds the WebView; both initView and the FlagHolder handler add the view to it or remove it
     * from it.
     */
    private FrameLayout mLayout;//用于添加Webview
    /**
     * Start address from the intent: a back-key double press reloads it, and permission requests
     * are checked against its origin.
     */
    private String mUrl = "";
    private String mTitle;
    /**
     * Starts as the intent URL, then follows each link the page navigates to, so sharing uses the
     * current page.
     */
    private String mShareUrl = "";
    /**
     * Created in code so it can be destroyed and rebuilt; set to null after each destroy.
     */
    private Html5WebView mWebView;


    private ImageView iv_left;
    private TextView tvCenter, tvRight, tv_close;
    private ProgressBar pbWeb;
    private ImageView ivRight;
    private SharePopWindow sharePopWindow;
    private boolean isShare = false;
    /**
     * Time of the last handled back-key press in milliseconds, used to detect a second press
     * within one second.
     */
    private long mOldTime;
    /**
     * When true, onStart reloads mUrl once and then clears it.
     */
    private boolean flag;
    public String type;

    /**
     * Builds a fresh WebView and wires every listener; a caller that runs it again must first
     * remove the previous WebView, as the FlagHolder handler does.
     */
    private void initView() {
        mLayout = findViewById(R.id.web_layout);
        iv_left = findViewById(R.id.iv_left);
        tvCenter = findViewById(R.id.tv_center);
        tvRight = findViewById(R.id.tv_right);
        ivRight = findViewById(R.id.iv_right);
        tv_close = findViewById(R.id.tv_close);
        pbWeb = findViewById(R.id.pb_web);
        sharePopWindow = new SharePopWindow(this, R.id.tv_right);
        isShare = getIntent().getBooleanExtra("isShare", true);
        // The load address and the first share address both come from the "url" extra.
        mShareUrl = mUrl = getIntent().getStringExtra("url");
        // The title starts empty; onReceivedTitle fills it in once the page reports one.
        mTitle = "";
        isShare = true;
        ivRight.setVisibility(View.VISIBLE);
        sharePopWindow.setUrl(mShareUrl, mTitle, mTitle);
        ivRight.setImageResource(R.mipmap.icon_shared);
        if (StringUtils.isEmpty(mTitle)) {
            tvCenter.setText(" ");
        } else {
            tvCenter.setText(mTitle);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView = new Html5WebView(getApplicationContext());
        mWebView.setLayoutParams(params);
        mLayout.addView(mWebView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is turned on only when the app's FLAG_DEBUGGABLE
            // bit is set.
            WebView.setWebContentsDebuggingEnabled((mWebView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        myWebchromeClient = new Html5WebChromeClient();
        mWebView.setWebChromeClient(myWebchromeClient);

        mWebView.setWebViewClient(new Html5WebViewClient());
        mWebView.loadUrl(mUrl);
        LogUtils.d(mUrl);


        // Cookies are accepted, but session cookies are removed, so a new opening does not reuse
        // the previous session's cookies.
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        cm.removeSessionCookie(); //移除
        cm.getCookie(mUrl);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow steps back through WebView history and hides both right-hand
                // controls; with no history left it closes the screen.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    ivRight.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });
        tv_close.setVisibility(View.VISIBLE);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // mShareUrl and mTitle are read at tap time, so the popup gets the latest navigated URL
        // and page title rather than the initial ones.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopWindow.setUrl(mShareUrl, mTitle, mTitle);
                sharePopWindow.createPopupWindow();
            }
        });
        WebSettings webSetting = mWebView.getSettings();
        //在原UA后追加自定义标识
        String ua = webSetting.getUserAgentString();
        webSetting.setUserAgentString(ua + "/yxinsur");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // Lets media play without a user tap; the method exists only above Jelly Bean, hence
            // the version check.
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        LogUtils.d("跳转的URL：" + mUrl);
        mWebView.loadUrl(mUrl);
    }

    /**
     * Chrome client of the current WebView, replaced each time initView runs.
     */
    Html5WebChromeClient myWebchromeClient;

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The page is blanked and history cleared, then the view is detached from its parent
        // before destroy; the field is nulled afterwards so later handlers skip it.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two presses less than 1000 ms apart clear history and reload mUrl instead of going back.
        // For example, a press at 5000 ms goes back, and a press at 5600 ms (600 ms later) reloads
        // the start page. A single press acts like the back arrow, and every back press is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();//获取现在的毫秒数
            if (currentTime - mOldTime < 1000) {//判断这次点击和上次点击的间隔
                mWebView.clearHistory();
                mWebView.loadUrl(mUrl);
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    ivRight.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
            // Stored after every press, so a third press 600 ms after the second also counts as a
            // double press.
            mOldTime = System.currentTimeMillis();
            return true; //禁止back键
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(Object messageEvent) {
        super.onMessageEvent(messageEvent);
        if (messageEvent instanceof DataMessageBean) {
            DataMessageBean bean = (DataMessageBean) messageEvent;
            // The event type is placed as is between single quotes in a javascript: URL, so the
            // page's window.shareCallback receives it as a string.
            String web = String.format("javascript:window.shareCallback('%s');",
                    bean.getType());
            LogUtils.d(web);
            if (mWebView != null) {
                mWebView.loadUrl(web);
            }

        } else if (messageEvent instanceof FlagHolder) {
            // Rebuilds the page: the old WebView is removed and destroyed, then initView makes a
            // new one, rereads the intent URL and rewires the listeners.
            if (mWebView != null) {
                mLayout.removeView(mWebView);
                mWebView.destroy();
                mWebView = null;
            }
            initView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the current page, so its content is fetched again whenever the
        // screen returns to the front.
        mWebView.reload();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (flag) {
            mWebView.loadUrl(mUrl);
            flag = false;
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Feeds progress and title to the title bar, grants page permissions by origin, hides alerts
     * and sends new windows to a throwaway WebView.
     */
    class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100 and is passed straight to the bar.
            pbWeb.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String newtitle) {
            super.onReceivedTitle(view, newtitle);
            // The page title replaces mTitle, so the share popup uses it from then on.
            mTitle = newtitle;
            tvCenter.setText(mTitle);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Every resource the page asks for is granted only when its origin matches mUrl in
                // scheme and host; an origin that differs only by http versus https is denied.
                if (isSameOrigin(request.getOrigin(), mUrl)) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        }

        /**
         * Compares scheme and host without regard to case and ignores port and path; a null
         * origin, URL, scheme or host gives false.
         */
        private boolean isSameOrigin(Uri origin, String url) {
            if (origin == null || url == null) {
                return false;
            }
            Uri base = Uri.parse(url);
            return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(base.getScheme())
                    && origin.getHost() != null && origin.getHost().equalsIgnoreCase(base.getHost());
        }

        @Override  //新开窗口
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The new window gets a bare WebView whose client cancels every URL load. It is handed
            // back through the transport message, and returning true reports the window as
            // created.
            WebView newContent = new WebView(view.getContext());
            newContent.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return true;//拦截新窗口内的所有跳转
                }
            });
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newContent);
            resultMsg.sendToTarget();
            return true;
        }

        //拦截JS的alert弹窗，不显示
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert is confirmed at once so the page's script goes on, and returning true
            // stops the default dialog.
            result.confirm();
            return true;
        }

        CustomViewCallback mCallback;

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output goes to the app log before the base class handles it.
            LogUtils.d("onConsoleMessage: " + consoleMessage.message());

            return super.onConsoleMessage(consoleMessage);
        }
    }

    class Html5WebViewClient extends Html5WebView.Html5WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d("shouldOverrideUrlLoading: " + url);
            tv_close.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            view.loadUrl(url);
            mShareUrl = url;
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            // The progress bar is visible from page start until onPageFinished hides it.
            pbWeb.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pbWeb.setVisibility(View.GONE);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }
    }
}
