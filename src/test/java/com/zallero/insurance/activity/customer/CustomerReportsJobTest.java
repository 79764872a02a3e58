/*
 * Tests four report lists: customer risk evaluations, the agent's own risk evaluations, tarot
 * readings and policies. Each test posts one record to the list's add address (the list address
 * with "/list" swapped for "/add"), opens the list screen without extras, and checks how the
 * record's fields are labelled. Three tests also tap a row and expect H5Activity with the record's
 * url. The customer lists find their customer through the "cid" stored in SPUtils.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The customer detail's (and the agent's) report lists: risk evaluations, tarot readings, policies. */
@RunWith(RobolectricTestRunner.class)
public class CustomerReportsJobTest {

    /**
     * One risk record shared by the customer and agent tests; its income, marriage, loan, child
     * count and birthday fields are what the rows are checked against.
     */
    private static final String RISK = "{\"sex\":\"女\",\"isMarry\":\"已婚\",\"housingLoan\":\"是\",\"birthday\":\"1990-03-04\","
            + "\"childCount\":2,\"pay\":\"80000\",\"income\":\"200000\",\"url\":\"https://example.org/risk/1\"}";

    @Test
    public void customersRiskEvaluationsAreListedAndOpenTheirReport() throws Exception {
        AgentSession.logIn();
        SPUtils.getInstance().put("cid", "c-31");
        // The stored cid is set just before, so the screen opened next lists for that customer.
        AgentSession.post(ApiConstants.CustomerUrls.customerRiskEvalListUrl.replace("/list", "/add"), RISK);

        // The customer detail's risk entry opens it without extras (the customer is the stored cid).
        Activity screen = Robolectric.buildActivity(RishNewActivity.class).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "婚姻：已婚"));
        // Each value is shown after its label; income 200000 gets the 元 unit.
        assertNotNull(AgentSession.withText(root, "家庭年收入：200000元"));

        // childCount 2 is rendered as 孩子2个, and that row is the one tapped.
        AgentSession.clickRow(root, "孩子2个");
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), report.getComponent().getClassName());
        assertEquals("https://example.org/risk/1", report.getStringExtra("url"));
    }

    @Test
    public void agentsOwnRiskEvaluationsAreListedAndOpenTheirReport() throws Exception {
        AgentSession.logIn();
        // The agent's list has its own address and needs no stored cid.
        AgentSession.post(ApiConstants.CustomerUrls.brokerRiskEvalListUrl.replace("/list", "/add"), RISK);

        // The customer management screen's risk entry opens it without extras.
        Activity screen = Robolectric.buildActivity(RishNewBrokerActivity.class).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        // housingLoan 是 shows under the unpaid-loan label; the row is then found by its birthday.
        assertNotNull(AgentSession.withText(root, "是否有未还贷款：是"));

        AgentSession.clickRow(root, "1990-03-04");
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), report.getComponent().getClassName());
        assertEquals("https://example.org/risk/1", report.getStringExtra("url"));
    }

    @Test
    public void visitorsTarotReadingsAreListedAndOpenTheReading() throws Exception {
        AgentSession.logIn();
        SPUtils.getInstance().put("cid", "c-32");
        AgentSession.post(ApiConstants.CustomerUrls.tarotCardListUrl.replace("/list", "/add"),
                "{\"cid\":\"c-32\",\"birthday\":\"1988-08-08\",\"url\":\"https://example.org/tarot/5\"}");

        // The visitor detail's tarot entry opens it without extras.
        Activity screen = Robolectric.buildActivity(TaLuoActivity.class).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        // The birthday appears after the 出生日期 label, which is how the row is found.
        AgentSession.clickRow(root, "出生日期：1988-08-08");
        Intent reading = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), reading.getComponent().getClassName());
        assertEquals("https://example.org/tarot/5", reading.getStringExtra("url"));
    }

    @Test
    public void customersPoliciesAreListed() throws Exception {
        AgentSession.logIn();
        SPUtils.getInstance().put("cid", "c-33");
        AgentSession.post(ApiConstants.CustomerUrls.customerOrderListUrl.replace("/list", "/add"),
                "{\"prdName\":\"Term Life 20\",\"insCompay\":\"Sample Life\",\"proposalCode\":\"P-778\",\"effectiveDate\":\"2026-01-01\","
                        + "\"startDate\":\"2026-01-01\",\"endDate\":\"2046-01-01\",\"tbrName\":\"Li Lei\",\"bbrName\":\"Han Mei\",\"amt\":3200,\"state\":0}");

        // The customer detail's policy entry opens it without extras.
        Activity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "Term Life 20"));
        assertNotNull(AgentSession.withText(root, "投保单号：P-778"));
        assertNotNull(AgentSession.withText(root, "投保期限：2026-01-01至2046-01-01"));
        // amt is posted as the integer 3200 but expected as 3200.0元, so the amount is shown as a
        // decimal number. The term joins startDate and endDate with 至.
        assertNotNull(AgentSession.withText(root, "保费：3200.0元"));
    }
}
