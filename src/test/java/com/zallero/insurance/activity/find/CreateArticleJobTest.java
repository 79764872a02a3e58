package com.zallero.insurance.activity.find;

import android.widget.EditText;
import android.widget.TextView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CreateArticleActivity;
import com.zallero.insurance.config.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CreateArticleJobTest {

    @Test
    public void aLinkWhosePageCantBeReadIsRefusedAndTheButtonComesBack() throws Exception {
        AgentSession.logIn();
        CreateArticleActivity screen = Robolectric.buildActivity(CreateArticleActivity.class).setup().get();
        AgentSession.settle();
        ((EditText) screen.findViewById(R.id.et_url)).setText("http://127.0.0.1:9/news/critical-illness");
        screen.findViewById(R.id.tv_next).performClick();
        assertEquals("生成中", ((TextView) screen.findViewById(R.id.tv_next)).getText().toString());
        AgentSession.settle();

        assertEquals("无法读取该链接", ShadowToast.getTextOfLatestToast());
        assertEquals("生成", ((TextView) screen.findViewById(R.id.tv_next)).getText().toString());
        assertFalse(screen.isFinishing());
        assertFalse(AgentSession.get(ApiUrls.HeadlineUrls.headlineListPath).contains("critical-illness"));
    }

    @Test
    public void aBlankLinkIsRefusedAsAnUnreadableOneAndKeepsNoArticle() throws Exception {
        AgentSession.logIn();
        CreateArticleActivity screen = Robolectric.buildActivity(CreateArticleActivity.class).setup().get();
        AgentSession.settle();
        screen.findViewById(R.id.tv_next).performClick();
        AgentSession.settle();

        assertEquals("无法读取该链接", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("[]", com.google.gson.JsonParser.parseString(AgentSession.get("chaos/a/headline/myheadline?token="
                + com.blankj.utilcode.util.SPUtils.getInstance().getString("token")))
                .getAsJsonObject().get("data").toString());
    }
}
