package com.zallero.insurance.activity.find;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnswerJobTest {

    @Test
    public void showsTheQuestionCountsALikeAndSendsAReply() throws Exception {
        AgentSession.logIn();
        JsonObject question = AgentSession.data(LoginApi.CommunityUrls.questionListUrl.replace("questionList", "questionAdd"),
                "{\"name\":\"Wang Fang\",\"question\":\"Does the plan cover dental care?\",\"thumbsUp\":7,"
                        + "\"isCurrentUserThumbsUp\":0,\"createTime\":\"2026-12-01\",\"replyList\":[]}").getAsJsonObject();
        String pid = question.get("id").getAsString();

        // FindFragment2 opens a question of its list this way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class).putExtra("pid", pid);
        AnswerActivity screen = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        AgentSession.settle();
        assertEquals("Does the plan cover dental care?", ((TextView) screen.findViewById(R.id.text_answer)).getText().toString());
        assertEquals("Wang Fang", ((TextView) screen.findViewById(R.id.text_person)).getText().toString());
        assertEquals("7", ((TextView) screen.findViewById(R.id.text_answer_all)).getText().toString());

        screen.findViewById(R.id.image_like).performClick();
        assertEquals("8", ((TextView) screen.findViewById(R.id.text_answer_all)).getText().toString());

        ((EditText) screen.findViewById(R.id.edit_answer)).setText("Yes, up to the yearly limit.");
        screen.findViewById(R.id.text_issue).performClick();
        AgentSession.settle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) screen.findViewById(R.id.edit_answer)).getText().toString());
    }

    @Test
    public void refusesAnEmptyReplyAndShowsTheNoReplyPlaceholder() throws Exception {
        AgentSession.logIn();
        JsonObject question = AgentSession.data(LoginApi.CommunityUrls.questionListUrl.replace("questionList", "questionAdd"),
                "{\"name\":\"Wang Fang\",\"question\":\"Q\",\"replyList\":[]}").getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class)
                .putExtra("pid", question.get("id").getAsString());
        AnswerActivity screen = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        AgentSession.settle();
        screen.findViewById(R.id.text_issue).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.booth).getVisibility());
    }
}
