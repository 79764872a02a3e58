package com.zallero.insurance.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.fragment.MainTabsFragment;
import com.zallero.insurance.widget.pop.SharePopWindow;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Test
    public void pageCallToShareWeChatReachesTheHandlerAndItsAnswerGoesBackToThePage() throws Exception {
        // Calls Backend.start with the stub data path through the reflective helper at the end of
        // the class.
        backend("start", new Class<?>[]{String.class}, "stubs/backend/data.json");
        String page = UrlConfig.appApiUrl + "addCode.html";
        NewWebViewActivity activity = Robolectric.buildActivity(NewWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewWebViewActivity.class)
                        .putExtra("url", page).putExtra("isShare", true).putExtra("title", "邀请入司"))
                .setup().get();
        // the load-failure notice stays hidden until a load fails
        String shown = com.zallero.insurance.AgentSession.texts(activity);
        // Neither load-failure text may show on a screen whose load has not failed.
        assertFalse(shown, shown.contains("加载失败") || shown.contains("重新加载"));
        ShadowWebView web = shadowOf(activity.mWebView);
        WebViewClient client = web.getWebViewClient();

        // The page has loaded: the client runs the bridge script in it and answers go out from now on.
        client.onPageFinished(activity.mWebView, page);

        // WebViewJavascriptBridge.callHandler('shareWeChat', {...}, cb) queues and signals the queue.
        assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, request("vzbridge://__QUEUE_MESSAGE__/")));
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", web.getLastLoadedUrl());
        String queue = "[{\"handlerName\":\"shareWeChat\",\"data\":{\"channel\":\"0\",\"title\":\"邀请入司\","
                + "\"desc\":\"加入团队\",\"link\":\"" + page + "\",\"imgUrl\":\"\"},\"responseId\":\"JS_CB_1_7\"}]";
        // URLEncoder writes spaces as "+", which URI decoding does not turn back into spaces, so
        // they are rewritten as "%20".
        assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, request("vzbridge://return/_fetchQueue/"
                + URLEncoder.encode(queue, "UTF-8").replace("+", "%20"))));

        // The handler showed the share popup; the agent shares to a WeChat friend, and WeChat sends it.
        com.zallero.insurance.AgentSession.installWeChat();
        sharePopup(activity).findViewById(R.id.friend).performClick();
        backend("settle", new Class<?>[0]);
        // nothing goes back to the page before WeChat answers
        assertFalse(web.getLastLoadedUrl().contains("_handleMessageFromNative"));
        // Returning RESULT_OK to the activity started for result plays WeChat's answer; only after
        // this does a reply reach the page.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        backend("settle", new Class<?>[0]);

        String js = web.getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        assertTrue(js, js.startsWith(prefix) && js.endsWith("');"));
        // The page reads the argument as a JavaScript string literal, then JSON.parse.
        String literal = js.substring(prefix.length(), js.length() - 3).replaceAll("\\\\(.)", "$1");
        JSONObject message = new JSONObject(literal);
        assertEquals("JS_CB_1_7", message.getString("responseId"));
        // responseData is itself a JSON string inside the message, so it is parsed a second time.
        JSONObject answer = new JSONObject(message.getString("responseData"));
        assertEquals("1", answer.getString("code"));
        assertEquals("分享成功", answer.getString("message"));
    }

    @Test
    public void pageAskingNativeForTheDeviceDetailsReadsThemUnderTheirOwnNames() throws Exception {
        backend("start", new Class<?>[]{String.class}, "stubs/backend/data.json");
        NewWebViewActivity activity = Robolectric.buildActivity(NewWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewWebViewActivity.class)
                        .putExtra("url", UrlConfig.appApiUrl + "page.html"))
                .setup().get();
        Object bridge = shadowOf(activity.mWebView).getJavascriptInterface("native");

        // window.native._ml_getMobileDeviceInfo() as the page calls it
        JSONObject info = new JSONObject(((NewWebViewActivity.NativeJsBridge) bridge)._ml_getMobileDeviceInfo());
        assertEquals(android.os.Build.MODEL, info.optString("model"));
        assertTrue(info.toString(), info.optString("systemVersion").startsWith("Android "));
        // The font size must come back as the percentage string "100%", not as a number.
        assertEquals("100%", info.optString("fontMagnification"));
    }

    @Test
    public void aPageOpeningAnOutsideAddressSendsItNoSessionToken() throws Exception {
        AgentSession.logIn();
        H5Activity news = page(UrlConfig.appApiUrl + "news.html");
        // The app's own page is loaded with userId and the stored token appended as query
        // parameters.
        assertTrue(loaded(news), loaded(news).contains("userId=1001&token=" + SPUtils.getInstance().getString("token")));
        Object bridge = shadowOf(webOf(news)).getJavascriptInterface("mobile_obj");
        ((H5Activity.ObjectJS) bridge).goNewWebView("https://other.example/page.html");
        AgentSession.settle();
        Intent opened = shadowOf(news).getNextStartedActivity();
        // The outside page is built from the intent goNewWebView started and must load its address
        // exactly, with nothing appended.
        H5Activity outside = Robolectric.buildActivity(H5Activity.class, opened).setup().get();
        assertEquals("https://other.example/page.html", loaded(outside));
        AgentSession.settle();
    }

    @Test
    public void aRenewalSearchAtAnOutsideAddressGetsNoSessionToken() throws Exception {
        AgentSession.logIn();
        H5Activity policies = page(UrlConfig.appApiUrl + "policies.html");
        ((H5Activity.ObjectJS) shadowOf(webOf(policies)).getJavascriptInterface("mobile_obj"))
                .searchRenewal("{\"show\":true,\"url\":\"https://other.example/renewal.html?policy=7\"}");
        AgentSession.settle();
        AgentSession.click(policies.findViewById(R.id.iv_seek));
        assertEquals("https://other.example/renewal.html?policy=7", shadowOf(policies).getNextStartedActivity().getStringExtra("url"));
        AgentSession.settle();
    }

    @Test
    public void onlyThePageOfTheOpenedAddressGetsTheCameraAndMicrophone() throws Exception {
        AgentSession.logIn();
        H5Activity news = page(UrlConfig.appApiUrl + "news.html");
        WebChromeClient chrome = shadowOf(webOf(news)).getWebChromeClient();
        StringBuilder answers = new StringBuilder();
        chrome.onPermissionRequest(cameraRequest(UrlConfig.host, answers));
        chrome.onPermissionRequest(cameraRequest("https://other.example/", answers));
        // The app's host is granted and the other origin denied, in the order the requests were
        // made.
        assertEquals("grant deny ", answers.toString());
        AgentSession.settle();
    }

    @Test
    public void markAllReadTappedBeforeTheNewsListClicksThePagesButton() throws Exception {
        AgentSession.logIn();
        H5Activity news = page(UrlConfig.appApiUrl + "news.html");
        ((H5Activity.ObjectJS) shadowOf(webOf(news)).getJavascriptInterface("mobile_obj")).markRead();
        AgentSession.settle();
        // markRead comes first; the tv_right tap must then load the script that clicks the page's
        // APP element.
        AgentSession.click(news.findViewById(R.id.tv_right));
        assertEquals("javascript:document.getElementById('APP').click();", loaded(news));
        AgentSession.settle();
    }

    @Test
    public void markAllReadOnTheNewWebScreenClicksThePagesButton() throws Exception {
        AgentSession.logIn();
        NewWebViewActivity news = Robolectric.buildActivity(NewWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewWebViewActivity.class).putExtra("url", UrlConfig.appApiUrl + "news.html")).setup().get();
        ((NewWebViewActivity.MobileJsBridge) shadowOf(news.mWebView).getJavascriptInterface("mobile_obj")).markRead();
        AgentSession.settle();
        AgentSession.click(news.findViewById(R.id.tv_right));
        assertEquals("javascript:document.getElementById('APP').click();", shadowOf(news.mWebView).getLastLoadedUrl());
        AgentSession.settle();
    }

    @Test
    public void aPageCallingGoHomeFromTheBridgeThreadShowsTheHomeTab() throws Exception {
        AgentSession.logIn();
        AgentSession.newProcess();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        AgentSession.settle();
        // Switching to the second tab first means the final checks can only pass if goHome really
        // switches back to the home tab.
        AgentSession.click(host.findViewById(R.id.toolbar_tabtwo_text));
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewWebViewActivity.class).putExtra("url", UrlConfig.appApiUrl + "page.html")).setup().get();
        NewWebViewActivity.MobileJsBridge bridge = (NewWebViewActivity.MobileJsBridge) shadowOf(page.mWebView).getJavascriptInterface("mobile_obj");
        // the agent reads the page a while, past the home alerts' two-second guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // window.mobile_obj.goHome(), on the WebView's own bridge thread
        Thread js = new Thread(bridge::goHome);
        js.start();
        js.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        // The tab state is read from MainTabsFragment's static members.
        assertEquals("tab_one", MainTabsFragment.getCurrentTab());
        assertFalse(MainTabsFragment.homeFragment.isHidden());
        assertTrue(MainTabsFragment.productFragment.isHidden());
        AgentSession.settle();
    }

    /**
     * Builds an H5Activity for the given address and takes it through setup().
     */
    private static H5Activity page(String url) {
        return Robolectric.buildActivity(H5Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", url)).setup().get();
    }

    /**
     * The screen's WebView is taken as the first child of web_layout.
     */
    private static WebView webOf(H5Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.web_layout)).getChildAt(0);
    }

    /**
     * Returns the last address or script the screen's WebView loaded.
     */
    private static String loaded(H5Activity activity) {
        return shadowOf(webOf(activity)).getLastLoadedUrl();
    }

    @Test
    public void aShareToWeChatThatFailsIsToldToThePageAsAFailure() throws Exception {
        // installWeChat is not called in this test, so tapping friend ends in the share listener's
        // error.
        NewWebViewActivity activity = pageSharingOn("0", "JS_CB_1_8");

        // WeChat is not installed on this device: the share ends in the listener's error.
        sharePopup(activity).findViewById(R.id.friend).performClick();
        backend("settle", new Class<?>[0]);

        String js = shadowOf(activity.mWebView).getLastLoadedUrl();
        // The failure text must arrive under this test's responseId, and the success text must be
        // absent.
        assertTrue(js, js.contains("JS_CB_1_8") && js.contains("分享失败") && !js.contains("分享成功"));
    }

    @Test
    public void aPageSharingOnChannelOneOffersNoMomentsButton() throws Exception {
        // On channel "1" the popup keeps the friend button and hides the circle button.
        SharePopWindow share = sharePopup(pageSharingOn("1", "JS_CB_1_9"));
        assertEquals(android.view.View.VISIBLE, share.findViewById(R.id.friend).getVisibility());
        assertEquals(android.view.View.GONE, share.findViewById(R.id.circle).getVisibility());
        backend("settle", new Class<?>[0]);
    }

    @Test
    public void theSessionCookieIsSetOnlyForTheAppsOwnPages() throws Exception {
        AgentSession.logIn();
        String token = SPUtils.getInstance().getString("token");
        String elsewhere = "https://elsewhere.example/offer.html";
        // Only setup() is needed; the activity instance is never used.
        Robolectric.buildActivity(NewWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewWebViewActivity.class).putExtra("url", elsewhere)).setup();
        assertNull(CookieManager.getInstance().getCookie(elsewhere));

        String own = UrlConfig.appApiUrl + "page.html";
        Robolectric.buildActivity(NewWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewWebViewActivity.class).putExtra("url", own)).setup();
        // String.valueOf turns a missing cookie into "null", so the check fails cleanly instead of
        // throwing.
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie(own)).contains("token=" + token));
        backend("settle", new Class<?>[0]);
    }

    @Test
    public void onlyThePagesOwnSiteGetsTheCameraItAsksFor() throws Exception {
        backend("start", new Class<?>[]{String.class}, "stubs/backend/data.json");
        NewWebViewActivity activity = Robolectric.buildActivity(NewWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewWebViewActivity.class)
                        .putExtra("url", UrlConfig.appApiUrl + "page.html"))
                .setup().get();
        StringBuilder answers = new StringBuilder();
        WebChromeClient chrome = shadowOf(activity.mWebView).getWebChromeClient();
        chrome.onPermissionRequest(cameraRequest("https://elsewhere.example", answers));
        chrome.onPermissionRequest(cameraRequest(UrlConfig.host, answers));
        assertEquals("deny grant ", answers.toString());
        backend("settle", new Class<?>[0]);
    }

    /** A page's request for the camera; what the screen answers goes into answers. */
    static PermissionRequest cameraRequest(String origin, StringBuilder answers) {
        // Each grant or deny appends one word and a space, so two requests yield, for example,
        // "grant deny ".
        return new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse(origin);
            }

            public String[] getResources() {
                // The request asks only for video capture.
                return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            public void grant(String[] resources) {
                answers.append("grant ");
            }

            public void deny() {
                answers.append("deny ");
            }
        };
    }

    /** The new web screen on the invitation page, once that page has called shareWeChat on the channel. */
    private static NewWebViewActivity pageSharingOn(String channel, String responseId) throws Exception {
        backend("start", new Class<?>[]{String.class}, "stubs/backend/data.json");
        String page = UrlConfig.appApiUrl + "addCode.html";
        NewWebViewActivity activity = Robolectric.buildActivity(NewWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewWebViewActivity.class).putExtra("url", page))
                .setup().get();
        WebViewClient client = shadowOf(activity.mWebView).getWebViewClient();
        client.onPageFinished(activity.mWebView, page);
        client.shouldOverrideUrlLoading(activity.mWebView, request("vzbridge://__QUEUE_MESSAGE__/"));
        String queue = "[{\"handlerName\":\"shareWeChat\",\"data\":{\"channel\":\"" + channel + "\",\"title\":\"邀请入司\","
                + "\"link\":\"" + page + "\"},\"responseId\":\"" + responseId + "\"}]";
        client.shouldOverrideUrlLoading(activity.mWebView, request("vzbridge://return/_fetchQueue/"
                + URLEncoder.encode(queue, "UTF-8").replace("+", "%20")));
        return activity;
    }

    /** The share popup that the screen's shareWeChat handler showed. */
    private static SharePopWindow sharePopup(NewWebViewActivity activity) throws Exception {
        // The popup is held in a private field of NewWebViewActivity, so it is read by reflection
        // after setAccessible.
        Field pop = NewWebViewActivity.class.getDeclaredField("wechatSharePopWindow");
        pop.setAccessible(true);
        return (SharePopWindow) pop.get(activity);
    }

    private static WebResourceRequest request(String url) {
        // The request has fixed answers: not the main frame, no redirect, no gesture, GET, and no
        // headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static void backend(String name, Class<?>[] types, Object... args) throws Exception {
        // Looks up the static method by name and parameter types on com.zallero.insurance.Backend.
        // setAccessible lets non-public methods be called, and invoke with a null receiver calls
        // the method statically.
        Method m = Class.forName("com.zallero.insurance.Backend").getDeclaredMethod(name, types);
        m.setAccessible(true);
        m.invoke(null, args);
    }
}
