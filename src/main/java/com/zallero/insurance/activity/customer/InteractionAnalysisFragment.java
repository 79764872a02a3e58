/*
 * Shows an interaction-analysis web page in a WebView that is created at runtime, with the stored
 * token and cid added to the page URL, and links that page to native screens. initView builds the
 * WebView and registers JsBridge under the name mobile_obj so page scripts can call its methods.
 * It also attaches PageClient and ChromeClient, which drive the progress bar and take over every
 * link the page tries to open. The share fields are shared state: JsBridge.initShare fills them
 * from page data, and PageClient copies them into the intent for each opened link, so a link
 * opened before initShare runs carries nulls.
 */
package com.zallero.insurance.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.Html5WebView;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.widget.ScreenShotListenManager;
import com.zallero.insurance.widget.pop.DemoPopup;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractionAnalysisFragment extends XFragment{
    @Override
    public void initView() {
        webLayout = (FrameLayout) findViewById(R.id.web_layout);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        // The URL is built once, here, and goLogin reuses it, so a token or cid stored later is
        // not picked up until initView runs again.
        webUrl = UrlConfig.appApiUrl + "analyze.html?token=" + SPUtils.getInstance().getString("token")+"&cid="+SPUtils.getInstance().getString("cid");
        // Both -1 values are MATCH_PARENT, so the WebView fills web_layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        webView = new Html5WebView(getActivity());
        webView.setLayoutParams(params);
        webLayout.addView(webView);
        // Registered before loadUrl because an injected object only becomes visible to scripts on
        // the next page load; the page reaches these methods as window.mobile_obj.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "mobile_obj");
        webView.setWebChromeClient(new InteractionAnalysisFragment.ChromeClient());
        webView.setWebViewClient(new InteractionAnalysisFragment.PageClient());
        webView.loadUrl(webUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_interaction_analysis;
    }

    @Override
    public Object newP() {
        return null;
    }
    /**
     * The page's scripts call these JavascriptInterface methods on a WebView background thread,
     * not the main thread, so any call back into the WebView has to be posted to the UI thread.
     */
    public class JsBridge {


        private Context context;

        public JsBridge(Context activity) {
            this.context = activity;
        }

        @JavascriptInterface
        public void gotoLogin() {
            goToLogin();
        }
        @JavascriptInterface
        public void getDeviceInfoAndroid() {
            // Serialised on the bridge thread; only the loadUrl below needs the main thread,
            // because WebView methods must run there.
            final String deviceInfo = JSON.toJSONString(DeviceScreenUtils.getDeviceInfo());
            ThreadUtils.runOnUiThread(()->{
                // Hands the device JSON back by evaluating a call to the page's
                // window.setDeviceInfoIos, with the string wrapped in single quotes.
                String methodNames = String.format("javascript:window.setDeviceInfoIos('%s');", deviceInfo);
                LogUtils.d(methodNames);
                // Skips the callback when the WebView field is not set.
                if (webView!=null){
                    webView.loadUrl(methodNames);
                }
            });
        }
        @JavascriptInterface
        public void goDetail(String id) {


            // The id comes from the page and is passed on unchanged as the brokerId extra.
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId",id);
            context.startActivity(intent);
            LogUtils.d("log","goDetail");
        }

        @JavascriptInterface
        public void goLogin() {
            // With a stored token, the same analysis URL is reopened in H5Activity; with an empty
            // token, the password login screen opens instead.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                ToastUtils.showShort("goLogin");
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url",webUrl);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
            }
        }
        @JavascriptInterface
        public void accountVerificationLogin(String token) {
            // The token comes straight from the page script and is passed on as is.
            AppCommonUtils.forceLogout(token);
        }

        @JavascriptInterface
        public void initShare(String data){
            Log.e("jsonDate=",""+data);
            // optString gives an empty string for any key the JSON lacks. If data is not valid
            // JSON, the constructor throws, none of the five fields changes, and the earlier share
            // values stay in use.
            try {
                JSONObject jsonObject = new JSONObject(data);
                shareTitle = jsonObject.optString("title");
                shareSubtitle = jsonObject.optString("subtitle");
                shareImageUrl = jsonObject.optString("imageUrl");
                shareUrl = jsonObject.optString("shareUrl");
                contentId = jsonObject.optString("contentId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void openBrow(String url){
            // Hands the page-supplied URL to whichever app handles ACTION_VIEW for its scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }
    class PageClient extends Html5WebView.ExtendedWebViewClient {
        public void onLoadResource(WebView webView, String str) {
            super.onLoadResource(webView, str);
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            // onPageStarted shows the bar and onProgressChanged advances it; hiding it here ends
            // each load.
            progressBar.setVisibility(View.GONE);
        }
        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
            progressBar.setVisibility(View.VISIBLE);
            LogUtils.e("ProductH5Fragment",":onPageStarted"+str);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, final String str) {
            LogUtils.e("ProductH5Fragment",":shouldOverrideUrlLoading"+str);
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))){
                if (!str.contains("baodan360")){
                    Intent intent1 = new Intent(getActivity(), NewWebViewActivity.class);
                    // The latest opened URL is stored under the key ryx, replacing the previous
                    // one.
                    SPUtils.getInstance().put("ryx",str);
                    intent1.putExtra("url",str);
                    intent1.putExtra("title", shareTitle);
                    intent1.putExtra("subtitle", shareSubtitle);
                    intent1.putExtra("imageUrl", shareImageUrl);
                    intent1.putExtra("shareUrl", shareUrl);
                    intent1.putExtra("contentId", contentId);
                    startActivity(intent1);
                }else {
                    // The share fields are read when this runs, one second after the click, so any
                    // values initShare delivers within that second are the ones passed on.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment can be detached during the delay; getActivity then
                            // returns null and the launch is dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                            Log.e("jsonDate=",""+shareTitle);
                            intent.putExtra("url",str);

                            SPUtils.getInstance().put("ryx",str);
                            intent.putExtra("title", shareTitle);
                            intent.putExtra("subtitle", shareSubtitle);
                            intent.putExtra("imageUrl", shareImageUrl);
                            intent.putExtra("shareUrl", shareUrl);
                            intent.putExtra("contentId", contentId);
                            intent.putExtra("isShare", true);
                            startActivity(intent);
                        }
                    },1000);

                }

            } else {
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
            }

            return true;
        }
    }
    class ChromeClient extends Html5WebView.ExtendedWebChromeClient {
        /**
         * Returning true marks each console message as handled once it has been logged here.
         */
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.e("ProductH5Fragment:", "onConsoleMessage: " + consoleMessage.message());
            return true;
        }

        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // i is the load percentage, from 0 to 100.
            progressBar.setProgress(i);
        }
    }

    private String webUrl="";
    private Html5WebView webView;
    private int mode = 1;
    /**
     * Share fields are null until the page calls initShare, and they hold empty strings for keys
     * its JSON left out.
     */
    private String shareSubtitle;
    private String shareImageUrl;
    private String shareUrl;
    private String shareTitle;
    private String contentId;
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    private FrameLayout webLayout;
    private SeekBar seekBar;
    private ImageView iconImage;
    private TextView titleText;
    private ImageView actionImage;
    ScreenShotListenManager screenShotManager;
    DemoPopup popup;

    private ProgressBar progressBar;

}
