/*
 * Long-pressing the feedback code on the chute screen opens a dialog whose save button writes the
 * code image into the album folder as one JPEG and broadcasts a media scan. The image read
 * permission is granted before the screen is built, so the save runs with it already held.
 */
package com.zallero.insurance.activity.chute;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackCodeJobTest {

    @Test
    public void longPressingTheFeedbackCodeSavesItToTheAlbum() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ChuteActivity screen = Robolectric.buildActivity(ChuteActivity.class).setup().get();
        // performLongClick returns true only when a long-click listener handled the press, so this
        // also checks that the code view has one.
        assertTrue(screen.findViewById(R.id.chute_code).performLongClick());

        Dialog dialog = ShadowDialog.getLatestDialog();
        Button save = dialog.findViewById(R.id.btn_camera);
        assertEquals("保存图片", save.getText().toString());
        AgentSession.click(save);
        AgentSession.settle();

        File album = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/jingyun");
        String[] saved = album.list();
        // list returns null when the folder was never created, which the first check catches
        // before the single .jpg file is checked.
        assertTrue(saved != null && saved.length == 1 && saved[0].endsWith(".jpg"));
        assertTrue(new File(album, saved[0]).length() > 0);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, so the scan request must be the most recent intent
        // sent.
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", sent.get(sent.size() - 1).getAction());
    }
}
