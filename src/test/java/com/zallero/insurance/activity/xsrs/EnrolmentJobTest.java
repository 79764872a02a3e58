package com.zallero.insurance.activity.xsrs;

import android.content.Intent;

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

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnrolmentJobTest {

    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    private static IdentityCheckResultActivity status(int intoPage) {
        return Robolectric.buildActivity(IdentityCheckResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IdentityCheckResultActivity.class)
                        .putExtra("intoPage", intoPage)).setup().get();
    }

    @Test
    public void anApplicationToCompleteOpensTheFormWithTheApplicantAndInviterFilledIn() throws Exception {
        SPUtils.getInstance().put("applyId", "501");
        AgentSession.post("gateway/api/enter/apply/info/add", "{\"apply\":{\"brokerName\":\"陈新人\","
                + "\"certiCode\":\"330102199001011234\",\"gender\":\"M\",\"nationId\":\"01\",\"mobile\":\"13700001234\","
                + "\"email\":\"chen@example.com\"}}");
        AgentSession.post("gateway/api/enter/apply/inviter/add", "{\"inviter\":{\"inviterName\":\"王推荐\","
                + "\"inviterCode\":\"B2002\",\"inviterMobile\":\"13600002222\",\"inviterMarkName\":\"东区营服\","
                + "\"directorName\":\"刘总监\",\"inviterCertiCode\":\"330102198001011111\"}}");
        IdentityCheckResultActivity result = status(1);
        assertEquals("请完善信息\n并确认提交审核", text(result, R.id.tv_desc));

        AgentSession.click(result.findViewById(R.id.tv_next));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseInfoOneActivity.class.getName(), next.getComponent().getClassName());
        BaseInfoOneActivity form = Robolectric.buildActivity(BaseInfoOneActivity.class, next).setup().get();
        AgentSession.settle();

        assertEquals("陈新人", text(form, R.id.et_name));
        assertFalse(form.findViewById(R.id.et_name).isEnabled());
        assertEquals("330102199001011234", text(form, R.id.et_idcard));
        assertEquals("男", text(form, R.id.tv_sex));
        assertEquals("汉", text(form, R.id.et_minzu));
        assertEquals("13700001234", text(form, R.id.et_phone));
        assertEquals("王推荐", text(form, R.id.tv_name_tj));
        assertEquals("B2002", text(form, R.id.tv_gh));
        assertEquals("东区营服", text(form, R.id.tv_fwq));
        assertEquals("刘总监", text(form, R.id.tv_zj));
    }

    @Test
    public void anApprovedApplicationOpensItsContractForSigning() throws Exception {
        SPUtils.getInstance().put("applyId", "502");
        AgentSession.post("gateway/api/enter/apply/person/authAdd", "{\"id\":\"502\",\"url\":\"http://127.0.0.1/sign/502\"}");
        IdentityCheckResultActivity result = status(5);
        assertEquals("去签订电子合同", text(result, R.id.tv_next));

        AgentSession.click(result.findViewById(R.id.tv_next));
        AgentSession.settle();
        Intent contract = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("电子签章", contract.getStringExtra("title"));
        assertEquals("http://127.0.0.1/sign/502", contract.getStringExtra("url"));
    }
}
