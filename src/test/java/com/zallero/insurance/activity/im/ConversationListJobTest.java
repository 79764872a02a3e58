/*
 * Checks the agent's conversation list, where the agent is user 1001. A customer writes to the
 * agent before the agent connects, then the agent connects and writes to a second customer, and
 * the list must show both chats. Rows are read through the list fragment's adapter and joined into
 * one string, so each chat is found wherever its row sits.
 */
package com.zallero.insurance.activity.im;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConversationListJobTest {

    @Test
    public void listsTheConversationsTheAgentSentAndReceived() throws Exception {
        AgentSession.logIn();
        // The IM SDK is set up before any connect or send.
        MyApp.initSDK();
        // A customer writes to the agent (1001) before the agent's client connects.
        connect("2003");
        send("1001", "When does my policy start?");
        // The agent's client connects as a home tab does and writes to another customer.
        RongConnectionManager.getInstance(RuntimeEnvironment.getApplication()).reconnect();
        AgentSession.settle();
        send("2004", "Your plan is ready");

        ConversationListActivity screen = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        AgentSession.settle();
        ListView list = (ListView) screen.getSupportFragmentManager().findFragmentById(com.zallero.insurance.R.id.conversationlist).getView();
        ListAdapter rows = list.getAdapter();
        // the IM stand-in keeps one store for the test JVM: other tests' chats of the agent may show too
        String shown = "";
        // Each row's text is put on its own line.
        for (int i = 0; i < rows.getCount(); i++) {
            shown += text(rows, i, list) + "\n";
        }
        assertTrue(shown, shown.contains("2004\nYour plan is ready"));
        // The received message's row ends with two spaces and "(1)".
        assertTrue(shown, shown.contains("When does my policy start?  (1)"));
    }

    /**
     * Builds a fresh view for row i and reads it as a single TextView.
     */
    private static String text(ListAdapter rows, int i, ListView list) {
        return ((TextView) rows.getView(i, null, list)).getText().toString();
    }

    /**
     * The connect callbacks are empty, so the result is not checked; the test settles afterwards.
     */
    private static void connect(String user) throws Exception {
        RongIM.connect(user, new RongIMClient.ConnectCallback() {
            public void onSuccess(String userId) {
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            public void onTokenIncorrect() {
            }
        });
        AgentSession.settle();
    }

    private static void send(String to, String text) throws Exception {
        // Sends a private text message with no push content and no callback, then settles before
        // the next step.
        RongIM.getInstance().sendMessage(Message.obtain(to, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)),
                null, null, (IRongCallback.ISendMessageCallback) null);
        AgentSession.settle();
    }
}
