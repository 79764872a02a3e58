/*
 * Drives the customer edit screen under Robolectric for a logged-in AgentSession. A customer is
 * created and its id is stored under the "cid" preference, which is how the edit screen knows whom
 * to load. The remark helper opens the screen, types a remark and saves it. So the test saves
 * once, then reopens the screen to check that every field shows the stored values. It then saves a
 * second remark and reads the detail route to confirm the change landed on the same id and left
 * name and sex as they were.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditCustomerTest {

    @Test
    public void editScreenShowsTheStoredCustomerAndSavesChangesUnderItsId() throws Exception {
        AgentSession.logIn();
        String cid = AgentSession.addCustomer("Li Na", "13700001234", "1985-09-10", "女");
        // EditCustomer2Activity is built with no intent extras, so this stored cid is the only
        // thing that tells it which customer to load.
        SPUtils.getInstance().put("cid", cid);
        remark("喜欢户外");

        Activity edit = Robolectric.buildActivity(EditCustomer2Activity.class).setup().get();
        // settle runs between the build and the reads, so the fields are checked only after
        // whatever the screen loads on start has finished.
        AgentSession.settle();
        assertEquals("Li Na", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("女", ((TextView) edit.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("1985-09-10", ((TextView) edit.findViewById(R.id.tv_birthday)).getText().toString());
        assertEquals("13700001234", ((EditText) edit.findViewById(R.id.et_phone_select)).getText().toString());
        assertEquals("喜欢户外", ((EditText) edit.findViewById(R.id.et_desc)).getText().toString());

        remark("喜欢户外，已婚");
        JsonObject kept = AgentSession.postBody(ApiConstants.CustomerUrls.customerDetailUrl, Collections.singletonMap("id", cid))
                .getAsJsonObject("result");
        assertEquals("喜欢户外，已婚", kept.get("remark").getAsString());
        assertEquals("Li Na", kept.get("name").getAsString());
        // The sex that the screen shows as a label comes back from the detail route as the code
        // "1".
        assertEquals("1", kept.get("sex").getAsString());
    }

    /** The customer detail's edit opens it (the customer is the stored cid); the remark is typed and saved. */
    private static void remark(String text) throws Exception {
        Activity edit = Robolectric.buildActivity(EditCustomer2Activity.class).setup().get();
        AgentSession.settle();
        ((EditText) edit.findViewById(R.id.et_desc)).setText(text);
        AgentSession.click(edit.findViewById(R.id.tv_save));
        AgentSession.settle();
        // Saving has to finish the activity; a save that left the screen open fails here, before
        // the caller goes on to read the server.
        assertTrue(edit.isFinishing());
    }
}
