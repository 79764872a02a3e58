/*
 * Checks the business card's share to the friend target when the target app is not installed. The
 * share listener's failure path is expected to end in three things: a failure toast, the share
 * popup closed, and a not-installed message logged under the shareUM tag.
 */
package com.zallero.insurance.activity.card;

import android.content.Intent;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void sharingTheCardToWeChatEndsInTheListenersFailureAsWeChatIsNotInstalled() throws Exception {
        AgentSession.logIn();
        BusinessCardActivity card = Robolectric.buildActivity(BusinessCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessCardActivity.class)).setup().get();
        // Settling lets the card's data load before the share button is used.
        AgentSession.settle();

        card.findViewById(R.id.iv_shared).performClick();
        assertTrue(card.sharePopWindow.isShowing());
        // The friend option starts the share, and the settle after it lets the failure reach the
        // listener before the checks.
        card.sharePopWindow.findViewById(R.id.friend).performClick();
        AgentSession.settle();

        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertFalse(card.sharePopWindow.isShowing());
        // Matching the not-installed text ties the failure toast to that cause rather than to some
        // other failure.
        assertTrue(ShadowLog.getLogsForTag("shareUM").stream().anyMatch(l -> l.msg.contains("没有安装应用")));
    }
}
