package com.zallero.insurance.activity.customer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallero.insurance.config.LoginApi;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Logs in against the stand-in as the app does, and reads or writes its routes as the app posts them. */
final class Session {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Session() {
    }

    /** Starts the stand-in (the shared helper Backend) and stores the agent's session as a login does. */
    static void login() throws Exception {
        backend("start", new Class<?>[]{String.class}, "stubs/backend/data.json");
        // ButterKnife's click debouncer re-enables clicks from a task on the main looper; a test that
        // ends right after a click leaves it off for the next test (the looper is reset between tests).
        java.lang.reflect.Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        JsonObject body = new JsonObject();
        body.addProperty("mobile", "13800138000");
        body.addProperty("password", "agent123");
        body.addProperty("loginType", "PASSWORD");
        String answer = post(LoginApi.UserUrls.loginUrl, RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), body.toString()));
        if (!LoginApi.handleLogin(answer, org.robolectric.RuntimeEnvironment.getApplication())) {
            throw new AssertionError("login refused: " + answer);
        }
    }

    /** Lets the requests in flight answer and their callbacks run on the main looper. */
    static void settle() throws Exception {
        backend("settle", new Class<?>[0]);
    }

    /** As settle(), but what a callback throws on the main looper is added to errors and the looper goes on. */
    static void settle(java.util.List<Throwable> errors) throws Exception {
        backend("settle", new Class<?>[]{java.util.List.class}, errors);
    }

    private static void backend(String name, Class<?>[] types, Object... args) throws Exception {
        java.lang.reflect.Method m = Class.forName("com.zallero.insurance.Backend").getDeclaredMethod(name, types);
        m.setAccessible(true);
        m.invoke(null, args);
    }

    /** The shown view whose text is exactly text, searched from root; null when none. */
    static android.view.View withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            if (group instanceof androidx.recyclerview.widget.RecyclerView) {
                group.measure(0, 0);
                group.layout(0, 0, 1080, 4000);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row that shows text (its item view, where the adapter listens). */
    static void clickRow(android.view.View root, String text) {
        android.view.View v = withText(root, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
    }

    /** Posts the fields as the app's PostRequestHelper does (a JSON "body" form field). */
    static JsonObject postBody(String url, Map<String, ?> fields) throws Exception {
        String body = new com.google.gson.Gson().toJson(fields);
        return JsonParser.parseString(post(url, new FormBody.Builder().add("body", body).build())).getAsJsonObject();
    }

    private static String post(String url, RequestBody body) throws Exception {
        try (Response r = CLIENT.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return r.body().string();
        }
    }
}
