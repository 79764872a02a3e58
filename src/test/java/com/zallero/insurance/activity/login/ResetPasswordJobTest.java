/*
 * Walks a forgotten-password reset. The link on PwdLoginActivity opens ResetPwdLoginActivity,
 * which takes the mobile, an SMS code issued with type "MODIFY_PASSWORD", and a new password. It
 * then finishes and opens password login. Raw backend logins then confirm that the new password is
 * accepted and the old one is rejected.
 */
package com.zallero.insurance.activity.login;

import android.widget.EditText;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobTest {

    @Test
    public void aPasswordResetWithTheSmsCodeOpensPasswordLoginAndTheNewPasswordLogsIn() throws Exception {
        AgentSession.freshInstall();
        // the login screen's 忘记密码 opens it
        PwdLoginActivity start = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        AgentSession.click(AgentSession.withText(start.getWindow().getDecorView(), "忘记密码"));
        // The reset screen is built from the intent the link started, so its title extra arrives
        // and the title view reads "忘记密码".
        ResetPwdLoginActivity reset = Robolectric.buildActivity(ResetPwdLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("忘记密码", AgentSession.text(reset, R.id.title));
        // the agent types his mobile into the phone field
        ((EditText) reset.findViewById(R.id.tv_phone)).setText("13800138000");
        AgentSession.click(reset.findViewById(R.id.tv_send_verifcode));
        AgentSession.settle();
        // Fetched after settle, once the send request has reached the backend.
        String code = AgentSession.data(LoginApi.VerifyCodeUrls.sendVerificationCodeUrl,
                "{\"mobile\":\"13800138000\",\"type\":\"MODIFY_PASSWORD\"}").getAsJsonObject().get("verifCode").getAsString();
        ((EditText) reset.findViewById(R.id.et_verifcode)).setText(code);
        ((EditText) reset.findViewById(R.id.et_pwd)).setText("newpw123");
        AgentSession.click(reset.findViewById(R.id.tv_next));
        AgentSession.settle();

        // Submitting finishes the reset screen and starts PwdLoginActivity.
        assertTrue(reset.isFinishing());
        assertEquals(PwdLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Logs in through the backend directly, bypassing the UI, and compares the reply's "code"
        // field as a string. The new password must yield "10000".
        String login = AgentSession.post(LoginApi.LiveUrls.loginUrl,
                "{\"mobile\":\"13800138000\",\"password\":\"newpw123\"}").getAsJsonObject().get("code").getAsString();
        assertEquals("10000", login);
        String old = AgentSession.post(LoginApi.LiveUrls.loginUrl,
                "{\"mobile\":\"13800138000\",\"password\":\"agent123\"}").getAsJsonObject().get("code").getAsString();
        // The old password must yield "401", so the reset replaced it rather than adding a second
        // valid password.
        assertEquals("401", old);
    }
}
