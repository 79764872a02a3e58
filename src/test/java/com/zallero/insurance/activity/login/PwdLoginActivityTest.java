/*
 * Tests password login on PwdLoginActivity and where that screen leads. First, a logged-out
 * MainActivity sends a tap on tab three to the login screen. A successful login stores the session
 * and leaves main on tab_one, and a later tap on tab three opens that tab without any redirect. A
 * second test shows that without consent nothing is sent, and that with consent a wrong password
 * is refused. A third test follows the screen's links to code login, registration and password
 * reset. The logIn helper fills the form, taps submit and settles, so every check after it sees
 * the backend's answer.
 */
package com.zallero.insurance.activity.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.fragment.MainTabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PwdLoginActivityTest {

    @Test
    public void passwordLoginStoresTheSessionClosesTheScreenAndMainOpensTheTeamTab() throws Exception {
        AgentSession.freshInstall();
        SPUtils.getInstance().put("AgreePrivacyPolicy", true);
        ActivityController<MainActivity> mainStart = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainStart.get();
        AgentSession.settle();
        // While logged out, this tap starts PwdLoginActivity rather than switching tab. That
        // intent is reused below, so the login screen gets main's extras.
        main.findViewById(R.id.tab_linear_three).performClick();
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PwdLoginActivity.class.getName(), toLogin.getComponent().getClassName());

        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class, toLogin).setup().get();
        logIn(login, "13800138000", "agent123", true);

        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        assertEquals("1001", SPUtils.getInstance().getString("userId"));
        assertEquals("13800138000", SPUtils.getInstance().getString("phone"));
        assertEquals("Li Ming", SPUtils.getInstance().getString("nickName"));
        assertTrue(login.isFinishing());
        // After login, main is on tab_one, not on the tab that triggered the login.
        assertEquals("tab_one", MainTabsFragment.getCurrentTab());

        Thread.sleep(2100); // the tab takes one click in 2 s (wall clock)
        main.findViewById(R.id.tab_linear_three).performClick();
        AgentSession.settle();
        // Now logged in, the tap starts no activity and switches main to tab_three.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("tab_three", MainTabsFragment.getCurrentTab());
        // Only MainActivity's controller is kept, so it alone is driven through pause, stop and
        // destroy here.
        mainStart.pause().stop().destroy();
    }

    @Test
    public void loginIsRefusedForAWrongPasswordAndNotSentWithoutConsent() throws Exception {
        AgentSession.freshInstall();
        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();

        logIn(login, "13800138000", "wrong99", false);
        // Without consent, a toast asks for agreement, and the empty "mobile" entry shows nothing
        // was sent.
        assertEquals("请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        assertEquals("nothing sent without consent", "", SPUtils.getInstance().getString("mobile"));

        // The same screen is reused: logIn sets the checkbox explicitly, so this call has consent.
        // The wrong password is then refused, the token stays empty, and the screen stays open.
        logIn(login, "13800138000", "wrong99", true);
        assertEquals("wrong mobile or password", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void theLoginScreenLeadsToCodeLoginWithTheTypedPhoneToRegisterAndToAForgottenPassword() throws Exception {
        AgentSession.freshInstall();
        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13800138000");
        // The phone typed beforehand travels to LoginActivity as the "phone" extra, and the
        // password screen finishes.
        AgentSession.click(AgentSession.withText(login.getWindow().getDecorView(), "验证码登录"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra("phone"));
        assertTrue(login.isFinishing());

        // A fresh screen is built for each link, because the previous one may have finished.
        login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        AgentSession.click(AgentSession.withText(login.getWindow().getDecorView(), "注册"));
        assertEquals(RegisterLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        AgentSession.click(AgentSession.withText(login.getWindow().getDecorView(), "忘记密码"));
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResetPwdLoginActivity.class.getName(), next.getComponent().getClassName());
        // The reset screen is opened with the title "忘记密码", the same text as the link.
        assertEquals("忘记密码", next.getStringExtra("title"));
    }

    /**
     * consent sets the checkbox to the given value rather than toggling it, so repeated calls on
     * one screen each start from a known state.
     */
    private static void logIn(PwdLoginActivity login, String phone, String password, boolean consent) throws Exception {
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.pass)).setText(password);
        ((CheckBox) login.findViewById(R.id.chonsent_box)).setChecked(consent);
        login.findViewById(R.id.submit).performClick();
        AgentSession.settle();
    }

}
