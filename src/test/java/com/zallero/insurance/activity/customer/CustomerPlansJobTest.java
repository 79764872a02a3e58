/*
 * Checks the customer's plan list. A plan is posted for the customer whose id is stored under
 * "cid", the list screen is opened without extras, and a tapped row must open the plan's url in
 * NewWebViewActivity.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerPlansJobTest {

    @Test
    public void customersPlansAreListedAndOpenInTheWebView() throws Exception {
        AgentSession.logIn();
        // The plan list finds its customer through this stored cid. The plan posted next carries
        // the same cid and goes to the list address with "/list" swapped for "/add".
        SPUtils.getInstance().put("cid", "c-21");
        // A plan made for the customer (the plan pages keep it).
        AgentSession.post(ApiConstants.CustomerUrls.customerPlanListUrl.replace("/list", "/add"),
                "{\"cid\":\"c-21\",\"planName\":\"Education savings\",\"insurerName\":\"Sample Life\",\"tbrName\":\"Wu Min\","
                        + "\"tbrSex\":\"女\",\"tbrAge\":\"35\",\"bbrName\":\"\",\"bbrSex\":\"男\",\"bbrAge\":\"6\","
                        + "\"createTime\":\"2026-12-15\",\"url\":\"https://example.org/plan/9\"}");

        // The customer detail's plan entry opens it without extras (the customer is the stored cid).
        Activity screen = Robolectric.buildActivity(PlanNewActivity.class).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "Sample Life"));
        // bbrName is empty, so the insured column is expected to read 未知 followed by the sex 男 and
        // age 6, with the spacing kept exactly.
        assertNotNull(AgentSession.withText(root, "被保人：未知              男            6"));

        // The row is found by its plan name, and the intent it starts must carry the posted url
        // unchanged.
        AgentSession.clickRow(root, "Education savings");
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/plan/9", web.getStringExtra("url"));
    }
}
