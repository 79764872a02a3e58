/*
 * Stores one past period that has planned and reached amounts, opens the history screen with no
 * extras, and checks the first row of its list. Each plan amount is checked as formatted text.
 * Each reached flag is derived by comparing the reached figure with the planned figure.
 */
package com.zallero.insurance.activity.target;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HistoryTargetJobTest {

    @Test
    public void eachPastPeriodShowsItsPlannedPremiumsAndWhetherTheyWereReached() throws Exception {
        AgentSession.logIn();
        // Seeds one period. The standard premium is above plan (1500 against 1000) and the
        // first-year premium is below plan (400 against 500), so the row gets one status of each
        // kind.
        AgentSession.post(ApiConstants.ChaosUrls.countHisPlanUrl + "Add", "{\"title\":\"第12周\",\"planStandPrem\":\"1000\","
                + "\"standPrem\":\"1500\",\"planFirstPrem\":\"500\",\"firstPrem\":\"400\"}");

        // The targets tab's "history" entry opens the screen without extras.
        HistoryTargetActivity screen = Robolectric.buildActivity(HistoryTargetActivity.class).setup().get();
        AgentSession.settle();

        RecyclerView periods = screen.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, periods.getVisibility());
        // Once a period exists, the list is shown and the view with id booth is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.booth).getVisibility());
        // Without a layout pass the RecyclerView has no children, and getChildAt(0) would return
        // null.
        AgentSession.layout(periods);
        View row = periods.getChildAt(0);
        assertEquals("第12周", text(row, R.id.conclude_plan_title));
        // Plan amounts are shown with two decimals, so "1000" becomes "1000.00".
        assertEquals("计划标保 1000.00元", text(row, R.id.conclude_plan_sign));
        assertEquals("完成", text(row, R.id.conclude_plan_ok_sign));
        assertEquals("计划规保 500.00元", text(row, R.id.conclude_plan_rule));
        // 400 is less than the planned 500, so this status reads differently from the reached one
        // above.
        assertEquals("未完成", text(row, R.id.conclude_plan_ok_rule));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
