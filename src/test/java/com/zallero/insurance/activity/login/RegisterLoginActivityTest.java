/*
 * Tests RegisterLoginActivity. The send-code button rejects a phone that is not eleven digits and
 * starts a countdown for a valid one. Registering with a wrong SMS code is refused. The issued
 * code, fetched with type "REGISTER", registers and logs in, stores token and phone, opens
 * MainActivity and closes the screen. A separate test registers through AgentSession and checks
 * that the password is not among the stored preference values.
 */
package com.zallero.insurance.activity.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.config.LoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterLoginActivityTest {

    @Test
    public void theCodeIsSentForAnElevenDigitPhoneOnlyAndTheButtonCountsDown() throws Exception {
        AgentSession.freshInstall();
        RegisterLoginActivity register = Robolectric.buildActivity(RegisterLoginActivity.class).setup().get();
        TextView sendCode = register.findViewById(R.id.tv_send_verifcode);

        ((EditText) register.findViewById(R.id.phone)).setText("1390013");
        // "1390013" has seven digits: the toast "输入手机号不合法" appears and the button stays enabled
        // for another try.
        sendCode.performClick();
        AgentSession.settle();
        assertEquals("输入手机号不合法", ShadowToast.getTextOfLatestToast());
        assertTrue(sendCode.isEnabled());

        ((EditText) register.findViewById(R.id.phone)).setText("13900139000");
        // With eleven digits, the button becomes disabled and its text starts with "重新获取（" while
        // the countdown runs. The assertion message shows the actual text.
        sendCode.performClick();
        AgentSession.settle();
        assertTrue(sendCode.getText().toString(), sendCode.getText().toString().startsWith("重新获取（"));
        assertFalse(sendCode.isEnabled());
    }

    @Test
    public void registeringWithTheSmsCodeKeepsTheAccountLogsItInAndOpensMainAndAWrongCodeIsRefused() throws Exception {
        AgentSession.freshInstall();
        RegisterLoginActivity register = Robolectric.buildActivity(RegisterLoginActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.phone)).setText("13900139000");
        AgentSession.click(register.findViewById(R.id.tv_send_verifcode));
        AgentSession.settle();
        // the SMS: the code the stand-in issued last for the mobile
        String code = AgentSession.data(LoginApi.VerifyCodeUrls.sendVerificationCodeUrl,
                "{\"mobile\":\"13900139000\",\"type\":\"REGISTER\"}").getAsJsonObject().get("verifCode").getAsString();
        ((EditText) register.findViewById(R.id.et_verifcode)).setText(code.equals("123456") ? "654321" : "123456");
        ((EditText) register.findViewById(R.id.et_pwd)).setText("abc123");
        ((CheckBox) register.findViewById(R.id.chonsent_box)).setChecked(true);
        // The typed code always differs from the issued one: "654321" if "123456" was issued,
        // otherwise "123456".
        AgentSession.click(register.findViewById(R.id.tv_next));
        AgentSession.settle();
        assertEquals("wrong mobile or code", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance().getString("token"));
        // The refused attempt leaves the token empty and the screen open.
        assertFalse(register.isFinishing());

        ((EditText) register.findViewById(R.id.et_verifcode)).setText(code);
        AgentSession.click(register.findViewById(R.id.tv_next));
        AgentSession.settle();

        // Success shows "注册成功", starts MainActivity, finishes this screen, and stores a token and
        // the phone.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(register.isFinishing());
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        assertEquals("13900139000", SPUtils.getInstance().getString("phone"));
    }

    @Test
    public void registeringKeepsNoPasswordOnTheDevice() throws Exception {
        AgentSession.freshInstall();
        AgentSession.register("13900139001", "abc123");
        // containsValue looks for a stored value equal to the whole string "abc123" across every
        // SPUtils entry.
        assertFalse(SPUtils.getInstance().getAll().containsValue("abc123"));
    }
}
