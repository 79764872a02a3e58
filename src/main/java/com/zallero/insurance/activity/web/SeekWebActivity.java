/*
 * Shows a web page inside the app, or a search panel with search history for one category,
 * depending on the launching intent. init reads the intent extras, chooses which title bar and
 * panel are visible, builds the WebView with JsBridge exposed to page script as mobile_obj, and
 * wires the buttons. Links tapped in the page are caught by SeekWebViewClient and are mostly
 * opened in other web activities. File uploads requested by the page go from SeekChromeClient to
 * showPhotoChooser, and the saved filePathCallback is answered later in onRequestPermissionsResult
 * or onActivityResult. Sharing fields (title, subtitle, imageUrl, shareUrl, contentId) are filled
 * by the page through initShare and copied into each activity launched from a link.
 */
package com.zallero.insurance.activity.web;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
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
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.Html5WebView;
import com.zallero.insurance.activity.PersonalInfoActivity;
import com.zallero.insurance.activity.RemotePDFActivity;
import com.zallero.insurance.activity.find.FlowLayout;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.xsrs.IdentityCheck;
import com.zallero.insurance.activity.xsrs.IdentityCheckResultActivity;
import com.zallero.insurance.activity.xsrs.FileChooserManager;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.Poster.SeekEntity;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.PhotoUtils;
import com.zallero.insurance.widget.ScreenShotListenManager;
import com.zallero.insurance.widget.dialog.DeleteDialog2;
import com.zallero.insurance.widget.pop.DemoPopup;
import com.zallero.insurance.widget.pop.SharePopWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle pairs to keep in step: the openPower listener is registered in init and removed in
 * onDestroy, and screenshot listening runs between onResume and onPause.
 */
public class SeekWebActivity extends BaseActivity {

    private FrameLayout webContainer;
    private Html5WebView webView;
    /**
     * Address from the intent extras, or customerChatUrl when the intent has no extras at all;
     * onStart reloads it when needReload is set.
     */
    private String url = "";
    /**
     * Set by JsBridge.goCard when url contains ourCards, and cleared by onStart after one reload,
     * so the page refreshes once when the user comes back from the card screen.
     */
    private boolean needReload;
    private EditText searchInput;
    private ProgressBar loadingBar;
    private SeekBar seekBar;
    private TextView titleView;
    private TextView closeText;
    private TextView tjshText;
    private ImageView backButton;
    private TextView rightText;
    private ImageView shareIcon;
    private TextView searchButton;
    private TextView clearButton;
    private TextView historyText;
    private ImageView backIcon;
    private ImageView deleteIcon;
    /**
     * Starts as the intent title and is overwritten by JsBridge.initShare. The value is forwarded
     * in launched intents, while the visible heading is set separately by setTitle or
     * onReceivedTitle.
     */
    private String title;
    String subtitle;
    String imageUrl;
    String shareUrl;
    String contentId;
    /**
     * When true the activity opens in search mode (search title bar plus history panel) and
     * initData runs; otherwise only the web page and its title bar are shown.
     */
    private boolean isShare=false;
    private FlowLayout historyFlowLayout;
    private String submitText="";
    private RelativeLayout titleLayout, webTitleLayout, recyTitleLayout;
    private LinearLayout seekTitleLayout;
    private HttpRequester presenter;
    /**
     * Label found for subtype in initData, used for the history caption and the input hint; null
     * when subtype matches no key.
     */
    private String categoryLabel;
    private Handler handler=new Handler();
    private String desc;
    private String intentImageUrl;
    /**
     * Sent as searchType to the history and clear requests, and as the type query parameter of the
     * search URL.
     */
    private String type;
    private SharePopWindow sharePopWindow;
    /**
     * Read from the intent; initData may rewrite it into the form used by the history request, the
     * clear request and the search URL.
     */
    private String subtype;
    private long lastActionTime;
    private Runnable titleRunnable=new Runnable() {
        @Override
        public void run() {
            if (webView!=null){
                webView.loadUrl("javascript:window.mobile_obj.setTitle(document.title);");
                webView.loadUrl("javascript:window.mobile_obj.setTitle(document.getElementById('tempTitle').innerHTML);");
            }

        }
    };
    /**
     * Started in onResume and stopped in onPause, so screenshots are watched only while this
     * screen is in the foreground.
     */
    ScreenShotListenManager screenShotListener;
    DemoPopup demoPopup;
    /**
     * Registered under the key openPower; any notification on that key shows the
     * notification-settings dialog regardless of the value.
     */
    NotificationListener<String> notificationListener=new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String value) {
            showNotificationDialog();
        }
    };

    /**
     * Two-button dialog: one stores a preference so the reminder can be suppressed, the other
     * opens this app's system settings page.
     */
    private void showNotificationDialog() {
        DeleteDialog2 dialog=new DeleteDialog2(SeekWebActivity.this);
        dialog.setMessage(
                new SpanUtils()
                        .appendLine("你现在无法收到新消息通知。").appendLine("请到系统'设置'-'通知'-'示例应用'中开启。")
                        .create()
                        .toString()
        );

        dialog.setNoText("不再提示");
        dialog.setYesText("确定");
        dialog.setNoOnclickListener(new DeleteDialog2.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                // Stores isRemindOpwer as false; this method does not read the flag, so any
                // suppression relies on whoever posts openPower checking it.
                SPUtils.getInstance().put("isRemindOpwer",false);

            }
        });
        dialog.setYesOnclickListener(new DeleteDialog2.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                Intent localIntent = new Intent();
                // Application details settings, aimed at this package through a package: URI built
                // from the app's own package name.
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null));
                startActivity(localIntent);
            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seek_web;
    }

    @Override
    protected void requestData() {

    }

    /**
     * Only reads extras; the layout and WebView are set up afterwards in init. With extras present
     * but no url key, url is null, which the isEmpty check below tolerates.
     */
    public void getParameter(){
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null)
        {
            url=bundle.getString("url");
            title=bundle.getString("title");
        }
        else
        {
            url= UrlConfig.customerChatUrl;
        }
        // Pages whose address contains polyv get window-level hardware acceleration before any
        // view is drawn.
        if (!StringUtils.isEmpty(url)&&url.contains("polyv")) {//视频播放
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }
    /**
     * Order matters: getParameter fills url before the WebView loads it, and the intent extras for
     * type and subtype are read before initData uses them. The clear-history parameters are built
     * after initData, so they hold subtype in its rewritten form.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        NotificationCenter.getInstance().register("openPower", notificationListener);
        getParameter();
        presenter=new HttpRequester();

        webContainer= (FrameLayout) findViewById(R.id.web_layout);
        backButton= (ImageView) findViewById(R.id.iv_left);
        titleView= (TextView) findViewById(R.id.tv_center);
        tjshText= (TextView) findViewById(R.id.tv_tjsh);
        rightText= (TextView) findViewById(R.id.tv_right);
        closeText= (TextView) findViewById(R.id.tv_close);
        searchButton= (TextView) findViewById(R.id.tv_search);
        clearButton =(TextView) findViewById(R.id.arr_clear);
        historyText= (TextView) findViewById(R.id.history_text);
        backIcon= (ImageView) findViewById(R.id.iv_back);
        shareIcon=(ImageView) findViewById(R.id.iv_right);
        deleteIcon= (ImageView) findViewById(R.id.iv_delete);
        loadingBar= (ProgressBar) findViewById(R.id.pb_web);
        titleLayout= (RelativeLayout) findViewById(R.id.rl_title);
        webTitleLayout= (RelativeLayout) findViewById(R.id.rl_title_web);
        recyTitleLayout= (RelativeLayout) findViewById(R.id.rl_title_recy);
        historyFlowLayout= (FlowLayout) findViewById(R.id.recycler);
        seekTitleLayout= (LinearLayout) findViewById(R.id.rl_title_seek);
        searchInput= (EditText) findViewById(R.id.et_content);
        // Focuses the search box and asks for the keyboard to stay visible as soon as the window
        // is shown.
        showSoftInputFromWindow(searchInput);
        sharePopWindow=new SharePopWindow(this,R.id.tv_right);
        // These extras must be read before initData, which looks up subtype and sends type and
        // subtype to the server.
        isShare=getIntent().getBooleanExtra("isShare",false);
        desc=getIntent().getStringExtra("desc");
        intentImageUrl=getIntent().getStringExtra("imageurl");
        submitText=getIntent().getStringExtra("submit");
        type=getIntent().getStringExtra("type");
        subtype=getIntent().getStringExtra("subtype");
        // Search mode hides the normal title bar and web title and shows the search bar and
        // history panel; normal mode shows the reverse.
        if (isShare){
            titleLayout.setVisibility(View.GONE);
            seekTitleLayout.setVisibility(View.VISIBLE);
            webTitleLayout.setVisibility(View.GONE);
            recyTitleLayout.setVisibility(View.VISIBLE);
            initData();
        }else {
            titleLayout.setVisibility(View.VISIBLE);
            seekTitleLayout.setVisibility(View.GONE);
            webTitleLayout.setVisibility(View.VISIBLE);
            recyTitleLayout.setVisibility(View.GONE);
        }
        shareIcon.setImageResource(R.mipmap.icon_shared);
        // A single space keeps the title view from being empty when no title was passed.
        if (StringUtils.isEmpty(title)) {
            titleView.setText(" ");
        } else {
            titleView.setText(title);
        }

        LinearLayout.LayoutParams FFlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Built with the application context; the container adds it with full width and height.
        webView = new Html5WebView(getApplicationContext());
        webView.setLayoutParams(FFlp);
        webContainer.addView(webView);
        webView.setWebChromeClient(new SeekChromeClient());
        webView.setWebViewClient(new SeekWebViewClient());
        // Page script reaches the bridge as window.mobile_obj; the bridge's methods are listed in
        // JsBridge below.
        webView.addJavascriptInterface(new JsBridge(this),"mobile_obj");
        webView.loadUrl(url);
        LogUtils.d(url);
        // Cookies are accepted, then session and stored cookies are cleared on each launch of this
        // screen.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.getCookie(url);
        // Steps back through the WebView history while there is any, hiding the share icon and
        // right text on each step; with no history the screen closes.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    shareIcon.setVisibility(View.GONE);
                    rightText.setVisibility(View.GONE);
                } else {
                    finish();
                }

            }
        });
        // Closes this screen together with any open IdentityCheck and IdentityCheckResultActivity
        // screens.
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.finishActivity(IdentityCheck.class);
                ActivityUtils.finishActivity(IdentityCheckResultActivity.class);
                finish();

            }
        });
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopWindow.createPopupWindow();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Simulates a click on the page element with id APP, so the page decides what the
                // right-hand text does.
                webView.loadUrl("javascript:document.getElementById('APP').click();");
            }
        });
        // Built against whatever activity is on top when init runs.
        demoPopup=new DemoPopup(ActivityUtils.getTopActivity());
        screenShotListener = ScreenShotListenManager.newInstance(this);
        screenShotListener.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            public void onShot(String imagePath) {
                // Ignores screenshots taken while a screen whose class name contains
                // FeedBackTwoActivity is on top, and never replaces the image of a popup that is
                // already showing.
                if(!ActivityUtils.getTopActivity().getLocalClassName().contains("FeedBackTwoActivity")){
                    if(demoPopup.isShowing()==false){
                        demoPopup.setImageUrl(imagePath);
                    }
                }

            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the button reads 搜索, the text that onKeyDown sets when it
                // returns to the history panel.
                if(searchButton.getText().toString().equals("搜索")){
                    String keyword=searchInput.getText().toString();
                    // Blank or whitespace-only input does nothing.
                    if(keyword.trim().length()>0) {
                        // Keyword is URL-encoded, then type, subtype and the stored token and
                        // userId are appended. For keyword "a b", type "1" and subtype "net", the
                        // address is webApiUrl +
                        // "search-result/a%20b?type=1&subtype=net&token=…&userId=…".
                        String loadUrl=UrlConfig.webApiUrl+"search-result/" + Uri.encode(keyword)+ "?type=" +type+"&subtype="+subtype+"&token="+ SPUtils.getInstance().getString("token")+"&userId="+SPUtils.getInstance().getString("userId");
                        webView.loadUrl(loadUrl);
                        // The logged form uses the raw keyword and leaves out the token.
                        LogUtils.e(UrlConfig.webApiUrl+"search-result/" + keyword+ "?type=" +type+"&subtype="+subtype+"&userId="+SPUtils.getInstance().getString("userId"));
                        // The same results address is loaded here and also opened in H5Activity
                        // with sharing turned off.
                        final Intent intent = new Intent(SeekWebActivity.this, H5Activity.class);
                        intent.putExtra("url",loadUrl);
                        intent.putExtra("title",title);
                        intent.putExtra("subtitle",subtitle);
                        intent.putExtra("imageUrl",imageUrl);
                        intent.putExtra("shareUrl",shareUrl);
                        intent.putExtra("isShare",false);
                        startActivity(intent);
                    }else {
                        return;
                    }
                }
            }
        });
        // Values are copied when init runs, after initData has normalised subtype; later changes
        // to type or subtype do not reach this map.
        final Map<String, String> params = new HashMap<>();
        params.put("searchType",type);
        params.put("subtype",subtype);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server to delete the history for this searchType and subtype; failures
                // are only logged.
                presenter.doPostJson(LoginApi.UserUrls.cleanSearchHistoryUrl, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        com.alibaba.fastjson.JSONObject object=JSON.parseObject(response);
                        int code=object.getIntValue("code");
                        // Only response code 10000 removes the history chips; any other code
                        // leaves them on screen.
                        if(code==10000){
                            historyFlowLayout.removeAllViews();
                        }
                    }
                },params);
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the input text; history and the loaded page are untouched.
                searchInput.setText("");
            }
        });
        // Appends /yxinsur to the WebView's existing user agent string.
        String userAgentString = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgentString+"/yxinsur");
    }
    /**
     * Maps subtype to a label, may convert subtype to its server form, sets the caption and hint,
     * then loads history. Example: subtype "\"CONNECT\"" (quotes included) gives label 联系客户, and
     * setSubtypeFromLabel turns subtype into CONNECT without the quotes.
     */
    public void initData(){
        Map<String,String> map=new HashMap<>();
        map.put("4145","个险产品");
        map.put("4146","网销产品");
        // These keys include literal double quotes, so they match only a subtype extra that
        // carries the quote characters.
        map.put("\"ORDERED\"","成交客户");
        map.put("\"CONNECT\"","联系客户");
        map.put("\"net\"","网销订单");
        map.put("\"internet\"","互联网订单");
        map.put("\"personal\"","个险订单");
        map.put("\"WECHAT\"","微信访客");
        try {
            // When subtype matches no key, categoryLabel is null and setSubtypeFromLabel throws
            // NullPointerException on label.equals, which sends control to the catch block below.
            categoryLabel=map.get(subtype);
            setSubtypeFromLabel(categoryLabel);

        } catch (Exception e) {
            // Second lookup with the keys 1 and 2. A match sets subtype and returns at once, so no
            // caption, hint or history request is set up for those two.
            map.put("1","网销订单");
            map.put("2","个险订单");
            categoryLabel=map.get(subtype);
            // With no match here either, control continues and the generic caption and hint are
            // used.
            if(categoryLabel!=null){
                if(categoryLabel.equals("网销订单")){
                    subtype="1";
                    return;
                }else if (categoryLabel.equals("个险订单")){
                    subtype="2";
                    return;
                }
            }

        }
        // For example, label 成交客户 gives the caption 成交客户的历史搜索 and the hint 成交客户搜索.
        if(categoryLabel!=null){
            historyText.setText(categoryLabel+"的历史搜索");
            searchInput.setHint(categoryLabel+"搜索");
        }else {
            historyText.setText("历史搜索");
            searchInput.setHint("搜索");
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        Map<String,String> params=new HashMap<>();
        params.put("searchType",type);
        params.put("subtype",subtype);
        // Response is parsed with Gson into SeekEntity; only code 10000 with a non-empty data list
        // adds chips.
        presenter.doPostJson(LoginApi.UserUrls.searchHistoryUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                    LogUtils.e(e.toString());
            }
            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                SeekEntity seekEntity=new Gson().fromJson(response,SeekEntity.class);
                int code=seekEntity.getCode();
                if(code==10000){
                    final List<SeekEntity.DataBean> data=seekEntity.getData();
                    if(data!=null) {
                        if (data.size() > 0) {
                            // One chip per keyword, appended after any chips already in the
                            // layout.
                            for (int i = 0; i < data.size(); i++) {
                                TextView textView = (TextView) inflater.inflate(R.layout.item_flow, historyFlowLayout, false);
                                final String keyword=data.get(i).getKeyword();
                                // Tapping a chip fills the search box only; the search runs when
                                // the search button is pressed.
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        searchInput.setText(keyword);
                                    }
                                });
                                textView.setText(keyword);
                                historyFlowLayout.addView(textView);
                            }
                        }
                    }
                }
            }
        },params);
    }
    /**
     * Labels without a case, such as 个险产品 for subtype 4145, leave subtype unchanged. A null label
     * throws, which initData relies on to reach its fallback.
     */
    private void setSubtypeFromLabel(String label) {
        if (label.equals("成交客户")) {
            subtype = "ORDERED";
        } else if (label.equals("联系客户")) {
            subtype = "CONNECT";
        } else if (label.equals("微信访客")) {
            subtype = "WECHAT";
        } else if (label.equals("网销订单")) {
            subtype = "net";
        } else if (label.equals("互联网订单")) {
            subtype = "internet";
        } else if (label.equals("个险订单")) {
            subtype = "personal";
        }
    }
    public class JsBridge {

        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Lets the page hide the share icon in the title bar.
         */
        @JavascriptInterface
        public void closeShare() {
            SeekWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareIcon.setVisibility(View.GONE);
                }
            });
        }
        @JavascriptInterface
        public void gotoLogin() {
            goToLogin();
        }

        /**
         * Opens the personal info screen. When the current page is an ourCards page, needReload
         * makes onStart reload it after the user returns.
         */
        @JavascriptInterface
        public void goCard() {
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            context.startActivity(intent);
            if (url.contains("ourCards")) {
                needReload = true;
            }
        }
        /**
         * Hands the token from the page to AppCommonUtils.forceLogout.
         */
        @JavascriptInterface
        public void accountVerificationLogin(String token) {
            AppCommonUtils.forceLogout(token);
        }
        /**
         * Expects a JSON object with name, subtitle, thumbnail, notDirectUrl and id. optString
         * yields empty strings for missing keys, and text that is not valid JSON is only logged,
         * leaving the previous values in place.
         */
        @JavascriptInterface
        public void initShare(String jsonDate) {
            Log.e("jsonDate=",""+jsonDate);
            try {
                JSONObject jsonObject=new JSONObject(jsonDate);
                title=jsonObject.optString("name");
                subtitle=jsonObject.optString("subtitle");
                imageUrl=jsonObject.optString("thumbnail");
                shareUrl=jsonObject.optString("notDirectUrl");
                contentId=jsonObject.optString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            SeekWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Empty titles are ignored, so the heading keeps its previous text.
                    if (!StringUtils.isEmpty(title)){
                        titleView.setText(title);
                    }
                }
            });
        }

        @JavascriptInterface
        public void showTitle(final String showTitle){
            SeekWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }


        /**
         * Device info is serialised with fastjson and pushed back to the page by calling
         * window.setDeviceInfoIos, with the JSON placed inside single quotes.
         */
        @JavascriptInterface
        public void getDeviceInfoAndroid(){
            String json= JSON.toJSONString(DeviceScreenUtils.getDeviceInfo());
            SeekWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String url=String.format("javascript:window.setDeviceInfoIos('%s');",json);
                    LogUtils.d(url);

                    // The WebView may already be destroyed by the time this posted runnable runs,
                    // hence the null check.
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                }
            });

        }

    }
    /**
     * Routes link taps: with a stored token most links open in another activity; without one the
     * login screen opens and the link is still handled here.
     */
    class SeekWebViewClient extends Html5WebView.ExtendedWebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        /**
         * Every path returns true, so the WebView never loads a link by itself; any in-place load
         * happens through view.loadUrl below.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            LogUtils.d("shouldOverrideUrlLoading: " + url);
            rightText.setVisibility(View.GONE);
            // No stored token: the login screen opens, then execution continues to the tel, PDF or
            // generic handling further down.
            if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                startActivity(new Intent(SeekWebActivity.this, PwdLoginActivity.class));
            } else {

                if (url.contains("jklife")) {
                    // jklife links open in JunKangWebViewActivity only for brokerType 4 or 1; for
                    // any other type the tap is consumed and nothing opens.
                    if (SPUtils.getInstance().getString("brokerType").equals("4")
                            || SPUtils.getInstance().getString("brokerType").equals("1")) {
                        Intent intent = new Intent(SeekWebActivity.this, JunKangWebViewActivity.class);
                        intent.putExtra("url", url);
                        SeekWebActivity.this.startActivity(intent);
                    }
                } else if(url.contains("baodan360")){
                    // The screen is chosen one second later, and the isEvaExpert flag and sharing
                    // fields are read at that moment, so values the page delivers through
                    // initShare within that second are included.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            final String isExpert = SPUtils.getInstance().getString("isEvaExpert");
                            // isEvaExpert equal to Y selects EVAWebActivity; anything else,
                            // including empty, selects NewWebViewActivity.
                            if (!StringUtils.isEmpty(isExpert)&&"Y".equals(isExpert)) {
                                Intent intent = new Intent(SeekWebActivity.this, EVAWebActivity.class);
                                Log.e("jsonDate=",""+title);
                                intent.putExtra("url", url);
                                // The link is also stored under ryx in shared preferences, as in
                                // each branch below.
                                SPUtils.getInstance().put("ryx", url);
                                intent.putExtra("title",title);
                                intent.putExtra("subtitle",subtitle);
                                intent.putExtra("imageUrl",imageUrl);
                                intent.putExtra("shareUrl",shareUrl);
                                intent.putExtra("contentId",contentId);
                                intent.putExtra("isShare",true);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SeekWebActivity.this, NewWebViewActivity.class);
                                Log.e("jsonDate=",""+title);
                                intent.putExtra("url", url);
                                SPUtils.getInstance().put("ryx", url);
                                intent.putExtra("title",title);
                                intent.putExtra("subtitle",subtitle);
                                intent.putExtra("imageUrl",imageUrl);
                                intent.putExtra("shareUrl",shareUrl);
                                intent.putExtra("contentId",contentId);
                                intent.putExtra("isShare",true);
                                startActivity(intent);
                            }
                        }
                    }, 1000);
                } else if (url.contains("short/trial/simple")) {
                    Intent intent = null;
                    final String isExpert = SPUtils.getInstance().getString("isEvaExpert");
                    if (!StringUtils.isEmpty(isExpert)&&"Y".equals(isExpert)) {
                        intent = new Intent(SeekWebActivity.this, EVAWebActivity.class);
                    } else {
                        intent = new Intent(SeekWebActivity.this, NewWebViewActivity.class);
                    }
                    SPUtils.getInstance().put("ryx", url);
                    intent.putExtra("url", url);
                    intent.putExtra("title",title);
                    intent.putExtra("subtitle",subtitle);
                    intent.putExtra("imageUrl",imageUrl);
                    intent.putExtra("shareUrl",shareUrl);
                    intent.putExtra("contentId",contentId);
                    intent.putExtra("isShare",true);
                    startActivity(intent);
                } else {
                    // Any other link opens in NewWebViewActivity with sharing enabled and the
                    // current sharing fields.
                    Intent intent = new Intent(SeekWebActivity.this, NewWebViewActivity.class);
                    SPUtils.getInstance().put("ryx", url);
                    intent.putExtra("url", url);
                    intent.putExtra("title",title);
                    intent.putExtra("subtitle",subtitle);
                    intent.putExtra("imageUrl",imageUrl);
                    intent.putExtra("shareUrl",shareUrl);
                    intent.putExtra("contentId",contentId);
                    intent.putExtra("isShare",true);
                    startActivity(intent);
                }
                return true;
            }

            // tel: links go to the system handler for that URI.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
                final Intent intent = new Intent(SeekWebActivity.this, RemotePDFActivity.class);
                intent.putExtra("pdfURL", url);
                intent.putExtra("name", "条款详情");
                startActivity(intent);
            } else {
                try {
                    // Links with a scheme other than http or https are sent to the system as
                    // ACTION_VIEW; if starting that intent throws, the tap is silently consumed.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // Plain http or https links load in this WebView, but only on the path without a
                // stored token.
                view.loadUrl(url);
            }
            return true;
        }


    }
    /**
     * Feeds page progress and title into the title bar and answers file-upload requests.
     */
    class SeekChromeClient extends Html5WebView.ExtendedWebChromeClient {
        /** 页面加载进度
         * @param view
         * @param newProgress
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress arrives from 0 to 100 and is written straight to the progress bar.
            loadingBar.setProgress(newProgress);
        }

        /** 获取页面title
         * @param view
         * @param title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title != null) {
                // Overwrites any heading from the intent or setTitle whenever the page reports a
                // non-null title.
                titleView.setText(title);
            }
        }



        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.d("onConsoleMessage: " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * Confirms every alert at once and returns true, so no dialog appears and page script
         * continues as if the user pressed OK.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            // FileChooserManager gets the first chance; only when it declines does the photo
            // chooser here take over.
            if (FileChooserManager.getInstance().onShowFileChooser(webView, uploadMsg, SeekWebActivity.this, fileChooserParams)){
                return true;
            }

            // Held until a result arrives. Each exit path passes either URIs or null to it and
            // then clears the field, since WebView expects every chooser request to be answered.
            filePathCallback = uploadMsg;

            showPhotoChooser();
            return true;
        }
    }
    ValueCallback<Uri[]> filePathCallback;
    private File cameraFile;
    /**
     * 选择图片
     */
    private void showPhotoChooser() {

        // Bottom sheet with gallery, camera and cancel buttons; the window's y set to the display
        // height together with full width places it along the bottom edge.
        View photoChooseView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(photoChooseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = getWindowManager().getDefaultDisplay().getHeight();
        layoutParams.width = RelativeLayout.LayoutParams.FILL_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.setCanceledOnTouchOutside(true);

        // Dismissing by tapping outside counts as a cancelled upload, so the page receives null.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        });

        Button photoChooseGallery = (Button) photoChooseView.findViewById(R.id.btn_gallery);
        photoChooseGallery.setBackground(AppCommonUtils.createSelectorDrawable(getResources().getDrawable(R.drawable.photo_gallery_normal), getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        photoChooseGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // API 33 and above ask for READ_MEDIA_IMAGES, older versions for
                // WRITE_EXTERNAL_STORAGE. Both use request code 2, and onRequestPermissionsResult
                // opens the gallery once it is granted.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(SeekWebActivity.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(SeekWebActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 2);
                    } else {
                        PhotoUtils.openGallery(SeekWebActivity.this, 1);
                    }
                }else {
                    if (ContextCompat.checkSelfPermission(SeekWebActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(SeekWebActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        PhotoUtils.openGallery(SeekWebActivity.this, 1);
                    }
                }

                // Dismiss does not fire the cancel listener, so filePathCallback stays pending
                // until the gallery or permission result arrives.
                dialog.dismiss();
            }
        });

        View photoChooseCamera = photoChooseView.findViewById(R.id.btn_camera);
        photoChooseCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission uses request code 1. openCamera uses result code 0, and the
                // returned file is remembered so onActivityResult can hand its URI to the page.
                if (ContextCompat.checkSelfPermission(SeekWebActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SeekWebActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    cameraFile = PhotoUtils.openCamera(SeekWebActivity.this, 0);
                }
                dialog.dismiss();
            }
        });

        View photoChooseCancel = photoChooseView.findViewById(R.id.btn_cancel);
        photoChooseCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit cancel answers the page with null before closing.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Blank content and cleared history are loaded first, and the view is detached from its
        // container before destroy() so nothing still references it. Null afterwards lets late
        // bridge callbacks see that it is gone.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        NotificationCenter.getInstance().unregister("openPower", notificationListener);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns from the web title view to the history panel and resets the search button
        // text; once the panel is showing, back closes the screen. WebView history is not used
        // here.
        if(keyCode == event.KEYCODE_BACK){
            if(webTitleLayout.getVisibility()!=View.GONE){
                webTitleLayout.setVisibility(View.GONE);
                recyTitleLayout.setVisibility(View.VISIBLE);
                searchButton.setText("搜索");
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startListen in onResume.
        screenShotListener.stopListen();
    }

    /**
     * Permission request codes: 1 is camera and 2 is gallery. These differ from the activity
     * result codes, which are 0 for camera and 1 for gallery.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1://相机权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int result :
                            grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + result);
                    }

                    // With camera permission granted, the capture started earlier from the chooser
                    // goes ahead without another tap.
                    cameraFile = PhotoUtils.openCamera(this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    // On denial the pending upload is answered with null so the page is not left
                    // waiting.
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
                break;
            case 2://图库权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int result :
                            grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + result);
                    }

                    PhotoUtils.openGallery(SeekWebActivity.this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with stopListen in onPause.
        screenShotListener.startListen();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // One reload only; the flag is cleared so later restarts do not reload again.
        if (needReload) {
            webView.loadUrl(url);
            needReload = false;
        }
    }

    /**
     * FileChooserManager handles its own results first. The rest answers filePathCallback from
     * camera code 0 or gallery code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (FileChooserManager.getInstance().onActivityResult(requestCode,resultCode,data)){
            return;
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // The camera result carries no data, so the URI comes from the file saved when the
                // camera was opened.
                Uri[] result = {Uri.fromFile(cameraFile)};
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            } else if (requestCode == 1) {
                // The gallery result gives a single picked image URI in data.
                Uri[] results = new Uri[]{
                        data.getData()
                };
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelled picks for any request code answer the page with null; other non-OK result
            // codes leave the callback untouched.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    /**
     * Makes the field focusable by touch, takes focus, and sets the window's soft input mode so
     * the keyboard shows when the window gains focus.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
