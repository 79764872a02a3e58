/*
 * Wraps the X5 WebView so callers drive it through ICustomWebView and exchange JSON messages with
 * page script over a JavaScript bridge. Outgoing calls go through sendInternal, which records any
 * reply callback in callbacks, then either holds the message in startupMessages or, once that list
 * is null, turns it into a javascript: URL in dispatchMessage. flushMessageQueue pulls the page's
 * queue back, answering pending callbacks or routing requests to handlers registered by name or to
 * defaultHandler. syncCookie stores the token in SharedPrefs, and setCookies then calls
 * clearCookie before writing cookies for the app's h5 host and for the loaded host when it is on a
 * listed domain.
 */
package com.valvoza.shop.webcore.core.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.webcore.res.values.R;
import com.valvoza.shop.webcore.core.XEToken;
import com.valvoza.shop.webcore.core.ValvoZaWeb;
import com.valvoza.shop.webcore.core.bridge.BridgeMessage;
import com.valvoza.shop.webcore.core.bridge.BridgeUtils;
import com.valvoza.shop.webcore.core.bridge.CallBackFunction;
import com.valvoza.shop.webcore.core.bridge.DefaultHandlerJs;
import com.valvoza.shop.webcore.core.bridge.JsBridgeHandler;
import com.valvoza.shop.webcore.core.util.SharedPrefs;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomX5WebView extends WebView implements ICustomWebView<WebSettings> {

    /**
     * Domains used both to decide whether the h5 host gets cookies and, through isPlatformHost,
     * whether the page's own host does.
     */
    private static final String[] DOMAINS = new String[]{"shopfront.example", "storeplatform.example", "courseportal.example"};
    private static final String[] SDK_HOSTS = new String[]{"sdk.inside.storeplatform", "sdk.test.storeplatform", "sdk.storeplatform"};
    private static final String[] H5_HOSTS = new String[]{"h5.inside.shopfront", "h5.test.shopfront", "h5.shopfront"};

    /**
     * Pending replies keyed by callback id, or by BridgeUtils.extractCallbackId for loadJsWithCallback.
     * Each entry is removed once answered, so a callback runs at most once.
     */
    private Map<String, CallBackFunction> callbacks = new HashMap<>();
    /**
     * Page-callable handlers by name; registering an existing name replaces the old handler.
     */
    private Map<String, JsBridgeHandler> handlers = new HashMap<>();
    /**
     * Receives page requests that carry no handler name.
     */
    private JsBridgeHandler defaultHandler = new DefaultHandlerJs();
    /**
     * Messages held back while this list is non-null; setStartupMessage(null) switches
     * enqueueMessage to sending at once.
     */
    private List<BridgeMessage> startupMessages = new ArrayList<>();
    /**
     * Pre-incremented per callback, so the first id carries 1 and ids stay distinct within this
     * view.
     */
    private long callbackCounter = 0;

    public CustomX5WebView(Context context) {
        this(context, null);
    }

    public CustomX5WebView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initWebView();
    }

    /**
     * Rebuilds the bridge cookies for url from SharedPrefs values, after first expiring the old
     * ones through clearCookie.
     */
    private void setCookies(CookieManager cookieManager, String url) {

        // With app_id "abc" this gives "abc.h5.shopfront.example", which contains the first entry
        // of DOMAINS, so its cookies are written on the first loop pass.
        String h5_host = SharedPrefs.get("app_id", "") + ".h5.shopfront.example";

        String host = Uri.parse(url).getHost();

        clearCookie(url);


        if (!TextUtils.isEmpty(h5_host)) {

            for (String domain : DOMAINS) {
                if (h5_host.contains(domain)) {
                    cookieManager.setCookie(h5_host, "app_id=" + SharedPrefs.get("app_id", ""));
                    cookieManager.setCookie(h5_host, "sdk_app_id=" + SharedPrefs.get("sdk_app_id", ""));
                    cookieManager.setCookie(h5_host, "ko_token=" + SharedPrefs.get("ko_token", ""));
                    cookieManager.setCookie(h5_host, "valvoza_app_target_url=" + SharedPrefs.get("valvoza_app_target_url", ""));
                    cookieManager.setCookie(h5_host, "sdk_version=" + getContext().getString(R.string.sdk_version));

                    // The loaded page's host gets the same five cookies only when it is a listed
                    // domain or a subdomain of one; the break then stops further passes.
                    if (host != null && isPlatformHost(host)) {
                        cookieManager.setCookie(host, "app_id=" + SharedPrefs.get("app_id", ""));
                        cookieManager.setCookie(host, "sdk_app_id=" + SharedPrefs.get("sdk_app_id", ""));
                        cookieManager.setCookie(host, "ko_token=" + SharedPrefs.get("ko_token", ""));
                        cookieManager.setCookie(host, "valvoza_app_target_url=" + SharedPrefs.get("valvoza_app_target_url", ""));
                        cookieManager.setCookie(host, "sdk_version=" + getContext().getString(R.string.sdk_version));
                        break;
                    }
                }
            }

        }


        // Pushes the written cookies through the sync manager that syncCookie and clearCookie
        // create beforehand.
        CookieSyncManager.getInstance().sync();

        if (ValvoZaWeb.DEBUG) {
            Log.d("WEBCORE_LOG", "CustomX5WebView syncCookie = " + cookieManager.getCookie(url));
        }
    }

    /**
     * Matches case-insensitively on whole labels: "A.StorePlatform.example" passes, while
     * "xstoreplatform.example" fails because only an exact name or a "." before the domain counts.
     */
    private static boolean isPlatformHost(String host) {
        String lowerHost = host.toLowerCase(Locale.ROOT);
        for (String domain : DOMAINS) {
            if (lowerHost.equals(domain) || lowerHost.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the message while startup messages are being collected; otherwise it is sent to the
     * page immediately.
     */
    private void enqueueMessage(BridgeMessage message) {
        if (this.startupMessages != null) {
            this.startupMessages.add(message);
        } else {
            this.dispatchMessage(message);
        }
    }

    /**
     * Builds one outgoing message, setting data and handler name only when non-empty, so a null
     * handler name sends to the page's default handler.
     */
    private void sendInternal(String handlerName, String data, CallBackFunction responseCallback) {
        BridgeMessage bridgeMsg = new BridgeMessage();
        if (!TextUtils.isEmpty(data)) {
            bridgeMsg.setData(data);
        }

        if (responseCallback != null) {
            // With callbackCounter at 0 this yields "JAVA_CB_1_" followed by the thread's CPU time
            // in milliseconds; the page returns this id when it answers.
            String callbackId = String.format("JAVA_CB_%s", ++this.callbackCounter + "_" + SystemClock.currentThreadTimeMillis());
            this.callbacks.put(callbackId, responseCallback);
            bridgeMsg.setCallbackId(callbackId);
        }

        if (!TextUtils.isEmpty(handlerName)) {
            bridgeMsg.setHandlerName(handlerName);
        }

        this.enqueueMessage(bridgeMsg);
    }

    /**
     * Hides scroll bars and overscroll, and hands every download URL to another app through a
     * browsable VIEW intent instead of downloading inside the view.
     */
    private void initWebView() {
        this.getView().setVerticalScrollBarEnabled(false);
        this.getView().setHorizontalScrollBarEnabled(false);
        this.getView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        this.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(Uri.parse(url));
                CustomX5WebView.this.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        this.sendInternal(handlerName, data, responseCallback);
    }

    @Override
    public boolean canGoBackPage() {
        return canGoBack();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return this.getView().canScrollVertically(direction);
    }

    @Override
    public void clearCookie(String url) {
        // Sets up the sync manager and turns cookie acceptance on before any cookie is written.
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        String h5_host = SharedPrefs.get("app_id", "") + ".h5.shopfront.example";

        String host = Uri.parse(url).getHost();

        // Cookies are cleared by resetting them with an expiry date in the past
        cookieManager.setCookie(h5_host, "app_id=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
        cookieManager.setCookie(h5_host, "sdk_app_id=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
        cookieManager.setCookie(h5_host, "ko_token=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
        // Unlike the three cookies above, the target URL and SDK version are rewritten with
        // current values rather than expired.
        cookieManager.setCookie(h5_host, "valvoza_app_target_url=" + SharedPrefs.get("valvoza_app_target_url", ""));
        cookieManager.setCookie(h5_host, "sdk_version=" + getContext().getString(R.string.sdk_version));

        // An unparsable or empty url, such as the "" passed from onAgentDestroy, has no host, so
        // only the h5 host cookies are reset before returning.
        if (host == null) {
            return;
        }

        cookieManager.setCookie(host, "app_id=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
        cookieManager.setCookie(host, "sdk_app_id=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
        cookieManager.setCookie(host, "ko_token=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
        cookieManager.setCookie(host, "valvoza_app_target_url=" + SharedPrefs.get("valvoza_app_target_url", ""));
        cookieManager.setCookie(host, "sdk_version=" + getContext().getString(R.string.sdk_version));

        // Both removals finish before this returns, so they can't wipe the cookies that
        // setCookies writes next.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    @Override
    public void destroy() {
        // Also clears every child of the parent layout, not only this view, before the X5 view is
        // torn down.
        this.removeAllViewsInLayout();
        ViewParent parent = this.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViewsInLayout();
        }

        super.destroy();
    }

    @Override
    public void dispatchMessage(BridgeMessage message) {
        // Escapes the JSON so it fits inside the single-quoted JS string below.
        String messageJson = message.toJson();
        // A backslash not followed by u, t, r or n gets two more in front, so \a becomes \\\a.
        messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        // An unescaped double quote becomes \"; the lookbehind needs a preceding character, so a
        // quote at the very start is left as is.
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(')", "\\\\'");
        // URLEncoder turns "%7B" into "%257B", so percent-encoded braces and quotes survive the
        // URL decoding that loadUrl of a javascript: URL applies.
        messageJson = messageJson.replaceAll("%7B", URLEncoder.encode("%7B"));
        messageJson = messageJson.replaceAll("%7D", URLEncoder.encode("%7D"));
        messageJson = messageJson.replaceAll("%22", URLEncoder.encode("%22"));
        String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJson);
        // The script is loaded only on the main thread; a call from any other thread returns
        // without sending the message.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadUrl(javascriptCommand);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void flushMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Asks the page for its queued messages; the reply is matched to this callback through
            // the key loadJsWithCallback derives from the URL.
            this.loadJsWithCallback("javascript:WebViewJavascriptBridge._fetchQueue();", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {


                    List<BridgeMessage> list = null;
                    try {
                        // A reply that fails to parse drops the whole batch.
                        list = BridgeMessage.parseList(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    if (list.size() != 0) {
                        for (int i = 0; i < list.size(); ++i) {
                            BridgeMessage m = list.get(i);
                            String responseId = m.getCallbackId();
                            CallBackFunction responseFunction;
                            String responseData;
                            // A message carrying a callback id is the page's answer to an earlier
                            // send or callHandler; its entry is removed even when no callback is
                            // found, so it fires at most once.
                            if (!TextUtils.isEmpty(responseId)) {
                                responseFunction = CustomX5WebView.this.callbacks.get(responseId);
                                responseData = m.getResponseData();
                                if (responseFunction != null) {
                                    responseFunction.onCallBack(responseData);
                                }

                                CustomX5WebView.this.callbacks.remove(responseId);
                            } else {
                                // Otherwise the message is a request; when it names a responseId,
                                // the handler's answer is queued back to the page tagged with that
                                // id.
                                final String callbackId = m.getResponseId();
                                if (!TextUtils.isEmpty(callbackId)) {
                                    responseFunction = new CallBackFunction() {
                                        @Override
                                        public void onCallBack(String data) {
                                            BridgeMessage msg = new BridgeMessage();
                                            msg.setResponseId(callbackId);
                                            msg.setResponseData(data);
                                            CustomX5WebView.this.enqueueMessage(msg);
                                        }
                                    };
                                } else {
                                    // Requests without a responseId get a callback that discards
                                    // the handler's answer.
                                    responseFunction = new CallBackFunction() {
                                        @Override
                                        public void onCallBack(String data) {
                                        }
                                    };
                                }

                                JsBridgeHandler handler;
                                // A named handler that was never registered leaves handler null,
                                // so the request is dropped rather than sent to defaultHandler.
                                if (!TextUtils.isEmpty(m.getHandlerName())) {
                                    handler = CustomX5WebView.this.handlers.get(m.getHandlerName());
                                } else {
                                    handler = CustomX5WebView.this.defaultHandler;
                                }

                                if (handler != null) {
                                    handler.handler(m.getData(), responseFunction);
                                }
                            }
                        }

                    }
                }
            });
        }
    }

    @Override
    public View getAgentWebView() {
        return this;
    }

    @Override
    public String getAgentUrl() {
        return this.getUrl();
    }

    @Override
    public WebSettings getWebSetting() {
        return this.getSettings();
    }

    @Override
    public List<BridgeMessage> getStartupMessage() {
        return this.startupMessages;
    }

    @Override
    public boolean goBackAgent() {
        if (this.canGoBack()) {
            this.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void handlerReturnData(String url) {
        // Takes the response id and data from the URL the page loads; an id with no pending
        // callback is ignored.
        final String functionName = BridgeUtils.extractResponseId(url);
        CallBackFunction f = this.callbacks.get(functionName);
        String data = BridgeUtils.extractResponseData(url);
        if (f != null) {
            f.onCallBack(data);
            this.callbacks.remove(functionName);
        }
    }

    @Override
    public void loadAgentUrl(String url, Map additionalHttpHeaders) {
        this.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadAgentUrl(String url) {
        this.loadUrl(url);
    }

    @Override
    public void loadDataAgent(String data, String mimeType, String encoding) {
        this.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURLAgent(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        this.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * handlerReturnData looks entries up with BridgeUtils.extractResponseId, so a reply is matched
     * only when both extractors give the same key for it.
     */
    public void loadJsWithCallback(String url, CallBackFunction returnCallback) {
        this.loadUrl(url);
        this.callbacks.put(BridgeUtils.extractCallbackId(url), returnCallback);
    }

    @Override
    public void onAgentDestroy() {
        // Timers are resumed first, undoing any pauseTimers from onAgentPause; the teardown below
        // runs only on the main thread.
        this.resumeTimers();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.loadUrl("javascript:localStorage.removeItem(\"SDKConf\")");
            this.loadUrl("about:blank");
            this.stopLoading();
            if (this.getHandler() != null) {
                this.getHandler().removeCallbacksAndMessages(null);
            }

            this.removeAllViews();
            // Detaches the view from its parent before the clients are dropped and destroy runs.
            ViewGroup vpView = (ViewGroup) this.getParent();
            if (vpView != null) {
                vpView.removeView(this);
            }

            this.setWebChromeClient((WebChromeClient) null);
            this.setWebViewClient((WebViewClient) null);
            this.setTag((Object) null);
            this.clearHistory();
            // An empty url has no host, so this resets only the h5 host cookies and then removes
            // all cookies.
            this.clearCookie("");
            destroy();
        }
    }

    @Override
    public void onAgentPause() {
        this.onPause();
        this.pauseTimers();
    }

    @Override
    public void onAgentResume() {
        this.onResume();
        this.resumeTimers();
    }

    @Override
    public boolean onLongClick(View v) {
        return super.onLongClick(v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void postUrlAgent(String url, byte[] postData) {
        this.postUrl(url, postData);
    }

    @Override
    public void registerHandler(String method, JsBridgeHandler handler) {
        // A null handler is ignored, leaving any handler already registered under method.
        if (handler != null) {
            this.handlers.put(method, handler);
        }

    }

    @Override
    public void reloadAgent() {
        this.reload();
    }

    @Override
    public void removeAllJsHanlder() {
        if (this.handlers != null) {
            this.handlers.clear();
            this.handlers = null;
        }

        if (this.callbacks != null) {
            this.callbacks.clear();
            this.callbacks = null;
        }

    }

    @Override
    public void removeRiskJavascriptInterface() {
        // Removes three named JavaScript interfaces from the page.
        this.removeJavascriptInterface("searchBoxJavaBridge_");
        this.removeJavascriptInterface("accessibility");
        this.removeJavascriptInterface("accessibilityTraversal");
    }

    @Override
    public void send(String data) {
        this.send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        // Sends with no handler name, so the page's default handler receives it.
        this.sendInternal(null, data, responseCallback);
    }

    /**
     * Platform-type clients are accepted but not applied; only the X5 overloads below set a
     * client.
     */
    @Override
    public void setAgentWebChromeClient(android.webkit.WebChromeClient client) {
    }

    @Override
    public void setAgentWebChromeClient(WebChromeClient client) {
        this.setWebChromeClient(client);
    }

    @Override
    public void setAgentWebViewClient(android.webkit.WebViewClient client) {
    }

    @Override
    public void setAgentWebViewClient(WebViewClient webViewClient) {
        this.setWebViewClient(webViewClient);
    }

    @Override
    public void setDefaultHandler(JsBridgeHandler handler) {
        this.defaultHandler = handler;
    }

    @Override
    public void setStartupMessage(List<BridgeMessage> startupMessage) {
        this.startupMessages = startupMessage;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(callback);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(callback, type);
    }

    @Override
    public ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback) {
        return super.startActionModeForChild(originalView, callback);
    }

    @Override
    public ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback, int type) {
        return super.startActionModeForChild(originalView, callback, type);
    }

    @Override
    public void stopLoadingAgent() {
        this.stopLoading();
    }

    @Override
    public void syncCookie(String url, XEToken xe_token) {

        // Prefs must be initialized before setCookies reads app_id and the token from them.
        SharedPrefs.init(getContext().getApplicationContext(), "XIAO_E_SDK");
        // A null token keeps whatever ko_token is already stored.
        if (xe_token != null) {
            SharedPrefs.put("ko_token", xe_token.getTokenValue());
        }
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        this.setCookies(cookieManager, url);
    }

    @Override
    public void unregisterHandler(String method) {
        // A null name is ignored; an unknown name leaves the map unchanged.
        if (method != null) {
            this.handlers.remove(method);
        }

    }
}
