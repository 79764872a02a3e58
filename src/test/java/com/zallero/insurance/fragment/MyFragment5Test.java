/*
 * Walks the My tab of MainActivity for a logged-in agent. It checks the profile labels, the masked
 * pay that the eye icon reveals, the pay stub page, and the settings screen, whose logout clears
 * the session. The tab is reached by clicking the fifth toolbar item and settling. Later taps go
 * through click, which idles the main looper so that taps land in separate frames. Started intents
 * are read from the host activity's shadow.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.activity.SettingActivity;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragment5Test {

    @Test
    public void showsTheAgentOpensHisSalaryAndSettingsWhoseLogoutEndsTheSession() throws Exception {
        // the user info route answers the logged-in account's user (and the pay the insurer last reported)
        AgentSession.logIn();
        // the home screen's open-screen alert answers "no alert"
        AgentSession.post("chaos/a/atlas/alert/add", "{\"isAlert\":\"0\"}");
        // Consent is stored before the host is built, so MainActivity starts with it already
        // recorded.
        SPUtils.getInstance().put("AgreePrivacyPolicy", true);
        AgentSession.newProcess();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        AgentSession.settle();
        // The fifth toolbar tab shows this fragment; settling lets its user info request fill the
        // labels.
        host.findViewById(R.id.toolbar_tabfive).performClick();
        AgentSession.settle();

        assertEquals("Li Ming", ((TextView) host.findViewById(R.id.my5_name)).getText().toString());
        assertEquals("工号：B1001", ((TextView) host.findViewById(R.id.job_number)).getText().toString());
        assertEquals("11月的工资", ((TextView) host.findViewById(R.id.my5_my_money)).getText().toString());
        // Pay starts masked as three stars, and the eye tap swaps in the amount.
        assertEquals("***", ((TextView) host.findViewById(R.id.my5_money)).getText().toString());
        click(host.findViewById(R.id.image_eye));
        assertEquals("8000", ((TextView) host.findViewById(R.id.my5_money)).getText().toString());

        click(host.findViewById(R.id.my5_my_money));
        Intent salary = shadowOf(host).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), salary.getComponent().getClassName());
        // The pay stub url joins the web base, the stored token and the user id 1001 of the
        // logged-in account.
        assertEquals(UrlConfig.webApiUrl + "paystub?token=" + SPUtils.getInstance().getString("token") + "&userId=1001",
                salary.getStringExtra("url"));

        click(host.findViewById(R.id.my5_set));
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // Settings receives the account's mobile as an extra.
        assertEquals("13800138000", settings.getStringExtra("mobile"));

        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class, settings).setup();
        screen.get().findViewById(R.id.tv_logout).performClick();
        // Logout finishes settings and empties both token and nickname in SPUtils; they read back
        // as empty strings.
        assertTrue(screen.get().isFinishing());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals("", SPUtils.getInstance().getString("nickName"));
    }

    /** A tap; the looper then runs, as between two taps of a user (ButterKnife takes one tap a frame). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
