package com.zallero.insurance;

import android.provider.Settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * For the job tests of recordings, uploads and the "my" tab: starts the backend stand-in, logs the
 * agent in as the login screen does (the login route, then LoginApi.handleLogin) and reads or
 * writes the stand-in's routes.
 */
public final class AgentSession {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private AgentSession() {
    }

    public static void logIn() throws Exception {
        Backend.start("stubs/backend/data.json");
        // a device has an id (the app sends it as appDeviceNo); Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String answer = send(new Request.Builder().url(LoginApi.LiveUrls.loginUrl).post(new FormBody.Builder()
                .add("mobile", "13800138000").add("password", "agent123").build()));
        if (!LoginApi.handleLogin(answer, RuntimeEnvironment.getApplication())) {
            throw new AssertionError("login refused: " + answer);
        }
    }

    public static void settle() throws InterruptedException {
        Backend.settle();
    }

    /** As settle(), but what a callback throws is added to errors and the looper goes on. */
    public static void settle(List<Throwable> errors) throws InterruptedException {
        Backend.settle(errors);
    }

    /** Keeps a record through a write route of the stand-in, e.g. "chaos/a/user/update". */
    public static JsonElement post(String route, String json) throws Exception {
        return JsonParser.parseString(send(new Request.Builder().url(UrlConfig.host + route)
                .post(RequestBody.create(MediaType.parse("application/json"), json))));
    }

    /** What the stand-in serves at the route, as text. */
    public static String get(String route) throws Exception {
        return send(new Request.Builder().url(UrlConfig.host + route));
    }

    private static String send(Request.Builder request) throws Exception {
        try (Response r = HTTP.newCall(request.build()).execute()) {
            return r.body().string();
        }
    }
}
