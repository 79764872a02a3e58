/*
 * Checks the online-shop policy screen against the local backend. A policy created through the
 * service shows in the list with its premium and policyholder, a tapped row opens the detail
 * screen with that policy's id, and tab fragments keep their filter across a rebuild. Each test
 * logs in first, then calls settle() before reading views, since the lists fill from responses
 * that arrive after setup().
 */
package com.zallero.insurance.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.fragment.InsurPoliFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InternetPoliciesJobTest {

    @Test
    public void policiesBoughtOnlineAreListedAndOpenTheirDetail() throws Exception {
        AgentSession.logIn();
        // A policy bought through the agent's online shop (the shop keeps it).
        String id = AgentSession.data(ApiUrls.AccUrls.shortInsurListPath.replace("shortInsurList", "shortInsurAdd"),
                "{\"companyName\":\"Sample Life\",\"riskName\":\"Travel cover\",\"premium\":\"98\",\"tbrName\":\"Zhou Qi\","
                        + "\"tbrMobile\":\"13911116666\",\"createTime\":\"2026-12-14\",\"state\":\"G\"}")
                .getAsJsonObject().get("id").getAsString();

        Activity screen = Robolectric.buildActivity(InternetInsurPoliActivity.class).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        // The premium "98" must appear with a yuan sign in front, and the policyholder's name must
        // appear behind its label.
        assertNotNull(AgentSession.withText(root, "¥98"));
        assertNotNull(AgentSession.withText(root, "投保人：Zhou Qi"));

        // The row title is companyName and riskName joined by a hyphen.
        AgentSession.clickRow(root, "Sample Life-Travel cover");
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(InternetInsurDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
    }

    @Test
    public void aPolicyStateTabStillListsItsPoliciesAfterThePhoneIsTurned() throws Exception {
        AgentSession.logIn();
        // the screen with a tab of the insurer's policy state 2 (the data file's 安康重疾险)
        ActivityController<InternetInsurPoliActivity> screen = Robolectric.buildActivity(InternetInsurPoliActivity.class).setup();
        // commitNow attaches the fragment at once, so its first load runs within the following
        // settle().
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new InsurPoliFragment(2), "policies").commitNow();
        AgentSession.settle();
        // recreate() destroys and rebuilds the activity as a rotation does. The fragment manager
        // restores the fragment under the same tag, so the lookup below finds the new instance;
        // seeing the state-2 policy there shows the constructor's state survived.
        screen.recreate();
        AgentSession.settle();
        View list = screen.get().getSupportFragmentManager().findFragmentByTag("policies").getView();
        assertNotNull(AgentSession.withText(list, "安康重疾险"));
        // Ending the lifecycle lets the rebuilt screen release what it holds before the next test.
        screen.pause().stop().destroy();
    }

    @Test
    public void aStateTabStillListsOnlyItsPoliciesAfterThePhoneIsTurned() throws Exception {
        AgentSession.logIn();
        // a policy in force (state G), not one of the 投保成功 tab (state S)
        AgentSession.post(ApiUrls.AccUrls.shortInsurListPath.replace("shortInsurList", "shortInsurAdd"),
                "{\"companyName\":\"Sample Life\",\"riskName\":\"Travel cover\",\"premium\":\"98\",\"state\":\"G\"}");
        ActivityController<InternetInsurPoliActivity> screen = Robolectric.buildActivity(InternetInsurPoliActivity.class).setup();
        AgentSession.settle();
        screen.recreate();
        AgentSession.settle();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each
        // page, so position 0 is the all-policies tab and position 1 the succeeded tab.
        View all = screen.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        View done = screen.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
        assertNotNull(AgentSession.withText(all, "Sample Life-Travel cover"));
        // A state G policy must not appear in the state S tab after the rebuild.
        assertNull(AgentSession.withText(done, "Sample Life-Travel cover"));
        screen.pause().stop().destroy();
    }
}
