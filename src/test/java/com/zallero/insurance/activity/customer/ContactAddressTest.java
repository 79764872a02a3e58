package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.w0;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactAddressTest {

    @Test
    public void addedAddressIsKeptAndEditingItSavesUnderItsId() throws Exception {
        AgentSession.logIn();
        w0.i().B("cid", "c-31");

        Activity add = Robolectric.buildActivity(AddContactAddressActivity.class).setup().get();
        assertEquals("添加联系地址", ((TextView) add.findViewById(R.id.tv_center)).getText().toString());
        // tv_address is what the area picker fills.
        ((TextView) add.findViewById(R.id.tv_address)).setText("广东省 深圳市 南山区");
        ((EditText) add.findViewById(R.id.et_adddesc)).setText("科技园路 8 号");
        ((EditText) add.findViewById(R.id.et_code)).setText("5180571");
        add.findViewById(R.id.tv_save).performClick();
        AgentSession.settle();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject kept = AgentSession.postBody(ApiConstants.CustomerUrls.queryAddressUrl, Collections.singletonMap("cid", "c-31"))
                .getAsJsonObject("result");
        assertEquals("c-31", kept.get("cid").getAsString());
        assertEquals("广东省 深圳市 南山区", kept.get("location").getAsString());
        assertEquals("518057", kept.get("postal").getAsString());

        // The list opens the same screen in edit mode with the record's values.
        Intent edit = new Intent().putExtra("type", 1).putExtra("id", kept.get("id").getAsString())
                .putExtra("location", "广东省 深圳市 南山区").putExtra("address", "科技园路 8 号").putExtra("code", "518057");
        Activity editor = Robolectric.buildActivity(AddContactAddressActivity.class, edit).setup().get();
        assertEquals("编辑联系地址", ((TextView) editor.findViewById(R.id.tv_center)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_adddesc)).setText("科技园路 9 号");
        editor.findViewById(R.id.tv_save_edit).performClick();
        AgentSession.settle();
        assertTrue(editor.isFinishing());
        kept = AgentSession.postBody(ApiConstants.CustomerUrls.queryAddressUrl, Collections.singletonMap("id", kept.get("id").getAsString()))
                .getAsJsonObject("result");
        assertEquals("科技园路 9 号", kept.get("address").getAsString());
    }
}
