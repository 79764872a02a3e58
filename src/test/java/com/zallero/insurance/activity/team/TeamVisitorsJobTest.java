/*
 * Checks the visitor screen of ReceiveGuestsActivity opened with type "1". Two team dynamic
 * entries, with actions "10" and "12", are posted first. The test then asserts the tab labels,
 * finds a visitor row by its note, and checks that the row's broker name and time sit next to it.
 * Finally it switches to the last tab and looks for that tab's fragment by the action "99" in its
 * arguments, where both entries must appear.
 */
package com.zallero.insurance.activity.team;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeamVisitorsJobTest {

    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    @Test
    public void theTeamsVisitorsShowWhoOfTheTeamWasVisitedAndHow() throws Exception {
        // Two entries with different actions, so each should appear only under its own tab and
        // both under the last one.
        AgentSession.post("gateway/api/teamDynamic/add", "{\"action\":\"10\",\"date\":\"12-16 10:00\","
                + "\"brokerName\":\"周七\",\"brokerGrade\":\"业务经理\",\"note\":\"客户张先生查看了计划书\"}");
        AgentSession.post("gateway/api/teamDynamic/add", "{\"action\":\"12\",\"date\":\"12-16 11:00\","
                + "\"brokerName\":\"吴八\",\"brokerGrade\":\"业务经理\",\"note\":\"客户李女士查看了海报\"}");
        ReceiveGuestsActivity screen = Robolectric.buildActivity(ReceiveGuestsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiveGuestsActivity.class).putExtra("type", "1"))
                .setup().get();
        AgentSession.settle();

        String tabs = AgentSession.texts(screen);
        assertTrue(tabs, tabs.contains("计划书\n海报\n头条\n全部\n"));
        View root = screen.getWindow().getDecorView();
        View row = AgentSession.withText(root, "客户张先生查看了计划书");
        assertNotNull(tabs, row);
        // The name and time are searched within the row's parent, so they must belong to the same
        // list item as the note, not just appear anywhere on screen.
        assertNotNull(AgentSession.withText((View) row.getParent(), "周七"));
        assertNotNull(AgentSession.withText((View) row.getParent(), "12-16 10:00"));
        // the 全部 tab lists the visitors of every action
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(3);
        AgentSession.settle();
        View all = null;
        // Keeps the view of the fragment whose action argument is "99". If no fragment has it, all
        // stays null and the assertions below fail.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            all = "99".equals(f.getArguments().getString("action")) ? f.getView() : all;
        }
        assertNotNull(AgentSession.withText(all, "客户张先生查看了计划书"));
        assertNotNull(AgentSession.withText(all, "客户李女士查看了海报"));
    }
}
