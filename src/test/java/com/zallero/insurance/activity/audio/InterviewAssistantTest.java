/*
 * Covers the interview assistant screen opened with type 1. Saved recordings must show up in its
 * tabs, the record button must start recording behind a notice dialog, and playing a recording
 * whose source is slow to prepare must not hold up the tap. Recordings are saved through
 * AppCommonUtils before the screen opens, and each tab's rows are read straight from its adapter.
 */
package com.zallero.insurance.activity.audio;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.AudioListEntity;
import com.zallero.insurance.fragment.AssociationFragment;
import com.zallero.insurance.fragment.SortOutFragment;
import com.zallero.insurance.utils.AppCommonUtils;

import org.junit.Test;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterviewAssistantTest {

    @Test
    public void aSavedInterviewRecordingIsListedAndTheRecordButtonStartsRecording() throws Exception {
        AgentSession.logIn();
        // The third argument "65" goes with the formatted "00:01:05", since 65 seconds is one
        // minute five. The recording is linked to no customer, so it is expected under the
        // sort-out tab.
        AppCommonUtils.saveAudioRecord("/sdcard/a.aac", "面谈一", "65", "2026-12-17 10:00:00", "00:01:05", "60.0KB");
        AgentSession.settle();

        InterviewAssistantActivity screen = Robolectric.buildActivity(InterviewAssistantActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        AgentSession.settle();
        // a recording with no customer yet waits in "to sort out"; the linked tab has none
        assertEquals(0, rows(screen, AssociationFragment.class).size());
        List<?> toSort = rows(screen, SortOutFragment.class);
        assertEquals(1, toSort.size());
        AudioListEntity.ResultBean audio = (AudioListEntity.ResultBean) toSort.get(0);
        assertEquals("面谈一", audio.getAudioName());
        assertEquals("00:01:05", audio.getFormatTime());

        // Granting the microphone permission up front lets the click go on to start recording and
        // show its notice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.findViewById(R.id.iv_right).performClick();
        // Running the main looper's queued work lets the dialog appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("录音已经开始，如需结束录音前往展业,点击面谈助手结束录音", shadowOf(notice).getMessage().toString());
    }

    @Test
    public void aRecordingSlowToLoadLeavesTheScreenFreeUntilItPlays() throws Exception {
        AgentSession.logIn();
        AppCommonUtils.saveAudioRecord("/sdcard/b.aac", "面谈二", "65", "2026-12-17 10:00:00", "00:01:05", "60.0KB");
        AgentSession.settle();
        // the source takes 5 s to buffer
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/b.aac"), new ShadowMediaPlayer.MediaInfo(65000, 5000));
        InterviewAssistantActivity screen = Robolectric.buildActivity(InterviewAssistantActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        AgentSession.settle();
        View row = AgentSession.withText(screen.getWindow().getDecorView(), "面谈二");
        // Climbs from the name's text view through its parents to the first view that holds the
        // play button, which is the row.
        while (row.findViewById(R.id.iv_start) == null) { // up to its row
            row = (View) row.getParent();
        }

        long tapped = SystemClock.uptimeMillis();
        AgentSession.click(row.findViewById(R.id.iv_start));
        // Robolectric's paused clock moves only when idled, so an unchanged uptime shows the click
        // returned without waiting for the 5 s preparation.
        assertEquals(0, SystemClock.uptimeMillis() - tapped); // the tap doesn't wait for the source
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Once the 5 s have passed, the row shows the 65000 ms duration as "01:05".
        assertEquals("01:05", ((TextView) row.findViewById(R.id.total_time_tv)).getText().toString());
    }

    /** The rows of the screen's tab shown by a fragment of that type. */
    private static List<?> rows(InterviewAssistantActivity screen, Class<? extends Fragment> tab) {
        // Returns the adapter data of the first fragment of the given type. If the screen holds
        // none, the AssertionError names the missing tab and fails the test.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return ((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.recycler)).getAdapter()).getData();
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }
}
