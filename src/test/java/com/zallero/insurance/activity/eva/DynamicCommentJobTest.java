/*
 * Exercises the dynamic detail screen under Robolectric. Each test creates another agent's dynamic
 * through AgentSession, opens DynamicDetailActivity with its dynamicId extra, and checks
 * commenting, sharing, liking, comment paging or the picture grid. Where a change must last, the
 * test builds a second, fresh instance with the same id and checks it there. That check passes
 * only if the change was kept by the service, not just drawn on the first screen.
 */
package com.zallero.insurance.activity.eva;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class DynamicCommentJobTest {

    @Test
    public void commentSentOnADynamicIsListedUnderIt() throws Exception {
        AgentSession.logIn();
        // another agent's dynamic
        String id = AgentSession.data(ApiUrls.DynamicUrls.newDynamicPath,
                "{\"title\":\"Met three families today\",\"userName\":\"Zhang Wei\"}").getAsJsonObject().get("id").getAsString();

        // The dynamic lists open it with the dynamic's id.
        DynamicDetailActivity screen = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", id)).setup().get();
        // settle lets the detail and its comments load before the input is used.
        AgentSession.settle();
        ((EditText) screen.findViewById(R.id.et_sayadc)).setText("Well done");
        // Sending shows the toast 评论成功, clears the input and lists the comment under the dynamic.
        screen.findViewById(R.id.tv_sendadc).performClick();
        AgentSession.settle();

        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) screen.findViewById(R.id.et_sayadc)).getText().toString());
        assertNotNull(AgentSession.withText(screen.findViewById(R.id.rv_adn), "Well done"));

        // A fresh instance must list the comment too, proving it was kept and not only added to
        // the first screen's list.
        DynamicDetailActivity again = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", id)).setup().get();
        AgentSession.settle();
        assertNotNull(AgentSession.withText(again.findViewById(R.id.rv_adn), "Well done"));

        // its share hands on its text and a link naming it
        AgentSession.click(again.findViewById(R.id.ll_shareadc));
        AgentSession.settle();
        // The shared text is the dynamic's title, a line break, then UrlConfig.host and
        // app/dynamic.html with the dynamic's id as the dynamicId query.
        assertEquals("Met three families today\n" + UrlConfig.host + "app/dynamic.html?dynamicId=" + id,
                AgentSession.shareToWeChatFriend(again));
    }

    @Test
    public void aLikeCountsOnTheDynamicAndIsCountedWhenItIsOpenedAgainUntilTheAgentTakesItBack() throws Exception {
        AgentSession.logIn();
        // another agent's dynamic, not yet liked by this one
        String id = AgentSession.data(ApiUrls.DynamicUrls.newDynamicPath,
                "{\"title\":\"Met three families today\",\"userName\":\"Zhang Wei\"}").getAsJsonObject().get("id").getAsString();
        DynamicDetailActivity screen = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", id)).setup().get();
        AgentSession.settle();
        // A new dynamic starts at 0个赞 and 0次转发. One tap on ll_praiseadc raises the likes to 1个赞.
        assertEquals("0个赞", ((TextView) screen.findViewById(R.id.tv_znumidwe)).getText().toString());
        assertEquals("0次转发", ((TextView) screen.findViewById(R.id.tv_sharenumidwe)).getText().toString());
        AgentSession.click(screen.findViewById(R.id.ll_praiseadc));
        AgentSession.settle();
        assertEquals("1个赞", ((TextView) screen.findViewById(R.id.tv_znumidwe)).getText().toString());

        DynamicDetailActivity again = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", id)).setup().get();
        AgentSession.settle();
        // The fresh instance shows 1个赞, so it knows the agent already liked the dynamic. Its next
        // tap therefore removes the like instead of adding another.
        assertEquals("1个赞", ((TextView) again.findViewById(R.id.tv_znumidwe)).getText().toString());
        // liked by him: the tap takes the like back, and it stays taken back
        AgentSession.click(again.findViewById(R.id.ll_praiseadc));
        AgentSession.settle();
        assertEquals("0个赞", ((TextView) again.findViewById(R.id.tv_znumidwe)).getText().toString());
        // A third instance confirms the removal was kept: the count stays at 0个赞.
        DynamicDetailActivity third = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", id)).setup().get();
        AgentSession.settle();
        assertEquals("0个赞", ((TextView) third.findViewById(R.id.tv_znumidwe)).getText().toString());
    }

    @Test
    public void theCommentsPastTheFirstPageFollowTheFirstOnesWhenTheAgentScrollsToTheEnd() throws Exception {
        AgentSession.logIn();
        // another agent's dynamic, with twelve comments of others
        String id = AgentSession.data(ApiUrls.DynamicUrls.newDynamicPath,
                "{\"title\":\"Met three families today\",\"userName\":\"Zhang Wei\"}").getAsJsonObject().get("id").getAsString();
        // Twelve comments are posted, so two of them must arrive with a second page.
        for (int i = 1; i <= 12; i++) {
            AgentSession.post(ApiUrls.DynamicUrls.commentDynamicPath, "{\"type\":\"1\",\"dynamicId\":\"" + id
                    + "\",\"content\":\"Comment " + i + "\",\"userName\":\"Wang Fang\"}");
        }
        DynamicDetailActivity screen = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", id)).setup().get();
        AgentSession.settle();
        RecyclerView comments = screen.findViewById(R.id.rv_adn);
        // scrolled to the end of the first ten: the rest are asked for
        AgentSession.layout(comments);
        AgentSession.settle();
        for (int i = 1; i <= 12; i++) {
            assertNotNull("Comment " + i, AgentSession.withText(comments, "Comment " + i));
        }
    }

    @Test
    public void aDynamicWithFourPicturesShowsThemInTwoRowsOfTwo() throws Exception {
        AgentSession.logIn();
        // another agent's dynamic with four pictures
        String id = AgentSession.data(ApiUrls.DynamicUrls.newDynamicPath, "{\"title\":\"Met three families today\","
                + "\"userName\":\"Zhang Wei\",\"picture\":\"" + UrlConfig.imageBaseUrl + "a.png;" + UrlConfig.imageBaseUrl + "b.png;"
                + UrlConfig.imageBaseUrl + "c.png;" + UrlConfig.imageBaseUrl + "d.png\"}").getAsJsonObject().get("id").getAsString();
        // The picture field above lists four image URLs under UrlConfig.imageBaseUrl, separated by
        // semicolons.
        DynamicDetailActivity screen = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", id)).setup().get();
        AgentSession.settle();
        // rv_adn is laid out before ll_imgs is looked up, so the views in its rows are in the
        // hierarchy.
        AgentSession.layout((RecyclerView) screen.findViewById(R.id.rv_adn));
        ViewGroup rows = screen.findViewById(R.id.ll_imgs);
        // Four pictures fill the first two picture rows with two each and leave the third row
        // GONE.
        assertEquals(View.VISIBLE, rows.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(2).getVisibility());
    }
}
