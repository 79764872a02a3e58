/*
 * Shows a partner's team in two places: the team home activity and the team tab inside
 * MainActivity. Both tests first store role code 3 and run HomePresenter.loadBrokerRole, so that
 * the role is known before any team screen reads it. The first test checks the header, the
 * ranking, the members' dynamics and the grown-teams link, then follows that link into the
 * training list. The second test builds MainActivity, switches to the third tab, and finds the
 * team fragment among that tab's child fragments.
 */
package com.zallero.insurance.activity.team;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.fragment.MainTabsFragment;
import com.zallero.insurance.fragment.team.TeamNewMyTeamFragment;
import com.zallero.insurance.presenter.HomePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTeamHomeJobTest {

    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    @Test
    public void aPartnersTeamHomeShowsTheTeamAndItsGrownTeamsWhichOpenTheTrainingList() throws Exception {
        // the home screen reads the agent's role once logged in
        AgentSession.post("gateway/api/broker/roleAdd", "{\"code\":3}");
        // The role is loaded and settled before any team screen is built, because those screens
        // act on the role that is already stored.
        new HomePresenter().loadBrokerRole();
        AgentSession.settle();
        AgentSession.post("gateway/api/team/homeAdd", "{\"brokerId\":\"1001\",\"headImg\":\"" + UrlConfig.host
                + "files/1001.png\",\"mkServiceName\":\"西区营服\",\"rank\":2,\"brokerName\":\"Li Ming\","
                + "\"brokeGrade\":\"高级合伙人\",\"countMyGroup\":\"5\","
                + "\"teamDiscovers\":[{\"name\":\"赵六\",\"grade\":\"业务经理\",\"headImg\":\"" + UrlConfig.host
                + "files/6.png\",\"dymaic\":[{\"note\":\"新增客户2位\",\"date\":\"12-15\"}]}]}");

        NewMyTeamActivity team = Robolectric.buildActivity(NewMyTeamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMyTeamActivity.class)).setup().get();
        AgentSession.settle();

        String shown = AgentSession.texts(team);
        assertTrue(shown, shown.contains("团队\n"));
        assertTrue(shown, shown.contains("西区营服\n"));
        assertTrue(shown, shown.contains("Li Ming\n高级合伙人\n"));
        // The rank field (2) is shown as plain text in teamRanking.
        assertEquals("2", ((TextView) team.findViewById(R.id.teamRanking)).getText().toString());
        RecyclerView dynamics = team.findViewById(R.id.listView);
        assertNotNull(AgentSession.withText(dynamics, "赵六"));
        assertNotNull(AgentSession.withText(dynamics, "新增客户2位"));
        TextView grown = team.findViewById(R.id.completeTeam);
        // The link's label wraps the countMyGroup value: "5" gives "育成团队(5)".
        assertEquals("育成团队(5)", grown.getText().toString());

        // The grown-team data is seeded only now, because the training list loads it when it opens
        // after the click below.
        AgentSession.post("chaos/api/team/growupTeamAdd", "{\"teamName\":\"星火团队\",\"general\":\"本月新增3人\","
                + "\"majorName\":\"钱总监\",\"brokerCount\":\"18\",\"totalPrem\":\"56000\",\"saleCount\":\"21\"}");
        AgentSession.click(grown);
        Intent next = shadowOf(team).getNextStartedActivity();
        assertEquals(TrainingTeamActivity.class.getName(), next.getComponent().getClassName());
        TrainingTeamActivity training = Robolectric.buildActivity(TrainingTeamActivity.class, next).setup().get();
        AgentSession.settle();
        View root = training.getWindow().getDecorView();
        assertNotNull(AgentSession.texts(training), AgentSession.withText(root, "星火团队"));
        View row = AgentSession.row(root, "星火团队");
        // The row prefixes the manager's name with "总监：".
        assertNotNull(AgentSession.withText(row, "总监：钱总监"));
        assertNotNull(AgentSession.withText(row, "56000"));
    }

    @Test
    public void aPartnersTeamTabListsTheTeamsMembers() throws Exception {
        AgentSession.post("gateway/api/broker/roleAdd", "{\"code\":3}");
        new HomePresenter().loadBrokerRole();
        AgentSession.settle();
        AgentSession.post("gateway/api/team/homeAdd", "{\"brokerId\":\"1001\",\"mkServiceName\":\"西区营服\","
                + "\"teamDiscovers\":[{\"name\":\"赵六\",\"grade\":\"业务经理\",\"headImg\":\"" + UrlConfig.host
                + "files/6.png\",\"dymaic\":[{\"note\":\"新增客户2位\",\"date\":\"12-15\"}]}]}");

        // the main screen's team tab shows a partner's own team
        AgentSession.newProcess();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        AgentSession.settle();
        AgentSession.click(host.findViewById(R.id.tab_linear_three));
        AgentSession.settle();
        // Keeps the last TeamNewMyTeamFragment among the third tab's child fragments. If there is
        // none, tab stays null and the lookup below fails.
        Fragment tab = null;
        for (Fragment f : MainTabsFragment.tabThreeFragment.getChildFragmentManager().getFragments()) {
            tab = f instanceof TeamNewMyTeamFragment ? f : tab;
        }

        RecyclerView members = tab.getView().findViewById(R.id.listView);
        // Lays out the member list so that its rows exist as views that can be searched.
        AgentSession.layout(members);
        assertNotNull(AgentSession.texts(host), AgentSession.withText(members, "赵六"));
        assertNotNull(AgentSession.withText(members, "新增客户2位"));
    }
}
