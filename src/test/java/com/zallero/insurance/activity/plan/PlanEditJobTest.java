/*
 * Opens the plan editor for a plan parsed from JSON the way the plan list builds it. It checks the
 * header title, the product table as newline-joined screen texts, and the total premium. It then
 * follows the compare flow: the compare button offers products, and picking one starts a second
 * editor in compare mode. That editor's create button starts a report whose URL carries two plan
 * ids, and each id is looked up through contrast/show to confirm which plan it holds.
 * AgentSession.settle() follows each step that starts background work.
 */
package com.zallero.insurance.activity.plan;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.PlanListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlanEditJobTest {

    @Test
    public void thePlanOpensWithItsProductTableUnderTheHeaderAndTheTotalPremium() throws Exception {
        AgentSession.logIn();
        // a plan as the plan list parses it
        PlanListEntity plan = new Gson().fromJson("{\"id\":7,\"insCode\":\"QWRS\",\"insName\":\"千万人生终身寿险\","
                + "\"sex\":0,\"age\":\"30\",\"name\":\"张三\"}", PlanListEntity.class);
        PlanEditActivity edit = Robolectric.buildActivity(PlanEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanEditActivity.class).putExtra("entity", plan)).setup().get();
        AgentSession.settle();

        assertEquals("千万人生终身寿险", AgentSession.text(edit, R.id.titleAll));
        String shown = AgentSession.texts(edit);
        // The expected fragment is the four column headings, then one row of four values per
        // product: 千万人生, 13192.0, 10000, 10年交 and 金掌柜, -, 10000, 1年交. Passing shown as the message
        // prints the whole screen text on failure.
        assertTrue(shown, shown.contains("险种\n保额\n保费\n缴费期间\n千万人生\n13192.0\n10000\n10年交\n金掌柜\n-\n10000\n1年交\n"));
        // Equals the sum of the two 保费 values in the table, 10000 + 10000.
        assertEquals("20000", AgentSession.text(edit, R.id.zongbaofei));
        // 对比 offers the insurer's products to compare; the first picked opens the comparison
        AgentSession.click(edit.findViewById(R.id.compared));
        AgentSession.pick(edit, "重疾险", "康宁安康重大疾病保险");
        Intent compare = org.robolectric.Shadows.shadowOf(edit).getNextStartedActivity();
        assertEquals("康宁安康重大疾病保险", ((PlanListEntity) compare.getSerializableExtra("entity")).getInsName());
        assertTrue(compare.getBooleanExtra("isPare", false));

        // 生成对比 keeps the two plans and opens the report on their ids
        PlanEditActivity pare = Robolectric.buildActivity(PlanEditActivity.class, compare).setup().get();
        AgentSession.settle();
        AgentSession.click(pare.findViewById(R.id.creatPlan));
        AgentSession.settle();
        String report = org.robolectric.Shadows.shadowOf(pare).getNextStartedActivity().getStringExtra("url");
        // Group 1 is the id after "id=" and group 2 the id after "nextid=". The picked product
        // (KN01) is expected first and the plan that was open (QWRS) second.
        Matcher ids = Pattern.compile("planVs\\.html\\?id=(\\d+)&nextid=(\\d+)").matcher(report);
        assertTrue(report, ids.find());
        assertEquals("KN01", kept(ids.group(1)).get("insCode").getAsString());
        assertEquals("QWRS", kept(ids.group(2)).get("insCode").getAsString());
    }

    /** The plan the stand-in keeps under that id, as the app's contrast/show reads it. */
    private static JsonObject kept(String id) throws Exception {
        // Posts a one-entry map with the id as its only field and unwraps the response's "data"
        // object, whose insCode tells which plan lies behind the id.
        return AgentSession.postBody("gateway/api/plan/contrast/show", Collections.singletonMap("id", id)).getAsJsonObject("data");
    }
}
