/*
 * Checks the training class lists. A pull-to-refresh drops a class deleted on the server and stops
 * the spinner, and a class-type page keeps showing only its own type after the hosting screen is
 * rebuilt. The type code "T1" links a class to its type and to the page that filters by it.
 */
package com.zallero.insurance.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.eva.DynamicActivity;
import com.zallero.insurance.fragment.LiveDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LiveClassroomJobTest {

    @Test
    public void pullingAClassTypeTheInsurerEmptiedClearsItAndStopsItsSpinner() throws Exception {
        AgentSession.logIn();
        // the insurer's class type and one class of it
        AgentSession.post("gateway/api/train/typesAdd", "{\"code\":\"T1\",\"label\":\"Product training\"}");
        JsonObject course = AgentSession.data("gateway/api/train/add", "{\"code\":\"T1\",\"name\":\"Term life basics\","
                + "\"isLive\":\"N\",\"date\":\"2026-12-18\"}").getAsJsonObject();
        LiveActivity classroom = Robolectric.buildActivity(LiveActivity.class).setup().get();
        AgentSession.settle();
        View page = classroom.getWindow().getDecorView();
        // The first argument is the assertion message: the screen's texts, printed when the class
        // is missing.
        assertNotNull(AgentSession.texts(classroom), AgentSession.withText(page, "Term life basics"));

        // the insurer takes the class down, and the agent pulls the list down
        AgentSession.post("gateway/api/train/del", "{\"id\":\"" + course.get("id").getAsString() + "\"}");
        SwipeRefreshLayout pull = page.findViewById(R.id.swipeLayout);
        // The refresh listener is read from SwipeRefreshLayout's private field and called
        // directly, running the same refresh a pull would without simulating a drag.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        AgentSession.settle();
        // The spinner must be off again once the emptied response has been handled.
        assertFalse(pull.isRefreshing());
        assertNull(AgentSession.withText(page, "Term life basics"));
    }

    @Test
    public void aClassTypesPageStillListsItsClassesAfterThePhoneIsTurned() throws Exception {
        AgentSession.logIn();
        // the insurer's classes of two types
        AgentSession.post("gateway/api/train/add", "{\"code\":\"T1\",\"name\":\"Term life basics\",\"isLive\":\"N\",\"date\":\"2026-12-18\"}");
        AgentSession.post("gateway/api/train/add", "{\"code\":\"T2\",\"name\":\"Claims in practice\",\"isLive\":\"N\",\"date\":\"2026-12-18\"}");
        // the page of type T1, on a screen that survives being turned (LiveActivity's own tabs are
        // made anew by it)
        ActivityController<DynamicActivity> screen = Robolectric.buildActivity(DynamicActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LiveDetailFragment("T1"), "classes").commitNow();
        AgentSession.settle();
        // After recreate() the restored fragment is found again by its tag; listing T1 and not T2
        // shows the type code outlived the rebuild.
        screen.recreate();
        AgentSession.settle();
        View page = screen.get().getSupportFragmentManager().findFragmentByTag("classes").getView();
        assertNotNull(AgentSession.withText(page.findViewById(R.id.recycler), "Term life basics"));
        assertNull(AgentSession.withText(page.findViewById(R.id.recycler), "Claims in practice"));
        screen.pause().stop().destroy();
    }
}
