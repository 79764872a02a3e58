/*
 * Tests the dynamics screen under Robolectric: its ViewPager of three fixed tabs plus one tab per
 * insurer material type, the hot list on its first tab, and FriendsFragment pages for a single
 * material type. Data is seeded through AgentSession posts before the screen is built. hotRow
 * opens a fresh DynamicActivity on each call, so a like, comment or forward read through it
 * reflects what was kept, not a row changed in place. Each action on a row is followed by
 * AgentSession.settle() before counts or shared text are read.
 */
package com.zallero.insurance.activity.eva;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.fragment.FriendsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DynamicsScreenJobTest {

    @Test
    public void dynamicsScreenOpensOnItsHotListWithTheThreeFixedTabs() throws Exception {
        AgentSession.logIn();
        // The home page's dynamics entry opens it without extras; the hot and fans lists are plain lists.
        DynamicActivity screen = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        AgentSession.settle();
        ViewPager pages = screen.findViewById(R.id.viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("热门", pages.getAdapter().getPageTitle(0));
        // The hot list is taken from the pager adapter's first item, whose view holds the
        // recycler.
        RecyclerView hot = ((HotDynamic2Fragment) ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0))
                .getView().findViewById(R.id.recycler);
        // Nothing is hot yet: the list is answered, empty.
        assertTrue(((BaseQuickAdapter<?, ?>) hot.getAdapter()).getData().isEmpty());
    }

    @Test
    public void theInsurersMaterialTypesEachGetATabAfterTheFixedOnes() throws Exception {
        AgentSession.logIn();
        // the insurer's material types
        AgentSession.post("gateway/api/wechat/weinfoCategoryAdd", "{\"code\":\"7\",\"name\":\"早报\"}");
        AgentSession.post("gateway/api/wechat/weinfoCategoryAdd", "{\"code\":\"8\",\"name\":\"产品\"}");
        DynamicActivity screen = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        AgentSession.settle();
        ViewPager pages = screen.findViewById(R.id.viewpager);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals("早报", pages.getAdapter().getPageTitle(3));
        assertEquals("产品", pages.getAdapter().getPageTitle(4));
    }

    @Test
    public void aHotDynamicWithTwoPicturesShowsThemInItsPictureGrid() throws Exception {
        AgentSession.logIn();
        // another agent's dynamic, hot in the community
        AgentSession.post(ApiUrls.DynamicUrls.newDynamicPath, "{\"type\":\"1\",\"financialName\":\"周七\","
                + "\"title\":\"今天签了两单\",\"pictures\":[\"" + UrlConfig.imageBaseUrl + "a.png\",\"" + UrlConfig.imageBaseUrl + "b.png\"]}");
        // The row is found by the dynamic's financialName. Its two picture URLs fill img_01 and
        // img_02 and leave img_03 GONE.
        View row = hotRow("周七");
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_01).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_02).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.img_03).getVisibility());
    }

    @Test
    public void aHotDynamicLikedOnItsRowIsShownLikedWhenTheListOpensAgain() throws Exception {
        AgentSession.logIn();
        // another agent's dynamic, hot in the community
        AgentSession.post(ApiUrls.DynamicUrls.newDynamicPath, "{\"type\":\"1\",\"financialName\":\"周七\","
                + "\"title\":\"今天签了两单\"}");
        View row = hotRow("周七");
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_like)).getText().toString());
        // One tap on like raises tv_like from 0 to 1 on the same row.
        AgentSession.click(row.findViewById(R.id.like));
        AgentSession.settle();
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like)).getText().toString());

        // hotRow rebuilds the screen, so this 1 was loaded anew. The same tap on like then takes
        // the like back.
        row = hotRow("周七");
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like)).getText().toString());
        // liked by him: the tap takes the like back
        AgentSession.click(row.findViewById(R.id.like));
        AgentSession.settle();
        assertEquals("0", ((TextView) hotRow("周七").findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void aCommentMadeOnTheDetailIsCountedOnTheHotRowWhichCountsNoForward() throws Exception {
        AgentSession.logIn();
        // another agent's dynamic, hot in the community
        AgentSession.post(ApiUrls.DynamicUrls.newDynamicPath, "{\"type\":\"1\",\"financialName\":\"吴八\","
                + "\"title\":\"三个家庭的保单整理完了\"}");
        View row = hotRow("吴八");
        // The row's click starts the detail screen. Its intent is taken from the application's
        // shadow and carries the dynamicId that the share link is checked against below.
        row.performClick();
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        AgentSession.settle();
        ((EditText) detail.findViewById(R.id.et_sayadc)).setText("辛苦了");
        AgentSession.click(detail.findViewById(R.id.tv_sendadc));
        AgentSession.settle();

        // Reopened, the hot row counts the one comment, while tv_transmit stays 0.
        row = hotRow("吴八");
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_transmit)).getText().toString());
        // its 转发 shares the kept dynamic that the detail shows
        AgentSession.click(row.findViewById(R.id.transmit));
        AgentSession.settle();
        // The shared text has three lines: the title, the author's financialName, and the link
        // built from UrlConfig.host and the detail's dynamicId.
        assertEquals("三个家庭的保单整理完了\n吴八\n" + UrlConfig.host + "app/dynamic.html?dynamicId=" + detail.getIntent().getStringExtra("dynamicId"),
                AgentSession.shareToWeChatFriend((Activity) row.getContext()));
    }

    @Test
    public void aDynamicTheAgentPublishesIsOnTheHotListAndSharesFromThere() throws Exception {
        AgentSession.logIn();
        AgentSession.publishDynamic("Met three families today");

        // his own dynamic, which he posted with no type, is a personal row on 热门
        View row = hotRow("Met three families today");
        AgentSession.click(row.findViewById(R.id.transmit));
        AgentSession.settle();
        // The test does not know the id of the agent's own dynamic, so matches checks the whole
        // text with the quoted link prefix and \w+ in place of the id.
        assertTrue(AgentSession.shareToWeChatFriend((Activity) row.getContext()).matches("Met three families today\nLi Ming\n"
                + java.util.regex.Pattern.quote(UrlConfig.host + "app/dynamic.html?dynamicId=") + "\\w+"));
    }

    @Test
    public void aFriendsPageShowsItsPostsThoughAPictureFailsToDownload() throws Exception {
        AgentSession.logIn();
        // the insurer's post of material type 7, its one picture gone from the server
        AgentSession.post("gateway/api/wechat/informationAdd", "{\"type\":\"7\",\"userName\":\"周七\",\"content\":\"今天签了两单\","
                + "\"shareTimes\":\"0\",\"contentImgs\":[\"" + UrlConfig.imageBaseUrl + "gone.png\"]}");
        // The activity only hosts the page. FriendsFragment("7") is added straight into
        // android.R.id.content, and commitNow attaches it at once, so its view exists to be
        // searched after settle.
        DynamicActivity screen = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        // a page of that type, as the screen makes one per material type
        FriendsFragment friends = new FriendsFragment("7");
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, friends).commitNow();
        AgentSession.settle();
        // The post's user name must appear even though its one picture cannot be downloaded.
        assertNotNull(AgentSession.withText(friends.getView().findViewById(R.id.recycler), "周七"));
    }

    @Test
    public void aFriendsPageStillShowsItsTypesPostsAfterThePhoneIsTurned() throws Exception {
        AgentSession.logIn();
        // the insurer's posts of material types 7 and 8
        AgentSession.post("gateway/api/wechat/informationAdd", "{\"type\":\"7\",\"userName\":\"吴八\",\"content\":\"今天签了一单\","
                + "\"shareTimes\":\"0\",\"contentImgs\":[]}");
        // A type 8 post, which the type 7 page must leave out.
        AgentSession.post("gateway/api/wechat/informationAdd", "{\"type\":\"8\",\"userName\":\"郑九\",\"content\":\"产品解读\","
                + "\"shareTimes\":\"0\",\"contentImgs\":[]}");
        ActivityController<DynamicActivity> screen = Robolectric.buildActivity(DynamicActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FriendsFragment("7"), "friends").commitNow();
        AgentSession.settle();
        // recreate destroys and rebuilds the activity as a rotation does. The restored page must
        // still show only its type 7 posts.
        screen.recreate();
        AgentSession.settle();
        View page = screen.get().getSupportFragmentManager().findFragmentByTag("friends").getView();
        assertNotNull(AgentSession.withText(page.findViewById(R.id.recycler), "吴八"));
        assertNull(AgentSession.withText(page.findViewById(R.id.recycler), "郑九"));
        // The controller is taken through pause, stop and destroy to end the activity this test
        // built.
        screen.pause().stop().destroy();
    }

    /** The row of the dynamics screen's hot list that shows the text, the screen opened anew. */
    private static View hotRow(String text) throws Exception {
        // Each call builds a new DynamicActivity, so the hot list is loaded from the current data
        // every time.
        DynamicActivity screen = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        AgentSession.settle();
        ViewPager pages = screen.findViewById(R.id.viewpager);
        RecyclerView hot = ((HotDynamic2Fragment) ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0))
                .getView().findViewById(R.id.recycler);
        // AgentSession.row returns the hot list's row that shows the given text.
        return AgentSession.row(hot, text);
    }
}
