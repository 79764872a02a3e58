/*
 * Tests what the customer detail shows of a customer's interactions, and how its
 * interaction-analysis page behaves when the screen goes away. Each test creates a customer
 * through AgentSession and opens CustomerDetail2Activity with that customer's id as the "cid"
 * extra.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerInteractionsJobTest {

    @Test
    public void customersReadingsAreListedInItsDetail() throws Exception {
        AgentSession.logIn();
        // The customer is created first so that its id can go into the interaction record posted
        // next. That record's add address is the list address with "/list" swapped for "/add".
        String cid = AgentSession.addCustomer("Sun Li", "13911114444", "1985-07-08", null);
        // What the customer read of what the agent shared (the service records it).
        AgentSession.post(ApiConstants.CustomerUrls.customerInteractListUrl.replace("/list", "/add"),
                "{\"cid\":\"" + cid + "\",\"type\":\"文章\",\"time\":\"2026-12-16 09:30\",\"readLen\":\"35秒\","
                        + "\"content\":{\"name\":\"Critical illness explained\",\"tips\":\"Call her this week\",\"time\":\"2\",\"count\":\"1\"}}");

        // The customer lists open the detail with the customer's id.
        Activity detail = Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", cid)).setup().get();
        AgentSession.settle();
        View root = detail.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "Critical illness explained"));
        // The content's count "1" is expected after the 获客 label, as 获客1.
        assertNotNull(AgentSession.withText(root, "获客1"));
    }

    @Test
    public void leavingTheDetailJustAfterTappingAShareLinkInTheAnalysisOpensNothing() throws Exception {
        AgentSession.logIn();
        String cid = AgentSession.addCustomer("Qian Yu", "13911115555", "1986-02-03", null);
        ActivityController<CustomerDetail2Activity> screen = Robolectric.buildActivity(CustomerDetail2Activity.class,
                new Intent().putExtra("cid", cid)).setup();
        AgentSession.settle();
        CustomerDetail2Activity detail = screen.get();
        // The click goes to the parent of the 互动分析 label, the view that holds the tab.
        AgentSession.click((View) AgentSession.withText(detail.getWindow().getDecorView(), "互动分析").getParent());
        AgentSession.settle();
        View analysis = null;
        // Keeps the view of the InteractionAnalysisFragment found among the manager's fragments;
        // the page's WebView is the first child of its web_layout.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            analysis = f instanceof InteractionAnalysisFragment ? f.getView() : analysis;
        }
        WebView page = (WebView) ((FrameLayout) analysis.findViewById(R.id.web_layout)).getChildAt(0);

        // A share link tapped in the analysis page, then back within the second.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://m.baodan360.example/share/7");
        // The share link is handed to the WebView client, then the activity is destroyed at once
        // and the main looper is run two seconds ahead. Any launch posted for later in that window
        // would run, and none may be started after the screen is gone.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
