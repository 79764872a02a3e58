/*
 * Checks that a page shared to a chat contact arrives as a card in that contact's conversation.
 * The insurer's message about user 3011 is seeded first so that he has a name. The main screen is
 * then started with the privacy policy already accepted, and a conversation with him is opened and
 * sent "hi". EvaFriendActivity is built with the extras the share pop-up passes; clicking his row
 * finishes it, and a reopened conversation must show the card's title and content as its last
 * message. The main screen stays alive for the whole test and is destroyed at the end.
 */
package com.zallero.insurance.activity.eva;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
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
        // the insurer's message on a colleague, in the agent's message list
        AgentSession.post(ApiUrls.NotificationUrls.vcGtMsgListPath.replace("vcGtMsgList", "vcGtMsgAdd"),
                "{\"userid\":\"3011\",\"gtTitle\":\"Zhao Min\",\"msgAppText\":\"Zhao Min joined your team\"}");
        // after the login the home tab connects the chat
        AgentSession.newProcess();
        // The preference is set before MainActivity is built, so the main screen starts with the
        // policy already agreed.
        SPUtils.getInstance().put("AgreePrivacyPolicy", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AgentSession.settle();
        // the agent chats with him
        ActivityController<ConversationActivity> talk = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                        .putExtra("id", "3011").putExtra("title", "Zhao Min")).setup();
        AgentSession.settle();
        // The send button is found by its label, and the text input is taken as the first child of
        // the same parent, so this step depends on that layout order.
        View send = AgentSession.withText(talk.get().getWindow().getDecorView(), "发送");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("hi");
        AgentSession.click(send);
        AgentSession.settle();
        // The first conversation screen is fully torn down before the friend list opens, so the
        // later check reads a freshly built one.
        talk.pause().stop().destroy();

        // what the page's share pop-up hands its friend option (EVASharePopWindow, type "4")
        String page = UrlConfig.appApiUrl + "short/trial/simple.html?id=9";
        EvaFriendActivity friends = Robolectric.buildActivity(EvaFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaFriendActivity.class).putExtra("url", page)
                        .putExtra("type", "4").putExtra("title", "Cover for four").putExtra("imgUrl", UrlConfig.imageBaseUrl + "plan.png")
                        .putExtra("content", "Family plan").putExtra("id", "88")).setup().get();
        AgentSession.settle();
        // The rows come from the friend list's RecyclerView. The name shown is the gtTitle of the
        // seeded message.
        RecyclerView rows = friends.findViewById(R.id.recycler);
        // his row is named by the insurer's message on him
        assertNotNull(AgentSession.withText(rows, "Zhao Min"));
        AgentSession.clickRow(rows, "Zhao Min");
        AgentSession.settle();
        assertTrue(friends.isFinishing());

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                        .putExtra("id", "3011").putExtra("title", "Zhao Min")).setup().get();
        AgentSession.settle();
        // the card is the conversation's last message, after the agent's "hi"
        View sendBar = AgentSession.withText(chat.getWindow().getDecorView(), "发送");
        // The message list is taken as the first child of the send bar's grandparent view.
        ListView messages = (ListView) ((ViewGroup) sendBar.getParent().getParent()).getChildAt(0);
        // Building the last position's view with no recycled view yields the newest message, which
        // must be the card rather than the earlier "hi".
        View card = messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages);
        assertNotNull(AgentSession.withText(card, "Cover for four"));
        assertNotNull(AgentSession.withText(card, "Family plan"));
        // MainActivity is destroyed last, after the chat checks that ran while it was alive.
        main.pause().stop().destroy();
    }
}
