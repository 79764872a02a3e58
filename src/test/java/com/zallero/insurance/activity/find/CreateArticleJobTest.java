/*
 * Covers the create-article screen and the offer made from a copied link. The first two tests
 * enter an unreadable or a blank link and press the generate button. Each then expects a refusal
 * toast, the button label restored, the screen still open and no article saved. The third test
 * puts an article link on the clipboard, opens two other screens and leaves each one at once. It
 * then checks that no dialog shown during the test carries the title the lookup returns.
 */
package com.zallero.insurance.activity.find;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.activity.CreateArticleActivity;
import com.zallero.insurance.activity.MyArticleActivity;
import com.zallero.insurance.activity.customer.CreateCustomerActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateArticleJobTest {

    @Test
    public void aLinkWhosePageCantBeReadIsRefusedAndTheButtonComesBack() throws Exception {
        AgentSession.logIn();
        CreateArticleActivity screen = Robolectric.buildActivity(CreateArticleActivity.class).setup().get();
        AgentSession.settle();
        ((EditText) screen.findViewById(R.id.et_url)).setText("http://127.0.0.1:9/news/critical-illness");
        screen.findViewById(R.id.tv_next).performClick();
        // The label is read before settling, so it changes as soon as the button is pressed and
        // before any answer comes back.
        assertEquals("生成中", ((TextView) screen.findViewById(R.id.tv_next)).getText().toString());
        AgentSession.settle();

        assertEquals("无法读取该链接", ShadowToast.getTextOfLatestToast());
        assertEquals("生成", ((TextView) screen.findViewById(R.id.tv_next)).getText().toString());
        assertFalse(screen.isFinishing());
        // The headline list must not contain the link's path, which shows that the failed link
        // left no article behind.
        assertFalse(AgentSession.get(ApiUrls.HeadlineUrls.headlineListPath).contains("critical-illness"));
    }

    @Test
    public void aBlankLinkIsRefusedAsAnUnreadableOneAndKeepsNoArticle() throws Exception {
        AgentSession.logIn();
        CreateArticleActivity screen = Robolectric.buildActivity(CreateArticleActivity.class).setup().get();
        AgentSession.settle();
        // The link field is left empty, and an empty link takes the same refusal as an unreadable
        // one.
        screen.findViewById(R.id.tv_next).performClick();
        AgentSession.settle();

        assertEquals("无法读取该链接", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The agent's own headline list, fetched with the stored token, must have an empty data
        // array.
        assertEquals("[]", com.google.gson.JsonParser.parseString(AgentSession.get("chaos/a/headline/myheadline?token="
                + com.blankj.utilcode.util.SPUtils.getInstance().getString("token")))
                .getAsJsonObject().get("data").toString());
    }

    @Test
    public void aCopiedArticleLinkIsNotOfferedOnAScreenTheAgentHasLeft() throws Exception {
        AgentSession.logIn();
        SPUtils.getInstance().put("AgreePrivacyPolicy", true);
        // the insurer's answer to the lookup of a copied article
        AgentSession.post("chaos/a/headline/pullHtmlAdd", "{\"title\":\"Pensions in plain words\",\"headImg\":\"" + UrlConfig.host + "files/c.png\"}");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        for (Class<? extends Activity> screen : java.util.Arrays.asList(CreateCustomerActivity.class, MyArticleActivity.class)) {
            // Each pass copies a different link ending in the screen's class name, so one pass
            // cannot reuse the other's clipboard text.
            clip.setPrimaryClip(ClipData.newPlainText(null, "https://mp.weixin.qq.com/s/" + screen.getSimpleName()));
            // left as soon as it shows, before the lookup that its start sends is answered
            ActivityController<? extends Activity> left = Robolectric.buildActivity(screen).create().start();
            left.get().finish();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); // the check its start posts
            AgentSession.settle();
            // The activity is stopped and destroyed only after settling, so the lookup is answered
            // while the activity is finished but not yet destroyed.
            left.stop().destroy();
        }
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) { // the article offer among them
            assertNull(AgentSession.withText(shown.getWindow().getDecorView(), "Pensions in plain words"));
        }
    }
}
