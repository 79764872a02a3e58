/*
 * Covers the first launch of the main screen. A privacy agreement dialog appears until the user
 * agrees, and it links to the service agreement page. Agreeing saves the AgreePrivacyPolicy flag,
 * so the next launch goes straight to the tabs. A rebuilt main screen must still hold exactly one
 * home page fragment.
 */
package com.zallero.insurance.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.PrivacyWebActivity;
import com.zallero.insurance.fragment.MainTabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityFirstStartTest {

    @Test
    public void firstStartAsksForThePrivacyAgreementAndAfterAgreeingTheNextStartOpensTheTabs() throws Exception {
        AgentSession.freshInstall();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        AgentSession.settle();
        Dialog agreement = agreementShown();
        assertTrue("the privacy agreement shows on the first start", agreement != null);
        // The flag stays false while the dialog is open; the OK button is what sets it.
        assertFalse(SPUtils.getInstance().getBoolean("AgreePrivacyPolicy", false));
        // the agreement tells what is asked and links the 服务协议 page
        assertFalse(((TextView) agreement.findViewById(R.id.tv_desc)).getText().toString().isEmpty());
        // Clicking the linked title text starts the web page with that title as its extra.
        AgentSession.withText(agreement.getWindow().getDecorView(), "《服务协议》").performClick();
        Intent page = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(PrivacyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("服务协议", page.getStringExtra("title"));

        agreement.findViewById(R.id.tv_ok).performClick();
        assertFalse(agreement.isShowing());
        // After OK the dialog is gone and the flag is true, which is what the second launch reads.
        assertTrue(SPUtils.getInstance().getBoolean("AgreePrivacyPolicy", false));
        first.pause().stop().destroy();

        ActivityController<MainActivity> nextStart = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity next = nextStart.get();
        AgentSession.settle();
        // The first dialog has been dismissed by now, so agreementShown() skips it through its
        // isShowing() check.
        assertNull("no agreement on the next start", agreementShown());
        assertEquals(View.VISIBLE, next.findViewById(R.id.tab_linear_one).getVisibility());
        assertEquals("tab_one", MainTabsFragment.getCurrentTab());
        nextStart.pause().stop().destroy();
    }

    @Test
    public void turningThePhoneKeepsOneHomePageInTheTabs() throws Exception {
        AgentSession.logIn();
        AgentSession.newProcess();
        // The flag is set before launch so no agreement dialog covers the screen during the
        // rebuild.
        SPUtils.getInstance().put("AgreePrivacyPolicy", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AgentSession.settle();
        main.recreate();
        AgentSession.settle();

        // getFragments() returns the activity's top-level fragments; a count of 2 would mean a new
        // home page was added next to the restored one.
        int homePages = 0;
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof com.zallero.insurance.adapter.home_v2.HomeFragment2) {
                homePages++;
            }
        }
        assertEquals(1, homePages);
        main.pause().stop().destroy();
    }

    /**
     * Returns the first dialog still showing that has both the OK view and the tv_ys view, or
     * null. ShadowDialog keeps every dialog ever shown, so the isShowing() check keeps a dismissed
     * agreement from counting.
     */
    private static Dialog agreementShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_ok) != null && d.findViewById(R.id.tv_ys) != null) {
                return d;
            }
        }
        return null;
    }
}
