/*
 * Exercises the welfare club screen: its point total, the progress of the headline, invite and
 * certify tasks, and the voucher list. Each test logs in first, puts data on the backend with
 * AgentSession posts, and builds each next activity from the intent the previous one started. When
 * a task is finished on another screen, the club's controller is paused before leaving and resumed
 * afterwards. Its resume therefore runs again, and the assertions see what the club shows on
 * return.
 */
package com.zallero.insurance.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.customer.WelfareVoucherActivity;
import com.zallero.insurance.activity.login.Authentication;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welfare club: the agent's tasks and points, and the vouchers the insurer gave him. */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobTest {

    /**
     * Runs before every test, so each starts as the logged-in agent whose broker id is 1001, as
     * the invite and voucher tests expect.
     */
    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    @Test
    public void anAgentWhoDidNoTaskYetSeesEachToDoAndNoPointsAndSharingAHeadlineDoesThatTask() throws Exception {
        AgentSession.post("gateway/api/headline/types/add", "{\"typeId\":1,\"name\":\"Pensions\"}");
        AgentSession.post("chaos/a/headline/add", "{\"typeId\":\"1\",\"title\":\"Saving for retirement\",\"author\":\"Gao Lei\"}");
        ActivityController<WelfareActivity> controller = Robolectric.buildActivity(WelfareActivity.class).setup();
        Activity club = controller.get();
        AgentSession.settle();
        assertEquals("我的积分：0", text(club, R.id.tv_jf));
        // Progress is shown as invitees counted over the target of two, followed by the prompt, so
        // "0/2" means none yet.
        assertEquals("0/2去完成", text(club, R.id.tv_yq));
        assertEquals("去完成", text(club, R.id.tv_tt_ok));
        assertEquals("去完成", text(club, R.id.tv_share));

        // The task opens the headlines; the agent opens one, whose page offers its share, and sends it to a WeChat friend.
        AgentSession.click(club.findViewById(R.id.rl_tt));
        // Pausing the club before the headline flow and resuming it after the share makes its
        // resume run again. The final assertion depends on that refresh.
        controller.pause();
        Activity headlines = Robolectric.buildActivity(StudyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        AgentSession.settle();
        AgentSession.clickRow(headlines.getWindow().getDecorView(), "Saving for retirement");
        Activity article = Robolectric.buildActivity(H5Activity.class, shadowOf(headlines).getNextStartedActivity()).setup().get();
        // The page's WebView is the first child of the web layout. Its JavaScript bridge is
        // registered under "mobile_obj" and is called here by reflection, the way page script
        // would call it.
        WebView page = (WebView) ((ViewGroup) article.findViewById(R.id.web_layout)).getChildAt(0);
        Object bridge = shadowOf(page).getJavascriptInterface("mobile_obj");
        String url = article.getIntent().getStringExtra("url");
        // contentId is the articleId query parameter of the page's own URL, which ties the share
        // to this headline.
        bridge.getClass().getMethod("initShare", String.class).invoke(bridge, "{\"title\":\"Saving for retirement\",\"shareUrl\":\""
                + url + "\",\"contentId\":\"" + Uri.parse(url).getQueryParameter("articleId") + "\"}");
        AgentSession.settle();
        // The right-hand icon opens the share choices, and the helper then picks the friend
        // target.
        AgentSession.click(article.findViewById(R.id.iv_right));
        AgentSession.shareToWeChatFriend(article);
        AgentSession.settle();
        controller.resume();
        AgentSession.settle();
        assertEquals("已完成", text(club, R.id.tv_tt_ok));
    }

    @Test
    public void aHeadlineSharedAfterAnotherLinkOfItsPageStillDoesTheTask() throws Exception {
        String url = UrlConfig.appApiUrl + "editArticle.html?articleId=5";
        Activity article = Robolectric.buildActivity(H5Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", url)).setup().get();
        Object bridge = shadowOf((WebView) ((ViewGroup) article.findViewById(R.id.web_layout)).getChildAt(0)).getJavascriptInterface("mobile_obj");
        // The page first has the agent send a product's link, then offers the headline itself.
        bridge.getClass().getMethod("otherShare", String.class).invoke(bridge, "{\"title\":\"Cover for four\",\"shareUrl\":\""
                + UrlConfig.appApiUrl + "product.html?id=9\"}");
        AgentSession.settle();
        AgentSession.shareToWeChatFriend(article);
        bridge.getClass().getMethod("initShare", String.class).invoke(bridge, "{\"title\":\"Saving for retirement\",\"shareUrl\":\""
                + url + "\",\"contentId\":\"5\"}");
        AgentSession.settle();
        AgentSession.click(article.findViewById(R.id.iv_right));
        AgentSession.shareToWeChatFriend(article);
        AgentSession.settle();
        // A fresh club screen, built after both shares, reads the task state from scratch.
        Activity club = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        AgentSession.settle();
        assertEquals("已完成", text(club, R.id.tv_tt_ok));
    }

    @Test
    public void theInviteTaskCountsTheAgentsInviteesAndTwoDoIt() throws Exception {
        // Agents who registered through an invitation, the agent's and another agent's.
        AgentSession.post(ApiConstants.CustomerUrls.brokerMyIncreaseUrl + "Add", "{\"name\":\"Zheng Hao\",\"brokerId\":\"1001\",\"type\":\"1\"}");
        AgentSession.post(ApiConstants.CustomerUrls.brokerMyIncreaseUrl + "Add", "{\"name\":\"Qian Yu\",\"brokerId\":\"1002\",\"type\":\"1\"}");
        ActivityController<WelfareActivity> controller = Robolectric.buildActivity(WelfareActivity.class).setup();
        AgentSession.settle();
        assertEquals("1/2去完成", text(controller.get(), R.id.tv_yq));

        // A second invitee of 1001 reaches the target of two. After a pause and resume, the
        // progress text becomes "已完成".
        AgentSession.post(ApiConstants.CustomerUrls.brokerMyIncreaseUrl + "Add", "{\"name\":\"Sun Li\",\"brokerId\":\"1001\",\"type\":\"1\"}");
        controller.pause().resume();
        AgentSession.settle();
        assertEquals("已完成", text(controller.get(), R.id.tv_yq));
    }

    @Test
    public void theInvitePageSharesItsOwnLink() throws Exception {
        Activity club = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        AgentSession.settle();
        AgentSession.click(club.findViewById(R.id.rl_yq));
        Activity page = Robolectric.buildActivity(NewWebViewActivity.class, shadowOf(club).getNextStartedActivity()).setup().get();
        AgentSession.click(page.findViewById(R.id.iv_right));
        // shareToWeChatFriend returns the shared link. It must be the invite page's addCode.html
        // carrying the agent's broker id and the token stored at login.
        String shared = AgentSession.shareToWeChatFriend(page);
        assertTrue(shared, shared.endsWith("addCode.html?brokerId=1001&token=" + SPUtils.getInstance().getString("token")));
    }

    @Test
    public void aNewAgentSeesHisClubWithHisPictureAndCertifyingFromItTurnsTheTaskDone() throws Exception {
        // A freshly registered agent replaces the one logged in before the test, so the certify
        // task starts undone.
        AgentSession.register("13900139003", "abc123");
        ActivityController<WelfareActivity> controller = Robolectric.buildActivity(WelfareActivity.class).setup();
        WelfareActivity club = controller.get();
        AgentSession.settle();
        // A non-null drawable means the head picture view got an image, even for a brand-new
        // agent.
        assertNotNull(((ImageView) club.findViewById(R.id.iv_headimage)).getDrawable());
        assertEquals("去完成", text(club, R.id.tv_rz));

        AgentSession.click(club.findViewById(R.id.rl_rz));
        controller.pause();
        Activity auth = Robolectric.buildActivity(Authentication.class, shadowOf(club).getNextStartedActivity()).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText("Wang Fang");
        ((EditText) auth.findViewById(R.id.et_idcard)).setText("110105199001011234");
        // tv_next submits the name and ID number. The club is resumed only after the submission
        // has settled.
        AgentSession.click(auth.findViewById(R.id.tv_next));
        AgentSession.settle();
        controller.resume();
        AgentSession.settle();
        assertEquals("已完成", text(club, R.id.tv_rz));
    }

    @Test
    public void aVoucherTheInsurerGaveIsListedToRedeem() throws Exception {
        AgentSession.post("gateway/api/coupon/add", "{\"brokerId\":\"1001\",\"title\":\"体检套餐券\",\"keyCode\":\"TJ2026\",\"status\":\"0\","
                + "\"validEndTime\":\"2027-01-31\"}");
        // the web page's welfareStampsMore opens it without extras
        Activity vouchers = Robolectric.buildActivity(WelfareVoucherActivity.class).setup().get();
        AgentSession.settle();
        // All texts of the screen are collected once and used as the failure message of each check
        // below.
        String shown = AgentSession.texts(vouchers);
        assertNotNull(shown, AgentSession.withText(vouchers.getWindow().getDecorView(), "体检套餐券"));
        assertNotNull(shown, AgentSession.withText(vouchers.getWindow().getDecorView(), "兑换码：TJ2026"));
        assertNotNull(shown, AgentSession.withText(vouchers.getWindow().getDecorView(), "截止日期：2027-01-31"));
    }
}
