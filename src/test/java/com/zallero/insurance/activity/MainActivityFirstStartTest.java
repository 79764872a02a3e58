package com.zallero.insurance.activity;

import android.app.Dialog;
import android.view.View;

import com.blankj.utilcode.util.w0;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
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

@RunWith(RobolectricTestRunner.class)
public class MainActivityFirstStartTest {

    @Test
    public void firstStartAsksForThePrivacyAgreementAndAfterAgreeingTheNextStartOpensTheTabs() throws Exception {
        AgentSession.freshInstall();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        AgentSession.settle();
        Dialog agreement = agreementShown();
        assertTrue("the privacy agreement shows on the first start", agreement != null);
        assertFalse(w0.i().f("AgreePrivacyPolicy", false));

        agreement.findViewById(R.id.tv_ok).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(w0.i().f("AgreePrivacyPolicy", false));
        first.pause().stop().destroy();

        ActivityController<MainActivity> nextStart = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity next = nextStart.get();
        AgentSession.settle();
        assertNull("no agreement on the next start", agreementShown());
        assertEquals(View.VISIBLE, next.findViewById(R.id.tab_linear_one).getVisibility());
        assertEquals("tab_one", MainTabsFragment.getCurrentTab());
        nextStart.pause().stop().destroy();
    }

    private static Dialog agreementShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_ok) != null && d.findViewById(R.id.tv_ys) != null) {
                return d;
            }
        }
        return null;
    }
}
