/*
 * Checks the pending items screen built from the agent's customers: birthdays coming up and
 * customers not contacted for a while. All dates are relative to today, so the expectations hold
 * on any run day.
 */
package com.zallero.insurance.activity;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The pending items: birthdays coming up and customers to follow up, from the agent's own customers. */
@RunWith(RobolectricTestRunner.class)
public class PendingIssuesJobTest {

    @Test
    public void birthdaysComingUpAndCustomersNotContactedLatelyAreListed() throws Exception {
        AgentSession.logIn();
        LocalDate today = LocalDate.now();
        // Born thirty years ago today, so the birthday tab must show the today label.
        AgentSession.addCustomer("Wu Fan", "13911114444", today.minusYears(30).toString(), null);
        // Three days to the birthday, so the row reads the birth date and then 3 days left; the
        // customer 100 days away must not be listed.
        String zheng = AgentSession.addCustomer("Zheng Yu", "13911115555", today.minusYears(30).plusDays(3).toString(), null);
        String qian = AgentSession.addCustomer("Qian Hao", "13655556666", today.minusYears(30).plusDays(100).toString(), null);
        // A last visit ten days ago puts this customer on the follow-up tab; the one visited two
        // days ago stays off it.
        AgentSession.visit(zheng, today.minusDays(10).toString());
        AgentSession.visit(qian, today.minusDays(2).toString());

        // the home's pending items open it
        Activity screen = Robolectric.buildActivity(PendingIssuesActivity.class).setup().get();
        AgentSession.settle();
        ViewPager pages = screen.findViewById(R.id.viewpager);
        // Child 0 is taken as the birthday page and child 1 as the follow-up page.
        View birthdays = pages.getChildAt(0);
        assertNotNull(AgentSession.withText(birthdays, "今天生日"));
        assertNotNull(AgentSession.withText(birthdays, "距离" + today.minusYears(30).plusDays(3) + "还有3天"));
        assertNull(AgentSession.withText(birthdays, "Qian Hao"));
        View follow = pages.getChildAt(1);
        // The row shows the last follow-up date and the ten-day reminder.
        assertNotNull(AgentSession.withText(follow, "最后跟进 " + today.minusDays(10)));
        assertNotNull(AgentSession.withText(follow, "你在10天内未联系客户，赶快跟进吧！"));
        assertNull(AgentSession.withText(follow, "Qian Hao"));
    }
}
