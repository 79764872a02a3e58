/*
 * Lets the user style a poster from values kept in shared preferences, then renders it to an
 * image, uploads it and registers its URL with the server. getLayoutId reads the stored modelId to
 * pick one of five layouts; bindView reads the same field, fills the text views, applies the
 * matching colour scheme and starts fetching an upload token. Colour taps restyle the text. A
 * yulan tap snapshots the haibao container into the static bitmap, writes it to a file and uploads
 * it with the token, after which submitPoster posts the image URL and, on success, closes this
 * screen and opens HBYLActivity. changeImage opens HBModelActivity with the current modelId.
 */
package com.zallero.insurance.activity.hb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallero.insurance.utils.ImageLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.PhotoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;

public class HBEditActivity extends XActivity implements View.OnClickListener {


    @BindView(R.id.buttonBack)
    AppCompatImageButton buttonBack;
    @BindView(R.id.yulan)
    TextView yulan;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.poster)
    ImageView poster;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_insur)
    TextView tvNameInsur;
    @BindView(R.id.tv_name_date)
    TextView tvNameDate;
    @BindView(R.id.tv_color1)
    TextView tvColor1;
    @BindView(R.id.tv_color2)
    TextView tvColor2;
    @BindView(R.id.tv_color3)
    TextView tvColor3;
    @BindView(R.id.tv_color4)
    TextView tvColor4;
    @BindView(R.id.tv_color5)
    TextView tvColor5;
    @BindView(R.id.iv_color1)
    ImageView ivColor1;
    @BindView(R.id.iv_color2)
    ImageView ivColor2;
    @BindView(R.id.iv_color3)
    ImageView ivColor3;
    @BindView(R.id.iv_color4)
    ImageView ivColor4;
    @BindView(R.id.bottomView)
    LinearLayout bottomView;
    @BindView(R.id.haibao)
    RelativeLayout haibao;
    @BindView(R.id.iv_color5)
    ImageView ivColor5;
    @BindView(R.id.changeImage)
    TextView changeImage;
    /**
     * Model id read from shared preferences in getLayoutId; bindView's colour switch and the
     * changeImage intent both use it, so getLayoutId has to run before them.
     */
    int modelId;


    /**
     * Last rendered poster, set on each yulan tap; HBDetailctivity.shareInfo shares it when it is
     * non-null, and onDestroy sets it back to null. Being static, it outlives this activity
     * instance until that reset.
     */
    public static Bitmap bitmap;
    private String imageUrl;
    /**
     * Posts the uploaded image URL as "img" to the create endpoint. Code 10000 is the only
     * success, which finishes this activity and starts HBYLActivity; any other code shows the
     * server's "msg" and leaves the user here to try again, while a network error is only logged.
     */
    private void submitPoster(String url){
        String httpUrl = LoginApi.InsuranceUrls.congratsCreateUrl;
        Map<String, String> params = new HashMap<>();
        params.put("img", url);

        new HttpRequester().doPostJson(httpUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject responseJo = JSON.parseObject(response);
                int code = responseJo.getIntValue("code");
                if (code == 10000) {
                    // The editor is finished before HBYLActivity opens, so going back from there
                    // does not return to it.
                    HBEditActivity.this.finish();
                    ActivityUtils.startActivity(HBYLActivity.class);
                } else {
                    ToastUtils.showShort(responseJo.getString("msg"));
                }
            }
        }, params);
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Requests an upload token asynchronously and stores the "data" field of the reply in
     * uploadToken. Until the reply arrives uploadToken stays null, which the yulan handler checks;
     * a reply without a "data" field throws JSONException, which is caught here with a message and
     * leaves the token null.
     */
    private void fetchUploadToken() {
        AppCommonUtils.requestQiniuToken( new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {

                try {
                    org.json.JSONObject resp = new org.json.JSONObject(response);

                    uploadToken = resp.getString("data");

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("获取上传凭证失败，请重试");
                }
            }
        });
    }
    /**
     * Upload token for the storage service; null until fetchUploadToken's reply has been parsed.
     */
    private String uploadToken;
    @Override
    public void bindView() {
        // Started first so that the token request runs while the rest of the screen is filled in.
        fetchUploadToken();
        String brokerName = SPUtils.getInstance().getString("brokerName");
        String prdName = SPUtils.getInstance().getString("prdName");
        String premium = SPUtils.getInstance().getString("premium");
        String payDura = SPUtils.getInstance().getString("payDura");
        String markserviceName = SPUtils.getInstance().getString("markserviceName");
        String company = SPUtils.getInstance().getString("company");
        tvCity.setText(company);
        tvTeam.setText(markserviceName);
        tvName.setText(brokerName);
        tvNameInsur.setText(prdName);
        // Premium and payment duration share one line separated by a slash; for example "1000" and
        // "20" become "1000/20".
        tvNameDate.setText(premium + "/" + payDura);
        // Loads a font bundled in the app's assets and applies it to the same five text views that
        // the colour options restyle.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/fzdbsjt.ttf");
        tvCity.setTypeface(typeface);
        tvTeam.setTypeface(typeface);
        tvName.setTypeface(typeface);
        tvNameInsur.setTypeface(typeface);
        tvNameDate.setTypeface(typeface);


        // The selected template image is loaded into poster only when its URL in preferences is
        // non-empty; otherwise the image from the layout stays.
        if(!StringUtils.isEmpty(SPUtils.getInstance().getString("selectModel"))){
            ImageLoader.getInstance().load(SPUtils.getInstance().getString("selectModel")).into(poster);
        }
        // Starts the screen with the colour scheme that matches the model: 13 uses colour 1, 17
        // colour 2, 16 colour 3, 14 colour 4, and every other id, including the default 15, colour
        // 5. Only the chosen option's ivColor marker is made visible.
        switch (modelId){
            case 13:
                ivColor1.setVisibility(View.VISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color1));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color1));
                tvName.setTextColor(getResources().getColor(R.color.hb_color1));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color1));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color1));
                break;
            case 14:
                ivColor4.setVisibility(View.VISIBLE);
                ivColor1.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color4));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color4));
                tvName.setTextColor(getResources().getColor(R.color.hb_color4));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color4));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color4));
                break;
            case 16:
                ivColor3.setVisibility(View.VISIBLE);
                ivColor1.setVisibility(View.INVISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color3));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color3));
                tvName.setTextColor(getResources().getColor(R.color.hb_color3));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color3));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color3));
                break;
            case 17:
                ivColor2.setVisibility(View.VISIBLE);
                ivColor1.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color2));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color2));
                tvName.setTextColor(getResources().getColor(R.color.hb_color2));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color2));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color2));
                break;
            default:
                ivColor5.setVisibility(View.VISIBLE);
                ivColor1.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color5));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color5));
                tvName.setTextColor(getResources().getColor(R.color.hb_color5));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color5));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color5));
                break;

        }
        AppCommonUtils.fetchQiniuImageToken();
        yulan.setOnClickListener(this);
        changeImage.setOnClickListener(this);
    }


    // picks the layout of the selected poster model and remembers the model id
    @Override
    public int getLayoutId() {
        // A missing "modelId" preference gives 15, which matches no case and falls through to
        // activity_hb_edit5; for example 16 gives activity_hb_edit4.
        modelId = SPUtils.getInstance().getInt("modelId" , 15);
        switch (modelId){
            case 13:
                return R.layout.activity_hb_edit2;
            case 14:
                return R.layout.activity_hb_edit3;
            case 16:
                return R.layout.activity_hb_edit4;
            case 17:
                return R.layout.activity_hb_edit;
        }
        return R.layout.activity_hb_edit5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and @OnClick handler against the views of the layout that
        // getLayoutId chose, so each of the five layouts must contain every bound id.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared bitmap makes HBDetailctivity fall back to a snapshot of its own
        // poster view.
        bitmap = null;
    }

    /**
     * 将指定的view转换为bitmap，可直接显示
     */
    public Bitmap convertViewToBitmap(View v) {
        // The drawing cache is enabled and built so that getDrawingCache returns the view's
        // current rendering; createBitmap copies it, which keeps the result valid after
        // destroyDrawingCache releases the cache below.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache(true));
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }


    @OnClick({R.id.tv_color1, R.id.tv_color2, R.id.tv_color3, R.id.tv_color4,R.id.tv_color5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_color1:
                ivColor1.setVisibility(View.VISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color1));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color1));
                tvName.setTextColor(getResources().getColor(R.color.hb_color1));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color1));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color1));
                break;
            case R.id.tv_color2:
                ivColor2.setVisibility(View.VISIBLE);
                ivColor1.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color2));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color2));
                tvName.setTextColor(getResources().getColor(R.color.hb_color2));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color2));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color2));
                break;
            case R.id.tv_color3:
                ivColor3.setVisibility(View.VISIBLE);
                ivColor1.setVisibility(View.INVISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color3));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color3));
                tvName.setTextColor(getResources().getColor(R.color.hb_color3));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color3));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color3));
                break;
            case R.id.tv_color4:
                ivColor4.setVisibility(View.VISIBLE);
                ivColor1.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor5.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color4));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color4));
                tvName.setTextColor(getResources().getColor(R.color.hb_color4));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color4));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color4));
                break;
            case R.id.tv_color5:
                ivColor5.setVisibility(View.VISIBLE);
                ivColor1.setVisibility(View.INVISIBLE);
                ivColor3.setVisibility(View.INVISIBLE);
                ivColor2.setVisibility(View.INVISIBLE);
                ivColor4.setVisibility(View.INVISIBLE);
                tvCity.setTextColor(getResources().getColor(R.color.hb_color5));
                tvTeam.setTextColor(getResources().getColor(R.color.hb_color5));
                tvName.setTextColor(getResources().getColor(R.color.hb_color5));
                tvNameInsur.setTextColor(getResources().getColor(R.color.hb_color5));
                tvNameDate.setTextColor(getResources().getColor(R.color.hb_color5));
                break;

        }


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yulan:
                // With no token yet, the tap only shows a message and requests a token again; the
                // user has to tap once more after the token arrives.
                if (uploadToken == null) {
                    ToastUtils.showShort("上传凭证获取中，请稍后重试");
                    fetchUploadToken();
                    break;
                }
                // The whole haibao container is rendered, so the text views and their chosen
                // colours are part of the image, and the result is kept in the static field for
                // sharing.
                bitmap = convertViewToBitmap(haibao);
                uploadImg2QiNiu(PhotoUtils.bitmapToFile(bitmap));
                break;
            case R.id.changeImage:
                // Passes the current modelId so that the model picker receives the model in use.
                ActivityUtils.startActivity(new Intent(this, HBModelActivity.class).putExtra("modelId" , modelId));
                break;
        }
    }

    public void uploadImg2QiNiu(File picPath){
        // The upload manager is configured for one fixed region of the storage service.
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone0)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The key is "Android_" followed by 14 digits (yyyyMMddHHmmss) and a random suffix, so
        // each upload gets its own key.
        String key = "Android_" + dateFormat.format(new Date()) + "_" + UUID.randomUUID().toString();
        LogUtils.i("PersonalInfo", "picPath: " + picPath);
        // The upload runs asynchronously and complete receives the same key; on success the public
        // URL is imageBaseUrl plus that key, and submitPoster sends it to the server. A failed
        // upload is only logged, so the user stays on this screen and can tap yulan again, which
        // renders and uploads the poster under a new key.
        uploadManager.put(picPath, key, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                        if (info.isOK()) {
                            String imgPath = UrlConfig.imageBaseUrl + key;

                            submitPoster(imgPath);
                            LogUtils.i("PersonalInfo", "complete: /" + imgPath);
                        } else {
                            LogUtils.i("PersonalInfo", "上传失败");
                        }
                    }
                }, null);
    }


}
