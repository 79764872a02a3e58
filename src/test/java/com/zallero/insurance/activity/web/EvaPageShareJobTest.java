/*
 * Tests of EVAWebActivity's share flow and of how it treats a page from another site. The first
 * test drives the page's mobile_obj bridge by reflection: initShare reveals the share icon, and
 * the popup's tv_eva entry starts EvaFriendActivity with the page address plus the stored profile
 * picture, and the share's title, subtitle and contentId. The second loads a foreign address and
 * checks that no cookie is set for it, and that goCard and accountVerificationLogin start nothing
 * and leave the token alone while that page is current. It then checks that goCard opens
 * PersonalInfoActivity once the page moves on to the app's own address.
 */
package com.zallero.insurance.activity.web;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.PersonalInfoActivity;
import com.zallero.insurance.activity.eva.EvaFriendActivity;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EvaPageShareJobTest {

    @Test
    public void thePageOffersItsShareAndTheAgentSendsItToACustomer() throws Exception {
        AgentSession.logIn();
        // The stored picture address comes back below as the headImage parameter of the address
        // handed to EvaFriendActivity.
        SPUtils.getInstance().put("profilePicture", UrlConfig.imageBaseUrl + "me.png");
        // A trial product page, as the product tab opens it for an expert agent.
        String page = UrlConfig.appApiUrl + "short/trial/simple.html?id=9";
        EVAWebActivity screen = Robolectric.buildActivity(EVAWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EVAWebActivity.class).putExtra("url", page).putExtra("title", "Trial"))
                .setup().get();
        View share = screen.findViewById(R.id.iv_right);
        // The share icon stays hidden until the page has called initShare.
        assertEquals(View.GONE, share.getVisibility());

        // The page calls window.mobile_obj.initShare(...) once it knows what to share.
        Object bridge = shadowOf(screen.webView).getJavascriptInterface("mobile_obj");
        // The bridge is found by its JavaScript name and called by method name, so the test needs
        // no access to the bridge's class.
        bridge.getClass().getMethod("initShare", String.class).invoke(bridge, "{\"title\":\"Cover for four\",\"subtitle\":\"Family plan\","
                + "\"imageUrl\":\"" + UrlConfig.imageBaseUrl + "plan.png\",\"shareUrl\":\"" + page + "\",\"contentId\":\"88\"}");
        AgentSession.settle();
        assertEquals(View.VISIBLE, share.getVisibility());

        AgentSession.click(share);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_eva).performClick();
        Intent toCustomer = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvaFriendActivity.class.getName(), toCustomer.getComponent().getClassName());
        // The page address already carries the query "?id=9", so headImage is joined with "&".
        assertEquals(page + "&headImage=" + UrlConfig.imageBaseUrl + "me.png", toCustomer.getStringExtra("url"));
        assertEquals("Cover for four", toCustomer.getStringExtra("title"));
        assertEquals("Family plan", toCustomer.getStringExtra("content"));
        assertEquals("88", toCustomer.getStringExtra("id"));
    }

    @Test
    public void aPageOfAnotherSiteGetsNeitherTheSessionNorTheAppsScreens() throws Exception {
        AgentSession.logIn();
        // The token is read before the foreign page's calls, so the last assertion can prove that
        // accountVerificationLogin left it unchanged.
        String token = SPUtils.getInstance().getString("token");
        // A link of a chat message, as the chat opens it.
        String elsewhere = "https://elsewhere.example/offer.html";
        EVAWebActivity screen = Robolectric.buildActivity(EVAWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EVAWebActivity.class).putExtra("url", elsewhere)).setup().get();
        assertNull(CookieManager.getInstance().getCookie(elsewhere));
        WebViewClient client = shadowOf(screen.webView).getWebViewClient();
        Object bridge = shadowOf(screen.webView).getJavascriptInterface("mobile_obj");
        // Reporting the foreign address as the started page makes it the current page for the
        // bridge calls that follow.
        client.onPageStarted(screen.webView, elsewhere, null);
        bridge.getClass().getMethod("goCard").invoke(bridge);
        bridge.getClass().getMethod("accountVerificationLogin", String.class).invoke(bridge, "请重新登录");
        // Null means neither bridge call started any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(token, SPUtils.getInstance().getString("token"));

        // The page links on to the app's own card page, which opens the agent's card.
        client.onPageStarted(screen.webView, UrlConfig.appApiUrl + "ourCards.html", null);
        // It is the same bridge object as before; only the current page differs, now the app's own
        // card page.
        bridge.getClass().getMethod("goCard").invoke(bridge);
        assertEquals(PersonalInfoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        AgentSession.settle();
    }
}
