/*
 * An Android WebView subclass that implements ICustomWebView. It forwards the agent navigation and
 * lifecycle calls to WebView, writes and expires login cookies from SharedPrefs for an
 * app_id-based h5 domain and for root-domain hosts, and tears itself down on destroy. It also
 * carries a JS bridge: sendInternal builds BridgeMessages with generated callback ids, and
 * sendOrQueueMessage holds them in startupMessages until that list is set to null. After that,
 * dispatchMessage escapes the JSON and runs it through a javascript: URL. Replies and calls from
 * the page come back through flushMessageQueue and handlerReturnData, which resolve callbackMap
 * entries or route calls to handlers in handlerMap. dispatchMessage and flushMessageQueue do
 * nothing off the main thread, and the maps are unsynchronized HashMaps.
 */
package com.valvoza.shop.webcore.core.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import sdk.web.res.app.R;

import com.valvoza.shop.webcore.core.XEToken;
import com.valvoza.shop.webcore.core.ValvoZaWeb;
import com.valvoza.shop.webcore.core.bridge.BridgeMessage;
import com.valvoza.shop.webcore.core.bridge.BridgeUtils;
import com.valvoza.shop.webcore.core.bridge.CallBackFunction;
import com.valvoza.shop.webcore.core.bridge.DefaultHandlerJs;
import com.valvoza.shop.webcore.core.bridge.JsBridgeHandler;
import com.valvoza.shop.webcore.core.util.LogUtils;
import com.valvoza.shop.webcore.core.util.SharedPrefs;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomAndroidWebView extends WebView implements ICustomWebView<WebSettings> {

    /**
     * Root domains used by isRootDomainHost and setCookies to decide whether the loaded page's
     * host also receives the session cookies.
     */
    private static final String[] ROOT_DOMAINS = {
        "shopcourse.example",
        "shopvendor.example",
        "shoplearn.example"
    };


    private static final String[] SDK_DOMAINS = {
        "sdk.inside.shopvendor",
        "sdk.test.shopvendor",
        "sdk.shopvendor"
    };

    private static final String[] H5_DOMAINS = {
        "h5.inside.shopcourse",
        "h5.test.shopcourse",
        "h5.shopcourse",
    };

    // 回调集合，按回调 id 保存等待 JS 返回的回调
    private Map<String, CallBackFunction> callbackMap = new HashMap<>();
    // 客户端方法集合，可被JS调用
    private Map<String, JsBridgeHandler> handlerMap = new HashMap<>();
    // 默认 handler，处理未指定 handlerName 的 JS 调用
    private JsBridgeHandler defaultHandler = new DefaultHandlerJs();
    // 发送队列，在JS桥接初始化之前，需要先发送队列中的Bridge消息
    private List<BridgeMessage> startupMessages = new ArrayList<>();
    // 回调id序号
    private long callbackSeed = 0;

    public CustomAndroidWebView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so scroll bars, the debugging flag and the download listener are
     * set for every instance.
     */
    public CustomAndroidWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    private void initWebView() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setWebContentsDebuggingEnabled is static and process-wide, so each construction
            // resets it to ValvoZaWeb.DEBUG for every WebView in the app.
            WebView.setWebContentsDebuggingEnabled(ValvoZaWeb.DEBUG);
        }
        // Downloads are not handled in the view. Only the first argument, parsed as a URI, is used
        // to open an external ACTION_VIEW activity, and the other strings and the length are
        // ignored.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(s));
                getContext().startActivity(i);
            }
        });
    }

    @Override
    public void removeRiskJavascriptInterface() {
        this.removeJavascriptInterface("searchBoxJavaBridge_");
        this.removeJavascriptInterface("accessibility");
        this.removeJavascriptInterface("accessibilityTraversal");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void syncCookie(String url, XEToken token) {
        // The init must come before the SharedPrefs reads in setCookies and clearCookie, since
        // those read app_id, sdk_app_id, ko_token and the target URL from this store.
        SharedPrefs.init(getContext().getApplicationContext(), "XIAO_E_SDK");
        // With a null token nothing is written, so the cookies reuse whatever ko_token was stored
        // by an earlier sync.
        if (token != null) {
            SharedPrefs.put("ko_token", token.getTokenValue());
        }
        // createInstance has to run before CookieSyncManager.getInstance at the end of setCookies;
        // getInstance throws IllegalStateException otherwise.
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        this.setCookies(cookieManager, url);
    }

    /**
     * 设置 cookie
     */
    private void setCookies(CookieManager cookieManager, String url) {
        // The cookie domain is derived from the stored app_id, so an app_id of "abc" gives "abc."
        // followed by the h5 suffix.
        String h5Domain = SharedPrefs.get("app_id", "") + ".h5.shopcourse.example";

        String host = Uri.parse(url).getHost();

        // Old values are expired first, so the cookies written below replace stale ones for both
        // the h5 domain and the page host.
        clearCookie(url);

        if (!TextUtils.isEmpty(h5Domain)) {
            // For each root domain that h5Domain contains, the five cookies go to h5Domain. The
            // loop stops early only when the page host also lies under a root domain and has
            // received the same five cookies.
            for (String rootDomain : ROOT_DOMAINS) {
                if (h5Domain.contains(rootDomain)) {
                    cookieManager.setCookie(h5Domain, "app_id=" + SharedPrefs.get("app_id", ""));
                    cookieManager.setCookie(h5Domain, "sdk_app_id=" + SharedPrefs.get("sdk_app_id", ""));
                    cookieManager.setCookie(h5Domain, "ko_token=" + SharedPrefs.get("ko_token", ""));
                    cookieManager.setCookie(h5Domain, "valvoza_app_target_url=" + SharedPrefs.get("valvoza_app_target_url", ""));
                    cookieManager.setCookie(h5Domain, "sdk_version=" +
                        getContext().getString(R.string.sdk_version));
                    // A null host, for example from a URL without an authority, skips the host
                    // copy, so only h5Domain gets the cookies.
                    if (host != null && isRootDomainHost(host)) {
                        cookieManager.setCookie(host, "app_id=" + SharedPrefs.get("app_id", ""));
                        cookieManager.setCookie(host, "sdk_app_id=" + SharedPrefs.get("sdk_app_id", ""));
                        cookieManager.setCookie(host, "ko_token=" + SharedPrefs.get("ko_token", ""));
                        cookieManager.setCookie(host, "valvoza_app_target_url=" + SharedPrefs.get("valvoza_app_target_url", ""));
                        cookieManager.setCookie(host, "sdk_version=" +
                            getContext().getString(R.string.sdk_version));
                        if (ValvoZaWeb.DEBUG) {
                            // Only whether any cookie exists for the URL is logged, never the
                            // values.
                            Log.d("WEBCORE_LOG", "CustomAndroidWebView syncCookie = " + (cookieManager.getCookie(url) != null));
                        }
                        break;
                    }
                }
            }
        }

        // Flushes the cookie store so the values written above are visible before the page loads.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Matching is case-insensitive and needs a dot boundary: with a root domain R, "R" and "a.R"
     * match, but "aR" does not.
     */
    private static boolean isRootDomainHost(String host) {
        String lowerHost = host.toLowerCase(Locale.ROOT);
        for (String rootDomain : ROOT_DOMAINS) {
            if (lowerHost.equals(rootDomain) || lowerHost.endsWith("." + rootDomain)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public WebSettings getWebSetting() {
        return this.getSettings();
    }

    @Override
    public void reloadAgent() {
        this.reload();
    }

    @Override
    public void onAgentPause() {
        // pauseTimers is process-wide, so it halts JavaScript timers in every WebView in the app,
        // not just this one.
        this.onPause();
        this.pauseTimers();
    }

    @Override
    public void onAgentResume() {
        this.onResume();
        this.resumeTimers();
    }

    @Override
    public void onAgentDestroy() {
        // Timers are resumed first because onAgentPause paused them globally; otherwise other
        // WebViews would stay frozen after this one is gone.
        resumeTimers();
        // 避免在主线程以外的线程调用webplatform
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread only the timers are resumed, and the view stays loaded, attached
            // and alive.
            return;
        }
        // 处理最基础的删除，直接通过js进行处理
        loadUrl("javascript:localStorage.removeItem(\"SDKConf\")");
        // Loading a blank page and stopping it unloads the current document before its listeners
        // and clients are dropped.
        this.loadUrl("about:blank");
        this.stopLoading();
        // Drops every pending runnable and message on the view's handler, so nothing queued can
        // run against the destroyed view.
        if (this.getHandler() != null) {
            this.getHandler().removeCallbacksAndMessages(null);
        }
        this.removeAllViews();
        // The view is detached from its parent before destroy, so the overridden destroy finds no
        // parent whose children it would clear.
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        this.setWebChromeClient(null);
        this.setWebViewClient(null);
        this.setTag(null);
        // An empty URL has no host, so clearCookie only rewrites the h5Domain entries and returns
        // before the API 21 removal of all cookies.
        clearCookie("");
        WebStorage.getInstance().deleteOrigin("SDKConf");
        // Runs the overridden destroy below, which also clears the static webkit callback before
        // WebView.destroy.
        this.destroy();
    }

    @Override
    public boolean canGoBackPage() {
        return this.canGoBack();
    }

    @Override
    public boolean goBackAgent() {
        // Returns true only when a history entry existed and a back navigation was started.
        if (this.canGoBack()) {
            this.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void loadAgentUrl(String url) {
        loadUrl(url);
    }

    @Override
    public void loadAgentUrl(String url, Map<String, String> additionalHttpHeaders) {
        loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public String getAgentUrl() {
        return this.getUrl();
    }

    @Override
    public void postUrlAgent(String url, byte[] postData) {
        this.postUrl(url, postData);
    }

    @Override
    public void loadDataWithBaseURLAgent(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        this.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadDataAgent(String data, String mimeType, String encoding) {
        this.loadData(data, mimeType, encoding);
    }

    @Override
    public void stopLoadingAgent() {
        this.stopLoading();
    }

    @Override
    public void clearHistory() {
        super.clearHistory();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
    }

    @Override
    public void destroy() {
        this.removeAllViewsInLayout();
        ViewParent viewParent = this.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeAllViewsInLayout();
        }
        clearWebkitConfigCallback();
        super.destroy();
    }

    /**
     * 通过反射清除 WebView 内部静态的 sConfigCallback 引用，仅在 debug 时打印异常
     */
    private void clearWebkitConfigCallback() {
        // Only devices below KitKat take either branch. Below Jelly Bean the field is reached
        // through the mWebViewCore and mBrowserFrame field types, and up to KitKat through
        // BrowserFrame by class name. Setting a static field to null with a null target clears it,
        // and lookup failures are printed only in debug mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Field field;
            try {
                field = WebView.class.getDeclaredField("mWebViewCore")
                    .getType()
                    .getDeclaredField("mBrowserFrame")
                    .getType()
                    .getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                field.set(null, null);
            } catch (NoSuchFieldException e) {
                if (LogUtils.isDebug()) {
                    e.printStackTrace();
                }
            } catch (IllegalAccessException e) {
                if (LogUtils.isDebug()) {
                    e.printStackTrace();
                }
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> mBrowserFrame = Class.forName("android.webkit.BrowserFrame");
                Field sConfigCallback = mBrowserFrame.getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set(null, null);
                }
            } catch (NoSuchFieldException e) {
                if (LogUtils.isDebug()) {
                    e.printStackTrace();
                }
            } catch (ClassNotFoundException e) {
                if (LogUtils.isDebug()) {
                    e.printStackTrace();
                }
            } catch (IllegalAccessException e) {
                if (LogUtils.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setAgentWebViewClient(WebViewClient webViewClient) {
        this.setWebViewClient(webViewClient);
    }

    @Override
    public View getAgentWebView() {
        return this;
    }

    @Override
    public void setAgentWebChromeClient(WebChromeClient webChromeClient) {
        this.setWebChromeClient(webChromeClient);
    }

    /**
     * Both overloads taking the client types from the other package do nothing here, so clients of
     * those types are never installed on this view.
     */
    @Override
    public void setAgentWebChromeClient(com.tencent.smtt.sdk.WebChromeClient webChromeClient) {

    }

    @Override
    public void setAgentWebViewClient(com.tencent.smtt.sdk.WebViewClient webViewClient) {

    }

    /**
     * Overrides the interface method used both before each sync in setCookies and at teardown with
     * an empty URL.
     */
    @Override public void clearCookie(String url) {
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Uses the same app_id-based domain as setCookies, so the expiry targets the cookies
        // written there.
        String h5Domain = SharedPrefs.get("app_id", "") + ".h5.shopcourse.example";

        // For an empty or hostless URL this is null, and only the h5Domain writes below run.
        String host = Uri.parse(url).getHost();

        // An empty value with an expiry already in the past makes the cookie store drop app_id,
        // sdk_app_id and ko_token for this domain.
        cookieManager.setCookie(h5Domain, "app_id=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
        cookieManager.setCookie(h5Domain, "sdk_app_id=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
        cookieManager.setCookie(h5Domain, "ko_token=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
        // The target URL and sdk_version are rewritten with current values rather than expired, so
        // they survive this step.
        cookieManager.setCookie(h5Domain, "valvoza_app_target_url=" + SharedPrefs.get("valvoza_app_target_url", ""));
        cookieManager.setCookie(h5Domain, "sdk_version=" +
            getContext().getString(R.string.sdk_version));

        // Returning here also skips the removal of session and all cookies below.
        if (host == null) {
            return;
        }

        cookieManager.setCookie(host, "app_id=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
        cookieManager.setCookie(host, "sdk_app_id=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
        cookieManager.setCookie(host, "ko_token=; Expires=Wed, 31 Dec 2015 23:59:59 GMT");
        cookieManager.setCookie(host, "valvoza_app_target_url=" + SharedPrefs.get("valvoza_app_target_url", ""));
        cookieManager.setCookie(host, "sdk_version=" +
            getContext().getString(R.string.sdk_version));

        // API 21 及以上再清除会话 cookie 和全部 cookie, finished before this returns, so that the
        // removal can't wipe the cookies that setCookies writes next
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, all cookies are removed after the writes above, including those
            // just written for h5Domain and the host.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
        }
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        // getMethod finds only public methods of the runtime class. Any lookup or call failure is
        // just printed, and no other context menu work is done.
        try {
            Method method = this.getClass().getMethod("emulateShiftHeld");
            method.setAccessible(true);
            method.invoke(this);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    //bridge
    @Override
    public void dispatchMessage(BridgeMessage m) {
        String messageJson = m.toJson();
        //escape special characters for json string  为json字符串转义特殊字符
        messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        // Quotes after a non-backslash are escaped, so {"a":1} becomes {\"a\":1}; single quotes
        // get the same treatment on the next line so the literal cannot close early.
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(')", "\\\\'");

        // Each already percent-encoded brace or quote is encoded again (for example %7B becomes
        // %257B), so decoding the javascript: URL yields the original %7B instead of a raw
        // character.
        messageJson = messageJson.replaceAll("%7B", URLEncoder.encode("%7B"));
        messageJson = messageJson.replaceAll("%7D", URLEncoder.encode("%7D"));
        messageJson = messageJson.replaceAll("%22", URLEncoder.encode("%22"));
        String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJson);
        // Off the main thread the command is not loaded, and the message is not retried.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadUrl(javascriptCommand);
        }
    }

    /**
     * The callback is keyed by the id BridgeUtils extracts from the script, so a reply carrying
     * that id can find it in callbackMap.
     */
    public void loadJsWithCallback(String js, CallBackFunction cb) {
        loadUrl(js);
        callbackMap.put(BridgeUtils.extractCallbackId(js), cb);
    }

    @Override public void flushMessageQueue() {
        // Asks the page for its queued messages. handlerReturnData looks up callbackMap by the id
        // it extracts from a URL, which is how the callback stored here can be run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadJsWithCallback("javascript:WebViewJavascriptBridge._fetchQueue();", new CallBackFunction() {

                @Override
                public void onCallBack(String data) {
                    // deserializeMessage
                    List<BridgeMessage> messageList = null;
                    try {
                        // Unparseable data is printed and the whole batch is dropped.
                        messageList = BridgeMessage.parseList(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (messageList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < messageList.size(); i++) {
                        BridgeMessage m = messageList.get(i);
                        String callbackId = m.getCallbackId();
                        // A callbackId marks a reply to a Java call made through sendInternal. Its
                        // stored callback runs once with the response data.
                        if (!TextUtils.isEmpty(callbackId)) {
                            CallBackFunction callbackFunction = callbackMap.get(callbackId);
                            String responseData = m.getResponseData();
                            if (callbackFunction != null) {
                                callbackFunction.onCallBack(responseData);
                            }
                            // Removed even when no callback was found, so each id is answered at
                            // most once.
                            callbackMap.remove(callbackId);
                        } else {
                            // Without a callbackId the message is a call from the page, answered
                            // through responseFunction.
                            final String responseId = m.getResponseId();
                            CallBackFunction responseFunction = null;
                            // if had responseId
                            if (!TextUtils.isEmpty(responseId)) {
                                // The reply echoes the page's responseId and goes through
                                // sendOrQueueMessage, so it is queued while startupMessages is
                                // still non-null.
                                responseFunction = new CallBackFunction() {
                                    @Override
                                    public void onCallBack(String data) {
                                        BridgeMessage responseMsg = new BridgeMessage();
                                        responseMsg.setResponseId(responseId);
                                        responseMsg.setResponseData(data);
                                        sendOrQueueMessage(responseMsg);
                                    }
                                };
                            } else {
                                // The page expects no answer, so whatever the handler returns is
                                // discarded.
                                responseFunction = new CallBackFunction() {
                                    @Override
                                    public void onCallBack(String data) {
                                        // do nothing
                                    }
                                };
                            }

                            JsBridgeHandler handler;
                            // Named calls go to a registered handler and unnamed ones to
                            // defaultHandler. An unknown name, or a default set to null, leaves
                            // handler null and the call is dropped.
                            if (!TextUtils.isEmpty(m.getHandlerName())) {
                                handler = handlerMap.get(m.getHandlerName());
                            } else {
                                handler = defaultHandler;
                            }
                            if (handler != null) {
                                handler.handler(m.getData(), responseFunction);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * While startupMessages is non-null, and it starts as an empty list, messages are only stored.
     * Once setStartupMessage sets it to null they are dispatched directly; the stored ones are not
     * sent from here.
     */
    private void sendOrQueueMessage(BridgeMessage message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            this.dispatchMessage(message);
        }
    }

    /**
     * A null handler is ignored. Registering an existing name replaces the earlier handler.
     */
    @Override public void registerHandler(String handlerName, JsBridgeHandler handler) {
        if (handler != null) {
            this.handlerMap.put(handlerName, handler);
        }
    }

    @Override public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            handlerMap.remove(handlerName);
        }
    }

    @Override public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        this.sendInternal(handlerName, data, callBack);
    }

    /**
     * Returns the live list rather than a copy, so a caller draining it affects the queue itself.
     */
    @Override public List<BridgeMessage> getStartupMessage() {
        return this.startupMessages;
    }

    @Override public void setStartupMessage(List<BridgeMessage> startupMessage) {
        this.startupMessages = startupMessage;
    }

    /**
     * The response id from the URL selects the waiting callback, which runs once and is removed.
     * Unknown ids are ignored.
     */
    @Override public void handlerReturnData(String url) {
        String functionName = BridgeUtils.extractResponseId(url);
        CallBackFunction f = callbackMap.get(functionName);
        String data = BridgeUtils.extractResponseData(url);
        if (f != null) {
            f.onCallBack(data);
            callbackMap.remove(functionName);
        }
    }

    @Override public void setDefaultHandler(JsBridgeHandler handler) {
        this.defaultHandler = handler;
    }

    @Override public void send(String data) {
        send(data, null);
    }

    @Override public void send(String data, CallBackFunction responseCallback) {
        this.sendInternal(null, data, responseCallback);
    }

    /**
     * Builds one outgoing message. Empty data and empty handler names are left unset, and a
     * callback is only registered when one is given.
     */
    private void sendInternal(String handlerName, String data, CallBackFunction callBack) {
        BridgeMessage m = new BridgeMessage();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (callBack != null) {
            // The seed is pre-incremented, so the first callback at thread time 42 gets the id
            // "JAVA_CB_1_42". Later calls get 2, 3 and so on, keeping ids distinct even at equal
            // times.
            String callbackStr = String.format("JAVA_CB_%s", ++callbackSeed + "_" + SystemClock.currentThreadTimeMillis());
            callbackMap.put(callbackStr, callBack);
            m.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        this.sendOrQueueMessage(m);
    }

    /**
     * Both maps are set to null, not just emptied. After this, registerHandler, a send with a
     * callback, or an incoming reply would dereference null, so it must be the last bridge call. A
     * second call is harmless because of the null checks.
     */
    @Override public void removeAllJsHanlder() {
        if (this.handlerMap != null) {
            this.handlerMap.clear();
            this.handlerMap = null;
        }
        if (callbackMap != null) {
            callbackMap.clear();
            this.callbackMap = null;
        }
    }
}
