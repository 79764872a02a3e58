package com.zallero.insurance.activity.eva;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The planner's public profile: fields changed in their editors and shown, a promotion photo uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class PlannerProfileJobTest {

    /** A text field of the profile, typed into its editor from the profile's row. */
    private static void edit(Activity profile, int row, String title, String value) throws Exception {
        AgentSession.click(profile.findViewById(row));
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(PlannerEditChildActivity.class.getName(), open.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(PlannerEditChildActivity.class, open).setup().get();
        assertEquals(title, text(editor, R.id.tv_center));
        ((TextView) editor.findViewById(R.id.edit)).setText(value);
        AgentSession.click(editor.findViewById(R.id.tv_right));
        AgentSession.settle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void fieldsChangedInTheirEditorsAreShownInTheProfile() throws Exception {
        AgentSession.logIn();
        // the planner settings show the new planner's name
        Activity settings = Robolectric.buildActivity(SetPlannerActivity.class).setup().get();
        AgentSession.settle();
        assertEquals("Li Ming", text(settings, R.id.tv_phnameasp));
        // and the agent's company and role, with a new planner's zero figures
        assertEquals("Sample Branch | Agent", text(settings, R.id.phcompanyasp));
        assertEquals("0", text(settings, R.id.tv_attention_numasp));
        assertEquals("0", text(settings, R.id.tv_eva_advisoryminasp));
        // its share hands on the planner's name, branch and a link naming him
        AgentSession.click(settings.findViewById(R.id.tv_sharebase));
        AgentSession.settle();
        assertEquals("Li Ming\nSample Branch\n" + UrlConfig.host + "app/planner.html?userId=1001", AgentSession.shareToWeChatFriend(settings));

        // The planner settings' edit entry opens it without extras.
        Activity profile = Robolectric.buildActivity(PlannerEditActivity.class).setup().get();
        AgentSession.settle();
        // no address yet: the data file's blank province and city, not "nullnull"
        assertEquals("", text(profile, R.id.tv_address));
        edit(profile, R.id.rl_school, "毕业院校", "Tsinghua");
        edit(profile, R.id.rl_subject, "专业", "Actuarial");
        edit(profile, R.id.rl_years, "工作年限", "8");
        // the address picker reads the whole list of provinces and cities
        AgentSession.click(profile.findViewById(R.id.rl_address));
        AgentSession.pick(profile, "浙江省", "杭州市");
        AgentSession.settle();
        assertEquals("浙江省杭州市", text(profile, R.id.tv_address));

        Activity again = Robolectric.buildActivity(PlannerEditActivity.class).setup().get();
        AgentSession.settle();
        assertEquals("Tsinghua", text(again, R.id.tv_school));
        assertEquals("Actuarial", text(again, R.id.tv_subjext));
        assertEquals("8", text(again, R.id.tv_years));
        assertEquals("浙江省杭州市", text(again, R.id.tv_address));
    }

    @Test
    public void aPromotionPhotoPickedFromTheGalleryIsUploadedAndSaved() throws Exception {
        AgentSession.logIn();
        Activity profile = Robolectric.buildActivity(PlannerEditActivity.class).setup().get();
        AgentSession.settle();
        // no address yet: the data file's blank province and city, not "nullnull"
        assertEquals("", text(profile, R.id.tv_address));

        AgentSession.click(profile.findViewById(R.id.rl_tuiguang));
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(SetPhotosActivity.class.getName(), open.getComponent().getClassName());
        Activity photos = Robolectric.buildActivity(SetPhotosActivity.class, open).setup().get();
        AgentSession.settle();
        // a free slot below the top picture
        AgentSession.clickRow((RecyclerView) photos.findViewById(R.id.recycler), 1);
        ShadowActivity.IntentForResult picker = shadowOf(photos).getNextStartedActivityForResult();
        File photo = File.createTempFile("promo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(photo.getPath()));
        // the image picker answers its pick with code 1004
        shadowOf(photos).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));
        for (int i = 0; i < 10; i++) {
            AgentSession.settle();
        }
        AgentSession.click(photos.findViewById(R.id.tv_right));
        AgentSession.settle();
        assertTrue(photos.isFinishing());
        String kept = AgentSession.get(ApiUrls.AnchorUrls.anchorSaveImagePath.replace("saveImage", "getImage"));
        assertTrue(kept, kept.contains("\"imageUrls\":\"" + UrlConfig.imageBaseUrl + "Android_"));
    }
}
