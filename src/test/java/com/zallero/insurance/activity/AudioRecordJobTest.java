/*
 * Records with AudioRecordActivity in real time and checks the result end to end. The first test
 * compares the timer text and the WAV size with the elapsed seconds, then waits for the upload and
 * checks that the arrange route holds a media URL and format time whose file is served back at
 * full length. The second test plays the take before uploading and checks that the saved audioTime
 * equals the timer read at play time. Both tests use MIC, mono and 8000 Hz, which the byte
 * arithmetic below relies on.
 */
package com.zallero.insurance.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.widget.audiorecord.AudioChannel;
import com.zallero.insurance.widget.audiorecord.AudioSampleRate;
import com.zallero.insurance.widget.audiorecord.AudioSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordJobTest {

    @Test
    public void aThreeSecondRecordingTakesThreeSecondsOfSamplesAndIsUploadedAndSaved() throws Exception {
        AgentSession.logIn();
        // The permission is granted before the activity is built, so the record click runs with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File file = File.createTempFile("interview", ".wav");
        AudioRecordActivity screen = Robolectric.buildActivity(AudioRecordActivity.class, new Intent()
                .putExtra("filePath", file.getPath()).putExtra("source", AudioSource.MIC)
                .putExtra("channel", AudioChannel.MONO).putExtra("sampleRate", AudioSampleRate.HZ_8000)
                .putExtra("starTime", "2026-12-17 10:00:00")).setup().get();
        AgentSession.settle();

        // Wall-clock time is taken because the length of the take comes from real time passing
        // during the settle rounds between the two clicks, not from the looper's idle time.
        long started = System.nanoTime();
        AgentSession.click(screen.findViewById(R.id.record));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 3; i++) {
            AgentSession.settle();
        }
        AgentSession.click(screen.findViewById(R.id.record));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        double recorded = (System.nanoTime() - started) / 1e9;

        // the timer ticks once at the start, then once a second
        String shown = AgentSession.text(screen, R.id.timer);
        // The timer text after its first three characters is a seconds count. The 1.5 margin
        // covers the tick at the start: a take of 3.2 s may show 3 or 4.
        assertEquals(recorded, Integer.parseInt(shown.substring(3)), 1.5);
        // 8000 one-byte samples a second, after the 44 bytes of the WAV header
        assertEquals(recorded, (file.length() - 44) / 8000.0, 1);

        AgentSession.click(screen.findViewById(R.id.tv_yinchang));
        // The upload finishes later, so the route is polled for up to ten settle rounds and the
        // loop stops as soon as an audioUrl appears.
        for (int i = 0; i < 10 && !AgentSession.get("gateway/api/audio/list/arrange").contains("audioUrl"); i++) {
            AgentSession.settle();
        }
        String kept = AgentSession.get("gateway/api/audio/list/arrange");
        assertTrue(kept, kept.contains("\"audioUrl\":\"" + UrlConfig.mediaBaseUrl + "Android_"));
        assertTrue(kept, kept.contains("\"formatTime\":\"" + shown + "\""));
        // The key runs from just after mediaBaseUrl through ".aac"; adding 4 to indexOf keeps the
        // extension. For example, the base followed by "Android_x.aac" gives "Android_x.aac".
        String key = kept.substring(kept.indexOf(UrlConfig.mediaBaseUrl) + UrlConfig.mediaBaseUrl.length(), kept.indexOf(".aac") + 4);
        // The served media must be exactly as long as the local file, so no byte was lost in the
        // upload.
        assertEquals(file.length(), AgentSession.get("media/" + key).length());
    }

    @Test
    public void aRecordingPlayedBackBeforeTheUploadIsSavedWithItsLength() throws Exception {
        AgentSession.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File file = File.createTempFile("interview", ".wav");
        // Without media info for this data source, Robolectric's player cannot play the path. Here
        // it is 2000 ms long and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        AudioRecordActivity screen = Robolectric.buildActivity(AudioRecordActivity.class, new Intent()
                .putExtra("filePath", file.getPath()).putExtra("source", AudioSource.MIC)
                .putExtra("channel", AudioChannel.MONO).putExtra("sampleRate", AudioSampleRate.HZ_8000)
                .putExtra("starTime", "2026-12-17 10:00:00")).setup().get();
        AgentSession.settle();

        AgentSession.click(screen.findViewById(R.id.record));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 3; i++) {
            AgentSession.settle();
        }
        // the agent listens to the take, then uploads it
        AgentSession.click(screen.findViewById(R.id.play));
        // Read straight after the play click, before any idling; this number is what the saved
        // audioTime must equal.
        int recorded = Integer.parseInt(AgentSession.text(screen, R.id.timer).substring(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AgentSession.settle();

        AgentSession.click(screen.findViewById(R.id.tv_yinchang));
        for (int i = 0; i < 10 && !AgentSession.get("gateway/api/audio/list/arrange").contains("audioUrl"); i++) {
            AgentSession.settle();
        }
        String kept = AgentSession.get("gateway/api/audio/list/arrange");
        // Rules out a zero-second take, which the audioTime check alone would not catch.
        assertTrue(recorded > 0);
        assertTrue(kept, kept.contains("\"audioTime\":\"" + recorded + "\""));
    }
}
