/*
 * Tests of NewFileWebViewActivity. The first opens the app's spreadsheet in the online Office
 * viewer, then checks that no session cookie is set for the viewer's address and that only the
 * viewer's own origin gets the camera. The second calls initShare, markRead and setTitle on the
 * mobile_obj bridge and checks the share icon, the title, and the script a tv_right tap loads. The
 * third simulates a target="_blank" link: onCreateWindow hands a new WebView back through a
 * WebViewTransport, and a link loaded in that window must start NewWebViewActivity with the link
 * as its url extra.
 */
package com.zallero.insurance.activity.web;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewFileWebViewJobTest {

    @Test
    public void theOnlineOfficeViewerGetsNeitherTheSessionNorAnotherSitesCameraRequest() throws Exception {
        AgentSession.logIn();
        // A spreadsheet of the app's, as a page's link to it opens it: in the online Office viewer.
        String viewer = "https://view.officeapps.live.com/op/view.aspx?src=" + UrlConfig.appApiUrl + "rates.xlsx";
        NewFileWebViewActivity screen = Robolectric.buildActivity(NewFileWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFileWebViewActivity.class).putExtra("url", viewer)).setup().get();
        assertNull(CookieManager.getInstance().getCookie(viewer));

        StringBuilder answers = new StringBuilder();
        WebChromeClient chrome = shadowOf(screen.mWebView).getWebChromeClient();
        // cameraRequest records answers in call order, so "deny grant " means the foreign origin
        // was denied and the viewer's origin granted.
        chrome.onPermissionRequest(WebBridgeTest.cameraRequest("https://elsewhere.example", answers));
        chrome.onPermissionRequest(WebBridgeTest.cameraRequest("https://view.officeapps.live.com", answers));
        assertEquals("deny grant ", answers.toString());
        AgentSession.settle();
    }

    @Test
    public void thePageOffersItsShareThroughTheBridgeAndMarksAllReadByItsButton() throws Exception {
        AgentSession.logIn();
        NewFileWebViewActivity screen = Robolectric.buildActivity(NewFileWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFileWebViewActivity.class)
                        .putExtra("url", UrlConfig.appApiUrl + "news.html")).setup().get();
        // The page calls window.mobile_obj.initShare(...), markRead() and setTitle(...) as it does on the other web screens.
        NewFileWebViewActivity.WebJsInterface bridge =
                (NewFileWebViewActivity.WebJsInterface) shadowOf(screen.mWebView).getJavascriptInterface("mobile_obj");
        // The bridge is cast to its own type here, so its methods are called directly rather than
        // by reflection.
        bridge.initShare("{\"title\":\"News\",\"shareUrl\":\"" + UrlConfig.appApiUrl + "news.html\"}");
        bridge.markRead();
        bridge.setTitle("Notices");
        AgentSession.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_right).getVisibility());
        assertEquals("Notices", ((TextView) screen.findViewById(R.id.tv_center)).getText().toString());
        // After markRead, a tap on tv_right must load the script that clicks the page's element
        // with id APP.
        AgentSession.click(screen.findViewById(R.id.tv_right));
        assertEquals("javascript:document.getElementById('APP').click();", shadowOf(screen.mWebView).getLastLoadedUrl());
        AgentSession.settle();
    }

    @Test
    public void aLinkThePageOpensInANewWindowOpensInAWebScreen() throws Exception {
        AgentSession.logIn();
        NewFileWebViewActivity screen = Robolectric.buildActivity(NewFileWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFileWebViewActivity.class)
                        .putExtra("url", UrlConfig.appApiUrl + "news.html")).setup().get();
        // The page's link with target="_blank": the WebView asks for a new window, then loads the link in it.
        WebView.WebViewTransport transport = screen.mWebView.new WebViewTransport();
        // The Message carries the transport as its obj; the chrome client is expected to put the
        // new window's WebView into it before this call returns.
        shadowOf(screen.mWebView).getWebChromeClient().onCreateWindow(screen.mWebView, false, true,
                Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        String link = UrlConfig.appApiUrl + "notice.html";
        // The link goes to the client of the new window that the transport now holds, not to the
        // screen's own WebView.
        shadowOf(transport.getWebView()).getWebViewClient().shouldOverrideUrlLoading(transport.getWebView(), link);
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The ternary turns a missing intent into an assertion failure instead of a
        // NullPointerException.
        assertEquals(NewWebViewActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertEquals(link, started.getStringExtra("url"));
        AgentSession.settle();
    }
}
