/*
 * Submits feedback from both feedback screens and checks the toast, that the screen finishes, and
 * the feedbackList route afterwards. One test covers a submit with no description and a normal
 * send. One covers a submit made while the screenshot upload is pending, which is refused until
 * FeedBackTwoActivity.imagesUrl fills. One reaches FeedBackActivity through the settings screen.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Test
    public void describedProblemIsSentToTheFeedbackRouteAndTheScreenCloses() throws Exception {
        AgentSession.logIn();
        FeedBackTwoActivity screen = Robolectric.buildActivity(FeedBackTwoActivity.class).setup().get();

        screen.findViewById(R.id.tv_next).performClick();
        // The empty description is refused with a toast, so no settle is needed before reading it.
        assertEquals("请描述遇到的问题", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_desc)).setText("保单列表打不开");
        screen.findViewById(R.id.tv_next).performClick();
        AgentSession.settle();

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        String kept = AgentSession.get("gateway/api/common/feedbackList");
        // The record must hold the typed description and also 13800138000, which this test never
        // types.
        assertTrue(kept, kept.contains("保单列表打不开") && kept.contains("13800138000"));
    }

    @Test
    public void feedbackSubmittedBeforeTheScreenshotIsUploadedWaitsForIt() throws Exception {
        AgentSession.logIn();
        File shot = File.createTempFile("shot", ".jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // only created: the screenshot's token request and upload have not come back yet
        FeedBackTwoActivity screen = Robolectric.buildActivity(FeedBackTwoActivity.class,
                new Intent().putExtra("imageurl", shot.getPath())).create().get();
        ((EditText) screen.findViewById(R.id.et_desc)).setText("保单列表打不开");
        screen.findViewById(R.id.tv_next).performClick();
        AgentSession.settle();
        // Read right after the early submit, this must not yet hold the description, which shows
        // the send was held back.
        String early = AgentSession.get("gateway/api/common/feedbackList");
        assertFalse(early, early.contains("保单列表打不开"));
        assertEquals("图片上传中，请稍后再试", ShadowToast.getTextOfLatestToast());

        // imagesUrl is static, so it is read on the class. The loop polls for up to 20 settle
        // rounds until it is non-empty.
        for (int i = 0; i < 20 && FeedBackTwoActivity.imagesUrl.isEmpty(); i++) {
            AgentSession.settle();
        }
        screen.findViewById(R.id.tv_next).performClick();
        AgentSession.settle();
        String kept = AgentSession.get("gateway/api/common/feedbackList");
        // The resent record must now carry an image address under UrlConfig.imageBaseUrl.
        assertTrue(kept, kept.contains("保单列表打不开") && kept.contains(UrlConfig.imageBaseUrl));
    }

    @Test
    public void settingsFeedbackIsKeptAndTheScreenCloses() throws Exception {
        AgentSession.logIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AgentSession.click(settings.findViewById(R.id.rl_feedback));
        // FeedBackActivity is built from the intent SettingActivity started, so it gets exactly
        // the extras the settings screen gave it.
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        ((EditText) screen.findViewById(R.id.et_desc)).setText("名片分享后无法打开");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900139000");
        AgentSession.click(screen.findViewById(R.id.tv_next));
        AgentSession.settle();

        assertTrue(screen.isFinishing());
        String kept = AgentSession.get("gateway/api/common/feedbackList");
        // The record must carry both the description and the phone typed into et_phone.
        assertTrue(kept, kept.contains("名片分享后无法打开") && kept.contains("13900139000"));
    }
}
