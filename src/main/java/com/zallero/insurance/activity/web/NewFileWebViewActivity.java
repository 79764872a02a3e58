/*
 * Hosts a web page in a bridge-enabled WebView and links the page's scripts to native screens,
 * sharing, image saving and file upload. bindView builds the load URL, appending the stored userId
 * when the URL lacks one, and reads the share extras. It then adds two JavaScript interface
 * objects and calls initData, which configures settings, cookies and clients, loads the page and
 * registers the camera and shareWeChat bridge handlers. Page scripts reach back through those
 * interfaces and handlers to open activities, change the title bar, show share popups or save
 * base64 images through the presenter. File-chooser requests pass through showPhotoChooser, the
 * permission results and onActivityResult, all of which deliver to or clear the one shared
 * filePathCallback. The title bar's back and close buttons walk the WebView history through
 * backWebPop and the root-URL scan, stepping over entries listed in redirectUrls.
 */
package com.zallero.insurance.activity.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.valvoza.shop.webcore.core.bridge.JsBridgeHandler;
import com.valvoza.shop.webcore.core.webview.CustomAndroidWebView;
import com.valvoza.shop.webcore.core.webclient.webviewclient.BridgeWebViewClient;
import com.valvoza.shop.webcore.core.bridge.CallBackFunction;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.umeng.socialize.UMShareAPI;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CreateArticleActivity;
import com.zallero.insurance.activity.InsuranceComparedActivity;
import com.zallero.insurance.activity.PersonalInfoActivity;
import com.zallero.insurance.activity.RemotePDFActivity;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.activity.customer.MyAddPersonActivity;
import com.zallero.insurance.activity.customer.VisiterDetailActivity;
import com.zallero.insurance.activity.customer.WelfareVoucherActivity;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.activity.poster.PosterListActivity;
import com.zallero.insurance.activity.team.BelongTeamActivity;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.activity.web.model.ShareInfo;
import com.zallero.insurance.activity.web.share.ShareHelper;
import com.zallero.insurance.activity.xsrs.FileChooserManager;
import com.zallero.insurance.activity.xsrs.IdentityCheck;
import com.zallero.insurance.activity.xsrs.IdentityCheckResultActivity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.CustomLifecycleOwner;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.datapush.DataMessageBean;
import com.zallero.insurance.entity.InsListFragmentEntity;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.fragment.MainTabsFragment;
import com.zallero.insurance.image.contract.ImageContract;
import com.zallero.insurance.image.share.ImageSharePresenter;
import com.zallero.insurance.state.FlagHolder;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.ImageEngineFactory;
import com.zallero.insurance.utils.ImageUtils2;
import com.zallero.insurance.utils.PhotoUtils;
import com.zallero.insurance.utils.ShareUtils;
import com.zallero.insurance.utils.UrlFileUtils;
import com.zallero.insurance.utils.widget.ImageSaver;
import com.zallero.insurance.utils.widget.SoftKeyboardResizer;
import com.zallero.insurance.widget.pop.ShareBitmapPopWindow;
import com.zallero.insurance.widget.pop.SharePopWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import popup.animation.PopupAnimations;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * Implements ImageContract.ShareView so that ImageSharePresenter can report back once a base64
 * image has been saved. It calls doShareImageFile with the saved path, or showErrorToast on
 * failure.
 */
public class NewFileWebViewActivity extends XActivity implements CustomLifecycleOwner, ImageContract.ShareView {
    @Override
    public int getLayoutId() {
        // The layout supplies the title-bar views bound by ButterKnife and the WebView, progress
        // bar and video container that bindView looks up by id.
        return R.layout.activity_web_view;
    }

    @Override
    public Object newP() {
        // No presenter comes from the base-class hook; the share presenter is built in bindView
        // and kept in the presenter field instead.
        return null;
    }

    /**
     * Created by the layout and looked up in bindView; onDestroy destroys it and sets it to null,
     * so late callbacks check it for null first.
     */
    public CustomAndroidWebView mWebView;
    /**
     * Shown by onPageStarted, hidden by onPageFinished, and fed 0–100 values by onProgressChanged.
     */
    public ProgressBar pbWeb;
    /**
     * Starts as the title extra, then is overwritten by initShare, setShareDataAndroid and
     * _ml_jsShare, and is passed on to child screens in onCreateWindow.
     */
    public String title;
    /**
     * The final load URL, with the userId parameter added in bindView. It is reused for the first
     * load, the double-back reload in onKeyDown, the reload in onStart, the same-origin check in
     * onPermissionRequest and the substring checks in onShowCustomView and goCard.
     */
    public String url;

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.fatherView)
    LinearLayout fatherView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.reload)
    TextView reload;
    @BindView(R.id.reloadView)
    LinearLayout reloadView;
    /**
     * These four share fields come from intent extras and are later replaced by page calls.
     * sharePopWindow holds its own copy, so changing a field alone does not update the popup until
     * setUrl is called again.
     */
    String shareUrl;
    String imageUrl;
    String subtitle;
    String contentId;

    private boolean shareDataSet = false;
    private boolean downloadEnabled = false;
    /**
     * bindView overwrites this from the isShare extra, whose default is false, so the true
     * initializer only lasts until bindView runs.
     */
    private boolean isShare = true;
    /**
     * Updated both when a navigation is intercepted and when a page finishes, so it can point at a
     * page that is still loading. The iv_left handler checks it for a marker substring.
     */
    private String currentPageUrl = "";


    /**
     * True while the chrome client shows a full-screen custom view; onKeyDown will not finish the
     * activity while it is set.
     */
    private boolean fullScreen = false;
    private FrameLayout videoContainer;

    @BindView(R.id.tv_close)
    TextView tv_close;
    /**
     * When true, the iv_left back button loads a URL saved in SPUtils and clears history instead
     * of stepping back through backWebPop.
     */
    private boolean reloadHomeOnBack = false;
    private boolean needRedirectCheck = false;
    /**
     * Created during activity construction on the main thread, so runnables posted to it by
     * sharePoster(String) run on the main thread even though bridge methods are called on another
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * URLs that back navigation treats as redirect hops; backWebPop, backNotRedirecting and the
     * tv_close handler compare history entries to them by exact string equality.
     */
    private List<String> redirectUrls = new ArrayList<>();

    private SharePopWindow sharePopWindow;
    ImageContract.SharePresenter presenter;

    private SharePopWindow shareWeChatPopWindow;
    CallBackFunction bridgeCallback;

    /**
     * Set by the page through trainTracks(). Once set, leaving via iv_left or closePop first runs
     * window.addTrainTracks() in the page.
     */
    private boolean trainTracksEnabled = false;
    /**
     * Set by goCard when the current URL contains "ourCards". onStart consumes it to reload the
     * page after the profile screen returns.
     */
    private boolean needReload;
    /**
     * Selects what a tv_right tap does in onViewClicked. markRead, initNewsList and showAvailable
     * set it.
     */
    private String rightAction;

    //分享图片链接：
    private String shareImageUrl;
    /**
     * Set together with shareImageUrl by shareNow's image branch. doShareImageFile passes it to
     * ShareUtils.shareImage when shareImageUrl is non-null.
     */
    private String shareType;

    @BindView(R.id.title_bar)
    RelativeLayout title_bar;

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Handles pop-up windows, full-screen video, progress, file choosing, console output and
     * permission prompts for the main WebView. It reads and writes the activity fields url,
     * fullScreen, filePathCallback and the title-bar views.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        private CustomViewCallback customViewCallback;
        private View customView;
        String pageTitle = "";

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            LogUtils.d("onCloseWindow");
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            // Calls the super version and then invokes the callback with allow=true and
            // retain=false, so this origin gets geolocation for the current request without the
            // choice being remembered.
            callback.invoke(origin, true, false);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The new window is a WebView that is never added to the layout. Its only job is to
            // catch the first navigation of the pop-up and turn it into an activity launch.
            CustomAndroidWebView bridgeWebView = new CustomAndroidWebView(NewFileWebViewActivity.this);
            bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only the exact suffixes ".pdf" and ".PDF" count as PDF links. For example,
                    // "a/b.pdf" opens RemotePDFActivity, while "a/b.Pdf" or "a/b.pdf?x=1" opens
                    // NewWebViewActivity.
                    if (!url.endsWith(".pdf") && !url.endsWith(".PDF")) {
                        Intent intent = new Intent(view.getContext(), NewWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", url);
                        // Passes on the current share metadata and isShare flag, so the child web
                        // screen starts with this page's share popup content.
                        intent.putExtra("title", title);
                        intent.putExtra("subtitle", subtitle);
                        intent.putExtra("imageUrl", imageUrl);
                        intent.putExtra("shareUrl", shareUrl);
                        intent.putExtra("contentId", contentId);
                        intent.putExtra("isShare", isShare);
                        view.getContext().startActivity(intent);
                        return true;
                    }
                    Intent intent = new Intent(view.getContext(), RemotePDFActivity.class);
                    intent.putExtra("pdfURL", url);
                    intent.putExtra("name", "");
                    intent.putExtra("title", title);
                    intent.putExtra("subtitle", subtitle);
                    intent.putExtra("imageUrl", imageUrl);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("contentId", contentId);
                    // The PDF screen always gets isShare true, whereas the web branch above
                    // forwards this activity's isShare field.
                    intent.putExtra("isShare", true);
                    view.getContext().startActivity(intent);
                    return true;
                }
            });
            // WebView only shows the pop-up if the transport receives a WebView and the message is
            // sent back. Returning true then tells it a window was created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(bridgeWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The progress bar's visibility is driven by onPageStarted and onPageFinished; this
            // only moves its value.
            pbWeb.setProgress(newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Accepts one custom view at a time and refuses it for URLs containing "align=2". A
            // refused request is answered with onCustomViewHidden right away so the page does not
            // stay in full-screen mode.
            if (customView == null && !url.contains("align=2")) {
                customView = view;
                view.setVisibility(View.VISIBLE);
                customViewCallback = callback;
                videoContainer.addView(customView);
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.bringToFront();
                title_bar.setVisibility(View.GONE);

                fullScreen = true;
                // Forcing landscape leads to onConfigurationChanged, which swaps in
                // FLAG_FULLSCREEN; the title bar is hidden just above so the video fills the
                // screen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else callback.onCustomViewHidden();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Returns early when no custom view is shown, so repeated hide calls do not touch the
            // container or the orientation.
            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            videoContainer.removeView(customView);
            customView = null;
            videoContainer.setVisibility(View.GONE);
            // Any exception from the page-side callback is swallowed, so the title bar and
            // orientation are still restored below.
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Exception ignored) {
            }
            title_bar.setVisibility(View.VISIBLE);

            fullScreen = false;
            // Switching back to portrait lets onConfigurationChanged clear FLAG_FULLSCREEN again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // FileChooserManager gets the first chance. When it handles the request, this activity
            // never stores the callback, and its result is also intercepted first in
            // onActivityResult.
            if (FileChooserManager.getInstance().handleShowFileChooser(webView, valueCallback, NewFileWebViewActivity.this, fileChooserParams)) {
                return true;
            }
            // Only one pending chooser callback is kept. Every path below must eventually pass it
            // a value (a Uri array or null) and set it to null.
            filePathCallback = valueCallback;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 多个接受类型以 ";" 拼接
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                String acceptType = "";
                StringBuilder sb = new StringBuilder();

                if (acceptTypes.length > 0) {
                    for (String type : acceptTypes) {
                        sb.append(type).append(';');
                    }
                }
                if (sb.length() > 0) {
                    acceptType = sb.toString();
                    acceptType = acceptType.substring(0, acceptType.length() - 1);
                }

                LogUtils.d(acceptType + "");

                // Maps the request to a chooser mode. Image types with MODE_OPEN_MULTIPLE give -1
                // (multi-picker), other image requests give 0, and because contains("") matches
                // any string, every non-image accept type goes to mode 1 (media).
                if (acceptType.contains("image/*")) {
                    if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE)
                        showPhotoChooser(-1);
                    else showPhotoChooser(0);
                } else if (acceptType.contains("")) {
                    showPhotoChooser(1);
                }
            } else {
                // Before Lollipop the params carry no accept types, so the single-image mode is
                // used.
                showPhotoChooser(0);
            }
            // Returning true tells WebView to wait for filePathCallback rather than show its own
            // chooser.
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.i("jsconsole:", "js console log: " + consoleMessage.message());
            // Returning true marks the message as handled, so it is only logged here under the
            // "jsconsole:" tag.
            return true;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
            // Grants every requested resource (camera, microphone and so on) only when the
            // request's origin matches the loaded url per AppCommonUtils.isSameOrigin; anything
            // else is denied.
            if (AppCommonUtils.isSameOrigin(request.getOrigin(), url)) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void bindView() {
        // Resets the redirect list on each bind so entries from an earlier bind are not kept.
        redirectUrls = new ArrayList<>();
        SoftKeyboardResizer.attach(this);
        // A missing title extra leaves title null; it is still shown in tvCenter and forwarded to
        // child screens.
        title = getIntent().getStringExtra("title");
        pbWeb = (ProgressBar) findViewById(R.id.pb_web);
        tvCenter.setText(title);
        mWebView = (CustomAndroidWebView) findViewById(R.id.webView);
        videoContainer = findViewById(R.id.fl_video);
        tv_close.setVisibility(View.VISIBLE);
        sharePopWindow = new SharePopWindow(this, R.id.tv_right);
        presenter = new ImageSharePresenter(this, this);

        // Requires a non-null url extra. The userId is appended with '&' when the URL already has
        // a query and with '?' otherwise. For example, with userId 42, "h/p?a=1" becomes
        // "h/p?a=1&userId=42" and "h/p" becomes "h/p?userId=42". A URL containing "userId"
        // anywhere is kept as is.
        if (getIntent().getStringExtra("url").contains("?")) {
            if (getIntent().getStringExtra("url").contains("userId")) {
                url = getIntent().getStringExtra("url");
            } else {
                url = getIntent().getStringExtra("url") + "&userId=" + SPUtils.getInstance().getString("userId");
            }

        } else {
            if (getIntent().getStringExtra("url").contains("userId")) {
                url = getIntent().getStringExtra("url");
            } else {
                url = getIntent().getStringExtra("url") + "?userId=" + SPUtils.getInstance().getString("userId");
            }
        }

        LogUtils.d("NewWebViewActivity  url-------->" + url);
        // Share extras are only read when isShare is true. Otherwise the share icon is hidden,
        // although later page calls such as initShare can show it again.
        this.isShare = getIntent().getBooleanExtra("isShare", false);
        downloadEnabled = getIntent().getBooleanExtra("download", false);

        ivRight.setImageResource(R.mipmap.icon_shared);
        tvRight.setVisibility(View.GONE);
        tvRight.setText("");
        if (!isShare) {
            ivRight.setVisibility(View.GONE);
        } else {
            shareUrl = getIntent().getStringExtra("shareUrl");
            imageUrl = getIntent().getStringExtra("imageUrl");
            contentId = getIntent().getStringExtra("contentId");
            subtitle = getIntent().getStringExtra("subtitle");
            Log.e("jsonDate=", title + "zzzz");

            // The fallback share link is built from the raw url extra, without the userId suffix,
            // followed by the urlparameter extra.
            if (StringUtils.isEmpty(shareUrl)) {
                shareUrl = getIntent().getStringExtra("url") + getIntent().getStringExtra("urlparameter");
            }

            sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, contentId);
        }

        // Adds hardware acceleration for URLs containing this substring, on top of the flag that
        // initData sets for every page.
        if (url != null && url.contains("polyv")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // Both interfaces are added before initData calls loadUrl. addJavascriptInterface only
        // takes effect for pages loaded afterwards, so the first page can already call mobile_obj
        // and native.
        mWebView.addJavascriptInterface(new WebJsInterface(this), "mobile_obj");
        mWebView.addJavascriptInterface(new DeviceJsInterface(this), "native");
        initData();
        // Long-press image saving is only hooked up when the download extra is true.
        if (downloadEnabled) {
            loadWebImage(mWebView, this);
        }

        // Reads the current user agent first so the fixed suffix is appended to the WebView's own
        // string instead of replacing it.
        final String ua = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(ua + "/yxinsur");


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the original url once after goCard sent the user to the profile screen, then
        // clears the flag so later returns do not reload.
        if (needReload) {
            mWebView.loadUrl(url);
            needReload = false;
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void testJS() {
        // Runs the page's global explosion() function by loading a javascript: URL.
        mWebView.loadUrl("javascript:explosion()");
    }

    /**
     * Bottom-sheet dialog offering gallery, camera or cancel for a pending file-chooser request.
     * Mode -1 opens the multi-image picker, mode 0 picks one image, and mode 1 picks or captures
     * general media.
     */
    private void showPhotoChooser(int mode) {
        View contentView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;

        // A y offset equal to the display height, with the width matching the parent, pushes the
        // dialog to the bottom edge of the screen.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        // Touching outside or pressing back cancels the dialog. The pending callback is answered
        // with null so the page's chooser request gets a reply.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        });
        Button btGallery = (Button) contentView.findViewById(R.id.btn_gallery);
        btGallery.setBackground(AppCommonUtils.createSelectorDrawable(getResources().getDrawable(R.drawable.photo_gallery_normal),
                getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        btGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String storagePermission = "";
                if (Build.VERSION.SDK_INT >= 33) {
                    storagePermission = "";
                } else {
                    storagePermission = "";
                }
                // Without permission, requests it with code 2. onRequestPermissionsResult then
                // opens the single-image picker after a grant, whatever the mode was.
                if (ContextCompat.checkSelfPermission(NewFileWebViewActivity.this, storagePermission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(NewFileWebViewActivity.this,
                            new String[]{storagePermission}, 2);
                } else {
                    // Each branch returns through onActivityResult: request code 1 for pickImage
                    // and pickMedia, or the PictureSelector listener for the multi-select path.
                    if (mode == -1) galleryMultipleSelect();
                    else if (mode == 0) PhotoUtils.pickImage(NewFileWebViewActivity.this, 1);
                    else PhotoUtils.pickMedia(NewFileWebViewActivity.this, 1);
                }
                // dismiss() does not fire the cancel listener, so the callback stays pending until
                // the picker's result arrives.
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission, requests it with code 1. The result handler then
                // takes a photo with request code 0 after a grant.
                if (ContextCompat.checkSelfPermission(NewFileWebViewActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(NewFileWebViewActivity.this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                } else {

                    // Photo modes store the target in cameraFile and return through request code
                    // 0, which reads that file. Media capture uses code 44, which reads
                    // data.getData() instead.
                    if (mode == 0 || mode == -1)
                        cameraFile = PhotoUtils.takePhoto(NewFileWebViewActivity.this, 0);
                    else cameraFile = PhotoUtils.captureMedia(NewFileWebViewActivity.this, 44);

                }
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button answers the chooser with null, the same way the dialog's
                // cancel listener does.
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
     * Creates the folder and file if needed and writes the bitmap as JPEG at quality 100,
     * replacing any existing content. IOExceptions are printed and swallowed, so the caller
     * receives the File even when nothing was written.
     */
    public static File saveFile(Bitmap bitmap, String fileName, String dirPath) {
        File file = null;
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dirPath, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public void galleryMultipleSelect() {
        // Opens the library gallery for 1–9 images in a four-column grid, with no camera tile and
        // with preview enabled. The result comes to the listener below instead of
        // onActivityResult.
        PictureSelector.create(NewFileWebViewActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.createEngine())
                .setMaxSelectNum(9).setMinSelectNum(1).setImageSpanCount(4).isDisplayCamera(false).isPreviewImage(true)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        Uri[] dataUri = new Uri[result.size()];
                        for (int i = 0; i < result.size(); i++) {
                            dataUri[i] = Uri.fromFile(new File(result.get(i).getRealPath()));
                        }
                        filePathCallback.onReceiveValue(dataUri);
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
     * Called from bindView and again when a FlagHolder event arrives. Each call reapplies the
     * settings, installs new clients, loads url from scratch and registers the two bridge handlers
     * again.
     */
    @SuppressLint("JavascriptInterface")
    protected void initData() {
        NewFileWebViewActivity.this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mWebView.requestFocusFromTouch();
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        settings.supportMultipleWindows();
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);    // 是否支持文件访问
        settings.setNeedInitialFocus(true);

        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cache mode is set twice in a row; the later call wins, so LOAD_DEFAULT is what takes
        // effect.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);//支持缩放

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSaveFormData(true); // 保存表单数据
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持JS打开窗口,不设置的话可能会找不到onCreateWindow方法
        settings.setSupportMultipleWindows(true);
        //cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The token cookie is set only for URLs that start with UrlConfig.host, and it is written
        // before loadUrl below so the first request can carry it.
        if (!StringUtils.isEmpty(url) && url.startsWith(UrlConfig.host)) {
            cookieManager.setCookie(url, "token=" + SPUtils.getInstance().getString("token"));
        }
        // Installed before loadUrl so the first page's pop-ups, progress and chooser requests
        // already reach CustomWebChromeClient.
        mWebView.setWebChromeClient(new CustomWebChromeClient());
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {


            @Override
            public void onPageFinished(WebView view, String url) {
                // Calls the super version first so BridgeWebViewClient can do its own
                // page-finished work before the progress bar is hidden.
                super.onPageFinished(view, url);
                LogUtils.d("onPageFinished---->:" + url);
                pbWeb.setVisibility(View.GONE);
                // Records the URL that actually finished, replacing the one stored when navigation
                // was intercepted.
                currentPageUrl = url;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pbWeb.setVisibility(View.VISIBLE);
                LogUtils.d("onPageStarted---->:" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("shouldOverrideUrlLoading123:" + url);
                // Hides tv_right on every intercepted navigation, because the right-side action
                // was set up by the previous page; the decision itself is left to
                // BridgeWebViewClient.
                currentPageUrl = url;
                tvRight.setVisibility(View.GONE);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        // fileUpload
        FileChooserManager.getInstance().setupWebView(mWebView, getApplicationContext());
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持JS打开窗口,不设置的话可能会找不到onCreateWindow方法
        settings.setSupportMultipleWindows(true);

        // Loads the page only after the settings, cookie, clients and file-chooser setup are in
        // place, so all of them apply from the first request.
        mWebView.loadUrl(url);

        setWebViewRegister("camera");
        setWebViewRegister("shareWeChat");
    }

    public void loadWebImage(WebView webView, Context context) {
        // Long-press handler for image saving. It returns false for a null or UNKNOWN hit so
        // WebView handles those itself, and returns true for every other hit type, which consumes
        // the press even when it is not on an image.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                int type = hitTestResult.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    hitTestResult.getExtra();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The image URL is read from the captured hit result when the confirm
                            // button is tapped, not when the long press happens.
                            String picUrl = hitTestResult.getExtra();
                            // Saving runs on a new background thread so that ImageSaver does not
                            // block the dialog's UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ImageSaver.saveImage(NewFileWebViewActivity.this, picUrl);
                                }
                            }).start();
                        }
                    });
                    builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
                return true;
            }
        });
    }

    private String settingAction;

    /**
     * Registers one JsBridgeHandler per action name. The handler switches on the captured action
     * string, so this method must be called once for each of "camera" and "shareWeChat".
     */
    private void setWebViewRegister(String action) {
        mWebView.registerHandler(action, new JsBridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    switch (action) {
                        case "camera":
                            // The camera payload is a JSON object with isCamera (boolean) and
                            // count (int); a malformed payload lands in the JSONException catch
                            // and the page gets no reply.
                            JSONObject jsonData = new JSONObject(data);
                            if (jsonData.optBoolean("isCamera")) {
                                if (ContextCompat.checkSelfPermission(NewFileWebViewActivity.this,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(NewFileWebViewActivity.this,
                                            new String[]{Manifest.permission.CAMERA}, 3);
                                } else {
                                    // The photo result comes back with request code 124, and
                                    // onActivityResult then sends cameraFile to the page through
                                    // ImageUtils2.sendImage.
                                    cameraFile = PhotoUtils.takePhoto(NewFileWebViewActivity.this, 124);
                                }
                            } else {
                                String storagePermission = "";
                                if (Build.VERSION.SDK_INT >= 33) {
                                    storagePermission = "android.permission.READ_MEDIA_IMAGES";
                                } else {
                                    storagePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
                                }
                                // The gallery path needs both the storage permission and the
                                // camera permission. If either is missing, both are requested
                                // together with code 3, which falls to the default branch of
                                // onRequestPermissionsResult, so the page has to call again after
                                // the grant.
                                if ((ContextCompat.checkSelfPermission(NewFileWebViewActivity.this, storagePermission) ==
                                        PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(NewFileWebViewActivity.this,
                                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                                    // Request code 123 returns through onActivityResult, which
                                    // passes PictureSelector's selection list to the page. The
                                    // isCamera value passed here is false, since this branch runs
                                    // only when it was false.
                                    ImageUtils2.openGallery2(NewFileWebViewActivity.this, 123, jsonData.optBoolean("isCamera"), jsonData.optInt("count"));
                                } else {
                                    ActivityCompat.requestPermissions(NewFileWebViewActivity.this,
                                            new String[]{Manifest.permission.CAMERA, storagePermission}, 3);
                                }
                            }
                            break;

                        case "shareWeChat":
                            // ShareHelper builds the popup from the page's data and the bridge
                            // callback; a null result means nothing is shown.
                            shareWeChatPopWindow = ShareHelper.createSharePop(NewFileWebViewActivity.this, data, function);
                            if (shareWeChatPopWindow != null)
                                shareWeChatPopWindow.createPopupWindow();
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Exposed to page scripts as "mobile_obj". WebView calls these methods on a background thread,
     * which is why the methods that touch views wrap that work in runOnUiThread.
     */
    public class WebJsInterface {
        private Context context;

        public WebJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void KunLunShare(String data) {
            Log.e("", "" + data);
            try {
                // Reads title, desc and url from the payload and uses the four-argument setUrl, so
                // unlike initShare it changes neither the activity's share fields nor contentId.
                JSONObject jsonData = new JSONObject(data);
                String title = jsonData.optString("title");
                String desc = jsonData.optString("desc");
                String imageUrl = jsonData.optString("");
                String shareUrl = jsonData.optString("url");
                sharePopWindow.setUrl(shareUrl, title, desc, imageUrl);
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
        public void goContrast(String insuranceId) {
            // Starts a network query whose response opens the comparison or login screen; see
            // queryInsurance.
            queryInsurance(insuranceId);
            LogUtils.d("");
        }

        @JavascriptInterface
        public void saveImg(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The third argument is false here, while shareLongImg and shareNow pass true.
                    // saveImg and saveLongImg behave the same.
                    presenter.saveBase64Image(NewFileWebViewActivity.this, data, false, NewFileWebViewActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void gotoLogin() {
            goToLogin();
        }

        @JavascriptInterface
        public void creatArticel() {
            Intent intent = new Intent(NewFileWebViewActivity.this, CreateArticleActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void getDeviceInfoAndroid() {
            // Serializes the device info on the calling thread and returns it to the page by
            // running window.setDeviceInfoIos with the JSON text inside single quotes.
            String deviceInfo = JSON.toJSONString(DeviceScreenUtils.getDeviceInfo());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String callBack = String.format("javascript:window.setDeviceInfoIos('%s');", deviceInfo);
                    LogUtils.d(callBack);
                    if (mWebView != null) {
                        mWebView.loadUrl(callBack);
                    }
                }
            });
        }

        @JavascriptInterface
        public void otherOneShare(String data) {
            Log.e("otherOneShare=", data + "");
            try {
                JSONObject jsonData = new JSONObject(data);
                String title = jsonData.optString("title");
                String subtitle = jsonData.optString("subtitle");
                String imageUrl = jsonData.optString("imageUrl");
                String shareUrl = jsonData.optString("shareUrl");
                sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, false);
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
        public void otherShare(String data) {
            Log.e("otherShare=", data + "");
            try {
                JSONObject jsonData = new JSONObject(data);
                String title = jsonData.optString("title");
                String subtitle = jsonData.optString("subtitle");
                String imageUrl = jsonData.optString("imageUrl");
                String shareUrl = jsonData.optString("shareUrl");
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
        public void saveLongImg(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.saveBase64Image(NewFileWebViewActivity.this, data, false, NewFileWebViewActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void shareLongImg(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes true as the third argument. Whether the presenter's callback then
                    // shares directly depends on shareImageUrl, which only shareNow sets.
                    presenter.saveBase64Image(NewFileWebViewActivity.this, data, true, NewFileWebViewActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void closeView() {
            // Finishes the activity; onDestroy then detaches and destroys the WebView.
            finish();
        }


        @JavascriptInterface
        public void openBrow(String data) {
            // Hands any string to ACTION_VIEW, so the page decides which app opens it.
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(data));
            startActivity(viewIntent);
        }

        @JavascriptInterface
        public void goDownloadLink(String link) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                    context.startActivity(viewIntent);
                }
            });
        }

        @JavascriptInterface
        public void goNewWebView(String webUrl) {
            // Internal URLs open in NewWebViewActivity with an empty title, and external URLs go
            // to ACTION_VIEW. Anything matching neither test also opens NewWebViewActivity.
            if (UrlFileUtils.isInternalUrl(webUrl)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, NewWebViewActivity.class);
                        intent.putExtra("url", webUrl);
                        intent.putExtra("title", "");
                        context.startActivity(intent);
                    }
                });
            } else if (UrlFileUtils.isExternalUrl(webUrl)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(webUrl));
                        context.startActivity(viewIntent);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, NewWebViewActivity.class);
                        intent.putExtra("url", webUrl);
                        intent.putExtra("title", "");
                        context.startActivity(intent);
                    }
                });
            }
        }


        @JavascriptInterface
        public void goCard() {
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            context.startActivity(intent);
            // Marks the page for reload only when the loaded url contains "ourCards"; onStart does
            // the reload after the profile screen closes.
            if (url.contains("ourCards")) {
                needReload = true;
            }
        }


        @JavascriptInterface
        public void gocustomer(String data) {
            // Expects "customerId,flag". For example, "123,0" opens the visitor detail screen for
            // 123, and "123,1" opens the customer detail screen. Input without a comma is ignored.
            if (data.contains(",")) {
                String[] strings = data.split(",");
                String customerId = strings[0];
                if ("0".equals(strings[1])) {
                    startActivity(new Intent(NewFileWebViewActivity.this, VisiterDetailActivity.class).putExtra("", customerId));
                } else {
                    startActivity(new Intent(NewFileWebViewActivity.this, CustomerDetail2Activity.class).putExtra("", customerId));
                }
            }
        }

        @JavascriptInterface
        public void goTeam(String data) {
            // Expects "brokerId&title". For example, "88&East" opens the team screen with brokerId
            // "88" and title "East".
            String[] strings = data.split("&");
            Intent intent = new Intent(context, BelongTeamActivity.class);
            intent.putExtra("brokerId", strings[0]);
            intent.putExtra("title", strings[1]);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goDetail(String data) {
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", data);
            context.startActivity(intent);
            LogUtils.d("log", "goDetail");
        }

        @JavascriptInterface
        public void markRead() {
            Log.e("log", "markRead");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvRight.setText("全部标记已读");

                    tvRight.setVisibility(View.VISIBLE);
                    // "markRead" is not a case in the tv_right switch, so a later tap takes the
                    // default branch and clicks the page element whose id is APP.
                    rightAction = "markRead";

                }
            });

        }


        /**
         * 显示和隐藏 web中右击按钮文字
         **/
        @JavascriptInterface
        public void initNewsList() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("");
                    tvRight.setTextColor(getResources().getColor(R.color.color_1977F6));
                    // With rightAction set this way, a tv_right tap runs the page's goMyArticle().
                    rightAction = "";
                }
            });
        }

        /**
         * 显示和隐藏 web中右击按钮文字
         **/
        @JavascriptInterface
        public void closeNewsList() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvRight.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void showSetting() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ivRight.setVisibility(View.VISIBLE);
                    ivRight.setImageResource(R.drawable.ic_setting);
                    settingAction = "";
                }
            });
        }

        @JavascriptInterface
        public void hiddenSetting() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivRight.setVisibility(View.GONE);
                    ivRight.setImageResource(R.mipmap.icon_shared);
                    settingAction = "";
                }
            });
        }


        @JavascriptInterface
        public void initShare(String data) {
            Log.e("jsonDate=", data + "");

            try {
                JSONObject jsonData = new JSONObject(data);
                // Overwrites the activity-level share fields, so the iv_right popup and the child
                // screens opened from onCreateWindow use the page's values from now on.
                title = jsonData.optString("title");
                subtitle = jsonData.optString("subtitle");
                imageUrl = jsonData.optString("imageUrl");
                shareUrl = jsonData.optString("shareUrl");
                contentId = jsonData.optString("contentId");
                sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, contentId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the icon change goes to the UI thread; setUrl above runs on the
                        // bridge thread.
                        ivRight.setImageResource(R.mipmap.icon_shared);
                        ivRight.setVisibility(View.VISIBLE);
                    }
                });

            } catch (
                    JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void myInvitationMore() {
            ActivityUtils.startActivity(MyAddPersonActivity.class);
        }

        @JavascriptInterface
        public void welfareStampsMore(String index) {
            ActivityUtils.startActivity(WelfareVoucherActivity.class);
        }

        @JavascriptInterface
        public void applyFor() {
            ActivityUtils.startActivity(new Intent(NewFileWebViewActivity.this, IdentityCheckResultActivity.class).putExtra("intoPage", 5));
        }

        @JavascriptInterface
        public void contract() {
            ActivityUtils.startActivity(new Intent(NewFileWebViewActivity.this, IdentityCheckResultActivity.class).putExtra("intoPage", 6));
        }


        @JavascriptInterface
        public void accountVerificationLogin(String errorMessage) {
            // Hands the page's message to AppCommonUtils.forceLogout.
            AppCommonUtils.forceLogout(errorMessage);
        }


        @JavascriptInterface
        public void popToPreView(String saveBtn) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // WebView methods must be called on the UI thread, so the back step is posted
                    // there.
                    mWebView.goBack();
                }
            });
        }

        /**
         * 原生自定义功能： 返回到首页
         **/
        @JavascriptInterface
        public void goHome() {
            // finish() only schedules the activity's teardown, so the tab switch posted afterwards
            // still runs.
            finish();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainTabsFragment.switchTab("tab_one");
                }
            });
        }

        @JavascriptInterface
        public void trainTracks() {
            // Stays set for the rest of this activity's life; nothing shown clears it.
            trainTracksEnabled = true;
        }

        @JavascriptInterface
        public void shareNow(String data) {

            Log.e("jsonDate=", data + "");

            try {
                // Expects nested JSON. The outer object holds "type" and "parameter", "parameter"
                // holds "type" and "param", and "param" holds "imgUrl". optString returns a nested
                // object's JSON text, so each level may be either a string or an object.
                JSONObject parent = new JSONObject(data);

                JSONObject jsonData1 = new JSONObject(parent.optString("parameter"));

                JSONObject jsonData = new JSONObject(jsonData1.optString("param"));

                String imgUrl = jsonData.optString("imgUrl");
                String type = jsonData1.optString("type");
                // Inner type "url" hands the whole raw payload to ShareUtils.share2, "image"
                // shares the base64 image, and any other value is ignored. optString returns ""
                // when the key is missing, so equals is never called on null.
                if (type.equals("url")) {
                    ShareUtils shareUtils = new ShareUtils(NewFileWebViewActivity.this);
                    shareUtils.share2(data);
                } else if (type.equals("image")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.d("", "123");
                            shareImageUrl = imgUrl;
                            // Setting shareImageUrl makes doShareImageFile share the saved bitmap
                            // directly with the outer type. The field is never reset, so later
                            // saves in this activity also take the direct-share path.
                            shareType = parent.optString("type");
                            presenter.saveBase64Image(NewFileWebViewActivity.this, imgUrl, true, NewFileWebViewActivity.this);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setTitle(String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Empty or null titles are ignored and the current title is kept.
                    if (!StringUtils.isEmpty(title)) {
                        tvCenter.setText(title);
                    }
                }
            });
        }


        @JavascriptInterface
        public void setShareDataAndroid(String data) {
            Log.e("jsonDate=", data + "");
            try {
                JSONObject jsonData = new JSONObject(data);
                title = jsonData.optString("title");
                subtitle = jsonData.optString("subtitle");
                imageUrl = jsonData.optString("imageUrl");
                shareUrl = jsonData.optString("shareUrl");
                contentId = jsonData.optString("contentId");
                // Stores the share fields without calling setUrl or showing the icon, so the popup
                // keeps its earlier content until another method refreshes it.
                shareDataSet = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void sharePoster(String data) {
            // Posted through the main-thread handler rather than runOnUiThread; both run the
            // launch on the UI thread.
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // An empty stored token means not logged in; the password login screen opens
                    // instead of the poster list.
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        context.startActivity(new Intent(context, PosterListActivity.class).putExtra("", data));
                    } else {
                        ActivityUtils.startActivity(PwdLoginActivity.class);
                    }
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
        public void showAvailable(String data) {
            LogUtils.d("showAvailable----->", data + "");
            try {
                JSONObject jsonData = new JSONObject(data);
                // A missing isShow key reads as false and hides tv_right.
                boolean isShow = jsonData.optBoolean("isShow");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            rightAction = "showAvailable";
                            tvRight.setVisibility(View.VISIBLE);
                            Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_down_arrow);
                            // setCompoundDrawables draws with the drawable's current bounds, so
                            // they are set to its minimum size first or the arrow would not show.
                            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                            tvRight.setCompoundDrawables(null, null, rightDrawable, null);
                        } else {
                            tvRight.setVisibility(View.GONE);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void showTitle(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        /**
         * 原生自定义功能： 关闭分享的按钮
         **/
        @JavascriptInterface
        public void closeShare() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivRight.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Exposed to page scripts as "native". Its return values go straight back to the calling
     * script.
     */
    public class DeviceJsInterface {
        private Context context;

        public DeviceJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String _ml_getMobileDeviceInfo() {
            String channelCode = DeviceUtils.getModel();
            String sysVersionName = DeviceUtils.getSDKVersionName();
            // Joins the app-area width and the full screen height with '*'. For example, 1080 and
            // 2400 give "1080*2400".
            String resolution = ScreenUtils.getAppScreenWidth() + "*" + ScreenUtils.getScreenHeight();
            String networkStr = "";
            // Only Ethernet and Wi-Fi produce a non-empty label; every other network type,
            // including no network, leaves networkStr as "".
            switch (NetworkUtils.getNetworkType()) {
                case NETWORK_ETHERNET:
                    networkStr = "ETHERNET";
                    break;
                case NETWORK_WIFI:
                    networkStr = "WIFI";
                    break;
                case NETWORK_4G:
                    networkStr = "";
                    break;
                case NETWORK_3G:
                    networkStr = "";
                    break;
                case NETWORK_2G:
                    networkStr = "";
                    break;
                case NETWORK_UNKNOWN:
                    networkStr = "";
                    break;
                case NETWORK_NO:
                    networkStr = "";
                    break;
                default:
                    networkStr = "";
                    break;
            }
            String powerStr = "100%";
            // Reuses ShareInfo as a carrier. Model goes into channel, "Android <version>" into
            // title, resolution into link, network into imgUrl and the fixed "100%" into desc, so
            // the page must read those JSON keys.
            ShareInfo info = new ShareInfo();
            info.setChannel(channelCode);
            info.setTitle("Android " + sysVersionName);
            info.setLink(resolution);
            info.setImgUrl(networkStr);
            info.setDesc(powerStr);
            Gson gson = new Gson();
            String json = gson.toJson(info);
            return json;
        }

        @JavascriptInterface
        public void _ml_jsShare(String title, String subtitle, String imageUrl, String shareUrl, String contentId) {
            NewFileWebViewActivity.this.title = title;
            NewFileWebViewActivity.this.subtitle = subtitle;
            NewFileWebViewActivity.this.imageUrl = imageUrl;
            NewFileWebViewActivity.this.shareUrl = shareUrl;
            // contentId is cleared here whatever value the page passed for it.
            NewFileWebViewActivity.this.contentId = "";
            sharePopWindow.setUrl(NewFileWebViewActivity.this.shareUrl, NewFileWebViewActivity.this.title, NewFileWebViewActivity.this.subtitle, NewFileWebViewActivity.this.imageUrl, NewFileWebViewActivity.this.contentId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sharePopWindow.createPopupWindow();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the share SDK first so its login and share flows can finish,
        // before the chooser logic below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Results for requests started by FileChooserManager stop here, so the request codes below
        // only see this activity's own requests.
        if (FileChooserManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 0 is a camera photo. The image was written to cameraFile when the capture
                // started, so the returned intent is not read.
                case 0:
                    Uri[] result = new Uri[]{Uri.fromFile(cameraFile)};
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                    return;
                // Codes 1 and 44 are picker and media-capture results that carry their Uri in the
                // intent.
                case 1:
                    Uri[] result2 = new Uri[]{data.getData()};
                    filePathCallback.onReceiveValue(result2);
                    filePathCallback = null;
                    return;
                case 44:
                    Uri[] resultImg = new Uri[]{data.getData()};
                    filePathCallback.onReceiveValue(resultImg);
                    filePathCallback = null;
                    return;
                // Code 110 steps the WebView back one entry and reloads it.
                case 110:
                    mWebView.goBack();
                    mWebView.reload();
                    LogUtils.d("", "当前页当前页");
                    return;
                // Codes 123 and 124 answer the camera bridge handler instead of filePathCallback,
                // and they break rather than return.
                case 123:
                    ImageUtils2.sendImages(mWebView, PictureSelector.obtainSelectorList(data));
                    break;
                case 124:
                    ImageUtils2.sendImage(mWebView, cameraFile);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled result answers any pending chooser with null. Result codes other than OK
            // and CANCELED leave the callback pending.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }

    }

    /**
     * The single pending file-chooser callback; a new chooser request replaces it.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * Shared by the chooser photo path (code 0) and the bridge photo path (code 124). Each start
     * assigns a new file, so only the latest capture is readable.
     */
    private File cameraFile;
    /**
     * Rebuilt on each shareInfo call.
     */
    ShareBitmapPopWindow shareBitmapPopWindow;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only codes 1 and 2 are handled. Code 3 from the camera bridge handler falls to default,
        // and only the first grant result is checked.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: " + "相机权限申请成功");
                    for (int index : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + index);
                    }
                    // With camera permission granted, the photo is taken with code 0 so its result
                    // answers the chooser callback.
                    cameraFile = PhotoUtils.takePhoto(this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: " + "图库权限申请成功");
                    for (int index : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + index);
                    }
                    // After a gallery grant the single-image picker opens with code 1, whatever
                    // mode the chooser dialog was in.
                    PhotoUtils.pickImage(this, 1);
                } else {
                    // A denial answers the pending chooser with null so the page's request gets a
                    // reply.
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This is only called when the activity declares orientation in configChanges; otherwise
        // Android recreates the activity when the orientation changes. Portrait removes
        // FLAG_FULLSCREEN and landscape adds it, following the orientation forced by the
        // custom-view callbacks.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                NewFileWebViewActivity.this.getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                NewFileWebViewActivity.this.getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                NewFileWebViewActivity.this.getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                NewFileWebViewActivity.this.getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loads a blank page and clears history before detaching, so the page's scripts and
            // media stop before destroy().
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // The WebView must be removed from its parent before destroy(), and the field is set
            // to null so later callbacks see that it is gone.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();

    }

    /**
     * Starts at 0, so the first back press never counts as a double press.
     */
    private long lastBackTime;

    /**
     * Returns a negative step count that skips redirect entries from index onward. For example,
     * with list [a,r,b] and redirect r: index 0 returns -1, while index 1 recurses to index 2 and
     * returns -3. When the end of the list is reached, it returns minus the list size.
     */
    public int backNotRedirecting(List<String> backForwardList, int index) {
        for (int i = 0; i < redirectUrls.size(); i++) {
            if (backForwardList.size() == index)
                return -backForwardList.size();
            if (backForwardList.get(index).equals(redirectUrls.get(i)))
                return backNotRedirecting(backForwardList, index + 1);
        }
        if (backForwardList.size() > index) {
            return -index - 1;
        } else {
            return -backForwardList.size();
        }
    }

    public void backWebPop() {
        // 判断当webview是否能够后退
        WebBackForwardList wf = mWebView.copyBackForwardList();

        // Takes the last history item as the current page and decides how far back to go by
        // checking whether the last one to three entries are in redirectUrls. A history of one
        // entry or none closes the screen.
        if (wf.getSize() > 1) {
            if (wf.getSize() == 2) {
                String currentUrl = wf.getItemAtIndex(wf.getSize() - 1).getUrl();
                String lastUrl = wf.getItemAtIndex(wf.getSize() - 2).getUrl();
                Boolean hasCurrent = false, hasLast = false;
                for (int i = 0; i < redirectUrls.size(); i++) {
                    if (currentUrl.equals(redirectUrls.get(i)))
                        hasCurrent = true;
                    if (lastUrl.equals(redirectUrls.get(i)))
                        hasLast = true;
                }
                // With two entries: if both are redirects the screen closes, and if only the
                // earlier one is, or neither is, it goes back one step. The case where only the
                // current entry is a redirect is handled next.
                if (hasLast) {
                    if (hasCurrent)
                        closePop();
                    else
                        mWebView.goBack();
                } else if (hasCurrent) {
                    // With two entries, only the current one being a redirect asks for two steps
                    // back.
                    mWebView.goBackOrForward(-2);
                } else {
                    mWebView.goBack();
                }

            } else {
                String currentUrl = wf.getItemAtIndex(wf.getSize() - 1).getUrl();
                String lastUrl = wf.getItemAtIndex(wf.getSize() - 2).getUrl();
                String prevLastUrl = wf.getItemAtIndex(wf.getSize() - 3).getUrl();
                Boolean hasCurrent = false, hasLast = false, hasPrevLast = false;
                for (int i = 0; i < redirectUrls.size(); i++) {
                    if (currentUrl.equals(redirectUrls.get(i)))
                        hasCurrent = true;
                    if (lastUrl.equals(redirectUrls.get(i)))
                        hasLast = true;
                    if (prevLastUrl.equals(redirectUrls.get(i)))
                        hasPrevLast = true;
                }
                // With three or more entries and the one before last a redirect: a redirect in the
                // middle as well closes the screen at size 3 and goes back three steps otherwise.
                // Current and previous URLs that both contain a fixed page path also go back three
                // steps.
                if (hasPrevLast) {
                    if (hasLast) {
                        if (wf.getSize() == 3)
                            closePop();
                        else
                            mWebView.goBackOrForward(-3);
                    } else if (currentUrl.contains("huaguilife.cn/DM-056601072_QJ.html/") && lastUrl.contains("huaguilife.cn/DM-056601072_QJ.html/"))
                        mWebView.goBackOrForward(-3);
                    else
                        mWebView.goBack();
                } else if (hasLast) {
                    // Only the middle entry being a redirect skips it. For example, [home, r,
                    // page] with r listed lands on home.
                    mWebView.goBackOrForward(-2);
                } else if (hasCurrent) {
                    mWebView.goBackOrForward(-1);
                } else
                    mWebView.goBack();
            }
        } else {
            closePop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Two back presses within 1000 ms clear history and reload the original url. For example,
        // presses at t=0 and t=700 reload, while presses at t=0 and t=1500 just step back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackTime < 1000) {
                mWebView.clearHistory();
                mWebView.loadUrl(url);
            } else {

                // A normal back press steps back and hides both right-side buttons, since they
                // belong to the page being left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack(); // goBack()表示返回WebView的上一页面
                    ivRight.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                } else {
                    // With no history, the activity finishes only when no full-screen video is
                    // showing, so back in that state does nothing here.
                    if (!fullScreen)
                        finish();
                }

            }
            // Recorded after either branch, and returning true consumes every back press, so the
            // default back handling never runs.
            lastBackTime = System.currentTimeMillis();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_right, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes the screen when the current page is a root URL. Otherwise it scans history
            // from newest to oldest for the latest root URL and jumps back relative to it.
            case R.id.tv_close:
                String webviewUrl = mWebView.getUrl();
                if (webviewUrl != null) {
                    if (UrlFileUtils.isRootUrl(webviewUrl))
                        closePop();
                    else {
                        WebBackForwardList wf = mWebView.copyBackForwardList();
                        if (wf.getSize() <= 1)
                            closePop();
                        else {
                            int index = 0;
                            for (int i = wf.getSize() - 1; i >= 0; i--) {
                                if (UrlFileUtils.isRootUrl(wf.getItemAtIndex(i).getUrl())) {
                                    index = i;
                                    break;
                                }
                            }
                            // index stays 0 both when no root URL is found and when the only root
                            // is the first entry, and both cases close the screen.
                            if (index == 0 || wf.getSize() == 1)
                                closePop();
                            else {
                                String lastUrl = wf.getItemAtIndex(index).getUrl();
                                Boolean hasLast = false;
                                for (int i = 0; i < redirectUrls.size(); i++) {
                                    if (lastUrl.equals(redirectUrls.get(i)))
                                        hasLast = true;
                                }
                                // With five entries and a root at position 2 that is not a
                                // redirect, the step is -(5-2) = -3. If it is a redirect, the step
                                // is -(5-1) = -4.
                                if (hasLast)
                                    mWebView.goBackOrForward(-(wf.getSize() - (index - 1)));
                                else
                                    mWebView.goBackOrForward(-(wf.getSize() - index));
                            }
                        }

                    }
                } else {
                    closePop();
                }
                break;
            case R.id.iv_left:
                // Stops any load in progress before navigating, so a page that is still loading
                // does not finish on top of the step back.
                mWebView.stopLoading();
                if (mWebView.canGoBack()) {
                    if (reloadHomeOnBack) {
                        String savedUrl = SPUtils.getInstance().getString("");
                        LogUtils.d("");
                        mWebView.loadUrl(savedUrl);
                        mWebView.clearHistory();
                    } else {
                        // Only sets needRedirectCheck; backWebPop below does not read it.
                        if (currentPageUrl.contains("enisInsureInfoOK"))
                            needRedirectCheck = true;
                        ivRight.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                        backWebPop();
                    }
                } else {
                    // With no history, runs window.addTrainTracks() in the page if enabled, then
                    // finishes, mirroring closePop without its extra activity closes.
                    WebView link = mWebView;
                    if (link != null && trainTracksEnabled) {
                        link.loadUrl("javascript:window.addTrainTracks();");
                    }
                    finish();
                }
                break;
            case R.id.iv_right:
                // Opens the share popup in the first and last branches; the settings branch asks
                // the page to run goSetup() instead.
                if (TextUtils.isEmpty(settingAction))
                    sharePopWindow.createPopupWindow();
                else if ("".equals(settingAction)) {
                    mWebView.loadUrl("javascript:goSetup();");
                } else
                    sharePopWindow.createPopupWindow();

                break;
            case R.id.tv_right:
                // "showAvailable" opens a bottom popup whose two choices call switchStatus('0') or
                // switchStatus('1') and dismiss it. The empty value runs goMyArticle(), and any
                // other value, such as "markRead", clicks the page element whose id is APP.
                switch (rightAction){
                    default:
                        mWebView.loadUrl("javascript:document.getElementById('APP').click();");
                        break;
                    case "":
                        mWebView.loadUrl("javascript:goMyArticle();");
                        break;
                    case "showAvailable":
                        QuickPopupBuilder.with(this)
                                .contentView(R.layout.popup_web_plan)
                                .config(new QuickPopupConfig().gravity(Gravity.BOTTOM)
                                        .withShowAnimation(PopupAnimations.create(true))
                                        .withDismissAnimation(PopupAnimations.create(false))
                                        .withClick(R.id.tv_all, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                tvRight.setText("");
                                                mWebView.loadUrl("javascript:switchStatus('0');");
                                            }
                                        }, true)
                                        .withClick(R.id.tv_vendibility, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                tvRight.setText("");
                                                mWebView.loadUrl("javascript:switchStatus('1');");
                                            }
                                        }, true)
                                        .outSideDismiss(true)).show(tvRight);
                        break;
                }
                break;
        }
    }


    /**
     * Along with this screen, finishes any open IdentityCheck and IdentityCheckResultActivity
     * screens, so a whole verification flow closes together.
     */
    public void closePop() {
        WebView link = mWebView;
        if (link != null && trainTracksEnabled) {
            link.loadUrl("javascript:window.addTrainTracks();");
        }
        ActivityUtils.finishActivity(IdentityCheck.class);
        ActivityUtils.finishActivity(IdentityCheckResultActivity.class);
        finish();
    }


    /**
     * EventBus delivers these events on the main thread, so the WebView can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(Object object) {
        super.onMessageEvent(object);
        if (object instanceof DataMessageBean) {
            // A DataMessageBean forwards its type to the page's window.shareCallback, placed
            // inside single quotes in a javascript: URL.
            final String callBack = String.format("javascript:window.shareCallback('%s');", ((DataMessageBean) object).getType());
            LogUtils.d(callBack);
            if (mWebView != null) {
                mWebView.loadUrl(callBack);
            }
        } else if (object instanceof FlagHolder) {
            // A FlagHolder event reruns initData, which reloads the original url and registers the
            // bridge handlers again.
            initData();
        }
    }

    /**
     * Posts the product id to the gateway's query endpoint and, on success, opens either the login
     * screen or the comparison screen with an entity built from the response.
     */
    private void queryInsurance(final String insId) {
        Map<String, String> params = new HashMap<>();
        params.put("", insId);
        PostRequestHelper.postWithProposalCode(UrlConfig.gatewayBaseUrl + "api/ins/query", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                com.alibaba.fastjson.JSONObject insJsonObject = JSON.parseObject(response);
                // Codes 200 and 10000 both count as success; in either case "result" holds a JSON
                // string parsed again below.
                if (insJsonObject.getIntValue("code") == 200 || insJsonObject.getIntValue("code") == 10000) {
                    com.alibaba.fastjson.JSONObject result = JSON.parseObject(insJsonObject.getString("result"));
                    Intent intent;
                    // An empty stored token sends the user to login instead of the comparison
                    // screen.
                    if (SPUtils.getInstance().getString("token").equals(""))
                         intent = new Intent(NewFileWebViewActivity.this, LoginActivity.class);
                    else {
                        // insId must parse as an int, because it becomes the entity id.
                        InsListFragmentEntity entity = new InsListFragmentEntity();
                        entity.setId(Integer.parseInt(insId));
                        entity.setInsCode(result.getString(""));
                        entity.setIsPlan(result.getIntValue("isPlan"));
                        InsuranceEntity insuranceEntity = entity.toInsuranceEntity();
                        insuranceEntity.setShortInsurerName(result.getString("shortInsurerName"));
                        insuranceEntity.setInsName(result.getString(""));
                        insuranceEntity.setMiniPrem(result.getString("miniPrem"));

                        intent = new Intent(NewFileWebViewActivity.this, InsuranceComparedActivity.class);
                        intent.putExtra("entity", insuranceEntity);
                    }
                    startActivity(intent);
                } else if (insJsonObject.getIntValue("code") == 50001) {
                    // 50001 forces logout with no message, 50005 passes the server's msg to
                    // forceLogout, and any other code shows msg as a toast.
                    AppCommonUtils.forceLogout("");
                } else if (insJsonObject.getIntValue("code") == 50005) {
                    AppCommonUtils.forceLogout(insJsonObject.getString("msg"));
                }
                else ToastUtils.showShort(insJsonObject.getString("msg"));
            }
        }, params);
    }


    //分享图片

    @Override
    public void doShareImageFile(String imagePath) {

        // Called by the presenter with the saved image path. A non-null shareImageUrl, set only by
        // shareNow, shares the bitmap directly; otherwise a share popup is shown through
        // shareInfo.
        if (shareImageUrl != null) {
            // A path that cannot be decoded gives a null bitmap, and an error toast is shown
            // instead.
            Bitmap bitmap = ImageUtils.getBitmap(imagePath);
            if (bitmap == null) {
                showErrorToast("");
                return;
            }
            ShareUtils shareUtils = new ShareUtils(this);
            shareUtils.shareImage(bitmap, shareType);
        } else {
            shareInfo(imagePath);
        }

    }

    public void shareInfo(String imagePath) {

        Bitmap bitmap = ImageUtils.getBitmap(imagePath);
        if (bitmap == null) {
            showErrorToast("");
            return;
        }

        // Builds a new bitmap share popup on each call, anchored to the activity's content root.
        shareBitmapPopWindow = new ShareBitmapPopWindow(this, android.R.id.content);
        shareBitmapPopWindow.setUrl(bitmap, "", "");
        shareBitmapPopWindow.createPopupWindow();
    }

    @Override
    public void showErrorToast(String text) {
        // Shown through ToastHelper instead of ToastUtils.
        ToastHelper.show(this, text);
    }

}
