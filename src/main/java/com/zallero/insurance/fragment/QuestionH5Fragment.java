/*
 * Loads an answers web page in a WebView built at runtime and connects the page to native screens.
 * initView builds the page URL from stored session values, creates the WebView, and attaches the
 * JavaScript bridge and both clients before the first load. onStart loads the same URL again.
 * JsBridge lets the page open login, browser, detail and share screens and receive device info.
 * WebViewClientImpl takes over every link: it sends users without a stored token to login and
 * routes the others by URL content and stored broker type.
 */
package com.zallero.insurance.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.Html5WebView;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.activity.web.JunKangWebViewActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.widget.ScreenShotListenManager;
import com.zallero.insurance.widget.pop.DemoPopup;
import com.zallero.insurance.widget.pop.SharePopWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionH5Fragment extends XFragment {


    /**
     * Built once in initView and loaded again in onStart; goLogin also forwards it unchanged to
     * H5Activity.
     */
    private String h5Url = "";
    private int pageNumber = 1;
    private Html5WebView webView;
    private ProgressBar progressBar;
    private FrameLayout frameLayout;
    private ImageView eyeIcon;
    private TextView bottomTitleView;
    private ImageView imageView;
    private SeekBar seekBar;
    private RelativeLayout bottomActionBar;
    private SharePopWindow sharePopWindow;
    private String title;
    String subtitle, imageUrl, shareUrl, contentId;


    DemoPopup demoPopup;





    private TextView titleView;
    ScreenShotListenManager screenShotManager;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_producth5;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Views must be looked up before the URL and WebView are set up, because the clients below use
     * progressBar from their first callback.
     */
    @Override
    public void initView() {
        frameLayout = (FrameLayout) findViewById(R.id.web_layout);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        eyeIcon = (ImageView) findViewById(R.id.iv_eye);
        bottomTitleView = (TextView) findViewById(R.id.bottomTitle);
        bottomActionBar = (RelativeLayout) findViewById(R.id.bottom_action_bar);
        bottomActionBar.setVisibility(View.GONE);
        // The query carries the stored brokerId, token and phone, plus user_name sent as
        // broker_nickname and profilePicture sent as headimgurl, in that order.
        h5Url =  UrlConfig.appApiUrl+ "answers/index.html?brokerId="+ SPUtils.getInstance().getString("brokerId")+
                "&token="+ SPUtils.getInstance().getString("token")
                +"&phone="+ SPUtils.getInstance().getString("phone")+
                "&broker_nickname="+SPUtils.getInstance().getString("user_name")+"&headimgurl="+SPUtils.getInstance().getString("profilePicture");
        // Created once here and reused by every initShare call, which only updates its content and
        // shows it.
        sharePopWindow = new SharePopWindow(getActivity(), R.id.tv_right);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is created in code and added to web_layout with MATCH_PARENT params, so it
        // fills that frame.
        webView = new Html5WebView(getActivity());
        webView.setLayoutParams(params);
        frameLayout.addView(webView);

        // Registered before loadUrl so the page can reach these methods as the global object
        // mobile_obj from its first load.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "mobile_obj");
        webView.setWebChromeClient(new WebChromeClientImpl());
        webView.setWebViewClient(new WebViewClientImpl());
        webView.loadUrl(h5Url);

    }

    /**
     * The URL is not rebuilt here, so each start reloads the session values captured when initView
     * ran.
     */
    @Override
    public void onStart() {
        super.onStart();
        webView.loadUrl(h5Url);
    }

    /**
     * WebView calls these methods on its own background thread, not the UI thread. That is why
     * initShare and getDeviceInfoAndroid post their view work to the UI thread.
     */
    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void gotoLogin() {
            goToLogin();
        }

        @JavascriptInterface
        public void accountVerificationLogin(String json){
            AppCommonUtils.forceLogout(json);
        }

        /**
         * A non-empty stored token opens H5Activity on this same page; otherwise the password
         * login screen opens.
         */
        @JavascriptInterface
        public void goLogin() {
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url",h5Url);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
            }
        }
        /**
         * Expects a JSON object with title, subtitle, imageUrl and shareUrl; optString yields ""
         * for any missing key. For example, {"title":"A"} shows a popup with title A and empty
         * other fields. Malformed JSON throws JSONException, which is only printed, and no popup
         * appears.
         */
        @JavascriptInterface
        public void initShare(String json) {
            Log.e("otherShare=","" + json);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                // These locals shadow the fragment fields of the same names, so the fields passed
                // on by shouldOverrideUrlLoading are not changed here.
                String title = jsonObject.optString("title");
                String subtitle = jsonObject.optString("subtitle");
                String imageUrl = jsonObject.optString("imageUrl");
                String shareUrl = jsonObject.optString("shareUrl");
                sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl);
                // Showing the popup touches views, so it must run on the UI thread rather than on
                // the bridge thread.
                getActivity().runOnUiThread(new Runnable() {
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
        public void openBrow(String url) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
        @JavascriptInterface
        public void goDetail(String brokerId) {
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", brokerId);
            context.startActivity(intent);
            LogUtils.d("log", "goDetail");
        }

        @JavascriptInterface
        public void getDeviceInfoAndroid() {
            String jsonString = JSON.toJSONString(DeviceScreenUtils.getDeviceInfo());
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String webUrl = String.format("javascript:window.setDeviceInfoIos('%s');", jsonString);
                    LogUtils.d(webUrl);
                    if (null != webView) {
                        webView.loadUrl(webUrl);
                    }
                }
            });
        }
    }

    class WebChromeClientImpl extends Html5WebView.ExtendedWebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.e("ProductH5Fragment:", "onConsoleMessage: " + consoleMessage.message());
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100; the bar is shown and hidden by WebViewClientImpl.
            progressBar.setProgress(newProgress);
        }

    }


    class WebViewClientImpl extends Html5WebView.ExtendedWebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            LogUtils.e("ProductH5Fragment", ":onPageStarted" + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            LogUtils.e("ProductH5Fragment", ":shouldOverrideUrlLoading" + url);
            if(!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                if(url.contains("jklife")){
                    // Only broker types "4" and "1" open JunKangWebViewActivity. For any other
                    // type the link is consumed and nothing opens.
                    if(SPUtils.getInstance().getString("brokerType").equals("4")||SPUtils.getInstance().getString("brokerType").equals("1")) {
                        Intent intent = new Intent(getActivity(), JunKangWebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }else if(url.contains("baodan360")) {
                    // The Handler binds to the calling thread's looper, which is the UI thread for
                    // this callback. After the 1000 ms delay, the fragment may already be
                    // detached, hence the getActivity null check.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                            Log.e("jsonDate=",""+title);
                            intent.putExtra("url", url);
                            // Both NewWebViewActivity branches store the opened URL under "ryx"
                            // before starting it.
                            SPUtils.getInstance().put("ryx", url);
                            intent.putExtra("title", title);
                            intent.putExtra("subtitle", subtitle);
                            intent.putExtra("imageUrl", imageUrl);
                            intent.putExtra("shareUrl", shareUrl);
                            intent.putExtra("contentId", contentId);
                            // Only this delayed branch marks the screen as shareable; the
                            // immediate branch below omits isShare.
                            intent.putExtra("isShare", true);
                            startActivity(intent);
                        }
                    },1000);
                }else{
                    Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                    SPUtils.getInstance().put("ryx", url);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    intent.putExtra("subtitle", subtitle);
                    intent.putExtra("imageUrl", imageUrl);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("contentId", contentId);
                    startActivity(intent);
                }
                return true;
            }else{
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                return true;
            }
        }
    }
}
