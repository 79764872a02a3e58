/*
 * Covers pre-collection records and the posters made from them. The helper enter fills the record
 * form opened from the list screen: it confirms each picker, chooses a broker from a dialog, types
 * an alias and a premium, and submits. lastOk finds the confirm button of whichever picker is
 * open. The tests check the saved record's row, the poster editor it opens and its template, and
 * the area sent by the simpler entry form. They also check the template list's in-use mark, a
 * broker listed under "#", and deleting one of two records.
 */
package com.zallero.insurance.activity.hb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreCollectionPosterJobTest {

    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    /** The agent's entry on the pre-collection form (the insurer's first org, area, broker, company, product). */
    private static void enter(MyYSActivity screen, String alias, String premium) throws Exception {
        // The edit button starts the form, and the intent it sent is kept so the form's result can
        // later be returned to the list screen.
        AgentSession.click(screen.findViewById(R.id.tv_edit));
        Intent started = shadowOf(screen).getNextStartedActivity();
        ActivityController<YSLDActivity> controller = Robolectric.buildActivity(YSLDActivity.class, started).setup();
        YSLDActivity form = controller.get();
        AgentSession.settle();
        // Each of the eight fields opens a picker, which is confirmed straight away.
        for (int field : new int[]{R.id.tv_fzjg, R.id.tv_yfq, R.id.tv_dlr, R.id.tv_bxgs, R.id.tv_cpmc, R.id.tv_jfpl, R.id.tv_jfnq, R.id.tv_tbrq}) {
            AgentSession.click(form.findViewById(field));
            AgentSession.settle();
            // the broker list opens in a dialog, the pickers over the form
            View layer = field == R.id.tv_dlr ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : form.getWindow().getDecorView();
            if (field == R.id.tv_dlr) {
                AgentSession.clickHolder(layer, "Zhou Min", R.id.rl_main);
            }
            AgentSession.click(lastOk(layer, null));
        }
        ((EditText) form.findViewById(R.id.et_dlibm)).setText(alias);
        ((EditText) form.findViewById(R.id.et_bf)).setText(premium);
        AgentSession.click(form.findViewById(R.id.tv_submit));
        AgentSession.settle();
        // The form's texts are the failure message if the form stays open.
        assertTrue(AgentSession.texts(form), form.isFinishing());
        // The finished form is torn down before its result is delivered to the list screen.
        controller.pause().stop().destroy();
        // Hands the form's close back to the list screen as a cancel with no data. The tests then
        // read the record list from that screen.
        shadowOf(screen).receiveResult(started, Activity.RESULT_CANCELED, null);
        AgentSession.settle();
    }

    /** The newest shown "确定" (the picker or popup opened last). */
    private static View lastOk(View root, View found) {
        if (root.getVisibility() != View.VISIBLE || root instanceof android.widget.TextView
                && ((android.widget.TextView) root).getText().toString().equals("确定")) {
            // A match returns itself, while a hidden view keeps whatever was found before it.
            return root.getVisibility() != View.VISIBLE ? found : root;
        }
        // Only view groups have children; for any other view the loop does not run and found
        // passes straight through.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = lastOk(((ViewGroup) root).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void aPreCollectionRecordMakesACongratsPosterWithItsAgentProductAndPremium() throws Exception {
        MyYSActivity screen = Robolectric.buildActivity(MyYSActivity.class).setup().get();
        AgentSession.settle();
        enter(screen, "小周", "12000");
        RecyclerView list = screen.findViewById(R.id.recycler);
        View record = AgentSession.row(list, "小周");
        assertNotNull(AgentSession.withText(record, "安康重疾"));
        assertNotNull(AgentSession.withText(record, "12000"));

        AgentSession.click(record.findViewById(R.id.tv_schb));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HBEditActivity.class.getName(), next.getComponent().getClassName());
        HBEditActivity poster = Robolectric.buildActivity(HBEditActivity.class, next).setup().get();
        AgentSession.settle();
        assertEquals("城东", text(poster, R.id.tv_city));
        assertEquals("一营服", text(poster, R.id.tv_team));
        assertEquals("小周", text(poster, R.id.tv_name));
        assertEquals("安康重疾", text(poster, R.id.tv_name_insur));
        // The premium is shown with the payment term after a slash.
        assertEquals("12000/20年", text(poster, R.id.tv_name_date));

        AgentSession.click(poster.findViewById(R.id.changeImage));
        Intent templates = shadowOf(poster).getNextStartedActivity();
        assertEquals(HBModelActivity.class.getName(), templates.getComponent().getClassName());
        // The template screen is asked for template 15, the template this poster uses.
        assertEquals(15, templates.getIntExtra("modelId", 0));
    }

    @Test
    public void thePreEntryFormSendsThePickedAreaAsItsArea() throws Exception {
        // the insurer's area
        AgentSession.post("chaos/a/api/pre/includ/orgAdd", "{\"value\":\"城东\",\"key\":11}");
        LuDanActivity form = Robolectric.buildActivity(LuDanActivity.class).setup().get();
        AgentSession.settle();
        // Each picker is confirmed at once without settling in between.
        for (int field : new int[]{R.id.tv_fgs, R.id.tv_jfqj}) {
            AgentSession.click(form.findViewById(field));
            AgentSession.click(lastOk(form.getWindow().getDecorView(), null));
        }
        ((EditText) form.findViewById(R.id.et_cp)).setText("安康重疾");
        ((EditText) form.findViewById(R.id.et_bf)).setText("12000");
        AgentSession.click(form.findViewById(R.id.tv_submit));
        AgentSession.settle();
        String kept = AgentSession.get(LoginApi.InsuranceUrls.preIncludListUrl);
        // The saved record must carry the area's name, "城东", rather than its key 11.
        assertTrue(kept, kept.contains("\"area\":\"城东\""));
        assertTrue("a saved form closes", form.isFinishing());
    }

    @Test
    public void theTemplateListMarksOnlyTheTemplateInUse() throws Exception {
        // the insurer's poster templates
        for (int id = 15; id <= 17; id++) {
            // Three templates with ids 15 to 17, all with empty images.
            AgentSession.post(LoginApi.InsuranceUrls.congratsSelTemplateUrl + "Add", "{\"id\":" + id + ",\"img\":\"\"}");
        }
        HBEditActivity poster = Robolectric.buildActivity(HBEditActivity.class).setup().get();
        AgentSession.settle();
        AgentSession.click(poster.findViewById(R.id.changeImage));
        HBModelActivity templates = Robolectric.buildActivity(HBModelActivity.class, shadowOf(poster).getNextStartedActivity()).setup().get();
        AgentSession.settle();

        RecyclerView list = templates.findViewById(R.id.recycler);
        // Only the first row shows the in-use mark, and the other two hide it.
        assertEquals(View.VISIBLE, AgentSession.row(list, "模版001").findViewById(R.id.tv_shiyong).getVisibility());
        assertNotEquals(View.VISIBLE, AgentSession.row(list, "模版002").findViewById(R.id.tv_shiyong).getVisibility());
        assertNotEquals(View.VISIBLE, AgentSession.row(list, "模版003").findViewById(R.id.tv_shiyong).getVisibility());
    }

    @Test
    public void aBrokerWhoseNameStartsWithNoLetterIsListedByName() throws Exception {
        // the insurer's broker of the first area whose name falls in the "#" group
        AgentSession.post(LoginApi.InsuranceUrls.brokerOfMarkServiceUrl + "Add",
                "{\"brokerName\":\"周敏\",\"id\":\"504\",\"userId\":\"9504\",\"brokerCode\":\"800504\",\"markServiceId\":\"1101\"}");
        // This form is opened without an intent, straight from the test.
        ActivityController<YSLDActivity> controller = Robolectric.buildActivity(YSLDActivity.class).setup();
        YSLDActivity form = controller.get();
        AgentSession.settle();
        // Office and area are confirmed first, since the seeded broker belongs to the first area.
        for (int field : new int[]{R.id.tv_fzjg, R.id.tv_yfq}) {
            AgentSession.click(form.findViewById(field));
            AgentSession.settle();
            AgentSession.click(lastOk(form.getWindow().getDecorView(), null));
        }
        AgentSession.click(form.findViewById(R.id.tv_dlr));
        AgentSession.settle();
        assertNotNull("the broker list opens", ShadowDialog.getLatestDialog());
        View brokers = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(AgentSession.withText(brokers, "周敏"));
        AgentSession.clickHolder(brokers, "周敏", R.id.rl_main);
        AgentSession.click(lastOk(brokers, null));
        // Confirming the broker fills in its code, which is the seeded brokerCode.
        assertEquals("800504", text(form, R.id.tv_code));
        controller.pause().stop().destroy();
    }

    @Test
    public void deletingARecordBelowTheHeaderRemovesThatRecordOnly() throws Exception {
        MyYSActivity screen = Robolectric.buildActivity(MyYSActivity.class).setup().get();
        AgentSession.settle();
        enter(screen, "甲一", "100");
        // Two records are made so the second can be deleted while the first stays.
        enter(screen, "乙二", "200");
        RecyclerView list = screen.findViewById(R.id.recycler);

        AgentSession.click(AgentSession.row(list, "乙二").findViewById(R.id.tv_delete));
        AgentSession.settle();

        // The deleted record must be gone from the list and from the server's list, while the
        // first record remains in both.
        assertNull(AgentSession.withText(list, "乙二"));
        assertNotNull(AgentSession.withText(list, "甲一"));
        String kept = AgentSession.get(LoginApi.InsuranceUrls.preIncludListUrl);
        assertFalse(kept, kept.contains("乙二"));
        assertTrue(kept, kept.contains("甲一"));
    }
}
