package com.zallero.insurance.activity.eva;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallero.insurance.config.LoginApi;

import java.lang.reflect.Method;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The jobs' way to the backend stand-in from the activity packages: starts it through the tests'
 * Backend (one server per JVM), logs in as the app does and posts to the stand-in's routes.
 */
public final class Stand {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private Stand() {
    }

    /** Starts the stand-in, posts to its login route and stores the session as the app does. */
    public static void login() throws Exception {
        enableClicks();
        Class<?> backend = Class.forName("com.zallero.insurance.Backend");
        Method start = backend.getDeclaredMethod("start", String.class);
        start.setAccessible(true);
        start.invoke(null, "stubs/backend/data.json");
        String answer = post(LoginApi.UserUrls.loginUrl, "{\"mobile\":\"13800138000\",\"password\":\"agent123\",\"loginType\":\"PASSWORD\"}");
        if (!LoginApi.handleLogin(answer, org.robolectric.RuntimeEnvironment.getApplication())) {
            throw new AssertionError("login refused: " + answer);
        }
    }

    /** Lets the requests in flight answer and their callbacks run on the main looper. */
    public static void settle() throws Exception {
        settle(null);
    }

    /** As settle(), but an exception a callback throws is added to errors and the looper goes on. */
    public static void settle(List<Throwable> errors) throws Exception {
        Method settle = Class.forName("com.zallero.insurance.Backend").getDeclaredMethod("settle", List.class);
        settle.setAccessible(true);
        settle.invoke(null, errors);
    }

    /** Posts a JSON body to a URL of the app (a UrlConfig base and route) and returns the stand-in's answer. */
    public static String post(String url, String json) throws Exception {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The "data" of the stand-in's answer to a post. */
    public static com.google.gson.JsonElement data(String url, String json) throws Exception {
        JsonObject answer = JsonParser.parseString(post(url, json)).getAsJsonObject();
        return answer.get("data");
    }

    /** Clicks a view as a later tap would: past ButterKnife's debouncing of the previous one. */
    public static void click(android.view.View view) throws Exception {
        enableClicks();
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's click debouncing is static and re-enabled by a post to the Handler of the
     * looper it first saw, which a later test's looper never runs: reset it as time passing would.
     */
    private static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks a row of a list as a finger would, after laying the list out at phone size. */
    public static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lays a list out at phone size, so that its rows (and header) are made as on screen. */
    public static void layout(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
