/*
 * Delivers JPush messages through PushDelivery and checks what the app does with them. A custom
 * message received while MainActivity runs is stored under "message" in SPUtils and shown in a
 * dialog. That dialog's confirm opens BrowseActivity and clears the stored text. A notification's
 * gotoPage extra picks the screen its tap opens; the tap is made by sending the content intent
 * taken from the shadow NotificationManager. For "tohtml" with mustLogin "1", a signed-out user
 * gets the login screen, while a logged-in user gets the page with #BROKERID# and #TOKEN# replaced
 * by stored values.
 */
package com.zallero.insurance.jpush;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.activity.TBGZSActivity;
import com.zallero.insurance.activity.home.BrowseActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.api.PushDelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Test
    public void pushedMessageIsKeptAndShownOnTheMainScreenAndItsButtonOpensTheRecord() throws Exception {
        AgentSession.logIn();
        SPUtils.getInstance().put("AgreePrivacyPolicy", true);
        AgentSession.newProcess();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AgentSession.settle();

        CustomMessage push = new CustomMessage();
        push.messageId = "m1";
        push.title = "访客提醒";
        push.message = "Li Ming read your card";
        push.contentType = "visit";
        // The extra's type and relationId become the opened record's "type" and "pantheon" extras,
        // 2 and "77" as asserted below.
        push.extra = "{\"type\":2,\"relationId\":\"77\"}";
        PushDelivery.deliverMessage(RuntimeEnvironment.getApplication(), push);
        AgentSession.settle();

        // The message body is stored under "message" as it arrives, and the same text fills the
        // dialog.
        assertEquals("Li Ming read your card", SPUtils.getInstance().getString("message"));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Li Ming read your card", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());

        // Confirm opens the record, and afterwards the stored message reads back empty.
        popup.findViewById(R.id.tv_confirm).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("type", 0));
        assertEquals("77", opened.getStringExtra("pantheon"));
        assertEquals("", SPUtils.getInstance().getString("message"));
        main.pause().stop().destroy();
    }

    @Test
    public void tappingAPushedNotificationOpensTheScreenItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage push = new NotificationMessage();
        push.msgId = "n1";
        push.notificationId = 7;
        push.notificationTitle = "投保告知书";
        push.notificationContent = "A customer signed the notice";
        // gotoPage "noticeList" maps the tap to TBGZSActivity.
        push.notificationExtras = "{\"gotoPage\":\"noticeList\",\"params\":\"{}\"}";
        PushDelivery.deliverNotification(app, push);
        AgentSession.settle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 7, the notificationId set on the message, so that id
        // is what the app posts it under.
        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals("A customer signed the notice", shadowOf(shown).getContentText().toString());
        shown.contentIntent.send();
        AgentSession.settle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TBGZSActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void tappingAPushedWebPageOpensItFilledForTheAgentAndTheLoginWhenSignedOut() throws Exception {
        // freshInstall leaves no session, so the must-login page routes to the login screen.
        AgentSession.freshInstall();
        Intent opened = tapWebPagePush();
        assertEquals(PwdLoginActivity.class.getName(), opened.getComponent().getClassName());

        // The same push after logging in opens the web page itself, with its placeholders filled.
        AgentSession.logIn();
        opened = tapWebPagePush();
        assertEquals(NewWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Both placeholders are replaced: #BROKERID# by the stored brokerId and #TOKEN# by the
        // stored token.
        assertEquals("https://news.example/rates.html?b=" + SPUtils.getInstance().getString("brokerId") + "&t=" + SPUtils.getInstance().getString("token"),
                opened.getStringExtra("url"));
    }

    /**
     * Builds, delivers and taps the same web page push on each call, then returns the next
     * activity the tap started; the notification is read right after each delivery, under id 8.
     */
    private static Intent tapWebPagePush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage push = new NotificationMessage();
        push.msgId = "n2";
        push.notificationId = 8;
        push.notificationTitle = "Rates";
        push.notificationContent = "New rates this week";
        // params is itself a JSON string, hence the doubled escapes; it carries the url with both
        // placeholders.
        push.notificationExtras = "{\"gotoPage\":\"tohtml\",\"mustLogin\":\"1\","
                + "\"params\":\"{\\\"url\\\":\\\"https://news.example/rates.html?b=#BROKERID#&t=#TOKEN#\\\"}\"}";
        PushDelivery.deliverNotification(app, push);
        AgentSession.settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).getNotification(8).contentIntent.send();
        AgentSession.settle();
        return shadowOf(app).getNextStartedActivity();
    }
}
