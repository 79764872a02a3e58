package com.zallero.insurance.activity.audio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.customer.RelationCustomerActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.ApiUrls;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An uploaded interview recording is linked to a customer picked from the customer list. */
@RunWith(RobolectricTestRunner.class)
public class LinkRecordingToCustomerJobTest {

    @Test
    public void uploadedRecordingIsLinkedFromTheSortOutList() throws Exception {
        AgentSession.logIn();
        pickable("Sun Li");
        // The "to sort out" list opens it with the uploaded recording.
        Activity link = Robolectric.buildActivity(RelationCustomerActivity.class, new Intent()
                .putExtra("audioId", "41").putExtra("audioName", "面谈二").putExtra("audioUrl", "https://example.org/b.aac")
                .putExtra("audioTime", "30").putExtra("startTime", "2026-12-16 09:00:00")).setup().get();
        AgentSession.settle();
        pick(link, "Sun Li");
        AgentSession.click(link.findViewById(R.id.tv_next));
        AgentSession.settle();

        assertLinked("面谈二", "Sun Li");
        Intent assistant = shadowOf(link).getNextStartedActivity();
        assertEquals(InterviewAssistantActivity.class.getName(), assistant.getComponent().getClassName());
        assertTrue(link.isFinishing());
    }

    private static void pickable(String name) throws Exception {
        AgentSession.post(ApiConstants.CustomerUrls.customerListUrl.replace("list", "add"), "{\"name\":\"" + name + "\",\"mobile\":\"13655556666\"}");
    }

    private static void pick(Activity screen, String name) throws Exception {
        View row = AgentSession.withText(screen.getWindow().getDecorView(), name);
        while (row.getId() != R.id.rl_con) {
            row = (View) row.getParent();
        }
        AgentSession.click(row);
    }

    /** The audio service keeps the recording's link to the customer. */
    private static void assertLinked(String audioName, String customer) throws Exception {
        String kept = AgentSession.get(ApiUrls.AudioUrls.audioEditPath.replace("edit", "list"));
        assertTrue(kept, kept.contains("\"customerName\":\"" + customer + "\"") && kept.contains("\"audioName\":\"" + audioName + "\""));
    }
}
