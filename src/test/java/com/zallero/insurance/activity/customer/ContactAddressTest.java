/*
 * Adds two contact addresses for a customer through the list opened with type 2, edits one of
 * them, and checks both the list and the customer information count. The address helper repeats
 * the add round trip: click add, build the form from the started intent, fill it through the area
 * picker and the fields, save, and hand RESULT_OK back to the list. Editing goes through the same
 * form screen, opened from a row's edit button. The changed row replaces the old one instead of
 * adding a third.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactAddressTest {

    @Test
    public void addedAddressesAreListedCountedAndOneIsEditedUnderItsId() throws Exception {
        AgentSession.logIn();
        String cid = AgentSession.addCustomer("Zhao Min", "13922223333", "1985-05-06", null);
        SPUtils.getInstance().put("cid", cid);
        // the customer information's address row opens the list with type 2; its add button the form
        Activity list = Robolectric.buildActivity(AddCardListAInfoctivity.class, new Intent().putExtra("type", 2)).setup().get();
        AgentSession.settle();
        View add = list.findViewById(R.id.tv_save);
        // The postal code typed here has seven digits; the row is expected to show only the first
        // six, 518057.
        address(list, add, "广东省 深圳市 南山区", "科技园路 8 号", "5180571");
        address(list, add, "浙江省 杭州市 西湖区", "文三路 3 号", "310012");
        View rows = list.findViewById(R.id.ll_list);
        assertNotNull(AgentSession.withText(rows, "文三路 3 号"));
        // The row is the parent of the street text, so the postal code is looked up only within
        // that row.
        View first = (View) AgentSession.withText(rows, "科技园路 8 号").getParent();
        assertNotNull(AgentSession.withText(first, "邮编：518057"));

        // The row's edit button opens the same screen in edit mode with the record's values.
        AgentSession.click(first.findViewById(R.id.tv_edit));
        Intent edit = shadowOf(list).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(AddContactAddressActivity.class, edit).setup().get();
        assertEquals("编辑联系地址", text(editor, R.id.tv_center));
        ((EditText) editor.findViewById(R.id.et_adddesc)).setText("科技园路 9 号");
        // Edit mode saves through tv_save_edit, a different button from the add form's tv_save.
        AgentSession.click(editor.findViewById(R.id.tv_save_edit));
        AgentSession.settle();
        assertTrue(editor.isFinishing());
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        AgentSession.settle();
        assertNotNull(AgentSession.withText(rows, "科技园路 9 号"));
        // The old street text is gone from the list, so the edit changed the existing record under
        // its id rather than adding one.
        assertNull(AgentSession.withText(rows, "科技园路 8 号"));
        Activity info = Robolectric.buildActivity(CustomerInfoNewActivity.class).setup().get();
        AgentSession.settle();
        // After the edit the information screen still counts the two addresses, shown as 2.
        assertEquals("2", text(info, R.id.tv_address));
    }

    /** The list's add button opens the form; it is filled (tv_address through the area picker) and saved. */
    private static void address(Activity list, View button, String area, String street, String code) throws Exception {
        // The click starts the form; the list's shadow hands back that intent so the form can be
        // built from it and its result returned to the list.
        AgentSession.click(button);
        Intent open = shadowOf(list).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(AddContactAddressActivity.class, open).setup().get();
        assertEquals("添加联系地址", text(add, R.id.tv_center));
        // the area picker reads the whole list of provinces, cities and districts
        AgentSession.click(add.findViewById(R.id.tv_address));
        // pick chooses the province, city and district in turn from the area string split on
        // spaces.
        AgentSession.pick(add, area.split(" "));
        // The field joins the three picked names with no spaces, for example 广东省深圳市南山区.
        assertEquals(area.replace(" ", ""), text(add, R.id.tv_address));
        ((EditText) add.findViewById(R.id.et_adddesc)).setText(street);
        ((EditText) add.findViewById(R.id.et_code)).setText(code);
        AgentSession.click(add.findViewById(R.id.tv_save));
        AgentSession.settle();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The result is delivered against the same intent that opened the form, so the list takes
        // it as that form's answer.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        AgentSession.settle();
    }
}
