/*
 * Hosts a web page in a WebView, starting from a URL built from the agent profile values stored in
 * SPUtils, and links that page to native sharing, file upload, video fullscreen and login
 * features. bindView runs first: it reads intent extras, builds homeUrl and the share data, and
 * registers the JavaScript bridge, then calls initData, which configures the WebView and its
 * cookies and clients before loading homeUrl. While pages load, the WebViewClient checks URL
 * substrings to change share content and share icon visibility, and sends telephone, PDF and
 * non-web links to other activities. File inputs go to FileChooserManager first; otherwise a photo
 * dialog starts the gallery (request code 1) or camera (request code 0), and the page's callback
 * is completed in onActivityResult or onRequestPermissionsResult. NativeJsBridge exposes the
 * methods that page scripts call.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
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
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.RemotePDFActivity;
import com.zallero.insurance.activity.xsrs.FileChooserManager;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.utils.PhotoUtils;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.widget.pop.SharePopWindow;

import java.io.File;

import org.json.JSONException;

public class JunKangWebViewActivity extends XActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.reload)
    TextView reload;
    @BindView(R.id.reloadView)
    LinearLayout reloadView;

    /**
     * Share metadata read from intent extras only when sharing is enabled; imageUrl and contentId
     * are also reused when a loaded page URL replaces the share content.
     */
    String subtitle, imageUrl, shareUrl, contentId;

    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    /**
     * Pending upload callback from onShowFileChooser; every path that delivers a result or null
     * also sets it back to null, so the page's file input is completed only once.
     */
    ValueCallback<Uri[]> filePathCallbacks;
    ValueCallback<Uri> filePathCallback;
    @BindView(R.id.fatherView)
    LinearLayout fatherView;
    protected WebView webView;

    protected ProgressBar progressBar;
    protected String homeUrl, pageTitle;
    private TextView titleView;

    private SharePopWindow sharePopWindow;
    /**
     * When true, onStart reloads homeUrl and clears the flag.
     */
    private boolean pendingReload;
    /**
     * Container that receives the page's fullscreen custom view, such as a playing video.
     */
    private FrameLayout fullScreenContainer;

    private Handler handler = new Handler();
    /**
     * Time in milliseconds of the previous back key press, compared in onKeyDown to detect a
     * second press within one second.
     */
    private long lastBackPressTime;
    private boolean shareEnabled = true;
    private String currentUrl = "";
    /**
     * Set to true while a custom view is shown fullscreen and back to false when it is hidden.
     */
    private boolean inFullScreen = false;
    /**
     * Set once a finished page URL contains the result marker.
     */
    private boolean insureSuccess = false;
    /**
     * When true, every finished page is sent the three explosion script calls.
     */
    private boolean explosionEnabled = false;
    /**
     * Photo file returned by PhotoUtils.takePhoto; onActivityResult wraps it in a file Uri for
     * request code 0.
     */
    private File cameraPhotoFile;
    /**
     * Built in bindView from the stored broker code and appended to homeUrl.
     */
    String agentCode = "";

    /**
     * Shows a bottom sheet offering gallery, camera or cancel for a pending file input; gallery
     * and camera leave filePathCallbacks pending for the later result, while cancelling completes
     * it with null.
     */
    private void showPhotoChooseDialog() {
        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        // 设置显示位置
        WindowManager.LayoutParams lp = window.getAttributes();
        // Setting y to the full display height with width matching the parent anchors the sheet at
        // the bottom of the screen.
        lp.x = 0; // 新位置X坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight();// 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialog.onWindowAttributesChanged(lp);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        /**
         * 取消上传文件
         */
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Passing null completes the page's file input with no files; without it the
                // WebView keeps waiting on the unanswered callback.
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
            }
        });
//打开相册
        Button btnGallery = view.findViewById(R.id.btn_gallery);
        btnGallery.setBackground(AppCommonUtils.createSelectorDrawable(getResources().getDrawable(
                R.drawable.photo_gallery_normal), getResources().getDrawable(R.drawable.photo_gallery_pressed)));

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Android 13 and later need READ_MEDIA_IMAGES, older versions
                // WRITE_EXTERNAL_STORAGE; permission request code 2 lets
                // onRequestPermissionsResult open the gallery once access is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(JunKangWebViewActivity.this, Manifest.permission.READ_MEDIA_IMAGES)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(JunKangWebViewActivity.this,
                                new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 2);
                    } else {
                        PhotoUtils.openGallery(JunKangWebViewActivity.this, 1);
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(JunKangWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(JunKangWebViewActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        PhotoUtils.openGallery(JunKangWebViewActivity.this, 1);
                    }
                }

                // dismiss does not fire the cancel listener, so the callback stays pending for the
                // gallery or permission result.
                dialog.dismiss();
            }
        });
//拍照
        Button btnCamera = view.findViewById(R.id.btn_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permission request code 1 marks a camera request; once granted, takePhoto runs
                // with request code 0 and the file is kept for onActivityResult.
                if (ContextCompat.checkSelfPermission(JunKangWebViewActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(JunKangWebViewActivity.this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    cameraPhotoFile = PhotoUtils.takePhoto(JunKangWebViewActivity.this, 0);
                }
                dialog.dismiss();
            }
        });
//取消
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel completes the upload with null, just as a tap outside the sheet does
                // through the cancel listener.
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void bindView() {
        // The intent title is only used as share text; the header shows a fixed label.
        pageTitle = getIntent().getStringExtra("title");

        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        // 显示标题栏
        tvCenter.setText("君康直投");
        webView = (WebView) findViewById(R.id.webView);
        fullScreenContainer = (FrameLayout) findViewById(R.id.fl_video);
        sharePopWindow = new SharePopWindow(this, R.id.tv_right);
        // The agent code prefix depends on the stored dataSource: brokerCode "123" gives "YXGS123"
        // when dataSource is "10", otherwise "YX123".
        if ("10".equals(SPUtils.getInstance().getString("dataSource"))) {
            agentCode = "YXGS" + SPUtils.getInstance().getString("brokerCode");
        } else {
            agentCode = "YX" + SPUtils.getInstance().getString("brokerCode");
        }
        // Stored brokerId, user name and agent code are appended to the query string as raw text.
        homeUrl = "https://dswx.jklife.com/mlzywx20190409/transfer.html?appid=YOUR_APP_ID&unionId=" + SPUtils.getInstance().getString("brokerId") + "&agentName=" + SPUtils.getInstance().getString("user_name") + "&agentCode=" + agentCode;
        // Defaults to false; then the share icon is hidden and the share fields stay null.
        shareEnabled = getIntent().getBooleanExtra("isShare", false);
        // 支持分享功能
        ivRight.setImageResource(R.mipmap.icon_shared);
        if (!shareEnabled) {
            ivRight.setVisibility(View.GONE);
        } else {
            shareUrl = getIntent().getStringExtra("shareUrl");
            imageUrl = getIntent().getStringExtra("imageUrl");
            contentId = getIntent().getStringExtra("contentId");
            subtitle = getIntent().getStringExtra("subtitle");
            Log.e("jsonDate=", pageTitle + "zzzz");
            // With no shareUrl extra, the home page itself is shared.
            if (StringUtils.isEmpty(shareUrl)) {
                shareUrl = homeUrl;
            }
            sharePopWindow.setUrl(shareUrl, pageTitle, subtitle, imageUrl, contentId);
        }
        if (null != homeUrl && homeUrl.contains("polyv")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // Page scripts reach NativeJsBridge through the global name "native".
        webView.addJavascriptInterface(new NativeJsBridge(JunKangWebViewActivity.this), "native");
        webView.addJavascriptInterface(new NativeJsBridge(JunKangWebViewActivity.this), "native");
        // Must run after webView is bound and homeUrl is built, because initData ends by loading
        // homeUrl.
        initData();
    }

    @SuppressLint("JavascriptInterface")
    protected void initData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        WebSettings webSettings = webView.getSettings();
        // 启用javascript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.requestFocusFromTouch();
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // DOM storage lets pages keep localStorage and sessionStorage data.
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared first, then the stored login token is set as a cookie for
        // homeUrl so the first request carries it.
        cookieManager.removeSessionCookie();// 移除
        if (!StringUtils.isEmpty(homeUrl)) {
            cookieManager.setCookie(homeUrl, "token=" + SPUtils.getInstance().getString("token"));
        }
        cookieManager.getCookie(homeUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("onPageFinished:" + url);
                progressBar.setVisibility(View.GONE);
                currentUrl = url;
                // On the result page the reapply element is hidden through jQuery and the share
                // content switches to this URL plus the profile picture parameter.
                if (url.contains("touBaoJieGuo")) {
                    insureSuccess = true;
                    view.loadUrl("javascript:$('.reapplyDiv').hide();");
                    sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("profilePicture"), "信泰如意享保单信息", "恭喜您，您如意享保单投保成功啦，快来查看吧！", imageUrl, contentId);
                }
                if (explosionEnabled) {
                    webView.loadUrl("javascript:$('.J_xverify').addClass('show').siblings().removeClass('show')");
                    webView.loadUrl("javascript:window.mobile_obj.explosion()");
                    webView.loadUrl("javascript:explosion()");
                }
                // The share text for this page includes the stored user name.
                if (url.contains("enisInsureInfoOK")) {//接收到A流程分享图片的url
                    sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("profilePicture"), "信泰如意享保单信息", SPUtils.getInstance().getString("user_name") + "请您确认信泰如意享保单信息", imageUrl, contentId);
                }
                // Pages whose URL contains this marker show the share icon again.
                if (url.contains("return.jsp")) {//接收到承保页中返回的A信息
                    ivRight.setVisibility(View.VISIBLE);
                }
                if (url.contains("insureInfoFour")) {
                    // The order number is the text between "?orderNo=" and "&agentCode=", and 9
                    // skips "?orderNo="; for "x/insureInfoFour?orderNo=A12&agentCode=K" it yields
                    // "A12", which is placed in a fixed share page URL.
                    int first1 = url.indexOf("?orderNo=");
                    if (url.contains("&agentCode")) {
                        int second1 = url.indexOf("&agentCode=");
                        String strBXDH = url.substring(first1 + 9, second1);
                        ivRight.setVisibility(View.VISIBLE);
                        String strShareUrl = "https://mobile.xintai.com/agentwap/aplyInsure/page/shareInsureInfoOK.html?BXDH=" + strBXDH + "&channel=yixin";
                        sharePopWindow.setUrl(strShareUrl + "&headImage=" + SPUtils.getInstance().getString("profilePicture"), "信泰如意享保单信息", SPUtils.getInstance().getString("user_name") + "请您完成如意享保单签名", imageUrl, contentId);
                        LogUtils.d(strShareUrl);
                    }
                }
                // Half a second after load, the page's mobile_obj.setTitle is called with
                // document.title and then with the tempTitle element's text, so where that element
                // exists its text is the last value sent.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
//execute the task
                        if (null != webView) {
                            webView.loadUrl("javascript:window.mobile_obj.setTitle(document.title);");
                            webView.loadUrl("javascript:window.mobile_obj.setTitle(document.getElementById('tempTitle').innerHTML);");
                        }
                    }
                }, 500);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Progress becomes visible on each page start and is hidden again in
                // onPageFinished.
                progressBar.setVisibility(View.VISIBLE);
                if (url.contains("app/message.html")) {
                    tvCenter.setText("消息提醒");
                }
                if (url.contains("touBaoJieGuo")) {
                    // Clearing history on the result page stops back navigation from returning to
                    // the earlier pages.
                    webView.clearHistory();
                    view.loadUrl("javascript:$('.reapplyDiv').hide();");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("shouldOverrideUrlLoading:" + url);
                currentUrl = url;
                tvRight.setVisibility(View.GONE);
                if (url.contains("app/model.html")) {
                    ivRight.setVisibility(View.GONE);
                }
                // Telephone links open the dialer through ACTION_VIEW.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
                    if (url.contains("&pdfUrl=")) {
                        int index = url.indexOf("&pdfUrl=");
                        String pdfUrl = url.substring(index + 8);
                        url = pdfUrl;
                    }
                    Intent intent = new Intent(JunKangWebViewActivity.this, RemotePDFActivity.class);
                    intent.putExtra("pdfURL", url);
                    intent.putExtra("name", "条款详情");
                    startActivity(intent);
                    return true;
                }
                try {
                    // Web links go through the default handling and load in the WebView; any other
                    // scheme is offered to other apps, and if starting that activity throws, the
                    // link is still reported as handled so the WebView does not load it.
                    if (url.startsWith("http://") || url.startsWith("https://"))
                        return super.shouldOverrideUrlLoading(view, url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return true;
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        // 设置setWebChromeClient对象
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to logcat; returning true marks the message as handled.
                Log.i("liunianprint:", "js console log: " + consoleMessage.message());
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            private View customView;
            private CustomViewCallback customViewCallback;

            // A second custom view is refused at once through its callback while one is shown;
            // otherwise the view fills the fullscreen container, the title bar is hidden and the
            // screen turns landscape.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                view.setVisibility(View.VISIBLE);
                customViewCallback = callback;
                fullScreenContainer.addView(customView);
                fullScreenContainer.setVisibility(View.VISIBLE);
                fullScreenContainer.bringToFront();
                title_bar.setVisibility(View.GONE);
                inFullScreen = true;

                JunKangWebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView == null)
                    return;
                customView.setVisibility(View.GONE);
                fullScreenContainer.removeView(customView);
                customView = null;
                fullScreenContainer.setVisibility(View.GONE);
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
                title_bar.setVisibility(View.VISIBLE);
                inFullScreen = false;
                JunKangWebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (FileChooserManager.getInstance().onShowFileChooser(webView, filePathCallback, JunKangWebViewActivity.this, fileChooserParams)) {
                    return true;
                }
                filePathCallbacks = filePathCallback;
                showPhotoChooseDialog();
                return true;
            }
        });
        // The manager is set up before the first load so it can handle file inputs from the home
        // page.
        FileChooserManager.getInstance().init(webView, getApplicationContext());
        webView.loadUrl(homeUrl);
        LogUtils.d(homeUrl);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (FileChooserManager.getInstance().onActivityResult(requestCode, resultCode, intent)) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    Uri[] result = new Uri[]{Uri.fromFile(cameraPhotoFile)};
                    filePathCallbacks.onReceiveValue(result);
                    filePathCallbacks = null;
                    break;
                }
                case 1: {
                    Uri[] result = new Uri[]{intent.getData()};
                    filePathCallbacks.onReceiveValue(result);
                    filePathCallbacks = null;
                    break;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }

        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class finishes tearing down the activity.
        webView.destroy();
        super.onDestroy();
    }

    // 1秒内连按两次返回键回到首页,否则网页后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so it never closes the activity: a press at 0 ms goes back in
        // history if possible, and a second press at 600 ms, within 1000, clears history and
        // reloads homeUrl.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime < 1000) {
                webView.clearHistory();
                webView.loadUrl(homeUrl);
            } else if (webView.canGoBack()) {
                webView.goBack();
            }
            lastBackPressTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                for (int result : grantResults) {
                    LogUtils.d("onRequestPermissionsResult: " + result);
                }
                cameraPhotoFile = PhotoUtils.takePhoto(this, 0);
            } else {
                Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                for (int result : grantResults) {
                    LogUtils.d("onRequestPermissionsResult: " + result);
                }
                PhotoUtils.openGallery(this, 1);
            } else {
                Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reload happens at most once for each time the flag is set.
        if (pendingReload) {
            webView.loadUrl(homeUrl);
            pendingReload = false;
        }
    }

    @OnClick({R.id.tv_close, R.id.iv_left, R.id.tv_right, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close://关闭当前webview
                finish();
                break;
            case R.id.iv_left:
                if (webView.canGoBack())
                    webView.goBack();
                else finish();
                break;
            //投保信息分享
            case R.id.tv_right:
                webView.loadUrl("javascript:document.getElementById('APP').click();");
                break;
            case R.id.iv_right:
                sharePopWindow.createPopupWindow();
                break;
        }
    }


    public class NativeJsBridge {
        private Context context;

        public NativeJsBridge(Context context) {
            this.context = context;
        }


//------认证功能-----------------------------------------------------------------------------------------

        /**
         * 是否需要登录
         */
        @JavascriptInterface
        public void accountVerificationLogin(final String account) {
            // Hands the account value to AppCommonUtils.forceLogout.
            AppCommonUtils.forceLogout(account);
        }

        @JavascriptInterface
        public void _ml_jsOpenWebURL(String url, final String isShareUrl) {
        }

        @JavascriptInterface
        public void _ml_jsShare(final String title, final String subtitle, final String imageUrl, final String shareUrl) {
            sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    webView.loadUrl("javascript:_ml_callbackSucces();");

                    sharePopWindow.createPopupWindow();
                    LogUtils.d("jk", "分享功能执行");
                }
            });
        }

        @JavascriptInterface
        public void otherShare(final String shareJson) {
            Log.e("otherShare=", "" + shareJson);
            try {
                final org.json.JSONObject jsonObject = new org.json.JSONObject(shareJson);
                final String title = jsonObject.optString("title");
                final String subtitle = jsonObject.optString("subtitle");
                final String imageUrl = jsonObject.optString("imageUrl");
                final String shareUrl = jsonObject.optString("shareUrl");
                sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl);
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

        @JavascriptInterface
        public void closeShare() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivRight.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public String _ml_getMobileDeviceInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceModel", DeviceUtils.getModel());
            jsonObject.put("systemVersion", DeviceUtils.getSDKVersionName());
            jsonObject.put("resolution", ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight());
            jsonObject.put("networkType", NetworkUtils.getNetworkType());
            String jsonString = jsonObject.toJSONString();
            LogUtils.d("jk", "设备信息执行");
            return jsonString;
        }

        /**
         * 获取设备信息并回调给 js
         */
        @JavascriptInterface
        public void getDeviceInfoAndroid() {
            final String deviceInfoJson = JSON.toJSONString(DeviceScreenUtils.getDeviceInfo());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String format = String.format("javascript:window.setDeviceInfoIos('%s');", deviceInfoJson);
                    LogUtils.d(format);
                    // 进行js方法的调用
                    if (null != webView)
                        webView.loadUrl(format);
                }
            });
        }

        @JavascriptInterface
        public void gotoLogin() {
            // Delegates to goToLogin from the base activity.
            goToLogin();
        }
    }
}
