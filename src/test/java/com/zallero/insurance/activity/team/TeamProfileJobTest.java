/*
 * Robolectric tests of the team page and a member's profile screen. Each test logs in first. Most
 * then post JSON for the gateway team paths, build the activity with setup(), settle pending work
 * and read the rendered texts through AgentSession. The first test follows a tap on an active
 * member's avatar from BelongTeamActivity to TeamPersonInfoActivity and checks that the started
 * intent carries that member's brokerId. The second checks the team's discover list. The third
 * checks that two profile screens created back to back each show their own loading dialog.
 */
package com.zallero.insurance.activity.team;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamProfileJobTest {

    /**
     * Runs before every test, so each screen built here starts from a logged-in session.
     */
    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    @Test
    public void aTeamPageShowsTheTeamAndOpensAnActiveMembersProfile() throws Exception {
        // The home payload lists exactly one active broker, whose brokerId "88" must reach the
        // profile screen through the avatar tap below.
        AgentSession.post("gateway/api/team/homeAdd", "{\"brokerId\":\"77\",\"headImg\":\"" + UrlConfig.host + "files/77.png\",\"mkServiceName\":\"东区营业部\",\"rank\":3,"
                + "\"brokerName\":\"王经理\",\"brokeGrade\":\"业务经理\",\"totalBrokerNum\":\"12\",\"totalPremium\":\"8800\","
                + "\"activeBrokers\":[{\"name\":\"李四\",\"brokerId\":\"88\",\"headImg\":\"" + UrlConfig.host + "files/88.png\"}]}");
        AgentSession.post("gateway/api/team/brokerHomeAdd", "{\"brokerName\":\"李四\",\"brokerGrade\":\"业务经理\","
                + "\"mobile\":\"13900001111\",\"wechat\":\"lisi\",\"premTotal\":1500.5,\"saleCount\":4,\"addCount\":2,"
                + "\"general\":\"本月出单4件\",\"dynamics\":[{\"date\":\"2026-12-01\",\"note\":\"签单成功\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BelongTeamActivity.class)
                .putExtra("brokerId", "77").putExtra("title", "所属团队");
        BelongTeamActivity team = Robolectric.buildActivity(BelongTeamActivity.class, intent).setup().get();
        AgentSession.settle();

        // The joined texts are also each assertion's message, so a failed check prints everything
        // the screen showed.
        String shown = AgentSession.texts(team);
        assertTrue(shown, shown.contains("所属团队\n"));
        assertTrue(shown, shown.contains("东区营业部\n"));
        assertTrue(shown, shown.contains("王经理\n"));
        assertTrue(shown, shown.contains("李四\n"));
        // The integer rank 3 in the payload must come out as the text "3" of teamRanking.
        assertEquals("3", ((android.widget.TextView) team.findViewById(R.id.teamRanking)).getText().toString());

        LinearLayout contacts = team.findViewById(R.id.ll_lxr);
        // Child 0 is the only active broker in the payload, so this taps the avatar of broker
        // "88".
        AgentSession.click(contacts.getChildAt(0).findViewById(R.id.iv_headimage));
        Intent next = shadowOf(team).getNextStartedActivity();
        assertEquals(TeamPersonInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("brokerId"));

        // The profile screen is built from the very intent the team page started, so the brokerId
        // travels the same way as in the app.
        TeamPersonInfoActivity person = Robolectric.buildActivity(TeamPersonInfoActivity.class, next).setup().get();
        AgentSession.settle();
        String profile = AgentSession.texts(person);
        // These checks pin the layout order: name then grade on consecutive lines, premTotal
        // 1500.5 shown unrounded, and saleCount 4 and addCount 2 on one line separated by two
        // spaces.
        assertTrue(profile, profile.contains("李四\n业务经理\n"));
        assertTrue(profile, profile.contains("手机号：13900001111\n微信号：lisi\n"));
        assertTrue(profile, profile.contains("保费金额：1500.5\n销售人数：4  增员人数：2\n本月出单4件\n"));
        assertTrue(profile, profile.contains("2026-12-01  签单成功\n"));
    }

    @Test
    public void aTeamPageListsTheTeamsDiscovers() throws Exception {
        // The discover entry keeps its notes under the key "dymaic", spelled as in the payload.
        AgentSession.post("gateway/api/team/homeAdd", "{\"brokerId\":\"77\",\"mkServiceName\":\"东区营业部\",\"brokerName\":\"王经理\","
                + "\"teamDiscovers\":[{\"name\":\"赵六\",\"grade\":\"业务经理\",\"headImg\":\"" + UrlConfig.host
                + "files/6.png\",\"dymaic\":[{\"note\":\"新增客户2位\",\"date\":\"12-15\"}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BelongTeamActivity.class)
                .putExtra("brokerId", "77").putExtra("title", "所属团队");
        BelongTeamActivity team = Robolectric.buildActivity(BelongTeamActivity.class, intent).setup().get();
        AgentSession.settle();

        RecyclerView dynamics = team.findViewById(R.id.listView);
        assertNotNull(AgentSession.texts(team), AgentSession.withText(dynamics, "新增客户2位"));
        // The no-data view must be hidden once the list holds an entry.
        assertEquals(View.GONE, team.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void aProfileOpenedWhileAnotherLoadsShowsItsOwnLoading() throws Exception {
        // The first build gets a copy of this intent, so the putExtra for "88" below changes only
        // the second screen's intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamPersonInfoActivity.class);
        // Only create() is called, so the first screen's request is still pending when the second
        // screen opens.
        Robolectric.buildActivity(TeamPersonInfoActivity.class, new Intent(intent).putExtra("brokerId", "77")).create();
        Dialog first = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(TeamPersonInfoActivity.class, intent.putExtra("brokerId", "88")).create();
        Dialog loading = ShadowDialog.getLatestDialog();
        // assertNotSame fails if the second screen reused the first screen's dialog instead of
        // showing its own.
        assertNotSame("the second screen shows its own loading", first, loading);
        assertTrue(loading.isShowing());
        AgentSession.settle();
    }
}
