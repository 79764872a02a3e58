/*
 * Walks one SMS-code login on LoginActivity. A wrong code is refused and leaves no token. The code
 * issued for the mobile, fetched with type "COMMON" after the send tap has settled, logs in,
 * stores token and phone, and closes the screen. The same code is then refused when reused on a
 * new screen, so each code works only once.
 */
package com.zallero.insurance.activity.login;

import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginJobTest {

    @Test
    public void theAgentLogsInWithTheSmsCodeSentToHisMobileAndAWrongCodeIsRefused() throws Exception {
        AgentSession.freshInstall();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13800138000");
        AgentSession.click(login.findViewById(R.id.tv_send_verifcode));
        AgentSession.settle();
        // the SMS: the code the stand-in issued last for the mobile
        String code = AgentSession.data(LoginApi.VerifyCodeUrls.sendVerificationCodeUrl,
                "{\"mobile\":\"13800138000\",\"type\":\"COMMON\"}").getAsJsonObject().get("verifCode").getAsString();
        ((CheckBox) login.findViewById(R.id.chonsent_box)).setChecked(true);

        ((EditText) login.findViewById(R.id.pass)).setText(code.equals("000000") ? "111111" : "000000");
        // The typed code always differs from the issued one: "111111" if "000000" was issued,
        // otherwise "000000".
        AgentSession.click(login.findViewById(R.id.submit));
        AgentSession.settle();
        assertEquals("wrong mobile or code", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the token empty and the screen open.
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.pass)).setText(code);
        AgentSession.click(login.findViewById(R.id.submit));
        AgentSession.settle();
        // The issued code stores a token and the phone, then finishes the screen.
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        assertEquals("13800138000", SPUtils.getInstance().getString("phone"));
        assertTrue(login.isFinishing());

        // the code is spent: it logs in no second time
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.phone)).setText("13800138000");
        ((EditText) again.findViewById(R.id.pass)).setText(code);
        ((CheckBox) again.findViewById(R.id.chonsent_box)).setChecked(true);
        // No new code is requested on this screen, so the only code available is the one already
        // used, and it must be refused.
        AgentSession.click(again.findViewById(R.id.submit));
        AgentSession.settle();
        assertEquals("wrong mobile or code", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }
}
