/*
 * Tests the customer center's listings in three cases. A customer created by hand is listed under
 * the first letter of its name and opens its detail. Each of the five tabs lists only its own kind
 * of customer. The alphabetical contact list still shows its customers after the screen is
 * recreated. Customers come from CreateCustomerActivity or AgentSession.addCustomer, and policies
 * from a direct post to the backend; the center is built with an index extra that chooses the tab.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CustomerStatusActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.fragment.ContactFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        // The value 全部 is posted to the customer type route, whose add URL is built by appending
        // Add to it.
        AgentSession.postBody(ApiConstants.CustomerUrls.customerTypeUrl + "Add", Collections.singletonMap("value", "全部"));

        // The customer center's "add by hand" opens it without extras.
        Activity create = Robolectric.buildActivity(CreateCustomerActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_name)).setText("Zhou Qi");
        ((EditText) create.findViewById(R.id.et_phone)).setText("13911113333");
        ((TextView) create.findViewById(R.id.tv_birthday)).setText("1988-02-03");
        // Saving stores the new customer's id in SPUtils under both keys checked below.
        create.findViewById(R.id.tv_save).performClick();
        AgentSession.settle();
        JsonArray kept = AgentSession.postBody(ApiConstants.CustomerUrls.customerListUrl, new HashMap<>()).getAsJsonArray("result");
        // The customer list is expected to hold the newest customer last, so its last entry's id
        // is the one just created.
        String id = kept.get(kept.size() - 1).getAsJsonObject().get("id").getAsString();
        // The new customer's id, read from the save's answer, is the one later screens use.
        assertEquals(id, SPUtils.getInstance().getString("cid"));
        assertEquals(id, SPUtils.getInstance().getString("selectCustoerID"));

        // The customer home's "all customers" opens the first page.
        Activity center = Robolectric.buildActivity(CustomerCenterActivity.class, new Intent().putExtra("index", 0)).setup().get();
        AgentSession.settle();
        View root = center.getWindow().getDecorView();
        // Z is the letter header the name is listed under, and the phone number appears on its
        // row.
        assertNotNull(AgentSession.withText(root, "Z"));
        assertNotNull(AgentSession.withText(root, "13911113333"));
        AgentSession.clickRow(root, "Zhou Qi");
        // The row opens the detail for a result, so its intent comes from
        // getNextStartedActivityForResult.
        Intent detail = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(CustomerDetail2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("cid"));
    }

    @Test
    public void eachTabListsOnlyTheCustomersOfItsKind() throws Exception {
        AgentSession.logIn();
        java.time.LocalDate today = java.time.LocalDate.now();
        AgentSession.addCustomer("Wu Fan", "13911114444", today.minusYears(30).toString(), null);
        // This birthday is 30 years back plus 100 days, so it falls outside the 30-day window,
        // while the first customer's birthday is today.
        String cid = AgentSession.addCustomer("Zheng Yu", "13911115555", today.minusYears(30).plusDays(100).toString(), null);
        // the insurer's policy of the second customer
        AgentSession.post("gateway/api/customerOrder/add", "{\"cid\":\"" + cid + "\",\"insName\":\"Term Life\"}");
        StringBuilder shown = new StringBuilder();
        // Each tab i is built with index i, and the names found on its page are appended with the
        // tab closed by '|'. So "Wu Fan,Zheng Yu|" means both are on tab 0. Tab 2 shows only the
        // customer whose birthday is today, and tab 3 only the customer with the policy.
        for (int i = 0; i < 5; i++) {
            CustomerCenterActivity center = Robolectric.buildActivity(CustomerCenterActivity.class, new Intent().putExtra("index", i)).setup().get();
            AgentSession.settle();
            View page = center.pagerAdapter.getItem(i).getView();
            shown.append(AgentSession.withText(page, "Wu Fan") != null ? "Wu Fan," : "").append(AgentSession.withText(page, "Zheng Yu") != null ? "Zheng Yu" : "").append('|');
        }
        // 全部客户, 待续期, 近期生日 (in 30 days), 已成交 (a policy), 托管客户
        assertEquals("Wu Fan,Zheng Yu||Wu Fan,|Zheng Yu||", shown.toString());
        // each row counts the customer's policies
        CustomerCenterActivity all = Robolectric.buildActivity(CustomerCenterActivity.class, new Intent().putExtra("index", 0)).setup().get();
        AgentSession.settle();
        // The posted policy is counted on its customer's row as 保单:1份.
        assertNotNull(AgentSession.withText(all.pagerAdapter.getItem(0).getView(), "保单:1份"));
        // the customer home counts them as the tabs list them
        Activity home = Robolectric.buildActivity(CustomerManaNewActivity.class).setup().get();
        AgentSession.settle();
        // Each count and its label sit on separate lines in the view, so trimming and turning the
        // newline into a space gives 1 近期生日.
        assertEquals("1 近期生日", AgentSession.text(home, R.id.tv_jqsr).trim().replace('\n', ' '));
        assertEquals("1 已成交", AgentSession.text(home, R.id.tv_ycj).trim().replace('\n', ' '));
    }

    @Test
    public void anAlphabeticalListStillListsItsCustomersAfterThePhoneIsTurned() throws Exception {
        AgentSession.logIn();
        AgentSession.addCustomer("Zhou Qi", "13911113333", "1988-02-03", null);
        // the customer-status screen with the alphabetical list of all customers (type "0")
        ActivityController<CustomerStatusActivity> screen = Robolectric.buildActivity(CustomerStatusActivity.class).setup();
        // The ContactFragment with type "0" is added by hand under the tag contacts, which is how
        // it is found again after the recreate.
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ContactFragment("0"), "contacts").commitNow();
        AgentSession.settle();
        // recreate tears down and rebuilds the activity the way a rotation does; the fragment
        // found afterwards must list the customer again.
        screen.recreate();
        AgentSession.settle();
        View list = screen.get().getSupportFragmentManager().findFragmentByTag("contacts").getView();
        assertNotNull(AgentSession.withText(list, "Zhou Qi"));
        // The controller's teardown ends the screen after the check.
        screen.pause().stop().destroy();
    }
}
