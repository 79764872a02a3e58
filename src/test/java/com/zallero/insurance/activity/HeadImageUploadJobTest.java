/*
 * Changes the agent's head image on PersonalInfoActivity through the gallery. The pick is
 * simulated by handing back a result with a temporary JPEG, then the saved profilePicture is
 * polled until the upload ends. The saved URL is checked in SPUtils, in the userInfo route and as
 * a served image.
 */
package com.zallero.insurance.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeadImageUploadJobTest {

    @Test
    public void aHeadImageFromTheGalleryIsUploadedAndItsKeySavedInTheProfile() throws Exception {
        AgentSession.logIn();
        // Granted before the screen is built, so the gallery path runs with the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        AgentSession.click(screen.findViewById(R.id.iv_headimage));
        AgentSession.settle();
        // The head-image click opens a dialog; its gallery button is pressed on the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();

        File photo = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Replays the gallery's answer to the same request intent, with a file URI for the 40×40
        // JPEG written above.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String saved = "";
        // saved starts empty, so the first round always runs; polling stops once the key starts
        // with imageBaseUrl, or after 20 rounds.
        for (int i = 0; i < 20 && !saved.startsWith(UrlConfig.imageBaseUrl); i++) {
            AgentSession.settle();
            saved = SPUtils.getInstance().getString("profilePicture");
        }

        assertTrue(saved, saved.startsWith(UrlConfig.imageBaseUrl + "Android_"));
        // The userInfo route, queried with the saved token, must hold the same URL.
        assertTrue(AgentSession.get("chaos/a/userInfo?token=" + SPUtils.getInstance().getString("token")).contains(saved));
        // what was uploaded is served back at the address the profile keeps
        assertFalse(AgentSession.get("image/" + saved.substring(UrlConfig.imageBaseUrl.length())).isEmpty());
    }
}
