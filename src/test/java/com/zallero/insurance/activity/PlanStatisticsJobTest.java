/*
 * Drives the plan statistics screen end to end through the AgentSession helper. A logged-in agent
 * first gets plans on the backend, either posted directly or made by tapping create on the plan
 * edit screen. The statistics screen, opened with type "0", must then show the count line, the
 * gender and age, the yearly amount and the plan name. The first test also checks that tapping a
 * plan row starts the web view on that plan's reading page.
 */
package com.zallero.insurance.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.plan.PlanEditActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.PlanListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlanStatisticsJobTest {

    @Test
    public void listsTheAgentsPlansAndOpensTheReadingsOfOne() throws Exception {
        AgentSession.logIn();
        // The add endpoint is derived from the list path by swapping one word, so a path ending
        // "planList" becomes one ending "planAdd". The new plan's id is read back from the answer
        // and reused in the reading post and in the URL check.
        String id = AgentSession.data(ApiUrls.AccUrls.planListPath.replace("planList", "planAdd"),
                "{\"planName\":\"Family protection plan\",\"gender\":1,\"age\":\"32\",\"amount\":\"5000\","
                        + "\"createTime\":\"2026-12-16\",\"planType\":\"Life\"}").getAsJsonObject().get("id").getAsString();
        // a customer read it
        AgentSession.post("gateway/api/acc/planRead/add", "{\"planId\":\"" + id + "\",\"name\":\"Zhou Qi\"}");

        // The customer home opens it with type "0".
        PlanStatisticsActivity screen = Robolectric.buildActivity(PlanStatisticsActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "计划书统计"));
        assertNotNull(AgentSession.texts(screen), AgentSession.withText(root, "您共生成1份计划书，共1份被查看"));
        // Gender 1 is expected to show as "女", and age "32" as "32岁".
        assertNotNull(AgentSession.withText(root, "女 32岁"));
        assertNotNull(AgentSession.withText(root, "年交5000元"));

        AgentSession.clickRow(root, "Family protection plan");
        Intent reading = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), reading.getComponent().getClassName());
        // The started intent's URL must end with "&planId=" and the id, so it points at this plan;
        // the URL itself serves as the failure message.
        assertTrue(reading.getStringExtra("url"), reading.getStringExtra("url").endsWith("&planId=" + id));
    }

    @Test
    public void countsThePlansTheAgentMakesOnThePlanScreen() throws Exception {
        AgentSession.logIn();
        // a product's plan screen, for the customer 孙丽 (35)
        PlanListEntity product = new Gson().fromJson("{\"id\":31001,\"insCode\":\"KN01\",\"insName\":\"康宁安康重大疾病保险\","
                + "\"sex\":1,\"age\":\"35\",\"name\":\"孙丽\"}", PlanListEntity.class);
        // Each round builds a fresh edit screen for the same product and taps create once. This
        // leaves two plans before the statistics screen opens, and none of them has been read.
        for (int i = 0; i < 2; i++) {
            Activity edit = Robolectric.buildActivity(PlanEditActivity.class, new Intent().putExtra("entity", product)).setup().get();
            AgentSession.settle();
            AgentSession.click(edit.findViewById(R.id.creatPlan));
            AgentSession.settle();
        }
        PlanStatisticsActivity screen = Robolectric.buildActivity(PlanStatisticsActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        // The screen's texts serve as the failure message, so a mismatch shows what was actually
        // displayed.
        assertNotNull(AgentSession.texts(screen), AgentSession.withText(root, "您共生成2份计划书，共0份被查看"));
        assertNotNull(AgentSession.withText(root, "康宁安康重大疾病保险"));
        // Sex 1 on the product appears as "女", as gender 1 does in the first test.
        assertNotNull(AgentSession.withText(root, "女 35岁"));
        assertNotNull(AgentSession.withText(root, "年交10000元"));
    }
}
