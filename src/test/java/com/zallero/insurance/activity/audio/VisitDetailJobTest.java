/*
 * Drives one communication record through three screens against the backend. First the record
 * screen creates the record for a new customer. Then the same screen, reopened with the record's
 * id, shows the saved values. Finally the visit detail screen shows those values again. The save
 * does not hand the id back to the test, so the id is read from the record-view endpoint for the
 * customer, which ties the two later screens to the one saved record.
 */
package com.zallero.insurance.activity.audio;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CommunicationRecordActivity;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.config.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A communication with a customer: written, reopened, and shown as the follow-up's detail. */
@RunWith(RobolectricTestRunner.class)
public class VisitDetailJobTest {

    @Test
    public void aSavedCommunicationIsReopenedWithItsValuesAndShownAsTheFollowUpsDetail() throws Exception {
        AgentSession.logIn();
        String cid = AgentSession.addCustomer("Sun Li", "13700001111", "1985-07-08", null);
        Activity write = Robolectric.buildActivity(CommunicationRecordActivity.class, new Intent().putExtra("cid", cid)).setup().get();
        AgentSession.click(write.findViewById(R.id.tv_uncommun));
        AgentSession.click(write.findViewById(R.id.tv_unpay));
        // the time and duration pickers fill these
        ((TextView) write.findViewById(R.id.tv_com_time2)).setText("2026-12-10 15:00");
        ((TextView) write.findViewById(R.id.tv__com_much2)).setText("30分钟");
        ((EditText) write.findViewById(R.id.et_content)).setText("asked about pensions");
        AgentSession.click(write.findViewById(R.id.btn_ok));
        AgentSession.settle();
        // Saving both finishes the record screen and starts the customer's detail with the same
        // cid, so the finish and the started intent are both checked.
        assertTrue(write.isFinishing());
        Intent detail = shadowOf(write).getNextStartedActivity();
        assertEquals(CustomerDetail2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(cid, detail.getStringExtra("cid"));
        // The record-view endpoint is queried with only the cid, so the customer is expected to
        // have just this one record; its id is what the reopened screen and the visit detail are
        // keyed by.
        String id = AgentSession.data(ApiUrls.AccUrls.viewCommRecordPath, "{\"cid\":\"" + cid + "\"}").getAsJsonObject().get("id").getAsString();

        // Passing the id together with the cid opens the screen on the existing record, and the
        // settle that follows lets its load fill the fields before they are read.
        Activity reopened = Robolectric.buildActivity(CommunicationRecordActivity.class,
                new Intent().putExtra("cid", cid).putExtra("id", id)).setup().get();
        AgentSession.settle();
        assertEquals("2026-12-10 15:00", text(reopened, R.id.tv_com_time2));
        assertEquals("30分钟", text(reopened, R.id.tv__com_much2));
        assertEquals("asked about pensions", text(reopened, R.id.et_content));

        // the customer's follow-up list opens it with the record's id
        Activity shown = Robolectric.buildActivity(VisitDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        AgentSession.settle();
        // The visit detail lays out the same three values in its own views, in the order duration,
        // time, then content.
        assertEquals("30分钟", text(shown, R.id.tv_sc));
        assertEquals("2026-12-10 15:00", text(shown, R.id.tv_sj));
        assertEquals("asked about pensions", text(shown, R.id.tv_bz));
    }
}
