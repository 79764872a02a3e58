/*
 * Shows a dialog-styled screen where the user names the assistant, prefilled from a short form of
 * their stored team name, nickname or phone. The random button fetches a suggested name into the
 * input. The commit button checks the length and posts the name along with stored profile fields;
 * if the server accepts a name that is not taken, it opens BotDialogActivity and closes this
 * screen. Both requests share one lazily created HttpRequester, and the warning label is where
 * errors are shown.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.bot.botbean.BotNameBean;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.ApiConstants;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingNickNameActivity extends Activity implements View.OnClickListener {

    private ImageView ivPop;
    private ImageView ivBot;
    HttpRequester model;

    private TextView tvContent;
    private TextView tvIntro;
    private EditText etInput;
    private TextView tvHolderName;
    private TextView tvWarning;
    String url;
    String apkVersion;
    private RelativeLayout rlTitle, rlInput;
    private String normalName = "";
    private static String KEY_NAME = "KEY_VERSION";
    private static String KEY_URL = "KEY_URL";

    /**
     * Back is consumed, so the naming step cannot be dismissed with it; other keys still go
     * through, but true is returned either way.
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
     * The passed name is only the last fallback in onCreate, used when no team name, nickname or
     * phone is stored.
     */
    public static void startSet(Context context, String name) {

        Intent intent = new Intent(context, SettingNickNameActivity.class);
        intent.putExtra(KEY_NAME, name);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bot_nick);
        EventBus.getDefault().register(this);
        normalName = getIntent().hasExtra(KEY_NAME) ? getIntent().getStringExtra(KEY_NAME) : "";

        LogUtils.d("传来的名字：", normalName);
        ivPop = findViewById(R.id.iv_pop);
        ivBot = findViewById(R.id.iv_bot);
        rlTitle = findViewById(R.id.rl_title);
        tvContent = findViewById(R.id.tv_content);
        tvIntro = findViewById(R.id.tv_intro);
        tvHolderName = findViewById(R.id.tv_holder_name);
        rlInput = findViewById(R.id.rl_input);
        etInput = findViewById(R.id.et_text);
        String companyName = SPUtils.getInstance().getString("teamName");
        String nickName = SPUtils.getInstance().getString("nickName");
        String phone = SPUtils.getInstance().getString("phone");
        // The order is team name, then nickname, then phone, then the intent extra; the first
        // non-empty one wins.
        if (!TextUtils.isEmpty(companyName)) {
            normalName = companyName;
        } else if (!TextUtils.isEmpty(nickName)) {
            normalName = nickName;
        } else if (!TextUtils.isEmpty(phone)) {
            normalName = phone;
        } else {
            normalName = getIntent().hasExtra(KEY_NAME) ? getIntent().getStringExtra(KEY_NAME) : "";
        }
        // Only the first three characters are kept, e.g. "ABCDE" becomes "ABC" and the input shows
        // "ABC的小秘书"; shorter names are kept whole.
        if (normalName.length() > 3) {
            normalName = normalName.substring(0, 3);
        }
        etInput.setText(normalName + "的小秘书");
        findViewById(R.id.btn_random).setOnClickListener(this);
        tvWarning = findViewById(R.id.tv_warning);
        // The warning starts hidden and becomes visible only after a failed check or a server
        // error.
        tvWarning.setVisibility(View.INVISIBLE);

        findViewById(R.id.btn_commit).setOnClickListener(this);

        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The window width is 80% of the display width, e.g. 1080 px gives 864.
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        getWindow().setAttributes(p);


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

    private void doCommit() {
        // An empty or all-blank input returns silently, with no warning.
        if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
            return;
        }
        // The trimmed length must be 2 to 8 chars: "A" and "ABCDEFGHI" show the warning, while
        // "AB" and "ABCDEFGH" go on. Length counts UTF-16 chars, so each Chinese character counts
        // as one.
        if (etInput.getText().toString().trim().length() < 2 || etInput.getText().toString().trim().length() > 8) {
            tvWarning.setVisibility(View.VISIBLE);
            tvWarning.setText("名称长度需要为2-8位字符");
            return;
        }

        if (model == null) {
            model = new HttpRequester();
        }
        Map<String, String> params = new HashMap<>();
        // The profile fields come from shared preferences; only bebot_name comes from the input.
        params.put("userId", SPUtils.getInstance().getString("userId"));
        params.put("username", SPUtils.getInstance().getString("nickName"));
        params.put("mobile", SPUtils.getInstance().getString("phone"));
        params.put("portrait", SPUtils.getInstance().getString("profilePicture"));
        params.put("bebot_name", etInput.getText().toString().trim());

        model.doPostJson(ApiConstants.UserNameUrls.nameQueryUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                BotNameBean bean = new Gson().fromJson(response, BotNameBean.class);
                if (bean == null) return;
                // A 200 reply carries a repeat flag. A value of 1 means the name is taken and
                // keeps the user here; any other value accepts the name, opens the bot dialog
                // without location extras and closes this screen. Any other code shows the server
                // message.
                if (bean.getCode() == 200) {
                    int repeat = bean.getData().getRepeat();
                    if (repeat == 1) {// 返回1 说明 重复了

                        tvWarning.setVisibility(View.VISIBLE);
                        // The fixed text set right after replaces the server message, so the label
                        // ends up showing the fixed text.
                        tvWarning.setText(bean.getMsg());
                        tvWarning.setText("换一个吧，名字已被用过啦");


                    } else {
                        BotDialogActivity.startSet(SettingNickNameActivity.this);//  跳转
                        SettingNickNameActivity.this.finish();

                    }
                } else {
                    tvWarning.setVisibility(View.VISIBLE);
                    tvWarning.setText(bean.getMsg());
                }

            }
        }, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_random:
                doGetRandomName();
                break;
            case R.id.btn_commit:
                doCommit();
                break;
        }
    }


    /**
     * 获取随机名字
     */
    private void doGetRandomName() {
        if (model == null) {
            model = new HttpRequester();
        }
        // Formatting with "%s" returns the constant unchanged.
        String url = String.format("%s", ApiConstants.UserNameUrls.randomNameUrl);

        model.doGet(url, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                BotNameBean bean = new Gson().fromJson(response, BotNameBean.class);

                if (bean == null) {
                    return;
                }
                // Only a 200 reply with data changes the input; the suggestion is not
                // length-checked until commit.
                if (bean.getCode() == 200 && bean.getData() != null) {
                    String randomName = bean.getData().getBebot_name();

                    // The text is set on the UI thread, since the EditText is a view.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            etInput.setText(randomName);
                        }
                    });

                }
                LogUtils.d("埋点数据回调：" + response);
            }

        });
    }

}
