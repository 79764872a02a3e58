/*
 * Checks the map screen's place picker within a single activity. With the location property set,
 * the list first fills with places around that point. A query typed into the search view replaces
 * the list with suggestions, and tapping the first suggestion copies its name to the keyword view.
 * The right-hand title button then stores that name under the "location" preference and finishes
 * the screen. Each asynchronous step is followed by idle(), so list updates land before the
 * asserts read them.
 */
package com.zallero.insurance.activity.map;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapPickPlaceTest {

    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    @Test
    public void listsPlacesNearTheDeviceThenPicksATypedSuggestion() throws Exception {
        System.setProperty("amap.location", "39.920305,116.454436");
        MapMainActivity activity = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        idle();
        ListView places = activity.findViewById(R.id.inputtip_list);
        assertTrue(places.getAdapter().getCount() > 0);
        assertEquals("朝外SOHO-A座", ((Tip) places.getAdapter().getItem(0)).getName());

        SearchView search = activity.findViewById(R.id.keyWord);
        // With false as the second argument the text is set without a submit, so listeners only
        // see a query-text change.
        search.setQuery("国贸", false);
        idle();
        assertEquals("国贸商城", ((Tip) places.getAdapter().getItem(0)).getName());
        // The tapped view is the list's first laid-out child, matching position 0.
        places.performItemClick(places.getChildAt(0), 0, 0);
        idle();
        assertEquals("国贸商城", ((TextView) activity.findViewById(R.id.main_keywords)).getText().toString());

        activity.findViewById(R.id.tv_right).performClick();
        assertEquals("国贸商城", SPUtils.getInstance().getString("location"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Ten rounds of draining the main looper with a 30 ms sleep between them, so callbacks posted
     * from background work get run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }
}
