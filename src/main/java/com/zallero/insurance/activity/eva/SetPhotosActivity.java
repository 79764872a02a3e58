/*
 * Lets the user pick up to five promotion images in a four-column grid, uploads each picked image
 * to Qiniu storage, and saves the resulting URL list to the server. Existing URLs arrive through
 * startActivity's "images" extra and fill the slots in bindView. Tapping a slot records
 * clickedPosition and opens the image picker, and the picker's result in onActivityResult starts
 * one upload per image. Finished uploads hand their URLs to the adapter, and the save button's
 * submitPhotos reads the adapter's URL list back, so the adapter, not the imageUrls field, decides
 * what gets saved.
 */
package com.zallero.insurance.activity.eva;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.eva.SetPhotoAdapter;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.eva.PhotoBean;
import com.zallero.insurance.utils.AppCommonUtils;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zallero.insurance.widget.PicassoImageLoader;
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

public class SetPhotosActivity extends XActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Images returned by the picker; replaced on each picker result.
     */
    private ArrayList<ImageItem> selectedImages;
    private int maxCount;//可以选择图片总数
    /**
     * Slot index of the last tap; 0 is the first slot, which only ever takes one image.
     */
    private int clickedPosition; //点击的位置
    private SetPhotoAdapter adapter;
    /**
     * Recreated from MyApp on every picker result.
     */
    UploadManager uploadManager;
    private List<String> uploadedUrls = new ArrayList<>();
    private List<File> files = new ArrayList<>();
    private List<PhotoBean> photos = new ArrayList<>();
    /**
     * Comma-joined URL string; submitPhotos rebuilds it from the adapter, so appends made in
     * bindView and in upload callbacks do not reach the request.
     */
    String imageUrls = "";


    //保存推广图片地址
    private void submitPhotos() {
        // Reset so a second save does not repeat the URLs of the first.
        imageUrls = "";
        ArrayList<String> imageUrlList = adapter.getImageUrls();
        // With an empty list only a toast is shown and no request is sent.
        if (imageUrlList.size() == 0) {
            ToastUtils.showShort("请选择推广图片后再保存");
            return;
        }
        // Each URL is followed by a comma, so the string ends with one, e.g. ["a","b"] gives
        // "a,b,".
        for (int i = 0; i < imageUrlList.size(); i++) {
            imageUrls = imageUrls + imageUrlList.get(i) + ",";
        }

        PlannerRequests requests = new PlannerRequests();
        Map<String, String> params = new HashMap<>();
        params.put("imageUrls", imageUrls);
        requests.postWithBodyAndLog(ApiUrls.AnchorUrls.anchorSaveImagePath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("保存失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Only code 200 closes the screen; any other code keeps it open and shows the
                    // server's msg.
                    if (object.getInt("code") == 200) {
                        finish();
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }


    /**
     * The list is read back in bindView under the same "images" key, and a null list is allowed.
     */
    public static void startActivity(Context context, ArrayList<String> images) {
        Intent intent = new Intent(context, SetPhotosActivity.class);
        intent.putStringArrayListExtra("images", images);
        context.startActivity(intent);
    }

    @Override
    public Object newP() {
        // Returns null, so no presenter object is supplied.
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_planner_set_photo;
    }

    @Override
    public void bindView() {

        tvCenter.setText("选择推广图");
        tvRight.setText("保存");
        ivRight.setVisibility(View.GONE);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        // Five slots are built, the first with 0 as its second argument and the other four with 1.
        List<PhotoBean> list = new ArrayList<>();
        PhotoBean bean0 = new PhotoBean("", 0);
        PhotoBean bean1 = new PhotoBean("", 1);
        PhotoBean bean2 = new PhotoBean("", 1);
        PhotoBean bean3 = new PhotoBean("", 1);
        PhotoBean bean4 = new PhotoBean("", 1);


        list.add(bean0);
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        // The slots are seeded only while photos is still empty, so an existing list is kept.
        if (photos.isEmpty()) {
            photos = list;
        }
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        if (images != null) {
            // Intent URLs fill slots in order and any beyond five are dropped, e.g. seven URLs
            // fill slots 0 to 4, while two URLs leave slots 2 to 4 empty.
            for (int i = 0; i < photos.size(); i++) {
                if (i < images.size()) {
                    photos.get(i).setImgUrl(images.get(i));
                    imageUrls = imageUrls + images.get(i) + ",";
                }
            }
        }


        adapter = new SetPhotoAdapter(activity, photos);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new SetPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Kept in a field because the picker's result comes back later, in
                // onActivityResult.
                clickedPosition = position;
                openImagePicker();
            }
        });
        // Requested once the screen is set up, before any image can be picked and uploaded.
        AppCommonUtils.fetchQiniuImageToken();
    }

    private void openImagePicker() {
        // The number of picks is limited to the adapter's empty slot count, except that the first
        // slot is forced to a single image.
        maxCount = adapter.getEmptyCount();//获取最大可选择数量
        if (clickedPosition == 0) {
            maxCount = 1;
        }
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.L(false);

        imagePicker.R(false);
        imagePicker.P(maxCount);//选中最大图片数
        imagePicker.E(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.H((int) (ScreenUtils.getScreenWidth() / 1.7));
        imagePicker.I(ScreenUtils.getScreenWidth());
        imagePicker.M(ScreenUtils.getScreenWidth());
        imagePicker.N((int) (ScreenUtils.getScreenWidth() / 1.7));


        imagePicker.O(true);

        Intent intent = new Intent(this, ImageGridActivity.class);

        // Request code 200 is the one onActivityResult checks.
        startActivityForResult(intent, 200);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1004 is handled; any other code, including leaving the picker, shows
        // the no-image toast.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 200) {
                // The upload token is read from SPUtils under "qnToken", and every image in this
                // batch uses it.
                String qnToken = SPUtils.getInstance().getString("qnToken");
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                uploadedUrls.clear();
                uploadManager = MyApp.getInstance().initQN();
                // Captured as final so that later taps cannot change whether this batch's
                // callbacks set the first image or add photos.
                final int position = clickedPosition;
                for (int i = 0; i < selectedImages.size(); i++) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date date = new Date(System.currentTimeMillis());
                    // A timestamp plus a random UUID makes each batch's key unique, and the loop
                    // index is appended at put, e.g. the third image gets key + "2".
                    final String key = "Android_" + format.format(date) + "_" + UUID.randomUUID().toString();
                    LogUtils.i("PersonalInfo", "key: /" + key + i);
                    uploadManager.put(new File(selectedImages.get(i).path), key + i, qnToken,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    if (info.isOK()) {
                                        String url = UrlConfig.imageBaseUrl + key;
                                        // Prepended here, but submitPhotos rebuilds the string, so
                                        // this value is not what gets saved.
                                        imageUrls = url + "," + imageUrls;
                                        // Slot 0 goes to setFirstImage; any other slot goes to
                                        // addPhoto.
                                        if (position == 0) {
                                            adapter.setFirstImage(url);
                                        } else {
                                            adapter.addPhoto(url);
                                        }
                                        LogUtils.i("PersonalInfo", "complete: /" + url + "数量");
                                    } else {
                                        LogUtils.i("PersonalInfo", "上传失败" + res + key);
                                        ToastUtils.showShort("图片上传失败");
                                    }
                                }
                            }, null);
                }
            }
        } else {
            Toast.makeText(this, "没有选择图片", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Back closes the screen without saving.
                finish();
                break;
            case R.id.tv_right:
                submitPhotos();
                break;
        }
    }
}
