package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.w0;
import com.google.gson.JsonArray;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerCenterLettersJobTest {

    @Test
    public void createdCustomerIsListedUnderItsLetterAndOpensItsDetail() throws Exception {
        AgentSession.logIn();
        AgentSession.postBody(ApiConstants.CustomerUrls.customerTypeUrl + "Add", Collections.singletonMap("value", "全部"));

        // The customer center's "add by hand" opens it without extras.
        Activity create = Robolectric.buildActivity(CreateCustomerActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_name)).setText("Zhou Qi");
        ((EditText) create.findViewById(R.id.et_phone)).setText("13911113333");
        ((TextView) create.findViewById(R.id.tv_birthday)).setText("1988-02-03");
        create.findViewById(R.id.tv_save).performClick();
        AgentSession.settle();
        JsonArray kept = AgentSession.postBody(ApiConstants.CustomerUrls.customerListUrl, new HashMap<>()).getAsJsonArray("result");
        String id = kept.get(kept.size() - 1).getAsJsonObject().get("id").getAsString();
        // The new customer's id, read from the save's answer, is the one later screens use.
        assertEquals(id, w0.i().q("cid"));
        assertEquals(id, w0.i().q("selectCustoerID"));

        // The customer home's "all customers" opens the first page.
        Activity center = Robolectric.buildActivity(CustomerCenterActivity.class, new Intent().putExtra("index", 0)).setup().get();
        AgentSession.settle();
        View root = center.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "Z"));
        assertNotNull(AgentSession.withText(root, "13911113333"));
        AgentSession.clickRow(root, "Zhou Qi");
        Intent detail = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(CustomerDetail2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("cid"));
    }
}
