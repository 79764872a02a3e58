/*
 * Checks the customer home screen's counters and links. The test seeds the service with two
 * visitors and four plans, opens the screen, then compares the numbers shown and the activities
 * that its rows and add button start. Each click is followed by one getNextStartedActivity call,
 * which takes the next queued intent, so the checks must stay in click order.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerHomeTest {

    @Test
    public void showsTheCountsAndOpensRecentVisitorsAndTheAddScreen() throws Exception {
        AgentSession.logIn();
        // two people who looked at the agent's pages (one a customer) and the plans made in the insurer's pages
        AgentSession.post("gateway/api/visitor/add", "{\"id\":\"c-21\",\"cid\":\"c-21\",\"isCus\":1,\"isRelation\":1,\"name\":\"Zhou Qi\"}");
        AgentSession.post("gateway/api/visitor/add", "{\"id\":\"v-5\",\"cid\":\"v-5\",\"isCus\":0,\"isRelation\":0,\"name\":\"Guest\"}");
        for (String plan : new String[]{"Family", "Pension", "Health", "Education"}) {
            AgentSession.post("gateway/api/acc/planAdd", "{\"planName\":\"" + plan + "\"}");
        }

        Activity home = Robolectric.buildActivity(CustomerManaNewActivity.class).setup().get();
        AgentSession.settle();
        // Four plans were posted, no articles and two visitors, so the visits counter must start
        // with 2.
        assertEquals("4", ((TextView) home.findViewById(R.id.tv_my_plan_num)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.tv_ljfk)).getText().toString().startsWith("2"));
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_my_art_num)).getText().toString());
        LinearLayout visitors = home.findViewById(R.id.ll_visiter);
        assertEquals(2, visitors.getChildCount());

        // Rows follow the posting order. The customer row opens the customer detail with its cid,
        // and the guest row opens the visitor detail.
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
