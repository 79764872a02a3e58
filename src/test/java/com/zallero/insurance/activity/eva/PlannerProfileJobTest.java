package com.zallero.insurance.activity.eva;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The planner's public profile: shown for editing, a field changed in its editor, its promotion photos saved. */
@RunWith(RobolectricTestRunner.class)
public class PlannerProfileJobTest {

    @Test
    public void profileIsShownAndTheSchoolIsChangedInItsEditor() throws Exception {
        AgentSession.logIn();
        // The planner's profile as the anchor service keeps it.
        AgentSession.post(ApiUrls.RoUrls.anchorHomePath + "Add",
                "{\"anchorName\":\"Li Ming\",\"company\":\"Sample Life\",\"position\":\"顾问\",\"school\":\"Fudan\",\"major\":\"Actuarial\",\"province\":\"广东\",\"city\":\"深圳\",\"workyear\":\"8\","
                        + "\"descript\":\"Family protection first\",\"headurl\":\"https://example.org/me.png\","
                        + "\"tabList\":[{\"tagName\":\"Term life\"}],\"sysHonorName\":[{\"name\":\"MDRT\"}],"
                        + "\"customHonorName\":[\"Top seller of the southern region\"],\"customCertName\":[\"CFP\"],"
                        + "\"imageList\":[{\"imageUrl\":\"https://example.org/promo1.png\"}]}");

        // the planner settings show it
        Activity settings = Robolectric.buildActivity(SetPlannerActivity.class).setup().get();
        AgentSession.settle();
        assertEquals("Li Ming", text(settings, R.id.tv_phnameasp));
        assertEquals("Sample Life | 顾问", text(settings, R.id.phcompanyasp));
        assertEquals("Term life", text(settings, R.id.overlaycard_adapter_labeloneasp));

        // The planner settings' edit entry opens it without extras.
        Activity profile = Robolectric.buildActivity(PlannerEditActivity.class).setup().get();
        AgentSession.settle();
        assertEquals("Fudan", text(profile, R.id.tv_school));
        assertEquals("Actuarial", text(profile, R.id.tv_subjext));
        assertEquals("广东深圳", text(profile, R.id.tv_address));
        assertEquals("8", text(profile, R.id.tv_years));
        View root = profile.getWindow().getDecorView();
        assertNotNull(AgentSession.withText(root, "Term life"));
        assertNotNull(AgentSession.withText(root, "MDRT"));
        // a custom honor longer than ten characters is cut to ten and "..."
        assertNotNull(AgentSession.withText(root, "Top seller..."));
        assertNotNull(AgentSession.withText(root, "CFP"));

        AgentSession.click(profile.findViewById(R.id.rl_school));
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(PlannerEditChildActivity.class.getName(), open.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(PlannerEditChildActivity.class, open).setup().get();
        assertEquals("毕业院校", text(editor, R.id.tv_center));
        ((TextView) editor.findViewById(R.id.edit)).setText("Tsinghua");
        assertEquals("8/10", text(editor, R.id.show_num));
        AgentSession.click(editor.findViewById(R.id.tv_right));
        AgentSession.settle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void promotionPhotosOfTheProfileAreSavedAgain() throws Exception {
        AgentSession.logIn();
        AgentSession.post(ApiUrls.RoUrls.anchorHomePath + "Add", "{\"school\":\"Fudan\",\"headurl\":\"https://example.org/me.png\","
                + "\"imageList\":[{\"imageUrl\":\"https://example.org/promo1.png\"},{\"imageUrl\":\"https://example.org/promo2.png\"}]}");
        Activity profile = Robolectric.buildActivity(PlannerEditActivity.class).setup().get();
        AgentSession.settle();

        AgentSession.click(profile.findViewById(R.id.rl_tuiguang));
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(SetPhotosActivity.class.getName(), open.getComponent().getClassName());
        Activity photos = Robolectric.buildActivity(SetPhotosActivity.class, open).setup().get();
        AgentSession.settle();
        AgentSession.click(photos.findViewById(R.id.tv_right));
        AgentSession.settle();
        assertTrue(photos.isFinishing());
        String kept = AgentSession.get(ApiUrls.AnchorUrls.anchorSaveImagePath.replace("saveImage", "getImage"));
        assertTrue(kept, kept.contains("https://example.org/promo1.png,https://example.org/promo2.png,"));
    }
}
