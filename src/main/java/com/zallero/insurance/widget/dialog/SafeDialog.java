/*
 * A centered XPopup prompt about privacy. Two links open the service agreement and the privacy
 * policy in PrivacyWebActivity. Exit stores false under "AgreePrivacyPolicy" in SPUtils' default
 * store and quits the app, while accept stores true and closes the popup. Touches are not consumed
 * by the popup itself.
 */
package com.zallero.insurance.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.PrivacyWebActivity;
import com.zallero.insurance.config.UrlConfig;

//显示安全提示弹窗
public class SafeDialog extends CenterPopupView {
    TextView tv_exit;
    TextView tv_ok;
    TextView tv_desc;
    TextView tv_xieyi;
    TextView tv_ys;
    /**
     * The context from the constructor, used to start PrivacyWebActivity from the link handlers.
     */
    Context mContext;

    public SafeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_safe;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_exit = findViewById(R.id.tv_exit);
        tv_ok = findViewById(R.id.tv_ok);
        tv_desc = findViewById(R.id.tv_desc);
        tv_xieyi = findViewById(R.id.tv_xieyi);
        tv_ys = findViewById(R.id.tv_ys);
        tv_xieyi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page address is appApiUrl followed by a fixed file name, passed with a title
                // under the "url" and "title" extras.
                String url = UrlConfig.appApiUrl + "agreement.html";
                mContext.startActivity(new Intent(mContext, PrivacyWebActivity.class)
                        .putExtra("url", url).putExtra("title", "服务协议"));
            }
        });
        tv_ys.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = UrlConfig.appApiUrl + "secret.html";
                mContext.startActivity(new Intent(mContext, PrivacyWebActivity.class)
                        .putExtra("url", url).putExtra("title", "隐私政策"));
            }
        });
        tv_exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               //用户选择不使用APP直接退出
                SPUtils.getInstance().put("AgreePrivacyPolicy", false);
                // The refusal is written before the app is closed.
                AppUtils.exitApp();
            }
        });
        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //记录用户已同意隐私政策
                SPUtils.getInstance().put("AgreePrivacyPolicy", true);
                // Consent is stored before the popup closes, and the app keeps running.
                dismiss();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Filled with the content view's on-screen bounds, so a touch's x and y can be tested for
        // falling outside the popup card.
        Rect rect = new Rect();
        getPopupContentView().getGlobalVisibleRect(rect);
        if (!XPopupUtils.isInRect(event.getX(), event.getY(), rect)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    break;
                default:
                    break;
            }
        }

        // 自身不消费触摸事件
        return false;
    }
}
