/*
 * Settings screen for which personal details appear on the user's posters. Company name, phone and
 * QR code each have a switch, and a master switch and an editable company name sit beside them.
 * bindView makes this activity the state listener of all four switches and loads the current
 * settings, which set each switch and derive the master switch. Each switch change goes through
 * toggleToOn or toggleToOff and then refreshLayout, which updates the master switch and row
 * visibility and saves the whole set. Confirming a non-blank company name in the dialog also
 * saves. A save sends each switch as 1 for on and 2 for off, together with the name.
 */
package com.zallero.insurance.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.iielse.switchbutton.SwitchView;
import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.style.MaterialStyle;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.beans.MyPosterInfoBeans;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.LoginApi;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 自定义海报信息
 */

public class CustomPosterInfosActivity extends XActivity implements SwitchView.OnStateChangedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv_company)
    SwitchView sv_company;
    @BindView(R.id.sv_mobile)
    SwitchView sv_mobile;
    @BindView(R.id.sv_qrcode)
    SwitchView sv_qrcode;
    @BindView(R.id.rl_company)
    RelativeLayout rl_company;
    @BindView(R.id.ll_infos)
    LinearLayout ll_infos;
    @BindView(R.id.sv_all)
    SwitchView sv_all;
    @BindView(R.id.rl_person)
    RelativeLayout rl_person;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;

    /**
     * Holds the most recently built company-name dialog.
     */
    private InputDialog editDialog;
    /**
     * Created in bindView before initData, so loadSettings and saveSettings always have it.
     */
    private HttpRequester presenter4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_poster_infos;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("设置");
        sv_all.setOnStateChangedListener(this);
        sv_company.setOnStateChangedListener(this);
        sv_mobile.setOnStateChangedListener(this);
        sv_qrcode.setOnStateChangedListener(this);

        presenter4 = new HttpRequester();

        initData();
    }

    @OnClick({R.id.iv_back, R.id.rl_company, R.id.rl_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.rl_company:
                showDialog(tv_company_name.getText().toString());
                break;
            case R.id.rl_person:
                startActivityForResult(new Intent(this, PersonalInfoActivity.class), 250);
                break;
        }
    }

    private void initData() {
        // Sets up DialogX with the Material style before any InputDialog is built in showDialog.
        DialogX.init(this);
        DialogX.globalStyle = MaterialStyle.style();
        loadSettings();
    }

    private void loadSettings() {
        // The user and organisation ids are read from SPUtils on each load.
        Map<String, String> params = new HashMap<>();
        params.put("platCode", "Android");
        params.put("userId", SPUtils.getInstance().getString("userId"));
        params.put("orgNo", SPUtils.getInstance().getString("orgNo")
        );
        presenter4.doPostJson(LoginApi.HomeUrls.posterPersonalConfigDetailUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                MyPosterInfoBeans myPosterInfoBeans = new Gson().fromJson(response, MyPosterInfoBeans.class);
                // On code 10000 each flag equal to 1 turns its switch on, and any other value
                // turns it off.
                if (myPosterInfoBeans.getCode() == 10000) {
                    MyPosterInfoBeans.DataBean data = myPosterInfoBeans.getData();
                    sv_company.setOpened(data.getCompanyNameOpen() == 1);
                    sv_mobile.setOpened(data.getPhoneOpen() == 1);
                    sv_qrcode.setOpened(data.getBusinessCardOpen() == 1);

                    // getCompanyName gives "" for a null company name.
                    tv_company_name.setText(data.getCompanyName() + "");

                    // The master switch is on only when all three flags are 1. For example, flags
                    // 1, 1 and 2 leave it off.
                    if (data.getCompanyNameOpen() == 1 && data.getPhoneOpen() == 1 && data.getBusinessCardOpen() == 1) {
                        sv_all.setOpened(true);
                    } else {
                        sv_all.setOpened(false);
                    }

                } else {
                    ToastUtils.showShort(myPosterInfoBeans.getMsg());
                }
            }
        }, params);
    }

    /**
     * 保存海报信息设置
     */
    private void saveSettings(String companyName) {
        // avatarOpen and nameOpen are always sent as 1 and id as an empty string. The three
        // switches are read at call time, so company on, phone off and QR on send companyNameOpen
        // 1, phoneOpen 2 and businessCardOpen 1.
        Map<String, Object> params2 = new HashMap<>();
        params2.put("platCode", "Android");
        params2.put("userId", SPUtils.getInstance().getString("userId"));
        params2.put("orgNo", SPUtils.getInstance().getString("orgNo"));
        params2.put("avatarOpen", 1);//头像开关（1：开启，2：关闭）
        params2.put("id", "");
        params2.put("companyNameOpen", sv_company.isOpened() ? 1 : 2);//公司名称开关（1：开启，2：关闭）
        params2.put("companyName", companyName);//公司名称
        params2.put("nameOpen", 1);//姓名开关
        params2.put("businessCardOpen", sv_qrcode.isOpened() ? 1 : 2);//二维码开关
        params2.put("phoneOpen", sv_mobile.isOpened() ? 1 : 2);//联系电话开关
        presenter4.doPostJson(LoginApi.HomeUrls.updatePosterPersonalConfigUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // The label changes once any response arrives, without checking its code. A
                // network error leaves the old name shown.
                tv_company_name.setText(companyName);
            }
        }, params2);
    }

    /**
     * 判断开启的开关并隐藏显示公司名称
     */
    private void refreshLayout() {
        // The company row is visible only while the company switch is on.
        ll_infos.setVisibility(View.VISIBLE);
        if (sv_company.isOpened()) {
            rl_company.setVisibility(View.VISIBLE);
        } else {
            rl_company.setVisibility(View.GONE);
        }
        // With all three off the whole info block is hidden and the master switch turns off. With
        // only some off the master switch turns off, and with all three on it turns on.
        if (!sv_company.isOpened() && !sv_mobile.isOpened() && !sv_qrcode.isOpened()) {
            sv_all.setOpened(false);
            ll_infos.setVisibility(View.GONE);
        } else {
            if ((!sv_company.isOpened() || !sv_mobile.isOpened() || !sv_qrcode.isOpened())) {
                sv_all.setOpened(false);
            } else {
                if (sv_company.isOpened() && sv_mobile.isOpened() && sv_qrcode.isOpened()) {
                    sv_all.setOpened(true);
                }
            }
        }

        // Every switch change also resends the currently shown company name, trimmed.
        saveSettings(tv_company_name.getText().toString().trim());
    }

    public void showDialog(String companyName) {
        // The dialog is prefilled with the given name and cannot be cancelled, so only its buttons
        // close it.
        editDialog = new InputDialog("编辑公司名称", "", "确定", "取消", companyName)
                .setCancelable(false)
                .setOkButton(new OnInputDialogButtonClickListener<InputDialog>() {
                    @Override
                    public boolean onClick(InputDialog editDialog, View v, String inputStr) {
                        // Blank or whitespace-only input saves nothing. Returning false lets
                        // DialogX close the dialog in either case.
                        if (!TextUtils.isEmpty(inputStr.trim())) {
                            saveSettings(inputStr.trim());
                        }

                        return false;
                    }
                });
        editDialog.show();
    }

    @Override
    public void toggleToOff(SwitchView view) {
        // The master switch first pushes its off state to the other three. For example, turning it
        // off sets all three off, and refreshLayout then hides the info block and saves 2 for
        // each.
        view.toggleSwitch(false);
        if (view.getId() == R.id.sv_all) {
            sv_company.setOpened(false);
            sv_mobile.setOpened(false);
            sv_qrcode.setOpened(false);
        }
        refreshLayout();
    }

    @Override
    public void toggleToOn(SwitchView view) {
        // Turning the master switch on sets all three on, so refreshLayout shows the company row
        // and saves 1 for each.
        view.toggleSwitch(true);
        if (view.getId() == R.id.sv_all) {
            sv_company.setOpened(true);
            sv_mobile.setOpened(true);
            sv_qrcode.setOpened(true);
        }
        refreshLayout();
    }

    /**
     * The context must be an Activity, because it is cast to start the screen for a result. It
     * uses request code 250, the same code the rl_person click uses.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CustomPosterInfosActivity.class);
        ((Activity) context).startActivityForResult(intent, 250);

    }
}
