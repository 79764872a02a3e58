/*
 * Adds a bank card for a new customer through the card list opened with type 1, then checks that
 * the list and the customer information screen both show it. The customer's id is put in SPUtils
 * under cid before any screen is built, because none of these screens is given a cid extra. The
 * add screen's result is handed back to the list with receiveResult, and after a settle the list
 * is expected to show the card.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @Test
    public void cardWithABankOfTheCatalogIsListedAndCountedForTheCustomer() throws Exception {
        AgentSession.logIn();
        String cid = AgentSession.addCustomer("Zhao Min", "13922223333", "1985-05-06", null);
        SPUtils.getInstance().put("cid", cid);
        // the customer information's bank row opens the card list with type 1
        Activity cards = Robolectric.buildActivity(AddCardListAInfoctivity.class, new Intent().putExtra("type", 1)).setup().get();
        AgentSession.settle();
        assertEquals("添加银行信息", text(cards, R.id.tv_center));
        // The list's tv_save opens the add screen; its intent is kept so the result can be
        // delivered back for that same request.
        AgentSession.click(cards.findViewById(R.id.tv_save));
        Intent open = shadowOf(cards).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(AddBankInfoActivity.class, open).setup().get();
        AgentSession.settle();
        assertEquals("添加银行卡信息", text(add, R.id.tv_center));
        // adding shows one 保存; the edit screen's 删除 and 保存 stay hidden
        String shown = AgentSession.texts(add);
        // texts gathers the screen's text, so 删除 must be absent, and 保存 appears once only when its
        // first and last index are equal.
        assertFalse(shown, shown.contains("删除"));
        assertEquals(shown, shown.indexOf("保存"), shown.lastIndexOf("保存"));
        AgentSession.click(add.findViewById(R.id.tv_name));
        // Confirming the bank picker without moving it takes its initial entry, which the next
        // assertion expects to be 招商银行.
        AgentSession.click(AgentSession.withText(add.getWindow().getDecorView(), "确定"));
        assertEquals("招商银行", text(add, R.id.tv_name));
        ((EditText) add.findViewById(R.id.et_bank_number)).setText("6225880112345678");
        AgentSession.click(add.findViewById(R.id.tv_save));
        AgentSession.settle();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // receiveResult gives the list RESULT_OK for the add screen's request, as if that screen
        // had returned to it.
        shadowOf(cards).receiveResult(open, Activity.RESULT_OK, null);
        AgentSession.settle();
        assertNotNull(AgentSession.withText(cards.findViewById(R.id.ll_list), "招商银行"));
        assertNotNull(AgentSession.withText(cards.findViewById(R.id.ll_list), "6225880112345678"));
        Activity info = Robolectric.buildActivity(CustomerInfoNewActivity.class).setup().get();
        AgentSession.settle();
        // The information screen counts the cards of the customer stored under cid, so one card
        // reads 1张.
        assertEquals("1张", text(info, R.id.tv_band));
    }
}
