/*
 * Shows the screenshot passed in, uploads it as soon as the screen binds, and sends the typed
 * description with the uploaded URLs on submit. The two static fields are this screen's shared
 * state with the upload helper: bindView resets both, uploadScreenshot starts the token request
 * and then the upload, and submit reads both to decide whether it may post. The error paths here
 * clear uploading so that submit is not held back after a failed upload.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ImageLoader3;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback on a screenshot. The screenshot at the "imageurl" extra is shown and uploaded at once
 * (AppCommonUtils.uploadImage with group 99 appends each uploaded URL plus "," to imagesUrl); the
 * description is sent with the uploaded URLs when the user submits.
 */
public class FeedBackTwoActivity extends XActivity {
    /**
     * URLs of the screenshots uploaded for this feedback, each followed by a comma.
     */
    public static String imagesUrl = "";
    /**
     * True while the screenshot's token request or upload has not come back; submit waits for it.
     */
    public static boolean uploading;

    private EditText etDesc;
    private String imagePath;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_two;
    }

    @Override
    public void bindView() {
        super.bindView();
        // imagesUrl is static and outlives earlier instances of this screen, so without this reset
        // URLs from a previous feedback would be sent with this one.
        imagesUrl = "";
        imagePath = getIntent().getStringExtra("imageurl");
        // The flag is set before the upload starts, so a submit pressed right away is held back.
        // With no screenshot it stays false and submit can post at once.
        uploading = imagePath != null;
        ((TextView) findViewById(R.id.tv_title)).setText("问题反馈");
        etDesc = findViewById(R.id.et_desc);
        ImageView ivImage = findViewById(R.id.iv_image);
        if (imagePath != null) {
            ImageLoader3.loadLocalImage(imagePath, ivImage);
            uploadScreenshot();
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Fetches an upload token first, then uploads the screenshot with it.
     */
    private void uploadScreenshot() {
        AppCommonUtils.requestQiniuToken(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                uploading = false;
                ToastUtils.showShort("截图上传失败");
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The token is read from the "data" key. A missing key or a body that is not
                    // JSON throws JSONException and ends in the failure branch below.
                    String token = new JSONObject(response).getString("data");
                    // The token is saved under "qnToken" and also passed straight to the upload.
                    SPUtils.getInstance().put("qnToken", token);
                    AppCommonUtils.uploadImage(new File(imagePath), token, 99);
                } catch (JSONException e) {
                    e.printStackTrace();
                    uploading = false;
                    ToastUtils.showShort("截图上传失败");
                }
            }
        });
    }

    private void submit() {
        String content = etDesc.getText().toString().trim();
        // The text is trimmed first, so a description of only spaces counts as empty.
        if (content.length() == 0) {
            ToastUtils.showShort("请描述遇到的问题");
            return;
        }
        // The description is checked before the upload state, so an empty description is reported
        // even while an upload is still running.
        if (uploading) {
            ToastUtils.showShort("图片上传中，请稍后再试");
            return;
        }
        // Drops the one trailing comma left by the appended list; for example "a.jpg,b.jpg,"
        // becomes "a.jpg,b.jpg". An empty string stays empty.
        String images = imagesUrl.endsWith(",") ? imagesUrl.substring(0, imagesUrl.length() - 1) : imagesUrl;
        Map<String, String> params = new HashMap<>();
        params.put("feedback", content);
        params.put("mobile", SPUtils.getInstance().getString("phone"));
        params.put("images", images);
        new AppApi().postShare(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort("提交失败");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when "code" is missing, so such a reply takes the else branch
                    // and shows its "msg".
                    if (jsonObject.optInt("code") == 200) {
                        ToastUtils.showShort("提交成功");
                        // The static list is cleared after success as well as at bind time.
                        imagesUrl = "";
                        finish();
                    } else {
                        ToastUtils.showShort(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Reached when the reply body is not JSON.
                    e.printStackTrace();
                    ToastUtils.showShort("提交失败");
                }
            }
        }, params);
    }
}
