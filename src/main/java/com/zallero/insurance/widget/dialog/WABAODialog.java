/*
 * Shows a centred popup that lets a broker open a red packet. Tapping the open button posts the
 * stored brokerId and this dialog's pageLevel to the red-packet open URL. The reply then swaps the
 * rl_step1 panel for rl_step2 and fills in either the won amount or a missed message. It also sets
 * what iv_watch does: open a web page, or just close the dialog. Error codes in the reply can
 * force a logout or show a toast instead.
 */
package com.zallero.insurance.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.TranslateAnimUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The view fields are bound once in onCreate and rewritten later from the network callback, so
 * onCreate must have run before any reply to openHB arrives.
 */
public class WABAODialog extends CenterPopupView {

    ImageView iv_img;
    ImageView iv_state;
    ImageView iv_open;
    ImageView iv_close;
    ImageView iv_close2;
    ImageView iv_watch;
    /**
     * Kept so the type "1" branch can build the Intent that starts H5Activity.
     */
    Context mContext;
    TextView tv_money;
    TextView tv_desc;
    TextView tv_yuan;
    TextView tv_title;
    /**
     * Sent unchanged as the "pageLevel" parameter of every open request.
     */
    String pageLevel;

    RelativeLayout rl_step1, rl_step2, rl_middle;

    public WABAODialog(@NonNull Context context, String pageLevel) {
        super(context);
        mContext = context;
        this.pageLevel = pageLevel;
    }


    /**
     * 布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_wabao;
    }

    /**
     * Wires both close icons to dismiss and the open icon to openHB. iv_watch gets no listener
     * here; it is set only by a successful reply, so tapping it before then does nothing.
     */
    @Override
    protected void onCreate() {
        super.onCreate();


        iv_img = (ImageView) findViewById(R.id.iv_img);
        iv_state = (ImageView) findViewById(R.id.iv_state);
        iv_open = (ImageView) findViewById(R.id.iv_open);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close2 = (ImageView) findViewById(R.id.iv_close2);
        iv_watch = (ImageView) findViewById(R.id.iv_watch);
        rl_step1 = (RelativeLayout) findViewById(R.id.rl_step1);
        rl_step2 = (RelativeLayout) findViewById(R.id.rl_step2);
        rl_middle = (RelativeLayout) findViewById(R.id.rl_middle);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_yuan = (TextView) findViewById(R.id.tv_yuan);
        tv_title = (TextView) findViewById(R.id.tv_title);


        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_close2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openHB();
            }
        });

    }


    /**
     * Sends one open request per tap and updates the dialog in the callback. Nothing guards
     * against repeated taps while a request is in flight.
     */
    private void openHB() {
        final String url = ApiConstants.RedbagUrls.redbagOpenUrl;

        Map<String, String> map = new HashMap<>();
        // The brokerId is read from the default SPUtils preferences each time, so a value changed
        // between opens is picked up.
        map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        map.put("pageLevel", pageLevel);
        PostRequestHelper.postWithProposalCode(url, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request is only logged, so the dialog stays on step 1 and the
                        // open button can be tapped again.
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.json(response);
                        JSONObject object = JSON.parseObject(response);
                        // Both 200 and 10000 count as success. The "result" field is itself a JSON
                        // string, which is why it is parsed a second time.
                        if (object.getIntValue("code") == 200 || object.getIntValue("code") == 10000) {
                            JSONObject resultObj = JSON.parseObject(object.getString("result"));
                            // Only types "1", "2" and "3" are handled. Any other type matches no
                            // case, so the dialog silently stays on step 1.
                            switch (resultObj.getString("type")) {
                                case "1":
                                    rl_step1.setVisibility(View.GONE);
                                    rl_step2.setVisibility(View.VISIBLE);
                                    tv_money.setText(resultObj.getString("cash"));
                                    // String.replace swaps every occurrence of the placeholder.
                                    // For example, "...?id=#BROKERID#" with a stored brokerId of
                                    // 42 becomes "...?id=42". The variable is final so the click
                                    // listener below can capture it.
                                    final String finalUrl = resultObj.getString("url").replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"));
                                    TranslateAnimUtils.translate(rl_middle, 0, 0, 0, -100, 0, 200);
                                    iv_watch.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The popup is dismissed before the web page is
                                            // started, so it does not remain on top when the user
                                            // returns.
                                            dismiss();
                                            ActivityUtils.startActivity(new Intent(mContext, H5Activity.class).putExtra("url", finalUrl));
                                        }
                                    });
                                    break;
                                // Type "2" hides the amount and its unit, shows the state image
                                // and a missed title and message, and turns iv_watch into a close
                                // button.
                                case "2":
                                    rl_step1.setVisibility(View.GONE);
                                    rl_step2.setVisibility(View.VISIBLE);
                                    TranslateAnimUtils.translate(rl_middle, 0, 0, 0, -100, 0, 200);

                                    tv_money.setVisibility(View.GONE);
                                    tv_yuan.setVisibility(View.GONE);
                                    iv_state.setVisibility(View.VISIBLE);
                                    tv_title.setText("未抢到");
                                    tv_desc.setText("红包溜走了，下手要快哦！");
                                    iv_watch.setImageResource(R.drawable.btn_wa_close);


                                    iv_watch.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismiss();
                                        }
                                    });
                                    break;
                                // Same layout changes as type "2"; only the description differs,
                                // saying this period's packets are gone and asking the user to
                                // watch for the next opening time.
                                case "3":
                                    rl_step1.setVisibility(View.GONE);
                                    rl_step2.setVisibility(View.VISIBLE);
                                    TranslateAnimUtils.translate(rl_middle, 0, 0, 0, -100, 0, 200);

                                    tv_money.setVisibility(View.GONE);
                                    tv_yuan.setVisibility(View.GONE);
                                    iv_state.setVisibility(View.VISIBLE);
                                    tv_title.setText("未抢到");
                                    tv_desc.setText("该时间段红包已抢光\n请您关注下个红包开启时间。");
                                    iv_watch.setImageResource(R.drawable.btn_wa_close);


                                    iv_watch.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismiss();
                                        }
                                    });
                                    break;
                            }
                        } else {
                            // Code 50001 forces a logout with an empty message and 50005 passes
                            // along the server's msg. Every other failure code only shows msg as a
                            // toast.
                            if (object.getIntValue("code") == 50001) {
                                AppCommonUtils.forceLogout("");
                            } else if (object.getIntValue("code") == 50005) {
                                AppCommonUtils.forceLogout(object.getString("msg"));
                            } else {
                                ToastUtils.showShort(object.getString("msg"));
                            }
                        }
                    }
                },
                map);
    }
}
