/*
 * Follows a cropped photo into the style show. onActivityResult with request code 2028 hands the
 * file path to the screen, which uploads the file with the token kept in SPUtils under qnToken and
 * adds the returned image URL to its list. The test then saves and checks that the result intent
 * carries the list. It logs in again to read the account's stored beautyShow value, and finally
 * fetches the uploaded bytes back from the image path.
 */
package com.zallero.insurance.activity.card;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StyleShowUploadTest {

    @Test
    public void aCroppedPhotoIsUploadedThroughTheAppsUploadHostAndSavedInTheStyleShow() throws Exception {
        AgentSession.logIn();
        // The screen starts with one existing picture, so the saved value is expected to list the
        // new upload before it.
        ActivityController<StyleShowActivity> screen = Robolectric.buildActivity(StyleShowActivity.class,
                new Intent().putExtra("content", new ArrayList<>(List.of(UrlConfig.imageBaseUrl + "old.jpg")))).setup();
        StyleShowActivity activity = screen.get();
        AgentSession.settle();
        // The stand-in can't issue an upload token (its token route answers a record, not the
        // signed string); the screen reads the one the token request stores, so it is stored here.
        String policy = Base64.getUrlEncoder().encodeToString(
                "{\"scope\":\"insurance\",\"deadline\":4102444800}".getBytes(StandardCharsets.UTF_8));
        // The stored token is two colon-separated fields followed by the base64url-encoded policy
        // JSON.
        SPUtils.getInstance().put("qnToken", "ak:sign:" + policy);

        // A temporary file holding known text is used as the cropped image, so the bytes served
        // back at the end can be compared with it.
        File cropped = File.createTempFile("crop", ".jpg");
        Files.write(cropped.toPath(), "cropped photo".getBytes(StandardCharsets.UTF_8));
        // Calling onActivityResult directly with 2028 and an outputPath extra delivers the crop
        // result without running a crop screen.
        activity.onActivityResult(2028, Activity.RESULT_OK, new Intent().putExtra("outputPath", cropped.getPath()));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // The upload takes several looper passes, so settle is repeated until the adapter holds 3
        // items; the bound of 20 passes keeps a stalled upload from looping forever.
        for (int i = 0; i < 20 && adapter.getData().size() < 3; i++) {
            AgentSession.settle();
        }

        assertEquals(3, adapter.getData().size());
        // The first item is the new upload, whose name starts with Android_ under the image base
        // URL.
        String url = (String) adapter.getData().get(0);
        assertTrue(url, url.startsWith(UrlConfig.imageBaseUrl + "Android_"));

        activity.findViewById(R.id.saveButton).performClick();
        AgentSession.settle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(adapter.getData(), shadowOf(activity).getResultIntent().getSerializableExtra("content"));
        // the account keeps it: the next login answers the pictures
        AgentSession.logInOnScreen("13800138000", "agent123");
        // The stored value lists the pictures newest first, joined with '&' and closed by '&add&':
        // the new URL, '&', the old URL, then '&add&'. Stripping the base URL from the new URL
        // leaves the path the next assertion fetches under image/.
        assertEquals(url + "&" + UrlConfig.imageBaseUrl + "old.jpg&add&", SPUtils.getInstance().getString("beautyShow"));
        // what was uploaded is served back at the address the screen saved
        assertEquals("cropped photo", AgentSession.get("image/" + url.substring(UrlConfig.imageBaseUrl.length())));
    }
}
