/*
 * Seeds a question with two answers through the problem add endpoint. It then stores the
 * preference keys the detail screen reads (pid, name, title, content, time), as a row tap does,
 * and opens the screen. The page must show the title, an answer heading with the count 2, and both
 * answer texts, with the no-data view gone. The stored pid is the id the add call returned, which
 * links the screen to the seeded answers.
 */
package com.zallero.insurance.activity.question;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailJobTest {

    @Test
    public void showsTheTappedQuestionWithItsAnswersAndTheirCount() throws Exception {
        AgentSession.logIn();
        // Both total and the number of seeded answers are 2, matching the "回答（2）" heading checked
        // below, which uses full-width parentheses.
        String pid = AgentSession.data(ApiConstants.ProblemUrls.problemDetailUrl.replace("detail", "add"),
                "{\"total\":\"2\",\"problemShare\":\"share/#ID#\",\"answers\":["
                        + "{\"id\":\"71\",\"anerName\":\"Zhao Lei\",\"anContent\":\"Yes, while premiums are low.\",\"anTime\":\"2026-01-05 10:00:00\",\"lCount\":3},"
                        + "{\"id\":\"72\",\"anerName\":\"Sun Li\",\"anContent\":\"It depends on savings.\",\"anTime\":\"2026-01-06 11:00:00\"}]}")
                .getAsJsonObject().get("id").getAsString();
        // A tap on a row of QuestionAnsFragment stores the question (another agent's), then opens the screen.
        SPUtils.getInstance().put("pid", pid);
        SPUtils.getInstance().put("name", "Wang Fang");
        SPUtils.getInstance().put("title", "Is critical illness cover worth it at 30?");
        SPUtils.getInstance().put("content", "I am 30 and healthy.");
        SPUtils.getInstance().put("time", "2026-01-04 09:00");
        QuestionDetailActivity screen = Robolectric.buildActivity(QuestionDetailActivity.class).setup().get();
        AgentSession.settle();

        View page = screen.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(page, "Is critical illness cover worth it at 30?"));
        assertNotNull(AgentSession.withText(page, "回答（2）"));
        assertNotNull(AgentSession.withText(page, "Yes, while premiums are low."));
        assertNotNull(AgentSession.withText(page, "It depends on savings."));
        // With answers present, the no-data view is GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_data).getVisibility());
    }
}
