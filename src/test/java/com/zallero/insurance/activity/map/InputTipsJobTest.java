/*
 * Drives the map screen's keyword search across two activities. The map activity starts with a
 * fixed location, and a click on its keyword view launches the tip-search activity for a result. A
 * typed keyword fills that activity's suggestion list, and picking the first suggestion finishes
 * it with a result. The test hands that result back to the map by hand, and the map's keyword view
 * must then show the chosen name. Robolectric builds each activity separately, so the test carries
 * the request intent and the result between them.
 */
package com.zallero.insurance.activity.map;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.zallero.insurance.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputTipsJobTest {

    @After
    public void clearLocation() {
        // Clearing the property after each test keeps these coordinates from reaching other tests
        // run in the same JVM.
        System.clearProperty("amap.location");
    }

    @Test
    public void aTypedTipChosenOnTheSearchScreenIsShownOnTheMap() throws Exception {
        // Set before the activity is built, so anything that reads it during setup sees these
        // coordinates.
        System.setProperty("amap.location", "39.920305,116.454436");
        MapMainActivity map = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        idle();
        map.findViewById(R.id.main_keywords).performClick();
        // The launch is only recorded here; the tips activity is not created until the next step
        // builds it from this same intent.
        ShadowActivity.IntentForResult toTips = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(InputTipsActivity.class.getName(), toTips.intent.getComponent().getClassName());

        InputTipsActivity tips = Robolectric.buildActivity(InputTipsActivity.class, toTips.intent).setup().get();
        ((EditText) tips.findViewById(R.id.et_keyword)).setText("国贸");
        idle();
        ListView list = tips.findViewById(R.id.inputtip_list);
        assertEquals("国贸商城", ((Tip) list.getAdapter().getItem(0)).getName());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(tips.isFinishing());

        // Results are not routed between separately built activities. The result code and intent
        // the tips screen set before finishing are passed to the map explicitly, with the request
        // intent identifying which request is answered.
        shadowOf(map).receiveResult(toTips.intent, shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
        idle();
        assertEquals("国贸商城", ((TextView) map.findViewById(R.id.main_keywords)).getText().toString());
    }

    /**
     * Each of the ten passes runs the queued main-looper tasks and then sleeps 30 ms, about 300 ms
     * in all. This gives work finished on other threads time to post back before the next pass
     * runs it.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }
}
