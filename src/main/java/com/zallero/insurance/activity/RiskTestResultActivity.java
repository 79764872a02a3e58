/*
 * Shows the result of one risk assessment. bindView reads the "extId" and "type" extras and asks
 * MailPresenter to load that detail. The JSON reply arrives as a string in readDetailResult, which
 * fills the screen from two parts: the "info" object supplies the status text, its colour and the
 * top icon, and the first entry of "list" supplies the person's name, location, time, read length,
 * phone model and avatar. Two click targets lead on from here: clickView opens the web result
 * page, and genjin opens that person's customer detail screen.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.listener.contract.DetailReader;
import com.zallero.insurance.presenter.MailPresenter;
import com.zallero.insurance.utils.ImageLoader3;

import org.json.JSONException;
import org.json.JSONObject;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;

public class RiskTestResultActivity extends XActivity<MailPresenter> implements DetailReader.DetailResultCallback {

    private String extId;
    private String type;

    @Override
    public void bindView() {
        super.bindView();
        extId = getIntent().getStringExtra("extId");
        type = getIntent().getStringExtra("type");
        getPresenter().loadMailDetail(extId, type);
    }

    @Override
    public MailPresenter newP() {
        return new MailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_risk_test_result;
    }

    @Override
    public void readDetailResult(String result) throws JSONException {
        // The JSONObject constructor throws JSONException on malformed text, and the method's
        // throws clause passes that on to the caller.
        JSONObject json = new JSONObject(result);
        JSONObject info = json.optJSONObject("info");
        TextView content = (TextView) findViewById(R.id.content);
        content.setText(info.optString("log"));
        // The status text turns red only when the log contains "未完成".
        if (info.optString("log").contains("未完成")) {
            content.setTextColor(Color.parseColor("#FF6B6A"));
        }
        // A log containing "查看" or "未完成" hides imageLeft and leaves clickView without a listener;
        // only other logs make the row open the web result.
        if (info.optString("log").contains("查看") || info.optString("log").contains("未完成")) {
            findViewById(R.id.imageLeft).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.clickView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RiskTestResultActivity.this, NewWebViewActivity.class);
                    // With an info id of 42 this gives riskApiUrl + "result.html?id=42&type=app".
                    String url = UrlConfig.riskApiUrl + "result.html?id=" + info.optString("id") + ("&type=app");
                    intent.putExtra("url", url);
                    intent.putExtra("title", "风险评测");
                    intent.putExtra("share", ".");
                    startActivity(intent);
                }
            });
        }
        TextView tvTitle = (TextView) findViewById(R.id.title);
        // Only the first list entry is read. It is final so that the genjin click listener below
        // can capture it.
        final JSONObject item = json.optJSONArray("list").optJSONObject(0);
        ((TextView) findViewById(R.id.position)).setText(item.optString("loaction"));
        ((TextView) findViewById(R.id.time)).setText(item.optString("createTime"));
        ((TextView) findViewById(R.id.readLen)).setText(item.optString("readLen"));
        TextView tvPhone = (TextView) findViewById(R.id.phone);
        TextView tvName = (TextView) findViewById(R.id.name);
        tvPhone.setText(item.optString("phoneModel"));
        tvTitle.setText(item.optString("name") + "的风险评测");
        tvName.setText(item.optString("name"));
        ImageView image = (ImageView) findViewById(R.id.headImg);
        ImageLoader3.loadCircleImage(item.optString("headImg"), image);
        // The image variable is reused: the avatar above comes from the list entry, and this top
        // icon comes from info.
        image = (ImageView) findViewById(R.id.imageTop);
        ImageLoader3.loadCircleImage(info.optString("icon"), image);
        findViewById(R.id.genjin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer is identified to the detail screen only by the entry's
                // "customerId", passed as "cid".
                startActivity(new Intent(RiskTestResultActivity.this, CustomerDetail2Activity.class)
                        .putExtra("cid", item.optString("customerId"))
                );
            }
        });
    }
}
