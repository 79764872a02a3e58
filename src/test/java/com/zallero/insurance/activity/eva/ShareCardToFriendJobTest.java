package com.zallero.insurance.activity.eva;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.w0;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.activity.im.ConversationActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareCardToFriendJobTest {

    @Test
    public void aCardSentToAFriendShowsInTheirConversation() throws Exception {
        AgentSession.logIn();
        // a colleague the agent has chatted with, as the chat service lists him
        AgentSession.post(ApiUrls.NotificationUrls.imchatSavePath, "{\"userid\":\"3011\",\"nickname\":\"Zhao Min\","
                + "\"headurl\":\"" + UrlConfig.imageBaseUrl + "zm.png\",\"lastMessage\":\"hi\"}");
        // after the login the home tab connects the chat
        AgentSession.newProcess();
        w0.i().F("AgreePrivacyPolicy", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AgentSession.settle();

        // what the page's share pop-up hands its friend option (EVASharePopWindow, type "4")
        String page = UrlConfig.appApiUrl + "short/trial/simple.html?id=9";
        EvaFriendActivity friends = Robolectric.buildActivity(EvaFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaFriendActivity.class).putExtra("url", page)
                        .putExtra("type", "4").putExtra("title", "Cover for four").putExtra("imgUrl", UrlConfig.imageBaseUrl + "plan.png")
                        .putExtra("content", "Family plan").putExtra("id", "88")).setup().get();
        AgentSession.settle();
        RecyclerView rows = friends.findViewById(R.id.recycler);
        AgentSession.clickRow(rows, "Zhao Min");
        AgentSession.settle();
        assertTrue(friends.isFinishing());

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                        .putExtra("id", "3011").putExtra("title", "Zhao Min")).setup().get();
        AgentSession.settle();
        assertNotNull(AgentSession.texts(chat), AgentSession.withText(chat.getWindow().getDecorView(), "Cover for four"));
        assertNotNull(AgentSession.withText(chat.getWindow().getDecorView(), "Family plan"));
        main.pause().stop().destroy();
    }
}
