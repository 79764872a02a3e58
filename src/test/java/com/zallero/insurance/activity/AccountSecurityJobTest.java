/*
 * Walks a logged-in agent through AccountActivity: WeChat binding, the intent the reset-password
 * row starts, the intent the cancellation row starts, and a later WeChat login. All steps share
 * one activity, so each intent is read from its queue right after its own click.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.login.ResetPwdLoginActivity;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityJobTest {

    @Test
    public void loggedInAgentSetsAPasswordForHisMobileAndCanOpenAccountCancellation() throws Exception {
        AgentSession.logIn();
        // SettingActivity opens it with the agent's mobile
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("mobile", "13800138000")).setup().get();
        // The starting status is pinned here so the check after the bind shows a real change.
        assertEquals("未绑定", ((TextView) account.findViewById(R.id.tv_bind_status)).getText().toString());
        AgentSession.installWeChat();
        AgentSession.click(account.findViewById(R.id.rl_bind));
        // The bind answers asynchronously, so the toast and the status text are only read after
        // settling.
        AgentSession.settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已绑定", ((TextView) account.findViewById(R.id.tv_bind_status)).getText().toString());

        AgentSession.click(account.findViewById(R.id.rl_reset_pwd));
        // The reset row starts its screen for a result, so the intent comes from the for-result
        // queue; the mobile extra must be the one given to AccountActivity above.
        ShadowActivity.IntentForResult pwd = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(ResetPwdLoginActivity.class.getName(), pwd.intent.getComponent().getClassName());
        assertEquals("13800138000", pwd.intent.getStringExtra("mobile"));
        assertEquals("设置密码", pwd.intent.getStringExtra("title"));

        AgentSession.click(account.findViewById(R.id.rl_cancel));
        Intent cancel = shadowOf(account).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), cancel.getComponent().getClassName());
        // The expected address is built from UrlConfig.webApiUrl, so it follows whatever base the
        // config holds.
        assertEquals(UrlConfig.webApiUrl + "settings-destroy", cancel.getStringExtra("url"));

        // bound: after a logout, his WeChat login signs him in
        AgentSession.logInWithWeChat(PwdLoginActivity.class);
        // A non-empty saved token is the proof of the WeChat login, and it depends on the bind
        // done earlier in this same test.
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
    }
}
