/*
 * Robolectric tests of the new-customer form. A valid save must finish the screen with RESULT_OK,
 * add a record to the service's customer list, and show up in the customer detail. A phone number
 * of the wrong length must be stopped on the form. The service's list is read back through
 * AgentSession.postBody, and each test calls AgentSession.settle() after every action that reaches
 * the service, before checking anything.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerCreateTest {

    /**
     * Runs before each test, so both tests act as a logged-in agent; the list reads and the save
     * both depend on it.
     */
    @Before
    public void login() throws Exception {
        AgentSession.logIn();
    }

    @Test
    public void savedCustomerIsKeptAndShownInItsDetail() throws Exception {
        Activity create = Robolectric.buildActivity(CreateCustomerActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_name)).setText("Wang Fang");
        ((EditText) create.findViewById(R.id.et_phone)).setText("13911112222");
        ((TextView) create.findViewById(R.id.tv_birthday)).setText("1990-05-06");
        create.findViewById(R.id.tv_save).performClick();
        AgentSession.settle();

        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The whole list is read back from the service instead of trusting the screen. The check
        // then takes the last entry, so it relies on a new customer being appended at the end.
        JsonArray kept = AgentSession.postBody(ApiConstants.CustomerUrls.customerListUrl, new HashMap<>())
                .getAsJsonArray("result");
        JsonObject last = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("Wang Fang", last.get("name").getAsString());
        assertEquals("13911112222", last.get("mobile").getAsString());
        // The test never picks a sex, so the stored value is expected to be "0".
        assertEquals("0", last.get("sex").getAsString());

        // The detail is opened with the new record's id as the "cid" extra, so the name it shows
        // proves it loads by that id.
        Activity detail = Robolectric.buildActivity(CustomerDetail2Activity.class,
                new Intent().putExtra("cid", last.get("id").getAsString())).setup().get();
        AgentSession.settle();
        assertEquals("Wang Fang", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void shortPhoneIsRefusedBeforeAnythingIsSent() throws Exception {
        // The list is counted first. The phone below has 10 digits against the 11 of the valid
        // case, so the form must refuse it with a toast, stay open and leave the count unchanged.
        int before = AgentSession.postBody(ApiConstants.CustomerUrls.customerListUrl, new HashMap<>())
                .getAsJsonArray("result").size();
        Activity create = Robolectric.buildActivity(CreateCustomerActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_name)).setText("Zhao Lei");
        ((EditText) create.findViewById(R.id.et_phone)).setText("1391111222");
        ((TextView) create.findViewById(R.id.tv_birthday)).setText("1990-05-06");
        create.findViewById(R.id.tv_save).performClick();
        AgentSession.settle();

        assertFalse(create.isFinishing());
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AgentSession.postBody(ApiConstants.CustomerUrls.customerListUrl, new HashMap<>())
                .getAsJsonArray("result").size());
    }
}
