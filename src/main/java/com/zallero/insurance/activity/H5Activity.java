/*
 * Shows a web page in a WebView inside a native screen with a title bar, and connects the page and
 * the app in both directions. getParameter builds the start URL from intent extras. initView then
 * creates the WebView, attaches MyWebViewClient, MyWebChromeClient and the ObjectJS bridge
 * (exposed to scripts as mobile_obj), and loads the page. The page controls the title, share,
 * search, edit and settings buttons through bridge calls, and the activity calls page functions
 * back through javascript: URLs. A file pick started by the page runs through onShowFileChooser,
 * showPhotoChooser and onActivityResult, which share one pending filePathCallback that each path
 * answers and then clears.
 */
package com.zallero.insurance.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.activity.customer.VisiterDetailActivity;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.activity.poster.PosterListActivity;
import com.zallero.insurance.activity.team.BelongTeamActivity;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.activity.web.NewFileWebViewActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.activity.web.SeekWebActivity;
import com.zallero.insurance.activity.xsrs.FileChooserManager;
import com.zallero.insurance.activity.xsrs.IdentityCheck;
import com.zallero.insurance.activity.xsrs.IdentityCheckResultActivity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.datapush.DataKeyBean;
import com.zallero.insurance.datapush.DataMessageBean;
import com.zallero.insurance.datapush.DataPushUtils;
import com.zallero.insurance.datapush.DataType;
import com.zallero.insurance.datapush.ParamMaker;
import com.zallero.insurance.entity.InsListFragmentEntity;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.fragment.MainTabsFragment;
import com.zallero.insurance.image.contract.ImageContract;
import com.zallero.insurance.image.share.ImageSharePresenter;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.state.FlagHolder;
import com.zallero.insurance.streaming.mvp.XiaoETActivity2;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.ImageEngineFactory;
import com.zallero.insurance.utils.PhotoUtils;
import com.zallero.insurance.utils.ShareUtils;
import com.zallero.insurance.utils.StatusBarUtils;
import com.zallero.insurance.utils.UrlFileUtils;
import com.zallero.insurance.utils.UrlUtils;
import com.zallero.insurance.utils.widget.ImageSaver;
import com.zallero.insurance.widget.ScreenShotListenManager;
import com.zallero.insurance.widget.dialog.DeleteDialog2;
import com.zallero.insurance.widget.pop.DemoPopup;
import com.zallero.insurance.widget.pop.ShareBitmapPopWindow;
import com.zallero.insurance.widget.pop.SharePopWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 通用h5界面跳转打开界面
 */
public class H5Activity extends BaseActivity implements ImageContract.ShareView {
    /**
     * Start URL, set by getParameter, with userId and token possibly appended. It is reloaded by a
     * second back press within one second, by onStart after goCard, and it is the origin that
     * onPermissionRequest accepts.
     */
    private String currentUrl = "";
    /**
     * Link given to the share window at start and by the bridge's setTitle. It comes from the
     * "shareUrl" extra when present, otherwise from the raw "url" extra, which has no appended
     * userId or token.
     */
    private String baseUrl = "";// 分享的基础地址
    /**
     * Starts as the "title" extra. The page can overwrite it through setShareDataAndroid or
     * initShare, and setTitle fills it only while it is still empty. Its value is copied into
     * every PDF, popup-window and renewal intent this screen starts.
     */
    private String title;
    /**
     * subtitle, coverImageUrl, contentId and shareUrl are filled only by the page through
     * setShareDataAndroid or initShare. They are read later when a PDF link, a new window or a
     * renewal search opens another screen, so they stay null until the page has sent share data.
     */
    String subtitle;//分享信息
    String coverImageUrl;
    String contentId;
    String shareUrl;
    private String description;//分享信息描述
    private String imageUrl;//分享图片路径
    /**
     * Read from the "isShare" extra in initView. It only decides whether the share icon is visible
     * when the page first opens; later bridge calls change the icon directly.
     */
    private boolean shareVisible = false;//是否需要分享
    /**
     * Set to true once the page calls setShareDataAndroid. onCreateWindow forwards it as "isShare"
     * to windows the page opens.
     */
    private boolean shareEnabled = false;//是否需要分享
    /**
     * Read from the "download" extra. When true, initView calls loadWebImage, which installs the
     * long-press save-image dialog.
     */
    private boolean downloadEnabled = false;//长按图片保存
    public String subtype = "";

    private RelativeLayout titleBar;

    private ImageView backButton;
    private TextView titleText;
    private TextView submitText;
    private TextView rightText;
    private TextView closeText;
    private TextView compileText;
    private ImageView rightIcon;
    private ImageView seekIcon;
    private SeekBar seekBar;

    private ProgressBar progressBar;
    private FrameLayout webLayout;
    private SharePopWindow sharePopWindow;
    ImageContract.SharePresenter imageSaver;

    private FrameLayout videoContainer;
    MyWebChromeClient chromeClient;

    /**
     * Value of the "submit" extra. The exact text "false" hides the submit button on every page
     * start, whatever the URL.
     */
    private String submitFlag = "";

    private WebSettings webSettings;
    private Html5WebView webView;
    /**
     * Kept across navigations by shouldOverrideUrlLoading. It is set from the redirect_url origin
     * when a link carries prepay_id and redirect_url, and is reused as the Referer base for later
     * loads on the same branch that lack those parameters.
     */
    String referer = "";//请求支付页面时带的Referer
    /**
     * Set by goCard when the start URL contains "ourCards". onStart reloads currentUrl once when
     * the user returns and then clears the flag.
     */
    private boolean needReload;
    /**
     * Read from the "type" extra and forwarded to the search screen. The search click sends "2"
     * when this is null.
     */
    public String type;

    /**
     * Set only by the image branch of shareNow and never cleared. Once it is non-null, every later
     * doShareImageFile call shares through ShareUtils with shareImageType instead of opening the
     * bitmap share window.
     */
    private String shareImagePath;
    private String shareImageType;

    /**
     * Time of the previous back key press. onKeyDown compares it with the current time to spot a
     * second press within 1000 ms.
     */
    private long lastBackPressTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The matching unregister is in onDestroy, so the listener lives as long as the activity.
        // Each "openPower" notification shows the notification-settings dialog.
        NotificationCenter.getInstance().register("openPower", powerListener);
        // Created before initView because the bridge's save and share calls use it from the first
        // page load. This activity is both the context and the ShareView that receives
        // doShareImageFile.
        imageSaver = new ImageSharePresenter(this, this);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private String articleId;

    public void getParameter() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && !extras.containsKey("url")) return;

        if (extras != null) {
            if (extras.getString("url").contains("?")) {
                // Credentials are appended only when the URL is on the same origin as
                // UrlConfig.host and does not already contain "userId". URLs on other origins are
                // used exactly as passed.
                if (extras.getString("url").contains("userId") || !AppCommonUtils.isSameOrigin(Uri.parse(extras.getString("url")), UrlConfig.host)) {
                    currentUrl = extras.getString("url");
                } else {
                    currentUrl = extras.getString("url") + "&userId=" + MyApp.getInstance().getString("userId") + "&token=" + MyApp.getInstance().getString("token");

                }
            } else {
                if (extras.getString("url").contains("userId") || !AppCommonUtils.isSameOrigin(Uri.parse(extras.getString("url")), UrlConfig.host)) {
                    currentUrl = extras.getString("url");
                } else {
                    currentUrl = extras.getString("url") + "?userId=" + MyApp.getInstance().getString("userId") + "&token=" + MyApp.getInstance().getString("token");
                }
            }
            // The "urlparameter" extra is always joined with "&", after the credential step,
            // whichever branch built currentUrl.
            if (getIntent().getStringExtra("urlparameter") != null && !TextUtils.isEmpty(getIntent().getStringExtra("urlparameter"))) {
                currentUrl += "&" + getIntent().getStringExtra("urlparameter");
            }
            // The share link uses the URL as passed in, before credentials were appended, unless a
            // separate "shareUrl" extra overrides it.
            if (extras.containsKey("shareUrl")) {
                baseUrl = extras.getString("shareUrl");
            } else {
                baseUrl = extras.getString("url");
            }
            title = extras.getString("title");

        } else {
            currentUrl = UrlConfig.customerChatUrl;
        }
        // For start URLs containing this marker, the window is given the hardware-acceleration
        // flag here, before initView creates the WebView.
        if (!StringUtils.isEmpty(currentUrl)) {
            if (currentUrl.contains("polyv")) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }

    }


    /**
     * Created when the activity is constructed, so it posts to the main thread. onPageFinished
     * uses it to run titleUpdater 500 ms after each page load.
     */
    private Handler handler = new Handler();

    /**
     * Builds the screen. init calls it, and so does any FlagHolder event, and each call creates,
     * adds and loads a fresh WebView and resets redirectUrls. getParameter has to run first,
     * because the share window, title text and loadUrl all read the baseUrl, title and currentUrl
     * it sets.
     */
    private void initView() {
        redirectUrls = new ArrayList<>();
        getParameter();
        webLayout = (FrameLayout) findViewById(R.id.web_layout);
        backButton = (ImageView) findViewById(R.id.iv_left);
        titleText = (TextView) findViewById(R.id.tv_center);
        submitText = (TextView) findViewById(R.id.tv_tjsh);
        rightText = (TextView) findViewById(R.id.tv_right);
        closeText = (TextView) findViewById(R.id.tv_close);
        compileText = (TextView) findViewById(R.id.tv_compile);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        seekIcon = (ImageView) findViewById(R.id.iv_seek);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        videoContainer = findViewById(R.id.flVideoContainer);
        titleBar = (RelativeLayout) findViewById(R.id.titbar);
        RelativeLayout titleRl = findViewById(R.id.rl_title);
        sharePopWindow = new SharePopWindow(H5Activity.this, R.id.tv_right);
        // The remaining extras are read here. shareVisible must be set before the check below, and
        // baseUrl, title and description must already be set when the share window is given its
        // data.
        shareVisible = getIntent().getBooleanExtra("isShare", false);
        downloadEnabled = getIntent().getBooleanExtra("download", false);
        description = getIntent().getStringExtra("desc");
        imageUrl = getIntent().getStringExtra("imageurl");
        submitFlag = getIntent().getStringExtra("submit");
        type = getIntent().getStringExtra("type");
        if (!shareVisible) {
            rightIcon.setVisibility(View.GONE);
        } else {
            rightIcon.setVisibility(View.VISIBLE);
            sharePopWindow.setUrl(baseUrl, title, description, imageUrl);
        }
        rightIcon.setImageResource(R.mipmap.icon_shared);
        seekIcon.setVisibility(View.GONE);
        // A single space stands in when no title was passed. onReceivedTitle and the bridge's
        // setTitle replace it once the page reports a title.
        if (StringUtils.isEmpty(title)) {
            titleText.setText(" ");
        } else {
            titleText.setText(title);
        }
        //动态添加布局

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context. Code that needs the activity, such as intents,
        // dialogs and the bridge, gets H5Activity.this passed in explicitly.
        webView = new Html5WebView(getApplicationContext());
        webView.setLayoutParams(params);
        webLayout.addView(webView);

        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of page content is turned on only when the app's ApplicationInfo
            // has the FLAG_DEBUGGABLE bit set.
            WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        chromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new MyWebViewClient());
        // Pages reach the bridge as window.mobile_obj. titleUpdater depends on this exact name
        // when it calls mobile_obj.setTitle.
        webView.addJavascriptInterface(new ObjectJS(this), "mobile_obj");
        //加载URL
        webView.loadUrl(currentUrl);
        // The token value is masked before logging. For example, "p?userId=1&token=abc&x=2" is
        // logged as "p?userId=1&token=***&x=2".
        LogUtils.d(currentUrl.replaceAll("token=[^&]*", "token=***"));

        //设置Cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies are accepted and session cookies removed, both after the first loadUrl call; the
        // page is loaded again at the end of this method.
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        String cookieStr = cookieManager.getCookie(currentUrl);

        //退回按钮监听
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoContainer.getVisibility() == View.VISIBLE) {
                    if (chromeClient != null) {
                        chromeClient.onHideCustomView();
                    }
                } else {
                    if (webView.canGoBack()) {
                        backWebPop();
                        rightIcon.setVisibility(View.GONE);
                        rightText.setVisibility(View.GONE);
                    } else {
                        closePop();
                    }
                }
            }
        });
        closeText.setVisibility(View.VISIBLE);
        // Unlike the back button, this leaves fullscreen video and then closes the screen in the
        // same click, whatever the history holds.
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoContainer.getVisibility() == View.VISIBLE) {
                    if (chromeClient != null) {
                        chromeClient.onHideCustomView();
                    }
                }
                closePop();
            }
        });

        //分享链接
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopWindow.createPopupWindow();
            }
        });

        // articleId stays null until the bridge's initNewsList sets it. After that, the click runs
        // the page's goMyArticle(); before it, the click clicks the page element with id APP.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(articleId)) {
                    webView.loadUrl("javascript:goMyArticle();");
                } else {
                    webView.loadUrl("javascript:document.getElementById('APP').click();");
                }
            }
        });

        // Built on whichever activity is on top when initView runs. The screenshot listener below
        // feeds it the captured image path.
        screenshotPopup = new DemoPopup((ActivityUtils.getTopActivity()));


        //监听截屏
        screenShotListener = ScreenShotListenManager.newInstance(this);
        // Screenshots taken while a feedback screen is on top, or while the popup is already
        // showing, are ignored. Listening starts in onResume and stops in onPause.
        screenShotListener.setListener(
                new ScreenShotListenManager.OnScreenShotListener() {
                    public void onShot(String imagePath) {
                        if (!(ActivityUtils.getTopActivity().getLocalClassName().contains("FeedBackTwoActivity"))) {
                            if (!screenshotPopup.isShowing()) {
                                screenshotPopup.setImageUrl(imagePath);
                            }
                        }

                    }
                }
        );
        //搜索按钮监听
        seekIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renewal mode is turned on by the bridge's searchRenewal. It opens renewalUrl in
                // NewWebViewActivity, adding userId and token only when the URL is on the same
                // origin as UrlConfig.host. Otherwise the page's getSubType() result is passed to
                // the search screen.
                if (renewalAvailable && renewalUrl.length() > 0) {
                    Intent pdfIntent = new Intent(H5Activity.this, NewWebViewActivity.class);
                    pdfIntent.putExtra("url", AppCommonUtils.isSameOrigin(Uri.parse(renewalUrl), UrlConfig.host) ? "" + renewalUrl + "&userId=" + SPUtils.getInstance().getString("userId") + "&token=" + SPUtils.getInstance().getString("token") : renewalUrl);
                    pdfIntent.putExtra("title", title);
                    pdfIntent.putExtra("subtitle", subtitle);
                    pdfIntent.putExtra("imageUrl", coverImageUrl);
                    pdfIntent.putExtra("shareUrl", shareUrl);
                    pdfIntent.putExtra("isShare", false);
                    startActivity(pdfIntent);
                } else {
                    webView.evaluateJavascript("javascript: getSubType()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // evaluateJavascript returns the result encoded as JSON, so a string
                            // arrives with quotes, for example "\"car\"" becomes car. Only values
                            // longer than two characters are trimmed, and a null result arrives as
                            // the text null, unchanged.
                            if (value.contains("\"")) {
                                if (value.length() > 2) {
                                    value = value.substring(1, value.length() - 1);
                                }
                            }

                            Intent intent = new Intent(H5Activity.this, SeekWebActivity.class);
                            intent.putExtra("url", "");
                            intent.putExtra("title", "");
                            intent.putExtra("isShare", true);
                            // The search screen always receives a type; "2" is used when the
                            // "type" extra was absent.
                            if (type != null) {
                                intent.putExtra("type", type);
                            } else {
                                intent.putExtra("type", "2");
                            }
                            intent.putExtra("subtype", value);
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        //长按下载图片
        if (downloadEnabled) {
            loadWebImage(webView, this);
        }
        // Lets media start without a tap. setMediaPlaybackRequiresUserGesture exists from API 17,
        // which matches the "> 16" check.
        if (Build.VERSION.SDK_INT > 16) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        LogUtils.d("" + currentUrl.replaceAll("token=[^&]*", "token=***"));
        webView.loadUrl(currentUrl);
    }

    /**
     * 回退时需要跳过的页面地址
     */
    private List<String> redirectUrls = new ArrayList<>();

    /**
     * Chooses how far back to go using the last two or three history entries. Example: history A,
     * R, D with R in redirectUrls gives isC true and isB false, so goBackOrForward(-2) jumps from
     * D straight to A. If both earlier entries are redirect pages, it closes when only three
     * entries exist and goes back three otherwise.
     */
    public void backWebPop() {

        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        // With one history entry or none, there is nowhere to go back to, so the screen closes.
        if (mWebBackForwardList.getSize() <= 1) {
            closePop();
        } else {
            int index = mWebBackForwardList.getSize();
            // Two entries: c is the current page and b the previous one. When both were recorded
            // as redirect pages, the screen closes instead of showing b.
            if (index == 2) {
                String c = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getSize() - 1).getUrl();
                String b = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getSize() - 2).getUrl();
                Boolean isB = false;
                Boolean isC = false;
                for (int j = 0; j < redirectUrls.size(); j++) {
                    if (c.equals(redirectUrls.get(j))) {
                        isC = true;
                    }

                    if (b.equals(redirectUrls.get(j))) {
                        isB = true;
                    }
                }
                if (isB) {
                    if (isC) {
                        closePop();
                    } else {
                        webView.goBack();
                    }
                } else {

                    if (isC) {
                        webView.goBackOrForward(-2);
                    } else {
                        webView.goBack();
                    }
                }
            } else {
                String d = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getSize() - 1).getUrl();
                String c = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getSize() - 2).getUrl();
                String b = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getSize() - 3).getUrl();
                Boolean isB = false;
                Boolean isC = false;
                Boolean isD = false;
                for (int j = 0; j < redirectUrls.size(); j++) {
                    if (d.equals(redirectUrls.get(j))) {
                        isD = true;
                    }
                    if (c.equals(redirectUrls.get(j))) {
                        isC = true;
                    }

                    if (b.equals(redirectUrls.get(j))) {
                        isB = true;
                    }
                }
                if (isB) {
                    if (isC) {
                        if (mWebBackForwardList.getSize() == 3) {
                            closePop();
                        } else {
                            webView.goBackOrForward(-3);
                        }
                    } else {

                        // When the current page and the one before it both contain this page path,
                        // one step back would land on a twin of the same page, so it jumps back
                        // three.
                        if (d.contains("insurer.example/DM-056601072_QJ.html/") && c.contains("insurer.example/DM-056601072_QJ.html/")) {
                            webView.goBackOrForward(-3);
                        } else {
                            webView.goBack();
                        }


                    }
                } else {
                    if (isC) {
                        webView.goBackOrForward(-2);
                    } else if (isD) {
                        webView.goBackOrForward(-1);
                    } else {
                        webView.goBack();
                    }
                }


            }
        }
    }

    /**
     * If the page opted in through the bridge's trainTracks, its addTrainTracks() runs first. Any
     * IdentityCheck or IdentityCheckResultActivity instances are finished with this screen.
     */
    public void closePop() {
        if (null != webView && trainTracksEnabled) {
            webView.loadUrl("javascript:window.addTrainTracks();");
        }
        ActivityUtils.finishActivity(IdentityCheck.class);
        ActivityUtils.finishActivity(IdentityCheckResultActivity.class);
        finish();
    }

    /**
     * Navigation policy for the main WebView: progress bar, the submit button, share data after
     * load, and the routing of every link.
     */
    class MyWebViewClient extends Html5WebView.ExtendedWebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            progressBar.setVisibility(View.VISIBLE);
            if (url.contains("app/message.html")) {
                titleText.setText("");
            }
            // "false" in the submit extra takes priority and hides the button before the
            // preview-page check is made.
            if ("false".equals(submitFlag)) {
                submitText.setVisibility(View.GONE);
            } else if (currentUrl.contains("intoPreview.html")) {
                submitText.setVisibility(View.VISIBLE);
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, String> map = new HashMap<>();
                        map.put("", MyApp.getInstance().getString("applyId"));
                        PostRequestHelper.postWithProposalCode(ApiConstants.EnterApplyUrls.submitUrl, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response) {
                                JSONObject object = JSON.parseObject(response);
                                if (200 == object.getIntValue("code")) {
                                    ActivityUtils.startActivity(new Intent(H5Activity.this, IdentityCheckResultActivity.class).putExtra("intoPage", 2));
                                    finish();
                                } else {
                                    ToastUtils.showShort("" + MyApp.getInstance().getString("applyId") + "" + response);

                                }
                            }
                        }, map);

                    }
                });
            } else {
                submitText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            handler.postDelayed(titleUpdater, 500);
            if (url.contains("")) {
                // On a match, history is cleared so back cannot return to earlier pages, the
                // page's reapply block is hidden through its jQuery $ function, and the share text
                // becomes the policy-success message.
                webView.clearHistory();
                view.loadUrl("javascript:$('.reapplyDiv').hide();");
                sharePopWindow.setUrl(url + "&headImage=" + MyApp.getInstance().getString("profilePicture"), "", "恭喜您，您如意享保单投保成功啦，快来查看吧！", coverImageUrl, contentId);
            }

            if (url.contains("enisInsureInfoOK")) {
                // This page still gets share data, but its share icon is hidden; a later marketing
                // match can show it again.
                rightIcon.setVisibility(View.GONE);
                sharePopWindow.setUrl(url + "&headImage=" + MyApp.getInstance().getString("profilePicture"), "", MyApp.getInstance().getString("teamName") + "", coverImageUrl, contentId);
            }
            if (url.contains("insureInfoFour")) {
                sharePopWindow.setUrl(url + "&headImage=" + MyApp.getInstance().getString("profilePicture"), "", MyApp.getInstance().getString("teamName") + "请您完成如意享保单签名", coverImageUrl, contentId);
            }
            if (url.contains("marketing")) {

                rightIcon.setVisibility(View.VISIBLE);
                sharePopWindow.setUrl(url + "&headImage=" + MyApp.getInstance().getString("profilePicture"), "", MyApp.getInstance().getString("teamName") + "", coverImageUrl, contentId);
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d("shouldOverrideUrlLoading: " + url);
            closeText.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            if (url.startsWith("")) {
                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                mIntent.setData(Uri.parse(url));
                startActivity(mIntent);
                return true;
            }
            if (url.contains("YOUR_VALVOZA_APP_ID") || url.contains("")) {
                Intent xiaoETIntent = new Intent(H5Activity.this, XiaoETActivity2.class);
                xiaoETIntent.putExtra("url", url);
                // Request code 110 is answered in onActivityResult: on RESULT_OK the WebView goes
                // back one page and reloads.
                H5Activity.this.startActivityForResult(xiaoETIntent, 110);
                LogUtils.d("调到小鹅通了");
                return true;
            }

            // PDF links open in RemotePDFActivity, using the share metadata the page last sent,
            // and sharing is always on there.
            if (UrlFileUtils.isPdfUrl(url)) {
                Intent pdfIntent = new Intent(H5Activity.this, RemotePDFActivity.class);
                pdfIntent.putExtra("pdfURL", url);
                pdfIntent.putExtra("name", "");
                pdfIntent.putExtra("title", title);
                pdfIntent.putExtra("subtitle", subtitle);
                pdfIntent.putExtra("imageUrl", coverImageUrl);
                pdfIntent.putExtra("shareUrl", shareUrl);
                pdfIntent.putExtra("contentId", contentId);
                pdfIntent.putExtra("isShare", true);
                startActivity(pdfIntent);
                return true;
            }
            // startActivity throws when no app can handle a link. The catch still returns true, so
            // the WebView does not try to load such a URL itself.
            try {
                if (UrlFileUtils.isRawImageUrl(url)) {
                    Intent imageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(imageIntent);
                    return true;
                }
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    // Non-HTTP URLs are handed to the system
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            if (url.contains("")) {
                try {
                    URLDecoder.decode(url, "UTF-8");
                    Map<String, String> params = UrlUtils.parseQuery(url);
                    // A link carrying both prepay_id and redirect_url sets the remembered referer
                    // to the origin UrlUtils.getOrigin derives from redirect_url. That origin is
                    // sent as Referer now and on later matching loads.
                    if (params.containsKey("prepay_id") && params.containsKey("redirect_url")) {
                        String value = params.get("redirect_url");
                        Map<String, String> extraHeaders = new HashMap<>();
                        referer = UrlUtils.getOrigin(value);
                        LogUtils.d(value + "--初次的 referer--" + referer);
                        extraHeaders.put("Referer", referer);
                        view.loadUrl(url, extraHeaders);
                        return true;

                    } else {
                        // No payment parameters: the referer remembered from an earlier payment
                        // link is reused, passed through getOrigin again.
                        Map<String, String> extraHeaders = new HashMap<>();
                        if (TextUtils.isEmpty(referer)) {
                            referer = "";
                        }
                        LogUtils.d("" + referer);

                        extraHeaders.put("Referer", UrlUtils.getOrigin(referer));
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return true;

                }
            }
            // This login page is loaded in place with no other handling.
            if (url.contains("greenChannel/yixinLoginPage")) {
                view.loadUrl(url);
                return true;
            }

            // With a saved token, the page being left is recorded as a redirect page when the last
            // touch has no hit target, that is when the navigation was not started by a tapped
            // link. Without a token, the password login screen opens, and the URL still loads
            // behind it.
            if (!StringUtils.isEmpty(MyApp.getInstance().getString("token"))) {
                WebView.HitTestResult result = view.getHitTestResult();
                if (TextUtils.isEmpty(result.getExtra()) || result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                    if (redirectUrls != null){

                        redirectUrls.add(view.getUrl());

                        LogUtils.d(""+view.getUrl());
                    }

                }
                LogUtils.d("" + view.getUrl());
                if (url.contains("baodan360")) {
                    view.loadUrl(url);
                    return true;
                }
                view.loadUrl(url);
            } else {
                startActivity(new Intent(H5Activity.this, PwdLoginActivity.class));
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageCommitVisible(WebView webView, String s) {
            super.onPageCommitVisible(webView, s);
        }
    }

    /**
     * Handles popup windows, progress, alerts, titles, fullscreen video, permission prompts and
     * file choosers for the main WebView.
     */
    class MyWebChromeClient extends Html5WebView.ExtendedWebChromeClient {
        /**
         * Saved by onShowCustomView and called in onHideCustomView, so the WebView knows the
         * fullscreen view was dismissed.
         */
        WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.d("onConsoleMessage: " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView newWebView = new WebView(view.getContext());
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!url.endsWith(".pdf") && !url.endsWith(".PDF")) {
                        Intent webIntent = new Intent(view.getContext(), NewWebViewActivity.class);
                        // The temporary view's context comes from the main WebView, which is the
                        // application context, and starting an activity from a non-activity
                        // context needs FLAG_ACTIVITY_NEW_TASK.
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        webIntent.putExtra("url", url);
                        Log.e("jsonDate=", "" + title);
                        webIntent.putExtra("url", url);
                        SPUtils.getInstance().put("", url);
                        webIntent.putExtra("title", title);
                        webIntent.putExtra("subtitle", subtitle);
                        webIntent.putExtra("imageUrl", coverImageUrl);
                        webIntent.putExtra("shareUrl", shareUrl);
                        webIntent.putExtra("contentId", contentId);
                        webIntent.putExtra("isShare", shareEnabled);
                        view.getContext().startActivity(webIntent);
                        return true;
                    }
                    Intent pdfIntent = new Intent(view.getContext(), RemotePDFActivity.class);
                    pdfIntent.putExtra("pdfURL", url);
                    pdfIntent.putExtra("name", "");
                    pdfIntent.putExtra("title", title);
                    pdfIntent.putExtra("subtitle", subtitle);
                    pdfIntent.putExtra("imageUrl", coverImageUrl);
                    pdfIntent.putExtra("shareUrl", shareUrl);
                    pdfIntent.putExtra("contentId", contentId);
                    pdfIntent.putExtra("isShare", true);
                    view.getContext().startActivity(pdfIntent);
                    return true;
                }
            });
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title != null) {
                titleText.setText(title);
            }
        }

        @Override
        public void onHideCustomView() {
            setScreenOrientation(false, false);
            if (null != customViewCallback) {
                customViewCallback.onCustomViewHidden();
            }

            webView.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
            videoContainer.removeAllViews();


            super.onHideCustomView();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d(view.getHeight() + "====" + view.getWidth());
                    setScreenOrientation(true, view.getHeight() > view.getWidth());
                }
            });

            webView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
            videoContainer.addView(view);
            customViewCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                if (AppCommonUtils.isSameOrigin(request.getOrigin(), currentUrl)) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {

            if (FileChooserManager.getInstance().handleFileChooser(webView, filePathCallback, H5Activity.this, fileChooserParams)) {
                return true;
            }

            H5Activity.this.filePathCallback = filePathCallback;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                StringBuilder sb = new StringBuilder();
                if (acceptTypes.length > 0) {
                    for (String s : acceptTypes) {
                        sb.append(s);
                        sb.append(';');
                    }
                }
                String accept;
                if (sb.length() > 0) {
                    String a = sb.toString();
                    accept = a.substring(0, a.length() - 1);
                } else {
                    accept = "";
                }
                LogUtils.d("" + accept);
                if (accept.contains("image/*")) {
                    // 判断权限(获取权限在showPhotoChooser里做)
                    showPhotoChooser(0);
                } else if (accept.contains("")) {
                    showPhotoChooser(1);

                }
            } else {
                // 低版本直接显示选择框
                showPhotoChooser(0);
            }
            return true;


        }
    }

    /**
     * Reads the saved image file into a Bitmap and shows it in ShareBitmapPopWindow over the
     * content view. If decoding fails, an error toast appears instead. doShareImageFile calls this
     * while shareImagePath is still null.
     */
    public void shareInfo(String path) {
        Bitmap bitmap = ImageUtils.getBitmap(path);
        if (bitmap == null) {
            showErrorToast("");
            return;
        }
        imageSharePopWindow = new ShareBitmapPopWindow(this, android.R.id.content);
        imageSharePopWindow.setUrl(bitmap, "", "");
        imageSharePopWindow.createPopupWindow();
    }


    //设置屏幕方向
    private void setScreenOrientation(boolean landscape, boolean followSystemRotate) {
        // Only the first flag matters: true frees rotation and false locks portrait.
        if (landscape) {
            //随系统旋转而转
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    public class ObjectJS extends Activity {
        private Context context;

        public ObjectJS(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void creatArticel() {//创建文章
            Intent intent = new Intent(context, CreateArticleActivity.class);
            context.startActivity(intent);
        }

        /**
         * Passes the page's data to the presenter's saveBase64Image with sharing off. saveImg
         * below is the same call. Both run on the UI thread.
         */
        @JavascriptInterface
        public void saveLongImg(final String tid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d("", "123");
                    imageSaver.saveBase64Image(H5Activity.this, tid, false, H5Activity.this);
                }
            });


        }

        @JavascriptInterface
        public void saveImg(final String tid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageSaver.saveBase64Image(H5Activity.this, tid, false, H5Activity.this);
                }
            });


        }

        @JavascriptInterface
        public void shareLongImg(final String tid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageSaver.saveBase64Image(H5Activity.this, tid, true, H5Activity.this);
                }
            });
        }

        @JavascriptInterface
        public void showShare() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightIcon.setVisibility(View.VISIBLE);
                    rightIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webView.loadUrl("javascript:monitorClickShare()");
                        }
                    });
                }


            });


        }


        @JavascriptInterface
        public void closeShare() {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rightIcon.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                ToastUtils.showShort(e.toString());
            }

        }

        @JavascriptInterface
        public void showTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });

        }


        @JavascriptInterface
        public void setBarColor(final String color) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StatusBarUtils.setStatusBarColor(H5Activity.this, Color.parseColor(color));
                    titleBar.setBackgroundColor(Color.parseColor(color));
                    if (StatusBarUtils.isDarkColor(Color.parseColor(color))) {
                        titleText.setTextColor(Color.WHITE);
                        closeText.setTextColor(Color.WHITE);
                    } else {
                        titleText.setTextColor(Color.BLACK);
                        closeText.setTextColor(Color.BLACK);
                    }
                }
            });
        }

        //设置头部搜索icon
        @JavascriptInterface
        public void setSeek(final boolean show) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (show) {
                        seekIcon.setVisibility(View.VISIBLE);
                        seekIcon.setImageResource(R.mipmap.icon_search_white);

                    } else {
                        seekIcon.setVisibility(View.GONE);
                    }
                }
            });
        }

        //标题栏显示'编辑'按钮
        @JavascriptInterface
        public void setCompile(final boolean show) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (show) {
                        compileText.setText("");
                        seekIcon.setVisibility(View.GONE);
                        compileText.setVisibility(View.VISIBLE);
                        compileText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                webView.loadUrl("javascript:goEdit()");
                            }
                        });

                    } else {
                        compileText.setVisibility(View.GONE);
                        compileText.setOnClickListener(null);
                    }
                }
            });
        }

        @JavascriptInterface
        public void otherShare(String json) {
            Log.e("otherShare=", json + "");
            try {
                org.json.JSONObject object = new org.json.JSONObject(json);
                final String title = object.optString("title");
                final String subtitle = object.optString("subtitle");
                final String imageUrl = object.optString("imageUrl");
                final String shareUrl = object.optString("shareUrl");

                sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl);
                sharePopWindow.setShareType(object.optString("shareType"));
                runOnUiThread(new Runnable() {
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

        @JavascriptInterface
        public void otherOneShare(String json) {
            Log.e("otherOneShare=", json + "");
            try {
                org.json.JSONObject object = new org.json.JSONObject(json);
                final String title = object.optString("title");
                final String subtitle = object.optString("subtitle");
                final String imageUrl = object.optString("imageUrl");
                final String shareUrl = object.optString("shareUrl");

                sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, false);
                sharePopWindow.setShareType(object.optString("shareType"));
                runOnUiThread(new Runnable() {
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

        @JavascriptInterface
        public void setShareDataAndroid(String json) {
            Log.e("jsonDate=", json + "");
            try {
                org.json.JSONObject object = new org.json.JSONObject(json);
                title = object.optString("title");
                subtitle = object.optString("subtitle");
                coverImageUrl = object.optString("imageUrl");
                shareUrl = object.optString("shareUrl");
                contentId = object.optString("contentId");
                shareEnabled = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setTitle(final String pageTitle) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(pageTitle)) {
                        titleText.setText(pageTitle);
                        if (sharePopWindow != null && StringUtils.isEmpty(title)) {
                            title = pageTitle;
                            sharePopWindow.setUrl(baseUrl, title, description, imageUrl);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void initShare(String json) {
            Log.e("jsonDate=", json + "");
            try {
                org.json.JSONObject object = new org.json.JSONObject(json);
                title = object.optString("title");
                subtitle = object.optString("subtitle");
                coverImageUrl = object.optString("imageUrl");
                shareUrl = object.optString("shareUrl");
                contentId = object.optString("contentId");
                sharePopWindow.setUrl(shareUrl, title, subtitle, coverImageUrl, contentId);
                runOnUiThread(new Runnable() {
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
        public void showSetting() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightIcon.setVisibility(View.VISIBLE);
                    rightIcon.setImageResource(R.drawable.ic_setting);
                    rightIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webView.loadUrl("javascript:goSetup();");
                        }
                    });
                }
            });


        }

        @JavascriptInterface
        public void hiddenSetting() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightIcon.setVisibility(View.GONE);
                    rightIcon.setImageResource(R.mipmap.icon_shared);
                    rightIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePopWindow.createPopupWindow();


                        }
                    });
                }
            });


        }

        @JavascriptInterface
        public void searchRenewal(String json) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jsonObject.optBoolean("show")) {
                            renewalAvailable = true;
                            renewalUrl = jsonObject.optString("url");
                            seekIcon.setVisibility(View.VISIBLE);
                            seekIcon.setImageResource(R.mipmap.icon_search_white);
                        } else {
                            seekIcon.setVisibility(View.GONE);
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void shareNow(String json) {
            Log.e("jsonDate=", json + "");
            try {

                final org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                org.json.JSONObject obj = new org.json.JSONObject(jsonObject.optString("parameter"));
                org.json.JSONObject param = new org.json.JSONObject(obj.optString("param"));

                final String imgUrl = param.optString("imgUrl");
                String type = obj.optString("type");
                if (type.equals("url")) {
                    new ShareUtils(H5Activity.this).share2(json);
                } else if (type.equals("image")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.d("", "123");
                            shareImagePath = imgUrl;
                            shareImageType = jsonObject.optString("type");
                            imageSaver.saveBase64Image(H5Activity.this, imgUrl, true, H5Activity.this);

                        }
                    });


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @JavascriptInterface
        public void goDetail(String brokerId) {
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", brokerId);
            context.startActivity(intent);
            LogUtils.d("log", "goDetail");
        }

        @JavascriptInterface
        public void goTeam(String data) {//跳转所属团队
            String[] param = data.split("&");
            Intent intent = new Intent(context, BelongTeamActivity.class);
            intent.putExtra("brokerId", param[0]);
            intent.putExtra("title", param[1]);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void gotoLogin() {//执行跳转登录界面
            goToLogin();
        }

        @JavascriptInterface
        public void goMember() {//跳转团队人员
            Intent intent = new Intent(H5Activity.this, H5Activity.class);
            intent.putExtra("url", UrlConfig.appApiUrl + "teamperson.html?brokerId=" + SPUtils.getInstance().getString("brokerId"));
            intent.putExtra("title", "");
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void toTeamRanking(String data) {
            Intent intent = new Intent(H5Activity.this, H5Activity.class);
            intent.putExtra("url", UrlConfig.appApiUrl + "teamRank.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android&isSuper=true");
            intent.putExtra("title", "");
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void closeNewsList() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightText.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void markRead() {
            Log.e("log", "markRead");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightText.setText("全部标记已读");
                    rightText.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void initNewsList() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightText.setVisibility(View.VISIBLE);
                    rightText.setText("");
                    rightText.setTextColor(H5Activity.this.getResources().getColor(R.color.color_1977F6));
                    articleId = "";
                }
            });

        }

        @JavascriptInterface
        public void sharePoster() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        ActivityUtils.startActivity(PosterListActivity.class);
                    } else {
                        context.startActivity(new Intent(context, PwdLoginActivity.class));
                    }
                }
            });


        }

        @JavascriptInterface
        public void sharePoster(final String param) {
            posterHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        context.startActivity(new Intent(context, PosterListActivity.class).putExtra("", param));
                    } else {
                        ActivityUtils.startActivity(PwdLoginActivity.class);
                    }
                }
            });


        }


        @JavascriptInterface
        public void goNewWebView(String url) {
            if (UrlFileUtils.isRawImageUrl(url)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent imageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(imageIntent);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, H5Activity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "");
                        context.startActivity(intent);
                    }
                });
            }

        }

        @JavascriptInterface
        public void accountVerificationLogin(String msg) {//账号验证强制下线逻辑
            AppCommonUtils.forceLogout(msg);
        }

        @JavascriptInterface
        public void closeView() {
            H5Activity.this.finish();
        }

        @JavascriptInterface
        public void goContrast(String id) {//跳转对比详情页
            openCompare(id);
        }

        @JavascriptInterface
        public void gocustomer(String json) {//跳转客户或者访客详情页
            String[] param = json.split(",");
            String id = param[0];
            String type = param[1];
            if ("1".equals(type)) {
                //跳转客户
                context.startActivity(new Intent(H5Activity.this, CustomerDetail2Activity.class).putExtra("", id));
            } else if ("0".equals(type)) {
                //跳转访客
                context.startActivity(new Intent(H5Activity.this, VisiterDetailActivity.class).putExtra("", id));
            }

        }

        @JavascriptInterface
        public void goHome() {//跳转首页
            H5Activity.this.finish();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainTabsFragment.switchTab("tab_one");
                }
            });
        }

        @JavascriptInterface
        public void getDeviceInfoAndroid() {//获取设备信息
            final String deviceInfo = JSON.toJSONString(DeviceScreenUtils.getDeviceInfo());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String jsonString = String.format("javascript:window.setDeviceInfoIos('%s');", deviceInfo);
                    LogUtils.d(jsonString);
                    if (webView != null) {
                        webView.loadUrl(jsonString);
                    }
                }
            });

        }

        @JavascriptInterface
        public void goDownloadLink(String url) {//用系统打开下载链接
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW);
                    mIntent.setData(Uri.parse(url));
                    context.startActivity(mIntent);
                }
            });

        }

        @JavascriptInterface
        public void trainTracks() {//关闭时回调页面的 addTrainTracks
            trainTracksEnabled = true;
        }

        @JavascriptInterface
        public void goCard() //添加卡
        {
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            context.startActivity(intent);
            if (currentUrl.contains("ourCards")) {//我的卡券信息
                needReload = true;
            }

        }


        @JavascriptInterface
        public void showMultipleFile(String json) {
            Log.e("showMultipleFile=", json + "");
            try {
                org.json.JSONObject object = new org.json.JSONObject(json);
                final String title = object.optString("title");
                final String isShare = object.optString("isShare");
                final String type = object.optString("type");
                final String url = object.optString("url");

                if (type.contains("pdf")) {
                    Intent pdfIntent = new Intent(H5Activity.this, RemotePDFActivity.class);
                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pdfIntent.putExtra("pdfURL", url);
                    pdfIntent.putExtra("name", title);
                    pdfIntent.putExtra("title", title);
                    pdfIntent.putExtra("subtitle", " ");
                    pdfIntent.putExtra("imageUrl", "");
                    pdfIntent.putExtra("shareUrl", url);
                    if (isShare.equals("1")) {
                        pdfIntent.putExtra("isShare", true);
                    } else {
                        pdfIntent.putExtra("isShare", false);
                    }
                    context.startActivity(pdfIntent);
                } else {
                    String fileUrl = "https://view.officeapps.live.com/op/view.aspx?src=" + url;
                    Intent fileIntent = new Intent(H5Activity.this, NewFileWebViewActivity.class);
                    fileIntent.putExtra("url", fileUrl);
                    fileIntent.putExtra("title", title);
                    fileIntent.putExtra("subtitle", "");
                    fileIntent.putExtra("imageUrl", "");
                    fileIntent.putExtra("shareUrl", url);
                    if (isShare.equals("1")) {
                        fileIntent.putExtra("isShare", true);
                    } else {
                        fileIntent.putExtra("isShare", false);
                    }
                    context.startActivity(fileIntent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 选择拍照或相册的dialog
     */
    private void showPhotoChooser(final int type) {
        View dialogView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }

            }
        });

        Button btnGallery = (Button) dialogView.findViewById(R.id.btn_gallery);
        btnGallery.setBackground(AppCommonUtils.createSelectorDrawable(getResources().getDrawable(R.drawable.photo_gallery_normal), getResources().getDrawable(R.drawable.photo_gallery_pressed)));

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With permission missing, request code 2 is used; onRequestPermissionsResult then
                // opens the single image picker after a grant. dismiss() does not fire the cancel
                // listener, so the callback stays pending until a result or a denial answers it.
                String permission;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission = "";
                } else {
                    permission = "";
                }
                if (ContextCompat.checkSelfPermission(H5Activity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(H5Activity.this, new String[]{permission}, 2);
                } else {
                    if (type == -1) {
                        galleryMultipleSelect();
                    } else if (type == 0) {
                        PhotoUtils.selectImage(H5Activity.this, 1);
                    } else {
                        PhotoUtils.selectFile(H5Activity.this, 1);
                    }
                }
                dialog.dismiss();
            }
        });

        Button btnCamera = (Button) dialogView.findViewById(R.id.btn_camera);
        if (type == 0) {
            btnCamera.setText("");
        } else {
            btnCamera.setText("");

        }

        // Request code 1 asks for the camera permission. With permission, type 0 takes a photo for
        // request 0 and other types record video for request 44; onActivityResult reads cameraFile
        // or the returned data.
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(H5Activity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(H5Activity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    if (type == 0) {
                        cameraFile = PhotoUtils.takePhoto(H5Activity.this, 0);
                    } else {
                        cameraFile = PhotoUtils.recordVideo(H5Activity.this, 44);
                    }
                }
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Lets the user pick 1 to 9 images. Each result's real path is turned into a file Uri and all
     * of them go to the page in one array; cancelling answers null.
     */
    public void galleryMultipleSelect() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.create())
                .setMaxSelectNum(9) // 调整最大选择个数
                .setMinSelectNum(1) //最小选择数
                .setImageSpanCount(4) // 每行显示个数
                .isDisplayCamera(false) // 相册列表是否显示拍照按钮
                .isPreviewImage(true) // 是否预览图片
                .setSelectionMode(SelectModeConfig.MULTIPLE)// 单选or多选
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 将单个或多个文件路径存储到一个数组中，调用ValueCallback<Uri>的onReceiveValue方法将文件路径数组传递给Web页面。
                        Uri[] uris = new Uri[result.size()];
                        for (int i = 0; i < result.size(); i++) {
                            uris[i] = Uri.fromFile(new File(result.get(i).getRealPath()));
                        }
                        filePathCallback.onReceiveValue(uris);
                        filePathCallback = null;
                    }

                    @Override
                    public void onCancel() {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                    }
                });
    }

    /**
     * The page's pending file request. Every path that answers it sets it back to null right away,
     * so no request is answered twice.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * File created by PhotoUtils when the camera starts; the request 0 result wraps it as the
     * page's answer.
     */
    private File cameraFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (FileChooserManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        Uri[] results = null;
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                results = new Uri[]{Uri.fromFile(cameraFile)};
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                results = new Uri[]{data.getData()};
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        } else if (requestCode == 44) {
            if (resultCode == Activity.RESULT_OK) {
                results = new Uri[]{data.getData()};
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        } else if (requestCode == 110) {
            if (resultCode == Activity.RESULT_OK) {
                webView.goBack();
                webView.reload();
            }
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            viewGroup.removeView(webView);
            webView.destroy();
            webView = null;
        }
        NotificationCenter.getInstance().unregister("openPower", powerListener);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoContainer.getVisibility() == View.VISIBLE) {
                if (chromeClient != null) {
                    chromeClient.onHideCustomView();
                }
                return true;
            } else if (System.currentTimeMillis() - lastBackPressTime < 1000) {
                webView.clearHistory();
                webView.loadUrl(currentUrl);
            } else if (webView.canGoBack()) {
                backWebPop();
                rightIcon.setVisibility(View.GONE);
                rightText.setVisibility(View.GONE);
            } else {
                finish();
            }
            lastBackPressTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(Object event) {
        // A DataMessageBean reports a finished share: its platform type is passed to the page's
        // window.shareCallback and may also be sent as a data event. A FlagHolder event rebuilds
        // the whole screen through initView.
        super.onMessageEvent(event);
        if (event instanceof DataMessageBean) {
            DataMessageBean message = (DataMessageBean) event;
            String sharePlatform = message.getType();

            final String jsonString = String.format("javascript:window.shareCallback('%s');", sharePlatform);
            LogUtils.d(jsonString);
            if (null != webView) {
                webView.loadUrl(jsonString);
            }
            if ("".equals(titleText.getText().toString()) || "".equals(titleText.getText().toString())) {
                DataKeyBean bean = ParamMaker.getNoDataTypeBean(DataType.RISK_ASSESSMENT_APP_SHARE);
                bean.setShare_type(sharePlatform);
                DataPushUtils.doSendMessageWithData(this, bean);
            }
        } else if (event instanceof FlagHolder) {
            initView();
        }
    }

    // 弹出层
    DemoPopup screenshotPopup;
    // 截屏监听
    ScreenShotListenManager screenShotListener;

    @Override
    protected void onResume() {
        //开始监听截屏
        super.onResume();
        // Screenshot listening runs only while the screen is in the foreground; onPause stops it.
        screenShotListener.startListen();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs when returning from the card screen opened by goCard. The flag is cleared so the
        // reload happens only once.
        if (needReload) {
            webView.loadUrl(currentUrl);
            needReload = false;
        }
    }

    /**
     * Created when the activity is constructed, so it posts to the main thread. The one-argument
     * sharePoster uses it to leave the bridge thread.
     */
    private Handler posterHandler = new Handler();

    @Override
    protected void onPause() {
        super.onPause();
        screenShotListener.stopListen();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                for (int grantResult : grantResults) {
                    LogUtils.d("onRequestPermissionsResult: " + grantResult);
                }
                cameraFile = PhotoUtils.takePhoto(this, 0);
            } else {
                Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                for (int grantResult : grantResults) {
                    LogUtils.d("onRequestPermissionsResult: " + grantResult);
                }
                PhotoUtils.selectImage(this, 1);
            } else {
                Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        }
    }

    ShareBitmapPopWindow imageSharePopWindow;

    @Override
    public void doShareImageFile(String filePath) {
        if (shareImagePath != null) {
            Bitmap bitmap = ImageUtils.getBitmap(filePath);
            if (bitmap == null) {
                showErrorToast("");
                return;
            }
            new ShareUtils(this).shareImage(bitmap, shareImageType);
        } else {
            shareInfo(filePath);
        }
    }

    @Override
    public void showErrorToast(String error) {
        ToastHelper.show(this, error);

    }

    /**
     * Turned on only by searchRenewal; the seek icon's click checks both that it is on and that
     * renewalUrl is non-empty.
     */
    Boolean renewalAvailable = false;
    public String renewalUrl = "";

    /**
     * Both scripts call back into the bridge's setTitle. If the page has no tempTitle element, the
     * second script throws inside the page and only document.title arrives.
     */
    private Runnable titleUpdater = new Runnable() {
        @Override
        public void run() {
            if (webView != null) {
                // 方式1：直接读完页面的title
                webView.loadUrl("javascript:window.mobile_obj.setTitle(document.title);");

                // 方式2：读取页面中的特定dom元素（例如可以是document.getElementById('xxx').innerHTML）
                webView.loadUrl("javascript:window.mobile_obj.setTitle(document.getElementById('tempTitle').innerHTML);");


            }
        }
    };

    private boolean trainTracksEnabled = false;

    /**
     * Only a long press on an image opens the save dialog; saving runs on a new thread through
     * ImageSaver with the image URL from the hit test. The press is consumed (true) for every
     * recognised type, not only images. A null or unknown hit returns false so the WebView's own
     * handling goes ahead.
     */
    public void loadWebImage(final WebView webView, final Context context) {

        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // 无法识别的类型返回0
                if (hitTestResult == null) return false;
                if (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) return false;
                else if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE //长按图片

                ) {
                    hitTestResult.getExtra();

                    //弹出保存图片的对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String picUrl = hitTestResult.getExtra();
                            //获取图片
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ImageSaver.saveImage(H5Activity.this, picUrl);
                                }
                            }).start();
                        }
                    });
                    builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
                return true;
            }
        });
    }


    /**
     * Notified by NotificationCenter under "openPower" while this screen exists, and each
     * notification shows the notification settings dialog.
     */
    private NotificationListener<String> powerListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String s, String o) {
            showNotificationDialog();
        }
    };

    /**
     * Posts the product id to the gateway's api/ins/query. Code 200 or 10000 builds an
     * InsuranceEntity for the compare screen, or opens login when no token is saved. Codes 50001
     * and 50005 force a logout, and any other code shows the server's msg. Integer.parseInt needs
     * id to be numeric.
     */
    private void openCompare(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("", id);

        PostRequestHelper.postWithProposalCode(UrlConfig.gatewayBaseUrl + "api/ins/query", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                    JSONObject data = JSON.parseObject(jsonObject.getString("result"));
                    Intent intent = null;
                    if (SPUtils.getInstance().getString("token").equals("")) {
                        //去登录
                        intent = new Intent(H5Activity.this, LoginActivity.class);
                    } else {
                        InsListFragmentEntity instance = new InsListFragmentEntity();
                        instance.setId(Integer.parseInt(id));
                        instance.setInsCode(data.getString(""));
                        instance.setIsPlan(data.getIntValue("isPlan"));
                        InsuranceEntity ins = instance.toInsuranceEntity();
                        ins.setShortInsurerName(data.getString("shortInsurerName"));
                        ins.setInsName(data.getString(""));
                        ins.setMiniPrem(data.getString("miniPrem"));
                        intent = new Intent(H5Activity.this, InsuranceComparedActivity.class);
                        intent.putExtra("entity", ins);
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
        }, params);

    }

    /**
     * "No" closes the dialog and saves isRemindOpwer as false. "Yes" closes it and opens this
     * app's system details page, where notifications can be turned on.
     */
    private void showNotificationDialog() {
        DeleteDialog2 dialog = new DeleteDialog2(this);
        dialog.setMessage(new SpanUtils()
                .appendLine("你现在无法收到新消息通知。")
                .appendLine("请到系统'设置'-'通知'-'示例应用'中开启。").create().toString());
        dialog.setNoText("");
        dialog.setYesText("");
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

}
