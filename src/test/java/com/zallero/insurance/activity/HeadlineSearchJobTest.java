/*
 * Drives the headline screens under Robolectric against a seeded backend. Each test logs the agent
 * in and posts headline types and headlines through AgentSession. It then builds the activity and
 * calls settle before reading views or the Intent that was started. The first test goes from the
 * tabbed headline screen through the search screen to the article page. The second checks that a
 * paging search keeps its rows when the page after them comes back with nothing.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeadlineSearchJobTest {

    @Test
    public void headlinesShowTheirTypesAndASearchedHeadlineOpensAsAnotherAgentsArticle() throws Exception {
        AgentSession.logIn();
        // Two types are seeded, so the pager below is expected to hold exactly two tabs, titled in
        // the order the types were added.
        AgentSession.post("gateway/api/headline/types/add", "{\"typeId\":1,\"name\":\"Pensions\"}");
        AgentSession.post("gateway/api/headline/types/add", "{\"typeId\":2,\"name\":\"Health\"}");
        // Both headlines belong to a broker other than the logged-in agent; id 901 is the one the
        // search below should find and open.
        AgentSession.post("gateway/api/headline/screen/add", "{\"id\":\"901\",\"brokerId\":\"other-agent\",\"isSystem\":0,"
                + "\"title\":\"Saving for retirement\",\"author\":\"Gao Lei\",\"shareNum\":\"3\",\"browseNum\":\"40\"}");
        AgentSession.post("gateway/api/headline/screen/add", "{\"id\":\"902\",\"brokerId\":\"other-agent\",\"isSystem\":0,"
                + "\"title\":\"Cover for children\",\"author\":\"Gao Lei\",\"shareNum\":\"1\",\"browseNum\":\"9\"}");

        StudyActivity headlines = Robolectric.buildActivity(StudyActivity.class).setup().get();
        AgentSession.settle();
        ViewPager pages = headlines.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("Pensions", pages.getAdapter().getPageTitle(0).toString());
        assertEquals("Health", pages.getAdapter().getPageTitle(1).toString());

        AgentSession.click(headlines.findViewById(R.id.iv_edit));
        // The edit icon starts the search screen through the application, so the started Intent is
        // read from the application shadow and then used to build that screen.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchHeadLinesActivity.class.getName(), open.getComponent().getClassName());
        SearchHeadLinesActivity search = Robolectric.buildActivity(SearchHeadLinesActivity.class, open).setup().get();
        ((EditText) search.findViewById(R.id.et_content)).setText("retirement");
        AgentSession.click(search.findViewById(R.id.tv_search));
        AgentSession.settle();
        // The query "retirement" matches only headline 901's title, so headline 902's title must
        // be absent from the whole window.
        assertNull(AgentSession.withText(search.getWindow().getDecorView(), "Cover for children"));
        AgentSession.clickRow(search.getWindow().getDecorView(), "Saving for retirement");

        Intent article = shadowOf(search).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), article.getComponent().getClassName());
        assertEquals("文章详情", article.getStringExtra("title"));
        // Only the prefix and the article id are pinned; the brokerId value between them is left
        // unchecked, and passing the url as the message shows it on failure.
        assertTrue(article.getStringExtra("url"), article.getStringExtra("url")
                .startsWith(UrlConfig.appApiUrl + "editArticle.html?brokerId="));
        // The trailing "&articleId=901" ties the opened page to the headline that was clicked
        // rather than to 902.
        assertTrue(article.getStringExtra("url"), article.getStringExtra("url").endsWith("&articleId=901"));
    }

    @Test
    public void aSearchMatchingOneFullPageKeepsItsHeadlinesWhenTheNextPageComesBackEmpty() throws Exception {
        AgentSession.logIn();
        // Ids run 911 to 920 (910 + i) and titles run from "Pension tip 1" to "Pension tip 10", so
        // ten headlines match the one query.
        for (int i = 1; i <= 10; i++) {
            AgentSession.post("gateway/api/headline/screen/add", "{\"id\":\"" + (910 + i) + "\",\"brokerId\":\"other-agent\",\"isSystem\":0,"
                    + "\"title\":\"Pension tip " + i + "\",\"author\":\"Gao Lei\",\"shareNum\":\"1\",\"browseNum\":\"2\"}");
        }
        SearchHeadLinesActivity search = Robolectric.buildActivity(SearchHeadLinesActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_content)).setText("Pension tip");
        AgentSession.click(search.findViewById(R.id.tv_search));
        AgentSession.settle();
        // the end of the list asks for the next page, which holds none
        AgentSession.layout((RecyclerView) search.findViewById(R.id.recycler));
        AgentSession.settle();

        // Both the first and the last headline of the first page must still be shown after the
        // empty next page has been handled.
        assertNotNull(AgentSession.withText(search.getWindow().getDecorView(), "Pension tip 1"));
        assertNotNull(AgentSession.withText(search.getWindow().getDecorView(), "Pension tip 10"));
    }
}
