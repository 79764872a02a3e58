/*
 * Seeds one poster category and one poster in it through the chaos API. It then opens the poster
 * list with page id "7" and expects exactly one tab, named after the category. The first fragment
 * must receive the category code as "type" and the page id as "idFromH5", and its dataList must
 * hold the seeded poster, while the pager has one page. The category's "code" and the poster's
 * "classCode" are both "fest", which ties the poster to that tab.
 */
package com.zallero.insurance.activity.poster;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.Poster.PosterEntity;
import com.zallero.insurance.fragment.PosterListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PosterListJobTest {

    @Test
    public void showsATabPerPosterTypeAndItsPosters() throws Exception {
        AgentSession.logIn();
        // The category is created before the poster that refers to it by code.
        AgentSession.post(UrlConfig.chaosBaseUrl + "a/nt/poster/categoryAdd", "{\"name\":\"Festivals\",\"code\":\"fest\"}");
        AgentSession.post(UrlConfig.chaosBaseUrl + "a/nt/poster/add",
                "{\"imgUrl\":\"" + UrlConfig.imageBaseUrl + "p1.png\",\"classCode\":\"fest\",\"listAuthorName\":\"Li Ming\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterListActivity.class).putExtra("id", "7");
        PosterListActivity screen = Robolectric.buildActivity(PosterListActivity.class, intent).setup().get();
        AgentSession.settle();

        TabLayout tabs = screen.findViewById(R.id.tl_tab);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Festivals", tabs.getTabAt(0).getText().toString());
        ViewPager pager = screen.findViewById(R.id.viewPager);
        Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
        // The fragment's arguments show what the activity handed it: the tab's code, and the id
        // the activity was opened with.
        assertEquals("fest", page.getArguments().getString("type"));
        assertEquals("7", page.getArguments().getString("idFromH5"));
        // dataList is read straight from the fragment after settle, so the poster load must
        // already have finished.
        PosterEntity poster = ((PosterListFragment) page).dataList.get(0);
        assertEquals("Li Ming", poster.getListAuthorName());
        assertEquals(1, pager.getAdapter().getCount());
    }
}
