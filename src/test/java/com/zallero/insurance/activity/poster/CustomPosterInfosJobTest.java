/*
 * Exercises the poster-details settings screen. It opens with the company switch off; switching
 * company on reveals the company row and saves, and switching the QR code on saves again. A second
 * instance built afterwards must come up with exactly those two switches on, and mobile and all
 * off. Reopening is what shows the settings were persisted rather than only held in the first
 * activity's state.
 */
package com.zallero.insurance.activity.poster;

import android.view.View;

import com.github.iielse.switchbutton.SwitchView;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CustomPosterInfosActivity;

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
    public void eachSwitchedFieldIsSavedAndTheScreenReopensWithTheLastSettings() throws Exception {
        AgentSession.logIn();
        // The poster screens open it with CustomPosterInfosActivity.startActivity(activity), no extras.
        CustomPosterInfosActivity screen = Robolectric.buildActivity(CustomPosterInfosActivity.class).setup().get();
        AgentSession.settle();
        // The off state is checked before any click, so the later on state can only come from the
        // save.
        assertFalse(((SwitchView) screen.findViewById(R.id.sv_company)).isOpened());
        // each switch saves the whole settings (a new record: the app posts a blank id)
        AgentSession.click(screen.findViewById(R.id.sv_company));
        AgentSession.settle();
        // The company row becoming visible is the in-screen effect of the switch, separate from
        // what is saved.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_company).getVisibility());
        AgentSession.click(screen.findViewById(R.id.sv_qrcode));
        AgentSession.settle();

        // A fresh activity holds nothing from the first one, so its switch states must come from
        // the settings loaded during setup and settle.
        CustomPosterInfosActivity again = Robolectric.buildActivity(CustomPosterInfosActivity.class).setup().get();
        AgentSession.settle();
        assertTrue(((SwitchView) again.findViewById(R.id.sv_company)).isOpened());
        assertFalse(((SwitchView) again.findViewById(R.id.sv_mobile)).isOpened());
        assertTrue(((SwitchView) again.findViewById(R.id.sv_qrcode)).isOpened());
        assertFalse(((SwitchView) again.findViewById(R.id.sv_all)).isOpened());
    }
}
