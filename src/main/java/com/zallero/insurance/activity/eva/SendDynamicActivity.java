/*
 * Lets the user write a short post with up to nine photos and publish it. Photos come from the
 * camera or from a multi-select gallery once the matching runtime permission is granted. Each
 * local path goes into imageList, which is shown in a three-column grid, and each file is uploaded
 * at once to Qiniu storage with a token read from preferences. Each successful upload adds its
 * public URL to imagesUrl, which submitDynamic posts along with the text and the business category
 * stored in preferences. Deleting a photo also drops its URL through uploadedUrls, and after a
 * gallery pick, publishing waits until those uploads have finished.
 */
package com.zallero.insurance.activity.eva;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tangxiaolv.telegramgallery.GalleryActivity;
import com.tangxiaolv.telegramgallery.GalleryConfig;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.eva.SendDynamicAdapter;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.presenter.HomePresenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.PhotoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布动态界面
 */

public class SendDynamicActivity extends XActivity<HomePresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.set_value)
    TextView set_value;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.contentLength)
    TextView contentLength;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    RelativeLayout tvSubmit;
    SendDynamicAdapter adapter;
    /**
     * Local photo paths in display order, followed by the literal "add" marker, which the grid
     * shows as the add tile while fewer than nine photos are present; this is the list handed to
     * the adapter.
     */
    List<String> imageList = new ArrayList<>();
    private Bitmap bitmap;
    List<String> selectedPhotos;   //相册选中的
    SlideFromBottomActivity slideActivity;
    /**
     * Qiniu upload token, reloaded from the "qnToken" preference on every successful activity
     * result, before any upload starts.
     */
    private String qnToken;
    UploadManager uploadManager; // 上传对象
    /**
     * Semicolon-terminated list of uploaded image URLs, sent as pirList; each success is
     * prepended, so uploads finishing as u1 then u2 give "u2;u1;".
     */
    public String imagesUrl = "";
    /**
     * The uploaded URL of each local photo path, so that deleting the photo also takes its URL out
     * of imagesUrl.
     */
    private Map<String, String> uploadedUrls = new HashMap<>();
    /**
     * Target file for the camera, set when the capture is launched and read back when request code
     * 0 returns.
     */
    private File photoFile;
    /**
     * Set just before a submit once every selected photo has uploaded.
     */
    private boolean uploadsDone;
    /**
     * Counts finished uploads: successful ones, and failed gallery ones.
     */
    private int uploadedCount = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_send_dynamic;
    }

    /**
     * Posts the text, the stored business category (1 when none is saved) and imagesUrl. On a
     * reply whose code is 200 it broadcasts "dynamicUpdate" and closes the screen; otherwise it
     * shows the server's msg, and a reply that is not the expected JSON is only printed.
     */
    private void submitDynamic(){
        PlannerRequests plannerRequests = new PlannerRequests();
        Map<String, String> param = new HashMap<>();
        param.put("businessCategory", SPUtils.getInstance().getInt("selectType", 1)+"");
        param.put("title", content.getText().toString());
        param.put("pirList", imagesUrl);
        plannerRequests.postWithBodyAndLogN(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.e("FeedBackActivity", e.getMessage());
                    ToastUtils.showShort("发布失败，请检查网络");
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.i(response);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("code") == 200) {
                            ToastUtils.showShort("发布成功");
                            NotificationCenter.getInstance().postNotification("dynamicUpdate",null);
                            finish();
                        } else {
                            ToastUtils.showShort(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            },
                param);
    }

    /**
     * Seeds the grid with only the add tile, wires photo deletion, the add-tile tap and the text
     * counter, and then requests a Qiniu upload token.
     */
    @Override
    public void bindView() {
        tvTitle.setText("发布动态");
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("发布");
        tvEdit.setTextColor(this.getResources().getColor(R.color.colorAccentNew));

        // The marker goes in before setNewData so that an empty post still shows the add tile.
        imageList.add("add");
        recyclerView.setLayoutManager(new GridLayoutManager(this,3, GridLayoutManager.VERTICAL, false));
        adapter = new SendDynamicAdapter(R.layout.item_feedback_img);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(imageList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click deletes that photo; if its upload has already succeeded, its URL
                // is also cut from imagesUrl so it is not published. A photo still uploading has
                // no map entry yet, so no URL is removed.
                String url = uploadedUrls.remove(imageList.get(position));
                if (url != null) {
                    imagesUrl = imagesUrl.replace(url + ";", "");
                }
                SendDynamicActivity.this.adapter.remove(position);
                // Deleting from a full grid of nine photos, which has no marker, leaves eight, so
                // the add tile is appended again; when the marker is already last it is not added
                // a second time.
                if (imageList.size() < 9) {
                    if (!"add".equals(imageList.get(imageList.size() - 1))) {
                        imageList.add("add");
                    }
                }

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the last cell reacts, and that is the add tile whenever one is shown.
                if (position + 1 == imageList.size()) {
                    showDialogHead(SendDynamicActivity.this);
                }
            }
        });
        // Emoji are filtered out of the text as it is typed.
        content.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the character count out of 300, and makes the category control respond to
                // taps only while some text is present.
                contentLength.setText(s.toString().length() + "/300");
                if (s.toString().length() == 0) {
                    tvSubmit.setClickable(false);
                } else {
                    tvSubmit.setClickable(true);
                }

            }
        });

        // The upload handlers below do not use this call's result directly; they read the token
        // from the "qnToken" preference.
        AppCommonUtils.fetchQiniuImageToken();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the list and the uploads unchanged.
        if (Activity.RESULT_OK == resultCode) {
            qnToken =SPUtils.getInstance().getString("qnToken");
            switch (requestCode) {
                case 0: {  //拍照
                    // The new photo goes in front so that the marker stays last. Its path is
                    // copied into photoPath for the callback, because the next capture replaces
                    // photoFile.
                    imageList.add(0, photoFile.getPath());
                    adapter.notifyDataSetChanged();
                    MyApp ins = MyApp.getInstance();
                    uploadManager = ins.initQN();
                    String key;
                    final String photoPath = photoFile.getPath();

                    // The key is "Android_" plus a 14-digit timestamp down to the second and a
                    // random suffix.
                    key = "Android_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + UUID.randomUUID().toString();
                    // The handler runs when the upload ends, possibly after other photos were
                    // added or removed, and on success maps the path to its URL so a later delete
                    // can remove it. A failed camera upload is only logged and does not raise
                    // uploadedCount.
                    uploadManager.put(new File(photoFile.getPath()), key,
                            qnToken,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.isOK()) {
                                        String imgUrl = UrlConfig.IMAGE_BASE_URL + key;
                                        imagesUrl = imgUrl + ";" + imagesUrl;   //图片的网址
                                        uploadedUrls.put(photoPath, imgUrl);
                                        uploadedCount++;
                                        LogUtils.i("PersonalInfo", "complete: /" + imgUrl + "数量" + uploadedCount);
                                    } else {
                                        LogUtils.i("PersonalInfo", "上传失败" + response + key);
                                    }
                                }
                            }, null);
                    // Inserting at the front can grow the list to ten entries (nine photos plus
                    // the marker); the last entry, the marker, is then dropped. For example, eight
                    // photos plus the marker is 9, one capture makes 10, and the add tile
                    // disappears.
                    if (imageList.size() >= 10) {
                        adapter.remove(imageList.size() - 1);
                    }
                    break;
                }
                case 1:  //相册多选图片
                    // A gallery result replaces the whole selection: earlier URLs, the counter and
                    // all photos, including camera ones, are discarded before the chosen paths are
                    // shown and uploaded.
                    selectedPhotos = (List<String>) data.getSerializableExtra("PHOTOS");
                    imagesUrl = "";
                    uploadedCount = 0;
                    imageList.clear();
                    imageList.addAll(0, selectedPhotos);
                    imageList.add("add");
                    adapter.notifyDataSetChanged();
                    MyApp ins1 = MyApp.getInstance();
                    uploadManager = ins1.initQN();
                    // All uploads start without waiting for one another. The loop index is
                    // appended to each key, so keys built within the same second differ in their
                    // suffix as well as in the random part.
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        String key1;
                        final String photoPath = selectedPhotos.get(i);
                        key1 = "Android_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + UUID.randomUUID().toString();
                        LogUtils.i("PersonalInfo", "key: /" + key1 + (i));

                        uploadManager.put(new File(selectedPhotos.get(i)), key1 + i,
                                qnToken,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        if (info.isOK()) {
                                            String imgUrl = UrlConfig.IMAGE_BASE_URL + key;
                                            imagesUrl = imgUrl + ";" + imagesUrl;   //图片的网址
                                            uploadedUrls.put(photoPath, imgUrl);
                                            uploadedCount++;
                                            LogUtils.i("PersonalInfo", "complete: /" + imgUrl + "数量" + uploadedCount);
                                        } else {
                                            LogUtils.i("PersonalInfo", "上传失败" + response + key);
                                            // A failed photo is not sent, but counts as done so that
                                            // it does not hold up publishing.
                                            uploadedCount++;
                                            ToastUtils.showShort("图片上传失败");
                                        }
                                    }
                                }, null);

                    }
                    // The same nine-photo cap as for the camera: nine photos plus the marker make
                    // ten, and the marker is removed.
                    if (imageList.size() >= 10) {
                        adapter.remove(imageList.size() - 1);
                    }
                    break;
            }

        }
    }


    /**
     * Codes 1 and 2 match the camera and gallery requests made in showDialogHead. Only the first
     * grant result is checked, because each request asks for a single permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:  //相机权限
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    // Starts the capture with request code 0, whose result is handled in
                    // onActivityResult.
                    photoFile = PhotoUtils.takePhoto(this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:  //图库权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    // Opens the album with request code 1, which is handled by the gallery branch
                    // of onActivityResult.
                    PhotoUtils.openAlbum(this, 1);

                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a category label left in "selectTypeSend" and clears it, so each label is
        // applied once and a later resume keeps the label already shown.
        String value= SPUtils.getInstance().getString("selectTypeSend");
        if(!StringUtils.isEmpty(value)){
            set_value.setText(value);
            SPUtils.getInstance().put("selectTypeSend","");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_edit,R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // A post needs text or at least one uploaded URL; photos whose uploads have not
                // succeeded do not count.
                if (content.getText().toString().length()<1&&imagesUrl.length()<1){

                    ToastUtils.showShort("请输入反馈内容");
                }else if ("业务类型".equals(set_value.getText().toString())){
                    ToastUtils.showShort("请选择业务类型");
                }else {



                    // selectedPhotos is non-null only after a gallery pick. Publishing then waits
                    // until uploadedCount reaches the number of photos chosen; for example, with 3
                    // chosen and 2 finished, a wait toast is shown.
                    if (selectedPhotos != null) {

                        // 所选图片全部上传完成后才提交
                        if (uploadedCount >= selectedPhotos.size()) {
                            uploadsDone = true;
                            submitDynamic();
                        } else {
                            ToastUtils.showShort("图片上传中，请稍后再试");
                        }

                    }else {
                        submitDynamic();
                    }
                }

                break;
            case R.id.tv_submit:
                KeyboardUtils.hideSoftInput(SendDynamicActivity.this);
               ActivityUtils.startActivity(SlideFromBottomActivity.class);

                break;
        }
    }

    /**
     * Shows a full-width bottom sheet offering gallery, camera or cancel, and each choice
     * dismisses it. When a permission is missing it is requested first, and
     * onRequestPermissionsResult opens the picker once it is granted.
     */
    public void showDialogHead(Activity context) {
        LayoutInflater inflater1 = context.getLayoutInflater();
        View v = inflater1.inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);

        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the screen height pushes the window down to the bottom edge.
        wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);

        Button gallery = (Button) v.findViewById(R.id.btn_gallery);

        gallery.setBackground(AppCommonUtils.createSelectorDrawable(context.getResources().getDrawable(R.drawable.photo_gallery_normal),
                context.getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From API 33 on, reading images needs READ_MEDIA_IMAGES; older versions ask for
                // the storage permission instead.
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_MEDIA_IMAGES
                        : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{permission},2);
                } else {
                    // The picker accepts only PNG files and shows a nine-image hint; its result
                    // comes back with request code 1.
                    GalleryConfig config2 = new GalleryConfig.Build()
                            .e(true)
                            .hintOfPick("最多只能选择9张图片")
                            .filterMimeTypes(new String[]{"image/png"})
                            .build();

                    GalleryActivity.openActivity(SendDynamicActivity.this, 1, config2);
                }
                dialog.dismiss();
            }
        });

        v.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA},1);
                } else {
                    photoFile = PhotoUtils.takePhoto(context, 0);
                }
                dialog.dismiss();
            }
        });

        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public HomePresenter newP() {
        return new HomePresenter();
    }

}
