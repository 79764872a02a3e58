/*
 * Checks the visit-record edit screen, which is opened with a record id. The first test loads a
 * visit kept for one customer and checks which fields are disabled. It then uses
 * RelationCustomerActivity to switch to another customer and feeds the picker's result code back
 * by hand with receiveResult. Finally it saves and expects the success screen to carry the newly
 * picked customer's id. The second test takes the network down after the picker is requested but
 * before it is built, and checks that the picker's loading popup is dismissed rather than left
 * showing.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.AddVisitSuccActivity;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditVisitRecordJobTest {

    @Test
    public void keptVisitIsReopenedGivenAnotherCustomerFromTheListAndSentAgain() throws Exception {
        AgentSession.logIn();
        String cid = AgentSession.addCustomer("Qian Hao", "13655556666", "1987-04-05", null);
        String zhou = AgentSession.addCustomer("Zhou Yu", "13544445555", "1986-03-04", null);
        // a visit to Zhou Yu, recorded from Zhou Yu's detail
        AgentSession.visit(zhou, "2026-12-01");
        // With one visit recorded for this customer, index 0 of the visit list's result array is
        // that visit, and its id becomes the "id" extra the edit screen needs.
        String id = AgentSession.data(ApiConstants.CustomerUrls.customerVisitListUrl, "{\"cid\":\"" + zhou + "\"}").getAsJsonObject()
                .getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString();

        // The customer's visit list opens it with the record's id.
        Activity edit = Robolectric.buildActivity(EditVisitRecord2Activity.class, new Intent().putExtra("id", id)).setup().get();
        AgentSession.settle();
        assertEquals("Zhou Yu", text(edit, R.id.tv_name));
        assertEquals("送生日礼物", text(edit, R.id.tv_eventStr));
        assertEquals("罗湖区", text(edit, R.id.tv_address));
        // Phone and remark are disabled here, so on this screen only the customer and the event
        // can be changed.
        assertFalse(edit.findViewById(R.id.tv_phone).isEnabled());
        assertFalse(edit.findViewById(R.id.et_bz).isEnabled());

        AgentSession.click(edit.findViewById(R.id.ll_customer));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // Robolectric records the started intent without launching it, so the test builds the
        // picker from that intent to give it the same extras.
        Activity customers = Robolectric.buildActivity(RelationCustomerActivity.class, pick).setup().get();
        AgentSession.settle();
        assertEquals("客户列表", text(customers, R.id.tv_center));
        View row = AgentSession.withText(customers.getWindow().getDecorView(), "Qian Hao");
        // The matched view is the name text inside a row; climbing parents until rl_con reaches
        // the tappable holder. If no ancestor had that id, the loop would end in a failed cast at
        // the window root.
        while (row.getId() != R.id.rl_con) {
            row = (View) row.getParent();
        }
        AgentSession.click(row);
        AgentSession.click(customers.findViewById(R.id.tv_next));
        assertTrue(customers.isFinishing());
        // The result is delivered with null data, yet the name and phone change below, so the edit
        // screen takes the chosen customer from somewhere other than the result intent.
        shadowOf(edit).receiveResult(pick, shadowOf(customers).getResultCode(), null);
        assertEquals("Qian Hao", text(edit, R.id.tv_name));
        assertEquals("13655556666", text(edit, R.id.tv_phone));

        AgentSession.click(edit.findViewById(R.id.tv_next));
        AgentSession.settle();
        Intent done = shadowOf(edit).getNextStartedActivity();
        assertEquals(AddVisitSuccActivity.class.getName(), done.getComponent().getClassName());
        // The success screen receives the id of the customer picked in the list, not the id of the
        // customer the visit was first recorded for.
        assertEquals(cid, done.getStringExtra("cid"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void theCustomerListWhoseLoadFailsTakesItsLoadingPopupAway() throws Exception {
        AgentSession.logIn();
        String zhou = AgentSession.addCustomer("Zhou Yu", "13544445555", "1986-03-04", null);
        AgentSession.visit(zhou, "2026-12-01");
        String id = AgentSession.data(ApiConstants.CustomerUrls.customerVisitListUrl, "{\"cid\":\"" + zhou + "\"}").getAsJsonObject()
                .getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString();
        Activity edit = Robolectric.buildActivity(EditVisitRecord2Activity.class, new Intent().putExtra("id", id)).setup().get();
        AgentSession.settle();

        AgentSession.click(edit.findViewById(R.id.ll_customer));
        // The network goes down after the click but before the picker is built, so the picker's
        // own list load is the request that fails.
        AgentSession.networkDown();
        RelationCustomerActivity customers = Robolectric.buildActivity(RelationCustomerActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        AgentSession.settle();
        // uploadPopup is read straight from the activity; after the failed load it must be
        // dismissed, not left over the screen.
        assertFalse(customers.uploadPopup.isShowing());
    }
}
