package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitorCenterTest {

    @Test
    public void listsVisitorsAndOpensACustomerOrAVisitorByRelation() throws Exception {
        AgentSession.logIn();
        AgentSession.postBody(ApiConstants.CustomerUrls.visitorIndexUrl + "/add", Collections.singletonMap("result", JsonParser.parseString(
                "[{\"isRelation\":1,\"cid\":\"c-3\",\"sex\":\"1\",\"time\":\"2026-12-16 10:00\",\"countx\":\"3\",\"type\":\"查看海报\",\"name\":\"Zhou Qi\"},"
                        + "{\"isRelation\":0,\"cid\":\"v-8\",\"time\":\"2026-12-15 09:00\",\"countx\":\"1\",\"type\":\"阅读文章\",\"name\":\"Guest\"}]")));

        Activity center = Robolectric.buildActivity(VisiterCenterActivity.class).setup().get();
        AgentSession.settle();
        View root = center.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "互动次数：3次"));
        assertNotNull(AgentSession.withText(root, "性别：女"));
        assertNotNull(AgentSession.withText(root, "性别：未知"));

        AgentSession.clickRow(root, "Zhou Qi");
        Intent customer = shadowOf(center).getNextStartedActivity();
        assertEquals(CustomerDetail2Activity.class.getName(), customer.getComponent().getClassName());
        assertEquals("c-3", customer.getStringExtra("cid"));

        AgentSession.clickRow(root, "Guest");
        Intent visitor = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(VisiterDetailActivity.class.getName(), visitor.getComponent().getClassName());
        assertEquals("v-8", visitor.getStringExtra("cid"));
    }
}
