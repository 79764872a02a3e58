/*
 * Tests the customer information screen and the ID-certificate list and form it leads to. The
 * customer is created through AgentSession.addCustomer, and its id is stored under "cid" in
 * SPUtils; that is how these screens, opened without extras, know whose data to load. The list and
 * the form are built as separate activities. certificate() therefore hands the form's RESULT_OK
 * back to the list by hand, using the intent that opened the form, and the list is checked after
 * that hand-off.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's personal information screen and its ID certificates. */
@RunWith(RobolectricTestRunner.class)
public class CustomerInfoJobTest {

    @Test
    public void customersInformationIsShownAndTheCardRowOpensTheCertificates() throws Exception {
        AgentSession.logIn();
        SPUtils.getInstance().put("cid", AgentSession.addCustomer("Zhao Min", "13922223333", "1985-05-06", "女"));

        // The customer detail's information entry opens it without extras.
        Activity screen = Robolectric.buildActivity(CustomerInfoNewActivity.class).setup().get();
        AgentSession.settle();
        assertEquals("Zhao Min", text(screen, R.id.tv_name));
        assertEquals("女", text(screen, R.id.tv_sex));
        assertEquals("13922223333", text(screen, R.id.tv_phone));
        // With no certificate, bank card or address yet, each of those rows shows the 去添加
        // placeholder, and the height row is hidden.
        assertEquals("去添加", text(screen, R.id.tv_card));
        assertEquals("去添加", text(screen, R.id.tv_band));
        assertEquals("去添加", text(screen, R.id.tv_address));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_height).getVisibility());

        AgentSession.click(screen.findViewById(R.id.rl_card));
        Intent cards = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddCardListAInfoctivity.class.getName(), cards.getComponent().getClassName());
        // -1 is the default, so a missing type extra fails here instead of reading as 0.
        assertEquals(0, cards.getIntExtra("type", -1));
    }

    @Test
    public void certificatesAddedAreListedCountedAndOneIsRenamed() throws Exception {
        AgentSession.logIn();
        SPUtils.getInstance().put("cid", AgentSession.addCustomer("Qian Hao", "13655556666", "1987-04-05", null));
        // the information's card row opens the list with type 0; its add button opens the form
        Activity cards = Robolectric.buildActivity(AddCardListAInfoctivity.class, new Intent().putExtra("type", 0)).setup().get();
        AgentSession.settle();
        View button = cards.findViewById(R.id.tv_save);
        AgentSession.click(button);
        Intent open = shadowOf(cards).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(AddCardInfoActivity.class, open).setup().get();
        // A new entry has no delete button, and saving it empty is refused with a toast while the
        // form stays open.
        assertEquals(View.GONE, add.findViewById(R.id.tv_delete).getVisibility());
        AgentSession.click(add.findViewById(R.id.tv_save));
        assertEquals("请填写证件信息", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Two certificates are added through the same add button, and each round trip takes a
        // fresh intent from the list.
        certificate(cards, open, add, "居民身份证", "110101199003071234");
        AgentSession.click(button);
        open = shadowOf(cards).getNextStartedActivity();
        certificate(cards, open, Robolectric.buildActivity(AddCardInfoActivity.class, open).setup().get(), "护照", "E12345678");
        View rows = cards.findViewById(R.id.ll_list);
        assertNotNull(AgentSession.withText(rows, "110101199003071234"));
        assertNotNull(AgentSession.withText(rows, "护照"));

        // The list's edit button opens it with the row's values.
        AgentSession.click(((View) AgentSession.withText(rows, "护照").getParent()).findViewById(R.id.tv_edit));
        // The edit button is found inside the row that holds the passport text, so that
        // certificate is the one edited; the form's title is expected in its edit wording.
        Intent edit = shadowOf(cards).getNextStartedActivity();
        Activity change = Robolectric.buildActivity(AddCardInfoActivity.class, edit).setup().get();
        assertEquals("修改证件信息", text(change, R.id.tv_center));
        ((TextView) change.findViewById(R.id.et_name)).setText("港澳通行证");
        AgentSession.click(change.findViewById(R.id.tv_save));
        AgentSession.settle();
        assertTrue(change.isFinishing());
        shadowOf(cards).receiveResult(edit, Activity.RESULT_OK, null);
        AgentSession.settle();
        // After the rename, the list must show the new type and no longer the old one. The
        // information screen must still count 2, because renaming does not add an entry.
        assertNotNull(AgentSession.withText(rows, "港澳通行证"));
        assertNull(AgentSession.withText(rows, "护照"));
        Activity info = Robolectric.buildActivity(CustomerInfoNewActivity.class).setup().get();
        AgentSession.settle();
        assertEquals("2张", text(info, R.id.tv_card));
    }

    /** Fills and saves the certificate form the list opened; the list reloads. */
    private static void certificate(Activity list, Intent open, Activity form, String name, String number) throws Exception {
        ((TextView) form.findViewById(R.id.et_name)).setText(name);
        ((TextView) form.findViewById(R.id.et_number)).setText(number);
        // Saving must finish the form with RESULT_OK before that result is passed to the list.
        AgentSession.click(form.findViewById(R.id.tv_save));
        AgentSession.settle();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Results are not routed between separately built activities, so the result is delivered
        // by hand with the same intent the list started.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        AgentSession.settle();
    }
}
