/*
 * Checks the community message center's screens under Robolectric. Notices are seeded through
 * AgentSession posts, and the comment, praise or message-list activity is built the way the
 * message center opens it. Each test then looks for the seeded text among the screen's views.
 * Comment notices are added at an endpoint made from the list path by swapping comList for comAdd,
 * and messages likewise swap vcGtMsgList for vcGtMsgAdd. Each test logs in first and calls
 * AgentSession.settle() before reading the screen.
 */
package com.zallero.insurance.activity.eva;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The community message center's comment and praise notices on the agent's posts, and its other messages by kind. */
@RunWith(RobolectricTestRunner.class)
public class CommunityNoticesJobTest {

    @Test
    public void commentsOnTheAgentsPostsAreListedWithThePostTheyAnswer() throws Exception {
        AgentSession.logIn();
        // A comment notice as the notification service keeps it.
        AgentSession.post(ApiUrls.NotificationUrls.comListPath.replace("comList", "comAdd"),
                "{\"pic1\":\"https://example.org/wu.png\",\"username1\":\"Wu Fan\",\"time1\":\"2026-12-16 20:00\",\"ztype\":\"1\",\"content\":\"Very useful, thanks\","
                        + "\"vcZanAnchorVo\":{\"headurl\":\"https://example.org/chen.png\",\"picture\":\"https://example.org/p1.png\",\"username\":\"Agent Chen\",\"company\":\"Sample Life\",\"position\":\"经理\",\"title\":\"How to pick term life\"}}");

        // The message center's comment row opens it without extras.
        Activity screen = Robolectric.buildActivity(CommentActivity.class).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "Wu Fan"));
        assertNotNull(AgentSession.withText(root, "Very useful, thanks"));
        assertNotNull(AgentSession.withText(root, "How to pick term life"));
        assertNotNull(AgentSession.withText(root, "(Sample Life | 经理)"));
    }

    @Test
    public void aCommentOnAPostWhoseAuthorGaveNoCompanyShowsAnEmptyCompany() throws Exception {
        AgentSession.logIn();
        // The same notice, but vcZanAnchorVo has no company field.
        AgentSession.post(ApiUrls.NotificationUrls.comListPath.replace("comList", "comAdd"),
                "{\"pic1\":\"https://example.org/wu.png\",\"username1\":\"Wu Fan\",\"ztype\":\"1\",\"content\":\"Very useful, thanks\","
                        + "\"vcZanAnchorVo\":{\"headurl\":\"https://example.org/chen.png\",\"username\":\"Agent Chen\",\"position\":\"经理\",\"title\":\"How to pick term life\"}}");

        Activity screen = Robolectric.buildActivity(CommentActivity.class).setup().get();
        AgentSession.settle();
        assertNotNull(AgentSession.withText(screen.getWindow().getDecorView(), "Agent Chen"));
        // The expected string is framed by line breaks, so ( | 经理) matches only as a whole line of
        // the gathered text, with an empty slot before the bar. The full text is the failure
        // message.
        String shown = AgentSession.texts(screen);
        assertTrue(shown, shown.contains("\n( | 经理)\n"));
    }

    @Test
    public void aCommentScrolledToBelowAVideoConsultationReviewShowsNotThatReview() throws Exception {
        AgentSession.logIn();
        // a review of a video consultation, then comments of others
        String add = ApiUrls.NotificationUrls.comListPath.replace("comList", "comAdd");
        // ztype 3 marks a video-consultation review, which the row prefixes with 视频咨询评价:. The nine
        // ztype 2 comments that follow must show nothing in that field.
        AgentSession.post(add, "{\"pic1\":\"https://example.org/wu.png\",\"username1\":\"Wu Fan\",\"ztype\":\"3\",\"content\":\"Very patient\"}");
        for (int i = 1; i <= 9; i++) {
            AgentSession.post(add, "{\"pic1\":\"https://example.org/a.png\",\"username1\":\"Agent " + i + "\",\"ztype\":\"2\",\"content\":\"Thanks\"}");
        }

        Activity screen = Robolectric.buildActivity(CommentActivity.class).setup().get();
        AgentSession.settle();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // the agent scrolls down the list: each row shows its own comment
        for (int step = 0; step < 60; step++) {
            list.scrollBy(0, 40);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                String name = ((TextView) row.findViewById(R.id.tv_nameict)).getText().toString();
                assertEquals(name, name.equals("Wu Fan") ? "视频咨询评价:Very patient" : "",
                        ((TextView) row.findViewById(R.id.tv_infoict)).getText().toString());
            }
        }
    }

    @Test
    public void praisesOfTheAgentsPostsAreListed() throws Exception {
        AgentSession.logIn();
        // the agent publishes a dynamic (DynamicActivity's button, its type picked from the insurer's list)
        AgentSession.publishDynamic("My first sale");
        // The first entry of the list's result is taken as the dynamic just published, and its id
        // ties the praise to it.
        JsonArray kept = AgentSession.postBody(ApiUrls.DynamicUrls.dynamicListPath, new HashMap<>()).getAsJsonArray("result");
        // another agent likes it
        AgentSession.post(ApiUrls.DynamicUrls.praiseDynamicPath, "{\"dynamicId\":\"" + kept.get(0).getAsJsonObject().get("id").getAsString()
                + "\",\"pic1\":\"https://example.org/lin.png\",\"username1\":\"Lin Xi\",\"time1\":\"2026-12-16 21:00\"}");
        // and a like on another agent's post is not his
        String other = AgentSession.data("gateway/api/dynamic/newDynamic", "{\"title\":\"Not mine\"}").getAsJsonObject().get("id").getAsString();
        // Qin Yu praises a dynamic made under another author, so this praise must stay off the
        // agent's praise list.
        AgentSession.post(ApiUrls.DynamicUrls.praiseDynamicPath, "{\"dynamicId\":\"" + other + "\",\"username1\":\"Qin Yu\"}");

        // The message center's praise row opens it without extras.
        Activity screen = Robolectric.buildActivity(PraiseActivity.class).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "Lin Xi"));
        assertNotNull(AgentSession.withText(root, "赞了这个动态"));
        assertNotNull(AgentSession.withText(root, "My first sale"));
        assertNotNull(AgentSession.withText(root, "Sample Branch | Agent"));
        assertNull(AgentSession.withText(root, "Qin Yu"));
    }

    @Test
    public void messagesOfTheChosenKindAreListedUnderItsTitle() throws Exception {
        AgentSession.logIn();
        // msgType 1 is the kind the screen is opened with below, so this message belongs under it.
        AgentSession.post(ApiUrls.NotificationUrls.vcGtMsgListPath.replace("vcGtMsgList", "vcGtMsgAdd"),
                "{\"msgType\":\"1\",\"gtTitle\":\"Policy renewed\",\"msgAppText\":\"Han Mei renewed her policy\",\"note1\":\"2026-12-16\"}");

        // The message center's system-message row opens it with its kind.
        Activity screen = Robolectric.buildActivity(NewMessageListActivity.class,
                new Intent().putExtra("MessageType", 1)).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        // The title comes from the MessageType extra: 1 shows 系统消息.
        assertEquals("系统消息", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(AgentSession.withText(root, "Policy renewed"));
        assertNotNull(AgentSession.withText(root, "Han Mei renewed her policy"));
    }
}
