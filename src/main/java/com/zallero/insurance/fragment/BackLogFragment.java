/*
 * Shows one WebView page of the day's work, built from UrlConfig.webApiUrl plus the saved token
 * and userId, and turns what the page does into native screens. initView builds a fresh
 * Html5WebView with a progress-tracking chrome client, a link-routing web client and a JsBridge
 * exposed to page scripts as mobile_obj, then loads the URL. onStart reloads it, and a FlagHolder
 * event rebuilds the whole WebView. Link taps never navigate inside this view; they open login or
 * other activities depending on the saved token and the URL text.
 */
package com.zallero.insurance.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.Html5WebView;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.poster.PosterListActivity;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.activity.web.JunKangWebViewActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.activity.web.SeekWebActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.state.FlagHolder;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.StatusBarUtils;
import com.zallero.insurance.widget.ScreenShotListenManager;
import com.zallero.insurance.widget.pop.DemoPopup;
import com.zallero.insurance.widget.pop.SharePopWindow;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BackLogFragment extends XFragment {
    private Html5WebView webView;
    private FrameLayout webContainer;
    private ProgressBar progressBar;
    /**
     * Full page address set in initView; onStart reloads it and goLogin forwards it to H5Activity,
     * so it holds the token and userId as they were at the last initView.
     */
    private String url = "";
    /**
     * Share fields sent as extras by the web client when it opens NewWebViewActivity; they are
     * read when the intent is built, not when the link is tapped.
     */
    private String shareTitle;
    private TextView titleText;
    private ImageView eyeIcon;
    String shareSubtitle;
    String shareImageUrl;
    String shareUrl;
    String contentId;
    private SharePopWindow sharePopWindow;
    private RelativeLayout bottomActionBar;
    private TextView bottomTitle;
    private SeekBar seekBar;
    private ImageView statusImage;
    private View statusBar;
    private int pageType = 1;
    ScreenShotListenManager screenShotListener;
    DemoPopup demoPopup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_backlog;
    }

    @Override
    public void initView() {
        webContainer = (FrameLayout) findViewById(R.id.web_layout);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        eyeIcon = (ImageView) findViewById(R.id.iv_eye);
        bottomTitle = (TextView) findViewById(R.id.bottomTitle);
        bottomActionBar = (RelativeLayout) findViewById(R.id.bottom_action_bar);
        statusBar = (View) findViewById(R.id.status_bar);
        // The token and userId are read now, so a rebuild after a FlagHolder event picks up a new
        // login. With token "t" and userId "7" the query ends "?token=t&userId=7".
        url = String.format(UrlConfig.webApiUrl + "today-work-home?token=%s&userId=%s"
                , SPUtils.getInstance().getString("token")
                , SPUtils.getInstance().getString("userId")
        );
        LogUtils.d(url);
        sharePopWindow = new SharePopWindow(getActivity(), R.id.tv_right);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // On a rebuild the old WebView is detached and destroyed first, so the container never
        // holds more than one page.
        if (webView != null) {
            webContainer.removeView(webView);
            webView.destroy();
        }
        webView = new Html5WebView(getActivity());
        webView.setLayoutParams(params);
        webContainer.addView(webView);
        // The JsBridge gets the activity as its context; goDetail starts screens from that context
        // instead of the fragment.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "mobile_obj");
        webView.setWebChromeClient(new BackLogChromeClient());
        webView.setWebViewClient(new BackLogWebViewClient());
        webView.loadUrl(url);

        // Remote debugging of page content follows the app's debuggable flag, so it is on only in
        // debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // Sizes the status_bar spacer view to the real status bar height; requireNonNull throws if
        // the fragment is not attached.
        int statusHeight = StatusBarUtils.getStatusBarHeight(Objects.requireNonNull(getActivity()));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
        findViewById(R.id.status_bar).setLayoutParams(lp);
    }

    /**
     * Runs on the main thread because it rebuilds views; any FlagHolder event rebuilds the WebView
     * and reloads with the current saved login.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        super.onMessageEvent(event);
        if (event instanceof FlagHolder) {
            initView();
        }
    }

    /**
     * Reloads the page each time the fragment starts. webView must already exist here, or this
     * call throws.
     */
    @Override
    public void onStart() {
        super.onStart();
        webView.loadUrl(url);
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
     * Forwards page console output to the log and drives the progress bar from load progress.
     */
    class BackLogChromeClient extends Html5WebView.ExtendedWebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.e("ProductH5Fragment:", "onConsoleMessage: " + consoleMessage.message());
            // Returning true marks the console message as handled.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            progressBar.setProgress(progress);
        }
    }

    /**
     * Shows the progress bar while a page loads and routes every link tap to a native screen.
     */
    class BackLogWebViewClient extends Html5WebView.ExtendedWebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * Shows the bar again on each new load, because onPageFinished hides it.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            LogUtils.e("ProductH5Fragment", ":onPageStarted" + url);
        }

        /**
         * Every path returns true, so the WebView never follows a link itself. Without a saved
         * token any tap opens the password login screen. Otherwise, checked in order: the first
         * substring opens JunKangWebViewActivity only for broker types "4" and "1" (for other
         * types the tap does nothing); schedule pages open H5Activity; the second host substring
         * opens NewWebViewActivity after a delay; anything else opens NewWebViewActivity at once.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            LogUtils.e("ProductH5Fragment", ":shouldOverrideUrlLoading" + url);
            if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                return true;
            } else {
                if (url.contains("jklife")) {
                    if (SPUtils.getInstance().getString("brokerType").equals("4") || SPUtils.getInstance().getString("brokerType").equals("1")) {
                        Intent intent = new Intent(getActivity(), JunKangWebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                } else if (url.contains("new-edit-schedule") || url.contains("calendar-invitation") || url.contains("view-schedule")) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else if (url.contains("baodan360")) {
                    // A "new-edit-schedule" URL is caught by the branch above first, so this inner
                    // test never matches there.
                    if (url.contains("new-edit-schedule")) {
                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        // The tapped URL is copied into a final local so the delayed Runnable can
                        // use it.
                        final String ur = url;
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // The Runnable fires a second later; by then the fragment may be
                                // detached, so it stops if there is no activity.
                                if (getActivity() == null) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                                Log.e("jsonDate=", "" + shareTitle);
                                intent.putExtra("url", ur);
                                // The opened URL is also saved under "ryx" in SharedPreferences,
                                // as in the last branch.
                                SPUtils.getInstance().put("ryx", ur);
                                intent.putExtra("title", shareTitle);
                                intent.putExtra("subtitle", shareSubtitle);
                                intent.putExtra("imageUrl", shareImageUrl);
                                intent.putExtra("shareUrl", shareUrl);
                                intent.putExtra("contentId", contentId);
                                intent.putExtra("isShare", true);
                                startActivity(intent);
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                    // Placeholder credentials in the link are swapped for the saved ones:
                    // "a?token=undefined&userId=undefined" becomes "a?token=t&userId=7" when token
                    // is "t" and userId is "7". The pattern has no regex metacharacters, so
                    // replaceAll matches it literally.
                    String userToken = String.format("token=%s&userId=%s", SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("userId"));
                    if (url.contains("token=undefined&userId=undefined")) {
                        url = url.replaceAll("token=undefined&userId=undefined", userToken);
                    }
                    SPUtils.getInstance().put("ryx", url);
                    intent.putExtra("url", url);
                    intent.putExtra("title", shareTitle);
                    intent.putExtra("subtitle", shareSubtitle);
                    intent.putExtra("imageUrl", shareImageUrl);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("contentId", contentId);
                    startActivity(intent);

                }
                return true;
            }
        }
    }

    /**
     * Methods the page calls through mobile_obj. WebView runs them on a background thread, so the
     * ones that touch views or the WebView post that work to the UI thread first.
     */
    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * 获取设备信息
         */
        @JavascriptInterface
        public void getDeviceInfoAndroid() {
            // Device info is serialised to JSON on the bridge thread and passed back by running
            // window.setDeviceInfoIos with the JSON inside single quotes.
            String str = JSON.toJSONString(DeviceScreenUtils.getDeviceInfo());
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String url = String.format("javascript:window.setDeviceInfoIos('%s');", str);
                    LogUtils.d(url);
                    // The WebView may have been destroyed by a rebuild before this Runnable runs.
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                }
            });

        }

        @JavascriptInterface
        public void gotoLogin() {
            // Acts only while the main tabs report "tab_six" as the current tab; on any other tab
            // the call does nothing.
            String currentTab = MainTabsFragment.getCurrentTab();
            if (currentTab.equals("tab_six")) {
                goToLogin();
            }

        }

        @JavascriptInterface
        public void sharePoster() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        ActivityUtils.startActivity(PosterListActivity.class);
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                }
            });


        }

        /**
         * Same as the no-argument version, but it reads the token through MyApp instead of SPUtils
         * and posts through ThreadUtils.
         */
        @JavascriptInterface
        public void sharePoster(final String data) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(MyApp.getInstance().getString("token"))) {
                        ActivityUtils.startActivity(PosterListActivity.class);
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                }
            });


        }

        /**
         * Hands the page's data straight to AppCommonUtils.forceLogout.
         */
        @JavascriptInterface
        public void accountVerificationLogin(String data) {
            AppCommonUtils.forceLogout(data);
        }

        /**
         * Runs on the bridge thread without posting. With a token it opens the fragment's own page
         * URL in H5Activity; otherwise it opens login.
         */
        @JavascriptInterface
        public void goLogin() {
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
            }
        }

        @JavascriptInterface
        public void goSearch(String subtype) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        Intent intent = new Intent(getActivity(), SeekWebActivity.class);
                        intent.putExtra("url", "");
                        intent.putExtra("title", "搜索");
                        intent.putExtra("isShare", true);
                        intent.putExtra("type", "1");
                        intent.putExtra("subtype", subtype);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                }
            });

        }

        /**
         * Reads title, subtitle, imageUrl and shareUrl from the page's JSON; optString gives an
         * empty string for a missing key. Malformed JSON only prints a stack trace and shows no
         * popup.
         */
        @JavascriptInterface
        public void initShare(final String json) {
            Log.e("otherShare=", "" + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String title = jsonObject.optString("title");
                String subtitle = jsonObject.optString("subtitle");
                String shareImageUrl = jsonObject.optString("imageUrl");
                String shareUrl = jsonObject.optString("shareUrl");
                sharePopWindow.setUrl(shareUrl, title, subtitle, shareImageUrl);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The popup is created on the UI thread, after setUrl has stored the
                        // values on the bridge thread.
                        sharePopWindow.createPopupWindow();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goDirect() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //直投平台
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        //直投平台
                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("url", UrlConfig.webApiUrl + "direct-platform");
                        intent.putExtra("title", "直投平台");
                        ActivityUtils.startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                }
            });

        }

        /**
         * The page's broker id goes unchanged into TeamPersonInfoActivity under "brokerId"; there
         * is no token check here.
         */
        @JavascriptInterface
        public void goDetail(String brid) {
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", brid);
            context.startActivity(intent);
            LogUtils.d("log", "goDetail");
        }


        /**
         * Hands the URL to whichever app handles ACTION_VIEW, outside this WebView.
         */
        @JavascriptInterface
        public void openBrow(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }

        /**
         * Applies one page-supplied color to the bottom bar and the status spacer, then picks
         * white title text on dark colors and black on light ones, so "#000000" gives white text.
         * Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
         * value with no leading "#".
         */
        @JavascriptInterface
        public void setBarColor(final String color) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bottomActionBar.setBackgroundColor(Color.parseColor(color));
                    statusBar.setBackgroundColor(Color.parseColor(color));
                    if (StatusBarUtils.isDarkColor(Color.parseColor(color))) {
                        bottomTitle.setTextColor(Color.WHITE);
                    } else {
                        bottomTitle.setTextColor(Color.BLACK);
                    }
                }
            });

        }

    }
}
