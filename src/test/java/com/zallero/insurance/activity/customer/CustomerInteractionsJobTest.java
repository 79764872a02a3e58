package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CustomerInteractionsJobTest {

    @Test
    public void customersReadingsAreListedInItsDetail() throws Exception {
        AgentSession.logIn();
        String cid = AgentSession.addCustomer("Sun Li", "13911114444", "1985-07-08", null);
        // What the customer read of what the agent shared (the service records it).
        AgentSession.post(ApiConstants.CustomerUrls.customerInteractListUrl.replace("/list", "/add"),
                "{\"cid\":\"" + cid + "\",\"type\":\"文章\",\"time\":\"2026-12-16 09:30\",\"readLen\":\"35秒\","
                        + "\"content\":{\"name\":\"Critical illness explained\",\"tips\":\"Call her this week\",\"time\":\"2\",\"count\":\"1\"}}");

        // The customer lists open the detail with the customer's id.
        Activity detail = Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", cid)).setup().get();
        AgentSession.settle();
        View root = detail.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "Critical illness explained"));
        assertNotNull(AgentSession.withText(root, "获客1"));
    }
}
