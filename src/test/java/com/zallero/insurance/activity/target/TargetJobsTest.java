package com.zallero.insurance.activity.target;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TargetJobsTest {

    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    private static JsonObject last(JsonArray list) {
        return list.get(list.size() - 1).getAsJsonObject();
    }

    @Test
    public void createTargetSavesBothPremiumsAndCloses() throws Exception {
        CreateTargetActivity screen = Robolectric.buildActivity(CreateTargetActivity.class).setup().get();
        screen.findViewById(R.id.client_save).performClick();
        AgentSession.settle();
        assertFalse("no premium typed: stays open", screen.isFinishing());

        ((EditText) screen.findViewById(R.id.biao_bao)).setText("12000");
        ((EditText) screen.findViewById(R.id.guei_bao)).setText("8000");
        screen.findViewById(R.id.client_save).performClick();
        AgentSession.settle();

        assertTrue(screen.isFinishing());
        JsonObject plan = last(JsonParser.parseString(AgentSession.get("chaos/a/premiumPlan/list")).getAsJsonObject().getAsJsonArray("data"));
        assertEquals("12000", plan.get("planStandPrem").getAsString());
        assertEquals("8000", plan.get("planFirstPrem").getAsString());
        assertEquals("B1001", plan.get("brokerCode").getAsString());
    }

    @Test
    public void createVisitClientKeepsTheCustomerWhenTheMobileHasElevenDigits() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePlayClientActivity.class)
                .putExtra("title", "创建拜访客户");
        CreatePlayClientActivity screen = AgentSession.open(Robolectric.buildActivity(CreatePlayClientActivity.class, intent),
                JsonSyntaxException.class);
        // the customer types route (a/customer/type/query) answers one record where a list is parsed
        AgentSession.settleDespite(JsonSyntaxException.class);
        assertEquals("创建拜访客户", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        ((EditText) screen.findViewById(R.id.play_edit_name)).setText("Wang Fang");
        ((EditText) screen.findViewById(R.id.play_edit_mobile)).setText("1390000");
        screen.findViewById(R.id.client_save).performClick();
        AgentSession.settle();
        assertFalse("a short mobile is refused", screen.isFinishing());

        ((EditText) screen.findViewById(R.id.play_edit_mobile)).setText("13900001111");
        ((EditText) screen.findViewById(R.id.play_edit_address)).setText("Harbour Road 3");
        screen.findViewById(R.id.client_save).performClick();
        AgentSession.settle();

        assertTrue(screen.isFinishing());
        JsonObject kept = last(JsonParser.parseString(AgentSession.get("chaos/a/customer/list")).getAsJsonObject().getAsJsonArray("data"));
        assertEquals("Wang Fang", kept.get("name").getAsString());
        assertEquals("13900001111", kept.get("mobile").getAsString());
        assertEquals("Harbour Road 3", kept.get("address").getAsString());
    }

    @Test
    public void clientDetailsShowsTheChosenCustomerAndDashesForBlanks() throws Exception {
        AgentSession.post("chaos/a/customer/detail/add", "{\"id\":\"41\",\"name\":\"Zhao Lei\",\"sex\":\"2\",\"age\":\"36\","
                + "\"mobile\":\"13911112222\",\"address\":\"\",\"customerType\":\"\",\"job\":\"Teacher\",\"income\":12.8,"
                + "\"liking\":\"Tennis\",\"lovemaking\":\"\",\"lifestyle\":\"\",\"insuranceCognition\":\"\","
                + "\"manageMoney\":\"\",\"familyStructure\":\"\",\"visitTime\":\"2026-12-01\",\"list\":[\"2026-12-01 first call\"]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientDetailsActivity.class)
                .putExtra("title", "拜访客户").putExtra("creaId", 41);
        ClientDetailsActivity screen = AgentSession.open(Robolectric.buildActivity(ClientDetailsActivity.class, intent),
                JsonSyntaxException.class);
        AgentSession.settleDespite(JsonSyntaxException.class);

        assertEquals("Zhao Lei", text(screen, R.id.client_name));
        assertEquals(" 女", text(screen, R.id.client_sax));
        assertEquals("36周岁", text(screen, R.id.client_age));
        assertEquals("—", text(screen, R.id.client_address));
        assertEquals("12万", text(screen, R.id.client_incom));
        assertEquals("Tennis", text(screen, R.id.client_hobby));
        assertEquals("2026-12-01", text(screen, R.id.client_time));
    }
}
