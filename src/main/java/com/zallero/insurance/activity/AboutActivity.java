/*
 * Fills a static about screen: init looks up the title and version text views, shows the installed
 * app's version name behind a label and a fixed title, and makes the back arrow finish the
 * activity. requestData does nothing, so no data is loaded.
 */
package com.zallero.insurance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    private TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        TextView tvVersion = findViewById(R.id.tv_version);
        // The version text comes from AppUtils.getAppVersionName() with the label prepended.
        tvVersion.setText("当前版本："+ AppUtils.getAppVersionName());
        tvTitle.setText("关于安途通");
        // The back arrow simply closes this screen.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
