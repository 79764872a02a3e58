/*
 * Creates a visit client through CreatePlayClientActivity and checks that it appears among the
 * visit targets of PlannedActivity. The new record's id is read as the last entry of the "data"
 * array from the customer list route. That id is then matched against the "creaId" extra the row's
 * contact button passes to ClientDetailsActivity. A settle after each build and after the save
 * lets requests answer before rows are looked up.
 */
package com.zallero.insurance.fragment.target;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.target.ClientDetailsActivity;
import com.zallero.insurance.activity.target.CreatePlayClientActivity;
import com.zallero.insurance.activity.target.PlannedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitClientsJobTest {

    @Test
    public void createdVisitClientIsListedAmongTheVisitTargetsAndOpensItsDetails() throws Exception {
        AgentSession.logIn();
        // The visit targets' create button opens it with this title.
        CreatePlayClientActivity create = Robolectric.buildActivity(CreatePlayClientActivity.class,
                new Intent().putExtra("title", "创建拜访客户")).setup().get();
        AgentSession.settle();
        ((EditText) create.findViewById(R.id.play_edit_name)).setText("Qian Yu");
        ((EditText) create.findViewById(R.id.play_edit_mobile)).setText("13900002222");
        ((EditText) create.findViewById(R.id.play_edit_address)).setText("Lake Street 8");
        // Saving sends the three typed fields; the screen finishes once the save has settled.
        create.findViewById(R.id.client_save).performClick();
        AgentSession.settle();
        assertTrue(create.isFinishing());
        // The newest client is taken as the last array element, so this relies on saves being
        // appended to the list.
        JsonArray kept = JsonParser.parseString(AgentSession.get("chaos/a/customer/list")).getAsJsonObject().getAsJsonArray("data");
        int id = kept.get(kept.size() - 1).getAsJsonObject().get("id").getAsInt();

        // The find tab opens the target management; "type" 1 shows the visit targets.
        PlannedActivity planned = Robolectric.buildActivity(PlannedActivity.class, new Intent().putExtra("type", 1)).setup().get();
        AgentSession.settle();
        View root = planned.getWindow().getDecorView();
        // Phone and address are shown with their label prefixes, so the full strings are matched.
        assertNotNull(AgentSession.withText(root, "手机号：13900002222"));
        assertNotNull(AgentSession.withText(root, "住址:Lake Street 8"));

        // row finds the list item holding the name; its contact view, not the whole row, is what
        // opens the details.
        AgentSession.row(root, "Qian Yu").findViewById(R.id.tv_contact).performClick();
        Intent details = shadowOf(planned).getNextStartedActivity();
        assertEquals(ClientDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("拜访客户", details.getStringExtra("title"));
        // A missing creaId would read as the default 0 and fail against the real id.
        assertEquals(id, details.getIntExtra("creaId", 0));
    }
}
