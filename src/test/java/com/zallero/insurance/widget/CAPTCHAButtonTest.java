/*
 * Tests CAPTCHAButton on a bare activity. A phone EditText is attached along with the click
 * listener, and a counter records each click the button passes through. A number that is not
 * eleven digits shows an alert and sends nothing. An eleven-digit number sends once and starts a
 * countdown, during which further taps do nothing. The countdown runs on the main looper, so
 * idling it by CAPTCHAButton.countTime seconds ends it.
 */
package com.zallero.insurance.widget;

import android.app.AlertDialog;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CAPTCHAButtonTest {

    @Test
    public void asksForTheCodeOnceForAnElevenDigitPhoneOnly() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CAPTCHAButton button = new CAPTCHAButton(activity, null);
        EditText phone = new EditText(activity);
        AtomicInteger sent = new AtomicInteger();
        button.setOnButtonClickListener(v -> sent.incrementAndGet(), phone);

        // Seven digits: the alert shows and the count stays 0.
        phone.setText("1380013");
        button.performClick();
        assertEquals(0, sent.get());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是11位手机号哦", shadowOf(dialog).getMessage().toString());

        phone.setText("13800138000");
        button.performClick();
        // The second tap falls inside the countdown, so the count stays at 1.
        button.performClick();
        assertEquals(1, sent.get());
    }

    @Test
    public void asksForTheCodeAgainOnlyOnceTheCountdownIsOver() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CAPTCHAButton button = new CAPTCHAButton(activity, null);
        EditText phone = new EditText(activity);
        phone.setText("13800138000");
        AtomicInteger sent = new AtomicInteger();
        button.setOnButtonClickListener(v -> sent.incrementAndGet(), phone);

        button.performClick();
        // Five seconds is taken to be shorter than countTime, so the tap after it is still
        // ignored.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        button.performClick();
        assertEquals(1, sent.get());
        // Adding countTime seconds to the five already passed goes beyond the countdown's end, so
        // the next tap sends a second request.
        ShadowLooper.idleMainLooper(CAPTCHAButton.countTime, TimeUnit.SECONDS);
        button.performClick();
        assertEquals(2, sent.get());
    }
}
