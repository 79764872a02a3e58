/*
 * Follows adding a spouse to a customer's family. The family screen reads the customer from the
 * stored "cid" preference and starts AddFamilyMember for a result. The test fills name and
 * birthday, taps the spouse choice and saves, then checks that the family list route keeps the
 * member under that cid with rate "B". It delivers RESULT_OK back to the family screen so the list
 * is read again, and checks the last row's relation label. Finally it opens the customer detail,
 * where one count reads one and the other reads zero.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FamilyMemberTest {

    @Test
    public void spouseAddedFromTheFamilyScreenIsKeptAndListedAsSpouse() throws Exception {
        AgentSession.logIn();
        String cid = AgentSession.addCustomer("Sun Hua", "13900001111", "1986-02-03", null);
        SPUtils.getInstance().put("cid", cid);

        ActivityController<FamilyMemberNewActivity> family = Robolectric.buildActivity(FamilyMemberNewActivity.class).setup();
        AgentSession.settle();
        family.get().findViewById(R.id.iv_add_fm).performClick();
        // The start is captured as a for-result start, and this same intent is later handed to
        // receiveResult so the result matches the request.
        Intent open = shadowOf(family.get()).getNextStartedActivityForResult().intent;
        assertEquals(AddFamilyMember.class.getName(), open.getComponent().getClassName());

        Activity add = Robolectric.buildActivity(AddFamilyMember.class, open).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("Sun Li");
        ((TextView) add.findViewById(R.id.tv_birthday)).setText("1988-03-04");
        add.findViewById(R.id.tv_peiou).performClick();
        add.findViewById(R.id.tv_save).performClick();
        AgentSession.settle();
        assertTrue(add.isFinishing());
        // RESULT_OK is the result code the test later hands to the family screen.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        JsonArray kept = AgentSession.postBody(ApiConstants.CustomerUrls.familyListUrl, Collections.singletonMap("cid", cid))
                .getAsJsonArray("result");
        // The test takes the last entry of the family list as the member just added.
        JsonObject member = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("Sun Li", member.get("name").getAsString());
        assertEquals(cid, member.get("cid").getAsString());
        // The spouse choice is stored by the server as rate "B", while the list row shows it as a
        // relation label.
        assertEquals("B", member.get("rate").getAsString());

        shadowOf(family.get()).receiveResult(open, Activity.RESULT_OK, null);
        AgentSession.settle();
        RecyclerView list = family.get().findViewById(R.id.recycler);
        // Under Robolectric a RecyclerView has no child views until it is measured and laid out,
        // so without these two calls getChildAt would find nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView relation = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_relation);
        assertEquals("配偶", relation.getText().toString());
        // the customer's detail counts the family
        Activity detail = Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", cid)).setup().get();
        AgentSession.settle();
        // The family count shows the single member just added.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_jtcy_numer)).getText().toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_bd_numer)).getText().toString());
    }
}
