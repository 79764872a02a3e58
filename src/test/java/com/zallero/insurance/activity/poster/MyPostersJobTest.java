package com.zallero.insurance.activity.poster;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPostersJobTest {

    private static final String POSTER = "{\"imgUrl\":\"" + "IMG" + "\",\"classCode\":\"fest\",\"authorUserId\":\"1001\","
            + "\"authorUserPhone\":\"13800138000\",\"authorWxNick\":\"Li Ming\",\"isOnePerson\":1}";

    @Test
    public void aPosterOfMineOpensWithMyCardDetailsAndCanBeDeleted() throws Exception {
        AgentSession.logIn();
        // my posters are read from a/poster/myPosterList; seeded through its collection's write route
        AgentSession.post(UrlConfig.chaosBaseUrl + "a/poster/posterAdd", POSTER.replace("IMG", UrlConfig.imageBaseUrl + "mine.png"));
        AgentSession.post(LoginApi.HomeUrls.updatePosterPersonalConfigUrl,
                "{\"companyNameOpen\":1,\"phoneOpen\":1,\"businessCardOpen\":1,\"companyName\":\"Sample Life\"}");

        // PosterListActivity's "my posters" menu entry opens the screen with the page's id.
        MyPosterListActivity mine = Robolectric.buildActivity(MyPosterListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPosterListActivity.class).putExtra("idFromH5", "7")).setup().get();
        AgentSession.settle();
        RecyclerView grid = mine.findViewById(R.id.iRecyclerView);
        List<View> posters = posters(grid);
        assertEquals(1, posters.size());
        posters.get(0).performClick();
        Intent read = shadowOf(mine).getNextStartedActivity();
        assertEquals(ReadPosterActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("7", read.getStringExtra("idFromH5"));

        ReadPosterActivity poster = Robolectric.buildActivity(ReadPosterActivity.class, read).setup().get();
        AgentSession.settle();
        View page = ((androidx.viewpager.widget.ViewPager) poster.findViewById(R.id.viewPager)).getChildAt(0);
        assertEquals("13800138000", ((TextView) page.findViewById(R.id.tel)).getText().toString());
        assertEquals("Sample Life Li Ming", ((TextView) page.findViewById(R.id.name)).getText().toString());
        // 预览 draws the shown page into a picture and offers it for sharing
        AgentSession.click(AgentSession.withText(poster.getWindow().getDecorView(), "预览"));
        assertTrue(poster.shareWindow.isShowing());

        AgentSession.click(mine.findViewById(R.id.eidtPoster));
        assertEquals("完成", ((TextView) mine.findViewById(R.id.eidtPoster)).getText().toString());
        View delete = posters(grid).get(0).findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.delete).performClick();
        AgentSession.settle();
        assertEquals(0, posters(grid).size());
    }

    /** The shown rows of the grid that hold a poster. */
    private static List<View> posters(RecyclerView grid) {
        AgentSession.layout(grid);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.imagePoster) != null) {
                rows.add(grid.getChildAt(i));
            }
        }
        return rows;
    }
}
