/*
 * Lets a planner view and edit their profile, re-reading it from the server on every resume.
 * initData fills the text rows, head image and three tag lists. It also builds the comma-joined
 * honor and certificate strings that the row clicks pass to the child editors. Row clicks open
 * editors or pickers, and their results go back to the server through saveInfo. A new head image
 * flows from the photo dialog to camera (request 0) or gallery (request 1), then to CutPicActivity
 * (request 2). It is then rounded, saved to uploadFile and uploaded with Qiniu, and its URL is
 * posted through saveInfo. bindView must run loadProvinceData before the address picker can show
 * any options.
 */
package com.zallero.insurance.activity.eva;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CutPicActivity;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.CustomerInfoEntity;
import com.zallero.insurance.entity.JsonBean;
import com.zallero.insurance.entity.eva.PlannerEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.AssetTextReader;
import com.zallero.insurance.utils.PhotoUtils;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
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

public class PlannerEditActivity extends XActivity {
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.rl_headimage)
    RelativeLayout rlHeadimage;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_desc)
    RelativeLayout rlDesc;
    @BindView(R.id.tv_years)
    TextView tvYears;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_subjext)
    TextView tvSubjext;
    @BindView(R.id.rl_years)
    RelativeLayout rlYears;
    @BindView(R.id.rl_school)
    RelativeLayout rlSchool;
    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_ability_title)
    TextView tvAbilityTitle;
    @BindView(R.id.rl_ability)
    RelativeLayout rlAbility;
    @BindView(R.id.tagfl_ability)
    TagFlowLayout tagflAbility;
    /**
     * Image URLs from the profile's image list, handed to SetPhotosActivity. They are cleared only
     * when the response carries a non-null list, so otherwise the previous URLs stay.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    @BindView(R.id.tagfl_honor)
    TagFlowLayout tagflHonor;
    @BindView(R.id.rl_tuiguang)
    RelativeLayout rlTuiguang;
    @BindView(R.id.iv_)
    ImageView iv;
    @BindView(R.id.tagfl_certificate)
    TagFlowLayout tagflCertificate;
    @BindView(R.id.rl_honor)
    LinearLayout rlHonor;
    @BindView(R.id.rl_certificate)
    RelativeLayout rlCertificate;
    /**
     * Set when the camera is launched and read back in onActivityResult case 0, so the camera
     * result relies on this field still being set.
     */
    File cameraFile;
    /**
     * Written in case 2 of onActivityResult just before uploadImg2QiNiu reads it.
     */
    File uploadFile;
    Bitmap headBitmap;
    /**
     * Parallel lists for the address picker: cityList.get(i) holds the city names of
     * provinceList.get(i), and areaList.get(i).get(k) holds the areas of that province's k-th
     * city.
     */
    private List<JsonBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    /**
     * Filled only after a successful upload, right before they are posted through saveInfo.
     */
    private String uploadKey, uploadUrl;
    PlannerEntity.ResultBean resultBean;
    /**
     * Tag labels rebuilt on every profile response, with system names first and then custom names.
     * Custom names are cut to 10 characters plus "...".
     */
    private List<String> honorNames, certNames;
    /**
     * Each of these four strings is a comma-terminated join such as "A,B,". They are reset before
     * each response refills them, and cleared again right after they are handed to an editor.
     */
    private String sysHonorNameText = "";
    private String customHonorNameText = "";
    private String sysCertNameText = "";
    private String customCertNameText = "";

    /**
     * Opens this screen with no extras; everything shown is fetched from the server in onResume.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PlannerEditActivity.class));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_planner;
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }

    /**
     * Static, so it is shared by every instance: it holds the decoded camera photo before cropping
     * and the rounded head image after cropping.
     */
    public static Bitmap bitmap;

    @Override
    public void bindView() {
        // Province data is loaded synchronously here so the picker lists are complete before any
        // row can be tapped.
        loadProvinceData();
        tvTitle.setText("个人信息");
    }

    /**
     * Flattens the parsed province tree into the three parallel lists. For example, a province
     * with two cities adds one entry of two names to cityList and one entry of two area lists to
     * areaList, keeping indexes aligned with provinceList.
     */
    private void loadProvinceData() {
        // parseData yields an empty list on malformed text, in which case the loop below adds
        // nothing and the picker shows empty columns.
        ArrayList<JsonBean> mJsonBean = parseData(new AssetTextReader().readAssetText(this, "province.json"));
        provinceList = mJsonBean;//将JSON数据转化为该类的集合信息，赋值给options地址的集合
        ArrayList<String> mCity;//用来保存所有的城市的名字，然后获得总的市的集合
        ArrayList<ArrayList<String>> mArea;//用于保存每一个区的集合
        ArrayList<String> areaItem;// 保存每一个区的集合的子集
        //开始填充数据
        for (int i = 0; i < mJsonBean.size(); i++) {
            mCity = new ArrayList<>();
            mArea = new ArrayList<>();
            for (int k = 0; k < mJsonBean.get(i).getCityList().size(); k++) {
                mCity.add(mJsonBean.get(i).getCityList().get(k).getName());
                // A fresh list per city, so each city's areas are kept apart from the others.
                areaItem = new ArrayList<>();
                areaItem.addAll(mJsonBean.get(i).getCityList().get(k).getArea());
                mArea.add(areaItem);
            }
            cityList.add(mCity);
            areaList.add(mArea);
        }
    }

    /**
     * Shows a bottom sheet with gallery, camera and cancel buttons; each button dismisses the
     * dialog after acting.
     */
    private void showPhotoChooseDialog() {
        View dlgView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dlgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height with full width and wrap-content height places the
        // dialog against the bottom edge.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the already created window.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        Button btnGallery = dlgView.findViewById(R.id.btn_gallery);
        btnGallery.setBackground(AppCommonUtils.createSelectorDrawable(getResources().getDrawable(R.drawable.photo_gallery_normal), getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Android 13 (API 33) and later use READ_MEDIA_IMAGES, while older versions use
                // WRITE_EXTERNAL_STORAGE to reach the gallery.
                String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                        : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (PermissionUtils.isGranted(permission)) {
                    // Request code 1 routes the picked image to case 1 of onActivityResult.
                    PhotoUtils.openGallery(PlannerEditActivity.this, 1);
                } else {
                    PermissionUtils utils = PermissionUtils.permission(permission);
                    utils.request();
                    utils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("请开启访问权限");
                    }

                    @Override
                    public void onGranted() {
                        // Once the permission is granted, the gallery opens with the same request
                        // code as the direct path.
                        PhotoUtils.openGallery(PlannerEditActivity.this, 1);
                    }
                });
                    utils.rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest request) {
                            // When a rationale would be shown, the request is simply repeated
                            // without any explanation screen.
                            request.again(true);
                        }
                    });
                }

                // The dialog closes whether the gallery opened or a permission request is still
                // pending.
                dialog.dismiss();
            }
        });
        dlgView.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                    // Request code 0 routes the photo to case 0 of onActivityResult, which decodes
                    // the file kept here.
                    cameraFile = PhotoUtils.takePhoto(PlannerEditActivity.this, 0);
                } else {
                    // No callback is attached here, so granting the permission does not itself
                    // open the camera.
                    PermissionUtils.permission(Manifest.permission.CAMERA).request();
                }
                dialog.dismiss();

            }
        });
        dlgView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Two-level province and city picker; the choice is shown at once and also saved to the
     * server.
     */
    private void showAddressPicker() {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The size checks give empty strings when the data failed to load. Otherwise,
                // options1=0 and option2=1 select the first province and its second city.
                String opt1tx = provinceList.size() > 0 ? provinceList.get(options1).getPickerViewText() : "";
                String opt2tx = cityList.size() > 0 && cityList.get(options1).size() > 0
                        ? cityList.get(options1).get(option2) : "";
                // Province and city are joined without a separator, matching how initData shows
                // the stored address.
                String address = opt1tx + opt2tx;
                tvAddress.setText(address);
                // The address path makes saveInfo send the two values as province and city instead
                // of a key/value pair.
                saveInfo(ApiUrls.AnchorUrls.updateAddressPath, opt1tx, opt2tx);

            }
        })
                .setTitleText("城市选择")//标题
                .setDividerColor(0xFF000000)//确定按钮文字颜色
                .setTextColorCenter(0xFF000000)//取消按钮文字颜色
                .setContentTextSize(20)//设置选项的文字大小
                .build();


        // Only two levels are passed, so areaList is not used by this picker.
        pvOptions.setPicker(provinceList, cityList);//二级选择器
        pvOptions.show();
    }

    /**
     * Builds the request body by path. The address path sends {province, city}, and any other path
     * sends the stored brokerId as id plus one key/value pair. For example, a head upload sends
     * {id, headPic: url}.
     */
    private void saveInfo(String path, String key, String value) {
        PlannerRequests helper = new PlannerRequests();
        Map<String, String> map = new HashMap<>();
        if (path.equals(ApiUrls.AnchorUrls.updateAddressPath)) {
            map.put("province", key);
            map.put("city", value);
        } else {
            map.put("id", "" + SPUtils.getInstance().getString("brokerId"));
            map.put(key, value);
        }
        helper.postWithBodyAndLog(path, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // The reply is parsed into CustomerInfoEntity. Only a code other than 200 is shown
                // to the user, and a success is silent.
                CustomerInfoEntity customerInfoEntity = new Gson().fromJson(response, CustomerInfoEntity.class);
                if (customerInfoEntity.getCode() != 200) {
                    ToastUtils.showShort(customerInfoEntity.getMsg());
                }
            }
        }, map);
    }

    /**
     * Called from onResume, so returning from any child editor re-fetches and redraws the whole
     * profile.
     */
    private void initData() {
        PlannerRequests anchorRequest = new PlannerRequests();
        anchorRequest.postTokenOnly(ApiUrls.RoUrls.anchorHomePath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // New lists on each response, so the adapters created below never share lists with
                // earlier ones.
                honorNames = new ArrayList();
                certNames = new ArrayList<>();
                PlannerEntity plannerEntity = JSON.parseObject(response, PlannerEntity.class);
                resultBean = plannerEntity.getResult();
                // Reset before concatenating, so repeated refreshes do not keep appending the same
                // names.
                sysHonorNameText = "";
                customHonorNameText = "";
                sysCertNameText = "";
                customCertNameText = "";
                if (resultBean != null) {
                    List<PlannerEntity.ResultBean.ImageListBean> imageList = resultBean.getImageList();
                    if (imageList != null) {
                        imageUrls.clear();
                        for (int i = 0; i < imageList.size(); i++) {
                            imageUrls.add(imageList.get(i).getImageUrl());
                        }
                    }
                }
                // With no result, the views keep whatever they showed before.
                if (resultBean == null) {
                    return;
                }

                if (resultBean.getSysHonorName() != null && resultBean.getSysHonorName().size() > 0) {
                    for (int i = 0; i < resultBean.getSysHonorName().size(); i++) {
                        // System names go unshortened into both the joined text and the tag list.
                        sysHonorNameText = sysHonorNameText + resultBean.getSysHonorName().get(i).getName() + ",";
                        honorNames.add(resultBean.getSysHonorName().get(i).getName());
                    }

                }
                if (resultBean.getCustomHonorName() != null && resultBean.getCustomHonorName().size() > 0) {
                    for (int i = 0; i < resultBean.getCustomHonorName().size(); i++) {
                        // The joined text keeps the full custom name, but the tag is shortened.
                        // For example, a 12-character name becomes its first 10 characters
                        // followed by "...".
                        customHonorNameText = customHonorNameText + resultBean.getCustomHonorName().get(i) + ",";
                        String s = resultBean.getCustomHonorName().get(i);
                        if (s.length() > 10) {
                            s = s.substring(0, 10) + "...";
                        }
                        honorNames.add(s);
                    }

                }
                if (resultBean.getSysCertName() != null && resultBean.getSysCertName().size() > 0) {
                    for (int i = 0; i < resultBean.getSysCertName().size(); i++) {
                        // Same rule as for honors: system certificate names are kept whole in both
                        // places.
                        sysCertNameText = sysCertNameText + (resultBean.getSysCertName().get(i).getName() + ",");

                        certNames.add(resultBean.getSysCertName().get(i).getName());
                    }

                }
                if (resultBean.getCustomCertName() != null && resultBean.getCustomCertName().size() > 0) {
                    for (int i = 0; i < resultBean.getCustomCertName().size(); i++) {
                        // Custom certificate names are kept whole in the text passed to the editor
                        // and truncated to 10 characters plus "..." for the tag.
                        customCertNameText = customCertNameText + (resultBean.getCustomCertName().get(i) + ",");
                        String s = resultBean.getCustomCertName().get(i);
                        if (s.length() > 10) {
                            s = s.substring(0, 10) + "...";
                        }
                        certNames.add(s);
                    }

                }
                tvSchool.setText(resultBean.getSchool());
                tvSubjext.setText(resultBean.getMajor());
                // Province and city are concatenated directly, the same form the address picker
                // writes.
                tvAddress.setText(resultBean.getProvince() + resultBean.getCity());
                tvYears.setText(resultBean.getWorkyear());
                tvDesc.setText(resultBean.getDescript());
                // Picasso loads the head URL and crops it to a circle before showing it.
                Picasso.get().load(resultBean.getHeadurl()).transform(new CircleTransform()).into(ivHeadimage);
                // Ability tags come straight from tabList, with each one inflated from item_tag2
                // as a TextView showing the tag name.
                TagAdapter tagAdapter1 = new TagAdapter<PlannerEntity.ResultBean.TabListBean>(resultBean.getTabList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, PlannerEntity.ResultBean.TabListBean o) {
                        TextView p = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_tag2, parent, false);
                        p.setText(o.getTagName());
                        return p;
                    }
                };
                tagflAbility.setAdapter(tagAdapter1);
                // Certificate tags show certNames, system names first and then truncated custom
                // names.
                TagAdapter tagAdapter2 = new TagAdapter<String>(certNames) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        TextView p = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_tag2, parent, false);
                        p.setText(o);
                        return p;
                    }
                };
                tagflCertificate.setAdapter(tagAdapter2);
                // Honor tags are filled the same way from honorNames.
                TagAdapter tagAdapter3 = new TagAdapter<String>(honorNames) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        TextView p = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_tag2, parent, false);
                        p.setText(o);
                        return p;
                    }
                };
                tagflHonor.setAdapter(tagAdapter3);

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or gallery, are ignored.
        if (resultCode == RESULT_OK) {
            String filePath;
            switch (requestCode) {
                case 0:
                    // The photo is decoded from cameraFile into the static bitmap. The crop screen
                    // is then started with no extras and request code 2.
                    bitmap = PhotoUtils.decodeBitmap(PlannerEditActivity.this, cameraFile.getPath());
                    startActivityForResult(new Intent(PlannerEditActivity.this, CutPicActivity.class),
                            2);
                    break;
                case 1:
                    filePath = PhotoUtils.getPathFromResult(PlannerEditActivity.this, data);
                    // The gallery path is resolved from the returned data and passed as the
                    // filePath extra to the same crop screen.
                    startActivityForResult(new Intent(this, CutPicActivity.class).putExtra("filePath", filePath), 2);
                    break;

                case 2:
                    // The cropped image is read from CutPicActivity's static bitmap. When it is
                    // present, it is rounded, shown, written to a file and uploaded under the form
                    // key "headPic".
                    if (CutPicActivity.bitmap != null) {
                        headBitmap = ImageUtils.toRound(CutPicActivity.bitmap);
                        ivHeadimage.setImageBitmap(headBitmap);
                        uploadFile = PhotoUtils.saveBitmap(headBitmap);
                        uploadImg2QiNiu("headPic");
                    } else {
                        ToastUtils.showShort("上传头像失败");
                    }
                    // The static field takes the rounded image, which stays null if cropping
                    // produced nothing. RESULT_OK is then set for whichever screen started this
                    // one.
                    this.bitmap = headBitmap;
                    setResult(RESULT_OK);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here also covers the first display, since onResume follows the activity's
        // creation.
        initData();
    }

    @OnClick({R.id.iv_back, R.id.rl_headimage, R.id.rl_desc, R.id.rl_school, R.id.rl_subject, R.id.rl_address, R.id.rl_ability,R.id.rl_certificate,R.id.rl_honor, R.id.rl_years, R.id.rl_tuiguang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_ability:
                ActivityUtils.startActivity(LabelActivity.class);
                break;
            case R.id.rl_certificate:
                // The certificate editor receives the comma-joined system and custom names, and
                // the strings are cleared right after the launch.
                ActivityUtils.startActivity(new Intent(PlannerEditActivity.this, PlannerEditCerActivity.class)
                        .putExtra("sysCerName", sysCertNameText)
                        .putExtra("cusCerName", customCertNameText)
                );
                LogUtils.d(sysCertNameText);
                sysCertNameText = "";
                customCertNameText = "";
                break;
            case R.id.rl_honor:
                // Same as certificates: the honor editor gets both joined strings, and they are
                // cleared afterwards.
                ActivityUtils.startActivity(new Intent(PlannerEditActivity.this, PlannerEditHonorActivity.class)
                        .putExtra("sysHonorName", sysHonorNameText)
                        .putExtra("cusHonorName", customHonorNameText)
                );
                LogUtils.d(sysHonorNameText, customHonorNameText);
                sysHonorNameText = "";
                customHonorNameText = "";
                break;
            case R.id.rl_tuiguang:
                SetPhotosActivity.startActivity(this, imageUrls);
                break;
            case R.id.rl_desc:
                // Four rows share PlannerEditChildActivity, each told apart by its own view id as
                // type plus a display title.
                ActivityUtils.startActivity(new Intent(PlannerEditActivity.this, PlannerEditChildActivity.class)
                        .putExtra("type", R.id.rl_desc)
                        .putExtra("title", "个人简介")
                );
                break;
            case R.id.rl_school:
                ActivityUtils.startActivity(new Intent(PlannerEditActivity.this, PlannerEditChildActivity.class)
                        .putExtra("type", R.id.rl_school)
                        .putExtra("title", "毕业院校")
                );
                break;
            case R.id.rl_subject:
                ActivityUtils.startActivity(new Intent(PlannerEditActivity.this, PlannerEditChildActivity.class)
                        .putExtra("type", R.id.rl_subject)
                        .putExtra("title", "专业")
                );
                break;
            case R.id.rl_years:
                ActivityUtils.startActivity(new Intent(PlannerEditActivity.this, PlannerEditChildActivity.class)
                        .putExtra("type", R.id.rl_years)
                        .putExtra("title", "工作年限")
                );
                break;
            case R.id.rl_address:
                showAddressPicker();
                break;
            case R.id.rl_headimage:
                // A token fetch is started before the dialog opens, ahead of uploadImg2QiNiu
                // reading qnToken from SPUtils.
                AppCommonUtils.fetchQiniuImageToken();
                showPhotoChooseDialog();
                break;
        }
    }

    /**
     * Converts each element of the JSON array to a string and maps it to JsonBean with Gson. Any
     * exception stops parsing and returns the entries read so far, which may be none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Uploads uploadFile under a name built from the current time to the second plus a random
     * suffix, so each upload gets its own name. The storage region is fixed to zone0.
     */
    public void uploadImg2QiNiu(final String key) {
        Configuration config = new Configuration.Builder().zone(FixedZone.zone0).build();
        UploadManager uploadManager = new UploadManager(config);
        // The name takes the form "Android_" + a 14-digit timestamp + "_" + 32 hex characters,
        // that is, the 36-character UUID with its 4 hyphens removed.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String dt = df.format(new Date());
        String saveName = "Android_" + dt + "_" + UUID.randomUUID().toString().replace("-", "");
        LogUtils.i("PersonalInfo", "picPath: " + uploadFile);
        UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String saveName, ResponseInfo info, JSONObject response) {
                // The URL is built from the key the handler reports, which shadows the local
                // saveName. It is then posted as {id, key: url} through the head-picture path.
                if (info.isOK()) {
                    String url = UrlConfig.imageBaseUrl + saveName;
                    LogUtils.i("PersonalInfo", "complete: /" + url);
                    uploadKey = key;
                    uploadUrl = url;
                    saveInfo(ApiUrls.AnchorUrls.anchorHeadPicPath, uploadKey, uploadUrl);
                } else {
                    LogUtils.i("PersonalInfo", "上传失败");
                }
            }
        };

        // Uploads uploadFile with the token stored under qnToken; no extra upload options are
        // given.
        uploadManager.put(uploadFile, saveName, SPUtils.getInstance().getString("qnToken"), upCompletionHandler, null);
    }
}
