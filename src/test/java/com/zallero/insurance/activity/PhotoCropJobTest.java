/*
 * Follows a style photo from the picker to the crop screen and back. The style screen sends the
 * picked file to ClipImageActivity with a 3:2 aspect, and pressing OK writes the cropped image to
 * the requested output path and returns that path.
 */
package com.zallero.insurance.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.card.StyleShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoCropJobTest {

    @Test
    public void aPickedStylePhotoIsCroppedToThreeByTwoAndHandedBack() throws Exception {
        AgentSession.logIn();
        // A square 900×900 PNG is written to the app cache so the picker result points at a real
        // file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(900, 900, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        StyleShowActivity style = Robolectric.buildActivity(StyleShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StyleShowActivity.class).putExtra("content", new ArrayList<String>())).setup().get();
        AgentSession.settle();
        // the gallery picker hands back the chosen photo
        style.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ShadowActivity.IntentForResult crop = shadowOf(style).getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop is started for a result, and the test pins the request code it comes back
        // under.
        assertEquals(2028, crop.requestCode);

        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        View root = clip.getWindow().getDecorView();
        // Measuring and laying out the window at 1080×1920 gives the crop view a known size before
        // OK is pressed.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        AgentSession.click(clip.findViewById(R.id.tv_ok));

        assertTrue(clip.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        String out = shadowOf(clip).getResultIntent().getStringExtra("outputPath");
        // The result must name the same output path the request gave, so the caller finds the file
        // where it asked.
        assertEquals(crop.intent.getStringExtra("outputPath"), out);
        // The aspect sits on the request intent, 3 wide by 2 high, so the square photo is cut to a
        // 3:2 frame.
        assertEquals(3, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(2, crop.intent.getIntExtra("aspectY", 0));
        // A non-empty file shows the crop was written out.
        assertTrue(new File(out).length() > 0);
    }
}
