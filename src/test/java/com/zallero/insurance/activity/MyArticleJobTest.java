package com.zallero.insurance.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyArticleJobTest {

    @Test
    public void createdArticleIsListedAndSwipeDeleteRemovesIt() throws Exception {
        AgentSession.logIn();
        String id = AgentSession.data(ApiUrls.HeadlineUrls.headlineCreatePath,
                "{\"title\":\"Five questions before buying cover\",\"author\":\"Li Ming\",\"url\":\"https://example.org/a\"}")
                .getAsJsonObject().get("id").getAsString();

        // The customer home's and the study page's "my articles" open it without extras.
        MyArticleActivity screen = Robolectric.buildActivity(MyArticleActivity.class).setup().get();
        AgentSession.settle();
        RecyclerView list = screen.findViewById(R.id.recycler);
        View title = AgentSession.withText(list, "Five questions before buying cover");
        assertNotNull(title);

        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_delete).performClick();
        AgentSession.settle();
        assertNull(AgentSession.withText(list, "Five questions before buying cover"));
        assertFalse(AgentSession.get(ApiUrls.HeadlineUrls.headlineMyHeadlinePath).contains("\"id\":\"" + id + "\""));
    }
}
