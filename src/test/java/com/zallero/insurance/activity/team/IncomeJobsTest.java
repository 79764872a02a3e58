/*
 * Checks two team-income screens against seeded gateway data after logging in. The payslip test
 * opens WageActivity for one month and compares the header amounts with the section rows in the
 * screen's text dump. The second test seeds two risk types and one issued policy, opens
 * IncomeActivity, and checks that there is a tab for each risk type and that the policy is listed.
 */
package com.zallero.insurance.activity.team;

import android.content.Intent;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.WageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IncomeJobsTest {

    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    @Test
    public void payslipOfAManagerShowsTheMonthsAmountsWithoutTheirSignAndOneSectionEach() throws Exception {
        // Amounts carry a leading "+", which the screen strips. The nested "list" holds one array
        // per section, and their values land in the section rows asserted below.
        AgentSession.post("gateway/api/acc/his/sal/add", "{\"sendSalaryTime\":\"2026-12-10\",\"commAmt\":\"+5200.00\","
                + "\"commActual\":\"+4800.00\",\"businessCommSum\":\"+4000.00\",\"otherSum\":\"+1200.00\",\"grade\":1,"
                + "\"list\":[[\"52000\",\"95%\",\"0\",\"0\",\"0\",\"0\"],[\"3000.00\",\"600.00\",\"400.00\"],"
                + "[\"200.00\",\"1000.00\"],[\"400.00\"]]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WageActivity.class).putExtra("salDate", "2026-11");
        WageActivity screen = Robolectric.buildActivity(WageActivity.class, intent).setup().get();
        AgentSession.settle();

        // The salDate extra becomes the prefix of the title.
        assertEquals("2026-11工资条", text(screen, R.id.tv_title));
        assertEquals("2026-12-10", text(screen, R.id.tv_time));
        assertEquals("5200.00", text(screen, R.id.tv_yfgz));
        assertEquals("4800.00", text(screen, R.id.tv_sfgz));
        assertEquals("4000.00", text(screen, R.id.tv_ywjl));
        assertEquals("1200.00", text(screen, R.id.tv_qtyj));
        // Removing the placeholder label makes each section's title and values adjacent, so that
        // one contains() call can check a whole section.
        String shown = AgentSession.texts(screen).replace("明细\n", ""); // the rows' placeholder label
        assertTrue(shown, shown.contains("业务经理佣金\n4000.00\n首年度佣金\n3000.00"));
        assertTrue(shown, shown.contains("其他利益\n1200.00\n补发工资\n200.00\n方案奖励\n1000.00"));
        // The tax row has a single space as its value, so its line in the dump is " ".
        assertTrue(shown, shown.contains("扣税\n \n扣除\n400.00"));
    }

    @Test
    public void theTeamIncomeScreenHasATabForEachRiskType() throws Exception {
        AgentSession.post("gateway/api/team/riskTypesAdd", "{\"riskType\":\"1\",\"riskTypeName\":\"重疾险\"}");
        AgentSession.post("gateway/api/team/riskTypesAdd", "{\"riskType\":\"2\",\"riskTypeName\":\"年金险\"}");
        AgentSession.post("chaos/api/team/teamIssueAdd", "{\"riskType\":\"1\",\"brokerName\":\"赵六\",\"insName\":\"安康重疾\"}");
        IncomeActivity screen = Robolectric.buildActivity(IncomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IncomeActivity.class)).setup().get();
        AgentSession.settle();

        String shown = AgentSession.texts(screen);
        // The tabs follow the order in which the risk types were posted: type 1 first, then type
        // 2.
        assertTrue(shown, shown.contains("重疾险\n年金险"));
        assertNotNull(shown, AgentSession.withText(screen.getWindow().getDecorView(), "安康重疾"));
    }

}
