/*
 * Tests the business card and style-show screens by talking to the backend directly. A reflective
 * helper calls static methods of a Backend class found by name, to start it from a data file and
 * to settle pending work. A shared OkHttp client posts requests to the backend's URLs. The card
 * test logs in through LoginApi.handleLogin so the card shows the signed-in agent. The style test
 * saves pictures and reads them back from the user-detail endpoint.
 */
package com.zallero.insurance.activity.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessCardTest {

    /**
     * One client is shared by every request in the class; each response is closed by post after
     * its body is read.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    @Test
    public void showsTheAgentsCardAndItsWeChatDialog() throws Exception {
        // The backend has to be started from its data file before the login post, which needs its
        // answer.
        backend("start", new Class<?>[]{String.class}, "stubs/backend/data.json");
        String login = post(LoginApi.UserUrls.loginUrl, RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"mobile\":\"13800138000\",\"password\":\"agent123\",\"loginType\":\"PASSWORD\"}"));
        // handleLogin must accept the answer; the raw body is passed as the failure message, so a
        // refused login shows why.
        assertTrue(login, LoginApi.handleLogin(login, RuntimeEnvironment.getApplication()));
        // A page's AndroidJS.message() opens the card without extras.
        BusinessCardActivity card = Robolectric.buildActivity(BusinessCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessCardActivity.class)).setup().get();
        // Settling lets the card's load answer be handled before the name and type are read.
        backend("settle", new Class<?>[0]);
        // the card of the signed-in agent's account
        assertEquals("Li Ming", text(card, R.id.name));
        assertEquals("Agent", text(card, R.id.type));

        card.findViewById(R.id.addWeChat).performClick();
        // The latest dialog is the one opened by the add button, and its own name view repeats the
        // card's name.
        Dialog weChat = ShadowDialog.getLatestDialog();
        assertTrue(weChat.isShowing());
        assertEquals("Li Ming", ((TextView) weChat.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void savesTheStyleShowPicturesToTheAgentsProfile() throws Exception {
        backend("start", new Class<?>[]{String.class}, "stubs/backend/data.json");
        String picture = UrlConfig.imageBaseUrl + "style1.png";
        // PersonalInfoActivity opens it with the saved beautyShow pictures.
        StyleShowActivity style = Robolectric.buildActivity(StyleShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StyleShowActivity.class)
                        .putExtra("content", new ArrayList<>(Arrays.asList(picture)))).setup().get();
        // Saving posts the pictures; after the settle the screen is expected to be finishing with
        // RESULT_OK.
        style.findViewById(R.id.saveButton).performClick();
        backend("settle", new Class<?>[0]);
        assertTrue(style.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(style).getResultCode());
        // The user detail is read back with an empty form post, and the saved fields sit under
        // data.
        JsonObject user = JsonParser.parseString(post(UrlConfig.chaosBaseUrl + "a/user/detail",
                new FormBody.Builder().build())).getAsJsonObject().getAsJsonObject("data");
        // beautyShow joins the pictures with '&' and ends with the '&add&' marker, so with one
        // picture the value is that URL followed by '&add&'.
        assertEquals(picture + "&add&", user.get("beautyShow").getAsString());
    }

    private static String post(String url, RequestBody body) throws Exception {
        // try-with-resources closes the Response, releasing its connection even when reading the
        // body throws.
        try (Response r = HTTP.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return r.body().string();
        }
    }

    /**
     * The method is looked up by name and parameter types and made accessible, so it need not be
     * public; it is invoked with a null receiver, so it must be static.
     */
    private static void backend(String name, Class<?>[] types, Object... args) throws Exception {
        Method m = Class.forName("com.zallero.insurance.Backend").getDeclaredMethod(name, types);
        m.setAccessible(true);
        m.invoke(null, args);
    }
}
