package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.w0;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.AddVisitSuccActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitRecordTest {

    @Test
    public void recordFromTheCustomerDetailIsSentAndOpensTheSuccessScreen() throws Exception {
        AgentSession.logIn();
        w0.i().B("selectCustoerID", "c-9");
        // As the customer detail's add-visit button opens it.
        Intent open = new Intent().putExtra("name", "Wang Fang").putExtra("mobile", "13911112222");
        Activity add = Robolectric.buildActivity(AddVisitRecord2Activity.class, open).setup().get();
        AgentSession.settle();
        assertEquals("13911112222", ((TextView) add.findViewById(R.id.tv_phone)).getText().toString());
        assertFalse(add.findViewById(R.id.tv_phone).isEnabled());
        // The time picker, the event dialog and the map fill these.
        ((TextView) add.findViewById(R.id.tv_bfshijian)).setText("2026-12-17");
        ((TextView) add.findViewById(R.id.tv_address)).setText("南山区");

        add.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入拜访事件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());

        ((TextView) add.findViewById(R.id.tv_eventStr)).setText("送生日礼物");
        AgentSession.settle(); // the click debouncer lets the next click through once the looper has run
        add.findViewById(R.id.tv_next).performClick();
        AgentSession.settle();
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(AddVisitSuccActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c-9", next.getStringExtra("cid"));
        assertTrue(add.isFinishing());
    }
}
