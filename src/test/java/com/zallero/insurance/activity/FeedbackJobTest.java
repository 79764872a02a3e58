package com.zallero.insurance.activity;

import android.widget.EditText;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Test
    public void describedProblemIsSentToTheFeedbackRouteAndTheScreenCloses() throws Exception {
        AgentSession.logIn();
        FeedBackTwoActivity screen = Robolectric.buildActivity(FeedBackTwoActivity.class).setup().get();

        screen.findViewById(R.id.tv_next).performClick();
        assertEquals("请描述遇到的问题", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_desc)).setText("保单列表打不开");
        screen.findViewById(R.id.tv_next).performClick();
        AgentSession.settle();

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        String kept = AgentSession.get("gateway/api/common/feedbackList");
        assertTrue(kept, kept.contains("保单列表打不开") && kept.contains("13800138000"));
    }

    @Test
    public void settingsFeedbackIsKeptAndTheScreenCloses() throws Exception {
        AgentSession.logIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AgentSession.click(settings.findViewById(R.id.rl_feedback));
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        ((EditText) screen.findViewById(R.id.et_desc)).setText("名片分享后无法打开");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900139000");
        AgentSession.click(screen.findViewById(R.id.tv_next));
        AgentSession.settle();

        assertTrue(screen.isFinishing());
        String kept = AgentSession.get("gateway/api/common/feedbackList");
        assertTrue(kept, kept.contains("名片分享后无法打开") && kept.contains("13900139000"));
    }
}
