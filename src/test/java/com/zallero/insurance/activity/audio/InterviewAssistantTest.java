package com.zallero.insurance.activity.audio;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.AudioListEntity;
import com.zallero.insurance.fragment.AssociationFragment;
import com.zallero.insurance.utils.AppCommonUtils;

import org.junit.Test;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterviewAssistantTest {

    @Test
    public void aSavedInterviewRecordingIsListedAndTheRecordButtonStartsRecording() throws Exception {
        AgentSession.logIn();
        AppCommonUtils.saveAudioRecord("/sdcard/a.aac", "面谈一", "65", "2026-12-17 10:00:00", "00:01:05", "60.0KB");
        AgentSession.settle();

        ActivityController<InterviewAssistantActivity> controller = Robolectric.buildActivity(
                InterviewAssistantActivity.class, new Intent().putExtra("type", 1));
        List<Throwable> errors = new ArrayList<>();
        step(errors, controller::create);
        step(errors, controller::start);
        step(errors, () -> controller.postCreate(null));
        step(errors, controller::resume);
        step(errors, controller::visible);
        AgentSession.settle(errors);
        // The "to sort out" tab reads api/audio/list/arrange, which the stand-in answers with one
        // record instead of a list (its last word names no list), so only that parse may fail.
        for (Throwable e : errors) {
            assertTrue(String.valueOf(e), String.valueOf(e.getMessage()).contains("Expected BEGIN_ARRAY but was BEGIN_OBJECT"));
        }
        InterviewAssistantActivity screen = controller.get();
        AssociationFragment linked = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AssociationFragment) {
                linked = (AssociationFragment) f;
            }
        }
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) linked.getView().findViewById(R.id.recycler)).getAdapter();
        assertEquals(1, list.getData().size());
        AudioListEntity.ResultBean audio = (AudioListEntity.ResultBean) list.getData().get(0);
        assertEquals("面谈一", audio.getAudioName());
        assertEquals("00:01:05", audio.getFormatTime());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("录音已经开始，如需结束录音前往展业,点击面谈助手结束录音", shadowOf(notice).getMessage().toString());
    }

    /** A step of the screen's start; an answer that fails in the looper it idles is kept in errors. */
    private static void step(List<Throwable> errors, Runnable lifecycle) {
        try {
            lifecycle.run();
        } catch (RuntimeException e) {
            errors.add(e);
        }
    }
}
