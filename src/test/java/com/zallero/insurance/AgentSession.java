package com.zallero.insurance;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.activity.customer.AddVisitRecord2Activity;
import com.zallero.insurance.activity.customer.CreateCustomerActivity;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.activity.eva.SendDynamicActivity;
import com.zallero.insurance.activity.eva.SlideFromBottomActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.login.RegisterLoginActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.fragment.MainTabsFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * The job tests' one way to the app's process and the backend stand-in: starts the stand-in, logs
 * the agent in as the login screen does (the login route, then LoginApi.handleLogin), reads or
 * writes the stand-in's routes, adds a customer on the app's screen, and finds, clicks and reads the
 * views of a screen.
 */
public final class AgentSession {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private AgentSession() {
    }

    /** Starts the stand-in and stores the agent's session as a login does. */
    public static void logIn() throws Exception {
        Backend.start("stubs/backend/data.json");
        enableClicks();
        deviceId();
        String answer = send(new Request.Builder().url(LoginApi.LiveUrls.loginUrl).post(new FormBody.Builder()
                .add("mobile", "13800138000").add("password", "agent123").build()));
        if (!LoginApi.handleLogin(answer, RuntimeEnvironment.getApplication())) {
            throw new AssertionError("login refused: " + answer);
        }
    }

    /**
     * Logs in again through the password login screen over the main screen, as the agent types
     * it, on the running stand-in (what the last session changed stays); the screen after the tap.
     */
    public static PwdLoginActivity logInOnScreen(String mobile, String password) throws Exception {
        SPUtils.getInstance().put("AgreePrivacyPolicy", true);
        newProcess();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.pass)).setText(password);
        ((CheckBox) login.findViewById(R.id.chonsent_box)).setChecked(true);
        click(login.findViewById(R.id.submit));
        settle();
        return login;
    }

    /**
     * Logs out (the stored keys cleared) and taps 微信登录 on that login screen over the main
     * screen; the screen after the tap.
     */
    public static <T extends Activity> T logInWithWeChat(Class<T> screen) throws Exception {
        SPUtils.getInstance().clear(true);
        SPUtils.getInstance().put("AgreePrivacyPolicy", true);
        newProcess();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        T login = Robolectric.buildActivity(screen).setup().get();
        click(login.findViewById(R.id.tv_login_wx));
        settle();
        return login;
    }

    /**
     * Registers a new agent on the registration screen with the code the stand-in sends to the
     * mobile (the SMS), which logs him in.
     */
    public static void register(String mobile, String password) throws Exception {
        RegisterLoginActivity register = Robolectric.buildActivity(RegisterLoginActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.phone)).setText(mobile);
        click(register.findViewById(R.id.tv_send_verifcode));
        settle();
        ((EditText) register.findViewById(R.id.et_verifcode)).setText(data(LoginApi.VerifyCodeUrls.sendVerificationCodeUrl,
                "{\"mobile\":\"" + mobile + "\"}").getAsJsonObject().get("verifCode").getAsString());
        ((EditText) register.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) register.findViewById(R.id.chonsent_box)).setChecked(true);
        click(register.findViewById(R.id.tv_next));
        settle();
        if (!register.isFinishing()) {
            throw new AssertionError("not registered: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Starts the stand-in; the app starts as on a new install. */
    public static void freshInstall() throws Exception {
        Backend.start("stubs/backend/data.json");
        deviceId();
        SPUtils.getInstance().clear(true);
        newProcess();
    }

    /** A device has an id (the app sends it as appDeviceNo); Robolectric's has none. */
    private static void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /**
     * The stored keys stay; the statics of the last process are gone (the test JVM keeps
     * MainTabsFragment's static tab fragments from test to test).
     */
    public static void newProcess() {
        MainTabsFragment.homeFragment = null;
        MainTabsFragment.productFragment = null;
        MainTabsFragment.tabThreeFragment = null;
        MainTabsFragment.findFragment = null;
        MainTabsFragment.myFragment = null;
        MainTabsFragment.backLogFragment = null;
    }

    /**
     * Adds a customer on the new-customer screen as the agent fills it (the birthday as its date
     * picker writes it; sex, "男" or "女", picked in its dialog, none when null) and saves; the new
     * customer's cid, as the stand-in's customer list holds it.
     */
    public static String addCustomer(String name, String mobile, String birthday, String sex) throws Exception {
        Activity create = Robolectric.buildActivity(CreateCustomerActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_name)).setText(name);
        ((EditText) create.findViewById(R.id.et_phone)).setText(mobile);
        ((TextView) create.findViewById(R.id.tv_birthday)).setText(birthday);
        if (sex != null) {
            click(create.findViewById(R.id.rl_sex));
            ListView sexes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            sexes.performItemClick(null, "女".equals(sex) ? 1 : 0, 0);
        }
        click(create.findViewById(R.id.tv_save));
        settle();
        if (!create.isFinishing()) {
            throw new AssertionError("customer not saved: " + ShadowToast.getTextOfLatestToast());
        }
        JsonArray kept = postBody(ApiConstants.CustomerUrls.customerListUrl, new HashMap<>()).getAsJsonArray("result");
        return kept.get(kept.size() - 1).getAsJsonObject().get("id").getAsString();
    }

    /** Publishes a dynamic on SendDynamicActivity, its business type picked from the insurer's list. */
    public static void publishDynamic(String text) throws Exception {
        post(ApiUrls.DynamicUrls.businessCodesPath.replace("getBusinessCodes", "businessCodesAdd"), "{\"id\":\"3\",\"busName\":\"Health\"}");
        ActivityController<SendDynamicActivity> send = Robolectric.buildActivity(SendDynamicActivity.class).setup();
        ((EditText) send.get().findViewById(R.id.content)).setText(text);
        SlideFromBottomActivity types = Robolectric.buildActivity(SlideFromBottomActivity.class).setup().get();
        settle();
        clickRow((RecyclerView) types.findViewById(R.id.recycler), 0);
        send.pause().resume();
        click(send.get().findViewById(R.id.tv_edit));
        settle();
    }

    /** A visit on that day, recorded from the customer's detail. */
    public static void visit(String cid, String day) throws Exception {
        CustomerDetail2Activity detail = Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", cid))
                .setup().get();
        settle();
        click(detail.findViewById(R.id.iv_add_cus));
        Activity add = Robolectric.buildActivity(AddVisitRecord2Activity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        ((TextView) add.findViewById(R.id.tv_bfshijian)).setText(day);
        ((TextView) add.findViewById(R.id.tv_address)).setText("罗湖区");
        ((EditText) add.findViewById(R.id.et_xxdz)).setText("3楼");
        click(add.findViewById(R.id.ll_bfevent));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickRow(sheet, "送生日礼物");
        click(sheet.findViewById(R.id.tv_ok));
        click(add.findViewById(R.id.tv_next));
        settle();
    }

    /** The device loses its network: no request reaches the stand-in (the next logIn starts it again). */
    public static void networkDown() {
        Backend.stop();
    }

    public static void settle() throws InterruptedException {
        Backend.settle();
    }

    /**
     * Keeps a record through a write route of the stand-in ("chaos/a/user/update") or a URL of the
     * app, posting a JSON body; the stand-in's whole answer.
     */
    public static JsonElement post(String route, String json) throws Exception {
        return JsonParser.parseString(send(new Request.Builder().url(url(route))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))));
    }

    /** The "data" of the stand-in's answer to a post. */
    public static JsonElement data(String route, String json) throws Exception {
        return post(route, json).getAsJsonObject().get("data");
    }

    /** Posts the fields as the app's PostRequestHelper does (a JSON "body" form field). */
    public static JsonObject postBody(String route, Map<String, ?> fields) throws Exception {
        return JsonParser.parseString(send(new Request.Builder().url(url(route)).post(new FormBody.Builder()
                .add("body", new Gson().toJson(fields)).build()))).getAsJsonObject();
    }

    /** What the stand-in serves at the route, as text. */
    public static String get(String route) throws Exception {
        return send(new Request.Builder().url(url(route)));
    }

    /**
     * Taps 微信好友 on the share pop-up the screen has open, WeChat installed: the text the share
     * hands WeChat (title, description and link, a line each).
     */
    public static String shareToWeChatFriend(Activity screen) throws Exception {
        installWeChat();
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // what the screen started before
        }
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            throw new AssertionError("no share pop-up open");
        }
        click(popup.getContentView().findViewById(R.id.friend));
        return shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
    }

    /** WeChat is installed on the device. */
    public static void installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static String url(String route) {
        return route.startsWith("http") ? route : UrlConfig.host + route;
    }

    private static String send(Request.Builder request) throws Exception {
        try (Response r = HTTP.newCall(request.build()).execute()) {
            return r.body().string();
        }
    }

    /** Clicks a view as a later tap would: past ButterKnife's debouncing of the previous one. */
    public static void click(View view) throws Exception {
        enableClicks();
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's click debouncing is static and re-enabled by a post to the Handler of the
     * looper it first saw, which a later test's looper never runs: reset it as time passing would.
     */
    private static void enableClicks() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The shown view whose text is exactly text, searched from root; null when none. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            if (group instanceof RecyclerView) {
                layout((RecyclerView) group);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (its item view) that shows text. */
    public static View row(View root, String text) {
        View v = withText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the list row that shows text (its item view, where the adapter listens). */
    public static void clickRow(View root, String text) {
        row(root, text).performClick();
    }

    /** Clicks the view with that id that holds the shown text (the part of a row that listens). */
    public static void clickHolder(View root, String text, int id) throws Exception {
        View v = withText(root, text);
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Clicks a row of a list as a finger would, after laying the list out. */
    public static void clickRow(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lays a list out at a phone's width, tall enough that its rows (and header) are made. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Turns the shown picker's wheels to the given texts, as a finger would, and taps its 确定. */
    public static void pick(Activity screen, String... texts) throws Exception {
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        for (int i = 0; i < texts.length; i++) {
            List<NumberPicker> wheels = new ArrayList<>();
            wheels(screen.getWindow().getDecorView(), wheels);
            List<String> offered = Arrays.asList(wheels.get(i).getDisplayedValues());
            if (!offered.contains(texts[i])) {
                throw new AssertionError(texts[i] + " not offered: " + offered);
            }
            turn.invoke(wheels.get(i), offered.indexOf(texts[i]), true);
        }
        click(withText(screen.getWindow().getDecorView(), "确定"));
    }

    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text the screen's view with that id shows. */
    public static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of the visible views of a screen, one a line. */
    public static String texts(android.app.Activity screen) {
        StringBuilder out = new StringBuilder();
        texts(screen.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
