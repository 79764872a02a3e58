/*
 * Runs the "my posters" path across four screens in order, each built from the intent the previous
 * step would send. A poster is created from a gallery picture, and the poster settings get a
 * company name with every detail switched on. The my-posters grid then shows that one poster and
 * opens the reader with the page id. The reader shows the card's phone and company-plus-name, and
 * its preview opens the share window. Finally edit mode reveals a delete button, and confirming
 * the dialog empties the grid. The reader's texts depend on the settings saved earlier, and the
 * grid depends on the poster created first.
 */
package com.zallero.insurance.activity.poster;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CustomPosterInfosActivity;
import com.zallero.insurance.widget.pop.CameraPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPostersJobTest {

    @Test
    public void aPosterOfMineOpensWithMyCardDetailsAndCanBeDeleted() throws Exception {
        AgentSession.logIn();
        // a poster of the agent's own, made from a gallery picture (PosterCreateJobTest's gallery)
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 600×900 PNG written to the cache dir becomes the file whose path the gallery
            // provider returns for the picked image.
            Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PosterCreateJobTest.Gallery.picture = picture.getPath();
        Robolectric.setupContentProvider(PosterCreateJobTest.Gallery.class, "gallery");
        // Granted up front so that permission checks for camera and storage pass during the
        // chooser flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PosterCreateActivity create = Robolectric.buildActivity(PosterCreateActivity.class).setup().get();
        AgentSession.settle();
        AgentSession.click(AgentSession.withText(create.getWindow().getDecorView(), "添加图片"));
        // The chooser popup is held in a private field reached by reflection; a rename of
        // popupWindow makes getDeclaredField throw NoSuchFieldException.
        Field chooser = PosterCreateActivity.class.getDeclaredField("popupWindow");
        chooser.setAccessible(true);
        AgentSession.click(((CameraPopupWindow) chooser.get(create)).findViewById(R.id.photoButton));
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        // The pick request is answered by hand with RESULT_OK and a URI whose authority is the
        // registered gallery.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
        AgentSession.settle();
        AgentSession.click(create.findViewById(R.id.yulan));
        // Creation finishes asynchronously. Up to 20 settle rounds run, stopping early once the
        // activity is finishing, and the assert after the loop catches a run that never finished.
        for (int i = 0; i < 20 && !create.isFinishing(); i++) {
            AgentSession.settle();
        }
        assertTrue(create.isFinishing());

        // the agent's poster settings: the company name typed, then every detail shown
        CustomPosterInfosActivity settings = Robolectric.buildActivity(CustomPosterInfosActivity.class).setup().get();
        AgentSession.settle();
        // Tapping the company row brings up the text input. Its field is then looked up by input()
        // under the screen's decor view, and its confirm button by the text "确定".
        AgentSession.click(settings.findViewById(R.id.rl_company));
        View layer = settings.getWindow().getDecorView();
        ((EditText) input(layer)).setText("Sample Life");
        AgentSession.click(AgentSession.withText(layer, "确定"));
        AgentSession.settle();
        assertEquals("Sample Life", ((TextView) settings.findViewById(R.id.tv_company_name)).getText().toString());
        // Switching all on makes every detail show, which the reader's phone and name checks below
        // rely on.
        AgentSession.click(settings.findViewById(R.id.sv_all));
        AgentSession.settle();

        // PosterListActivity's "my posters" menu entry opens the screen with the page's id.
        MyPosterListActivity mine = Robolectric.buildActivity(MyPosterListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPosterListActivity.class).putExtra("idFromH5", "7")).setup().get();
        AgentSession.settle();
        RecyclerView grid = mine.findViewById(R.id.iRecyclerView);
        List<View> posters = posters(grid);
        assertEquals(1, posters.size());
        posters.get(0).performClick();
        Intent read = shadowOf(mine).getNextStartedActivity();
        assertEquals(ReadPosterActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("7", read.getStringExtra("idFromH5"));

        ReadPosterActivity poster = Robolectric.buildActivity(ReadPosterActivity.class, read).setup().get();
        AgentSession.settle();
        // The pager's first child is the first laid-out page, which holds the card's tel and name
        // views.
        View page = ((androidx.viewpager.widget.ViewPager) poster.findViewById(R.id.viewPager)).getChildAt(0);
        assertEquals("13800138000", ((TextView) page.findViewById(R.id.tel)).getText().toString());
        assertEquals("Sample Life Li Ming", ((TextView) page.findViewById(R.id.name)).getText().toString());
        // 预览 draws the shown page into a picture and offers it for sharing
        AgentSession.click(AgentSession.withText(poster.getWindow().getDecorView(), "预览"));
        assertTrue(poster.shareWindow.isShowing());

        // The edit button toggles edit mode. Its label turning to "完成" shows the mode is on, and
        // each row's delete view becomes visible.
        AgentSession.click(mine.findViewById(R.id.eidtPoster));
        assertEquals("完成", ((TextView) mine.findViewById(R.id.eidtPoster)).getText().toString());
        View delete = posters(grid).get(0).findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The row's delete opens a confirmation dialog, and that dialog's own delete button
        // performs the removal.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.delete).performClick();
        AgentSession.settle();
        assertEquals(0, posters(grid).size());
    }

    /** The first text field under root (the input dialog's). */
    private static View input(View root) {
        if (root instanceof EditText) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = input(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown rows of the grid that hold a poster. */
    private static List<View> posters(RecyclerView grid) {
        // Lays the grid out first so its children exist, then keeps only the children containing
        // imagePoster, skipping rows of any other kind. Only attached children are seen, so a
        // count of 0 means no poster row is laid out.
        AgentSession.layout(grid);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.imagePoster) != null) {
                rows.add(grid.getChildAt(i));
            }
        }
        return rows;
    }
}
