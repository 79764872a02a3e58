package com.zallero.insurance.activity.find;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CreateArticleActivity;
import com.zallero.insurance.config.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CreateArticleJobTest {

    @Test
    public void sendsThePastedLinkToBeMadeAnArticle() throws Exception {
        AgentSession.logIn();
        CreateArticleActivity screen = Robolectric.buildActivity(CreateArticleActivity.class).setup().get();
        AgentSession.settle();
        ((EditText) screen.findViewById(R.id.et_url)).setText("https://example.org/news/critical-illness");
        screen.findViewById(R.id.tv_next).performClick();
        assertEquals("生成中", ((TextView) screen.findViewById(R.id.tv_next)).getText().toString());
        AgentSession.settle();

        JsonArray kept = AgentSession.data(ApiUrls.HeadlineUrls.headlineListPath, "{}").getAsJsonArray();
        JsonObject article = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("https://example.org/news/critical-illness", article.get("url").getAsString());
        // No product picked and no category row (not official): insId "0" and an empty typeId.
        assertEquals("0", article.get("insId").getAsString());
        assertEquals("", article.get("typeId").getAsString());
        assertEquals("true", article.get("includeContent").getAsString());
    }
}
