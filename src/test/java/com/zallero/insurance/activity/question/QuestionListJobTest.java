package com.zallero.insurance.activity.question;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionListJobTest {

    @Test
    public void listsTheQuestionsAndOpensTheOneTapped() throws Exception {
        AgentSession.logIn();
        String add = LoginApi.CommunityUrls.questionListUrl.replace("questionList", "questionAdd");
        AgentSession.post(add, "{\"name\":\"Wang Fang\",\"question\":\"Which rider suits a newborn?\",\"replyList\":[]}");
        JsonArray kept = AgentSession.data(LoginApi.CommunityUrls.questionListUrl, "{}").getAsJsonArray();
        String firstId = kept.get(0).getAsJsonObject().get("id").getAsString();

        // The main screen's find tab (MainTabsFragment) shows FindFragment2.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's other parts (start-up alerts) are not this job's: their errors are let pass.
        AgentSession.settle(new java.util.ArrayList<>());
        AgentSession.click(host.findViewById(R.id.toolbar_tabfour));
        AgentSession.settle();
        FindFragment2 find = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            find = f instanceof FindFragment2 ? (FindFragment2) f : find;
        }

        RecyclerView list = find.getView().findViewById(R.id.recyclerView);
        AgentSession.layout(list);
        assertEquals("共 " + kept.size() + " 个问题", ((TextView) list.findViewById(R.id.text_communtiy_all)).getText().toString());
        AgentSession.clickRow(list, 1);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(firstId, opened.getStringExtra("pid"));
    }
}
