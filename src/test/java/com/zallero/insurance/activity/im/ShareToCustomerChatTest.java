/*
 * Robolectric tests checking that an image-text share sent through ShareMessageHelper reaches the
 * customer's RongIM conversation and is displayed there. Each test signs the agent in against a
 * backend loaded from stubs/backend/data.json, sends the share from a bare activity, reconnects
 * RongIM as user "2002", and opens ConversationActivity on that user's first conversation. The
 * helpers depend on call order: sign in before sending, connect as the customer before openChat,
 * and call settle after each asynchronous step so its work finishes before the next assertion. The
 * backend is reached only by reflection, through its static start and settle methods.
 */
package com.zallero.insurance.activity.im;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.eva.EvaFriendActivity;
import com.zallero.insurance.activity.eva.ShareMessageHelper;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareToCustomerChatTest {

    /**
     * A single client shared by every raw POST these tests make; these requests go straight to the
     * backend, outside the app's own network calls.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    @Test
    public void sharedImageTextReachesTheCustomersConversation() throws Exception {
        signInWithTheChatConnected();
        // What a tap on the customer's row of EvaFriendActivity sends (type "1"), from a plain screen.
        AppCompatActivity share = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // "2002" is also the id connectAsTheCustomer connects as. "88" is the value the customer
        // later reads back from getExtra(), and "Family plan" is the value read back from
        // getTitle().
        ShareMessageHelper.sendImageTextMessage(share, "Family plan", UrlConfig.imageBaseUrl + "plan.png", "Cover for four", "1", "2002", "88",
                UrlConfig.appApiUrl + "dynamic.html");
        settle();
        // Once the message is sent, the helper is expected to finish the activity it was given.
        assertTrue(share.isFinishing());
        // Reads the agent's chat list directly from the backend with an empty JSON body. The last
        // entry is taken to be the chat just shared to.
        JsonArray chats = JsonParser.parseString(post(ApiUrls.NotificationUrls.imchatListPath,
                new FormBody.Builder().add("body", "{}").build())).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
        // For a share, the chat list shows the fixed text "[分享]" as the last message, not the
        // title or the description.
        assertEquals("[分享]", chats.get(chats.size() - 1).getAsJsonObject().get("lastMessage").getAsString());
        // the agent's chats are the share list's friends
        EvaFriendActivity friends = Robolectric.buildActivity(EvaFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EvaFriendActivity.class).putExtra("title", "Family plan")).setup().get();
        settle();
        RecyclerView rows = friends.findViewById(R.id.recycler);
        // The share list must show one row per chat in the backend's list; for example, three
        // chats must give three rows.
        assertEquals(chats.size(), rows.getAdapter().getItemCount());

        // The customer's client connects and opens the chat with the agent.
        Conversation chat = connectAsTheCustomer();
        Message received = chat.getLatestMessage();
        // This type check comes before the two casts below, so a wrong message type fails as an
        // assertion rather than as a ClassCastException.
        assertTrue(received.getContent() instanceof RCImageTextMessage);
        assertEquals("Family plan", ((RCImageTextMessage) received.getContent()).getTitle());
        assertEquals("88", ((RCImageTextMessage) received.getContent()).getExtra());
        ConversationActivity screen = openChat(chat);
        // shows searches the whole decor view, so the description counts as displayed wherever the
        // conversation layout puts it.
        assertTrue(shows(screen.getWindow().getDecorView(), "Cover for four"));
    }

    @Test
    public void aSharedItemWithoutAPictureShowsInTheCustomersConversation() throws Exception {
        signInWithTheChatConnected();
        // what a tap on the customer's row of EvaFriendActivity sends for an item with no picture
        AppCompatActivity share = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The image URL is null here. The message must still be sent, and its description must
        // still be rendered for the customer.
        ShareMessageHelper.sendImageTextMessage(share, "Family plan", null, "Cover for four", "1", "2002", "88",
                UrlConfig.appApiUrl + "dynamic.html");
        settle();

        Conversation chat = connectAsTheCustomer();
        ConversationActivity screen = openChat(chat);
        assertTrue(shows(screen.getWindow().getDecorView(), "Cover for four"));
    }

    private static void signInWithTheChatConnected() throws Exception {
        // The backend must be running before the login POST below, because that request goes to
        // it.
        backend("start", new Class<?>[]{String.class}, "stubs/backend/data.json");
        String login = post(LoginApi.UserUrls.loginUrl, RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"mobile\":\"13800138000\",\"password\":\"agent123\",\"loginType\":\"PASSWORD\"}"));
        // The raw login response is the assertion message, so a refused login reports the server's
        // reply. handleLogin must return true, meaning it accepted the response.
        assertTrue(login, LoginApi.handleLogin(login, RuntimeEnvironment.getApplication()));
        // The agent agreed to the privacy policy: the SDKs start, then a home tab connects the chat.
        MyApp.initSDK();
        // The reconnect completes asynchronously; the settle that follows lets it finish before
        // any message is sent.
        RongConnectionManager.getInstance(RuntimeEnvironment.getApplication()).reconnect();
        settle();
    }

    /** The customer's client connects and finds its chat with the agent. */
    private static Conversation connectAsTheCustomer() throws Exception {
        // Dropping the agent's connection first means the connect below makes this client user
        // "2002".
        RongIM.getInstance().disconnect();
        // The callbacks are empty, and the test waits on settle rather than on them. A failed
        // connect only shows up as an empty conversation list, and get(0) then throws
        // IndexOutOfBoundsException.
        RongIM.connect("2002", new RongIMClient.ConnectCallback() {
            public void onSuccess(String userId) {
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            public void onTokenIncorrect() {
            }
        });
        settle();
        // Takes the first conversation, which presumes the customer's only chat is the one with
        // the agent.
        return RongIMClient.getInstance().getConversationList().get(0);
    }

    private static ConversationActivity openChat(Conversation chat) throws Exception {
        // The conversation's target id is passed as the "id" extra, alongside a display title, so
        // the screen opens that specific chat.
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                        .putExtra("id", chat.getTargetId()).putExtra("title", "Li Ming")).setup().get();
        settle();
        return screen;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares against any CharSequence, so a TextView holding spanned text
        // still matches when its characters are equal.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first search: it returns at the first match. A view that is neither a TextView nor
        // a ViewGroup, and an empty group, yield false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String post(String url, RequestBody body) throws Exception {
        // try-with-resources closes the response. The body is returned as a string whatever the
        // HTTP status, so callers parse error replies too.
        try (Response r = HTTP.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return r.body().string();
        }
    }

    private static void settle() throws Exception {
        backend("settle", new Class<?>[0]);
    }

    /**
     * getDeclaredMethod needs the exact parameter types and also finds private methods, which
     * setAccessible makes callable. The null receiver means the method is static. Any exception
     * the method throws arrives wrapped in InvocationTargetException.
     */
    private static void backend(String name, Class<?>[] types, Object... args) throws Exception {
        Method m = Class.forName("com.zallero.insurance.Backend").getDeclaredMethod(name, types);
        m.setAccessible(true);
        m.invoke(null, args);
    }
}
