/*
 * Three tests on the question detail screen and the answer square. Questions are seeded through
 * queAdd, which is the detail path with "queDetail" replaced, and the returned id is passed as the
 * long extra QUESTION_ID. The first test expects the question text, a line built from onlookers
 * and reward, both answers listed, and a share text joining question, value line and link. The
 * second seeds a paid question with no answers and expects an empty answer list. The third seeds
 * two questions on the square, finds both rows, and opens the answered one into the detail screen.
 */
package com.zallero.insurance.activity.question;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.eva.QADetailActivity;
import com.zallero.insurance.activity.eva.QuestionAskActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QADetailJobTest {

    @Test
    public void showsTheQuestionItsValueAndEveryAnswerWhenFree() throws Exception {
        AgentSession.logIn();
        String id = AgentSession.data(ApiUrls.QuestionUrls.queDetailPath.replace("queDetail", "queAdd"),
                "{\"questionContent\":\"Is critical illness cover worth it at 30?\",\"onLookers\":\"12\","
                        + "\"rewardPrice\":5,\"ifOnlookerFree\":\"1\",\"vcQuestionAnswerVos\":["
                        + "{\"anchorName\":\"Zhao Lei\",\"company\":\"Sample Life\",\"position\":\"Planner\",\"answerContent\":\"Yes, while premiums are low.\"},"
                        + "{\"anchorName\":\"Sun Li\",\"company\":\"Sample Life\",\"position\":\"Adviser\",\"answerContent\":\"It depends on savings.\"}]}")
                .getAsJsonObject().get("id").getAsString();

        // AnswerFragment opens a question with QADetailActivity.startActivity(context, questionId).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QADetailActivity.class)
                .putExtra("QUESTION_ID", Long.parseLong(id));
        QADetailActivity screen = Robolectric.buildActivity(QADetailActivity.class, intent).setup().get();
        AgentSession.settle();

        assertEquals("Is critical illness cover worth it at 30?", ((TextView) screen.findViewById(R.id.questionDetailTv)).getText().toString());
        // onLookers "12" and rewardPrice 5 give "12人已围观,问题价值5V币". The second test's "0" and 8
        // follow the same pattern.
        assertEquals("12人已围观,问题价值5V币", ((TextView) screen.findViewById(R.id.questionMsgTv)).getText().toString());
        RecyclerView answers = screen.findViewById(R.id.qadetailAnswerRecycle);
        // With ifOnlookerFree "1" in the seed, the list is visible and holds both seeded answers.
        assertEquals(View.VISIBLE, answers.getVisibility());
        assertEquals(2, answers.getAdapter().getItemCount());

        // the answer's share hands on the question, its value and a link naming it
        AgentSession.click(screen.findViewById(R.id.commitOrShareImg));
        AgentSession.settle();
        // Three lines are expected: the question, the same value line, and UrlConfig.host +
        // "app/answer.html?questionId=" + the seeded id.
        assertEquals("Is critical illness cover worth it at 30?\n12人已围观,问题价值5V币\n" + UrlConfig.host + "app/answer.html?questionId=" + id,
                AgentSession.shareToWeChatFriend(screen));
    }

    @Test
    public void aPaidQuestionNobodyHasAnsweredYetOpensWithAnEmptyAnswerList() throws Exception {
        AgentSession.logIn();
        String id = AgentSession.data(ApiUrls.QuestionUrls.queDetailPath.replace("queDetail", "queAdd"),
                "{\"questionContent\":\"Does the policy cover travel abroad?\",\"onLookers\":\"0\","
                        + "\"rewardPrice\":8,\"ifOnlookerFree\":\"2\",\"vcQuestionAnswerVos\":[]}")
                .getAsJsonObject().get("id").getAsString();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QADetailActivity.class)
                .putExtra("QUESTION_ID", Long.parseLong(id));
        QADetailActivity screen = Robolectric.buildActivity(QADetailActivity.class, intent).setup().get();
        AgentSession.settle();

        assertEquals("0人已围观,问题价值8V币", ((TextView) screen.findViewById(R.id.questionMsgTv)).getText().toString());
        // With ifOnlookerFree "2" and an empty vcQuestionAnswerVos, the adapter still exists but
        // holds 0 items. Visibility is not checked here.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.qadetailAnswerRecycle)).getAdapter().getItemCount());
    }

    @Test
    public void theAnswerSquareListsOtherAgentsQuestionsAnsweredAndWaiting() throws Exception {
        AgentSession.logIn();
        // other agents' questions on the square, one answered (status 1), one waiting (status 2)
        AgentSession.post(ApiUrls.QuestionUrls.queDetailPath.replace("queDetail", "queAdd"), "{\"questionStatus\":\"1\",\"financialName\":\"Zhao Lei\","
                + "\"questionContent\":\"How long is the waiting period?\",\"onlookerNumber\":\"3\",\"rewardPrice\":\"5\"}");
        // The waiting question is seeded with only status, content and reward, with no
        // financialName or onlookerNumber.
        AgentSession.post(ApiUrls.QuestionUrls.queDetailPath.replace("queDetail", "queAdd"), "{\"questionStatus\":\"2\",\"questionContent\":\"Can I add my parents?\","
                + "\"rewardPrice\":\"8\"}");

        // The square lists both seeded contents as row texts under its decor view.
        QuestionAskActivity screen = Robolectric.buildActivity(QuestionAskActivity.class).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "How long is the waiting period?"));
        assertNotNull(AgentSession.withText(root, "Can I add my parents?"));
        // an answered row opens that question
        AgentSession.clickRow(root, "How long is the waiting period?");
        // Built from the intent the row click started, so the shown question text confirms which
        // question the square passed on.
        QADetailActivity detail = Robolectric.buildActivity(QADetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        AgentSession.settle();
        assertEquals("How long is the waiting period?", ((TextView) detail.findViewById(R.id.questionDetailTv)).getText().toString());
    }
}
