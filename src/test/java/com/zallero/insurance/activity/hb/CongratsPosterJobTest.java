/*
 * Drives the congratulations poster screens. Each test seeds posters and likes through the
 * insurer's endpoints or makes them through the editor. It then opens the agent's poster list, the
 * team wall or a poster's detail and checks what they show against the server's lists. The tests
 * cover date and like labels, deletion, paging of the wall, and liking from the detail screen,
 * where the count and the liker avatars each grow by one.
 */
package com.zallero.insurance.activity.hb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

    /**
     * Runs before each test, so every test starts with a logged-in agent.
     */
    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    @Test
    public void postersTheAgentMakesShowInMyPostersWithTheirDateAndDeletingOneRemovesIt() throws Exception {
        // Posters made by the editor carry today's date in this format, and the list rows show it.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        for (int i = 0; i < 2; i++) {
            // the poster editor renders the poster, uploads it and keeps it; its preview opens
            HBEditActivity editor = Robolectric.buildActivity(HBEditActivity.class).setup().get();
            AgentSession.settle();
            AgentSession.click(editor.findViewById(R.id.yulan));
            AgentSession.settle();
            // Pressing preview saves the poster and closes the editor. The preview screen is then
            // started from the intent the editor sent.
            assertTrue(editor.isFinishing());
            android.content.Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HBYLActivity.class.getName(), shown.getComponent().getClassName());
            // the preview's 分享 opens the share window
            HBYLActivity preview = Robolectric.buildActivity(HBYLActivity.class, shown).setup().get();
            AgentSession.click(AgentSession.withText(preview.getWindow().getDecorView(), "分享"));
            assertTrue(preview.sharePopWindow.isShowing());
            Thread.sleep(1000); // the editor names each upload by the second
        }
        MyHBActivity screen = Robolectric.buildActivity(MyHBActivity.class).setup().get();
        AgentSession.settle();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The first argument is the screen's text dump, which is printed only when the date is
        // missing.
        assertNotNull(AgentSession.texts(screen), AgentSession.withText(list, today));
        // Fresh posters have no likes, so their rows read zero likes.
        assertNotNull(AgentSession.withText(list, "0人点赞"));
        assertEquals(2, screen.adapter.getData().size());

        // Both posters have today's date, so the first matching row is deleted. The test then
        // expects one poster left in both the adapter and the server's list.
        AgentSession.click(AgentSession.row(list, today).findViewById(R.id.delete));
        AgentSession.settle();

        assertEquals(1, screen.adapter.getData().size());
        String kept = AgentSession.get(LoginApi.InsuranceUrls.congratsMyListUrl);
        // The URL of the remaining poster must appear in the server's list, and that list's total
        // must be 1.
        assertTrue(kept, kept.contains(screen.adapter.getData().get(0).getUrl()));
        assertEquals(kept, 1, com.google.gson.JsonParser.parseString(kept).getAsJsonObject().get("total").getAsInt());
    }

    @Test
    public void theTeamsPosterWallShowsEachPostersDateAndLikes() throws Exception {
        // A poster with an empty image and a fixed date, so its row can be found by that date.
        String id = AgentSession.data(LoginApi.InsuranceUrls.congratsCreateUrl, "{\"url\":\"\",\"time\":\"2026-11-20\"}")
                .getAsJsonObject().get("id").getAsString();
        likes(id, 8);
        HBListActivity screen = Robolectric.buildActivity(HBListActivity.class).setup().get();
        AgentSession.settle();
        RecyclerView list = screen.findViewById(R.id.recycler);
        View row = AgentSession.withText(list, "2026-11-20");
        assertNotNull(AgentSession.texts(screen), row);
        // The like label sits beside the date in the same row, so the search starts at the date
        // view's parent; eight likes give "8人点赞".
        assertNotNull(AgentSession.withText((View) row.getParent(), "8人点赞"));
    }

    @Test
    public void scrollingThePosterWallToTheEndLoadsTheNextPageNotTheFirstAgain() throws Exception {
        // Thirteen posters dated 2026-10-11 to 2026-10-23 (10 + i for i from 1 to 13), which is
        // enough to need more than one page.
        for (int i = 1; i <= 13; i++) {
            AgentSession.post(LoginApi.InsuranceUrls.congratsCreateUrl, "{\"url\":\"\",\"time\":\"2026-10-" + (10 + i) + "\",\"count\":\"1\"}");
        }
        // Read before the screen opens, this total counts every poster on the wall, including
        // those made by earlier steps.
        int kept = com.google.gson.JsonParser.parseString(AgentSession.get(LoginApi.InsuranceUrls.congratsListUrl))
                .getAsJsonObject().get("total").getAsInt();
        HBListActivity screen = Robolectric.buildActivity(HBListActivity.class).setup().get();
        AgentSession.settle();
        AgentSession.layout(screen.recycler); // the end of the list comes into view: the next page is asked for
        AgentSession.settle();

        // If the first page were fetched again instead of the next one, the adapter size would not
        // match the server's total.
        assertEquals(kept, screen.adapter.getData().size());
    }

    @Test
    public void aTeamPosterWithLikesOpensWithItsCountAndAvatarsAndALikeGoesToIt() throws Exception {
        // a team member's poster that two colleagues liked
        String id = AgentSession.data(LoginApi.InsuranceUrls.congratsCreateUrl, "{\"url\":\"\",\"time\":\"2026-11-21\",\"name\":\"Zhao Lei\","
                + "\"likeList\":[\"" + UrlConfig.imageBaseUrl + "a.png\",\"" + UrlConfig.imageBaseUrl + "b.png\"]}")
                .getAsJsonObject().get("id").getAsString();
        likes(id, 2);
        // the agent's head picture, as the device holds it
        java.io.File head = java.io.File.createTempFile("head", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", head);
        com.blankj.utilcode.util.SPUtils.getInstance().put("profilePicture", head.getPath());
        HBListActivity wall = Robolectric.buildActivity(HBListActivity.class).setup().get();
        AgentSession.settle();
        // The checks below rely on row 0 being the poster just made.
        AgentSession.clickRow(wall.recycler, 0);
        HBDetailctivity screen = Robolectric.buildActivity(HBDetailctivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        // The two seeded likes give "2人已赞" and two avatars, and the agent's like raises both to
        // three.
        assertEquals("2人已赞", AgentSession.text(screen, R.id.tv_praised));
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.ll_zan_list)).getChildCount());
        AgentSession.click(screen.findViewById(R.id.iv_zan));
        AgentSession.settle();

        assertEquals("3人已赞", AgentSession.text(screen, R.id.tv_praised));
        ViewGroup likers = screen.findViewById(R.id.ll_zan_list);
        assertEquals(3, likers.getChildCount());
        // the liker's own avatar (the stand-in holds neither colleague's picture)
        assertNotNull(((ImageView) likers.getChildAt(2)).getDrawable());
        assertNull(((ImageView) likers.getChildAt(0)).getDrawable());
        // The likes list endpoint is the like URL plus "List", and it must hold a like for this
        // poster's id.
        String liked = AgentSession.get(LoginApi.InsuranceUrls.congratsThumbsUpUrl + "List");
        assertTrue(liked, liked.contains("\"congratsId\":\"" + id + "\""));

        // reopened from the wall: the count and the agent's own like are answered from the likes
        wall = Robolectric.buildActivity(HBListActivity.class).setup().get();
        AgentSession.settle();
        AgentSession.clickRow(wall.recycler, 0);
        screen = Robolectric.buildActivity(HBDetailctivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("3人已赞", AgentSession.text(screen, R.id.tv_praised));
        // Reopening shows the stored count and a disabled like button, because the agent's like is
        // already recorded.
        assertFalse(screen.findViewById(R.id.iv_zan).isEnabled());
    }

    /** Colleagues like the poster. */
    private static void likes(String id, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            AgentSession.post(LoginApi.InsuranceUrls.congratsThumbsUpUrl, "{\"id\":\"" + id + "\",\"type\":\"1\"}");
        }
    }
}
