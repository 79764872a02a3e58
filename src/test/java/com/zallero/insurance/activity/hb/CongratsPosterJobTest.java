package com.zallero.insurance.activity.hb;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CongratsPosterJobTest {

    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    @Test
    public void myPostersShowTheirDateAndLikesAndDeletingOneRemovesIt() throws Exception {
        AgentSession.post(LoginApi.InsuranceUrls.congratsCreateUrl, "{\"url\":\"\",\"time\":\"2026-12-01\",\"count\":\"3\"}");
        AgentSession.post(LoginApi.InsuranceUrls.congratsCreateUrl, "{\"url\":\"\",\"time\":\"2026-12-02\",\"count\":\"5\"}");
        MyHBActivity screen = Robolectric.buildActivity(MyHBActivity.class).setup().get();
        AgentSession.settle();
        RecyclerView list = screen.findViewById(R.id.recycler);
        View root = screen.getWindow().getDecorView();
        assertNotNull(AgentSession.texts(screen), AgentSession.withText(list, "2026-12-01"));
        assertNotNull(AgentSession.withText(list, "5人点赞"));

        View row = AgentSession.withText(list, "2026-12-01");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AgentSession.click(row.findViewById(R.id.delete));
        AgentSession.settle();

        assertNull(AgentSession.withText(list, "2026-12-01"));
        assertNotNull(AgentSession.withText(root, "2026-12-02"));
        String kept = AgentSession.get(LoginApi.InsuranceUrls.congratsMyListUrl);
        assertFalse(kept, kept.contains("2026-12-01"));
        assertTrue(kept, kept.contains("2026-12-02"));
    }

    @Test
    public void theTeamsPosterWallShowsEachPostersDateAndLikes() throws Exception {
        AgentSession.post(LoginApi.InsuranceUrls.congratsCreateUrl, "{\"url\":\"\",\"time\":\"2026-11-20\",\"count\":\"8\"}");
        HBListActivity screen = Robolectric.buildActivity(HBListActivity.class).setup().get();
        AgentSession.settle();
        RecyclerView list = screen.findViewById(R.id.recycler);
        View row = AgentSession.withText(list, "2026-11-20");
        assertNotNull(AgentSession.texts(screen), row);
        assertNotNull(AgentSession.withText((View) row.getParent(), "8人点赞"));
    }

    @Test
    public void scrollingThePosterWallToTheEndLoadsTheNextPageNotTheFirstAgain() throws Exception {
        for (int i = 1; i <= 13; i++) {
            AgentSession.post(LoginApi.InsuranceUrls.congratsCreateUrl, "{\"url\":\"\",\"time\":\"2026-10-" + (10 + i) + "\",\"count\":\"1\"}");
        }
        int kept = com.google.gson.JsonParser.parseString(AgentSession.get(LoginApi.InsuranceUrls.congratsListUrl))
                .getAsJsonObject().get("total").getAsInt();
        HBListActivity screen = Robolectric.buildActivity(HBListActivity.class).setup().get();
        AgentSession.settle();
        AgentSession.layout(screen.recycler); // the end of the list comes into view: the next page is asked for
        AgentSession.settle();

        assertEquals(kept, screen.adapter.getData().size());
    }

    @Test
    public void aTeamPosterWithLikesOpensWithItsCountAndAvatarsAndALikeGoesToIt() throws Exception {
        // a team member's poster that two colleagues liked
        String id = AgentSession.data(LoginApi.InsuranceUrls.congratsCreateUrl, "{\"url\":\"\",\"time\":\"2026-11-21\",\"name\":\"Zhao Lei\","
                + "\"count\":2,\"isLikes\":0,\"likeList\":[\"" + UrlConfig.imageBaseUrl + "a.png\",\"" + UrlConfig.imageBaseUrl + "b.png\"]}")
                .getAsJsonObject().get("id").getAsString();
        HBListActivity wall = Robolectric.buildActivity(HBListActivity.class).setup().get();
        AgentSession.settle();
        AgentSession.clickRow(wall.recycler, 0);
        HBDetailctivity screen = Robolectric.buildActivity(HBDetailctivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        assertEquals("2人已赞", AgentSession.text(screen, R.id.tv_praised));
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.ll_zan_list)).getChildCount());
        screen.findViewById(R.id.iv_zan).performClick();
        String liked = "";
        for (int i = 0; i < 20 && !liked.contains("\"id\""); i++) {
            Thread.sleep(50);
            liked = AgentSession.get(LoginApi.InsuranceUrls.congratsThumbsUpUrl + "List");
        }
        assertTrue(liked, liked.contains("\"id\":\"" + id + "\""));
    }
}
