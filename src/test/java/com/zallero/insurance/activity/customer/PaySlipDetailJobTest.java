/*
 * Saves one pay slip, a summary plus two blocks of items, through an add route derived from the
 * detail URL. It then opens PayDetailActivity with the month and the returned id. The test checks
 * the header month, the total, and texts drawn from each block and from the graph items. The last
 * two assertions show that a block whose total is zero still shows its name but not its total
 * text.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PaySlipDetailJobTest {

    @Test
    public void paySlipShowsItsMonthTotalsAndEachBlocksItems() throws Exception {
        AgentSession.logIn();
        // String.replace swaps every occurrence of "detail" in the detail URL for "add", which
        // gives the add route.
        String id = AgentSession.data(LoginApi.UserUrls.salaryDetailUrl.replace("detail", "add"),
                "{\"salarySummary\":{\"id\":77,\"salaryMonth\":11,\"totalSalary\":\"8650.00\",\"scalePremium\":\"120000\",\"standardPremium\":\"98000\"},"
                        + "\"salaryDetail\":{\"graphData\":{\"items\":[{\"itemName\":\"整体业绩\",\"itemVal\":\"5000\"},{\"itemName\":\"扣税\",\"itemVal\":\"0\"}]},"
                        + "\"blocks\":[{\"blockName\":\"佣金\",\"blockTotal\":\"9000.00元\",\"items\":[{\"itemName\":\"首年度佣金\",\"itemVal\":\"7000.00\"},"
                        + "{\"itemName\":\"续期佣金\",\"itemVal\":\"2000.00\"}]},{\"blockName\":\"扣款\",\"blockTotal\":\"0.00元\",\"items\":[]}]}}")
                .getAsJsonObject().get("id").getAsString();

        // The pay slip list's row opens it with the month and the slip's id.
        Activity screen = Robolectric.buildActivity(PayDetailActivity.class,
                new Intent().putExtra("salDate", "2026-11").putExtra("id", id)).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        assertEquals("11月工资(元)", ((TextView) screen.findViewById(R.id.text_month)).getText().toString());
        assertEquals("8650.00", ((TextView) screen.findViewById(R.id.tv_yjyj)).getText().toString());
        assertNotNull(AgentSession.withText(root, "9000.00元"));
        assertNotNull(AgentSession.withText(root, "首年度佣金"));
        assertNotNull(AgentSession.withText(root, "2000.00"));
        assertNotNull(AgentSession.withText(root, "扣税"));
        // A zero total keeps the block's own text.
        assertNotNull(AgentSession.withText(root, "扣款"));
        // withText returns null when no view shows the text, so this asserts that the zero total
        // is not displayed.
        assertEquals(null, AgentSession.withText(root, "0.00元"));
    }
}
