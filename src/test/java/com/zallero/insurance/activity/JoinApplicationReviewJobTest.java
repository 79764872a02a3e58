/*
 * Walks a reviewer through refusing a pending join application on the preview web screen. The
 * screen shows pass and refuse buttons to a reviewer on the pending tab and will not submit a
 * refusal without a reason; given one, it closes and the refusal is stored with that reason. The
 * user type and application id go into shared preferences before the screen starts, the same
 * values a tapped list row stores.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JoinApplicationReviewJobTest {

    @Test
    public void reviewerRefusesAnApplicationToBePendingReviewOnlyWithAReason() throws Exception {
        AgentSession.logIn();
        // another person's application, as the enrolment service keeps it
        AgentSession.post("gateway/api/enter/apply/list/add", "{\"id\":\"42\",\"brokerName\":\"孙申请\",\"applyState\":\"3\"}");
        // as TMVListFragment does for a tapped row of the "pending review" tab (code 3) of a reviewer (userType 1)
        SPUtils.getInstance().put("userType", "1");
        SPUtils.getInstance().put("applyId", "42");
        TMVH5Activity preview = Robolectric.buildActivity(TMVH5Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), TMVH5Activity.class).putExtra("title", "入司信息预览")
                        .putExtra("code", "3").putExtra("url", UrlConfig.appApiUrl + "intoPreview.html?applyId=42")).setup().get();
        // Code "3" in the intent is the pending-review tab, which, together with the reviewer user
        // type, shows the decision bar.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_pass).getVisibility());

        AgentSession.click(preview.findViewById(R.id.tv_no_pass));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_pass_reson).getVisibility());
        // Submitting while the reason box is still empty must only show a toast and keep the
        // screen open.
        AgentSession.click(preview.findViewById(R.id.tv_submit));
        AgentSession.settle();
        assertEquals("请填写不通过的原因", ShadowToast.getTextOfLatestToast());
        assertFalse(preview.isFinishing());

        ((EditText) preview.findViewById(R.id.et_desc)).setText("ID card photo unreadable");
        AgentSession.click(preview.findViewById(R.id.tv_submit));
        AgentSession.settle();
        assertTrue(preview.isFinishing());
        // the decision is kept on the application: it is listed under the refused state
        JsonObject refused = AgentSession.data("gateway/api/enter/apply/list/query", "{\"applyState\":\"0\"}")
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("孙申请", refused.get("brokerName").getAsString());
        assertEquals("ID card photo unreadable", refused.get("reason").getAsString());
    }
}
