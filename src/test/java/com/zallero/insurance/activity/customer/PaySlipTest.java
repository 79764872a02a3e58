/*
 * Saves two monthly slips through the add route and opens PaySlipActivity. It checks that the
 * month-5 slip's total and month label head the screen and that both slips appear in the list.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.widget.TextView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PaySlipTest {

    @Test
    public void latestSlipHeadsTheScreenAndEverySlipIsListed() throws Exception {
        AgentSession.logIn();
        // The add route is the list URL with the path segment salary/list swapped for salary/add.
        String add = LoginApi.UserUrls.salaryListUrl.replace("salary/list", "salary/add");
        AgentSession.postBody(add, slip(5, "8800.50"));
        AgentSession.postBody(add, slip(4, "7600.00"));

        Activity screen = Robolectric.buildActivity(PaySlipActivity.class).setup().get();
        AgentSession.settle();

        // The heading shows the month-5 slip, which was saved first, so the heading is not simply
        // the last slip saved.
        assertEquals("8800.50", ((TextView) screen.findViewById(R.id.tv_yjyj)).getText().toString());
        assertEquals("5月工资(元)", ((TextView) screen.findViewById(R.id.salary_text)).getText().toString());
        assertNotNull(AgentSession.withText(screen.getWindow().getDecorView(), "5 月工资条"));
        // List rows show a slip's total with a unit suffix appended to the stored value.
        assertNotNull(AgentSession.withText(screen.getWindow().getDecorView(), "7600.00元"));
    }

    private static Map<String, Object> slip(int month, String total) {
        Map<String, Object> slip = new HashMap<>();
        slip.put("salaryYear", 2026);
        slip.put("salaryMonth", month);
        // The month is prefixed with a single "0", which gives two digits only for months 1 to 9;
        // month 10 would give "2026-010".
        slip.put("salaryDateStr", "2026-0" + month);
        slip.put("totalSalary", total);
        slip.put("scalePremium", "12000");
        slip.put("standardPremium", "9000");
        return slip;
    }
}
