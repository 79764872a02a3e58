/*
 * Shows the signed-in user's profile, read from SPUtils preferences, and lets the user change the
 * avatar, the WeChat QR image, gender, nickname and profile texts. Image edits run as a chain. A
 * click sets photoTarget and requests an upload token, and the chooser starts the camera or
 * gallery, asking for permission first when needed. onActivityResult then saves a bitmap into
 * uploadFile, uploadImg2QiNiu sends it to Qiniu storage, and submitProfileField posts the
 * resulting URL. Gender goes straight to submitProfileField, which writes each key/value pair back
 * to preferences only when the server answers with code 10000.
 */
package com.zallero.insurance.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.card.StyleShowActivity;
import com.zallero.insurance.activity.login.AuthSuccess;
import com.zallero.insurance.activity.login.Authentication;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.CustomerInfoEntity;
import com.zallero.insurance.fragment.ProfessionActivity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ImageLoader2;
import com.zallero.insurance.utils.PhotoUtils;
import com.zallero.insurance.utils.UrlFileUtils;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：个人信息
 */
public class PersonalInfoActivity extends XActivity {

    /**
     * Holds the bitmap last loaded from the camera, the gallery or the crop result; the crop
     * branch of onActivityResult sets it to headBitmap, even when no new crop arrived.
     */
    public static Bitmap bitmap;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.rl_idcard)
    RelativeLayout rlIdcard;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_fengcai)
    RelativeLayout rlFengcai;
    @BindView(R.id.rl_tuijian)
    RelativeLayout rlTuijian;
    @BindView(R.id.rl_zhengshu)
    RelativeLayout rlZhengshu;
    @BindView(R.id.rl_person)
    RelativeLayout rlPerson;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.rl_fuwu)
    RelativeLayout rlFuwu;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_tuijian)
    TextView tvTuijian;
    @BindView(R.id.tv_zhengshu)
    TextView tvZhengshu;
    @BindView(R.id.tv_fuwu)
    TextView tvFuwu;

    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;

    @BindView(R.id.iv_)
    ImageView ivPhoto;
    @BindView(R.id.iv_weChat)
    ImageView ivWeChat;
    /**
     * Target file returned by PhotoUtils.takePhoto; the camera branch of onActivityResult reads
     * its path, so it has to be set before a camera result comes back.
     */
    private File cameraFile;
    /**
     * Image that uploadImg2QiNiu sends; every image branch of onActivityResult saves its bitmap
     * here right before starting the upload.
     */
    File uploadFile;
    Bitmap headBitmap;

    private String brokerId;
    private String personalProfile;
    private String companyProfile;

    private String cardNumber;

    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    private String realName;
    private String phone;
    private String profilePictureUrl;
    /**
     * 0 means the avatar and 1 the WeChat QR image; the click handler sets it before the chooser
     * opens, and the photo result reads it to pick the target view and upload key.
     */
    private int photoTarget;
    /**
     * Created in bindView; submitProfileField calls it, so no edit can be submitted before
     * bindView has run.
     */
    private HttpRequester presenter8;
    /**
     * Filled asynchronously by fetchUploadToken; uploadImg2QiNiu passes whatever value it holds at
     * the moment the upload starts.
     */
    private String uploadToken;
    /**
     * Key and value staged for submitProfileField, for example "sex" with "M", or "profilePicture"
     * with an image URL; the key doubles as the preferences key.
     */
    private String updateKey;
    private String updateValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    /**
     * Returns no presenter; the requests in this class go through the HttpRequester built in
     * bindView instead.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Fills the views from preferences; the keys "sex", "profilePicture" and "qrCode" are the same
     * ones submitProfileField writes back, so saved edits reappear the next time this runs.
     */
    private void initData() {

        tvNickname.setText(SPUtils.getInstance().getString("nickName"));
        realName = SPUtils.getInstance().getString("teamName");
        phone = SPUtils.getInstance().getString("phone");
        // Only authStatus 1 shows the stored name as-is. Otherwise the StringUtils.isEmpty check decides between
        // the red "未实名认证" label and the name.
        if (SPUtils.getInstance().getInt("authStatus") == 1) {
            tvName.setText(realName);
        } else {
            if (StringUtils.isEmpty(realName)) {
                tvName.setText("未实名认证");
                //未实名认证
                tvName.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvName.setText(realName);
            }
        }

        personalProfile = SPUtils.getInstance().getString("personalProfile");
        companyProfile = SPUtils.getInstance().getString("companyProfile");

        //如果身份证号不为空，则用*号代替
        cardNumber = SPUtils.getInstance().getString("cardNumber");
        if (!StringUtils.isEmpty(cardNumber)) {
            // Keeps the first and last four digits of an 18-digit run and puts four asterisks in
            // place of the middle ten, e.g. 123456789012345678 becomes 1234****5678; a value
            // without 18 consecutive digits is shown unchanged.
            tvIdcard.setText(cardNumber.replaceAll("(\\d{4})\\d{10}(\\d{4})", "$1****$2"));
        }

        // Only "M" shows the male label; any other stored value, including an empty one, shows the
        // female label.
        tvSex.setText(SPUtils.getInstance().getString("sex").equals("M") ? "男" : "女");

        profilePictureUrl = SPUtils.getInstance().getString("profilePicture");
        if (!StringUtils.isEmpty(profilePictureUrl)) {
            // NO_CACHE skips Picasso's memory cache for this request, so the avatar is loaded from
            // the URL again each time the screen fills.
            Picasso.get()
                    .load(profilePictureUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .transform(new CircleTransform())
                    .into(ivHeadimage);

            // The hint is hidden once an avatar URL is stored; the QR branches of onActivityResult
            // hide it as well.
            tv_tishi.setVisibility(View.GONE);

        }

        String qrCode = SPUtils.getInstance().getString("qrCode");
        if (!StringUtils.isEmpty(qrCode)) {
            Picasso.get().load(qrCode).into(ivWeChat);
        }
    }

    /**
     * Uploads uploadFile with uploadToken to Qiniu zone0, then on success stages fileKey
     * ("profilePicture" or "qrCode") with the full URL, UrlConfig.imageBaseUrl plus the returned
     * key, and submits it.
     */
    private void uploadImg2QiNiu(String fileKey) {
        //创建上传对象
        Configuration configuration = new Configuration.Builder()
                // 设置空间所在的区域
                .zone(FixedZone.zone0)
                .build();
        UploadManager uploadManager = new UploadManager(configuration);
        // The key is "Android_" plus a 14-digit yyyyMMddHHmmss timestamp, a random suffix and
        // ".jpg", so each upload gets its own key.
        String fileName = "Android_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + UUID.randomUUID().toString() + ".jpg";
        LogUtils.i("PersonalInfo", "picPath: " + uploadFile);
        //开始上传
        uploadManager.put(uploadFile, fileName, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // On failure only a toast appears; the view keeps the new image, but nothing is
                // submitted or stored in preferences.
                if (info.isOK()) {
                    String url = UrlConfig.imageBaseUrl + key;
                    LogUtils.i("PersonalInfo", "complete: /" + url);

                    updateKey = fileKey;
                    updateValue = url;
                    submitProfileField();
                } else {
                    LogUtils.i("PersonalInfo", "上传失败");
                    ToastUtils.showShort("上传失败");
                }
            }
        }, null);
    }

    /**
     * Requests a Qiniu upload token and keeps the "data" string of the JSON reply in uploadToken;
     * a network error is only logged and leaves the previous token in place.
     */
    private void fetchUploadToken() {
        AppCommonUtils.requestQiniuToken(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("PersonalInfo", response);
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    uploadToken = json.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("上传失败");
                }
            }
        });
    }

    /**
     * Builds a bottom sheet with gallery, camera and cancel buttons; each button dismisses the
     * sheet after starting its action or a permission prompt.
     */
    private void showPhotoChooser() {
        //底部弹框
        final View dialogView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        //设置弹窗动画效果
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; //新位置X坐标
        // Setting y to the full display height pushes the window against the bottom edge of the
        // screen.
        lp.y = getWindowManager().getDefaultDisplay().getHeight(); //新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true); //外部点击取消

        Button btnGallery = (Button) dialogView.findViewById(R.id.btn_gallery);
        Drawable dw = AppCommonUtils.createSelectorDrawable(getResources().getDrawable(R.drawable.photo_gallery_normal), getResources().getDrawable(R.drawable.photo_gallery_pressed));
        btnGallery.setBackground(dw);
        btnGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // From API 33 (TIRAMISU) the gallery check uses READ_MEDIA_IMAGES; older versions
                // check WRITE_EXTERNAL_STORAGE.
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                // Without permission an explanation dialog appears first, and only its button
                // requests the permission, with request code 2; onRequestPermissionsResult then
                // opens the gallery. With permission the gallery opens directly using activity
                // request code 1.
                if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(PersonalInfoActivity.this);
                    dialog.setTitle("授权提示");
                    dialog.setMessage(UrlFileUtils.getPermissionTip("相册"));
                    String finalPermission = permission;
                    dialog.setPositiveButton("已知晓", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{finalPermission}, 2);
                        }
                    }).show();
                } else {
                    PhotoUtils.openGallery(PersonalInfoActivity.this, 1);
                }
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same pattern for the camera, using permission request code 1 and activity
                // request code 0; cameraFile keeps the file the photo result will read.
                if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(PersonalInfoActivity.this);
                    dialog.setTitle("授权提示");
                    dialog.setMessage(UrlFileUtils.getPermissionTip("相机"));
                    dialog.setPositiveButton("已知晓", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                        }
                    }).show();
                } else {
                    cameraFile = PhotoUtils.takePhoto(PersonalInfoActivity.this, 0);
                }
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Single-choice dialog preselected from the current label, index 0 for 男 and 1 for anything
     * else; a pick updates the label at once and submits "sex" as "M" or "F".
     */
    private void showGenderDialog() {
        final androidx.appcompat.app.AlertDialog.Builder listDialog = new androidx.appcompat.app.AlertDialog.Builder(PersonalInfoActivity.this);
        listDialog.setTitle("请选择性别");
        String[] genders =new String[]{"男","女"};
        // 第二个参数是默认选项
        int checked = "男".equals(tvSex.getText().toString()) ? 0 : 1;
        listDialog.setSingleChoiceItems(genders, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvSex.setText(genders[which]);
                updateKey = "sex";
                updateValue = which == 0 ? "M" : "F";
                submitProfileField();

                dialog.dismiss();
            }
        });
        listDialog.show();
    }

    /**
     * Posts one key/value pair as JSON to the user update URL. The pair is copied into finals
     * first, so the callback stores exactly what was sent even if a later edit changes updateKey
     * or updateValue meanwhile.
     */
    private void submitProfileField() {

        final String key = updateKey;
        final String value = updateValue;
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        presenter8.doPostJson(LoginApi.UserUrls.userUpdateUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                CustomerInfoEntity infoEntity = new Gson().fromJson(response,CustomerInfoEntity.class);
                // Only code 10000 counts as success, and then the pair goes to preferences; any
                // other code shows the server message, and the label already changed on screen
                // stays as it is.
                if(infoEntity.getCode() == 10000){//更新用户信息成功
                    SPUtils.getInstance().put(key, value);
                }else{
                    ToastUtils.showShort(infoEntity.getMsg());
                }
            }
        }, params);
    }

    /**
     * Sets the title and creates the HttpRequester before initData runs and before any click can
     * submit. The career-info button shows only when AppCommonUtils.isEnabled() is true, and then
     * the stored profile loads.
     */
    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("个人信息");
        presenter8 = new HttpRequester();
        if (AppCommonUtils.isEnabled()) {
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setText("职业信息");
            tvEdit.setTextColor(getResources().getColor(R.color.colorAccentNew));
        }
        initData();
    }

    /**
     * Routes results by the request code that started them: 0 camera, 1 gallery, 2 crop, 3
     * nickname, 4 personal profile, 5 company profile, 100 style show; any result other than
     * RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            List<String> content;
            switch (requestCode) {
                case 100:
                    content = (List<String>) data.getSerializableExtra("content");

                    break;
                case 5:
                    // Profile texts are kept only in these fields so the next edit screen opens
                    // with them; they are not written to preferences here.
                    companyProfile = data.getStringExtra("content");

                    break;
                case 4:

                    personalProfile = data.getStringExtra("content");

                    break;
                case 3:
                    tvNickname.setText(data.getStringExtra("content"));
                    // Passes the new nickname back to whoever started this activity.
                    setResult(RESULT_OK, new Intent().putExtra("nickName", data.getStringExtra("content")));
                    break;
                case 2:
                    //CutPicActivity跳转裁剪后返回bitmap设置
                    Bitmap bm;
                    // The crop screen leaves its output in the static CutPicActivity.bitmap, which
                    // is rounded before it is displayed and uploaded.
                    if (CutPicActivity.bitmap != null) {
                        bm = headBitmap = ImageUtils.toRound(CutPicActivity.bitmap);
                        ivHeadimage.setImageBitmap(bm);
                        uploadFile = PhotoUtils.saveBitmap(headBitmap);
                        uploadImg2QiNiu("profilePicture");
                    } else {
                        ToastUtils.showShort("上传头像失败");
                    }
                    bitmap = headBitmap;


                    setResult(RESULT_OK);

                    break;
                case 1:
                    //相册
                    if (photoTarget == 1) {//微信二维码

                        String wechatPath = PhotoUtils.getPathFromResult(this, data);
                        bitmap = PhotoUtils.loadBitmap(this, wechatPath);
                        ivWeChat.setImageBitmap( bitmap);
                        uploadFile = PhotoUtils.saveBitmap(bitmap);
                        uploadImg2QiNiu("qrCode");

                        tv_tishi.setVisibility(View.GONE);
                    } else {//头像
                        String headPath = PhotoUtils.getPathFromResult(this, data);
                        // A gallery result with no resolvable path stops here with a toast, before
                        // any bitmap is loaded or uploaded.
                        if (headPath == null) {
                            ToastUtils.showShort("上传头像失败");
                            break;
                        }
                        bitmap = PhotoUtils.loadBitmap(this, headPath);
                        ImageLoader2.getInstance().load(new File(headPath)).transform(new CircleTransform()).into( ivHeadimage);
                        uploadFile = PhotoUtils.saveBitmap( bitmap);
                        uploadImg2QiNiu("profilePicture");
                        // Only the avatar branches set RESULT_OK; a QR change leaves the activity
                        // result untouched.
                        setResult(RESULT_OK);
                    }
                    break;
                case 0:
                    //拍照
                    if (photoTarget == 1) {//微信二维码
                        // Camera results read the file chosen when takePhoto was called, which
                        // cameraFile still holds from the chooser or the permission callback.
                        bitmap = PhotoUtils.loadBitmap(this,       cameraFile.getPath());

                        ivWeChat.setImageBitmap(bitmap);
                        uploadFile = PhotoUtils.saveBitmap( bitmap);
                        uploadImg2QiNiu("qrCode");

                        tv_tishi.setVisibility(View.GONE);
                    } else {//头像
                        bitmap = PhotoUtils.loadBitmap(this,       cameraFile.getPath());
                        ImageLoader2.getInstance().load(new File(cameraFile.getPath())).transform(new CircleTransform()).into(ivHeadimage);
                        uploadFile =PhotoUtils.saveBitmap( bitmap);
                        uploadImg2QiNiu("profilePicture");
                        setResult(RESULT_OK);
                    }
                    break;


            }
        }


    }

    /**
     * Permission callbacks use their own request codes, 2 for the gallery and 1 for the camera. On
     * a grant the pending action runs: the gallery opens with activity code 1, the camera with
     * activity code 0. A denial or an empty result array shows a toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int i = 0; i < grantResults.length; i++) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResults[i]);
                    }
                    PhotoUtils.openGallery(PersonalInfoActivity.this, 1);
                } else {
                    Toast.makeText(PersonalInfoActivity.this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int i = 0; i < grantResults.length; i++) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResults[i]);
                    }
                    cameraFile = PhotoUtils.takePhoto(PersonalInfoActivity.this, 0);
                } else {
                    Toast.makeText(PersonalInfoActivity.this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Image rows set photoTarget, open the chooser and start the token request, so the token is
     * fetched while the user picks a photo.
     */
    @OnClick({R.id.iv_back, R.id.rl_person, R.id.rl_company, R.id.tv_edit, R.id.iv_headimage, R.id.rl_name, R.id.rl_fengcai, R.id.rl_idcard, R.id.rl_nickname, R.id.rl_sex, R.id.rl_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                ActivityUtils.startActivity(ProfessionActivity.class);
                break;
            case R.id.iv_headimage:
                photoTarget = 0;
                showPhotoChooser();
                fetchUploadToken();
                break;
            case R.id.rl_wechat:
                photoTarget = 1;
                showPhotoChooser();
                fetchUploadToken();
                break;
            case R.id.rl_person:
                //个人简介
                startActivityForResult(new Intent(getApplicationContext(), PersonInfoResetActivity.class).putExtra("brokerID", brokerId).putExtra("title", "个人简介").putExtra("content", personalProfile).putExtra("type", 1), 4);

                break;
            case R.id.rl_company:
                //公司简介
                startActivityForResult(new Intent(getApplicationContext(), PersonInfoResetActivity.class).putExtra("brokerID", brokerId).putExtra("title", "公司简介").putExtra("content", companyProfile).putExtra("type", 1), 5);

                break;
            case R.id.rl_name:
            case R.id.rl_idcard:
                // Verified users (authStatus 1) go to the verified page and this screen closes;
                // everyone else goes to verification with their stored phone number.
                if (SPUtils.getInstance().getInt("authStatus") == 1) {
                    //已实名认证
                    ActivityUtils.startActivity(new Intent(this, AuthSuccess.class).putExtra("name", realName).putExtra("idCard",cardNumber));
                    finish();
                } else {
                    ActivityUtils.startActivity(new Intent(this, Authentication.class).putExtra("mobile", phone));
                }
                break;
            case R.id.rl_nickname:
                // Request code 3 brings the edited nickname back through onActivityResult, which
                // updates the label and the activity result.
                startActivityForResult(new Intent(getApplicationContext(), PersonInfoResetActivity.class).putExtra("brokerID", brokerId).putExtra("title", "昵称").putExtra("content", tvNickname.getText()), 3);

                break;
            case R.id.rl_sex:
                showGenderDialog();
                break;
            case R.id.rl_fengcai:
                //风采展示

                Intent intent = new Intent(getApplicationContext(), StyleShowActivity.class);
                // The "beautyShow" preference is an &-separated list, e.g. "a.jpg&b.jpg" gives two
                // entries; an empty preference splits into one empty string, which is cleared so
                // an empty list is passed.
                String[] imgs1 = SPUtils.getInstance().getString("beautyShow").split("&");

                ArrayList<String> timeArray = new ArrayList<>(Arrays.asList(imgs1));
                if (imgs1[0].equals("")) {
                    //将一个空串移除
                    timeArray.clear();
                }
                if (imgs1 != null) {
                    intent.putExtra("content", timeArray);
                    startActivityForResult(intent, 100);
                }
                break;


        }
    }

}
