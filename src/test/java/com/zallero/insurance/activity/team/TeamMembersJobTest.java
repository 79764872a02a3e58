/*
 * Opens TeamDetailsActivity with type "2" through teamDetails and checks its member and sales
 * lists against seeded data. One test checks how the rows are built, one checks filtering by type,
 * and one follows a product into InsPolicyActivity and sorts its sellers by count. The last test
 * checks paging: the first ten members load, and the rest arrive after a drag to the list's end.
 * The paging test reaches the first page's fragment by the tag that the view pager gives it.
 */
package com.zallero.insurance.activity.team;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.fragment.team.TeamDetailsLeftFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamMembersJobTest {

    @Test
    public void theTeamDetailsListEachMemberInARowWithTheirSales() throws Exception {
        AgentSession.logIn();
        AgentSession.post("chaos/api/team/memberlistAdd", "{\"brokerId\":\"2001\",\"brokerName\":\"赵六\","
                + "\"brokeGrade\":\"主管\",\"premTotal\":\"12000\",\"addCount\":\"3\",\"saleCount\":\"5\",\"mobile\":\"13900000001\"}");
        AgentSession.post("chaos/api/team/memberlistAdd", "{\"brokerId\":\"2002\",\"brokerName\":\"钱七\","
                + "\"premTotal\":\"8000\",\"addCount\":\"1\",\"saleCount\":\"2\",\"mobile\":\"13900000002\"}");
        // the team home's detail link opens it with type 2
        TeamDetailsActivity team = teamDetails();

        View page = team.getWindow().getDecorView();
        View name = AgentSession.withText(page, "赵六");
        assertNotNull(AgentSession.texts(team), name);
        // Climbs from the name's view up to the first ancestor that also holds the sales text,
        // which is taken as that member's row.
        View row = (View) name.getParent();
        while (AgentSession.withText(row, "销量：5份") == null) {
            row = (View) row.getParent();
        }
        assertNotNull(AgentSession.withText(row, "增员：3人"));
        assertNotNull(AgentSession.withText(row, "12000"));
        // each member is a row of its own: the second shows below the first
        assertNotNull(AgentSession.texts(team), AgentSession.withText(page, "钱七"));
        // The row of the first member must not contain the second member's name, which shows that
        // each member gets a row of its own.
        assertNull(AgentSession.withText(row, "钱七"));
    }

    @Test
    public void theTeamDetailsListTheMembersOfTheTypeItIsOpenedWith() throws Exception {
        AgentSession.logIn();
        AgentSession.post("chaos/api/team/memberlistAdd", "{\"brokerId\":\"2003\",\"brokerName\":\"孙八\",\"type\":\"2\"}");
        AgentSession.post("chaos/api/team/memberlistAdd", "{\"brokerId\":\"2004\",\"brokerName\":\"李九\",\"type\":\"1\"}");
        AgentSession.post("chaos/api/team/salelistAdd", "{\"insName\":\"安康重疾\",\"type\":\"2\"}");
        AgentSession.post("chaos/api/team/salelistAdd", "{\"insName\":\"福寿年金\",\"type\":\"1\"}");
        // the team home's detail link opens it with type 2
        TeamDetailsActivity team = teamDetails();

        View page = team.getWindow().getDecorView();
        assertNotNull(AgentSession.texts(team), AgentSession.withText(page, "孙八"));
        // The member with type "1" is filtered out. The sales list is filtered the same way below.
        assertNull(AgentSession.withText(page, "李九"));
        assertNotNull(AgentSession.texts(team), AgentSession.withText(page, "安康重疾"));
        assertNull(AgentSession.withText(page, "福寿年金"));
    }

    @Test
    public void aTapOnTheCountHeaderOfAProductsSalesListsItsSellersByCount() throws Exception {
        AgentSession.logIn();
        // insCode "AK01" links this product to the two seller details seeded below.
        AgentSession.post("chaos/api/team/salelistAdd", "{\"insName\":\"安康重疾\",\"insCode\":\"AK01\",\"type\":\"2\","
                + "\"insImg\":\"" + UrlConfig.host + "files/head.png\"}");
        AgentSession.post("chaos/api/team/salelistDetailAdd", "{\"insCode\":\"AK01\",\"type\":\"1\",\"brokerName\":\"赵六\","
                + "\"totalPrem\":\"9000\",\"saleCount\":\"1\"}");
        AgentSession.post("chaos/api/team/salelistDetailAdd", "{\"insCode\":\"AK01\",\"type\":\"1\",\"brokerName\":\"钱七\","
                + "\"totalPrem\":\"3000\",\"saleCount\":\"5\"}");
        TeamDetailsActivity team = teamDetails();
        AgentSession.clickRow(team.getWindow().getDecorView(), "安康重疾");
        InsPolicyActivity policy = Robolectric.buildActivity(InsPolicyActivity.class,
                shadowOf(team).getNextStartedActivity()).setup().get();
        AgentSession.settle();

        // The tap on descFatherTwo switches the seller list to ordering by count.
        AgentSession.click(policy.findViewById(R.id.descFatherTwo));
        AgentSession.settle();
        assertNotNull(AgentSession.texts(policy), AgentSession.withText(policy.getWindow().getDecorView(), "赵六"));
        String shown = AgentSession.texts(policy);
        // Ordering is by count, not premium: the seller with 5 sales and 3000 comes before the one
        // with 1 sale and 9000.
        assertTrue(shown, shown.indexOf("钱七") < shown.indexOf("赵六"));
    }

    @Test
    public void theTeamDetailsListTheMembersPastTheFirstTenOnceScrolledToTheEnd() throws Exception {
        AgentSession.logIn();
        // Twelve members of type 2, more than fit on the first page.
        for (int i = 1; i <= 12; i++) {
            AgentSession.post("chaos/api/team/memberlistAdd", "{\"brokerId\":\"" + (3000 + i) + "\",\"brokerName\":\"成员" + i + "\",\"type\":\"2\"}");
        }
        TeamDetailsActivity team = teamDetails();
        // The "android:switcher:<pager id>:<position>" tag is the one FragmentPagerAdapter gives
        // its pages, so position 0 is the members page.
        TeamDetailsLeftFragment members = (TeamDetailsLeftFragment) team.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // The first page holds ten of the twelve members.
        assertEquals(10, members.getData().size());

        // the agent drags the list to its end and lets go
        RecyclerView list = members.getView().findViewById(R.id.iRecyclerView);
        AgentSession.layout(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int state : new int[] {RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_IDLE}) {
            // setScrollState is not public, so it is called through reflection. The drag and then
            // idle sequence is what makes the list treat this as a scroll that has ended at the
            // bottom.
            ReflectionHelpers.callInstanceMethod(RecyclerView.class, list, "setScrollState", ClassParameter.from(int.class, state));
        }
        AgentSession.settle();
        // The second page adds the remaining two members: 10 + 2 = 12.
        assertEquals(12, members.getData().size());
    }

    /** The team details screen opened with type 2, its first lists loaded. */
    private static TeamDetailsActivity teamDetails() throws Exception {
        TeamDetailsActivity team = Robolectric.buildActivity(TeamDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class).putExtra("type", "2")).setup().get();
        AgentSession.settle();
        return team;
    }
}
