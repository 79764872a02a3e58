/*
 * Checks that a picture picked from the gallery reaches the poster creator's cropping view. A
 * nested ContentProvider plays the gallery: registered under authority "gallery", it answers every
 * query with one row holding the path set in its static field. The test writes a real PNG, points
 * the provider at it, grants camera and storage permissions, opens the add-picture chooser, and
 * answers its pick intent with a gallery URI. It then expects the crop view shown, the add button
 * gone, the bottom sheet expanded and a preview control present. MyPostersJobTest reuses this
 * provider.
 */
package com.zallero.insurance.activity.poster;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.widget.pop.CameraPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PosterCreateJobTest {

    /** The phone's gallery: the picture the agent picks, a file on the device. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so a test can set it without a reference to the provider instance; it must be set
         * before any query, and it stays set for later tests in the same JVM.
         */
        static String picture;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(columns);
            rows.addRow(new Object[]{picture});
            return rows;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; there is nothing to set up.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same PNG type, matching the file the tests write.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update store nothing: insert returns null and the other two
            // report 0 rows affected.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPictureAddedFromTheGalleryIsShownForCroppingWithPreviewAtHand() throws Exception {
        AgentSession.logIn();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.picture = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PosterCreateActivity create = Robolectric.buildActivity(PosterCreateActivity.class).setup().get();
        View screen = create.getWindow().getDecorView();
        AgentSession.click(AgentSession.withText(screen, "添加图片"));
        // The chooser is a private field, so it is read by reflection; isShowing confirms that the
        // add-picture click opened it.
        Field chooser = PosterCreateActivity.class.getDeclaredField("popupWindow");
        chooser.setAccessible(true);
        CameraPopupWindow photos = (CameraPopupWindow) chooser.get(create);
        assertTrue(photos.isShowing());
        AgentSession.click(photos.findViewById(R.id.photoButton));
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        // The photo button must start a pick request for a result, which is answered next with a
        // gallery URI.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
        AgentSession.settle();

        assertEquals(View.VISIBLE, create.findViewById(R.id.clip_image_view).getVisibility());
        assertEquals(View.GONE, create.findViewById(R.id.addPoster).getVisibility());
        // Checked after settle, once the picked picture has been handled, together with the crop
        // view showing and the add button gone.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(create.findViewById(R.id.scroll)).getState());
        assertNotNull(AgentSession.withText(screen, "预览"));
    }
}
