/*
 * Drives the visitor-center screens under Robolectric against visitor and customer records seeded
 * through AgentSession. The tests check what the list shows, which screen a row opens, how the two
 * header labels sort the list, how paging and sorting combine, and how relating a visitor to a
 * customer changes where the visitor leads. Every test logs in first, seeds its data, builds an
 * activity with setup(), then calls AgentSession.settle() before reading views. The helpers names
 * and customersFrom turn rows into one comma-joined string, so a whole order can be compared with
 * a single assertEquals.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.VisiterCenterEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitorCenterTest {

    /** Two people who looked at the agent's pages, as the visitor service keeps them. */
    private static void visitors() throws Exception {
        // Zhou Qi carries isRelation 1, countx 3 and sex "1", which the list shows as 互动次数：3次 and
        // 性别：女. Guest carries isRelation 0 and no sex, shown as 性别：未知, plus source 文章, which the
        // detail test reads back.
        AgentSession.post("gateway/api/visitor/add", "{\"isRelation\":1,\"cid\":\"c-3\",\"sex\":\"1\",\"time\":\"2026-12-16 10:00\","
                + "\"countx\":\"3\",\"type\":\"查看海报\",\"name\":\"Zhou Qi\"}");
        AgentSession.post("gateway/api/visitor/add", "{\"isRelation\":0,\"cid\":\"v-8\",\"time\":\"2026-12-15 09:00\",\"countx\":\"1\","
                + "\"type\":\"阅读文章\",\"name\":\"Guest\",\"source\":\"文章\"}");
    }

    @Test
    public void listsVisitorsAndOpensACustomerOrAVisitorByRelation() throws Exception {
        AgentSession.logIn();
        visitors();
        Activity center = Robolectric.buildActivity(VisiterCenterActivity.class).setup().get();
        AgentSession.settle();
        View root = center.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "互动次数：3次"));
        assertNotNull(AgentSession.withText(root, "性别：女"));
        assertNotNull(AgentSession.withText(root, "性别：未知"));

        // With isRelation 1 the row opens the customer detail through a plain start, read back
        // with getNextStartedActivity, and passes the visitor's cid c-3.
        AgentSession.clickRow(root, "Zhou Qi");
        Intent customer = shadowOf(center).getNextStartedActivity();
        assertEquals(CustomerDetail2Activity.class.getName(), customer.getComponent().getClassName());
        assertEquals("c-3", customer.getStringExtra("cid"));

        AgentSession.clickRow(root, "Guest");
        // With isRelation 0 the row opens the visitor detail for a result, so its intent is read
        // from getNextStartedActivityForResult.
        Intent visitor = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(VisiterDetailActivity.class.getName(), visitor.getComponent().getClassName());
        assertEquals("v-8", visitor.getStringExtra("cid"));
    }

    @Test
    public void theHeaderLabelsSortTheVisitorsByTimeOrCountAndBack() throws Exception {
        AgentSession.logIn();
        visitors();
        // A third visitor has the highest count, 12, and a time between the other two, so the time
        // order and the count order differ.
        AgentSession.post("gateway/api/visitor/add", "{\"isRelation\":0,\"cid\":\"v-9\",\"time\":\"2026-12-15 12:00\",\"countx\":\"12\","
                + "\"type\":\"查看海报\",\"name\":\"Guest Sun\"}");
        VisiterCenterActivity center = Robolectric.buildActivity(VisiterCenterActivity.class).setup().get();
        AgentSession.settle();
        View time = AgentSession.withText(center.getWindow().getDecorView(), "最新时间");
        View count = AgentSession.withText(center.getWindow().getDecorView(), "互动次数");
        assertNotNull(time);
        assertNotNull(count);

        // The first tap on 最新时间 puts the earliest time first: Guest at 09:00, Guest Sun at 12:00
        // the same day, then Zhou Qi the next day. The second tap reverses that order.
        AgentSession.click(time);
        AgentSession.settle();
        assertEquals("Guest,Guest Sun,Zhou Qi,", names(center.mRecyclerView));
        AgentSession.click(time);
        AgentSession.settle();
        assertEquals("Zhou Qi,Guest Sun,Guest,", names(center.mRecyclerView));
        // Tapping 互动次数 sorts by countx: ascending on the first tap (1, 3, 12), descending on the
        // next (12, 3, 1).
        AgentSession.click(count);
        AgentSession.settle();
        assertEquals("Guest,Zhou Qi,Guest Sun,", names(center.mRecyclerView));
        AgentSession.click(count);
        AgentSession.settle();
        assertEquals("Guest Sun,Zhou Qi,Guest,", names(center.mRecyclerView));
    }

    @Test
    public void sortingAfterTheSecondPageListsEachVisitorOnceInTheChosenOrder() throws Exception {
        AgentSession.logIn();
        StringBuilder oldestFirst = new StringBuilder();
        // Twenty-one visitors, days 10 to 30, each with count 1. oldestFirst builds the expected
        // ascending-time order while they are posted.
        for (int day = 10; day <= 30; day++) {
            AgentSession.post("gateway/api/visitor/add", "{\"isRelation\":0,\"cid\":\"v-" + day + "\",\"time\":\"2026-11-" + day
                    + " 09:00\",\"countx\":\"1\",\"type\":\"阅读文章\",\"name\":\"Guest " + day + "\"}");
            oldestFirst.append("Guest ").append(day).append(",");
        }
        VisiterCenterActivity center = Robolectric.buildActivity(VisiterCenterActivity.class).setup().get();
        AgentSession.settle();
        View time = AgentSession.withText(center.getWindow().getDecorView(), "最新时间");
        // scrolled to the end, the list loads its second page
        scrollToEnd(center);
        // A size of 21 shows that the page fetched by the scroll was appended to the first one.
        assertEquals(21, center.mAdapter.getData().size());

        // The sort is tapped from the top of the list. The list is then scrolled to its end again,
        // so every sorted row is loaded before it is read.
        center.mRecyclerView.scrollToPosition(0);
        AgentSession.layout(center.mRecyclerView);
        AgentSession.click(time);
        AgentSession.settle();
        scrollToEnd(center);
        StringBuilder listed = new StringBuilder();
        // Names are read from the adapter data, not from laid-out rows, so all 21 entries are
        // checked. A duplicate, or a row lost across the page boundary, makes the string differ.
        for (Object visitor : center.mAdapter.getData()) {
            listed.append(((VisiterCenterEntity.ResultBeanX.ResultBean) visitor).getName()).append(",");
        }
        assertEquals(oldestFirst.toString(), listed.toString());
    }

    @Test
    public void aVisitorRelatedToACustomerOpensThatCustomersDetail() throws Exception {
        AgentSession.logIn();
        visitors();
        // Sun Li is a second customer who is never related, so the final check shows that only the
        // related customer is listed.
        AgentSession.addCustomer("Sun Li", "13655557777", "1988-06-07", null);
        String cid = AgentSession.addCustomer("Qian Hao", "13655556666", "1987-04-05", null);
        // v-8 is Guest from visitors(), whose source is 文章.
        Activity guest = Robolectric.buildActivity(VisiterDetailActivity.class, new Intent().putExtra("cid", "v-8")).setup().get();
        AgentSession.settle();
        assertEquals("来源：文章", text(guest, R.id.tv_laiyuan));
        // tab 客户来源: no customer came from this visitor
        org.junit.Assert.assertNull(AgentSession.withText(guest.getWindow().getDecorView(), "Qian Hao"));

        // Relating goes through a dialog: the icon opens it, and the dialog's tv_guanlian item
        // starts the customer picker.
        AgentSession.click(guest.findViewById(R.id.iv_guanlian));
        AgentSession.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_guanlian));
        Intent pick = shadowOf(guest).getNextStartedActivity();
        // The picker is built from the very intent the visitor screen started.
        Activity customers = Robolectric.buildActivity(RelationCustomerActivity.class, pick).setup().get();
        AgentSession.settle();
        AgentSession.clickHolder(customers.getWindow().getDecorView(), "Qian Hao", R.id.rl_con);
        AgentSession.click(customers.findViewById(R.id.tv_next));
        // tv_next sets the picker's result. Robolectric does not pass that result between
        // separately built activities, so receiveResult hands the code back with no data intent.
        shadowOf(guest).receiveResult(pick, shadowOf(customers).getResultCode(), null);
        AgentSession.settle();

        // On that result the visitor screen finishes and opens the chosen customer's detail,
        // identified by the cid that addCustomer returned.
        assertTrue(guest.isFinishing());
        Intent detail = shadowOf(guest).getNextStartedActivity();
        assertEquals(CustomerDetail2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(cid, detail.getStringExtra("cid"));
        // the visitor's tab 客户来源 now lists the customer related to it, and no other
        VisiterDetailActivity again = Robolectric.buildActivity(VisiterDetailActivity.class, new Intent().putExtra("cid", "v-8")).setup().get();
        AgentSession.settle();
        assertEquals("Qian Hao,", customersFrom(again));
    }

    private static void scrollToEnd(VisiterCenterActivity center) throws Exception {
        // Scrolling to the last adapter position and laying out brings the list to its end, which
        // asks for the next page. settle then lets that page arrive.
        center.mRecyclerView.scrollToPosition(center.mAdapter.getItemCount() - 1);
        AgentSession.layout(center.mRecyclerView);
        AgentSession.settle();
    }

    /** The names the visitor screen's tab 客户来源 lists, each followed by a comma. */
    private static String customersFrom(VisiterDetailActivity screen) {
        View tab = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The tab view comes from the last CustomerFromFragment found among the fragment
            // manager's fragments.
            tab = f instanceof CustomerFromFragment ? f.getView() : tab;
        }
        return names(tab.findViewById(R.id.recycler));
    }

    /** The names a list's rows show, in order, each followed by a comma. */
    private static String names(RecyclerView rows) {
        // Only rows attached as children after layout are read, so the result lists what is laid
        // out, not the whole adapter. A child without tv_name adds nothing.
        AgentSession.layout(rows);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            names.append(name == null ? "" : name.getText() + ",");
        }
        return names.toString();
    }
}
