/*
 * Checks that opening the main screen after login fetches an IM token, and that messages typed
 * into a conversation show in it. The token is cleared first, so a token present after setup shows
 * that the home tab asked for one. A conversation is then opened and two texts are sent. The
 * message list must grow by two, with the second text last.
 */
package com.zallero.insurance.activity.im;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatAfterLoginJobTest {

    @Test
    public void theHomeTabConnectsTheChatAndTypedMessagesShow() throws Exception {
        AgentSession.logIn();
        AgentSession.newProcess();
        SPUtils.getInstance().put("AgreePrivacyPolicy", true);
        // Cleared so the assertion below can pass only if a token was fetched during setup.
        SPUtils.getInstance().put("RYtoken", "");
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        AgentSession.settle();
        assertFalse("the home tab asked for the IM token", SPUtils.getInstance().getString("RYtoken").isEmpty());

        ConversationLauncher.start(start.get(), "3007", "Wang Fang");
        Intent chat = shadowOf(start.get()).getNextStartedActivity();
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        AgentSession.settle();
        View send = AgentSession.withText(screen.getWindow().getDecorView(), "发送");
        // The message list is the first child of the send button's grandparent, and the input box
        // is the first child of its parent.
        ListView rows = (ListView) ((ViewGroup) send.getParent().getParent()).getChildAt(0);
        int before = rows.getAdapter().getCount();
        for (String typed : new String[]{"Hello", "Your policy is ready"}) {
            ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText(typed);
            AgentSession.click(send);
        }
        AgentSession.settle();
        assertEquals(before + 2, rows.getAdapter().getCount());
        // Index before + 1 is the second of the two messages sent.
        assertNotNull(AgentSession.withText(rows.getAdapter().getView(before + 1, null, rows), "Your policy is ready"));
        start.pause().stop().destroy();
    }
}
