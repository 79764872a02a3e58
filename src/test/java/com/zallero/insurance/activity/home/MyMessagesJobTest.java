/*
 * Checks the message screen. A seeded view record must show as "<reader> 查看了 <item>" with the
 * empty-state view hidden. Its details button must start a screen that carries the viewed item's
 * id and type.
 */
package com.zallero.insurance.activity.home;

import android.content.Intent;
import android.view.View;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMessagesJobTest {

    @Test
    public void showsWhoViewedWhatAndOpensTheViewedItem() throws Exception {
        AgentSession.logIn();
        // A view record of type 2 for item p88, and the details extras must repeat both values.
        AgentSession.post(LoginApi.HomeUrls.messagesUrl + "/add",
                "{\"readerName\":\"Wang Fang\",\"relationName\":\"Family plan\",\"relationId\":\"p88\",\"type\":2,\"accessTime\":1765900000}");

        // The home tab's message bell opens the screen with these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MassageActivity.class)
                .putExtra("url", UrlConfig.appApiUrl + "message.html?brokerId=1001").putExtra("title", "消息提醒");
        MassageActivity screen = Robolectric.buildActivity(MassageActivity.class, intent).setup().get();
        AgentSession.settle();

        // The row text joins readerName and relationName around "查看了".
        View row = AgentSession.withText(screen.getWindow().getDecorView(), "Wang Fang 查看了 Family plan");
        assertNotNull(AgentSession.texts(screen), row);
        assertEquals(View.GONE, screen.findViewById(R.id.booth).getVisibility());
        ((View) row.getParent()).findViewById(R.id.come_details).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        // The item's relationId travels under "pantheon" and its type under "type".
        assertEquals("p88", details.getStringExtra("pantheon"));
        assertEquals(2, details.getIntExtra("type", 0));
    }
}
