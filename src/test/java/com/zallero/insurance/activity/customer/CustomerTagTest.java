package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.w0;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerTagTest {

    @Test
    public void savesEveryPickedTagButOnlyTheLastPickOfASingleChoiceGroup() throws Exception {
        AgentSession.logIn();
        w0.i().B("cid", "c-52");
        group("客户兴趣爱好", 1, "[{\"id\":5,\"name\":\"钓鱼\",\"isSelect\":\"0\"},{\"id\":6,\"name\":\"旅游\",\"isSelect\":\"0\"}]");
        group("婚姻状况", 0, "[{\"id\":11,\"name\":\"已婚\",\"isSelect\":\"0\"},{\"id\":12,\"name\":\"未婚\",\"isSelect\":\"0\"}]");

        Activity tags = Robolectric.buildActivity(CustomerTagListActivity.class).setup().get();
        AgentSession.settle();
        View root = tags.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "婚姻状况"));
        assertNotNull(AgentSession.withText(root, "+添加标签"));
        for (String tag : Arrays.asList("钓鱼", "旅游", "已婚", "未婚")) {
            AgentSession.clickRow(root, tag);
        }
        tags.findViewById(R.id.tv_save).performClick();
        AgentSession.settle();

        assertTrue(tags.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        JsonArray kept = AgentSession.postBody(ApiConstants.CustomerUrls.setCustomerLabelUrl.replace("/set", "/list"),
                new HashMap<>()).getAsJsonArray("result");
        JsonObject saved = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("c-52", saved.get("cid").getAsString());
        assertEquals(new HashSet<>(Arrays.asList("5", "6", "12")),
                new HashSet<>(Arrays.asList(saved.get("laberId").getAsString().split(","))));
    }

    private static void group(String name, int isSingle, String tags) throws Exception {
        Map<String, Object> group = new HashMap<>();
        group.put("groupName", name);
        group.put("isSingle", isSingle);
        group.put("laberList", JsonParser.parseString(tags));
        AgentSession.postBody(ApiConstants.CustomerUrls.visitLabelListUrl.replace("/list", "/add"), group);
    }
}
