/*
 * Tests the customer tag screen: adding a custom tag, picking tags, and saving them for the
 * customer whose id is stored under "cid". The saved tags must then appear in the detail and on a
 * reopened tag screen. Saved picks are read back from the service's label list and compared, as
 * sets of ids, with the ids that ids() finds by tag name. Because the saved laberId string is
 * split on commas and compared as a set, its order is not checked.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerTagTest {

    @Test
    public void anAddedTagIsListedAndSavedWithThePicksButOnlyTheLastPickOfASingleChoiceGroup() throws Exception {
        AgentSession.logIn();
        String cid = AgentSession.addCustomer("Zhao Min", "13922223333", "1985-05-06", null);
        SPUtils.getInstance().put("cid", cid);
        // the detail's tag edit opens it
        Activity tags = Robolectric.buildActivity(CustomerTagListActivity.class).setup().get();
        AgentSession.settle();
        View root = tags.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "客户类型"));
        assertNotNull(AgentSession.withText(root, "兴趣爱好"));

        // The add-tag row opens an input dialog; confirming it adds the custom group that is
        // checked next.
        AgentSession.clickRow(root, "+添加标签");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("爱喝茶");
        AgentSession.click(input.findViewById(R.id.yes));
        AgentSession.settle();
        assertNotNull(AgentSession.withText(root, "自定义标签"));
        // 潜在客户 and 意向客户 are picked in that order, and only 意向客户 is expected among the saved ids,
        // so the later pick replaces the earlier one in its group. The two hobbies are both kept.
        for (String tag : Arrays.asList("钓鱼", "旅游", "潜在客户", "意向客户", "爱喝茶")) {
            AgentSession.clickRow(root, tag);
        }
        AgentSession.click(tags.findViewById(R.id.tv_save));
        AgentSession.settle();

        assertTrue(tags.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        JsonArray kept = AgentSession.postBody(ApiConstants.CustomerUrls.setCustomerLabelUrl.replace("/set", "/list"),
                new HashMap<>()).getAsJsonArray("result");
        // The newest entry of the label list is taken as this save, so the check relies on saves
        // being appended at the end.
        JsonObject saved = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals(cid, saved.get("cid").getAsString());
        assertEquals(ids("钓鱼", "旅游", "意向客户", "爱喝茶"), new HashSet<>(Arrays.asList(saved.get("laberId").getAsString().split(","))));

        // the detail shows where the customer came from and its tags; the tag screen reopens with them checked
        Activity detail = Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", cid)).setup().get();
        AgentSession.settle();
        // A customer created through addCustomer is expected to show 来源：手动添加 as its source.
        assertEquals("来源：手动添加", AgentSession.text(detail, R.id.tv_laiyuan));
        for (String tag : Arrays.asList("钓鱼", "旅游", "意向客户", "爱喝茶")) {
            assertNotNull(tag, AgentSession.withText(detail.findViewById(R.id.flowlayout), tag));
        }
        // The tag screen is reopened and saved without any click. Getting the same four ids again
        // shows that the earlier picks come back checked.
        Activity again = Robolectric.buildActivity(CustomerTagListActivity.class).setup().get();
        AgentSession.settle();
        assertNotNull(AgentSession.withText(again.getWindow().getDecorView(), "爱喝茶"));
        AgentSession.click(again.findViewById(R.id.tv_save));
        AgentSession.settle();
        kept = AgentSession.postBody(ApiConstants.CustomerUrls.setCustomerLabelUrl.replace("/set", "/list"), new HashMap<>()).getAsJsonArray("result");
        saved = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals(ids("钓鱼", "旅游", "意向客户", "爱喝茶"), new HashSet<>(Arrays.asList(saved.get("laberId").getAsString().split(","))));
    }

    /** The ids the tag list gives the named tags. */
    private static Set<String> ids(String... names) throws Exception {
        Map<String, String> byName = new HashMap<>();
        // Walks every group's laberList and maps each tag name to its id; a name that appears
        // twice keeps the id of its last occurrence.
        for (JsonElement group : AgentSession.postBody(ApiConstants.CustomerUrls.visitLabelListUrl, new HashMap<>()).getAsJsonArray("result")) {
            for (JsonElement tag : group.getAsJsonObject().getAsJsonArray("laberList")) {
                byName.put(tag.getAsJsonObject().get("name").getAsString(), tag.getAsJsonObject().get("id").getAsString());
            }
        }
        Set<String> out = new HashSet<>();
        for (String n : names) {
            // A name the list does not have adds null to the set, which then fails the comparison
            // with the saved ids.
            out.add(byName.get(n));
        }
        return out;
    }
}
