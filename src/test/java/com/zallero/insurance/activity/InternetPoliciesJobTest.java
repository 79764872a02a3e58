package com.zallero.insurance.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.config.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InternetPoliciesJobTest {

    @Test
    public void policiesBoughtOnlineAreListedAndOpenTheirDetail() throws Exception {
        AgentSession.logIn();
        // A policy bought through the agent's online shop (the shop keeps it).
        String id = AgentSession.data(ApiUrls.AccUrls.shortInsurListPath.replace("shortInsurList", "shortInsurAdd"),
                "{\"companyName\":\"Sample Life\",\"riskName\":\"Travel cover\",\"premium\":\"98\",\"tbrName\":\"Zhou Qi\","
                        + "\"tbrMobile\":\"13911116666\",\"createTime\":\"2026-12-14\",\"state\":\"G\"}")
                .getAsJsonObject().get("id").getAsString();

        Activity screen = Robolectric.buildActivity(InternetInsurPoliActivity.class).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "¥98"));
        assertNotNull(AgentSession.withText(root, "投保人：Zhou Qi"));

        AgentSession.clickRow(root, "Sample Life-Travel cover");
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(InternetInsurDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
    }
}
