package com.zallero.insurance.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.customer.WelfareVoucherActivity;
import com.zallero.insurance.activity.login.Authentication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The welfare club: the agent's tasks and points, and the vouchers the insurer gave him. */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobTest {

    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    @Test
    public void anAgentWhoDidNoTaskYetSeesEachToDoAndNoPoints() throws Exception {
        Activity club = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        AgentSession.settle();
        assertEquals("我的积分：0", text(club, R.id.tv_jf));
        assertEquals("0/2去完成", text(club, R.id.tv_yq));
        assertEquals("去完成", text(club, R.id.tv_tt_ok));
        assertEquals("去完成", text(club, R.id.tv_share));
    }

    @Test
    public void aNewAgentSeesHisClubWithHisPictureAndCertifyingFromItTurnsTheTaskDone() throws Exception {
        AgentSession.register("13900139003", "abc123");
        ActivityController<WelfareActivity> controller = Robolectric.buildActivity(WelfareActivity.class).setup();
        WelfareActivity club = controller.get();
        AgentSession.settle();
        assertNotNull(((ImageView) club.findViewById(R.id.iv_headimage)).getDrawable());
        assertEquals("去完成", text(club, R.id.tv_rz));

        AgentSession.click(club.findViewById(R.id.rl_rz));
        controller.pause();
        Activity auth = Robolectric.buildActivity(Authentication.class, shadowOf(club).getNextStartedActivity()).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText("Wang Fang");
        ((EditText) auth.findViewById(R.id.et_idcard)).setText("110105199001011234");
        AgentSession.click(auth.findViewById(R.id.tv_next));
        AgentSession.settle();
        controller.resume();
        AgentSession.settle();
        assertEquals("已完成", text(club, R.id.tv_rz));
    }

    @Test
    public void aVoucherTheInsurerGaveIsListedToRedeem() throws Exception {
        AgentSession.post("gateway/api/coupon/add", "{\"brokerId\":\"1001\",\"title\":\"体检套餐券\",\"keyCode\":\"TJ2026\",\"status\":\"0\","
                + "\"validEndTime\":\"2027-01-31\"}");
        // the web page's welfareStampsMore opens it without extras
        Activity vouchers = Robolectric.buildActivity(WelfareVoucherActivity.class).setup().get();
        AgentSession.settle();
        String shown = AgentSession.texts(vouchers);
        assertNotNull(shown, AgentSession.withText(vouchers.getWindow().getDecorView(), "体检套餐券"));
        assertNotNull(shown, AgentSession.withText(vouchers.getWindow().getDecorView(), "兑换码：TJ2026"));
        assertNotNull(shown, AgentSession.withText(vouchers.getWindow().getDecorView(), "截止日期：2027-01-31"));
    }
}
