/*
 * Checks that launching the main screen opens the assistant's greeting with the device's district
 * and coordinates. The test first logs in and names the assistant through SettingNickNameActivity.
 * It then sets the "amap.location" system property, grants storage and location permissions and
 * records privacy consent before building MainActivity. After the window is given focus and the
 * looper settles, every started activity is drained, and the BotDialogActivity one is kept for its
 * extras.
 */
package com.zallero.insurance.adapter.home_v2;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.activity.bot.floatdialogs.BotDialogActivity;
import com.zallero.insurance.activity.bot.floatdialogs.SettingNickNameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeWeatherLocationJobTest {

    @After
    public void clearLocation() {
        // Runs even when an assertion fails, so no later test sees this location.
        System.clearProperty("amap.location");
    }

    @Test
    public void theDailyBotGreetingOpensWithThePlaceTheDeviceIsAt() throws Exception {
        AgentSession.logIn();
        AgentSession.newProcess();
        // the agent named the assistant earlier
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A plain activity hosts the naming call; the intent it started is then built into the
        // naming screen.
        SettingNickNameActivity.startSet(home, "随机名");
        SettingNickNameActivity naming = Robolectric.buildActivity(SettingNickNameActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) naming.findViewById(R.id.et_text)).setText("小蜜蜂");
        // Committing the name opens the assistant; that start is taken off the queue below so it
        // is not mistaken for the greeting.
        AgentSession.click(naming.findViewById(R.id.btn_commit));
        AgentSession.settle();
        shadowOf(naming).getNextStartedActivity(); // the assistant it opened then
        // The property holds "latitude,longitude", and the two parts come back below as separate
        // extras: 39.920305 and 116.454436.
        System.setProperty("amap.location", "39.920305,116.454436");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Stored consent is set before MainActivity is built, so the screen starts with it already
        // recorded.
        SPUtils.getInstance().put("AgreePrivacyPolicy", true);

        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        AgentSession.settle();
        // Robolectric's setup does not deliver window focus, so the test calls the callback itself
        // and then settles again.
        start.get().onWindowFocusChanged(true); // the window gets focus on a device
        AgentSession.settle();

        Intent greeting = null;
        // Drains every queued start and keeps the last one aimed at BotDialogActivity; other
        // screens the home started are skipped.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (BotDialogActivity.class.getName().equals(i.getComponent().getClassName())) {
                greeting = i;
            }
        }
        assertNotNull(greeting);
        // the home tab's line of the insurer's news
        assertNotNull(AgentSession.withText(start.get().getWindow().getDecorView(), "图 王** 刚刚签下一份重疾险"));
        assertEquals("朝阳区", greeting.getStringExtra(BotDialogActivity.KEY_DISTINCT));
        assertEquals("39.920305", greeting.getStringExtra(BotDialogActivity.KEY_LATITUDE));
        assertEquals("116.454436", greeting.getStringExtra(BotDialogActivity.KEY_LONGITUDE));
        start.pause().stop().destroy();
    }
}
