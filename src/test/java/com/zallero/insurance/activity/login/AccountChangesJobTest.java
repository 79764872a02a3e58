/*
 * Robolectric journeys through account changes: moving the agent to a new mobile, registering and
 * certifying a new agent who then gets his own IM token, and binding a WeChat login to an existing
 * mobile. Each journey taps real activities through AgentSession and calls settle after every tap
 * that reaches the backend. It then reads the SMS code back from the backend's verification-code
 * route, since there is no handset. Outcomes are checked through toasts, whether screens finish,
 * and values the app leaves in SPUtils such as token, userId, phone, authStatus and RYtoken. Every
 * test begins from AgentSession.logIn or freshInstall, so the starting session is known.
 */
package com.zallero.insurance.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.AccountActivity;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.activity.WelfareActivity;
import com.zallero.insurance.activity.im.RongConnectionManager;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.LoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountChangesJobTest {

    @Test
    public void theAgentChangesHisMobileWithTheCodeSentToItAndLogsInWithTheNewOne() throws Exception {
        // Starts logged in as the agent on "13800138000", the same mobile that is passed to
        // AccountActivity.
        AgentSession.logIn();
        // 账号与安全 → 更换手机号
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("mobile", "13800138000")).setup().get();
        AgentSession.click(account.findViewById(R.id.rl_reset_phone));
        // OldBindPhone is built from the exact intent AccountActivity started for result, so the
        // screen receives whatever extras AccountActivity attached.
        Activity change = Robolectric.buildActivity(OldBindPhone.class, shadowOf(account).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) change.findViewById(R.id.et_phone)).setText("13811112222");
        AgentSession.click(change.findViewById(R.id.tv_send_verifcode));
        AgentSession.settle();
        // The code is read only after settle, once the send request has reached the backend;
        // otherwise there would be no code issued yet to read.
        String code = sms(LoginApi.VerifyCodeUrls.sendVerificationCodeUrl, "13811112222");

        ((EditText) change.findViewById(R.id.et_verifcode)).setText(code.equals("999999") ? "888888" : "999999");
        // The code typed above always differs from the issued one: if "999999" was issued,
        // "888888" is typed; otherwise "999999" is typed.
        AgentSession.click(change.findViewById(R.id.tv_next));
        AgentSession.settle();
        assertEquals("wrong mobile or code", ShadowToast.getTextOfLatestToast());
        // A refused code keeps the screen open so the agent can retry on it.
        assertFalse(change.isFinishing());
        ((EditText) change.findViewById(R.id.et_verifcode)).setText(code);
        AgentSession.click(change.findViewById(R.id.tv_next));
        AgentSession.settle();
        assertTrue(change.isFinishing());

        // After the change, the old mobile with the same password is refused, while the new mobile
        // logs in and becomes the stored phone.
        assertFalse(AgentSession.logInOnScreen("13800138000", "agent123").isFinishing());
        assertEquals("wrong mobile or password", ShadowToast.getTextOfLatestToast());
        assertTrue(AgentSession.logInOnScreen("13811112222", "agent123").isFinishing());
        assertEquals("13811112222", SPUtils.getInstance().getString("phone"));
    }

    @Test
    public void aNewAgentCertifiesSeesItAtHisNextLoginAndGetsHisOwnImToken() throws Exception {
        AgentSession.freshInstall();
        RegisterLoginActivity register = Robolectric.buildActivity(RegisterLoginActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.phone)).setText("13900139001");
        AgentSession.click(register.findViewById(R.id.tv_send_verifcode));
        AgentSession.settle();
        ((EditText) register.findViewById(R.id.et_verifcode)).setText(sms(LoginApi.VerifyCodeUrls.sendVerificationCodeUrl, "13900139001"));
        ((EditText) register.findViewById(R.id.et_pwd)).setText("abc123");
        ((CheckBox) register.findViewById(R.id.chonsent_box)).setChecked(true);
        AgentSession.click(register.findViewById(R.id.tv_next));
        AgentSession.settle();
        // Right after registering, authStatus is 0. The new account's userId is kept to check the
        // prefix of its IM token later.
        assertEquals(0, SPUtils.getInstance().getInt("authStatus"));
        String userId = SPUtils.getInstance().getString("userId");

        Activity auth = Robolectric.buildActivity(Authentication.class,
                new Intent(RuntimeEnvironment.getApplication(), Authentication.class).putExtra("mobile", "13900139001")).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText("Wang Fang");
        ((EditText) auth.findViewById(R.id.et_idcard)).setText("110105199001011234");
        AgentSession.click(auth.findViewById(R.id.tv_next));
        AgentSession.settle();
        // Certification is submitted with the name and ID number typed above, and is acknowledged
        // by the "认证成功" toast.
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());

        // The certification data is checked after a fresh login: authStatus 1, teamName equal to
        // the name entered, and cardNumber equal to the ID number.
        assertTrue(AgentSession.logInOnScreen("13900139001", "abc123").isFinishing());
        assertEquals(1, SPUtils.getInstance().getInt("authStatus"));
        assertEquals("Wang Fang", SPUtils.getInstance().getString("teamName"));
        assertEquals("110105199001011234", SPUtils.getInstance().getString("cardNumber"));

        // the IM connection asks for the token of the logged-in account
        RongConnectionManager.getInstance(RuntimeEnvironment.getApplication()).reconnect();
        AgentSession.settle();
        String own = SPUtils.getInstance().getString("RYtoken");
        // The token must begin with this account's userId and a colon; for example, userId "1005"
        // needs a token like "1005:...". The assertion message shows the token actually stored.
        assertTrue(own, own.startsWith(userId + ":"));
        AgentSession.logInOnScreen("13800138000", "agent123");
        // After logging in as the original agent, a new reconnect must store a token prefixed
        // "1001:", so the token follows the current login rather than the last one fetched.
        RongConnectionManager.getInstance(RuntimeEnvironment.getApplication()).reconnect();
        AgentSession.settle();
        assertTrue(SPUtils.getInstance().getString("RYtoken"), SPUtils.getInstance().getString("RYtoken").startsWith("1001:"));
        // Confirms the two prefixes differ, so the check above genuinely distinguishes the two
        // accounts' tokens.
        assertNotEquals(userId, "1001");
    }

    @Test
    public void aWeChatUserBindsHisMobileWithItsCodeAndIsLoggedIn() throws Exception {
        AgentSession.freshInstall();
        AgentSession.installWeChat();
        // WeChat's user is new here: the WeChat login of either login screen opens the binding for his openid
        Activity wx = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // On LoginActivity, an unbound WeChat user is sent to BindPhone.
        AgentSession.click(wx.findViewById(R.id.tv_login_wx));
        AgentSession.settle();
        assertEquals(BindPhone.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        wx = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        AgentSession.click(wx.findViewById(R.id.tv_login_wx));
        AgentSession.settle();
        // The intent PwdLoginActivity starts is reused to build BindPhone below, so BindPhone gets
        // exactly the extras the login screen attached. That login screen also finishes.
        Intent toBind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(wx.isFinishing());
        Activity bind = Robolectric.buildActivity(BindPhone.class, toBind).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800138000");
        AgentSession.click(bind.findViewById(R.id.tv_send_verifcode));
        AgentSession.settle();
        // This code is sent through ApiUrls.LoginUrls.sendVerificationCodePath rather than
        // LoginApi's URL; sms reads the code from whichever route it is given.
        String code = sms(ApiUrls.LoginUrls.sendVerificationCodePath, "13800138000");

        ((EditText) bind.findViewById(R.id.et_verifcode)).setText(code.equals("999999") ? "888888" : "999999");
        // Same trick as above: the typed code is chosen to differ from the issued one.
        AgentSession.click(bind.findViewById(R.id.tv_next));
        AgentSession.settle();
        assertEquals("wrong mobile or code", ShadowToast.getTextOfLatestToast());
        // A refused code stores no session: the token stays empty.
        assertEquals("", SPUtils.getInstance().getString("token"));
        ((EditText) bind.findViewById(R.id.et_verifcode)).setText(code);
        AgentSession.click(bind.findViewById(R.id.tv_next));
        AgentSession.settle();
        assertTrue(bind.isFinishing());
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        // Binding links the WeChat login to the existing agent, so the stored userId is "1001" and
        // not a new account.
        assertEquals("1001", SPUtils.getInstance().getString("userId"));

        // bound: the same tap logs him in, on either login screen, as his own account
        assertTrue(AgentSession.logInWithWeChat(PwdLoginActivity.class).isFinishing());
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        assertTheAgentIsSignedIn();
        // logged out again, 微信登录 on the quick-login screen
        AgentSession.logInWithWeChat(LoginActivity.class);
        assertTheAgentIsSignedIn();
    }

    /** The My tab shows the agent's name, and 邀请入司 links his id. */
    private static void assertTheAgentIsSignedIn() throws Exception {
        AgentSession.newProcess();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AgentSession.settle();
        // toolbar_tabfive opens the My tab. The settle after it lets the profile load before the
        // name is read.
        AgentSession.click(main.findViewById(R.id.toolbar_tabfive));
        AgentSession.settle();
        // The assertion message lists every text on the screen, to help diagnose a wrong or
        // missing name.
        assertEquals(AgentSession.texts(main), "Li Ming", AgentSession.text(main, R.id.my5_name));
        Activity club = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        AgentSession.click(club.findViewById(R.id.rl_yq));
        String link = shadowOf(club).getNextStartedActivity().getStringExtra("url");
        // The invite link must carry brokerId=1001 and the token currently stored, so a link built
        // from an older token fails.
        assertTrue(link, link.contains("addCode.html?brokerId=1001&token=" + SPUtils.getInstance().getString("token")));
    }

    /** The SMS: the code the stand-in issued last for the mobile. */
    private static String sms(String route, String mobile) throws Exception {
        // Posts a body containing only the mobile to the given route and returns the verifCode
        // field of the reply's data. The route decides which code is looked up.
        return AgentSession.data(route, "{\"mobile\":\"" + mobile + "\"}").getAsJsonObject().get("verifCode").getAsString();
    }
}
