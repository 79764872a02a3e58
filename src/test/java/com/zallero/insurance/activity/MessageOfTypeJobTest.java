/*
 * Checks what each message type opens. A risk-test message opens the customer's result, and
 * read-all marks its type read; a plan message opens who read that plan. A card message lists its
 * readers under the latest read, and the type list shows each type's latest message text. Data is
 * posted to the message services first; each started intent is then used to build the next screen,
 * so every step runs on the real hand-off.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageOfTypeJobTest {

    @Test
    public void riskTestMessageOpensTheCustomersResultAndReadAllMarksTheTypeRead() throws Exception {
        AgentSession.logIn();
        // The returned id ties the read detail below to this message.
        String id = AgentSession.data("chaos/api/mail/add", "{\"type\":3,\"title\":\"Risk test done\","
                + "\"log\":\"Wang Fang finished a risk test\",\"crateTime\":\"2026-12-16 18:03:38\",\"state\":0}")
                .getAsJsonObject().get("id").getAsString();
        // The read detail gives result id 88 and a reader list; the result screen takes its title
        // from the first reader and its text from info.log.
        AgentSession.post("gateway/api/mail/read/add", "{\"id\":\"" + id + "\",\"info\":{\"id\":\"88\",\"log\":\"Balanced investor\"},"
                + "\"list\":[{\"name\":\"Wang Fang\",\"loaction\":\"Hangzhou\",\"createTime\":\"2026-12-16 18:03\",\"customerId\":\"501\"}]}");

        // the messages are listed from chaos/api/mail/listDetail, a message read from gateway/api/mail/readDetail
        // MessageListFragment opens a message type with its type and name
        MessageDetailsActivity messages = Robolectric.buildActivity(MessageDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class)
                        .putExtra("type", 3).putExtra("name", "风险评测")).setup().get();
        AgentSession.settle();
        // The name extra becomes the screen title.
        assertEquals("风险评测", ((TextView) messages.findViewById(R.id.actitle)).getText().toString());
        AgentSession.clickRow(messages.getWindow().getDecorView(), "Risk test done");
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(RiskTestResultActivity.class.getName(), open.getComponent().getClassName());

        // Building the result screen from the captured intent passes along exactly the extras the
        // message screen set.
        RiskTestResultActivity result = Robolectric.buildActivity(RiskTestResultActivity.class, open).setup().get();
        AgentSession.settle();
        // The title is the first reader's name followed by a fixed suffix, and the body is the
        // info log.
        assertEquals("Wang Fang的风险评测", ((TextView) result.findViewById(R.id.title)).getText().toString());
        assertEquals("Balanced investor", ((TextView) result.findViewById(R.id.content)).getText().toString());
        AgentSession.click(result.findViewById(R.id.clickView));
        Intent page = shadowOf(result).getNextStartedActivity();
        // The result page link carries info.id, 88, and the app type; the assertion message is the
        // URL itself.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("result.html?id=88&type=app"));

        // readed is the read-all button on the messages screen, which is still alive after the
        // result screen was opened.
        AgentSession.click(messages.findViewById(R.id.readed));
        AgentSession.settle();
        JsonArray read = JsonParser.parseString(AgentSession.get("gateway/api/mail/stateList")).getAsJsonObject().getAsJsonArray("result");
        // The newest entry of the state list must name type 3, the type this screen was opened
        // with.
        JsonObject state = read.get(read.size() - 1).getAsJsonObject();
        assertEquals("3", state.get("type").getAsString());
    }

    @Test
    public void planMessageOpensWhoReadThatPlanBook() throws Exception {
        AgentSession.logIn();
        // extId 315 is the plan this message refers to.
        AgentSession.post("chaos/api/mail/add", "{\"type\":1,\"title\":\"Plan book read\",\"extId\":\"315\","
                + "\"log\":\"Wang Fang read your plan\",\"crateTime\":\"2026-12-16 19:00:00\",\"state\":0}");
        MessageDetailsActivity messages = Robolectric.buildActivity(MessageDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class)
                        .putExtra("type", 1).putExtra("name", "计划书")).setup().get();
        AgentSession.settle();
        AgentSession.clickRow(messages.getWindow().getDecorView(), "Plan book read");
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(PlanDetailsActivity.class.getName(), open.getComponent().getClassName());

        PlanDetailsActivity page = Robolectric.buildActivity(PlanDetailsActivity.class, open).setup().get();
        // The web view sits somewhere in the layout, so find() searches the view tree for it, and
        // its last loaded URL is read through its shadow.
        String url = shadowOf((android.webkit.WebView) find(page.getWindow().getDecorView())).getLastLoadedUrl();
        // The link must name the broker by some id and end with planId taken from extId, 315.
        assertTrue(url, url.startsWith(UrlConfig.appApiUrl + "statistdetail.html?brokerId="));
        assertTrue(url, url.endsWith("&planId=315"));
    }

    @Test
    public void cardMessageListsWhoReadTheCardUnderTheLatestRead() throws Exception {
        AgentSession.logIn();
        // a customer read the agent's card
        AgentSession.post("gateway/api/mail/add", "{\"type\":6,\"customerId\":\"501\",\"name\":\"Wang Fang\",\"log\":\"Wang Fang read your card\","
                + "\"createTime\":\"2026-12-17 09:30\",\"loaction\":\"Hangzhou\",\"readLen\":\"45s\",\"phoneModel\":\"iPhone\",\"state\":0}");
        // MessageListFragment opens the card type with its type
        CardReadActivity reads = Robolectric.buildActivity(CardReadActivity.class, new Intent().putExtra("type", 6)).setup().get();
        AgentSession.settle();
        androidx.recyclerview.widget.RecyclerView list = reads.findViewById(R.id.recycler);
        // Laying out the RecyclerView makes it create row views, so getChildAt() has rows to read.
        AgentSession.layout(list);
        // Row 0 shows the latest read's log text and row 1 the reader with their location, so the
        // reader rows follow the latest-read header.
        assertEquals("Wang Fang read your card", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Hangzhou", ((TextView) list.getChildAt(1).findViewById(R.id.tv_local_desc)).getText().toString());
    }

    @Test
    public void aTypeWhoseLatestMessageTellsOfAPageIsListed() throws Exception {
        AgentSession.logIn();
        // count 1 marks one message of type 1, whose log tells of a page.
        AgentSession.data("chaos/api/mail/add", "{\"type\":1,\"name\":\"计划书\",\"log\":\"Wang Fang read page 2 of your plan\",\"count\":1}");
        MessageListActivity types = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        AgentSession.settle();
        androidx.recyclerview.widget.RecyclerView list = types.findViewById(R.id.iRecyclerView);
        AgentSession.layout(list);
        // If the latest log is missing from the type list, the assertion message lists the
        // screen's texts.
        assertTrue(AgentSession.texts(types), AgentSession.withText(list, "Wang Fang read page 2 of your plan") != null);
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree has
     * none; a view that is neither a WebView nor a group ends its branch.
     */
    private static android.view.View find(android.view.View v) {
        if (v instanceof android.webkit.WebView) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
