package com.zallero.insurance.activity.card;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.ClipImageActivity;
import com.zallero.insurance.adapter.StyleShow2Adapter;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.StyleShowEntity;
import com.zallero.insurance.listener.contract.StyleShowView;
import com.zallero.insurance.presenter.BrokerPresenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.pop.CameraPopupWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StyleShow2Activity extends XActivity<BrokerPresenter> implements View.OnClickListener, StyleShowView {

    private Button saveButton;
    private RecyclerView recyclerView;

    private StyleShow2Adapter adapter;
    private CameraPopupWindow cameraPopup;
    private String imagePath = "";
    private List<String> imagePaths;
    /**
     * Stays null until the token response is parsed; uploadHead passes whatever value it holds
     * when the upload starts.
     */
    private String uploadToken;
    //提交所有图片
    int num = 0;
    //已经上传成功的图片数量
    int numSuccess = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_style_show;
    }

    /**
     * 获取七牛云Token
     */
    private void getQiNiuToken() {
        AppCommonUtils.requestQiniuToken(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("PersonalInfo", response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // The token is the "data" field of the response; a parse failure leaves the
                    // previous value in place.
                    uploadToken = jsonObject.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void uploadHead(String path, final int i) {
        // Uploads go to the fixed Qiniu zone0 region.
        Configuration build = new Configuration.Builder().zone(FixedZone.zone0)
                .build();
        UploadManager uploadManager = new UploadManager(build);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Object key is "Android_" plus the current time to the second, the entry index and a
        // random suffix.
        String key = "Android_" + sdf.format(new Date()) + "_" + i + "_" + UUID.randomUUID().toString();
        uploadManager.put(new File(path), key, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            numSuccess++;
                            //res包含hash、key等信息，具体字段取决于上传策略的设置。
                            String s = UrlConfig.IMAGE_BASE_URL + key;
                            LogUtils.i("PersonalInfo", "complete: /" + s);
                            imagePaths.remove(i);
                            imagePaths.add(i, s);
                            // Only the completion that brings numSuccess up to num sends the save,
                            // and by then every queued entry holds a remote URL.
                            if (num == numSuccess) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("id", "" + SPUtils.getInstance().getString("brokerId"));

                                JSONArray jsonArray = new JSONArray();
                                for (int j = 0; j < imagePaths.size(); j++) {
                                    jsonArray.put(imagePaths.get(j));
                                }
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("[").append("]");
                                params.put("personImgs", jsonArray);
                                getPresenter().saveBrokerInfo(params);
                            }
                        } else {
                            // Any failed upload resets both counters, dismisses the loading dialog
                            // opened by the save click and shows a toast.
                            num = 0;
                            numSuccess = 0;
                            LogUtils.i("PersonalInfo", "上传失败");
                            dismissLoadingDialog();
                            Toast.makeText(StyleShow2Activity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null);
    }


    @Override
    public void bindView() {
        // Unchecked cast of the serialized extra; a missing extra yields an empty list. The
        // adapter shares this same list, so changes made here are shown after
        // notifyDataSetChanged.
        imagePaths = (List<String>) getIntent().getSerializableExtra("content");
        if (null == imagePaths) {
            imagePaths = new ArrayList<>();
        }
        saveButton = (Button) findViewById(R.id.saveButton);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new StyleShow2Adapter(imagePaths, this);
        recyclerView.setAdapter(adapter);
        adapter.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraPopup = new CameraPopupWindow(StyleShow2Activity.this, R.id.fatherView);
                cameraPopup.createPopupWindow();
            }
        });

        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StyleShow2Activity.this.finish();
            }
        });

        // Starts the token request as soon as the screen binds, so uploadHead can read the stored
        // value later.
        getQiNiuToken();
    }

    @Override
    public BrokerPresenter newP() {
        return new BrokerPresenter();
    }

    @Override
    public void getInfoSuccess(StyleShowEntity entity) {
        // Returns the current list under "content" with RESULT_OK; uploaded entries hold remote
        // URLs and the rest are unchanged.
        dismissLoadingDialog();
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("content", (Serializable) imagePaths);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The popup translates its own pick or capture results into a file path; without a popup
        // the path stays null and no crop starts.
        String mCurrentPhotoPath = cameraPopup != null
                ? cameraPopup.onActivityResult(requestCode, resultCode, data) : null;

        if ((requestCode == CameraPopupWindow.SELECT_PIC_BY_PICK_PHOTO || requestCode == CameraPopupWindow.SELECT_PIC_BY_TACK_PHOTO) && mCurrentPhotoPath != null) {
            // The crop output is written to a file in the external cache named by the current
            // millisecond time, and its result comes back with request code 2028.
            String temp = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg").getPath();
            ClipImageActivity.prepare().aspectX(3).aspectY(2).tip("")
                    .sourcePath(mCurrentPhotoPath)//原图
                    .outputPath(temp).start(StyleShow2Activity.this, 2028);
        }
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 2028) {

                String path = ClipImageActivity.ClipImageResult.from(data).getPath();
                if (path != null) {
                    BitmapFactory.decodeFile(path);
                    imagePaths.add("file://" + path);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A back press closes an open camera popup before leaving the screen.
        if (cameraPopup != null && cameraPopup.isShowing()) {
            cameraPopup.dismiss();
            return;
        }
        super.onBackPressed();
    }

    /*
     提交数据
     */
    public void updaloadImage() {
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePaths.get(i).contains("file://")) {
                uploadHead(imagePaths.get(i).replace("file://", ""), i);
                num++;
            }
        }
        // With no local entries, the existing URLs are saved at once without any upload.
        if (num == 0) {
            Map<String, Object> params = new HashMap<>();
            // The id is the stored brokerId as text, and personImgs is a JSON array of every entry
            // in list order.
            params.put("id", "" + SPUtils.getInstance().getString("brokerId"));

            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < imagePaths.size(); j++) {
                jsonArray.put(imagePaths.get(j));
            }
            params.put("personImgs", jsonArray);
            getPresenter().saveBrokerInfo(params);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.saveButton:
                // The loading dialog stays up until getInfoSuccess or a failed upload dismisses it.
                showLoadingDialog();
                updaloadImage();
                break;
        }
    }
}
