/*
 * Shows a dialog-styled screen with today's weather, a reminder list and a button that opens the
 * BEBOT web page. onCreate reads location extras or falls back on the app's cached map location,
 * binds views, sizes the window and picks a time-of-day image. It then starts two separate POST
 * requests: doCommit fills the weather and reminder list, and getUrlData caches the web link. The
 * link in jumpUrl is shared between that prefetch and the button click, which either uses it at
 * once or fetches it and navigates when the reply arrives.
 */
package com.zallero.insurance.activity.bot.floatdialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.bot.adapter.TasksAdapter;
import com.zallero.insurance.activity.bot.botbean.BotWeatherBean;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.entity.find.BebotEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BotDialogActivity extends Activity implements View.OnClickListener {

    private ImageView ivPop;
    private ImageView ivBot;
    HttpRequester model;

    private String normalName = "";

    /**
     * Back is consumed before the framework sees it, so this screen cannot be closed with it;
     * other keys are still dispatched, but true is returned whether or not anything handled them.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //do nothing
            return true;
        }
        super.dispatchKeyEvent(event);
        return true;
    }

    /**
     * Intent extra keys for the location parts; startSet writes them and onCreate reads them back.
     */
    public static String KEY_PROVINCE = "KEY_province";
    public static String KEY_CITY = "KEY_city";
    public static String KEY_DISTINCT = "KEY_distinct";
    public static String KEY_STREET = "KEY_street";
    public static String KEY_LONGITUDE = "KEY_longitude";
    public static String KEY_LATITUDE = "KEY_latitude";
    private static String KEY_NAME = "KEY_VERSION";
    private static String KEY_URL = "KEY_URL";
    private ImageView iv_close;
    String url;
    String apkVersion;

    private RelativeLayout rlTitle, rlInput;


    /**
     * Starts the screen with no location extras, so onCreate takes the location from the app's
     * cached map fix, or leaves the fields empty if there is none.
     */
    public static void startSet(Context context) {

        context.startActivity(new Intent(context, BotDialogActivity.class));

    }

    /**
     * Passes each location part as a string extra; longitude and latitude travel as text, the same
     * form in which they are later sent as request parameters.
     */
    public static void startSet(Context context, String province, String city, String distinct, String street, String longitude, String latitude) {

        Intent intent = new Intent(context, BotDialogActivity.class);
        intent.putExtra(KEY_PROVINCE, province);
        intent.putExtra(KEY_CITY, city);
        intent.putExtra(KEY_DISTINCT, distinct);
        intent.putExtra(KEY_STREET, street);
        intent.putExtra(KEY_LONGITUDE, longitude);
        intent.putExtra(KEY_LATITUDE, latitude);
        context.startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bot);
        // Paired with unregister in onDestroy, so the bus drops its reference once the screen is
        // finished.
        EventBus.getDefault().register(this);
        // A missing extra becomes an empty string, which is what the province test below checks
        // for.
        province = getIntent().hasExtra(KEY_PROVINCE) ? getIntent().getStringExtra(KEY_PROVINCE) : "";
        city = getIntent().hasExtra(KEY_CITY) ? getIntent().getStringExtra(KEY_CITY) : "";
        distinct = getIntent().hasExtra(KEY_DISTINCT) ? getIntent().getStringExtra(KEY_DISTINCT) : "";
        street = getIntent().hasExtra(KEY_STREET) ? getIntent().getStringExtra(KEY_STREET) : "";
        longitude = getIntent().hasExtra(KEY_LONGITUDE) ? getIntent().getStringExtra(KEY_LONGITUDE) : "";
        latitude = getIntent().hasExtra(KEY_LATITUDE) ? getIntent().getStringExtra(KEY_LATITUDE) : "";
        // Only an empty province triggers the fallback, and then all six fields are replaced from
        // the cached fix; the coordinates become text through string concatenation.
        if (TextUtils.isEmpty(province)) {
            AMapLocation aMapLocation = MyApp.getInstance().getaMapLocation();
            if (aMapLocation != null) {
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                distinct = aMapLocation.getDistrict();
                latitude = aMapLocation.getLatitude() + "";
                longitude = aMapLocation.getLongitude() + "";
                street = aMapLocation.getStreet();
            }
        }
        LogUtils.d("传来的名字：", normalName);
        ivPop = findViewById(R.id.iv_pop);
        ivBot = findViewById(R.id.iv_bot);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        rlTitle = findViewById(R.id.rl_title);
        rlInput = findViewById(R.id.rl_input);
        rlTitle = findViewById(R.id.rl_title);
        ivWeather = findViewById(R.id.iv_weather);
        tvWeek = findViewById(R.id.tv_week);
        tvDate = findViewById(R.id.tv_date);
        tvWeather = findViewById(R.id.tv_weather);
        tvIntro = findViewById(R.id.tv_intro);
        tvTemp = findViewById(R.id.tv_temp);
        tvLocation = findViewById(R.id.tv_location);
        rlInput = findViewById(R.id.rl_input);


        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.btn_commit).setOnClickListener(this);

        ivPop = findViewById(R.id.iv_pop);
        ivBot = findViewById(R.id.iv_bot);

        // The joined text is empty only when both city and district are empty, and then a default
        // city label is shown; otherwise city "X" and district "Y" show "XY".
        if (TextUtils.isEmpty(city + distinct)) {
            tvLocation.setText("北京市");
        } else {
            tvLocation.setText(city + distinct);
        }
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The window width is 90% of the display width, truncated to an int, e.g. 1080 px gives
        // 972.
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        getWindow().setAttributes(p);
        // setTimeIcon draws into ivPop and doCommit's callback writes to the weather views, so
        // both run only after all the view lookups above.
        setTimeIcon();
        doCommit();
        getUrlData(false);
    }

    private ImageView ivWeather;//天气图片
    private TextView tvWeek;//星期
    private TextView tvDate;//日期
    private TextView tvWeather;//天气文字
    private RelativeLayout tvIntro;
    private TextView tvTemp;//温度
    private TextView tvLocation;//xx市
    private RecyclerView rvContent;//任务列表
    private TasksAdapter mAdapter;
    private String province = "";
    private String city = "";
    private String distinct = "";
    private String street = "";
    private String longitude = "";
    private String latitude = "";

    /**
     * 任务列表数据
     */
    private void doCommit() {

        // The requester is created lazily and shared with getUrlData; whichever runs first builds
        // it.
        if (model == null) {
            model = new HttpRequester();
        }
        Map<String, String> params = new HashMap<>();
        // The user id comes from shared preferences, and the location fields come from onCreate.
        params.put("jyb_id", SPUtils.getInstance().getString("userId"));
        params.put("province", province);
        params.put("city", city);
        params.put("district", distinct);
        params.put("street", street);
        params.put("longitude", longitude);
        params.put("latitude", latitude);

        model.doPostJson(ApiConstants.UserNameUrls.todayRemindUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                BotWeatherBean bean = new Gson().fromJson(response, BotWeatherBean.class);
                // The isDestroyed check keeps the callback from touching views or starting Glide
                // if the screen closed while the request was in flight.
                if (bean == null || isDestroyed()) return;
                if (bean.getCode() == 200) {
                    BotWeatherBean.DataBean data = bean.getData();
                    if (data == null) return;
                    tvTemp.setText(data.getWeather().getTem_max_min());
                    tvDate.setText(data.getWeather().getDate());
                    tvWeek.setText(data.getWeather().getWeek_day());
                    tvWeather.setText(data.getWeather().getSkycon());
                    Glide.with(BotDialogActivity.this).load(data.getWeather().getIcon()).into(ivWeather);
                    // Each successful reply builds a fresh adapter and hands it the reminder list,
                    // replacing any list shown before.
                    mAdapter = new TasksAdapter(R.layout.item_bot_task, BotDialogActivity.this);
                    rvContent.setAdapter(mAdapter);
                    mAdapter.setNewData(data.getRemind());
                }
            }
        }, params);

    }

    private void setTimeIcon() {
        Calendar calendar = Calendar.getInstance();
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        String timeString = "现在是" + timeOfDay + "点";

        // Hours 1 to 11 pick the morning image and 12 to 17 the afternoon image; everything else,
        // including hour 0 and hours 18 to 23, picks the night image. For example, 00:30 shows
        // night and 12:00 shows afternoon.
        if (timeOfDay > 0 && timeOfDay < 12) {
            Glide.with(this).load(R.mipmap.icon_morning).into(ivPop);
        } else if (timeOfDay >= 12 && timeOfDay < 18) {
            Glide.with(this).load(R.mipmap.icon_afternoon).into(ivPop);
        } else {
            Glide.with(this).load(R.mipmap.icon_night).into(ivPop);
        }
    }


    @Subscribe
    public void onMessageEvent(Object event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void refreshView(int code, long finishedMillis, long totalMillis) {
    }


    /**
     * BEBOT跳转H5的链接
     */
    String jumpUrl = "";

    /**
     * With jumpDirectly false the reply only fills jumpUrl, as in the prefetch from onCreate; with
     * true a successful reply also opens the page. Only code 10000 counts as success, and a failed
     * request leaves jumpUrl as it was.
     */
    public void getUrlData(final boolean jumpDirectly) {
        if (model == null) {
            model = new HttpRequester();
        }
        model.doPostJson(LoginApi.CommunityUrls.bebotEnterUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                BebotEntity bebot = new Gson().fromJson(response, BebotEntity.class);
                if (bebot != null && bebot.getCode() == 10000) {
                    jumpUrl = bebot.getData();

                    if (jumpDirectly) {
                        jumpToBebot();
                    }
                }
            }
        }, new HashMap<>());
    }

    private void jumpToBebot() {
        Intent intent = new Intent(this, NewWebViewActivity.class);
        // The suffix is added as an extra query parameter, which assumes the returned link already
        // has a query string; finish then closes this dialog so it is not left under the web page.
        intent.putExtra("url", jumpUrl + "&from=app");
        intent.putExtra("title", "BEBOT");
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:

                // A cached link opens at once; otherwise the link is fetched and the page opens
                // when a successful reply arrives.
                if (!TextUtils.isEmpty(jumpUrl)) {//地址存在 直接跳转
                    jumpToBebot();
                } else {
                    getUrlData(true);//跳转
                }
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }


}
