/*
 * Shows a web page in a WebView and links it to native screens, sharing and pickers. bindView
 * reads the intent, appends a userId query parameter to url, creates the share popup and image
 * presenter, exposes the mobile_obj and native JavaScript objects, then calls initData, which
 * configures the WebView, installs the page and chrome clients, loads url and registers the camera
 * and shareWeChat bridge handlers. The page client routes many navigations to other activities or
 * the system. Share fields written by page scripts and the pending filePathCallback are shared
 * across callbacks, and back presses consult visitedUrls to skip pages recorded as redirects.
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
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.zallero.insurance.streaming.mvp.XiaoETActivity2;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.ImageEngineFactory;
import com.zallero.insurance.utils.ImageUtils2;
import com.zallero.insurance.utils.PhotoUtils;
import com.zallero.insurance.utils.ShareUtils;
import com.zallero.insurance.utils.UrlFileUtils;
import com.zallero.insurance.utils.UrlUtils;
import com.zallero.insurance.utils.widget.ImageSaver;
import com.zallero.insurance.utils.widget.SoftKeyboardResizer;
import com.zallero.insurance.widget.pop.ShareBitmapPopWindow;
import com.zallero.insurance.widget.pop.SharePopWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

import popup.animation.PopupAnimations;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * 加载H5页面-通用
 */
public class NewWebViewActivity extends XActivity implements CustomLifecycleOwner, ImageContract.ShareView {
    /**
     * Start address built in bindView with the userId parameter; reused by onStart, a fast double
     * back press, the permission origin check and the fullscreen check.
     */
    public String url;
    /**
     * Starts from the "title" extra and is overwritten by setShareDataAndroid, initShare and
     * _ml_jsShare; it is passed on as the title extra of every child screen. onReceivedTitle
     * changes only the header text, not this field.
     */
    public String title;
    /**
     * Share subtitle; set from the intent only when isShare is true, otherwise filled later by
     * page scripts.
     */
    String subtitle;
    String imageUrl;
    String contentId;
    /**
     * Assigned in bindView and set to null in onDestroy; callbacks that may arrive after
     * destruction check it for null first.
     */
    public CustomAndroidWebView mWebView;
    public ProgressBar pbWeb;


    /**
     * Camera output file returned by PhotoUtils before the camera runs; onActivityResult reads it
     * back for request codes 0 and 124, so it must survive until the result arrives.
     */
    private File photoFile;
    /**
     * Raised by goCard for card pages; onStart reloads url once and lowers it again.
     */
    private boolean reloadOnStart;
    /**
     * Time of the last back key press; a second press within 1000 ms reloads the start page
     * instead of navigating back.
     */
    private long lastBackPressTime;
    /**
     * Becomes true once the page calls setShareDataAndroid; it is then forwarded as the isShare
     * extra of pages opened from popup windows.
     */
    private boolean shareFlag = false;
    /**
     * Taken from the "download" extra; when true, long-pressing an image offers to save it.
     */
    private boolean downloadEnabled = false;
    /**
     * Taken from the "isShare" extra; false hides the share icon and skips loading share data from
     * the intent.
     */
    private boolean isShare = true;
    /**
     * Last URL seen by shouldOverrideUrlLoading or onPageFinished; the header back button tests it
     * for the insurance confirmation page.
     */
    private String currentUrl = "";
    /**
     * Outer "type" of the last image share requested through shareNow, handed to
     * ShareUtils.shareImage.
     */
    private String shareType;
    /**
     * Non-null after shareNow asks for an image share; doShareImageFile then shares directly
     * instead of opening the bitmap popup, and since nothing resets it, later image saves that
     * share take the direct path too.
     */
    private String shareImagePath;

    /**
     * Container that receives the fullscreen video view; shown and hidden by the chrome client.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Answer channel for the WebView file chooser. Every path that answers it (result, cancel,
     * denial) sets it to null afterwards so the same callback is never answered twice.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * True while a fullscreen video is shown; the back key does not finish the activity in that
     * state.
     */
    private boolean isFullscreen = false;

    CallBackFunction bridgeCallback;

    /**
     * bindView reads these bound views, so binding must be complete before bindView runs.
     */
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.fatherView)
    LinearLayout fatherView;
    @BindView(R.id.reloadView)
    LinearLayout reloadView;
    @BindView(R.id.reload)
    TextView reload;

    /**
     * Share popup anchored on the right header text; created in bindView before initData, because
     * onPageFinished and many bridge methods call setUrl on it.
     */
    private SharePopWindow sharePopWindow;
    /**
     * Popup built by the shareWeChat bridge handler; stays null when ShareHelper cannot build one.
     */
    private SharePopWindow wechatSharePopWindow;
    String shareUrl;
    /**
     * Chooses what the right header icon does; showSetting and hiddenSetting change it, and
     * onViewClicked compares it before falling back to the share popup.
     */
    private String rightAction;

    /**
     * Chooses what the right header text does when tapped; set by showAvailable, markRead and
     * initNewsList on the UI thread.
     */
    private String actionTag;

    /**
     * Set in onPageFinished for a matching page; afterwards a back action loads a stored URL and
     * clears history instead of stepping back.
     */
    private boolean clearHistoryOnBack = false;
    /**
     * Set when the header back button leaves a page whose URL contains enisInsureInfoOK; nothing
     * resets it, so every later page finish runs the explosion scripts.
     */
    private boolean explosionPending = false;

    /**
     * Created with the activity on the main thread, so sharePoster(String) can post UI work to it
     * from the JavaScript thread.
     */
    private Handler handler = new Handler();

    /**
     * Pages that started a navigation not caused by tapping a link; backWebPop treats them as
     * redirect steps to jump over. Recreated in bindView.
     */
    private List<String> visitedUrls = new ArrayList<>();

    /**
     * Set by the page through trainTracks; when true, closing the screen first calls
     * window.addTrainTracks in the page.
     */
    private boolean trainTracksEnabled = false;

    /**
     * Presenter that turns base64 or path image data into a file and calls back doShareImageFile
     * or showErrorToast on this view.
     */
    ImageContract.SharePresenter imageSaver;

    /**
     * Looks up a product by id and opens the comparison screen. The id must be numeric, as
     * Integer.parseInt throws on anything else. Codes 200 and 10000 mean success; 50001 and 50005
     * force a logout, the second with the server message; any other code shows the server message
     * as a toast.
     */
    private void openInsuranceCompare(String id) {
        Map params = new HashMap();
        params.put("", id);
        PostRequestHelper.postWithProposalCode(UrlConfig.GATEWAY_BASE_URL + "api/ins/query", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Intent intent;
                LogUtils.i(response);
                // The body is parsed as JSON and its "result" field is parsed again, so result
                // arrives as a JSON string.
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                    JSONObject data = JSON.parseObject(jsonObject.getString("result"));
                    //判断是否登录
                    if (SPUtils.getInstance().getString("token").equals("")) {
                        intent = new Intent(NewWebViewActivity.this, LoginActivity.class);
                    } else {
                        InsListFragmentEntity item = new InsListFragmentEntity();
                        item.setId(Integer.parseInt(id));
                        item.setInsCode(data.getString(""));
                        item.setIsPlan(data.getIntValue("isPlan"));
                        // InsListFragmentEntity only carries the id, code and plan flag into
                        // toInsuranceEntity; the remaining fields are copied from the response
                        // afterwards.
                        InsuranceEntity entity = item.toInsuranceEntity();
                        entity.setShortInsurerName(data.getString("shortInsurerName"));
                        entity.setInsName(data.getString(""));
                        entity.setMiniPrem(data.getString("miniPrem"));
                        intent = new Intent(NewWebViewActivity.this, InsuranceComparedActivity.class);
                        intent.putExtra("entity", entity);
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
     * Writes the bitmap as a JPEG at quality 100 into path/fileName, creating the directory and
     * file as needed; for example saveFile(bm, "a.jpg", dir) yields dir/a.jpg. On IOException the
     * trace is printed and the File is still returned, or null if the failure came before the File
     * object was made.
     */
    public static File saveFile(Bitmap bm, String fileName, String path) {
        File myCaptureFile = null;
        BufferedOutputStream bos = null;
        try {
            File file = new File(path);
            if (!file.exists())
                file.mkdirs();
            myCaptureFile = new File(path, fileName);
            if (!myCaptureFile.exists())
                myCaptureFile.createNewFile();
            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myCaptureFile;
    }

    /**
     * Calls the page's global explosion function; onPageFinished invokes it when explosionPending
     * is set.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void testJS() {
        //在java中调用js代码
        String call = "javascript:explosion()";
        mWebView.loadUrl(call);
    }

    /**
     * Shows a bottom dialog with gallery, camera and cancel buttons for the pending
     * filePathCallback. source -1 means multi-image gallery, 0 a single image, anything else a
     * general file pick or media capture. The WebView is answered later in onActivityResult,
     * onRequestPermissionsResult or the cancel handlers.
     */
    private void showPhotoChooser(int source) {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);     //获取布局文件
        //创建对话框
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(popupWindow_view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        //对话框显示在屏幕底部
        params.x = 0;
        // A y offset equal to the display height pushes the dialog against the bottom edge.
        params.y = getWindowManager().getDefaultDisplay().getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        // Tapping outside cancels the dialog; answering null here lets the page open a chooser
        // again.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface p1) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        });
        Button button = (Button) popupWindow_view.findViewById(R.id.btn_gallery);
        Drawable normalDrawable = getResources().getDrawable(R.drawable.photo_gallery_normal);
        Drawable pressedDrawable = getResources().getDrawable(R.drawable.photo_gallery_pressed);
        Drawable selectorDrawable = AppCommonUtils.createSelectorDrawable(normalDrawable, pressedDrawable);
        button.setBackground(selectorDrawable);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //首先判断是否权限
                String permission;
                // The permission name depends on the API level because newer releases split media
                // access from storage access.
                if (android.os.Build.VERSION.SDK_INT >= 33) {
                    permission = "";
                } else {
                    permission = "";
                }
                if (ContextCompat.checkSelfPermission(NewWebViewActivity.this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Request code 2; onRequestPermissionsResult then opens the single-image
                    // gallery whatever source was.
                    ActivityCompat.requestPermissions(NewWebViewActivity.this, new String[]{permission}, 2);
                } else {
                    if (source == -1) {
                        galleryMultipleSelect();
                    } else {
                        if (source == 0) {
                            // Request code 1 comes back to onActivityResult, which forwards
                            // data.getData() to the page.
                            PhotoUtils.openGallery(NewWebViewActivity.this, 1);
                        } else {
                            PhotoUtils.openFileChooser(NewWebViewActivity.this, 1);
                        }
                    }
                }
                // dismiss does not fire the cancel listener, so filePathCallback stays pending
                // until a result or permission answer arrives.
                dialog.dismiss();
            }
        });
        Button cameraBtn = (Button) popupWindow_view.findViewById(R.id.btn_camera);
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(NewWebViewActivity.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1; when granted, onRequestPermissionsResult takes a photo with
                    // request code 0.
                    ActivityCompat.requestPermissions(NewWebViewActivity.this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    if (source == 0 || source == -1) {
                        // Request code 0 makes onActivityResult return photoFile; request code 44
                        // returns the captured media Uri from the result data.
                        photoFile = PhotoUtils.takePhoto(NewWebViewActivity.this, 0);
                    } else {
                        photoFile = PhotoUtils.captureMedia(NewWebViewActivity.this, 44);
                    }
                }
                dialog.dismiss();
            }
        });
        Button cancelBtn = (Button) popupWindow_view.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Answering null is required so the WebView does not wait forever for a selection.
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
     * Closes this screen together with the identity check screens, telling the page first when
     * trainTracksEnabled is set. Used by the close button and by backWebPop when there is nothing
     * left to go back to.
     */
    public void closePop() {
        if (mWebView != null && trainTracksEnabled) {
            mWebView.loadUrl("javascript:window.addTrainTracks();");
        }
        ActivityUtils.finishActivity(IdentityCheck.class);
        ActivityUtils.finishActivity(IdentityCheckResultActivity.class);
        finish();
    }


    public void galleryMultipleSelect() {
        // Opens an image-only picker allowing 1 to 9 images in a four-column grid without a camera
        // tile; selected real paths become file Uris for the pending callback.
        PictureSelector.create(NewWebViewActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.createEngine())
                .setMaxSelectNum(9)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(false)
                .isPreviewImage(true)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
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
     * Configures the WebView, installs all clients, loads url and registers the bridge handlers.
     * It also runs again when a FlagHolder event arrives, which reloads url and registers the
     * handlers once more.
     */
    @SuppressLint("JavascriptInterface")
    protected void initData() {
        // Window hardware acceleration plus the hardware layer below is needed for smooth video
        // and animations.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        //初始化设置信息
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//启用支持javascript
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//硬件加速
        mWebView.requestFocusFromTouch();

        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        // SINGLE_COLUMN lays the page out in one column to fit the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//参数有三种：SINGLE_COLUMN:适应内容大小;NARROW_COLUMNS:适应屏幕内容;TEXT_AUTOSIZING:适应内容大小的文本自动缩放
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        settings.supportMultipleWindows();

        //缩放…………
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The second setCacheMode call below overrides this one, so the mode ends as LOAD_NORMAL.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setCacheMode(WebSettings.LOAD_NORMAL);

        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        settings.setSupportZoom(true);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setTextSize(WebSettings.TextSize.NORMAL);//设置字体
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setLoadsImagesAutomatically(true);
        settings.setSaveFormData(true);

        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        settings.setGeolocationEnabled(true);

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // Cookies must be accepted for the token cookie below and for the page's own session.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // The login token is sent as a cookie only to pages under UrlConfig.host.
        if (!StringUtils.isEmpty(url) && url.startsWith(UrlConfig.host)) {
            cookieManager.setCookie(url, "token=" + SPUtils.getInstance().getString("token"));
        }

        //支持播放视频
        mWebView.setWebChromeClient(new CustomWebChromeClient());
        // Extends the bridge client so bridge traffic still reaches the superclass; the override
        // decides which navigations leave the WebView.
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Checks run in order and the first match wins: the streaming screen, PDF links,
            // non-web schemes, the result page, spreadsheets, raw images, then redirect recording
            // before the superclass. Returning true keeps the WebView from loading the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("shouldOverrideUrlLoading123:" + url);
                currentUrl = url;
                // Each navigation hides the right header text; the new page can show it again
                // through the bridge.
                tvRight.setVisibility(View.GONE);
                if (url.contains("app/model.html")) {
                    ivRight.setVisibility(View.GONE);
                }
                if (url.contains("YOUR_VALVOZA_APP_ID") || url.contains("")) {
                    Intent intent2 = new Intent(NewWebViewActivity.this, XiaoETActivity2.class);//小鹅通h5
                    intent2.putExtra("url", url);
                    // Request code 110; on return onActivityResult steps back and reloads this
                    // page.
                    startActivityForResult(intent2, 110);
                    LogUtils.d("调到小鹅通了");
                    return true;
                }
                if (url.startsWith("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (UrlFileUtils.isPdfUrl(url)) {
                    //链接返回的是在线PDF的，直接展示
                    String urlSer = url;
                    if (url.contains("&pdfUrl=")) {
                        urlSer = url.substring(url.indexOf("&pdfUrl=") + 8);
                    }
                    //&pdfUrl=  后面是真实地址
                    Intent intent = new Intent(NewWebViewActivity.this, RemotePDFActivity.class);
                    intent.putExtra("pdfURL", urlSer);
                    intent.putExtra("name", "");
                    intent.putExtra("title", title);

                    intent.putExtra("subtitle", subtitle);
                    intent.putExtra("imageUrl", imageUrl);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("contentId", contentId);
                    intent.putExtra("isShare", true);

                    startActivity(intent);
                    return true;
                }
                try {
                    // Schemes other than http and https are handed to the system. If no app can
                    // handle one, startActivity throws and the catch still returns true so the
                    // WebView does not try to load it.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent); // 打开相应的Activity，同时触发意图
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // This result page opens in a separate screen whose class is chosen by a stored
                // preference, carrying the current share fields.
                if (url.contains("prospresult.html")) {
                    Intent intent;
                    String s = SPUtils.getInstance().getString("");
                    if (!StringUtils.isEmpty(s) &&
                            ("".equals(s))) {
                        intent = new Intent(NewWebViewActivity.this, EVAWebActivity.class);
                    } else {
                        intent = new Intent(NewWebViewActivity.this, NewWebViewActivity.class);
                    }
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    intent.putExtra("subtitle", subtitle);
                    intent.putExtra("imageUrl", imageUrl);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("contentId", contentId);
                    intent.putExtra("isShare", true);
                    startActivity(intent);
                    return true;
                }
                try {
                    // Spreadsheets are shown through a hosted document viewer, with the original
                    // address appended unencoded as src.
                    if (UrlFileUtils.isExcelUrl(url)) {
                        Intent intent = new Intent(activity, NewFileWebViewActivity.class);
                        intent.putExtra("url", "https://view.officeapps.live.com/op/view.aspx?src=" + url);
                        intent.putExtra("title", "");
                        intent.putExtra("subtitle", subtitle);
                        intent.putExtra("imageUrl", imageUrl);
                        intent.putExtra("shareUrl", url);
                        intent.putExtra("contentId", contentId);
                        intent.putExtra("isShare", true);
                        startActivity(intent);
                        return true;
                    } else if (UrlFileUtils.isRawImageUrl(url)) {
                        //调用系统下载
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // A navigation with no hit-test target or an unknown hit type was not caused by
                // tapping a link, so the page being left (view.getUrl(), not the new url) is
                // recorded as a redirect source for backWebPop.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (TextUtils.isEmpty(hitTestResult.getExtra()) || hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                    if (visitedUrls != null) {
                        visitedUrls.add(view.getUrl());
                        LogUtils.d("" + view.getUrl());
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar stays visible until onPageFinished hides it.
                pbWeb.setVisibility(View.VISIBLE);
                LogUtils.d("onPageStarted---->:" + url);
                if (url.contains("app/message.html")) {
                    tvCenter.setText("");
                }
                if (url.contains("")) {
                    mWebView.clearHistory();
                    view.loadUrl("javascript:$('.reapplyDiv').hide();");
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This page is never kept: reaching it steps straight back.
                if (url.endsWith("/chat/moment?from=app")) {
                    mWebView.goBack();
                }
                LogUtils.d("onPageFinished---->:" + url);
                if (url.contains("insureInfo.do")) {
                    ivRight.setVisibility(View.GONE);
                }
                if (url.contains("kunlunhealth.com")) {
                    ivRight.setVisibility(View.GONE);
                }
                pbWeb.setVisibility(View.GONE);
                currentUrl = url;
                // For a matching page, back actions switch to the stored-URL path and the share
                // popup gets a success message with the user's stored profile picture appended as
                // headImage.
                if (url.contains("")) {
                    clearHistoryOnBack = true;
                    view.loadUrl("javascript:$('.reapplyDiv').hide();");
                    sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("profilePicture"), "", "恭喜您，您如意享保单投保成功啦，快来查看吧！", imageUrl, contentId);
                }
                // Runs the page's verification and explosion scripts through three entry points,
                // since the page may expose any of them.
                if (explosionPending) {
                    mWebView.loadUrl("javascript:$('.J_xverify').addClass('show').siblings().removeClass('show')");
                    mWebView.loadUrl("javascript:window.mobile_obj.explosion()");
                    mWebView.loadUrl("javascript:explosion()");
                    testJS();
                }

                if (url.contains("enisInsureInfoOK")) {
                    sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("profilePicture"), "", SPUtils.getInstance().getString("user_name") + "", imageUrl, contentId);
                }
                if (url.contains("return.jsp")) {
                    ivRight.setVisibility(View.VISIBLE);
                }
                if (url.contains("shareInsureInfoOK")) {
                    ivRight.setVisibility(View.VISIBLE);
                    sharePopWindow.setUrl(url + "&headImage=" + SPUtils.getInstance().getString("profilePicture") + "&channel=demo", "【示例保险服务】被保人签名", "示例保险服务", imageUrl, contentId);
                }
                // Half a second after the page finishes, the page reports document.title and then
                // the tempTitle element through mobile_obj.setTitle; if the element exists its
                // text wins, and setTitle ignores empty text.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:window.mobile_obj.setTitle(document.title);");
                            mWebView.loadUrl("javascript:window.mobile_obj.setTitle(document.getElementById('tempTitle').innerHTML);");
                        }
                    }
                }, 500);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                if (!UrlFileUtils.isPdfUrl(s) && !UrlFileUtils.isExcelUrl(s)) {
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    finish();
                }
            }
        });

        RelativeLayout.LayoutParams lP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(lP);
        // The manager gets the first chance in onShowFileChooser and onActivityResult, so it must
        // be attached before any page can open a chooser.
        FileChooserManager.getInstance().attachWebView(mWebView, getApplicationContext());

        settings.setGeolocationEnabled(true);

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // The bridge handlers are registered right after the load starts; the page's scripts run
        // only once the load proceeds.
        mWebView.loadUrl(url);
        setWebViewRegister("camera");

        setWebViewRegister("shareWeChat");

    }

    /**
     * Registers a bridge handler that reacts by actionName. For camera, isCamera true takes one
     * photo (request 124) while false opens the picker for count images (request 123), and both
     * results are pushed back to the page by ImageUtils2. For shareWeChat, ShareHelper builds a
     * popup from the data and the reply function. Malformed JSON is printed and ignored.
     */
    private void setWebViewRegister(String actionName) {
        mWebView.registerHandler(actionName, new JsBridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    switch (actionName) {
                        case "camera":
                            org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                            if (jsonObject.optBoolean("isCamera")) {
                                if (ContextCompat.checkSelfPermission(NewWebViewActivity.this,
                                        Manifest.permission.CAMERA)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    // Request code 3 has no case in onRequestPermissionsResult, so
                                    // after granting the page has to call the handler again to
                                    // take the photo.
                                    ActivityCompat.requestPermissions(NewWebViewActivity.this,
                                            new String[]{Manifest.permission.CAMERA}, 3);
                                } else {
                                    photoFile = PhotoUtils.takePhoto(NewWebViewActivity.this, 124);
                                }
                            } else {
                                String permission;
                                // API 33 and above read images through READ_MEDIA_IMAGES; older
                                // releases use WRITE_EXTERNAL_STORAGE.
                                if (android.os.Build.VERSION.SDK_INT >= 33) {
                                    permission = "android.permission.READ_MEDIA_IMAGES";
                                } else {
                                    permission = "android.permission.WRITE_EXTERNAL_STORAGE";
                                }
                                if (ContextCompat.checkSelfPermission(NewWebViewActivity.this, permission)
                                        != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(NewWebViewActivity.this,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(NewWebViewActivity.this,
                                            new String[]{Manifest.permission.CAMERA, permission}, 3);
                                } else {
                                    ImageUtils2.openGallery2(NewWebViewActivity.this, 123, jsonObject.optBoolean("isCamera"), jsonObject.optInt("count"));
                                }
                            }
                            break;
                        case "shareWeChat":
                            wechatSharePopWindow = ShareHelper.createSharePop(NewWebViewActivity.this, data, function);
                            if (wechatSharePopWindow != null) {
                                wechatSharePopWindow.createPopupWindow();
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns a negative step count that skips leading history entries found in visitedUrls,
     * starting at index. With list [A,B,C], index 0 and visitedUrls [A]: A matches, so it recurses
     * with index 1; B matches nothing, giving -(1+1) = -2. When every entry matches it returns
     * -list.size().
     */
    public int backNotRedirecting(List<String> list, int index) {
        for (int i = 0; i < visitedUrls.size(); i++) {
            if (list.size() == index) {
                return -list.size();
            }
            if (list.get(index).equals(visitedUrls.get(i))) {
                return backNotRedirecting(list, index + 1);
            }
        }
        if (list.size() > index) {
            return -index - 1;
        } else {
            return -list.size();
        }
    }

    /**
     * Steps back while jumping over pages listed in visitedUrls, choosing the step from the last
     * two or three history entries. A history of one entry or less closes the screen. For [A,B,C]
     * with B recorded and A not, the step is -2, landing on A without passing through B, which
     * would forward again.
     */
    public void backWebPop() {
        WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
        if (webBackForwardList.getSize() <= 1) {
            closePop();
        } else if (webBackForwardList.getSize() == 2) {
            // With two entries, going back to a recorded page while the current page is also
            // recorded would only bounce forward, so the screen closes instead.
            String currentUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getSize() - 1).getUrl();
            String url = webBackForwardList.getItemAtIndex(webBackForwardList.getSize() - 2).getUrl();
            Boolean isCurrentUrlExist = false;
            Boolean isUrlExist = false;
            for (int i = 0; i < visitedUrls.size(); i++) {
                if (currentUrl.equals(visitedUrls.get(i))) {
                    isCurrentUrlExist = true;
                }
                if (url.equals(visitedUrls.get(i))) {
                    isUrlExist = true;
                }
            }
            if (isUrlExist) {
                if (isCurrentUrlExist) {
                    closePop();
                } else {
                    mWebView.goBack();
                }
            } else {
                if (isCurrentUrlExist) {
                    mWebView.goBackOrForward(-2);
                } else {
                    mWebView.goBack();
                }
            }
        } else {
            // Despite its name, nextUrl is the entry just before the current page and preUrl the
            // one before that.
            String currentUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getSize() - 1).getUrl();
            String nextUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getSize() - 2).getUrl();
            String preUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getSize() - 3).getUrl();
            Boolean isCurrentUrlExist = false;
            Boolean isNextUrlExist = false;
            Boolean isPreUrlExist = false;

            for (int i = 0; i < visitedUrls.size(); i++) {
                if (currentUrl.equals(visitedUrls.get(i))) {
                    isCurrentUrlExist = true;
                }
                if (nextUrl.equals(visitedUrls.get(i))) {
                    isNextUrlExist = true;
                }
                if (preUrl.equals(visitedUrls.get(i))) {
                    isPreUrlExist = true;
                }
            }

            // When both earlier entries are recorded there is nothing to show behind them: three
            // entries close the screen, longer histories jump three back.
            if (isPreUrlExist) {
                if (isNextUrlExist) {
                    if (webBackForwardList.getSize() == 3) {
                        closePop();
                    } else {
                        mWebView.goBackOrForward(-3);
                    }
                } else {
                    // 引导页有两个页面默认跳回去。
                    if (currentUrl.contains("huaguilife.cn/DM-056601072_QJ.html/") && nextUrl.contains("huaguilife.cn/DM-056601072_QJ.html/")) {
                        mWebView.goBackOrForward(-3);
                    } else {
                        mWebView.goBack();

                    }
                }
            } else {
                //当前页面已经返回不去了，进行其他判断
                if (isNextUrlExist) {
                    mWebView.goBackOrForward(-2);
                } else {
                    if (isCurrentUrlExist) {
                        // Stepping -1 is the same as goBack; the branch keeps the case table
                        // complete.
                        mWebView.goBackOrForward(-1);
                    } else {
                        mWebView.goBack();
                    }
                }
            }
        }
    }

    /**
     * Installs a long-press handler that offers to save a tapped image, saving it on a background
     * thread via ImageSaver. Any known hit type, not just images, returns true and so consumes the
     * long press; only an unknown type falls through to the default.
     */
    public void loadWebImage(WebView webView, Context context) {
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                if (hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                    if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                        final String url = hitTestResult.getExtra();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("");
                        builder.setMessage("保存图片到本地");
                        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                final String extra = hitTestResult.getExtra();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageSaver.saveImage(NewWebViewActivity.this, extra);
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
                return false;
            }
        });
    }

    /**
     * Chrome client handling progress, titles, fullscreen video, popup windows, permissions and
     * file choosing. It reads and writes the activity's fields directly, so it is only valid while
     * the activity's views exist.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        private View customView;
        private CustomViewCallback customViewCallback;
        /**
         * Referer origin remembered between popup navigations; first set from the redirect_url of
         * a request carrying prepay_id and reused by later requests that lack it.
         */
        String referer = "";

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pbWeb.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title != null) {
                // Only the header text changes; the title field used for sharing keeps its value.
                tvCenter.setText(title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second custom view, or a start url containing align=2, is declined at once by
            // telling the callback it is hidden.
            if (customView != null || url.contains("align=2")) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customView.setVisibility(View.VISIBLE);
            customViewCallback = callback;
            fullscreenContainer.addView(customView);
            fullscreenContainer.setVisibility(View.VISIBLE);
            fullscreenContainer.bringToFront();
            title_bar.setVisibility(View.GONE);
            // Marks fullscreen so the back key will not finish the screen while video is shown.
            isFullscreen = true;
            NewWebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            CustomAndroidWebView newView = new CustomAndroidWebView(NewWebViewActivity.this);
            newView.setWebViewClient(new BridgeWebViewClient(newView) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent intent;
                    // PDF detection here uses only the .pdf or .PDF suffix, not UrlFileUtils.
                    if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
                        intent = new Intent(view.getContext(), RemotePDFActivity.class);
                        intent.setFlags(1 << 28);
                        intent.putExtra("pdfURL", url);
                        intent.putExtra("name", "");
                        intent.putExtra("title", title);
                        intent.putExtra("subtitle", subtitle);
                        intent.putExtra("imageUrl", imageUrl);
                        intent.putExtra("shareUrl", shareUrl);
                        intent.putExtra("contentId", contentId);
                        intent.putExtra("isShare", true);
                        view.getContext().startActivity(intent);
                        return true;
                    } else {
                        if (url.contains("")) {
                            String decode;
                            try {
                                decode = URLDecoder.decode(url, "UTF-8");
                                Map<String, String> urlParams = UrlUtils.parseQuery(url);
                                // When both prepay_id and redirect_url are present, the origin of
                                // redirect_url, as computed by UrlUtils.getOrigin, becomes the
                                // Referer header and is kept for later loads.
                                if (urlParams.containsKey("prepay_id") && urlParams.containsKey("redirect_url")) {
                                    String redirectUrl = urlParams.get("redirect_url");
                                    // 使用HashMap为WebView设置请求头信息
                                    HashMap<String, String> headersMap = new HashMap<String, String>();
                                    referer = UrlUtils.getOrigin(redirectUrl);
                                    LogUtils.d(redirectUrl + "--初次的 referer--" + referer);
                                    headersMap.put("Referer", referer);
                                    view.loadUrl(url, headersMap);
                                    return true;
                                } else {
                                    HashMap<String, String> headersMap = new HashMap<String, String>();
                                    if (TextUtils.isEmpty(referer)) {
                                        referer = "";
                                    }
                                    LogUtils.d("" + referer);
                                    headersMap.put("Referer", UrlUtils.getOrigin(referer));
                                    view.loadUrl(url, headersMap);
                                    return true;
                                }
                            } catch (
                                    UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Returning true keeps the WebView from loading the URL a second time
                            // without the header.
                            return true;
                        }
                        // Any other popup address opens a new instance of this screen carrying the
                        // current share fields, with shareFlag deciding whether sharing is
                        // offered; the address is also saved in preferences.
                        intent = new Intent(view.getContext(), NewWebViewActivity.class);
                        intent.setFlags(1 << 28);
                        intent.putExtra("url", url);
                        Log.e("jsonDate=", title + "");
                        intent.putExtra("url", url);
                        SPUtils.getInstance().put("", url);
                        intent.putExtra("title", title);
                        intent.putExtra("subtitle", subtitle);
                        intent.putExtra("imageUrl", imageUrl);
                        intent.putExtra("shareUrl", shareUrl);
                        intent.putExtra("contentId", contentId);
                        intent.putExtra("isShare", shareFlag);
                        view.getContext().startActivity(intent);
                        return true;
                    }
                }
            });
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.i("webconsole:", "js console log: " + consoleMessage.message());
            // Returning true marks the message handled after logging it.
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            LogUtils.d("onCloseWindow");
        }

        /**
         * Reverses onShowCustomView: removes the video, restores the title bar and returns to
         * portrait. Exceptions from the callback are ignored so the layout is restored either way.
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            fullscreenContainer.removeView(customView);
            customView = null;
            fullscreenContainer.setVisibility(View.GONE);
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            title_bar.setVisibility(View.VISIBLE);
            isFullscreen = false;
            NewWebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (Build.VERSION.SDK_INT >= 21) {
                // Camera, microphone and similar requests are granted only when the requesting
                // origin matches url per AppCommonUtils.isSameOrigin; other origins are denied.
                if (AppCommonUtils.isSameOrigin(request.getOrigin(), url)) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            // Every origin is allowed location access; false means the grant is not remembered, so
            // each page asks again.
            callback.invoke(origin, true, false);
        }

        /**
         * Stores the callback and picks a chooser from the accepted types, after
         * FileChooserManager declines to handle it. Returning true tells the WebView the callback
         * will be answered later.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            //接收一个从浏览器传递过来的 图片选择器的回调，在使用完毕一定要赋null给这个对象；
            if (FileChooserManager.getInstance().onShowFileChooser(webView, filePathCallback,
                    NewWebViewActivity.this, fileChooserParams)) {
                return true;
            }
            NewWebViewActivity.this.filePathCallback = filePathCallback;
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                String[] type = fileChooserParams.getAcceptTypes();
                StringBuilder acceptType = new StringBuilder();
                if (type.length > 0) {
                    for (int i = 0; i < type.length; i++) {
                        acceptType.append(type[i]).append(';');
                    }
                }
                String acceptTypes;
                if (acceptType.length() > 0) {
                    String s = acceptType.toString();
                    acceptTypes = s.substring(0, s.length() - 1);
                } else {
                    acceptTypes = "";
                }
                LogUtils.d("" + acceptTypes);
                if (acceptTypes.contains("image/*")) {
                    //若属性中存在"image/*"则打开相册
                    if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                        showPhotoChooser(-1);
                    } else {
                        showPhotoChooser(0);
                    }
                } else if (acceptTypes.contains("")) {
                    showPhotoChooser(1);
                }
            } else {
                showPhotoChooser(0);
            }
            return true;
        }
    }

    /**
     * Loads an empty document and clears history before detaching, then destroys the view. It must
     * be removed from its parent before destroy, and mWebView is set to null so late callbacks
     * that check it do nothing.
     */
    @Override
    protected void onDestroy() {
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
    protected void onStart() {
        super.onStart();
        // goCard sets this flag so a return from the card screen shows fresh data, once.
        if (reloadOnStart) {
            mWebView.loadUrl(url);
            reloadOnStart = false;
        }
    }

    /**
     * Back key handling. Two presses within 1000 ms clear history and reload url; otherwise it
     * steps back through backWebPop, or through the stored-URL path after a matching page, and it
     * finishes only when there is no history and no fullscreen video. Presses at t=0 and t=600 ms
     * trigger the reload.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//点击返回键执行该方法
        //只处理返回操作，其他的按键操作走系统默认处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime < 1000) {
                mWebView.clearHistory();
                mWebView.loadUrl(url);
            } else {
                if (mWebView.canGoBack()) {
                    if (clearHistoryOnBack) {
                        String url = SPUtils.getInstance().getString("");
                        LogUtils.d("");
                        mWebView.loadUrl(url);
                        mWebView.clearHistory();
                    } else {
                        backWebPop();
                        ivRight.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                    }
                } else {
                    if (!isFullscreen) {
                        finish();
                    }
                }
            }
            // Updated on every back press, so each fast press after the first reloads again.
            lastBackPressTime = System.currentTimeMillis();
            // The key is always consumed so the framework does not close the screen on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK must see every result, including those meant for its own login or share
        // screens.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Results claimed by FileChooserManager stop here so the pending callback is not answered
        // twice.
        if (FileChooserManager.getInstance().onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        Uri[] uris = null;
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        // Code 0 is the camera, whose output is the file chosen earlier, so
                        // photoFile is reported rather than the result data.
                        uris = new Uri[]{Uri.fromFile(photoFile)};

                        filePathCallback.onReceiveValue(uris);
                        filePathCallback = null;
                        break;
                    case 1:
                        uris = new Uri[]{data.getData()};

                        filePathCallback.onReceiveValue(uris);
                        filePathCallback = null;
                        break;
                    case 44:
                        uris = new Uri[]{data.getData()};

                        filePathCallback.onReceiveValue(uris);
                        filePathCallback = null;
                        break;
                    // Codes 123 and 124 come from the camera bridge handler; their images go to
                    // the page through ImageUtils2, not through filePathCallback.
                    case 123:
                        List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                        ImageUtils2.sendImages(mWebView, list);
                        break;
                    case 124:
                        ImageUtils2.sendImage(mWebView, photoFile);
                        break;
                    // Code 110 returns from the streaming screen: stepping back and reloading
                    // refreshes the page that opened it.
                    case 110:
                        mWebView.goBack();
                        mWebView.reload();
                        LogUtils.d("", "当前页当前页");
                        break;
                }
                break;
            case RESULT_CANCELED:
                // Any cancelled result releases a pending file chooser with null.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                break;
        }
    }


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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 follows a camera request from the photo dialog, code 2 a gallery request; a
        // denial answers the pending chooser with null.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    photoFile = PhotoUtils.takePhoto(NewWebViewActivity.this, 0);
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
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    PhotoUtils.openGallery(NewWebViewActivity.this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        super.onMessageEvent(event);
        if (event instanceof DataMessageBean) {
            DataMessageBean dataMessageBean = (DataMessageBean) event;
            String shareType = dataMessageBean.getType();
            // The type is inserted between single quotes; for "wechat" the script is
            // javascript:window.shareCallback('wechat');
            String jsShareUrl = String.format("javascript:window.shareCallback('%s');", shareType);
            LogUtils.d(jsShareUrl);
            if (mWebView != null) {
                mWebView.loadUrl(jsShareUrl);
            }
        } else if (event instanceof FlagHolder) {
            initData();
        }
    }

    //用于原生和js交互
    public class MobileJsBridge {
        /**
         * Object exposed to page scripts as mobile_obj. Its methods run on the WebView's
         * JavaScript thread, which is why view changes are posted with runOnUiThread or the
         * handler.
         */
        private Context context;

        public MobileJsBridge(Context context) {
            this.context = context;
        }

        /**
         * Reads title, desc and url from the JSON, configures the share popup and shows it on the
         * UI thread.
         */
        @JavascriptInterface
        public void KunLunShare(String shareString) {
            Log.e("", "" + shareString);
            try {
                org.json.JSONObject json = new org.json.JSONObject(shareString);
                String titles = json.optString("title");
                String desc = json.optString("desc");
                String imageUrls = json.optString("");
                String shareUrls = json.optString("url");
                sharePopWindow.setUrl(shareUrls, titles, desc, imageUrls);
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
        public void gotoLogin() {
            goToLogin();
        }

        /**
         * Overwrites all share fields and raises shareFlag, so later child screens and popups
         * carry this page's share data.
         */
        @JavascriptInterface
        public void setShareDataAndroid(final String json) {
            Log.e("jsonDate=", json + "");
            try {
                org.json.JSONObject obj = new org.json.JSONObject(json);
                title = obj.optString("title");
                subtitle = obj.optString("subtitle");
                imageUrl = obj.optString("imageUrl");
                shareUrl = obj.optString("shareUrl");
                contentId = obj.optString("contentId");
                shareFlag = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void myInvitationMore() {
            ActivityUtils.startActivity(MyAddPersonActivity.class);
        }

        @JavascriptInterface
        public void welfareStampsMore(String json) {
            ActivityUtils.startActivity(WelfareVoucherActivity.class);
        }

        /**
         * With isShow true, the right header text shows a down arrow and actionTag switches tap
         * handling to the availability filter popup.
         */
        @JavascriptInterface
        public void showAvailable(String content) {
            LogUtils.d("showAvailable----->", "" + content);
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(content);
                boolean isShow = jsonObject.optBoolean("isShow");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            actionTag = "showAvailable";
                            tvRight.setVisibility(View.VISIBLE);
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_down_arrow);
                            // setCompoundDrawables uses the drawable's bounds as-is, so they must
                            // be set first or the arrow is not drawn.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvRight.setCompoundDrawables(null, null, drawable, null);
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
        public void showTitle(String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        /**
         * Also called by the delayed script in onPageFinished; empty text keeps the current
         * header.
         */
        @JavascriptInterface
        public void setTitle(final String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(content)) {
                        tvCenter.setText(content);
                    }
                }
            });
        }

        @JavascriptInterface
        public void accountVerificationLogin(final String content) {
            AppCommonUtils.forceLogout(content);
        }

        @JavascriptInterface
        public void shareNow(final String shareString) {
            Log.e("jsonDate=", shareString + "");
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(shareString);
                org.json.JSONObject jsonObjectParam = new org.json.JSONObject(jsonObject.optString("parameter"));
                org.json.JSONObject jsonObject1 = new org.json.JSONObject(jsonObjectParam.optString("param"));
                final String mgUr = jsonObject1.optString("imgUrl");
                String type = jsonObjectParam.optString("type");
                if (type.equals("url")) {
                    ShareUtils shareUtils = new ShareUtils(NewWebViewActivity.this);
                    shareUtils.share2(shareString);
                } else if (type.equals("image")) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            LogUtils.d("", "123");
                            shareImagePath = mgUr;
                            shareType = jsonObject.optString("type");
                            imageSaver.saveBase64Image(NewWebViewActivity.this, mgUr, true, NewWebViewActivity.this);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * With a stored token, opens the poster list for posterId; otherwise the password login
         * screen.
         */
        @JavascriptInterface
        public void sharePoster(final String posterId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //token为空 未登录
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        context.startActivity(new Intent(context, PosterListActivity.class).putExtra("", posterId));
                    } else {
                        ActivityUtils.startActivity(PwdLoginActivity.class);
                    }
                }
            });
        }

        @JavascriptInterface
        public void trainTracks() {
            // Only raises the flag; the page is notified when the screen closes.
            trainTracksEnabled = true;
        }

        @JavascriptInterface
        public void applyFor() {
            ActivityUtils.startActivity(new Intent(NewWebViewActivity.this, IdentityCheckResultActivity.class).putExtra("intoPage", 5));
        }

        @JavascriptInterface
        public void contract() {
            ActivityUtils.startActivity(new Intent(NewWebViewActivity.this, IdentityCheckResultActivity.class).putExtra("intoPage", 6));
        }

        @JavascriptInterface
        public void creatArticel() {
            Intent intent = new Intent(NewWebViewActivity.this, CreateArticleActivity.class);
            startActivity(intent);
        }

        //用浏览器打开链接
        @JavascriptInterface
        public void openBrow(final String content) {
            // Opens the address in an external app chosen by the system.
            Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
            startActivity(intentWeb);
        }


        @JavascriptInterface
        public void getDeviceInfoAndroid() {
            // Device data is converted to JSON here and passed to the page's setDeviceInfoIos
            // inside single quotes.
            final String deviceInfoString = JSON.toJSONString(DeviceScreenUtils.getDeviceInfo());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String jsShareUrl = String.format("javascript:window.setDeviceInfoIos('%s');", deviceInfoString);
                    LogUtils.d(jsShareUrl);
                    if (mWebView != null) {
                        mWebView.loadUrl(jsShareUrl);
                    }
                }
            });
        }

        @JavascriptInterface
        public void otherShare(String shareString) {
            try {
                Log.e("otherShare=", shareString + "");
                org.json.JSONObject json = new org.json.JSONObject(shareString);
                String titles = json.optString("title");
                String subtitles = json.optString("subtitle");
                String imageUrls = json.optString("imageUrl");
                String shareUrls = json.optString("shareUrl");
                sharePopWindow.setUrl(shareUrls, titles, subtitles, imageUrls);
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
        public void otherOneShare(String shareString) {
            try {
                Log.e("otherOneShare=", shareString + "");
                org.json.JSONObject json = new org.json.JSONObject(shareString);
                String titles = json.optString("title");
                String subtitles = json.optString("subtitle");
                String imageUrls = json.optString("imageUrl");
                String shareUrls = json.optString("shareUrl");
                // Same as otherShare except for the extra false argument to setUrl.
                sharePopWindow.setUrl(shareUrls, titles, subtitles, imageUrls, false);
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
        public void shareLongImg(String imageString) {
            // Saves the base64 image with sharing requested; the presenter then calls
            // doShareImageFile.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageSaver.saveBase64Image(NewWebViewActivity.this, imageString, true, NewWebViewActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void saveLongImg(String imageString) {
            // Same save as shareLongImg but with sharing off, so the image is only stored.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageSaver.saveBase64Image(NewWebViewActivity.this, imageString, false, NewWebViewActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void saveImg(String imagePath) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageSaver.saveBase64Image(NewWebViewActivity.this, imagePath, false, NewWebViewActivity.this);
                }
            });
        }

        /**
         * Same login check as sharePoster(String), opening the poster list without a preselected
         * poster.
         */
        @JavascriptInterface
        public void sharePoster() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //token为空 未登录
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        ActivityUtils.startActivity(PosterListActivity.class);
                    } else {
                        context.startActivity(new Intent(context, PwdLoginActivity.class));
                    }
                }
            });
        }

        @JavascriptInterface
        public void goCard() {
            // Opens the personal card screen and, for card pages, asks onStart to reload when the
            // user returns.
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            context.startActivity(intent);
            if (url.contains("ourCards")) {
                reloadOnStart = true;
            }
        }

        @JavascriptInterface
        public void gocustomer(String id) {
            if (id.contains(",")) {
                String[] split = id.split(",");
                String customerId = split[0];
                if ("0".equals(split[1])) {
                    startActivity(new Intent(NewWebViewActivity.this, VisiterDetailActivity.class).putExtra("", customerId));
                } else {
                    Intent intent = new Intent(NewWebViewActivity.this, CustomerDetail2Activity.class);
                    intent.putExtra("", customerId);
                    startActivity(intent);
                }
            }
        }

        @JavascriptInterface
        public void goContrast(String id) {
            openInsuranceCompare(id);
            LogUtils.d("");
        }

        @JavascriptInterface
        public void goDetail(String brokerId) {
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", brokerId);
            context.startActivity(intent);
            LogUtils.d("log", "goDetail");
        }


        @JavascriptInterface
        public void goTeam(String obj) {
            // Expects "brokerId&title"; without a '&' the second element is missing and indexing
            // it throws.
            String[] split = obj.split("&");
            Intent intent = new Intent(context, BelongTeamActivity.class);
            intent.putExtra("brokerId", split[0]);
            intent.putExtra("title", split[1]);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goNewWebView(String url) {
            // Spreadsheet and ordinary addresses both open a new instance of this screen; only raw
            // images go to the system viewer.
            if (UrlFileUtils.isExcelUrl(url)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, NewWebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "");
                        context.startActivity(intent);
                    }
                });
            } else if (UrlFileUtils.isRawImageUrl(url)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //调用系统下载
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, NewWebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "");
                        context.startActivity(intent);
                    }
                });
            }
        }

        @JavascriptInterface
        public void goDownloadLink(String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                }
            });
        }

        //关闭按钮
        @JavascriptInterface
        public void closeView() {
            // Closes the screen directly from the page.
            finish();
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
        public void initShare(String shareString) {
            Log.e("jsonDate=", shareString + "");
            try {
                org.json.JSONObject json = new org.json.JSONObject(shareString);
                title = json.optString("title");
                subtitle = json.optString("subtitle");
                imageUrl = json.optString("imageUrl");
                shareUrl = json.optString("shareUrl");
                contentId = json.optString("contentId");
                sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, contentId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivRight.setImageResource(R.mipmap.icon_shared);
                        ivRight.setVisibility(View.VISIBLE);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void initNewsList() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("");
                    tvRight.setTextColor(getResources().getColor(R.color.color_1977F6));
                    actionTag = "";
                }
            });
        }

        /**
         * Turns the right header text into a mark-all-read action handled in onViewClicked.
         */
        @JavascriptInterface
        public void markRead() {
            Log.e("log", "markRead");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvRight.setText("全部标记已读");
                    tvRight.setVisibility(View.VISIBLE);
                    actionTag = "markRead";
                }
            });
        }

        @JavascriptInterface
        public void popToPreView(String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.goBack();
                }
            });
        }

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
                    rightAction = "";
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
                    rightAction = "";
                }
            });
        }

        @JavascriptInterface
        public void showMultipleFile(String json) {
            Log.e("showMultipleFile=", json + "");
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                String titles = jsonObject.optString("title");
                String isShareFlag = jsonObject.optString("isShare");
                String fileType = jsonObject.optString("type");
                String urls = jsonObject.optString("url");

                if (fileType.contains("pdf")) {
                    Intent intent = new Intent(NewWebViewActivity.this, RemotePDFActivity.class);
                    intent.setFlags(1 << 28);
                    intent.putExtra("pdfURL", urls);
                    intent.putExtra("name", titles);
                    intent.putExtra("title", titles);
                    intent.putExtra("subtitle", " ");
                    intent.putExtra("imageUrl", "");
                    intent.putExtra("shareUrl", urls);
                    if (isShareFlag.equals("1")) {
                        intent.putExtra("isShare", true);
                    } else {
                        intent.putExtra("isShare", false);
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(NewWebViewActivity.this, NewFileWebViewActivity.class);
                    intent.putExtra("url", "https://view.officeapps.live.com/op/view.aspx?src=" + urls);
                    intent.putExtra("title", titles);
                    intent.putExtra("subtitle", "");
                    intent.putExtra("imageUrl", "");
                    intent.putExtra("shareUrl", urls);
                    intent.putExtra("download", false);
                    if (isShareFlag.equals("1")) {
                        intent.putExtra("isShare", true);
                    } else {
                        intent.putExtra("isShare", false);
                    }
                    context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Object exposed to page scripts as native.
     */
    public class NativeJsBridge {
        private Context context;

        public NativeJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String _ml_getMobileDeviceInfo() {
            String modelString = DeviceUtils.getModel();
            String systemVersion = DeviceUtils.getSDKVersionName();
            int width = ScreenUtils.getAppScreenWidth();
            int height = ScreenUtils.getScreenHeight();
            String screenProportion = width + "*" + height;
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            String networkingMode = "";
            switch (networkType) {
                case NETWORK_ETHERNET:
                    networkingMode = "ETHERNET";
                    break;
                case NETWORK_WIFI:
                    networkingMode = "WIFI";
                    break;
                case NETWORK_4G:
                    networkingMode = "";
                    break;
                case NETWORK_3G:
                    networkingMode = "";
                    break;
                case NETWORK_2G:
                    networkingMode = "";
                    break;
                case NETWORK_UNKNOWN:
                    networkingMode = "";
                    break;
                case NETWORK_NO:
                    networkingMode = "";
                    break;
            }
            int fontMagnification = 100;
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setModel(modelString);
            shareInfo.setSystemVersion("Android " + systemVersion);
            shareInfo.setScreenProportion(screenProportion);
            shareInfo.setNetworkingMode(networkingMode);
            shareInfo.setFontMagnification(fontMagnification + "%");
            Gson gson = new Gson();
            return gson.toJson(shareInfo);
        }

        @JavascriptInterface
        public void _ml_jsShare(String shareTitle, String shareSubtext, String imageUrl, String shareUrl, String contentId) {
            title = shareTitle;
            subtitle = shareSubtext;
            NewWebViewActivity.this.imageUrl = imageUrl;
            NewWebViewActivity.this.shareUrl = shareUrl;
            NewWebViewActivity.this.contentId = "";
            sharePopWindow.setUrl(shareUrl, title, subtitle, NewWebViewActivity.this.imageUrl, NewWebViewActivity.this.contentId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sharePopWindow.createPopupWindow();
                }
            });
        }
    }

    /**
     * Opens the bitmap share popup for an image file; a file that cannot be decoded shows the
     * error toast instead.
     */
    public void shareInfo(final String path) {
        Bitmap bitmap = ImageUtils.getBitmap(path);
        if (bitmap == null) {
            showErrorToast("");
            return;
        }
        shareBitmapPopWindow = new ShareBitmapPopWindow(this, android.R.id.content);
        shareBitmapPopWindow.setUrl(bitmap, "", "");
        shareBitmapPopWindow.createPopupWindow();
    }

    ShareBitmapPopWindow shareBitmapPopWindow;

    @Override
    public void doShareImageFile(String file) {
        if (shareImagePath != null) {
            Bitmap bitmap = ImageUtils.getBitmap(file);
            if (bitmap == null) {
                showErrorToast("");
                return;
            }
            ShareUtils shareUtils = new ShareUtils(NewWebViewActivity.this);
            shareUtils.shareImage(bitmap, shareType);

        } else {
            shareInfo(file);
        }
    }

    @Override
    public void showErrorToast(String str) {
        ToastHelper.show(this, str);
    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String str) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * Reads intent extras, finds the views, prepares sharing, exposes both script objects and
     * finally calls initData. The "url" extra is required, since contains is called on it without
     * a null check.
     */
    @Override
    public void bindView() {
        visitedUrls = new ArrayList<>();
        SoftKeyboardResizer.attach(this);
        title = getIntent().getStringExtra("title");
        pbWeb = findViewById(R.id.pb_web);
        mWebView = findViewById(R.id.webView);
        fullscreenContainer = findViewById(R.id.fl_video);
        tv_close.setVisibility(View.VISIBLE);

        sharePopWindow = new SharePopWindow(NewWebViewActivity.this, R.id.tv_right);
        imageSaver = new ImageSharePresenter(this, this);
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
        isShare = getIntent().getBooleanExtra("isShare", false);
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
            // Without a shareUrl extra, the raw url extra plus any urlparameter extra becomes the
            // share address.
            if (StringUtils.isEmpty(shareUrl)) {
                shareUrl = getIntent().getStringExtra("url") + StringUtils.null2Length0(getIntent().getStringExtra("urlparameter"));
            }
            sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, contentId);
        }
        if (url != null) {
            if (url.contains("polyv")) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }
        // Both objects are added before initData loads the page, since added interfaces only
        // become visible to pages loaded afterwards.
        mWebView.addJavascriptInterface(new MobileJsBridge(this), "mobile_obj");

        //给JS暴露原生对象
        mWebView.addJavascriptInterface(new NativeJsBridge(this), "native");
        initData();
        //长按保存图片
        if (downloadEnabled) {
            loadWebImage(mWebView, NewWebViewActivity.this);
        }
        //UserAgent添加标识
        String userAgent = mWebView.getSettings().getUserAgentString();
        // Appends a marker to the user agent so pages can detect they run inside the app.
        userAgent += "/demoinsur";
        mWebView.getSettings().setUserAgentString(userAgent);
    }


    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_right, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Stopping the current load first keeps a redirect in progress from adding a
                // history entry during the back step.
                mWebView.stopLoading();
                if (mWebView.canGoBack()) {
                    if (clearHistoryOnBack) {
                        String url = SPUtils.getInstance().getString("");
                        LogUtils.d("");
                        mWebView.loadUrl(url);
                        mWebView.clearHistory();
                    } else {
                        // Leaving this confirmation page arms explosionPending for every later
                        // page finish.
                        if (currentUrl.contains("enisInsureInfoOK")) {
                            explosionPending = true;
                        }
                        ivRight.setVisibility(View.GONE);
                        tvRight.setVisibility(View.GONE);
                        backWebPop();
                    }
                } else {
                    if (mWebView != null && trainTracksEnabled) {
                        mWebView.loadUrl("javascript:window.addTrainTracks();");
                    }
                    finish();
                }
                break;
            case R.id.tv_close:
                closePop();
                break;
            case R.id.iv_right:
                if (!TextUtils.isEmpty(rightAction)) {
                    if ("".equals(rightAction)) {
                        mWebView.loadUrl("javascript:goSetup();");
                    } else {
                        sharePopWindow.createPopupWindow();
                    }
                } else {
                    sharePopWindow.createPopupWindow();
                }
                break;
            case R.id.tv_right:
                switch (actionTag) {
                    case "":
                        mWebView.loadUrl("javascript:goMyArticle();");
                        break;
                    case "showAvailable":
                        {
                            // Shows a bottom popup with two filters that call the page's
                            // switchStatus with '0' or '1'; each choice closes the popup.
                            QuickPopupBuilder.with(this).contentView(R.layout.popup_web_plan)
                                    .config(new QuickPopupConfig().gravity(Gravity.BOTTOM)
                                            .withShowAnimation(PopupAnimations.create(true))
                                            .withDismissAnimation(PopupAnimations.create(false))
                                            .withClick(R.id.tv_all, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    tvRight.setText("");
                                                    mWebView.loadUrl("javascript:switchStatus('0');");
                                                }
                                            }, true)
                                            .withClick(R.id.tv_vendibility, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    tvRight.setText("");
                                                    mWebView.loadUrl("javascript:switchStatus('1');");
                                                }
                                            }, true).outSideDismiss(true))
                                    .show(tvRight);
                            break;
                        }
                    default:
                        // Any other tag forwards the tap by clicking the page element with id APP.
                        mWebView.loadUrl("javascript:document.getElementById('APP').click();");
                        break;
                }
                break;
        }
    }
}
