/*
 * Drives the dynamic-posting screen end to end against the session's test backend, with a business
 * type seeded after login in each test. SendDynamicActivity refuses to send until both text and a
 * type are given, and a successful send shows a toast and finishes the screen. The first test then
 * reads the post back through DynamicActivity's second pager page, checks how the agent's own rows
 * and another agent's rows are typed, and checks what a forward shares. The second test feeds two
 * photos into the grid, deletes one, and checks that only the kept photo's URL is published.
 */
package com.zallero.insurance.activity.eva;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.eva.MyDynamicEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SendDynamicJobTest {

    @Test
    public void sendsADynamicWithTheChosenBusinessType() throws Exception {
        AgentSession.logIn();
        // The add endpoint is the business-codes list path with its method name swapped. Id 3
        // matches the businessCategory of the other agent's dynamic posted further down.
        AgentSession.post(ApiUrls.DynamicUrls.businessCodesPath.replace("getBusinessCodes", "businessCodesAdd"),
                "{\"id\":\"3\",\"busName\":\"Health\"}");

        // DynamicActivity's button opens SendDynamicActivity without extras.
        ActivityController<SendDynamicActivity> send = Robolectric.buildActivity(SendDynamicActivity.class).setup();
        SendDynamicActivity screen = send.get();
        // With nothing typed, the send button stops at the content check and toasts a request for
        // content.
        AgentSession.click(screen.findViewById(R.id.tv_edit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.content)).setText("Met three families today");
        // The counter shows the typed length over a 300 limit. This sentence has 3+1+5+1+8+1+5 =
        // 24 characters, which gives 24/300.
        assertEquals("24/300", ((TextView) screen.findViewById(R.id.contentLength)).getText().toString());
        // Content alone is not enough: the next check toasts a request for a business type.
        AgentSession.click(screen.findViewById(R.id.tv_edit));
        assertEquals("请选择业务类型", ShadowToast.getTextOfLatestToast());

        // The type row opens the business type list; picking a row brings its name back.
        SlideFromBottomActivity types = Robolectric.buildActivity(SlideFromBottomActivity.class).setup().get();
        AgentSession.settle();
        // Row 0 is expected to be the seeded Health type, and clicking it finishes the list.
        AgentSession.clickRow((RecyclerView) types.findViewById(R.id.recycler), 0);
        assertTrue(types.isFinishing());
        // The chosen name is asserted only after the send screen passes through pause and resume,
        // as it would when the list closes above it.
        send.pause().resume();
        assertEquals("Health", ((TextView) screen.findViewById(R.id.set_value)).getText().toString());

        AgentSession.click(screen.findViewById(R.id.tv_edit));
        AgentSession.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // A successful send finishes the screen as well as toasting.
        assertTrue(screen.isFinishing());

        // another agent's dynamic; the feed's "我的" list shows the agent's as his, the other's as another's
        AgentSession.post(ApiUrls.DynamicUrls.newDynamicPath, "{\"businessCategory\":\"3\",\"title\":\"Renewed two policies\"}");
        DynamicActivity feed = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        AgentSession.settle();
        // Page 1 of the feed's pager is the fragment holding the agent's own list. Its
        // RecyclerView is laid out before any rows are inspected.
        RecyclerView mine = ((MyDynamicFragment) ((androidx.fragment.app.FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager)
                feed.findViewById(R.id.viewpager)).getAdapter()).getItem(1)).getView().findViewById(R.id.recycler);
        AgentSession.layout(mine);
        // View type 1 marks the agent's own dynamic at position 0, and type 3 marks the other
        // agent's dynamic at position 1.
        assertEquals(1, mine.getAdapter().getItemViewType(0));
        assertEquals(3, mine.getAdapter().getItemViewType(1));
        assertNotNull(AgentSession.withText(mine, "Met three families today"));

        // his row's 转发 opens the share pop-up with the dynamic the insurer's share gives: its text,
        // his name and a link naming it
        String id = ((MyDynamicEntity.ResultBean.ListBean) ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().get(0)).getDynamicId();
        // The forward button of row 0 is clicked, and the dynamic id read from that row is spliced
        // into the expected share link.
        AgentSession.click(mine.getLayoutManager().findViewByPosition(0).findViewById(R.id.transmit));
        AgentSession.settle();
        assertEquals("Met three families today\nLi Ming\n" + UrlConfig.host + "app/dynamic.html?dynamicId=" + id,
                AgentSession.shareToWeChatFriend(feed));
    }

    @Test
    public void aPhotoDeletedFromTheGridIsNotPublished() throws Exception {
        AgentSession.logIn();
        AgentSession.post(ApiUrls.DynamicUrls.businessCodesPath.replace("getBusinessCodes", "businessCodesAdd"),
                "{\"id\":\"3\",\"busName\":\"Health\"}");
        ActivityController<SendDynamicActivity> send = Robolectric.buildActivity(SendDynamicActivity.class).setup();
        SendDynamicActivity screen = send.get();
        AgentSession.settle();
        ArrayList<String> photos = new ArrayList<>();
        for (String name : new String[]{"kept.png", "dropped.png"}) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // The files are written with the JVM's ImageIO, so they exist on disk as real PNG
            // files before the screen uploads them.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(90, 90, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
            photos.add(photo.getPath());
        }
        // the gallery hands back two photos, which upload; the agent deletes the second from the grid
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("PHOTOS", photos));
        AgentSession.settle();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        AgentSession.layout(grid);
        // Position 1 holds dropped.png, the second path handed back, and its delete icon removes
        // it from the grid.
        AgentSession.click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_del));

        ((EditText) screen.findViewById(R.id.content)).setText("Met two families today");
        SlideFromBottomActivity types = Robolectric.buildActivity(SlideFromBottomActivity.class).setup().get();
        AgentSession.settle();
        AgentSession.clickRow((RecyclerView) types.findViewById(R.id.recycler), 0);
        send.pause().resume();
        AgentSession.click(screen.findViewById(R.id.tv_edit));
        AgentSession.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // pirList holds the published photo URLs, each ending in a semicolon. A single URL such as
        // "…0;" splits into one element, because split drops the trailing empty string.
        String published = AgentSession.data("gateway/api/dynamic/getDynamic", "{}").getAsJsonObject().get("pirList").getAsString();
        // one URL, that of the first photo (its upload key ends in its index, 0)
        assertTrue(published, published.split(";").length == 1 && published.endsWith("0;"));
    }
}
