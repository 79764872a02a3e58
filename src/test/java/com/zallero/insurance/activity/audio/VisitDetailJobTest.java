package com.zallero.insurance.activity.audio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class VisitDetailJobTest {

    @Test
    public void followUpRecordShowsItsVisitPhotosAndRecordings() throws Exception {
        AgentSession.logIn();
        // The record kept in the collection the detail route reads.
        String id = AgentSession.data(ApiUrls.AudioUrls.viewCommRecordPath.replace("viewCommRecord", "addViewCommRecord"),
                "{\"cname\":\"Sun Li\",\"mobile\":\"13700001111\",\"communicaDuration\":\"30分钟\",\"time\":\"2026-12-10 15:00\","
                        + "\"place\":\"福田区\",\"state\":\"已拜访\",\"content\":\"asked about pensions\",\"img\":\"https://example.org/a.png,https://example.org/b.png\","
                        + "\"audioInfo\":[{\"audioName\":\"面谈录音\",\"startTime\":\"2026-12-10 15:02\",\"time\":\"00:12:30\",\"audioUrl\":\"https://example.org/a.aac\"}]}")
                .getAsJsonObject().get("id").getAsString();

        // The customer's follow-up list opens it with the record's id.
        Activity screen = Robolectric.buildActivity(VisitDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        AgentSession.settle();
        // (the recordings' rows also hold a tv_name, so the name is looked up by its text)
        assertNotNull(AgentSession.withText(screen.getWindow().getDecorView(), "Sun Li"));
        assertEquals("13700001111", text(screen, R.id.tv_phone));
        assertEquals("福田区", text(screen, R.id.tv_address));
        assertEquals("已拜访", text(screen, R.id.tv_state));
        assertEquals("asked about pensions", text(screen, R.id.tv_bz));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_photo).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_audio).getVisibility());
        View audio = screen.findViewById(R.id.ll_audio_list);
        assertNotNull(AgentSession.withText(audio, "面谈录音"));
        assertNotNull(AgentSession.withText(audio, "00:12:30"));
    }
}
