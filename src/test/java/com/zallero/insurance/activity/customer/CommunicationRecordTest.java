/*
 * Saves a communication record for a new customer, follows the started intent to the customer's
 * detail, and finds the note in its visit record tab. The record screen gets the cid as an extra.
 * After saving, it finishes with RESULT_OK and starts the detail screen with the same cid. The
 * detail screen is built from that intent so the tab loads for that customer.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CommunicationRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunicationRecordTest {

    @Test
    public void savedRecordReturnsToTheCustomersDetail() throws Exception {
        AgentSession.logIn();
        String cid = AgentSession.addCustomer("Zhao Min", "13922223333", "1985-05-06", null);
        Activity record = Robolectric.buildActivity(CommunicationRecordActivity.class,
                new Intent().putExtra("cid", cid)).setup().get();
        AgentSession.settle();
        record.findViewById(R.id.tv_uncommun).performClick();
        AgentSession.settle(); // the click debouncer lets the next click through once the looper has run
        ((EditText) record.findViewById(R.id.et_content)).setText("约好下周面谈");
        record.findViewById(R.id.btn_ok).performClick();
        AgentSession.settle();

        assertTrue(record.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        Intent next = shadowOf(record).getNextStartedActivity();
        assertEquals(CustomerDetail2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(cid, next.getStringExtra("cid"));
        // the customer's 拜访记录 tab lists it
        CustomerDetail2Activity detail = Robolectric.buildActivity(CustomerDetail2Activity.class, next).setup().get();
        AgentSession.settle();
        View visits = null;
        // The detail screen holds several fragments; the loop keeps the view of the last
        // VisitRecordFragment found and leaves null if there is none.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            visits = f instanceof VisitRecordFragment ? f.getView() : visits;
        }
        // The visit list shows the note prefixed by two spaces, so the searched text includes
        // them.
        assertNotNull(AgentSession.withText(visits, "  约好下周面谈"));
    }
}
