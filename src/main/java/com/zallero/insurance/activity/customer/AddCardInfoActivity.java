/*
 * Shows a two-field form for a certificate's name and number, and sends it or a delete to the
 * certificate endpoints through HttpHelper. bindView reads the intent once into cardId and
 * cardType and fills the fields in edit mode. save and the delete click each build a parameter map
 * whose "cid" comes from preferences. Both requests share ResultCallback, which uses the reply's
 * code to decide whether to close, log out or show the server's message.
 */
package com.zallero.insurance.activity.customer;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.http.HttpHelper;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Adds a certificate (ID document) to the current customer ("cid" in preferences), or with
 * "type" 1 edits or deletes the one given by the "id", "cardName", "number" and "cardType"
 * extras. A successful save or delete answers RESULT_OK so the certificate list reloads.
 */
public class AddCardInfoActivity extends XActivity {
    /**
     * The certificate's write paths, beside ApiConstants.CustomerUrls.queryCertificateUrl
     * (resource "certificate", then the action).
     */
    private static final String MODIFY_CERTIFICATE_URL = UrlConfig.gatewayBaseUrl + "api/certificate/modify";
    /**
     * Delete sends only the certificate id and the customer id.
     */
    private static final String DELETE_CERTIFICATE_URL = UrlConfig.gatewayBaseUrl + "api/certificate/delete";

    private EditText etName;
    private EditText etNumber;
    /**
     * Null when the "id" extra is absent, as in add mode. save then sends no "id".
     */
    private String cardId;
    /**
     * Set only from the intent. When it is null, save leaves "type" out of the request.
     */
    private String cardType;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_card_info;
    }

    @Override
    public void bindView() {
        super.bindView();
        etName = findViewById(R.id.et_name);
        etNumber = findViewById(R.id.et_number);
        TextView tvCenter = findViewById(R.id.tv_center);
        // A missing "type" extra reads as 0, so any value other than 1 opens the add form.
        boolean edit = getIntent().getIntExtra("type", 0) == 1;
        cardId = getIntent().getStringExtra("id");
        cardType = getIntent().getStringExtra("cardType");
        if (edit) {
            tvCenter.setText("修改证件信息");
            etName.setText(getIntent().getStringExtra("cardName"));
            etNumber.setText(getIntent().getStringExtra("number"));
        } else {
            tvCenter.setText("添加证件信息");
            // Add mode has nothing to delete, so the delete button is hidden. Its listener is
            // still attached below, but a view that is gone cannot be tapped.
            findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete is sent at once, with no confirmation step.
                Map<String, String> params = new HashMap<>();
                params.put("id", cardId);
                // SPUtils returns an empty string when "cid" was never stored.
                params.put("cid", SPUtils.getInstance().getString("cid"));
                HttpHelper.request(DELETE_CERTIFICATE_URL, new ResultCallback(), params);
            }
        });
    }

    private void save() {
        // TextUtils.isEmpty rejects only empty text. A value made of spaces passes and is sent as
        // typed.
        if (TextUtils.isEmpty(etName.getText()) || TextUtils.isEmpty(etNumber.getText())) {
            ToastUtils.showShort("请填写证件信息");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Only an edit has an id. Leaving the key out, rather than putting null, keeps null values
        // out of the map.
        if (cardId != null) {
            params.put("id", cardId);
        }
        params.put("cid", SPUtils.getInstance().getString("cid"));
        params.put("name", etName.getText().toString());
        params.put("idCard", etNumber.getText().toString());
        if (cardType != null) {
            params.put("type", cardType);
        }
        // The screen stays open until ResultCallback sees a success code, so a failed save keeps
        // the typed values.
        HttpHelper.request(MODIFY_CERTIFICATE_URL, new ResultCallback(), params);
    }

    /**
     * Closes with RESULT_OK on success; session errors log out, other errors are shown.
     */
    private class ResultCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e) {
            // A network failure only shows a message. The screen stays open, so the user can try
            // again.
            ToastUtils.showShort("网络异常");
        }

        @Override
        public void onResponse(String response) {
            JSONObject result = JSON.parseObject(response);
            int code = result.getIntValue("code");
            // Either 200 or 10000 counts as success. RESULT_OK is set before finish so the calling
            // screen receives it.
            if (code == 200 || code == 10000) {
                setResult(RESULT_OK);
                finish();
            } else if (code == 50001) {
                AppCommonUtils.forceLogout("");
            } else if (code == 50005) {
                AppCommonUtils.forceLogout(result.getString("msg"));
            } else {
                ToastUtils.showShort(result.getString("msg"));
            }
        }
    }
}
