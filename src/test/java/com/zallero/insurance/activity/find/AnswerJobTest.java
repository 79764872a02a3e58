/*
 * Exercises the question detail screen, AnswerActivity, which is opened with a question id in its
 * pid extra. The question helper seeds a question through the community add endpoint and returns
 * the id it gets back, and open builds the screen and settles it. The first test checks the
 * question fields, a like raising the count, a posted reply clearing the input and sending a usage
 * event, and the reply appearing on a fresh screen under the agent's name. The second test checks
 * that an empty reply is refused while the no-reply placeholder shows.
 */
package com.zallero.insurance.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.service.DataPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerJobTest {

    /** A question another agent asked, as the community keeps it. */
    private static String question(String text) throws Exception {
        // The add endpoint is the list URL with its method name swapped. thumbsUp 7 and
        // isCurrentUserThumbsUp 0 set the starting like count and an unliked state.
        JsonObject question = AgentSession.data(LoginApi.CommunityUrls.questionListUrl.replace("questionList", "questionAdd"),
                "{\"name\":\"Wang Fang\",\"question\":\"" + text + "\",\"thumbsUp\":7,"
                        + "\"isCurrentUserThumbsUp\":0,\"createTime\":\"2026-12-01\"}").getAsJsonObject();
        return question.get("id").getAsString();
    }

    /** FindFragment2 opens a question of its list this way. */
    private static AnswerActivity open(String pid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class).putExtra("pid", pid);
        AnswerActivity screen = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        AgentSession.settle();
        return screen;
    }

    @Test
    public void showsTheQuestionCountsALikeAndListsTheReplySentUnderTheAgentsName() throws Exception {
        AgentSession.logIn();
        String pid = question("Does the plan cover dental care?");
        AnswerActivity screen = open(pid);
        assertEquals("Does the plan cover dental care?", ((TextView) screen.findViewById(R.id.text_answer)).getText().toString());
        assertEquals("Wang Fang", ((TextView) screen.findViewById(R.id.text_person)).getText().toString());
        // text_answer_all shows the question's like count, and text_shaer shows its reply count,
        // which is none yet.
        assertEquals("7", ((TextView) screen.findViewById(R.id.text_answer_all)).getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.text_shaer)).getText().toString());

        AgentSession.click(screen.findViewById(R.id.image_like));
        // The like shows at once, without settling: 7 becomes 8.
        assertEquals("8", ((TextView) screen.findViewById(R.id.text_answer_all)).getText().toString());

        ((EditText) screen.findViewById(R.id.edit_answer)).setText("Yes, up to the yearly limit.");
        AgentSession.click(screen.findViewById(R.id.text_issue));
        AgentSession.settle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) screen.findViewById(R.id.edit_answer)).getText().toString());
        // the reply's usage event goes to the statistics service
        Intent event = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DataPushService.class.getName(), event.getComponent().getClassName());
        Robolectric.buildIntentService(DataPushService.class, event).create().handleIntent();
        AgentSession.settle();
        // The statistics backend's event list must now hold at least one event with an eventCode
        // field.
        String events = AgentSession.get("coeus/coeus/pushEventList");
        assertTrue(events, events.contains("\"eventCode\""));

        AnswerActivity again = open(pid);
        // A newly opened screen reloads from the backend, so the reply count is now 1 and the
        // reply appears with the agent's name.
        assertEquals("1", ((TextView) again.findViewById(R.id.text_shaer)).getText().toString());
        View replies = again.findViewById(R.id.recyclerView);
        assertNotNull(AgentSession.withText(replies, "Li Ming"));
        assertNotNull(AgentSession.withText(replies, "Yes, up to the yearly limit."));
    }

    @Test
    public void refusesAnEmptyReplyAndShowsTheNoReplyPlaceholder() throws Exception {
        AgentSession.logIn();
        AnswerActivity screen = open(question("Q"));
        AgentSession.click(screen.findViewById(R.id.text_issue));
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // With no replies, the booth placeholder stays visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.booth).getVisibility());
    }
}
