package com.valvoza.shop.webcore.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;
import com.valvoza.shop.webcore.core.bridge.JsBridgeHandler;
import com.valvoza.shop.webcore.core.bridge.JsBridgeListener;
import com.valvoza.shop.webcore.core.bridge.JsCallbackResponse;
import com.valvoza.shop.webcore.core.settings.AndroidWebSettingsConfigurator;
import com.valvoza.shop.webcore.core.util.SharedPrefs;
import com.valvoza.shop.webcore.core.weblife.AgentLifeCycle;
import com.valvoza.shop.webcore.core.webclient.webviewclient.BridgeWebViewClient;
import com.valvoza.shop.webcore.core.webclient.webviewclient.UrlInterceptListener;
import com.valvoza.shop.webcore.core.webview.CustomAndroidWebView;

/**
 * The kit's web page: built with with(activity)...buildWeb() into a parent view, then
 * loadUrl. The page talks to the app through the bridge: it calls the native handlers "share"
 * (share JSON) and "title" (page title), and share() calls the page's handler "share"; each of
 * them reaches the JsBridgeListener with REQUEST_SHARE or REQUEST_TITLE.
 */
public class ValvoZaWeb {

    /**
     * Debug logs of the kit (read by the web views and LogUtils).
     */
    public static boolean DEBUG = false;

    public static final int REQUEST_SHARE = 1;
    public static final int REQUEST_TITLE = 4;

    static final String HANDLER_SHARE = "share";
    static final String HANDLER_TITLE = "title";
    /**
     * Preferences file of the session values the web views write into cookies.
     */
    static final String PREFS_NAME = "XIAO_E_SDK";
    private static final int REQUEST_FILE_CHOOSER = 0x5E01;

    private final Activity activity;
    private final CustomAndroidWebView webView;
    private final AgentLifeCycle lifeCycle;
    private final ProgressBar indicator;
    private String url;
    private UrlInterceptListener urlInterceptListener;
    private JsBridgeListener jsBridgeListener;
    private ValueCallback<Uri[]> filePathCallback;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private ValvoZaWeb(Builder builder) {
        activity = builder.activity;
        webView = new CustomAndroidWebView(activity);
        new AndroidWebSettingsConfigurator(activity).apply(webView);
        webView.removeRiskJavascriptInterface();
        lifeCycle = new AgentLifeCycle(webView);

        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.showIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }
        if (builder.parent != null) {
            builder.parent.addView(frame, builder.layoutParams);
        }

        webView.setAgentWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return urlInterceptListener != null && urlInterceptListener.shouldOverrideUrlLoading(url);
            }
        });
        webView.setAgentWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
                return true;
            }
        });
        webView.registerHandler(HANDLER_SHARE, new InteractHandler(REQUEST_SHARE));
        webView.registerHandler(HANDLER_TITLE, new InteractHandler(REQUEST_TITLE));
    }

    public ValvoZaWeb loadUrl(String url) {
        this.url = url;
        webView.loadAgentUrl(url);
        return this;
    }

    public void setUrlInterceptListener(UrlInterceptListener listener) {
        this.urlInterceptListener = listener;
    }

    public void setJsBridgeListener(JsBridgeListener listener) {
        this.jsBridgeListener = listener;
    }

    /**
     * Writes the login token into the session cookies of the loaded page.
     */
    public void sync(XEToken token) {
        webView.syncCookie(url, token);
    }

    /**
     * Asks the page for its share data; its answer reaches the listener as REQUEST_SHARE.
     */
    public void share() {
        webView.callHandler(HANDLER_SHARE, null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                notifyListener(REQUEST_SHARE, data);
            }
        });
    }

    /**
     * Withdraws the token synced into this page: the stored ko_token is emptied and the page's
     * session cookies are reset.
     */
    public void loginCancel() {
        SharedPrefs.init(activity.getApplicationContext(), PREFS_NAME);
        SharedPrefs.put("ko_token", "");
        webView.clearCookie(url == null ? "" : url);
    }

    /**
     * Ends the web session of the user: the stored token and all web cookies go.
     */
    public static void userLogout(Context context) {
        SharedPrefs.init(context.getApplicationContext(), PREFS_NAME);
        SharedPrefs.put("ko_token", "");
        CookieManager.getInstance().removeAllCookies(null);
    }

    public boolean canGoBack() {
        return webView.canGoBackPage();
    }

    public boolean handlerBack() {
        return webView.goBackAgent();
    }

    /**
     * The back key goes back in the page's history while there is one.
     */
    public boolean handlerKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return webView.goBackAgent();
        }
        return false;
    }

    /**
     * Hands the file the user picked for the page's file input back to the page.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    public void onPause() {
        lifeCycle.onPause();
    }

    public void onResume() {
        lifeCycle.onResume();
    }

    public void onDestroy() {
        lifeCycle.onDestroy();
    }

    private void notifyListener(int requestType, String data) {
        if (jsBridgeListener != null) {
            jsBridgeListener.onJsInteract(requestType, new JsCallbackResponse(data));
        }
    }

    /**
     * A native handler of the page's calls: the page's data goes to the listener, then the page's
     * callback is answered with an empty string.
     */
    private class InteractHandler implements JsBridgeHandler {
        private final int requestType;

        InteractHandler(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void handler(String data, CallBackFunction function) {
            notifyListener(requestType, data);
            function.onCallBack("");
        }
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean showIndicator;
        private int indicatorColor = Color.BLUE;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Shows the loading progress as a bar over the top of the page.
         */
        public Builder useDefaultUI() {
            this.showIndicator = true;
            return this;
        }

        public Builder useDefaultTopIndicator(int color) {
            this.showIndicator = true;
            this.indicatorColor = color;
            return this;
        }

        public ValvoZaWeb buildWeb() {
            return new ValvoZaWeb(this);
        }
    }
}
