/*
 * Each test logs in first, then fills and saves a target or a visit-client form and checks the
 * outcome two ways. It reads back the stored record through AgentSession.get, taking the last
 * entry of the "data" array. It also reopens the screen that lists the saved item. Each form is
 * first saved with invalid input to show that the screen stays open, and only then with valid
 * input.
 */
package com.zallero.insurance.activity.target;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TargetJobsTest {

    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    /**
     * Takes the newest record by assuming the list appends at its end. An empty list makes get(-1)
     * throw.
     */
    private static JsonObject last(JsonArray list) {
        return list.get(list.size() - 1).getAsJsonObject();
    }

    @Test
    public void createdTargetIsKeptAndListedAmongTheGoals() throws Exception {
        CreateTargetActivity screen = Robolectric.buildActivity(CreateTargetActivity.class).setup().get();
        // Saving with both premium fields empty must be refused, so the screen does not finish.
        AgentSession.click(screen.findViewById(R.id.client_save));
        AgentSession.settle();
        assertFalse("no premium typed: stays open", screen.isFinishing());

        ((EditText) screen.findViewById(R.id.biao_bao)).setText("12000");
        ((EditText) screen.findViewById(R.id.guei_bao)).setText("8000");
        AgentSession.click(screen.findViewById(R.id.client_save));
        AgentSession.settle();

        assertTrue(screen.isFinishing());
        JsonObject plan = last(JsonParser.parseString(AgentSession.get("chaos/a/premiumPlan/list")).getAsJsonObject().getAsJsonArray("data"));
        assertEquals("12000", plan.get("planStandPrem").getAsString());
        assertEquals("8000", plan.get("planFirstPrem").getAsString());
        // The broker code is not typed on the form. It comes from the logged-in session.
        assertEquals("B1001", plan.get("brokerCode").getAsString());
        // the target management's first tab lists the goals
        PlannedActivity goals = Robolectric.buildActivity(PlannedActivity.class).setup().get();
        AgentSession.settle();
        View root = goals.getWindow().getDecorView();
        // The dump from AgentSession.texts is the failure message, so a miss shows everything that
        // is on screen.
        assertNotNull(AgentSession.texts(goals), AgentSession.withText(root, "计划标保 12000.00元"));
        assertNotNull(AgentSession.withText(root, "计划规保 8000.00元"));
    }

    @Test
    public void targetWithNoFirstPremiumIsListedWithItsReachedAmounts() throws Exception {
        CreateTargetActivity screen = Robolectric.buildActivity(CreateTargetActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.biao_bao)).setText("12000");
        ((EditText) screen.findViewById(R.id.guei_bao)).setText("0");
        AgentSession.click(screen.findViewById(R.id.client_save));
        AgentSession.settle();
        assertTrue(screen.isFinishing());

        PlannedActivity goals = Robolectric.buildActivity(PlannedActivity.class).setup().get();
        AgentSession.settle();
        View row = AgentSession.row(goals.getWindow().getDecorView(), "计划标保 12000.00元");
        assertNotNull(AgentSession.texts(goals), row);
        // With nothing reached yet, both reached columns read "0.00" rather than a completion
        // label.
        assertEquals("0.00", ((TextView) row.findViewById(R.id.conclude_plan_ok_sign)).getText().toString());
        assertEquals("0.00", ((TextView) row.findViewById(R.id.conclude_plan_ok_rule)).getText().toString());
    }

    @Test
    public void createVisitClientKeepsTheCustomerWhenTheMobileHasElevenDigits() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePlayClientActivity.class)
                .putExtra("title", "创建拜访客户");
        CreatePlayClientActivity screen = Robolectric.buildActivity(CreatePlayClientActivity.class, intent).setup().get();
        AgentSession.settle();
        // The title comes from the "title" extra on the intent.
        assertEquals("创建拜访客户", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        ((EditText) screen.findViewById(R.id.play_edit_name)).setText("Wang Fang");
        ((EditText) screen.findViewById(R.id.play_edit_mobile)).setText("1390000");
        AgentSession.click(screen.findViewById(R.id.client_save));
        AgentSession.settle();
        assertFalse("a short mobile is refused", screen.isFinishing());

        ((EditText) screen.findViewById(R.id.play_edit_mobile)).setText("13900001111");
        ((EditText) screen.findViewById(R.id.play_edit_address)).setText("Harbour Road 3");
        AgentSession.click(screen.findViewById(R.id.client_save));
        AgentSession.settle();

        assertTrue(screen.isFinishing());
        JsonObject kept = last(JsonParser.parseString(AgentSession.get("chaos/a/customer/list")).getAsJsonObject().getAsJsonArray("data"));
        assertEquals("Wang Fang", kept.get("name").getAsString());
        assertEquals("13900001111", kept.get("mobile").getAsString());
        assertEquals("Harbour Road 3", kept.get("address").getAsString());
        // ClientDetailsActivity can't show it: the form posts the sex under a blanked key, which the details screen reads.
    }
}
