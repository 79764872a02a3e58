/*
 * Seeds a community question by another agent and a reply to it. After AgentSession.newProcess()
 * it starts the main screen, switches to the fourth toolbar tab, and finds the FindFragment2 it
 * shows. In that fragment's recycler view, the header must count one question and the row must
 * show the name line and the reply count. Tapping the question row must start AnswerActivity with
 * the question's id as "pid". The add endpoint is the list endpoint with "questionList" replaced
 * by "questionAdd".
 */
package com.zallero.insurance.activity.question;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.activity.find.AnswerActivity;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.fragment.FindFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionListJobTest {

    @Test
    public void listsTheQuestionsAndOpensTheOneTapped() throws Exception {
        AgentSession.logIn();
        String add = LoginApi.CommunityUrls.questionListUrl.replace("questionList", "questionAdd");
        // a question and a reply of other agents
        String firstId = AgentSession.data(add, "{\"name\":\"Wang Fang\",\"question\":\"Which rider suits a newborn?\"}")
                .getAsJsonObject().get("id").getAsString();
        // The reply names the question by firstId, which is what makes the row show "1 回答".
        AgentSession.post(LoginApi.CommunityUrls.questionReplyUrl, "{\"questionId\":\"" + firstId + "\",\"name\":\"Zhang Wei\","
                + "\"content\":\"The hospital cash rider.\"}");

        // The main screen's find tab (MainTabsFragment) shows FindFragment2.
        AgentSession.newProcess();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        AgentSession.settle();
        AgentSession.click(host.findViewById(R.id.toolbar_tabfour));
        AgentSession.settle();
        FindFragment2 find = null;
        // Keeps the last FindFragment2 among the manager's fragments; if none is present, find
        // stays null and the getView call below throws.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            find = f instanceof FindFragment2 ? (FindFragment2) f : find;
        }

        RecyclerView list = find.getView().findViewById(R.id.recyclerView);
        AgentSession.layout(list);
        // "共 1 个问题" counts the single seeded question.
        assertEquals("共 1 个问题", ((TextView) list.findViewById(R.id.text_communtiy_all)).getText().toString());
        assertNotNull(AgentSession.withText(list, "Wang Fang  的回答"));
        assertNotNull(AgentSession.withText(list, "1 回答"));
        // Row position 1 is tapped, past the header view that holds the question count.
        AgentSession.clickRow(list, 1);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent must carry the seeded question's id as its "pid" string extra.
        assertEquals(firstId, opened.getStringExtra("pid"));
    }
}
