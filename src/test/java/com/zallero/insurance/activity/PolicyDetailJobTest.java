/*
 * Follows one policy from search to its details, its copy and share actions and its cover screen.
 * An order and its cover are posted to the backend first: one main insurance and one rider. Each
 * screen is built by Robolectric from the intent the previous one started, so extras such as the
 * order id travel as they do in the app.
 */
package com.zallero.insurance.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PolicyDetailJobTest {

    @Test
    public void aSearchedPolicyOpensItsDetailsAndItsCoverWithRiders() throws Exception {
        AgentSession.logIn();
        AgentSession.post("gateway/api/acc/order/add", "{\"id\":\"7101\",\"prodName\":\"Critical Illness Plus\","
                + "\"phCertiName\":\"Chen Jing\",\"applicantTel\":\"13922223333\",\"insured\":\"Chen Bo\","
                + "\"applyDate\":\"2026-11-20\",\"policyCode\":\"P2026112000071\",\"amount\":\"500000\","
                + "\"firstPrem\":\"3600\",\"state\":1,\"linkFlag\":\"0\"}");
        // The cover is keyed by orderId "7101", the same id as the order above, which is how the
        // cover screen finds it. Its rider list holds one entry, which is why exactly one child
        // row is expected at the end.
        AgentSession.post("gateway/api/insuranceDetail/add", "{\"orderId\":\"7101\","
                + "\"mainIns\":[{\"insName\":\"Health Main\",\"amount\":\"500000\",\"coveragePeriod\":\"30y\",\"charrgePeriod\":\"20y\",\"prem\":\"3000\"}],"
                + "\"addInsList\":[{\"insName\":\"Accident Rider\",\"amount\":\"100000\",\"coveragePeriod\":\"1y\",\"charrgePeriod\":\"1y\",\"prem\":\"600\"}]}");

        SearchInsurActivity search = Robolectric.buildActivity(SearchInsurActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_content)).setText("Chen");
        search.findViewById(R.id.tv_search).performClick();
        AgentSession.settle();
        AgentSession.clickRow(search.getWindow().getDecorView(), "Critical Illness Plus");
        // The start is read from the application's shadow rather than the search screen's. The
        // detail screen is then built from that same intent, so it receives the order the row
        // carried.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InsurDetailActivity.class.getName(), open.getComponent().getClassName());

        InsurDetailActivity detail = Robolectric.buildActivity(InsurDetailActivity.class, open).setup().get();
        AgentSession.settle();
        assertEquals("Chen Jing", text(detail, R.id.tv_touBaoRen));
        assertEquals("Chen Bo", text(detail, R.id.tv_beiBaoRen));
        assertEquals("Critical Illness Plus", text(detail, R.id.tv_title));
        assertEquals("500000", text(detail, R.id.tv_baoe));
        // The copy button is expected to put the policy code, not the order id, on the clipboard.
        AgentSession.click(detail.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("P2026112000071", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // 分享 sends a picture of the policy's details to WeChat
        AgentSession.click(detail.findViewById(R.id.rl_share));
        // The share starts a chooser whose EXTRA_INTENT carries the real ACTION_SEND intent;
        // unwrapping it gives access to the picture's URI.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // A file longer than zero bytes at the stream's path shows the picture was actually
        // written before being shared.
        assertTrue(new java.io.File(((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        AgentSession.click(detail.findViewById(R.id.tv_right));
        Intent cover = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XianZhoDetailActivity.class.getName(), cover.getComponent().getClassName());
        // The cover screen gets the order id as a string extra, matching the orderId the cover was
        // posted under.
        assertEquals("7101", cover.getStringExtra("orderId"));
        XianZhoDetailActivity riders = Robolectric.buildActivity(XianZhoDetailActivity.class, cover).setup().get();
        AgentSession.settle();
        assertEquals("Health Main", text(riders, R.id.tv_name));
        // The label is padded with spaces before the main insurance premium of 3000; the rider's
        // 600 is not part of this text.
        assertEquals("年缴保费        3000", text(riders, R.id.tv_njbf));
        LinearLayout rows = riders.findViewById(R.id.ll_child);
        // There is one child per rider entry, and the posted addInsList has exactly one.
        assertEquals(1, rows.getChildCount());
        assertEquals("Accident Rider", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_fj_name)).getText().toString());
    }
}
