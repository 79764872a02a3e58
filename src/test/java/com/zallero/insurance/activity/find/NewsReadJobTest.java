/*
 * Checks the read report for an article. The test seeds one mail item with an article and one
 * reader, then opens the report with that item's id. It expects the fixed title, exactly one
 * reader in the adapter and the article title shown in the laid-out list.
 */
package com.zallero.insurance.activity.find;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.NewsReadActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.NewsReadEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsReadJobTest {

    @Test
    public void listsWhoReadTheArticleUnderItsTitle() throws Exception {
        AgentSession.logIn();
        // The add path is made from the detail path by swapping "readDetail" for "readAdd". The id
        // returned for the new item is the one the report is opened with.
        String id = AgentSession.data(ApiUrls.HeadlineUrls.mailReadDetailPath.replace("readDetail", "readAdd"),
                "{\"info\":{\"id\":\"42\",\"title\":\"Plan ahead for critical illness\"},"
                        + "\"list\":[{\"customerId\":\"9\",\"state\":0,\"webchatName\":\"Chen Jie\",\"loaction\":\"Shanghai\","
                        + "\"readLen\":\"35s\",\"phoneModel\":\"Pixel\",\"createTime\":\"2026-12-16\"}]}")
                .getAsJsonObject().get("id").getAsString();

        // NewsRemindActivity opens a read report with the mail item's id under "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsReadActivity.class).putExtra("id", id);
        NewsReadActivity screen = Robolectric.buildActivity(NewsReadActivity.class, intent).setup().get();
        AgentSession.settle();

        assertEquals("头条阅读", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> readers = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The seeded list has one reader, so the adapter has one entry, which is cast to the
        // reader bean to check the name.
        assertEquals(1, readers.getData().size());
        NewsReadEntity.ResultBean.ListBean reader = (NewsReadEntity.ResultBean.ListBean) readers.getData().get(0);
        assertEquals("Chen Jie", reader.getWebchatName());
        // A RecyclerView binds its rows only once laid out, so the article title can be searched
        // for in them only after this call.
        AgentSession.layout(list);
        assertEquals("Plan ahead for critical illness", ((TextView) list.findViewById(R.id.tv_desc)).getText().toString());
    }
}
