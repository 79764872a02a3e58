/*
 * Checks the ask-a-question flow from end to end. After logging in, the test opens the question
 * screen, types a question, picks two tags from the list and submits. It then reads the question
 * list that the find tab loads and confirms that the newest entry holds the text and both tags.
 */
package com.zallero.insurance.activity.find;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionJobTest {

    @Test
    public void askedQuestionWithItsTagsIsInTheQuestionList() throws Exception {
        AgentSession.logIn();
        // The find tab's ask button opens it without extras.
        QuizActivity screen = Robolectric.buildActivity(QuizActivity.class).setup().get();
        AgentSession.settle();
        ((EditText) screen.findViewById(R.id.edit_pro)).setText("Does the rider cover a newborn?");
        AgentSession.withText(screen.findViewById(R.id.recycler), "商业保险").performClick();
        AgentSession.withText(screen.findViewById(R.id.recycler), "其他").performClick();
        screen.findViewById(R.id.quiz_add).performClick();
        AgentSession.settle();
        // Submitting closes the screen, so a screen still open here means the question was not
        // accepted.
        assertTrue(screen.isFinishing());

        // What the find tab's question list reads.
        JsonArray listed = AgentSession.data(LoginApi.CommunityUrls.questionListUrl, "{}").getAsJsonArray();
        // Taking the last entry assumes that new questions are appended. The two tags clicked in
        // order come back joined by "、", giving "商业保险、其他".
        JsonObject last = listed.get(listed.size() - 1).getAsJsonObject();
        assertEquals("Does the rider cover a newborn?", last.get("question").getAsString());
        assertEquals("商业保险、其他", last.get("types").getAsString());
    }
}
