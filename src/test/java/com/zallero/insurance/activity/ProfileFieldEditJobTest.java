/*
 * Checks editing a profile field through the reset screen. The nickname goes from the personal
 * info screen to the reset screen by a start-for-result, is saved there and comes back in the
 * result intent. The test then logs in again to see what the backend kept. A blank personal
 * summary must be refused with a toast, and the screen must stay open.
 */
package com.zallero.insurance.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileFieldEditJobTest {

    @Test
    public void nicknameEditedFromPersonalInfoIsKeptAndShown() throws Exception {
        AgentSession.logIn();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        AgentSession.settle();
        AgentSession.click(info.findViewById(R.id.rl_nickname));
        // The nickname row starts the reset screen for a result. The captured intent is used both
        // to build that screen and to deliver its result back.
        ShadowActivity.IntentForResult open = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PersonInfoResetActivity.class.getName(), open.intent.getComponent().getClassName());

        PersonInfoResetActivity reset = Robolectric.buildActivity(PersonInfoResetActivity.class, open.intent).setup().get();
        // The reset screen takes its title from the row that opened it.
        assertEquals("昵称", ((TextView) reset.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) reset.findViewById(R.id.et_content)).setText("Agent Li ");
        AgentSession.click(reset.findViewById(R.id.btn_save));
        AgentSession.settle();

        assertTrue(reset.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // The typed text has a trailing space. The stored copy is expected trimmed, while the info
        // screen below shows the text exactly as typed.
        assertEquals("Agent Li", SPUtils.getInstance().getString("nickName"));
        // Robolectric does not route results between separately built activities, so the reset
        // screen's result is handed to the info screen by hand.
        shadowOf(info).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertEquals("Agent Li ", ((TextView) info.findViewById(R.id.tv_nickname)).getText().toString());

        // the account keeps it: the next login answers the nickname as it was posted
        AgentSession.logInOnScreen("13800138000", "agent123");
        assertEquals("Agent Li ", SPUtils.getInstance().getString("nickName"));
    }

    @Test
    public void blankProfileFieldIsRefusedAndTheScreenStays() throws Exception {
        AgentSession.logIn();
        PersonInfoResetActivity reset = Robolectric.buildActivity(PersonInfoResetActivity.class,
                new Intent().setClassName("com.zallero.insurance", PersonInfoResetActivity.class.getName())
                        .putExtra("title", "个人简介").putExtra("content", "").putExtra("type", 1)).setup().get();
        ((EditText) reset.findViewById(R.id.et_content)).setText("   ");
        AgentSession.click(reset.findViewById(R.id.btn_save));
        AgentSession.settle();
        // Refusal leaves the screen open rather than finishing it.
        assertFalse(reset.isFinishing());
        assertEquals("个人简介不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
