package com.zallero.insurance.activity.hb;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HBEditPreviewJobTest {

    @Test
    public void previewMakesThePosterAPictureAndKeepsIt() throws Exception {
        AgentSession.logIn();
        AgentSession.post(LoginApi.InsuranceUrls.preIncludAddUrl, "{\"brokerAlias\":\"小周\",\"insShortName\":\"安康重疾\","
                + "\"premium\":\"12000\",\"payDura\":\"20年\",\"markserviceName\":\"一营服\",\"orgShortName\":\"城东支公司\"}");
        MyYSActivity records = Robolectric.buildActivity(MyYSActivity.class).setup().get();
        AgentSession.settle();
        RecyclerView list = records.findViewById(R.id.recycler);
        View row = AgentSession.withText(list, "小周");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AgentSession.click(row.findViewById(R.id.tv_schb));
        Intent next = shadowOf(records).getNextStartedActivity();
        HBEditActivity poster = Robolectric.buildActivity(HBEditActivity.class, next).setup().visible().get();
        AgentSession.settle();

        AgentSession.click(poster.findViewById(R.id.yulan));
        AgentSession.settle();

        assertTrue(HBEditActivity.bitmap.getWidth() > 0 && HBEditActivity.bitmap.getHeight() > 0);
        String kept = AgentSession.get(LoginApi.InsuranceUrls.congratsMyListUrl);
        assertTrue(kept, kept.contains("\"img\":\""));
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HBYLActivity.class.getName(), shown.getComponent().getClassName());

        HBYLActivity preview = Robolectric.buildActivity(HBYLActivity.class, shown).setup().get();
        AgentSession.click(AgentSession.withText(preview.getWindow().getDecorView(), "分享"));
        assertTrue(preview.sharePopWindow.isShowing());
    }
}
