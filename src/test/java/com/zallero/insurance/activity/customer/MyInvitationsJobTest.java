/*
 * Seeds one invitation state and one invited agent through the backing add routes, then walks the
 * "my invitations" list into that invitee's detail. Tapping the row stores the invitee's id and
 * name as SPUtils preferences rather than intent extras, and AddPersonDetailActivity is built from
 * the captured intent. The test writes a remark through the detail's edit dialog, then leaves and
 * destroys that detail. It opens a second detail from the same intent and writes another remark,
 * checking that only the open detail shows the new text while the first instance keeps its old
 * one.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInvitationsJobTest {

    @Test
    public void invitedAgentsAreListedByStateAndOpenTheirInvitation() throws Exception {
        AgentSession.logIn();
        // The invitation states and the agents who registered through the agent's invitation.
        AgentSession.post(ApiConstants.CustomerUrls.myIncreaseTypeUrl + "Add", "{\"key\":\"1\",\"value\":\"已注册\"}");
        // The add route returns the created record's id, which the list row is later expected to
        // store under inviteBrokerId.
        String id = AgentSession.data(ApiConstants.CustomerUrls.brokerMyIncreaseUrl + "Add",
                "{\"name\":\"Zheng Hao\",\"brokerId\":\"1001\",\"nickName\":\"小郑\",\"mobile\":\"13911115555\",\"time\":\"2026-12-10\","
                        + "\"company\":\"平安人寿\",\"state\":\"已注册\",\"type\":\"1\"}")
                .getAsJsonObject().get("id").getAsString();

        // The web pages' "my invitations" open it without extras.
        Activity screen = Robolectric.buildActivity(MyAddPersonActivity.class).setup().get();
        AgentSession.settle();
        View root = screen.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "13911115555"));
        assertNotNull(AgentSession.withText(root, "2026-12-10"));

        // clickRow taps the list row that holds this name.
        AgentSession.clickRow(root, "Zheng Hao");
        // A registered (not yet joined) invitee opens the invitation's detail, which reads the stored id.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddPersonDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The stored id is the one returned by the add route, not the record's brokerId field.
        assertEquals(id, SPUtils.getInstance().getString("inviteBrokerId"));
        assertEquals("Zheng Hao", SPUtils.getInstance().getString("addPersonName"));

        // the detail shows that invitee's record
        ActivityController<AddPersonDetailActivity> opened = Robolectric.buildActivity(AddPersonDetailActivity.class, detail).setup();
        Activity info = opened.get();
        AgentSession.settle();
        assertEquals("小郑", AgentSession.text(info, R.id.tv_nickname));
        assertEquals("Zheng Hao", AgentSession.text(info, R.id.name));
        assertEquals("2026-12-10", AgentSession.text(info, R.id.tv_date));
        assertEquals("13911115555", AgentSession.text(info, R.id.phone));
        assertEquals("平安人寿", AgentSession.text(info, R.id.tv_company));

        // the agent notes a remark on the detail, which then shows it
        AgentSession.click(info.findViewById(R.id.tv_edit));
        // The remark dialog is located as the most recently shown dialog, so the edit click has to
        // come directly before this lookup.
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.et_content)).setText("对重疾险感兴趣");
        AgentSession.click(remark.findViewById(R.id.tv_ok));
        AgentSession.settle();
        assertEquals("对重疾险感兴趣", AgentSession.text(info, R.id.tv_remark));

        // the agent leaves the detail and opens it again: a remark noted there reloads the open one only
        AgentSession.click(info.findViewById(R.id.iv_left));
        // The first detail is driven through pause, stop and destroy so that it is gone before the
        // second one opens; its views are still read at the end.
        opened.pause().stop().destroy();
        Activity again = Robolectric.buildActivity(AddPersonDetailActivity.class, detail).setup().get();
        AgentSession.settle();
        AgentSession.click(again.findViewById(R.id.tv_edit));
        remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.et_content)).setText("已约下周面谈");
        AgentSession.click(remark.findViewById(R.id.tv_ok));
        AgentSession.settle();
        assertEquals("已约下周面谈", AgentSession.text(again, R.id.tv_remark));
        // The first instance still shows its own remark, so a remark saved in the reopened detail
        // refreshes only that detail.
        assertEquals("对重疾险感兴趣", AgentSession.text(info, R.id.tv_remark));
    }
}
