/*
 * Hosts one WebView screen that loads the URL from the launching intent and mirrors the page's
 * title and load progress in a native title bar with a share popup. Navigation hooks send tel:
 * links, PDF links and non-HTTP schemes to other activities. A JavaScript object registered as
 * mobile_obj lets pages set the title, configure sharing, open native screens or close this one.
 * Many of those bridge calls act only while the page that last started loading lies under
 * UrlConfig.host. File inputs go to FileChooserManager first, and otherwise to a camera/album
 * dialog whose pick comes back in onActivityResult. Full-screen video is shown in a separate
 * container in landscape.
 */
package com.zallero.insurance.activity.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.activity.InsuranceComparedActivity;
import com.zallero.insurance.activity.PersonalInfoActivity;
import com.zallero.insurance.activity.RemotePDFActivity;
import com.zallero.insurance.activity.customer.MyAddPersonActivity;
import com.zallero.insurance.activity.customer.WelfareVoucherActivity;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.activity.team.BelongTeamActivity;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.activity.xsrs.IdentityCheck;
import com.zallero.insurance.activity.xsrs.IdentityCheckResultActivity;
import com.zallero.insurance.activity.xsrs.FileChooserManager;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.InsListFragmentEntity;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.fragment.MainTabsFragment;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.PhotoUtils;
import com.zallero.insurance.widget.pop.EVASharePopWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

public class EVAWebActivity extends XActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.reloadView)
    LinearLayout reloadView;
    @BindView(R.id.reload)
    TextView reload;
    @BindView(R.id.fatherView)
    LinearLayout fatherView;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.tv_close)
    TextView tv_close;

    /**
     * Start URL from the intent; it is loaded again by a quick double back press and by onStart
     * when needReload is set.
     */
    protected String url;
    protected String title;
    protected WebView webView;
    protected ProgressBar progressBar;
    /**
     * Time of the last back key press in milliseconds. It starts at 0, so the first press never
     * counts as a double press.
     */
    private long lastBackPressTime;
    /**
     * File that PhotoUtils.takePhoto returns for the camera shot. onActivityResult turns it into
     * the Uri for request code 0, so it must be set before the camera result arrives.
     */
    private File cameraImageFile;
    private FrameLayout videoContainer;
    /**
     * Handler created on the thread that builds the activity; HeartbeatThread posts to it.
     */
    private Handler handler = new Handler();
    private TextView titleView;
    private EVASharePopWindow sharePopWindow;
    /**
     * Whether the share icon is offered at start; it is read from the "isShare" extra, which
     * defaults to false.
     */
    private boolean isShare=true;
    /**
     * Last URL seen by shouldOverrideUrlLoading or onPageFinished. The back button checks it to
     * decide whether to set isInsureInfoOk.
     */
    private String currentUrl="";
    String subtitle;
    String imageUrl;
    String contentId="";
    String shareUrl;
    ValueCallback<Uri> legacyFileCallback;
    /**
     * Pending callback for the page's file input. Each path that ends without a file passes null
     * to it and clears it, so the page can open the chooser again.
     */
    ValueCallback<Uri[]> fileChooserCallback;

    /**
     * True while a custom video view fills the screen; onKeyDown then skips only the branch that
     * would finish the activity.
     */
    private boolean isFullScreenVideo = false;
    /**
     * Set by the goCard bridge call so that onStart reloads the start URL once after the card
     * screen returns.
     */
    private boolean needReload;
    private boolean shouldReloadHome = false;//是否重新加载首页
    /**
     * Once set by the back button, it stays true, and every later onPageFinished injects the
     * explosion scripts.
     */
    private boolean isInsureInfoOk=false;
    /**
     * Written on the UI thread in onPageStarted and read by bridge methods on the WebView's
     * JavaScript thread; volatile makes the latest value visible there.
     */
    private volatile boolean isAppPage=false;//当前页面是否本应用的页面

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Posts the id to the gateway's api/ins/query endpoint. On success it opens either the login
     * screen or the comparison screen with an InsuranceEntity built from the reply. insuranceId
     * must be a decimal integer string, because Integer.parseInt throws on anything else.
     */
    private void queryInsurance(final String insuranceId) {
        Map params = new HashMap();
        params.put("id", insuranceId);
        PostRequestHelper.postWithProposalCode(UrlConfig.gatewayBaseUrl + "api/ins/query", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject json = JSON.parseObject(response);
                // Only codes 200 and 10000 take the branch that opens a screen. The "result" field
                // is itself a JSON string, so it is parsed a second time.
                if (json.getIntValue("code") == 200 || json.getIntValue("code") == 10000) {
                    JSONObject data = JSON.parseObject(json.getString("result"));
                    Intent intent;
                    // An empty stored token sends the user to LoginActivity instead of building
                    // the entity.
                    if (SPUtils.getInstance().getString("token").equals("")) {
                        intent = new Intent(EVAWebActivity.this, LoginActivity.class);
                    } else {
                        InsListFragmentEntity entity = new InsListFragmentEntity();
                        // The entity carries only id, insCode and isPlan before conversion. The
                        // remaining display fields are copied onto the converted InsuranceEntity.
                        entity.setId(Integer.parseInt(insuranceId));
                        entity.setInsCode(data.getString("insCode"));
                        entity.setIsPlan(data.getIntValue("isPlan"));

                        InsuranceEntity insuranceEntity = entity.toInsuranceEntity();
                        insuranceEntity.setShortInsurerName(data.getString("shortInsurerName"));
                        insuranceEntity.setInsName(data.getString("insName"));

                        insuranceEntity.setMiniPrem(data.getString("miniPrem"));
                        intent = new Intent(EVAWebActivity.this, InsuranceComparedActivity.class);
                        intent.putExtra("entity", insuranceEntity);
                    }
                    startActivity(intent);
                } else if (json.getIntValue("code") == 50001) {
                    AppCommonUtils.forceLogout("");
                }else if (json.getIntValue("code") == 50005) {
                    AppCommonUtils.forceLogout(json.getString("msg"));
                }  else {
                    ToastUtils.showShort(json.getString("msg"));
                }
            }
        }, params);
    }

    /**
     * Reads the intent extras, sets up the title bar and share popup, registers the bridge, and
     * then hands over to initData, which loads the page.
     */
    @Override
    public void bindView() {
        title = getIntent().getStringExtra("title");
        progressBar = this.findViewById(R.id.pb_web);
        tvCenter.setText(title);
        webView = (WebView) findViewById(R.id.webView);
        videoContainer=(FrameLayout)findViewById(R.id.fl_video);
        sharePopWindow = new EVASharePopWindow(this, R.id.tv_right);
        url = getIntent().getStringExtra("url");
        // If sharing is off, the share icon is hidden and the share extras are never read.
        // initShare can still turn the icon on later.
        isShare = getIntent().getBooleanExtra("isShare",false);
        ivRight.setImageResource(R.mipmap.icon_shared);
        if (!isShare){
            ivRight.setVisibility(View.GONE);
        }else {
            shareUrl = getIntent().getStringExtra("shareUrl");
            imageUrl = getIntent().getStringExtra("imageUrl");
            contentId = getIntent().getStringExtra("contentId");
            subtitle = getIntent().getStringExtra("subtitle");
            Log.e("jsonDate=",title+"zzzz");
            // With no explicit share link, the page URL itself is shared; for example, url "a/b"
            // with no shareUrl sets both link arguments of setUrl to "a/b".
            if (StringUtils.isEmpty(shareUrl)){
                shareUrl = url;
            }
            sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, "4",shareUrl);
        }
        // The url null check guards the contains call. Only URLs containing "polyv" get hardware
        // acceleration here, although initData adds the same flag for every page.
        if (url != null&&url.contains("polyv")) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // Registered before initData calls loadUrl, so the first page can already reach
        // mobile_obj.
        webView.addJavascriptInterface(new JsBridge(this), "mobile_obj");
        initData();
    }

    /**
     * Configures WebView settings and cookies, installs the page, chrome and download handlers,
     * binds FileChooserManager, and finally loads url. Every handler must be set before loadUrl so
     * the first load goes through them.
     */
    @SuppressLint("JavascriptInterface")
    protected void initData() {
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        //开启混合内容支持（HTTPS&HTTP）
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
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
        // The cache mode is set twice; the later call wins, so pages load with LOAD_NORMAL.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        webSettings.setDisplayZoomControls(false);

        webSettings.setSupportZoom(true);
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        // Session cookies are cleared on each launch; persistent cookies stay. Lollipop and later
        // use the asynchronous removeSessionCookies, and older versions use the deprecated
        // synchronous call.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
        } else {
            cookieManager.removeSessionCookie();
        }
        // The stored login token is sent as a "token" cookie only when the start URL begins with
        // UrlConfig.host, so other sites do not receive it.
        if(!StringUtils.isEmpty(url) && url.startsWith(UrlConfig.host))
            cookieManager.setCookie(url, "token=" + SPUtils.getInstance().getString("token"));
        cookieManager.getCookie(url);

        webView.setWebViewClient(new WebViewClient() {
            // Runs on every finished load. It hides the progress bar, records currentUrl, toggles
            // the share icon for certain pages, optionally injects scripts, and asks the page for
            // its title.
            @Override
            public void onPageFinished(WebView view, String url) {//结束加载页面
                LogUtils.d("onPageFinished:"+url);
                // The share icon is hidden on pages containing insureInfo.do and shown again on
                // pages containing return.jsp. Both checks run, so a URL containing both ends with
                // the icon visible.
                if (url.contains("insureInfo.do")){
                    ivRight.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.GONE);
                currentUrl = url;
                // Each injected script calls explosion, either through jQuery markup changes,
                // through mobile_obj or directly. testJS runs the direct call once more.
                if (isInsureInfoOk){
                    webView.loadUrl("javascript:$('.J_xverify').addClass('show').siblings().removeClass('show')");
                    webView.loadUrl("javascript:window.mobile_obj.explosion()");
                    webView.loadUrl("javascript:explosion()");
                    testJS();
                }
                if(url.contains("return.jsp")) {
                    ivRight.setVisibility(View.VISIBLE);
                }
                // After 500 ms the page reports its title back through mobile_obj.setTitle. The
                // second script overrides the first when a tempTitle element exists; if it does
                // not, getElementById returns null and reading innerHTML throws in the page, so
                // the document.title value stays.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(webView!=null) {
                            webView.loadUrl("javascript:window.mobile_obj.setTitle(document.title);");
                            webView.loadUrl("javascript:window.mobile_obj.setTitle(document.getElementById('tempTitle').innerHTML);");
                        }
                    }
                },500);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//开始加载页面
                // This is the only place isAppPage is set. Bridge calls guarded by it act only
                // while the page that started last lies under UrlConfig.host.
                isAppPage = url.startsWith(UrlConfig.host);
                progressBar.setVisibility(View.VISIBLE);
                if (url.contains("app/message.html")){
                    tvCenter.setText("消息提醒");
                }
                // Result pages clear back history so the back key cannot return into the flow, and
                // the page's reapplyDiv element is hidden.
                if (url.contains("touBaoJieGuo")){
                    webView.clearHistory();
                    view.loadUrl("javascript:$('.reapplyDiv').hide();");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
            //返回true,否则返回false,使用预设的webView处理url
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {//重定向
                // Every navigation hides the text button; markRead can show it again.
                LogUtils.d("shouldOverrideUrlLoading:"+url);
                currentUrl = url;
                tvRight.setVisibility(View.GONE);
                if (url.contains("app/model.html")){
                    ivRight.setVisibility(View.GONE);
                }
                // Dialer links open the system viewer, and returning true stops the WebView from
                // loading them.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }else if(url.endsWith(".pdf")||url.endsWith(".PDF")){
                    Intent intent=new Intent(EVAWebActivity.this, RemotePDFActivity.class);
                    // The 8 added to the index skips the "&pdfUrl=" marker itself; for example,
                    // "view?id=1&pdfUrl=a/b.pdf" passes "a/b.pdf".
                    if (url.contains("&pdfUrl=")){
                        intent.putExtra("pdfURL",url.substring(url.indexOf("&pdfUrl=")+8));
                    }else {
                        intent.putExtra("pdfURL",url);
                    }
                    intent.putExtra("name","条款详情");
                    startActivity(intent);
                    return true;
                }
                // HTTP and HTTPS links go through the default handling and stay in the WebView.
                // Any other scheme goes to the system, and if no activity can take it, the
                // exception is swallowed and the load is still blocked.
                try { // 非http/https链接交给系统处理
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

        });
        // Reflects progress and titles in the native bar, forwards console output to logcat,
        // routes file inputs and handles full-screen video.
        webView.setWebChromeClient(new WebChromeClient() {
            // Custom view currently shown full-screen, with the callback needed to release it;
            // both are null when no video is full-screen.
            private View customView;
            private WebChromeClient.CustomViewCallback customViewCallback;

            @Override
            public void onProgressChanged(WebView view, int progress) {//载入进度改变而触发
                progressBar.setProgress(progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    tvCenter.setText(title);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.i("webconsole:","js console log: "+consoleMessage.message());
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // FileChooserManager gets the first chance; only if it declines is the callback
                // stored and the camera/album dialog shown.
                if (FileChooserManager.getInstance().handleShowFileChooser(view, filePathCallback, EVAWebActivity.this, fileChooserParams))
                    return true;
                fileChooserCallback = filePathCallback;
                showPhotoChooseDialog();
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                // If a custom view is already showing, the new one is released at once through its
                // own callback. Otherwise the video fills videoContainer, the title bar is hidden
                // and the screen turns landscape.
                if (this.customView != null) {
                    customViewCallback.onCustomViewHidden();
                } else {
                    this.customView = view;
                    this.customView.setVisibility(View.VISIBLE);
                    this.customViewCallback = customViewCallback;
                    videoContainer.addView(this.customView);
                    videoContainer.setVisibility(View.VISIBLE);
                    videoContainer.bringToFront();
                    title_bar.setVisibility(View.GONE);
                    isFullScreenVideo = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
                    return;
                }
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Undoes onShowCustomView: it removes the view, releases it through the stored
                // callback, shows the title bar and goes back to portrait. An exception from the
                // callback is ignored so the layout still gets restored.
                if (this.customView == null) {
                    return;
                } else {
                    this.customView.setVisibility(View.GONE);
                    videoContainer.removeView(this.customView);
                    this.customView = null;
                    videoContainer.setVisibility(View.GONE);
                    try {
                        this.customViewCallback.onCustomViewHidden();
                    } catch (Exception e) {
                        // Ignore exception
                    }
                    title_bar.setVisibility(View.VISIBLE);
                    isFullScreenVideo = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return;
                }
            }

        });

        webView.setDownloadListener(new DownloadListener() {
            /**
             * @param url 要下载文件的链接
             * @param userAgent 要下载文件的userAgent
             * @param contentDisposition
             * @param mimetype 资源的媒体类型
             * @param contentLength 文件长度
             */
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to the system as a view intent, and this screen then
                // closes.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            }
        });
        // Binds the manager to this WebView with the application context before the first load.
        FileChooserManager.getInstance().bindWebView(webView, this.getApplicationContext());
        webView.loadUrl(url);
        LogUtils.d(url);
    }

    /**
     * Posts an empty message with what 0 to handler once a second. Exceptions from sleep are only
     * printed, so the loop never exits on its own.
     */
    class HeartbeatThread extends Thread {
        @Override
        public void run() {
            while (true) {
                handler.sendEmptyMessage(0/*消息(一个整型值)*/);
                try {
                    Thread.sleep(1000);// 线程暂停1秒，单位毫秒
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // FileChooserManager consumes its own results first. Request code 0 is the camera shot
        // stored in cameraImageFile, and 1 is the album pick carried in data.
        if (FileChooserManager.getInstance().handleActivityResult(req, res, data))
            return;
        if (res == RESULT_OK) {
            switch (req) {
                case 0:
                    Uri uri1 = Uri.fromFile(cameraImageFile);

                    Uri[] results = new Uri[]{uri1};

                    fileChooserCallback.onReceiveValue(results);
                    fileChooserCallback = null;
                    break;
                case 1:
                    Uri uri = data.getData();
                    Uri[] results1 = new Uri[]{uri};

                    fileChooserCallback.onReceiveValue(results1);
                    fileChooserCallback = null;
                    break;
            }
        } else if (res == RESULT_CANCELED) {
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);//否则下次不再相应
                fileChooserCallback = null;
            }
        }
    }

    /**
     * Landscape, used for full-screen video, hides the status bar; portrait forces it back.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * 显示选择对话框
     */
    private void showPhotoChooseDialog() {
        // Builds a bottom dialog offering album, camera or cancel for the pending
        // fileChooserCallback. Cancelling in any way answers the page with null.
        View contentView = LayoutInflater.from(this).inflate(R.layout.photo_choose_dialog, null);
        final Dialog photoDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        photoDialog.setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = photoDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Using the display height as y pushes the dialog to the bottom of the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        photoDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        photoDialog.setCanceledOnTouchOutside(true);
        // Fires for outside touches and the back key, but not for the dismiss calls below.
        photoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
            }
        });

        // 选择相册
        Button btn_gallery = (Button) contentView.findViewById(R.id.btn_gallery);
        btn_gallery.setBackground(AppCommonUtils.createSelectorDrawable(getResources().getDrawable(R.drawable.photo_gallery_normal),
                getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 33 on, album access needs READ_MEDIA_IMAGES; older versions check
                // WRITE_EXTERNAL_STORAGE. In both cases a missing permission is requested with
                // code 2, and onRequestPermissionsResult then opens the album.
                if (android.os.Build.VERSION.SDK_INT >= 33) {//Android 13 新权限
                    if (ContextCompat.checkSelfPermission(EVAWebActivity.this, Manifest.permission.READ_MEDIA_IMAGES)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(EVAWebActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 2);
                    } else {
                        PhotoUtils.openAlbum(EVAWebActivity.this, 1);
                    }

                } else {
                    if (ContextCompat.checkSelfPermission(EVAWebActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(EVAWebActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        PhotoUtils.openAlbum(EVAWebActivity.this, 1);
                    }
                }
                // dismiss does not trigger the cancel listener, so fileChooserCallback stays
                // pending until the album or camera result arrives.
                photoDialog.dismiss();
            }
        });

        // 选择拍照
        View btn_camera = contentView.findViewById(R.id.btn_camera);
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission it asks with request code 1; once granted,
                // onRequestPermissionsResult takes the photo.
                if (ContextCompat.checkSelfPermission(EVAWebActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(EVAWebActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    cameraImageFile = PhotoUtils.takePhoto(EVAWebActivity.this, 0);
                }
                photoDialog.dismiss();

            }
        });
        // 取消
        contentView.findViewById(R.id.btn_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An explicit cancel answers the page with null before the dialog closes.
                        if (fileChooserCallback != null) {
                            fileChooserCallback.onReceiveValue(null);
                            fileChooserCallback = null;
                        }
                        photoDialog.dismiss();
                    }
                });
        photoDialog.show();
    }


    /**
     * Finishes the action that was waiting on a permission. Code 1 takes the photo and code 2
     * opens the album; a denial shows a toast and releases the pending file callback with null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int result :
                            grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + result);
                    }
                    cameraImageFile = PhotoUtils.takePhoto(EVAWebActivity.this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                }
                break;

            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int result :
                            grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + result);
                    }
                    PhotoUtils.openAlbum(EVAWebActivity.this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Destroys the WebView before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Consumes every back key press. A second press within 1000 ms clears history and reloads url.
     * Otherwise the WebView goes back if it can, and the activity finishes only when there is no
     * history and no full-screen video.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Example: presses at 5000 ms and 5600 ms differ by 600 ms, which is under 1000, so
            // the second press reloads the start page instead of going back.
            if ((System.currentTimeMillis() - lastBackPressTime < 1000)) {
                webView.clearHistory();
                webView.loadUrl(url);
            } else if (webView.canGoBack()) {
                if (shouldReloadHome) {
                    String homeUrl = SPUtils.getInstance().getString("ryx");
                    LogUtils.d("返回重新加载如意享首页");
                    webView.loadUrl(homeUrl);
                    webView.clearHistory();
                } else {
                    webView.goBack();
                    ivRight.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);

                }
            } else if (!isFullScreenVideo) {//视频全屏时忽略返回键
                finish();
            }
            // Recorded after every branch, so three quick presses reload the start page twice.
            lastBackPressTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The left arrow goes back or closes, the share icon opens the popup, the text button clicks
     * the page's APP element, and the close text also ends the two identity-check screens.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_right, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (webView.canGoBack()) {
                    if (shouldReloadHome) {
                        String homeUrl = SPUtils.getInstance().getString("ryx");
                        LogUtils.d("返回重新加载如意享首页");
                        webView.loadUrl(homeUrl);
                        webView.clearHistory();
                    } else {
                        webView.goBack();
                        // currentUrl still holds the page being left, because goBack loads
                        // asynchronously; leaving a page containing enisInsureInfoOK arms the
                        // scripts in onPageFinished.
                        if (currentUrl.contains("enisInsureInfoOK")){
                            isInsureInfoOk=true;
                        }
                        ivRight.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                    }
                } else {
                    finish();
                }
                break;
            case R.id.iv_right:
                sharePopWindow.createPopupWindow();
                break;
            case R.id.tv_right:
                // The native text button, labelled by markRead, forwards its click to the page
                // element with id APP.
                webView.loadUrl("javascript:document.getElementById('APP').click();");
                break;
            case R.id.tv_close:
                ActivityUtils.finishActivity(IdentityCheck.class);
                ActivityUtils.finishActivity(IdentityCheckResultActivity.class);
                finish();
        }
    }

    /**
     * Runs the reload requested by goCard, then clears the flag so later returns do not reload.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (needReload) {
            webView.loadUrl(url);
            needReload = false;
        }
    }

    /**
     * 调用JS中的explosion方法
     */
    @SuppressLint("SetJavaScriptEnabled")
    public  void testJS() {
        // Calls the page's global explosion function, if it defines one.
        webView.loadUrl("javascript:explosion()");
    }

    /**
     * 与js交互接口类
     */
    public class JsBridge {
        /**
         * Context used to start the native screens; bindView passes the activity itself.
         */
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Page-supplied share data replaces the activity's share fields and the popup's content,
         * and then the share icon is shown on the UI thread. Malformed JSON is only logged, and
         * missing keys become empty strings through optString.
         */
        @JavascriptInterface
        public void initShare(String json) {
            Log.e("jsonDate=",""+json);
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                title = jsonObject.optString("title");
                subtitle = jsonObject.optString("subtitle");
                imageUrl = jsonObject.optString("imageUrl");
                shareUrl = jsonObject.optString("shareUrl");
                contentId = jsonObject.optString("contentId");
                // The stored profile picture is appended as a headImage parameter with "&", so the
                // link is expected to already carry a query string.
                String urlNew = shareUrl+"&headImage="+SPUtils.getInstance().getString("profilePicture");
                sharePopWindow.setUrl(urlNew, title, subtitle, imageUrl, "4",contentId);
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
         * Configures the popup with one-off share data without touching the activity's share
         * fields, and opens it at once on the UI thread.
         */
        @JavascriptInterface
        public void otherShare(String json) {
            Log.e("otherShare=",""+json);
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                String titleOther = jsonObject.optString("title");
                String subtitleOther = jsonObject.optString("subtitle");
                String imageUrlOther = jsonObject.optString("imageUrl");
                String shareUrlOther = jsonObject.optString("shareUrl");

                sharePopWindow.setUrl(shareUrlOther, titleOther, subtitleOther, imageUrlOther, "4","");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sharePopWindow.createPopupWindow();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Serialises DeviceScreenUtils.getDeviceInfo with fastjson and passes it back to the page
         * by calling window.setDeviceInfoIos with the JSON inside single quotes.
         */
        @JavascriptInterface
        public void getDeviceInfoAndroid() {

                String deviceInfoJson = JSON.toJSONString(DeviceScreenUtils.getDeviceInfo());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String js = String.format("javascript:window.setDeviceInfoIos('%s');", deviceInfoJson);
                        LogUtils.d(js);
                        if (webView != null) {
                            webView.loadUrl(js);
                        }
                    }
                });
            }

        @JavascriptInterface
        public void welfareStampsMore(String param) {
            // Returns silently unless the current page lies under UrlConfig.host; the same guard
            // precedes every later bridge call that opens screens or logs out.
            if (!isAppPage) return;
            ActivityUtils.startActivity(WelfareVoucherActivity.class);
        }

        /**
         * Closes this screen and switches the main tabs to "tab_one" on the UI thread.
         */
        @JavascriptInterface
        public void goHome(){
            finish();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainTabsFragment.switchTab("tab_one");
                }
            });
        }

        /**
         * Opens TeamPersonInfoActivity for the given broker id.
         */
        @JavascriptInterface
        public void goDetail(String brokerId) {
            if (!isAppPage) return;
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId",brokerId);
            context.startActivity(intent);
            LogUtils.d("log", "goDetail");
        }

        /**
         * Hands the given link to the system as a view intent, outside this WebView.
         */
        @JavascriptInterface
        public void openBrow(String url1) {
            if (!isAppPage) return;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                startActivity(intent);
        }

        @JavascriptInterface
        public void goTeam(String value) {
            if (!isAppPage) return;
            // 参数格式: id&名称
            String[] array=value.split("&");
            Intent intent = new Intent(context, BelongTeamActivity.class);
            intent.putExtra("brokerId", array[0]);
            intent.putExtra("title", array[1]);
            startActivity(intent);
        }

        /**
         * The id argument is not used; the WebView goes back one page on the UI thread.
         */
        @JavascriptInterface
        public void popToPreView(String id) {//返回上一步
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.goBack();
                }
            });
            LogUtils.d("信泰返回上一部");
        }

        /**
         * Hides the share icon on the UI thread.
         */
        @JavascriptInterface
        public void closeShare(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivRight.setVisibility(View.GONE);
                }
            });

        }

        /**
         * Called by the scripts onPageFinished injects, among others. Empty titles are ignored, so
         * the title already shown stays.
         */
        @JavascriptInterface
        public void setTitle(final String title) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(title))
                        tvCenter.setText(title);
                }
            });
        }

        /**
         * Closes this screen.
         */
        @JavascriptInterface
        public void closeView(){
            finish();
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
         * Shows the native text button labelled "mark all read"; its click is handled by the
         * tv_right case.
         */
        @JavascriptInterface
        public void markRead() {
            Log.e("log", "markRead");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvRight.setText("全部标记已读");
                    tvRight.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void gotoLogin(){
            if (!isAppPage) return;
            goToLogin();
        }

        /**
         * Runs queryInsurance with the page's product id.
         */
        @JavascriptInterface
        public void goContrast(String id){
            if (!isAppPage) return;
            queryInsurance(id);
            LogUtils.d("添加对比");
        }

        /**
         * Forces a logout with the page-supplied message.
         */
        @JavascriptInterface
        public void accountVerificationLogin(String msg){
            if (!isAppPage) return;
                    AppCommonUtils.forceLogout(msg);
        }

        @JavascriptInterface
        public void myInvitationMore() {
            if (!isAppPage) return;
            ActivityUtils.startActivity(MyAddPersonActivity.class);
        }

        /**
         * Opens the personal info screen. If the start URL contains "ourCards", the page is
         * reloaded when this screen becomes visible again.
         */
        @JavascriptInterface
        public void goCard() {
            if (!isAppPage) return;
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            context.startActivity(intent);
            if (url.contains("ourCards"))
                needReload = true;
        }

        /**
         * Opens CustomerDetail2Activity with the page-supplied cid.
         */
        @JavascriptInterface
        public void gocustomer(String cid){
            if (!isAppPage) return;
            startActivity(new Intent(EVAWebActivity.this, CustomerDetail2Activity.class).putExtra("cid",cid));
        }
    }
}
