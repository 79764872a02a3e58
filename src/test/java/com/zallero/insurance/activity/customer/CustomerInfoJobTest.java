package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.w0;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's personal information screen and its ID certificates. */
@RunWith(RobolectricTestRunner.class)
public class CustomerInfoJobTest {

    @Test
    public void customersInformationIsShownAndTheCardRowOpensTheCertificates() throws Exception {
        AgentSession.logIn();
        JsonObject kept = AgentSession.data("gateway/api/customer/add", "{\"name\":\"Zhao Min\",\"sex\":\"1\",\"birthday\":\"1985-05-06\","
                + "\"mobile\":\"13922223333\",\"income\":300000,\"certiCount\":2,\"bankCount\":0,\"addressCount\":1,\"remark\":\"prefers mornings\"}")
                .getAsJsonObject();
        w0.i().B("cid", kept.get("id").getAsString());

        // The customer detail's information entry opens it without extras.
        Activity screen = Robolectric.buildActivity(CustomerInfoNewActivity.class).setup().get();
        AgentSession.settle();
        assertEquals("Zhao Min", text(screen, R.id.tv_name));
        assertEquals("女", text(screen, R.id.tv_sex));
        assertEquals("13922223333", text(screen, R.id.tv_phone));
        assertEquals("2张", text(screen, R.id.tv_card));
        assertEquals("去添加", text(screen, R.id.tv_band));
        assertEquals("1", text(screen, R.id.tv_address));
        assertEquals("184/ 200", text(screen, R.id.tv_count));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_height).getVisibility());

        AgentSession.click(screen.findViewById(R.id.rl_card));
        Intent cards = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddCardListAInfoctivity.class.getName(), cards.getComponent().getClassName());
        assertEquals(0, cards.getIntExtra("type", -1));
    }

    @Test
    public void certificateIsAddedThenRenamedForTheStoredCustomer() throws Exception {
        AgentSession.logIn();
        w0.i().B("cid", "c-41");
        // The certificate list's add button opens it without extras.
        Activity add = Robolectric.buildActivity(AddCardInfoActivity.class).setup().get();
        assertEquals(View.GONE, add.findViewById(R.id.tv_delete).getVisibility());
        AgentSession.click(add.findViewById(R.id.tv_save));
        assertEquals("请填写证件信息", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((TextView) add.findViewById(R.id.et_name)).setText("居民身份证");
        ((TextView) add.findViewById(R.id.et_number)).setText("110101199003071234");
        AgentSession.click(add.findViewById(R.id.tv_save));
        AgentSession.settle();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject card = certificate();
        assertEquals("c-41", card.get("cid").getAsString());
        assertEquals("110101199003071234", card.get("idCard").getAsString());

        // The list's edit button opens it with the row's values.
        Intent edit = new Intent().putExtra("type", 1).putExtra("id", card.get("id").getAsString())
                .putExtra("number", "110101199003071234").putExtra("cardName", "居民身份证").putExtra("cardType", "0");
        Activity change = Robolectric.buildActivity(AddCardInfoActivity.class, edit).setup().get();
        assertEquals("修改证件信息", text(change, R.id.tv_center));
        ((TextView) change.findViewById(R.id.et_name)).setText("护照");
        AgentSession.click(change.findViewById(R.id.tv_save));
        AgentSession.settle();
        assertTrue(change.isFinishing());
        assertEquals("护照", certificate().get("name").getAsString());
        assertEquals(card.get("id"), certificate().get("id"));
    }

    /** The certificate the stand-in keeps last. */
    private static JsonObject certificate() throws Exception {
        return JsonParser.parseString(AgentSession.get("gateway/api/certificate/modify".replace("modify", "query")))
                .getAsJsonObject().getAsJsonObject("data");
    }
}
