/*
 * Follows an article from a web link to the agent's own list. The page is uploaded to the local
 * file service, and the create screen reads its title and first paragraph and opens the editor
 * over the article list. The list shows only the signed-in agent's articles, and the row's delete
 * button removes the article on the server too. page() publishes the HTML and returns its link.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyArticleJobTest {

    /** A web page on this machine: kept by the stand-in as an uploaded file; its link. */
    private static String page(String html) throws Exception {
        // The form carries a key and the file itself, both named cover.html, with an HTML media
        // type.
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("key", "cover.html")
                .addFormDataPart("file", "cover.html", RequestBody.create(MediaType.parse("text/html"), html)).build();
        // try-with-resources closes the response after the body is read; the reply is JSON whose
        // url field is the page's link.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(UrlConfig.host + "upload").post(form).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("url").getAsString();
        }
    }

    @Test
    public void anArticleMadeFromALinkIsListedAndSwipeDeleteRemovesIt() throws Exception {
        AgentSession.logIn();
        // the insurer's headline, by another author
        AgentSession.post("chaos/a/headline/add", "{\"title\":\"Pensions in plain words\",\"author\":\"Wang Fang\"}");
        // The page title and first paragraph should become the article's title and subtitle; the
        // image points at the same host.
        String link = page("<html><head><title>Five questions before buying cover</title></head><body>"
                + "<p>Ask what the plan leaves out.</p><img src=\"" + UrlConfig.host + "files/c.png\"></body></html>");

        // a web page's "make an article" button opens it with the page's link
        CreateArticleActivity create = Robolectric.buildActivity(CreateArticleActivity.class, new Intent().putExtra("url", link))
                .setup().get();
        AgentSession.settle();
        // tv_next makes the article from the loaded page and closes the create screen.
        AgentSession.click(create.findViewById(R.id.tv_next));
        AgentSession.settle();
        assertTrue(create.isFinishing());
        // the article's editor over the article list
        Intent editor = shadowOf(create).getNextStartedActivity();
        assertEquals(MyArticleActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Five questions before buying cover", editor.getStringExtra("newtitle"));
        assertEquals("Ask what the plan leaves out.", editor.getStringExtra("subtitle"));

        MyArticleActivity screen = Robolectric.buildActivity(MyArticleActivity.class).setup().get();
        AgentSession.settle();
        RecyclerView list = screen.findViewById(R.id.recycler);
        View title = AgentSession.withText(list, "Five questions before buying cover");
        assertNotNull(title);
        // The author shown is the signed-in agent's name, so the article was saved under their
        // account.
        assertNotNull(AgentSession.withText(list, "Li Ming")); // the signed-in agent wrote it
        assertNull(AgentSession.withText(list, "Pensions in plain words"));

        // row() finds the row holding the title, and its delete view is clicked directly, as the
        // swipe menu's button would be.
        AgentSession.click(AgentSession.row(list, "Five questions before buying cover").findViewById(R.id.tv_delete));
        AgentSession.settle();
        assertNull(AgentSession.withText(list, "Five questions before buying cover"));
        // The agent's headline list on the server, queried with the saved token, must no longer
        // hold the article, so the delete is not only on screen.
        assertFalse(AgentSession.get(ApiUrls.HeadlineUrls.headlineMyHeadlinePath + "?token=" + SPUtils.getInstance().getString("token"))
                .contains("Five questions"));
    }
}
