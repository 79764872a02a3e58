package com.zallero.insurance.activity.target;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;

/**
 * For the job tests of plans, targets, team, income and policies: starts the backend stand-in
 * (through the shared test helper Backend), logs the agent in as the login screen does (the login
 * route, then LoginApi.handleLogin), and posts to or reads from the stand-in's routes.
 */
public final class Agent {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private Agent() {
    }

    /** Starts the stand-in and stores the agent's session as a login does. */
    public static void logIn() throws Exception {
        call("start", new Class<?>[]{String.class}, "stubs/backend/data.json");
        String answer = post("chaos/a/live/login", new FormBody.Builder()
                .add("mobile", "13800138000").add("password", "agent123").build());
        assertTrue(LoginApi.handleLogin(answer, RuntimeEnvironment.getApplication()));
    }

    /** Lets the requests in flight answer and their callbacks run on the main looper. */
    public static void settle() throws Exception {
        call("settle", new Class<?>[0]);
    }

    /**
     * As settle(), for screens that also read a route the stand-in can't yet answer in the shape
     * their callback parses: an exception of that type thrown by a callback is let pass, any other
     * is thrown.
     */
    public static void settleDespite(Class<? extends Throwable> gap) throws Exception {
        List<Throwable> errors = new ArrayList<>();
        call("settle", new Class<?>[]{List.class}, errors);
        for (Throwable e : errors) {
            if (!gap.isInstance(e)) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen as setup() does, letting pass the gap settleDespite() names. */
    public static <T extends android.app.Activity> T open(org.robolectric.android.controller.ActivityController<T> screen,
                                                          Class<? extends Throwable> gap) {
        try {
            screen.setup();
        } catch (RuntimeException e) {
            if (!gap.isInstance(e)) {
                throw e;
            }
        }
        return screen.get();
    }

    /** The texts of the visible views of a screen, one a line. */
    public static String texts(android.app.Activity screen) {
        StringBuilder out = new StringBuilder();
        texts(screen.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(android.view.View view, StringBuilder out) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Keeps a record through a write route of the stand-in, e.g. "chaos/a/customer/detail/add". */
    public static String add(String route, String json) throws Exception {
        return post(route, RequestBody.create(MediaType.parse("application/json"), json));
    }

    /** The answer of a read route of the stand-in, e.g. "chaos/a/customer/list". */
    public static JsonElement get(String route) throws Exception {
        try (Response r = HTTP.newCall(new Request.Builder().url(UrlConfig.host + route).build()).execute()) {
            return JsonParser.parseString(r.body().string());
        }
    }

    private static String post(String route, RequestBody body) throws Exception {
        try (Response r = HTTP.newCall(new Request.Builder().url(UrlConfig.host + route).post(body).build()).execute()) {
            return r.body().string();
        }
    }

    private static Object call(String name, Class<?>[] types, Object... args) throws Exception {
        Method m = Class.forName("com.zallero.insurance.Backend").getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(null, args);
    }
}
