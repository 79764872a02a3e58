/*
 * Checks that a customer detail opened from the customer center belongs to the row tapped. It also
 * checks that a family member added to one customer shows up only in that customer's family. The
 * helpers rebuild the center, detail and family screens from the intents each one starts for
 * result, so every call reads fresh data from the service.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerRecordsJobTest {

    @Test
    public void eachCustomerRowOpensThatCustomerWithOnlyHisOwnFamily() throws Exception {
        AgentSession.logIn();
        // A customer type valued 全部 is created before the customers; the center is then opened
        // with index 0.
        AgentSession.postBody(ApiConstants.CustomerUrls.customerTypeUrl + "Add", Collections.singletonMap("value", "全部"));
        AgentSession.addCustomer("Li Si", "13911112222", "1985-01-02", null);
        AgentSession.addCustomer("Zhou Qi", "13911113333", "1985-01-02", null);

        CustomerDetail2Activity zhou = detail("Zhou Qi");
        assertEquals("Zhou Qi", text(zhou, R.id.tv_name));
        // a spouse added from Zhou Qi's family screen
        Activity family = family(zhou);
        AgentSession.click(family.findViewById(R.id.iv_add_fm));
        Activity add = Robolectric.buildActivity(AddFamilyMember.class, shadowOf(family).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("Zhou Yan");
        ((TextView) add.findViewById(R.id.tv_birthday)).setText("1990-05-06");
        // tv_peiou picks the spouse relation, so the saved member is expected to show 配偶 in its
        // family row.
        AgentSession.click(add.findViewById(R.id.tv_peiou));
        AgentSession.click(add.findViewById(R.id.tv_save));
        AgentSession.settle();

        CustomerDetail2Activity li = detail("Li Si");
        // The second customer's detail must show its own name, and its family must lack 配偶. A
        // freshly rebuilt detail of the first customer does show it, so the member was stored only
        // under that customer's id.
        assertEquals("Li Si", text(li, R.id.tv_name));
        // a family row shows the member's relation
        assertNull(AgentSession.withText(family(li).getWindow().getDecorView(), "配偶"));
        assertNotNull(AgentSession.withText(family(detail("Zhou Qi")).getWindow().getDecorView(), "配偶"));
    }

    /** The detail screen that the customer center's row of that name opens. */
    private static CustomerDetail2Activity detail(String name) throws Exception {
        // Opens the center at index 0 and taps the row whose text is the name; the detail is built
        // from the intent that tap started for result.
        Activity center = Robolectric.buildActivity(CustomerCenterActivity.class, new Intent().putExtra("index", 0)).setup().get();
        AgentSession.settle();
        AgentSession.clickRow(center.getWindow().getDecorView(), name);
        Intent open = shadowOf(center).getNextStartedActivityForResult().intent;
        CustomerDetail2Activity detail = Robolectric.buildActivity(CustomerDetail2Activity.class, open).setup().get();
        AgentSession.settle();
        return detail;
    }

    private static Activity family(CustomerDetail2Activity detail) throws Exception {
        // rl_jtcy is the detail's family entry. The family screen is built from the intent it
        // starts and settled before it is returned, so callers can read its rows.
        AgentSession.click(detail.findViewById(R.id.rl_jtcy));
        Activity family = Robolectric.buildActivity(FamilyMemberNewActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        AgentSession.settle();
        return family;
    }
}
