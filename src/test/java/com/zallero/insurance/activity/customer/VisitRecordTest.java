/*
 * Covers three visit-record flows. First, a visit is added from a customer's detail: saving
 * without an event is refused with a toast, and events are chosen in a sheet, one system event and
 * one typed in. After saving, the flow continues from the success screen to record a second visit
 * for another customer chosen in the picker, then reopens both details to check each visit tab and
 * the recent-interaction line. Second, an upload token is seeded, a gallery photo is picked for
 * the second tile, and the test waits for its uploaded URL to become the saved record's image.
 * Third, playback is started and then the screen is left, and the test checks that the shown time
 * stops changing.
 */
package com.zallero.insurance.activity.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.AddVisitSuccActivity;
import com.zallero.insurance.activity.audio.AddVisitRecordActivity;
import com.zallero.insurance.activity.audio.AssociationCustomerNewActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitRecordTest {

    @Test
    public void recordWithAPickedAndAnAddedEventIsListedInTheCustomersVisits() throws Exception {
        AgentSession.logIn();
        // This customer is created first but is only reached later, through the picker after
        // continuing from the success screen.
        String other = AgentSession.addCustomer("Li Lei", "13911113333", "1991-03-04", null);
        String cid = AgentSession.addCustomer("Wang Fang", "13911112222", "1990-05-06", null);
        CustomerDetail2Activity detail = Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", cid))
                .setup().get();
        AgentSession.settle();
        // the detail's add-visit button opens it
        AgentSession.click(detail.findViewById(R.id.iv_add_cus));
        Activity add = Robolectric.buildActivity(AddVisitRecord2Activity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        AgentSession.settle();
        // The phone is carried over from the detail and cannot be edited on this screen.
        assertEquals("13911112222", text(add, R.id.tv_phone));
        assertFalse(add.findViewById(R.id.tv_phone).isEnabled());
        // The time picker and the map fill these.
        ((TextView) add.findViewById(R.id.tv_bfshijian)).setText("2026-12-17");
        ((TextView) add.findViewById(R.id.tv_address)).setText("南山区");
        AgentSession.click(add.findViewById(R.id.tv_next));
        // With no event chosen, saving shows a toast and starts no activity.
        assertEquals("请输入拜访事件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());

        AgentSession.click(add.findViewById(R.id.ll_bfevent));
        Dialog events = ShadowDialog.getLatestDialog();
        View sheet = events.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(sheet, "系统标签"));
        AgentSession.clickRow(sheet, "送生日礼物");
        // The add-event row opens an input dialog; after yes, the typed event is listed in the
        // same sheet, which is captured once above.
        AgentSession.clickRow(sheet, "+添加事件");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("送体检卡");
        AgentSession.click(input.findViewById(R.id.yes));
        AgentSession.settle();
        AgentSession.clickRow(sheet, "送体检卡");
        AgentSession.click(sheet.findViewById(R.id.tv_ok));
        // Both chosen events are joined with a comma and no space, the system event first here.
        assertEquals("送生日礼物,送体检卡", text(add, R.id.tv_eventStr));
        ((EditText) add.findViewById(R.id.et_bz)).setText("likes green tea");

        AgentSession.click(add.findViewById(R.id.tv_next));
        AgentSession.settle();
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(AddVisitSuccActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cid, next.getStringExtra("cid"));
        // A successful save starts AddVisitSuccActivity with the visited customer's cid and
        // finishes the form.
        assertTrue(add.isFinishing());
        // 继续添加: the new visit's customer picker lists the agent's customers by letter
        Activity done = Robolectric.buildActivity(AddVisitSuccActivity.class, next).setup().get();
        AgentSession.click(done.findViewById(R.id.tv_add));
        Activity another = Robolectric.buildActivity(AddVisitRecordActivity.class, shadowOf(done).getNextStartedActivity()).setup().get();
        AgentSession.click(another.findViewById(R.id.ll_customer));
        // The customer row is started for a result, and this intent is later passed to
        // receiveResult to match the request.
        Intent pick = shadowOf(another).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(AssociationCustomerNewActivity.class, pick).setup().get();
        AgentSession.settle();
        // The picker's texts are the failure message, so a missing customer shows what the list
        // actually contained.
        assertNotNull(AgentSession.texts(picker), AgentSession.withText(picker.getWindow().getDecorView(), "Wang Fang"));
        // picking the other customer fills the form with that customer, and the visit is saved
        AgentSession.clickHolder(picker.getWindow().getDecorView(), "Li Lei", R.id.rl_con);
        AgentSession.click(picker.findViewById(R.id.tv_next));
        // The result is delivered with null data, yet the form then shows that customer's name and
        // phone.
        shadowOf(another).receiveResult(pick, shadowOf(picker).getResultCode(), null);
        AgentSession.settle();
        assertEquals("Li Lei", text(another, R.id.tv_name));
        assertEquals("13911113333", text(another, R.id.tv_phone));
        ((TextView) another.findViewById(R.id.tv_bfshijian)).setText("2026-12-18");
        ((EditText) another.findViewById(R.id.et_bz)).setText("asked about pensions");
        AgentSession.click(another.findViewById(R.id.tv_next));
        AgentSession.settle();
        assertEquals(AddVisitSuccActivity.class.getName(), shadowOf(another).getNextStartedActivity().getComponent().getClassName());

        // the detail's 拜访记录 tab, as a new look at the customer shows it
        detail = Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", cid)).setup().get();
        AgentSession.settle();
        // The recent-interaction line shows the date typed into tv_bfshijian, after a label.
        assertEquals("最近互动: 2026-12-17", text(detail, R.id.tv_hudong));
        View visits = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // The loop keeps the view of the last VisitRecordFragment among the detail's
            // fragments.
            visits = f instanceof VisitRecordFragment ? f.getView() : visits;
        }
        assertNotNull(AgentSession.withText(visits, "送生日礼物,送体检卡"));
        // Remarks are listed with two leading spaces before the typed text.
        assertNotNull(AgentSession.withText(visits, "  likes green tea"));
        assertNotNull(AgentSession.withText(visits, "2026-12-17"));

        // the visit added after 继续添加, in the picked customer's detail
        detail = Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", other)).setup().get();
        AgentSession.settle();
        assertEquals("最近互动: 2026-12-18", text(detail, R.id.tv_hudong));
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            visits = f instanceof VisitRecordFragment ? f.getView() : visits;
        }
        assertNotNull(AgentSession.withText(visits, "  asked about pensions"));
        assertNotNull(AgentSession.withText(visits, "2026-12-18"));

        // a visit dated earlier, saved later: the latest visit's date stays the recent interaction
        AgentSession.visit(other, "2026-12-03");
        detail = Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", other)).setup().get();
        AgentSession.settle();
        assertEquals("最近互动: 2026-12-18", text(detail, R.id.tv_hudong));
    }

    @Test
    public void aPhotoInTheSecondTileAloneIsSavedAsTheVisitsOnlyImage() throws Exception {
        AgentSession.logIn();
        // READ_MEDIA_IMAGES is granted so the gallery choice can proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // opened as linking a recording to a new customer opens it
        Activity add = Robolectric.buildActivity(AddVisitRecordActivity.class,
                new Intent().putExtra("name", "Zhao Min").putExtra("mobile", "13911114444")).setup().get();
        AgentSession.settle();
        // the upload token the insurer issues (the stand-in's token route answers a record)
        String policy = Base64.getUrlEncoder().encodeToString(
                "{\"scope\":\"insurance\",\"deadline\":4102444800}".getBytes(StandardCharsets.UTF_8));
        // The token is three colon-separated parts, the last a URL-safe Base64 JSON policy with
        // scope and deadline fields.
        SPUtils.getInstance().put("qnToken", "ak:sign:" + policy);

        // rl_photo2 is the second tile, and its uploaded URL is later read from the preference key
        // "2".
        AgentSession.click(add.findViewById(R.id.rl_photo2));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("visit", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 40 JPEG is written to a temp file to serve as the gallery pick.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String url = "";
        // The upload runs asynchronously, so this polls up to 20 settles until key "2" holds a URL
        // under imageBaseUrl; the assertion's message shows the last value read.
        for (int i = 0; i < 20 && !url.startsWith(UrlConfig.imageBaseUrl); i++) {
            AgentSession.settle();
            url = SPUtils.getInstance().getString("2");
        }
        assertTrue(url, url.startsWith(UrlConfig.imageBaseUrl));

        AgentSession.click(add.findViewById(R.id.tv_next));
        AgentSession.settle();
        assertEquals(AddVisitSuccActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // The saved record's img is exactly the second tile's URL, so no entry is added for the
        // empty first tile.
        assertEquals(url, AgentSession.data(ApiUrls.AudioUrls.viewCommRecordPath, "{}").getAsJsonObject().get("img").getAsString());
    }

    @Test
    public void aRecordingPlayingWhenTheAgentLeavesTheVisitStops() throws Exception {
        AgentSession.logIn();
        String url = UrlConfig.mediaBaseUrl + "Android_1.aac";
        SPUtils.getInstance().put("audioUrl", url); // as the recording's upload keeps it
        // Registers a 60000 ms media length with zero preparation delay for this URL, so the
        // shadow player can prepare it; 60000 ms matches the formatTime extra.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<AddVisitRecordActivity> add = Robolectric.buildActivity(AddVisitRecordActivity.class,
                new Intent().putExtra("name", "Zhao Min").putExtra("audioId", "7").putExtra("formatTime", "01:00")).setup();
        AgentSession.click(add.get().findViewById(R.id.iv_start));
        // Two seconds of playback move the shown time before it is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String heard = text(add.get(), R.id.total_time_tv);
        add.get().onBackPressed();
        add.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three more seconds after back and destroy leave the time text unchanged, so playback and
        // its display updates stopped when the screen was left.
        assertEquals(heard, text(add.get(), R.id.total_time_tv));
    }
}
