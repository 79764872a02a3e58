/*
 * Seeds a question with one answer, id 72, through the problem "add" endpoint. It stores the
 * question's pid and title in preferences as the detail screen reads them, then opens that screen.
 * From the answer's text it climbs to the row holding the like view, and checks the label reads
 * "点赞" before the click and "1" after. Finally it asks the likeList endpoint whether a like on
 * answer 72 was recorded.
 */
package com.zallero.insurance.activity.question;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnswerLikeJobTest {

    @Test
    public void likingAnAnswerKeepsTheLikeAndShowsTheNewCount() throws Exception {
        AgentSession.logIn();
        // The add URL is the detail URL with "detail" replaced by "add"; the id in the response's
        // data becomes the pid.
        String pid = AgentSession.data(ApiConstants.ProblemUrls.problemDetailUrl.replace("detail", "add"),
                "{\"total\":\"1\",\"answers\":[{\"id\":\"72\",\"anerName\":\"Sun Li\","
                        + "\"anContent\":\"It depends on savings.\",\"anTime\":\"2026-01-06 11:00:00\"}]}")
                .getAsJsonObject().get("id").getAsString();
        SPUtils.getInstance().put("pid", pid);
        SPUtils.getInstance().put("title", "Is critical illness cover worth it at 30?");
        QuestionDetailActivity screen = Robolectric.buildActivity(QuestionDetailActivity.class).setup().get();
        AgentSession.settle();

        // Starting from the answer text's parent, the loop walks up one parent at a time until a
        // view containing tv_zan is reached, so the like view found belongs to that answer's row.
        View row = (View) AgentSession.withText(screen.getWindow().getDecorView(), "It depends on savings.").getParent();
        while (row.findViewById(R.id.tv_zan) == null) {
            row = (View) row.getParent();
        }
        TextView like = row.findViewById(R.id.tv_zan);
        assertEquals("点赞", like.getText().toString());
        AgentSession.click(like);
        AgentSession.settle();

        // The label moves from the placeholder text to a count of one like.
        assertEquals("1", like.getText().toString());
        assertTrue(AgentSession.get(ApiConstants.ProblemUrls.answerLikeUrl.replace("like", "likeList")).contains("\"aid\":\"72\""));
    }
}
