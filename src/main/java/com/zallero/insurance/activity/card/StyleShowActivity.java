package com.zallero.insurance.activity.card;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tangxiaolv.telegramgallery.GalleryActivity;
import com.tangxiaolv.telegramgallery.GalleryConfig;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.ClipImageActivity;
import com.zallero.insurance.adapter.StyleShowAdapter;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.listener.contract.StyleShowView;
import com.zallero.insurance.entity.CustomerInfoEntity;
import com.zallero.insurance.entity.StyleShowEntity;
import com.zallero.insurance.presenter.BrokerPresenter;
import com.zallero.insurance.utils.PhotoUtils;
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
import org.json.JSONObject;

public class StyleShowActivity extends XActivity<BrokerPresenter> implements View.OnClickListener, StyleShowView {
    private RecyclerView recyclerView;
    private StyleShowAdapter styleShowAdapter;
    /**
     * Image URLs in display order, optionally ending in the literal "add" sentinel that the
     * adapter shows as the add slot; edits to it are followed by notifyDataSetChanged so the list
     * redraws.
     */
    private List<String> imageList;
    List<String> selectedPhotos;
    /**
     * Qiniu upload token, reread from the SPUtils key "qnToken" on every successful
     * onActivityResult before an upload starts.
     */
    private String qnToken;


    private CameraPopupWindow cameraPopupWindow;
    /**
     * Set when the camera is launched; the request-0 result crops this file.
     */
    private File cameraFile;
    UploadManager uploadManager;
    /**
     * uploadCount counts local files sent by updaloadImage and uploadedCount their successful
     * uploads; when the two match the list is submitted, and any failed upload resets both to
     * zero.
     */
    int uploadCount = 0;
    int uploadedCount = 0;
    private Button saveButton;
    /**
     * Counts successful crop uploads; it only appears in the log line.
     */
    private int index = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_style_show;
    }

    @Override
    public void bindView() {
        // The caller passes the current list as the "content" extra; a missing extra gives an
        // empty list.
        imageList = (List<String>) getIntent().getSerializableExtra("content");
        if (imageList==null){
            imageList = new ArrayList<>();
        }
        // Strips any "add" sentinel the caller handed back so that only one is appended below.
        for (int i = 0; i < imageList.size(); i++) {
            if ("add".equals(imageList.get(i))){
                imageList.remove(i);
            }
        }
        // The add slot is offered only while fewer than five images exist; for example 4 images
        // become 5 entries with "add" last, while 5 images get no add slot.
        if (imageList.size()<5){
            imageList.add("add");
        }
        saveButton = (Button)findViewById(R.id.saveButton);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layout);
        styleShowAdapter = new StyleShowAdapter(R.layout.item_style_show);
        recyclerView.setAdapter(styleShowAdapter);
        styleShowAdapter.setNewData(imageList);
        styleShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
              // A child click removes that entry; if fewer than four entries remain and the last
              // is not "add", the add slot is put back at the end.
              styleShowAdapter.remove(position);
              if (imageList.size()<4){
                  if (!"add".equals((imageList.get(imageList.size()-1)))){
                      imageList.add("add");
                      styleShowAdapter.notifyDataSetChanged();
                  }

              }
            }
        });
        styleShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the last cell opens the picker, and only when it is the add slot or the
                // list still has fewer than five entries; with ["u1","add"], tapping position 1
                // qualifies.
                if ((position+1)==imageList.size() && (imageList.size()<5 || "add".equals(imageList.get(position)))){
                    showDialogHead(StyleShowActivity.this);
                }
            }
        });
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // Requests a fresh Qiniu token now so that one is available by the time a crop result
        // needs it.
        AppCommonUtils.fetchQiniuImageToken();
    }

    @Override
    public void getInfoSuccess(StyleShowEntity entity) {
        // Called back after the presenter's saveBrokerInfo succeeds; returns imageList to the
        // caller as the "content" extra and closes.
        dismissLoadingDialog();
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("content", (Serializable) imageList);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera, gallery or crop screens fall through without changing anything.
        if (resultCode == RESULT_OK) {
            qnToken = SPUtils.getInstance().getString("qnToken");
            switch (requestCode) {
                case 0:
                    // A screen recreated while the camera was open has no camera file, so the shot
                    // is dropped.
                    if (cameraFile == null) {
                        break;
                    }
                    // The photo is cropped to a 3:2 aspect into a new timestamp-named JPEG in the
                    // external cache dir, and the crop result comes back under 2028.
                    ClipImageActivity.prepare()
                            .aspectX(3)
                            .aspectY(2)
                            .tip("")
                            .inputPath(cameraFile.getPath())
                            .outputPath(new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg").getPath())
                            .startForResult(this, 2028);
                    break;
                case 1:
                    // The gallery returns a list of paths under "PHOTOS"; only the first one is
                    // cropped.
                    selectedPhotos = (List<String>) data.getSerializableExtra("PHOTOS");
                    ClipImageActivity.prepare()
                            .aspectX(3)
                            .aspectY(2)
                            .tip("")
                            .inputPath(selectedPhotos.get(0))
                            .outputPath(new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg").getPath())
                            .startForResult(this, 2028);
                    break;
                case 2028:
                    showLoadingDialog();
                    String filePath = ClipImageActivity.ClipImageResult.fromIntent(data).getOutputPath();
                    // Uploads the cropped file with the app-wide Qiniu upload manager; the loading
                    // dialog shown above is dismissed in both branches of the completion handler.
                    uploadManager = MyApp.getInstance().initQN();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The key is the time to the second plus a random suffix, so each upload gets
                    // its own key.
                    String key = "Android_" + sdf.format(new Date()) + "_" + UUID.randomUUID().toString();
                    uploadManager.put(new File(filePath), key, qnToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                String url = UrlConfig.imageBaseUrl + key;
                                index++;
                                    // The new URL goes to the front so the add slot stays last;
                                    // e.g. ["u1","u2","u3","u4","add"] plus a new image gives six
                                    // entries, so "add" is dropped and five images remain.
                                    imageList.add(0, url);
                                    // Once more than five entries exist, the trailing add slot is removed.
                                    if (imageList.size()>5 && "add".equals(imageList.get(imageList.size()-1))){
                                        imageList.remove(imageList.size()-1);
                                    }
                                    styleShowAdapter.notifyDataSetChanged();
                                dismissLoadingDialog();
                                LogUtils.i("PersonalInfo", "complete: /" + url + "数量"+index);
                            } else {
                                LogUtils.i("PersonalInfo", "上传失败" + response + key);
                                dismissLoadingDialog();
                                Toast.makeText(StyleShowActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, null);
                    break;
            }
        }
    }

        @Override
    public void onBackPressed() {
        // A showing camera popup takes the first back press instead of closing the screen.
        if (cameraPopupWindow != null && cameraPopupWindow.isShowing()) {
            cameraPopupWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.saveButton:
                showLoadingDialog();
                Map<String, Object> map = new HashMap<>();
                JSONArray array = new JSONArray();
                String beautyShow = "";
                // Each entry of imageList is appended followed by "&"; e.g. ["u1","u2"] yields
                // "u1&u2&".
                for (int a = 0; a < imageList.size(); a++) {
                    if (!imageList.get(a).equals("add")){
                        array.put(imageList.get(a));
                    }
                    beautyShow = beautyShow+imageList.get(a)+"&";
                }
                saveStyleShow(beautyShow);
                break;
        }
    }
    private void saveStyleShow(String beautyShow) {

        Map<String, String> map = new HashMap<>();
        map.put("beautyShow",beautyShow);
        // The joined string is posted as the single field beautyShow to the user update endpoint.
        new HttpRequester().doPostJson(LoginApi.UserUrls.userUpdateUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                dismissLoadingDialog();
                Toast.makeText(StyleShowActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                CustomerInfoEntity customerInfoEntity = new Gson().fromJson(response, CustomerInfoEntity.class);

                // A response code of 10000 counts as success: the list is returned to the caller,
                // the activity finishes and the saved string is cached in SPUtils under
                // "beautyShow"; any other code shows the server's message.
                if (customerInfoEntity.getCode() == 10000) {
                dismissLoadingDialog();
                Intent intent = new Intent();
                intent.putExtra("content", (Serializable) imageList);
                setResult(RESULT_OK, intent);
                    finish();
                    SPUtils.getInstance().put("beautyShow",beautyShow);
                } else {
                    ToastUtils.showShort(customerInfoEntity.getMsg());
                }
            }

        },map);



    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes match those used in showDialogHead, 1 for the camera and 2 for storage; a
        // granted permission resumes the action that asked for it, with the photo coming back as
        // request 0 and the gallery (opened here through PhotoUtils.openGallery) as request 1.
        switch (requestCode){
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    cameraFile = PhotoUtils.takePhoto(this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    PhotoUtils.openGallery(this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    public void showDialogHead(final Activity activity) {
        LayoutInflater factory = activity.getLayoutInflater();
        View customView = factory.inflate(R.layout.photo_choose_dialog, null);
        // Builds a full-width dialog; setting y to the display height pushes the window to the
        // bottom of the screen.
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        Button cancel = customView.findViewById(R.id.btn_cancel);
        Button btn_camera = customView.findViewById(R.id.btn_camera);
        Button btn_gallery = customView.findViewById(R.id.btn_gallery);
        // The gallery button gets a pressed-state selector built from its normal and pressed
        // drawables.
        Drawable gallery_normal = activity.getResources().getDrawable(R.drawable.photo_gallery_normal);
        Drawable gallery_pressed = activity.getResources().getDrawable(R.drawable.photo_gallery_pressed);
        Drawable selector = AppCommonUtils.createSelectorDrawable(gallery_normal, gallery_pressed);
        btn_gallery.setBackground(selector);
        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission the tap only asks for it (code 2) and the picker is
                // opened later from onRequestPermissionsResult; otherwise the gallery opens
                // directly under request 1, filtered to PNG files. The dialog is dismissed in
                // either case.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                } else {
                    GalleryConfig galleryConfig = new GalleryConfig.Build()
                            .e(true)
                            .hintOfPick("最多只能选择4张图片")
                            .filterMimeTypes(new String[]{"image/png"})
                            .build();

                    GalleryActivity.openActivity(StyleShowActivity.this, 1, galleryConfig);
                }
                dialog.dismiss();
            }
        });
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for the camera permission (code 1); the returned photo file is kept
                // in cameraFile so the request-0 result can crop it.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA},
                            1);
                } else {
                    cameraFile = PhotoUtils.takePhoto(activity, 0);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void updaloadImage() {
        int i;
        for (i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).contains("file://")) {
                uploadImage(imageList.get(i).replace("file://", ""), i);
                uploadCount += 1;
            }
        }
        if (uploadCount == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", "" + SPUtils.getInstance().getString("brokerId"));
            JSONArray array = new JSONArray();
            for (int a = 0; a < imageList.size(); a++) {
                    array.put(imageList.get(a));

            }
            map.put("personImgs", array);
            getPresenter().saveBrokerInfo(map);
        }
    }

    private void uploadImage(String url, int id) {
        // Builds its own Qiniu upload manager for zone0 rather than the shared one from MyApp; the
        // key format is the same as for crop uploads.
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone0)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String key = "Android_" + sdf.format(new Date()) + "_" + UUID.randomUUID().toString();
        uploadManager.put(new File(url), key, qnToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    uploadedCount++;
                    String url = UrlConfig.imageBaseUrl + key;
                    LogUtils.i("PersonalInfo", "complete: /" + url);

                    // Swaps the local entry at its original index for the remote URL, so the list
                    // order is kept.
                    imageList.remove(id);
                    imageList.add(id, url);

                    // Submit once every pending upload has finished
                    if (uploadCount == uploadedCount) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", "" + SPUtils.getInstance().getString("brokerId"));
                        JSONArray array = new JSONArray();
                        for (int a = 0; a < imageList.size(); a++) {
                            array.put(imageList.get(a));
                        }
                        map.put("personImgs", array);
                        getPresenter().saveBrokerInfo(map);
                    }

                } else {
                    // A failed upload resets both counters, so the pending batch is never
                    // submitted.
                    uploadCount = 0;
                    uploadedCount = 0;
                    LogUtils.i("PersonalInfo", "上传失败");
                }
            }
        }, null);
    }

    @Override
    public BrokerPresenter newP() {
        return new BrokerPresenter();
    }
}
