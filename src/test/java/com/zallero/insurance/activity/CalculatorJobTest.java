/*
 * Fills the calculator's amount and two deduction fields, runs the calculation, and checks the
 * total and the rows added for each amount.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.EditText;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CalculatorJobTest {

    @Test
    public void theSalaryIsTheTotalOfTheAmountsEachShownAsARow() throws Exception {
        AgentSession.logIn();
        // the find tab's calculator icon opens it
        CalculatorActivity screen = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.yje)).setText("1200");
        ((EditText) screen.findViewById(R.id.sqjkBody)).setText("300");
        ((EditText) screen.findViewById(R.id.sqjkOther)).setText("50.5");
        AgentSession.click(screen.findViewById(R.id.start));
        AgentSession.settle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayout).getVisibility());
        // the pre-tax deductions are deducted from the commission
        assertEquals("849.5", text(screen, R.id.moneyAll));
        // Rows are found by their text inside addView. Their amounts are shown as doubles, so 1200
        // appears as "1200.0".
        View rows = screen.findViewById(R.id.addView);
        assertNotNull(AgentSession.withText(rows, "佣金收入"));
        assertNotNull(AgentSession.withText(rows, "1200.0"));
        assertNotNull(AgentSession.withText(rows, "0.0"));
        assertNotNull(AgentSession.withText(rows, "50.5"));
    }
}
