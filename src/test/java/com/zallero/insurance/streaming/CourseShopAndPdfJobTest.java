/*
 * Covers the course shop web screen XiaoETActivity and the remote PDF screen. Opened with the shop
 * url, the shop logs in with the agent's session and reports the result as a toast. On success the
 * token is written into the SDK's own "XIAO_E_SDK" preferences as "ko_token". When signed out the
 * login fails, and tapping the share icon must then leave the shop open. A PDF address the backend
 * does not hold ends in an error toast.
 */
package com.zallero.insurance.streaming;

import android.content.Intent;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.RemotePDFActivity;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CourseShopAndPdfJobTest {

    @Test
    public void theCourseShopLogsTheAgentIn() throws Exception {
        AgentSession.logIn();
        // a home banner whose link is the course shop opens it with that link
        Robolectric.buildActivity(XiaoETActivity.class, new Intent(RuntimeEnvironment.getApplication(), XiaoETActivity.class)
                .putExtra("url", UrlConfig.appApiUrl + "appzefirriv2156/course")).setup();
        AgentSession.settle();
        // The toast is the visible result of the shop's login, read after the settle.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // the shop's web view keeps the agent's own token the login answered
        assertEquals(com.blankj.utilcode.util.SPUtils.getInstance().getString("token"), RuntimeEnvironment.getApplication()
                .getSharedPreferences("XIAO_E_SDK", 0).getString("ko_token", null));
    }

    @Test
    public void theShareIconTappedAfterTheShopsLoginFailedLeavesTheShopOpen() throws Exception {
        AgentSession.freshInstall();
        // signed out, so the shop's login fails
        XiaoETActivity shop = Robolectric.buildActivity(XiaoETActivity.class, new Intent(RuntimeEnvironment.getApplication(), XiaoETActivity.class)
                .putExtra("url", UrlConfig.appApiUrl + "appzefirriv2156/course")).setup().get();
        AgentSession.settle();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // The share handler runs with no login result behind it; the screen must stay open.
        AgentSession.click(shop.findViewById(R.id.iv_edit));
        assertFalse(shop.isFinishing());
    }

    @Test
    public void aClauseTheBackendDoesNotHoldIsReportedAsNotLoaded() throws Exception {
        AgentSession.logIn();
        // a product page's clause link opens it
        Robolectric.buildActivity(RemotePDFActivity.class, new Intent(RuntimeEnvironment.getApplication(), RemotePDFActivity.class)
                .putExtra("pdfURL", UrlConfig.imageBaseUrl + "clause-9301.pdf").putExtra("name", "条款详情")).setup();
        // The download may need several rounds, so settling repeats up to ten times or until any
        // toast exists; if none comes, the assertion fails on null.
        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AgentSession.settle();
        }
        assertEquals("数据加载错误", ShadowToast.getTextOfLatestToast());
    }
}
