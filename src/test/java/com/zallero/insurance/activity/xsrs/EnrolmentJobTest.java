/*
 * Covers the enrolment flow through the identity check, the result screen
 * IdentityCheckResultActivity opened at an "intoPage" step, and the first information form,
 * BaseInfoOneActivity. checkIdentity types a name and id card, submits, confirms the dialog and
 * settles, which leaves the started form in the application's queue. Later tests build the form
 * from that intent, or from the intent the result screen's next button starts. The stored
 * "applyId" in SPUtils links the steps, and posted inviter or signing records decide what the form
 * and the contract show. The last test also delivers a push whose tap opens the result screen at
 * step 1.
 */
package com.zallero.insurance.activity.xsrs;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.api.PushDelivery;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnrolmentJobTest {

    /**
     * Each test starts logged in, because the identity check and the result screen act for the
     * current agent.
     */
    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    /**
     * Builds and sets up the result screen at one step; the tests below show step 1 with the
     * form-completion text and step 5 with the contract button.
     */
    private static IdentityCheckResultActivity status(int intoPage) {
        return Robolectric.buildActivity(IdentityCheckResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IdentityCheckResultActivity.class)
                        .putExtra("intoPage", intoPage)).setup().get();
    }

    /** The applicant's name and id card, typed into the id check and confirmed; the screen. */
    private static IdentityCheck checkIdentity() throws Exception {
        // setup runs create, start and resume; the settle then lets the screen's first requests
        // answer before any field is typed.
        IdentityCheck check = Robolectric.buildActivity(IdentityCheck.class).setup().get();
        AgentSession.settle();
        ((EditText) check.findViewById(R.id.et_name)).setText("陈新人");
        ((EditText) check.findViewById(R.id.et_idcard)).setText("330102199001011234");
        AgentSession.click(check.findViewById(R.id.tv_submit));
        // Submitting only asks for confirmation; the dialog's ok button is what sends the check.
        AgentSession.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        AgentSession.settle();
        return check;
    }

    @Test
    public void anApplicationToCompleteOpensTheFormWithTheApplicantAndInviterFilledIn() throws Exception {
        // the inviter of the applicant, as the insurer keeps him
        AgentSession.post("gateway/api/enter/apply/inviter/add", "{\"inviter\":{\"inviterName\":\"王推荐\","
                + "\"inviterCode\":\"B2002\",\"inviterMobile\":\"13600002222\",\"inviterMarkName\":\"东区营服\","
                + "\"directorName\":\"刘总监\",\"inviterCertiCode\":\"330102198001011111\"}}");
        // The inviter is posted before the check runs, so the form opened afterwards can read it.
        checkIdentity();
        // (the form the check opened is left)
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // later the application's step opens the form again
        IdentityCheckResultActivity result = status(1);
        assertEquals("请完善信息\n并确认提交审核", text(result, R.id.tv_desc));

        AgentSession.click(result.findViewById(R.id.tv_next));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseInfoOneActivity.class.getName(), next.getComponent().getClassName());
        // The form is built from the intent the result screen started, so it sees exactly those
        // extras.
        ActivityController<BaseInfoOneActivity> open = Robolectric.buildActivity(BaseInfoOneActivity.class, next).setup();
        BaseInfoOneActivity form = open.get();
        AgentSession.settle();

        assertEquals("陈新人", text(form, R.id.et_name));
        // The name carried over from the id check is locked on the form.
        assertFalse(form.findViewById(R.id.et_name).isEnabled());
        assertEquals("330102199001011234", text(form, R.id.et_idcard));
        // No sex is typed anywhere in this test, so the label is filled from data the id check
        // sent.
        assertEquals("男", text(form, R.id.tv_sex));
        // no id card photo was read, so no nation is known
        assertEquals("", text(form, R.id.et_minzu));
        assertEquals("王推荐", text(form, R.id.tv_name_tj));
        assertEquals("B2002", text(form, R.id.tv_gh));
        assertEquals("东区营服", text(form, R.id.tv_fwq));
        assertEquals("刘总监", text(form, R.id.tv_zj));
        // left: a closed form no longer submits on another form's confirm
        open.destroy();
    }

    @Test
    public void anApprovedApplicationOpensItsContractForSigning() throws Exception {
        // This stored application id matches the "id" of the record posted next, which holds the
        // signing address.
        SPUtils.getInstance().put("applyId", "502");
        AgentSession.post("gateway/api/enter/apply/person/authAdd", "{\"id\":\"502\",\"url\":\"http://127.0.0.1/sign/502\"}");
        IdentityCheckResultActivity result = status(5);
        assertEquals("去签订电子合同", text(result, R.id.tv_next));

        AgentSession.click(result.findViewById(R.id.tv_next));
        // The signing address is fetched after the click; settling lets that answer arrive before
        // the started activity is read.
        AgentSession.settle();
        Intent contract = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("电子签章", contract.getStringExtra("title"));
        // The contract page receives the posted url unchanged.
        assertEquals("http://127.0.0.1/sign/502", contract.getStringExtra("url"));
    }

    @Test
    public void theIdCheckOpensTheFormAndTheAuditPushOpensTheApplicationsStep() throws Exception {
        // the My tab's enrolment entry opens it when the agent has applied for nothing
        IdentityCheck check = checkIdentity();
        // The check finishes itself once it has opened the form.
        assertTrue(check.isFinishing());
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseInfoOneActivity.class.getName(), form.getComponent().getClassName());
        // A non-empty applyId shows the check created an application, which later steps read back
        // from SPUtils.
        assertFalse(SPUtils.getInstance().getString("applyId").isEmpty());
        // the form shows the applicant's inviter, as the insurer holds him; step one completed is there when reopened
        BaseInfoOneActivity one = Robolectric.buildActivity(BaseInfoOneActivity.class, form).setup().get();
        AgentSession.settle();
        assertEquals("Zhou Min", text(one, R.id.tv_name_tj));
        ((EditText) one.findViewById(R.id.et_phone)).setText("13712345678");
        ((EditText) one.findViewById(R.id.et_email)).setText("chen@example.cn");
        ((TextView) one.findViewById(R.id.et_minzu)).setText("汉");
        AgentSession.click(one.findViewById(R.id.tv_next));
        // Next also asks for confirmation; only ok saves step one.
        AgentSession.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        AgentSession.settle();
        // A second instance built from the same intent must load the saved values, so they were
        // kept beyond the first screen.
        BaseInfoOneActivity reopened = Robolectric.buildActivity(BaseInfoOneActivity.class, form).setup().get();
        AgentSession.settle();
        assertEquals("13712345678", text(reopened, R.id.et_phone));
        assertEquals("chen@example.cn", text(reopened, R.id.et_email));
        assertEquals("汉", text(reopened, R.id.et_minzu));

        // the insurer's push on the application, tapped
        NotificationMessage push = new NotificationMessage();
        push.msgId = "n2";
        push.notificationId = 8;
        push.notificationTitle = "入司审核";
        push.notificationContent = "您的入司申请有新进展";
        // gotoPage "auditPass" routes the tap to the application's step; params is an empty JSON
        // object encoded as a string.
        push.notificationExtras = "{\"gotoPage\":\"auditPass\",\"params\":\"{}\"}";
        PushDelivery.deliverNotification(RuntimeEnvironment.getApplication(), push);
        AgentSession.settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the shown notification's content intent stands in for the user's tap.
        shadowOf(manager).getNotification(8).contentIntent.send();
        AgentSession.settle();
        Intent step = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IdentityCheckResultActivity.class.getName(), step.getComponent().getClassName());
        // The push opens step 1, the step whose form-completion text was asserted in the first
        // test.
        assertEquals(1, step.getIntExtra("intoPage", 0));
    }
}
