package com.zallero.insurance.activity.poster;

import android.view.View;
import android.widget.TextView;

import com.github.iielse.switchbutton.SwitchView;
import com.google.gson.JsonObject;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CustomPosterInfosActivity;
import com.zallero.insurance.config.LoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomPosterInfosJobTest {

    @Test
    public void showsTheSavedPosterSettingsAndSavesASwitchedOnField() throws Exception {
        AgentSession.logIn();
        AgentSession.post(LoginApi.HomeUrls.updatePosterPersonalConfigUrl,
                "{\"companyNameOpen\":1,\"phoneOpen\":1,\"businessCardOpen\":2,\"companyName\":\"Sample Life\"}");

        // The poster screens open it with CustomPosterInfosActivity.startActivity(activity), no extras.
        CustomPosterInfosActivity screen = Robolectric.buildActivity(CustomPosterInfosActivity.class).setup().get();
        AgentSession.settle();
        SwitchView all = screen.findViewById(R.id.sv_all);
        SwitchView qrcode = screen.findViewById(R.id.sv_qrcode);
        assertTrue(((SwitchView) screen.findViewById(R.id.sv_company)).c());
        assertTrue(((SwitchView) screen.findViewById(R.id.sv_mobile)).c());
        assertFalse(qrcode.c());
        assertFalse(all.c());
        assertEquals("Sample Life", ((TextView) screen.findViewById(R.id.tv_company_name)).getText().toString().trim());

        qrcode.performClick();
        AgentSession.settle();
        assertTrue(qrcode.c());
        assertTrue(all.c());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_company).getVisibility());
        JsonObject saved = AgentSession.data(LoginApi.HomeUrls.posterPersonalConfigDetailUrl, "{}").getAsJsonObject();
        assertEquals(1, saved.get("businessCardOpen").getAsInt());
        assertEquals(1, saved.get("companyNameOpen").getAsInt());
        assertEquals("Sample Life", saved.get("companyName").getAsString());
    }
}
