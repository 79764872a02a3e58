package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.w0;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @Test
    public void cardWithThePickedBankIsKeptForTheCustomer() throws Exception {
        AgentSession.logIn();
        w0.i().B("cid", "c-77");
        // The bank types the screen offers come from the same route as the customer's cards.
        Map<String, Object> types = new HashMap<>();
        types.put("bankList", JsonParser.parseString("[{\"name\":\"招商银行\",\"code\":\"308\"},{\"name\":\"工商银行\",\"code\":\"102\"}]"));
        AgentSession.postBody(ApiConstants.CustomerUrls.modifyBankUrl, types);

        Activity add = Robolectric.buildActivity(AddBankInfoActivity.class).setup().get();
        AgentSession.settle();
        assertEquals("添加银行卡信息", ((TextView) add.findViewById(R.id.tv_center)).getText().toString());
        // adding shows one 保存; the edit screen's 删除 and 保存 stay hidden
        String shown = AgentSession.texts(add);
        assertFalse(shown, shown.contains("删除"));
        assertEquals(shown, shown.indexOf("保存"), shown.lastIndexOf("保存"));
        assertTrue(shown, shown.contains("保存"));
        add.findViewById(R.id.tv_name).performClick();
        AgentSession.withText(add.getWindow().getDecorView(), "确定").performClick();
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) add.findViewById(R.id.et_bank_number)).setText("6225880112345678");
        AgentSession.settle(); // the click debouncer lets the next click through once the looper has run
        add.findViewById(R.id.tv_save).performClick();
        AgentSession.settle();

        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject card = AgentSession.postBody(ApiConstants.CustomerUrls.queryBankUrl, Collections.singletonMap("cid", "c-77"))
                .getAsJsonObject("result");
        assertEquals("c-77", card.get("cid").getAsString());
        assertEquals("308", card.get("bankCode").getAsString());
        assertEquals("6225880112345678", card.get("bankAccount").getAsString());
    }
}
