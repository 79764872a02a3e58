package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerHomeTest {

    @Test
    public void showsTheCountsAndOpensRecentVisitorsAndTheAddScreen() throws Exception {
        AgentSession.logIn();
        Map<String, Object> index = new HashMap<>();
        index.put("latelyVisitor", 2);
        index.put("totalVisitor", 9);
        index.put("plan", 4);
        index.put("risk", 1);
        index.put("latelyVisitorList", com.google.gson.JsonParser.parseString(
                "[{\"id\":\"c-21\",\"isCus\":1},{\"id\":\"v-5\",\"isCus\":0}]"));
        AgentSession.postBody(ApiConstants.CustomerUrls.customerIndexUrl + "/add", index);

        Activity home = Robolectric.buildActivity(CustomerManaNewActivity.class).setup().get();
        AgentSession.settle();
        assertEquals("4", ((TextView) home.findViewById(R.id.tv_my_plan_num)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.tv_ljfk)).getText().toString().startsWith("9"));
        LinearLayout visitors = home.findViewById(R.id.ll_visiter);
        assertEquals(2, visitors.getChildCount());

        visitors.getChildAt(0).performClick();
        Intent customer = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerDetail2Activity.class.getName(), customer.getComponent().getClassName());
        assertEquals("c-21", customer.getStringExtra("cid"));
        visitors.getChildAt(1).performClick();
        assertEquals(VisiterDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.iv_add_cus).performClick();
        assertEquals(CreateCustomerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
