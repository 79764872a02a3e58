package com.zallero.insurance.activity.hb;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    private static View row(RecyclerView list, String text) {
        View v = AgentSession.withText(list, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void aPreCollectionRecordMakesACongratsPosterWithItsAgentProductAndPremium() throws Exception {
        // posted as YSLDActivity posts it: that form can't (YSLDEntity has no setters: fastjson reads no org list, no picker opens)
        AgentSession.post(LoginApi.InsuranceUrls.preIncludAddUrl, "{\"brokerAlias\":\"小周\",\"insShortName\":\"安康重疾\","
                + "\"premium\":\"12000\",\"payDura\":\"20年\",\"markserviceName\":\"一营服\",\"orgShortName\":\"城东支公司\"}");
        MyYSActivity screen = Robolectric.buildActivity(MyYSActivity.class).setup().get();
        AgentSession.settle();
        RecyclerView list = screen.findViewById(R.id.recycler);
        View record = row(list, "小周");
        assertNotNull(AgentSession.withText(record, "安康重疾"));
        assertNotNull(AgentSession.withText(record, "12000"));

        AgentSession.click(record.findViewById(R.id.tv_schb));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HBEditActivity.class.getName(), next.getComponent().getClassName());
        HBEditActivity poster = Robolectric.buildActivity(HBEditActivity.class, next).setup().get();
        AgentSession.settle();
        assertEquals("城东支公司", text(poster, R.id.tv_city));
        assertEquals("一营服", text(poster, R.id.tv_team));
        assertEquals("小周", text(poster, R.id.tv_name));
        assertEquals("安康重疾", text(poster, R.id.tv_name_insur));
        assertEquals("12000/20年", text(poster, R.id.tv_name_date));

        AgentSession.click(poster.findViewById(R.id.changeImage));
        Intent templates = shadowOf(poster).getNextStartedActivity();
        assertEquals(HBModelActivity.class.getName(), templates.getComponent().getClassName());
        assertEquals(15, templates.getIntExtra("modelId", 0));
    }

    @Test
    public void deletingARecordBelowTheHeaderRemovesThatRecordOnly() throws Exception {
        // posted as YSLDActivity posts them (see above)
        AgentSession.post(LoginApi.InsuranceUrls.preIncludAddUrl, "{\"brokerAlias\":\"甲一\",\"insShortName\":\"A险\",\"premium\":\"100\",\"payDura\":\"1年\"}");
        AgentSession.post(LoginApi.InsuranceUrls.preIncludAddUrl, "{\"brokerAlias\":\"乙二\",\"insShortName\":\"B险\",\"premium\":\"200\",\"payDura\":\"2年\"}");
        MyYSActivity screen = Robolectric.buildActivity(MyYSActivity.class).setup().get();
        AgentSession.settle();
        RecyclerView list = screen.findViewById(R.id.recycler);

        AgentSession.click(row(list, "乙二").findViewById(R.id.tv_delete));
        AgentSession.settle();

        assertNull(AgentSession.withText(list, "乙二"));
        assertNotNull(AgentSession.withText(list, "甲一"));
        String kept = AgentSession.get(LoginApi.InsuranceUrls.preIncludListUrl);
        assertFalse(kept, kept.contains("乙二"));
        assertTrue(kept, kept.contains("甲一"));
    }
}
