/*
 * Covers the home-screen popups for two campaigns, a one-off image alert and a template alert. For
 * each popup, the test seeds the campaign's route, hands the route's full answer to the popup's
 * startOpen, and builds the popup from the intent that was started. It then checks the texts, the
 * campaign page the popup opens, and the preference flag that stops it from showing again. The
 * last two tests start MainActivity itself and recreate it while an alert is up. They check that
 * an alert is still shown afterwards and that it can be closed.
 */
package com.zallero.insurance.activity.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen opens these with the whole answer of the campaign's route. */
@RunWith(RobolectricTestRunner.class)
public class CampaignPopupJobTest {

    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    /** The screen the home fragment opens the popup from. */
    private static Activity home() {
        // A plain activity is enough as the context that startOpen launches from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Intent started() {
        // Reads the queue of started intents through the application. The same helper serves both
        // the intent from startOpen and the one from a popup's own click.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A tap on the popup background must open H5Activity and finish the popup. The page URL is
     * returned for checks specific to each campaign.
     */
    private static String campaignPage(Activity popup) throws Exception {
        AgentSession.click(popup.findViewById(R.id.rl_bg));
        Intent page = started();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(popup.isFinishing());
        return page.getStringExtra("url");
    }

    @Test
    public void theSummerCampaignShowsTheAgentsPremiumPrizeAndWhatTheNextPrizeNeeds() throws Exception {
        AgentSession.post("chaos/a/atlas/summer2023/indexAdd", "{\"alertStatus\":\"1\",\"personalTotalPrem\":\"8600\","
                + "\"personalPrize\":\"保温杯\",\"personalNextPrize\":\"行李箱\",\"personalNextPrizeDiffPrem\":\"1400\"}");
        OpenSummerActivity.startOpen(home(), AgentSession.get(ApiConstants.AtlasUrls.summer2023IndexUrl));
        OpenSummerActivity popup = Robolectric.buildActivity(OpenSummerActivity.class, started()).setup().get();

        assertEquals("8600", text(popup, R.id.tv_allPrem_num));
        assertEquals("保温杯", text(popup, R.id.tv_prize));
        // The sentence is built from the price gap (1400) and the name of the next prize.
        assertEquals("再接再厉哦~仅需1400元即可达成行李箱奖励啦！", text(popup, R.id.tv_next_prize));
        String url = campaignPage(popup);
        // The campaign page URL carries the session's token and userId, both read from SPUtils.
        assertTrue(url, url.contains("activity-fe/summer?token=" + SPUtils.getInstance().getString("token")
                + "&userId=" + SPUtils.getInstance().getString("userId")));
        // The default is true, so this assertion passes only if the popup actually stored false.
        assertFalse(SPUtils.getInstance().getBoolean("isShowOpenSummerActive", true));
    }

    @Test
    public void theYearStartCampaignShowsAnAgentsPremiumAndPrizesJoined() throws Exception {
        AgentSession.post("chaos/a/atlas/openYear/add", "{\"status\":\"1\",\"userRole\":\"2\",\"personalPrem\":\"30000\","
                + "\"startDate\":\"2027-01-01\",\"endDate\":\"2027-03-31\",\"nextPrize\":\"金牌\",\"nextPrizeDiffPrem\":\"20000\","
                + "\"prizeList\":[\"红包\",\"银牌\"]}");
        OpenYearRedActivity.startOpen(home(), AgentSession.get(ApiConstants.AtlasUrls.openYearInfoUrl));
        OpenYearRedActivity popup = Robolectric.buildActivity(OpenYearRedActivity.class, started()).setup().get();

        assertEquals("我的标保(元)", text(popup, R.id.tv_allPrem_title));
        assertEquals("30000", text(popup, R.id.tv_allPrem_num));
        // The prizeList entries are joined with " + ": two entries give "红包 + 银牌".
        assertEquals("红包 + 银牌", text(popup, R.id.tv_prize));
        assertEquals("距离“金牌”奖励还需 20000 元", text(popup, R.id.tv_next_prize));
        // The start and end dates from the answer are joined with "~" after the label.
        assertEquals("活动时间：2027-01-01~2027-03-31", text(popup, R.id.tv_time));
        assertTrue(campaignPage(popup).contains("activity-fe/good-start?token="));
        assertFalse(SPUtils.getInstance().getBoolean("isShowOpenYearRed", true));
    }

    @Test
    public void theImageAlertOpensItsLinkAndIsNotShownAgain() throws Exception {
        AgentSession.post("chaos/a/atlas/alert/add", "{\"isAlert\":\"1\",\"img\":\"\",\"url\":\"http://127.0.0.1/campaign/7\"}");
        OpenAlertActivity.startOpen(home(), AgentSession.get(ApiConstants.AtlasUrls.alertInfoUrl));
        OpenAlertActivity popup = Robolectric.buildActivity(OpenAlertActivity.class, started()).setup().get();

        AgentSession.click(popup.findViewById(R.id.iv_image));
        Intent page = started();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/campaign/7", page.getStringExtra("url"));
        // The image alert clears its own flag, which is separate from the flags of the two
        // campaigns.
        assertFalse(SPUtils.getInstance().getBoolean("isShowOpenActive", true));
    }

    /**
     * The home screen as the app opens it after the login, turned while its alert shows; the
     * alert shown then.
     */
    private static Dialog alertAfterTurningTheHome() throws Exception {
        AgentSession.newProcess();
        // Marks the privacy policy as accepted in SPUtils before MainActivity is built.
        SPUtils.getInstance().put("AgreePrivacyPolicy", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AgentSession.settle();
        // An alert must already be showing before the turn, or the test would not be checking the
        // turn at all.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).isShown());
        // recreate() stands in for a rotation. The screen is torn down and rebuilt, so the dialog
        // found afterwards is looked up again rather than reused.
        main.recreate();
        AgentSession.settle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.findViewById(R.id.iv_close).isShown());
        return alert;
    }

    @Test
    public void turningThePhoneWhileTheImageAlertShowsKeepsAnAlertThatCloses() throws Exception {
        // The image path is under UrlConfig.host, so the alert has a real image to load when it
        // opens on the main screen.
        AgentSession.post("chaos/a/atlas/alert/add", "{\"isAlert\":\"1\",\"img\":\"" + UrlConfig.host + "files/head.png\",\"url\":\"http://127.0.0.1/campaign/7\"}");
        Dialog alert = alertAfterTurningTheHome();

        AgentSession.click(alert.findViewById(R.id.iv_close));
        assertFalse(alert.isShowing());
        assertFalse(SPUtils.getInstance().getBoolean("isShowOpenActive", true));
    }

    @Test
    public void turningThePhoneWhileTheTemplateAlertShowsKeepsAnAlertThatCloses() throws Exception {
        AgentSession.post("chaos/a/atlas/appAlertAdd", "{\"id\":\"5\",\"icon\":\"" + UrlConfig.host + "files/head.png\",\"content\":\"新品上线\"}");
        Dialog alert = alertAfterTurningTheHome();

        assertEquals("新品上线", ((TextView) alert.findViewById(R.id.tv_content)).getText().toString());
        AgentSession.click(alert.findViewById(R.id.iv_close));
        assertFalse(alert.isShowing());
        // The "id" string "5" is stored as the integer 5. This records which template alert was
        // dismissed.
        assertEquals(5, SPUtils.getInstance().getInt("templateAlertId"));
    }
}
