/*
 * Shows a ready-made poster and lets the user share it to friends or a circle, open a custom
 * poster screen, or save it. bindView finds the views and loads the static bitmap into the image
 * view. It then creates the HTTP requester and calls loadPosterInfo, whose callback stores the
 * returned poster settings in posterInfo. It also calls replaceInfo, which writes the phone, name,
 * avatar and QR code into the poster layout. Sharing and saving capture the poster layout rlPoster
 * as a bitmap at click time, so they show whatever replaceInfo last wrote.
 */
package com.zallero.insurance.activity.poster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CustomPosterInfosActivity;
import com.zallero.insurance.activity.PersonalInfoActivity;
import com.zallero.insurance.activity.beans.MyPosterInfoBeans;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.image.contract.ImageContract;
import com.zallero.insurance.image.share.ImageSharePresenter;
import com.zallero.insurance.widget.pop.ShareBitmapPopWindow;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 海报创建
 */
public class ReadyCreatePosterActivity extends XActivity implements View.OnClickListener, ImageContract.ShareView {
  /**
   * Static field: bindView loads it into ivImage and onDestroy sets it back to null.
   */
  public static Bitmap bitmap;
  /**
   * Holds the share window created most recently by shareInfo or shareInfoWithNoDialog;
   * onBackPressed checks only this one.
   */
  ShareBitmapPopWindow sharePopWindow;
  /**
   * Passed as the size argument to the QR encoder in replaceInfo.
   */
  private int qrSize = 200;
  /**
   * Created in bindView just before the first loadPosterInfo call, which uses it; onActivityResult
   * reloads through it too.
   */
  private HttpRequester presenter14;
  private ImageView ivImage;
  private TextView tvFriend, tvCircle, tvDownload;
  private Button btnCustom;
  private RelativeLayout rlPoster;
  private FrameLayout flBlur;
  ImageContract.SharePresenter shareHelper;
  /**
   * Settings from the last response whose code was 10000; until one arrives it stays null, and
   * replaceInfo then leaves every visibility as the layout sets it.
   */
  MyPosterInfoBeans.DataBean posterInfo;

  /**
   * The share presenter is created on first use and reused afterwards; the bitmap is captured from
   * rlPoster at click time, so it reflects the latest replaceInfo.
   */
  private void downloadPoster() {
    if (shareHelper == null) {
      shareHelper = new ImageSharePresenter(this, this);
    }
    Bitmap bitmap = convertViewToBitmap(rlPoster);
    shareHelper.saveBitmapImage(this, bitmap, false, this);
  }

  /**
   * Posts the platform with the stored userId and orgNo. A network error still calls replaceInfo
   * with whatever posterInfo already holds, while a response whose code is not 10000 only shows
   * its message and leaves the poster views untouched.
   */
  private void loadPosterInfo() {
    Map<String, String> params = new HashMap<>();
    params.put("platCode", "Android");
    params.put("userId", SPUtils.getInstance().getString("userId"));
    params.put("orgNo", SPUtils.getInstance().getString("orgNo"));
    presenter14.doPostJson(LoginApi.HomeUrls.posterPersonalConfigDetailUrl, new StringCallback() {
      @Override
      public void onError(Call call, Exception e) {
        LogUtils.d(e.getMessage());
        replaceInfo();
      }

      @Override
      public void onResponse(String response) {
        LogUtils.i(response);
        MyPosterInfoBeans data = new Gson().fromJson(response, MyPosterInfoBeans.class);
        if (data.getCode() == 10000) {
          posterInfo = data.getData();
          replaceInfo();
        } else {
          ToastUtils.showShort(data.getMsg());
        }
      }
    }, params);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_poster_create_ready;
  }

  @Override
  public Object newP() {
    return null;
  }

  @Override
  public void bindView() {
    ivImage = (ImageView) findViewById(R.id.image);
    rlPoster = (RelativeLayout) findViewById(R.id.haibao);
    Glide.with(this).load(bitmap).into(ivImage);
    tvFriend = (TextView) findViewById(R.id.friend);
    tvFriend.setOnClickListener(this);
    tvCircle = (TextView) findViewById(R.id.circle);
    tvCircle.setOnClickListener(this);
    tvDownload = (TextView) findViewById(R.id.download);
    tvDownload.setOnClickListener(this);
    btnCustom = (Button) findViewById(R.id.btn_custom);
    btnCustom.setOnClickListener(this);
    flBlur = (FrameLayout) findViewById(R.id.blur);
    presenter14 = new HttpRequester();
    loadPosterInfo();
  }

  /**
   * Renders the view through its drawing cache and takes a bitmap from it before the cache is
   * destroyed and caching is switched off again, so the view is left as it was.
   */
  public Bitmap convertViewToBitmap(View view) {
    view.setDrawingCacheEnabled(true);
    view.buildDrawingCache();
    Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(true));
    view.destroyDrawingCache();
    view.setDrawingCacheEnabled(false);
    return bitmap;
  }

  /**
   * Reloads the poster settings whenever any started activity returns, whatever the request or
   * result code.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    loadPosterInfo();
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open share window; only a further back leaves the screen.
    if (sharePopWindow != null && sharePopWindow.isShowing()) {
      sharePopWindow.dismiss();
    } else {
      super.onBackPressed();
    }
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.changeImage:
        Intent intent = new Intent(ReadyCreatePosterActivity.this, PersonalInfoActivity.class);
        startActivityForResult(intent, 100);
        break;
      case R.id.friend:
        shareInfoWithNoDialog(false);
        break;
      case R.id.circle:
        shareInfoWithNoDialog(true);
        break;
      case R.id.yulan:
        shareInfo();
        break;
      case R.id.btn_custom:
        CustomPosterInfosActivity.startActivity(this);
        break;
      case R.id.download:
        downloadPoster();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    bitmap = null;
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * Fills the poster from stored preferences: the phone, the team name with an optional company
   * prefix, the avatar, and a QR code of cardUrl. The visibility flags below are applied only when
   * posterInfo is non-null.
   */
  public void replaceInfo() {
    ImageView ivPhoto = (ImageView) findViewById(R.id.photo), ivQrCode = (ImageView) findViewById(R.id.qrCode);
    TextView tvTel = (TextView) findViewById(R.id.tel), tvName = (TextView) findViewById(R.id.name);
    ImageView ivSlogen = (ImageView) findViewById(R.id.iv_slogen);
    tvTel.setText(SPUtils.getInstance().getString("phone"));
    // Example: companyNameOpen 1 with company name "C" and teamName "T" gives "CT"; any other
    // value, or no posterInfo, gives just "T".
    String userName = (posterInfo != null && posterInfo.getCompanyNameOpen() == 1) ? posterInfo.getCompanyName() : ""
    ;
    tvName.setText(userName + SPUtils.getInstance().getString("teamName"));
    String url = SPUtils.getInstance().getString("profilePicture");
    // A picture URL lacking "imageslim" gets "?imageslim" appended before Picasso loads it through
    // the circle transform.
    if (!url.contains("imageslim")) {
      url += "?imageslim";
    }
    Picasso.get()
        .load(url)
        .transform(new CircleTransform())
        .into(ivPhoto);
    ivQrCode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(SPUtils.getInstance().getString("cardUrl"), qrSize));
    if (posterInfo != null) {
      // The QR code and the slogan image exclude each other: businessCardOpen 1 shows the QR code
      // and hides the slogan, and any other value does the reverse.
      ivQrCode.setVisibility((posterInfo.getBusinessCardOpen() == 1) ? View.VISIBLE : View.GONE);
      ivSlogen.setVisibility((ivQrCode.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
      // The phone line is shown only when phoneOpen is 1.
      tvTel.setVisibility((posterInfo.getPhoneOpen() == 1) ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * 查看方式分享
   */
  public void shareInfo() {
    // Replaces sharePopWindow with a new window built around a fresh capture and displays it, so
    // back handling applies to this window.
    Bitmap bitmap = convertViewToBitmap(rlPoster);
    sharePopWindow = new ShareBitmapPopWindow(ReadyCreatePosterActivity.this, android.R.id.content);
    sharePopWindow.setUrl(bitmap, "分享了海报", "");
    sharePopWindow.createPopupWindow();
  }

  /**
   * Same capture and window setup as shareInfo, but it calls a share method directly instead of
   * createPopupWindow: true goes to shareWeCircle, false to shareWechat.
   */
  public void shareInfoWithNoDialog(boolean weCircle) {
    Bitmap bitmap = convertViewToBitmap(rlPoster);
    sharePopWindow = new ShareBitmapPopWindow(ReadyCreatePosterActivity.this, android.R.id.content);
    sharePopWindow.setUrl(bitmap, "分享了海报", "");
    if (weCircle) {
      sharePopWindow.shareWeCircle();
    } else sharePopWindow.shareWechat();
  }

  /**
   * Error callback from the share presenter, shown as a short toast.
   */
  @Override
  public void showErrorToast(String msg) {
    ToastUtils.showShort(msg);
  }

  @Override
  public void doShareImageFile(String filePath) {
  }
}
