/*
 * Lets the user pick or shoot a photo, crop it in a ClipImageView, upload the crop to Qiniu and
 * register it as a poster through PosterPresenter. bindView starts the upload-token request and
 * wires the buttons. addPoster and changeImage open a CameraPopupWindow, and onActivityResult
 * turns its result into imagePath and fills the profile card. The yulan button runs start(), which
 * clips, saves a JPEG and uploads it under the held token. A successful upload calls createPoster,
 * and onCreateSuccess hands the crop to ReadyCreatePosterActivity.
 */
package com.zallero.insurance.activity.poster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ServerConfig;
import com.zallero.insurance.listener.contract.PosterView;
import com.zallero.insurance.presenter.PosterPresenter;
import com.zallero.insurance.utils.ImageLoader3;
import com.zallero.insurance.utils.ImageUtils2;
import com.zallero.insurance.widget.clip.ClipImageView;
import com.zallero.insurance.widget.pop.CameraPopupWindow;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PosterCreateActivity extends XActivity<PosterPresenter> implements View.OnClickListener, PosterView.PosterCreateCallback {

    public String imageBitmap;
    private BottomSheetBehavior bottomSheetBehavior;
    private ClipImageView clipImageView;
    private ImageView imageView;
    private ImageView qrCodeView;
    private int rotationDegree; //图片旋转角度
    /**
     * Raw bounds of the source file as decoded, before any EXIF rotation is applied.
     */
    private int imageWidth;
    private int imageHeight;
    private int sampleSize;//图片压缩比例
    private String imagePath;
    /**
     * Set only by the token response in requestUploadToken. That response must arrive before
     * uploadImg2QiNiu runs for the upload to carry a token.
     */
    private String uploadToken;
    private String url;
    /**
     * Created by getPhoto. onActivityResult uses the same instance to turn the camera or gallery
     * result into a file path.
     */
    private CameraPopupWindow popupWindow;
    private int pendingValue;
    private boolean pendingFlag = false;
    private int maxOutputWidth = 0;

    /**
     * Doubles a power-of-two sample size while half the remaining width is still wider than
     * expectWidth. For w = 4000 and expectWidth = 900: 2000 > 900 gives 2, 1000 > 900 gives 4, and
     * 500 stops the loop, so 1000 pixels of width are decoded. Returns 1 whenever w/2 is already
     * at most expectWidth.
     */
    private static int calculateSampleSize(int w, int expectWidth) {
        int size = 1;
        int WW = w / 2;
        while (WW > expectWidth) {
            size *= 2;
            WW /= 2;
        }
        return size;
    }

    private void requestUploadToken() {
        // The "data" string of the response JSON becomes uploadToken. Network or parse failures
        // are only logged and leave the token as it was.
        AppCommonUtils.requestQiniuToken(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("PersonalInfo", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    uploadToken = jsonObject.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadClipImage() {
        // Posted to the clip view so its clip border has been laid out and has a real width when
        // the sample size is computed.
        clipImageView.post(new Runnable() {
            @Override
            public void run() {
                clipImageView.setMaxOutputWidth(maxOutputWidth);
                rotationDegree = readPictureDegree(imagePath);
                // A quarter turn swaps width and height, so in that case the sample size is based
                // on the source height.
                boolean needRotate = (rotationDegree == 90 || rotationDegree == 270);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
                // With inJustDecodeBounds set, this call only fills outWidth and outHeight and
                // allocates no pixels.
                BitmapFactory.decodeFile(imagePath, options);
                imageWidth = options.outWidth;
                imageHeight = options.outHeight;

                // 按旋转后的宽度计算压缩比例
                int needCompress = needRotate ? options.outHeight : options.outWidth;
                sampleSize = calculateSampleSize(needCompress, clipImageView.getClipBorder().width());

                options.inJustDecodeBounds = false;//解析整个图片
                options.inSampleSize = sampleSize;
                options.inPreferredConfig = Bitmap.Config.RGB_565;//记载一个像素占用的Byte
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

                //旋转图片
                if (rotationDegree != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationDegree);
                    // createBitmap may return its source. The original is therefore recycled only
                    // when a distinct rotated bitmap came back, so the view never gets a recycled
                    // one.
                    Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    if (newBitmap != bitmap) {
                        if (!bitmap.isRecycled())
                            bitmap.recycle();
                    }
                    bitmap = newBitmap;
                }
                clipImageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation. At density 3.0, 60 dp gives
     * 180.5, returned as 180.
     */
    public static int dp2px(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Maps the EXIF orientation to a clockwise angle. ROTATE_90, ROTATE_180 and ROTATE_270 give
     * 90, 180 and 270. Any other value, a missing tag or an IOException while reading yields 0.
     */
    public static int readPictureDegree(String imagePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION
                    , ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 上传图片到七牛
     *
     * @param path 本地文件路径
     */
    private void uploadImg2QiNiu(String path) {
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone0)//选择空间所在的地区
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // The key is the time to the second plus a random suffix, so each upload gets its own key.
        final String key = "Android_" + (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()) + "_" + UUID.randomUUID().toString();
        uploadManager.put(new File(path), key, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Only a successful upload registers a poster. The public URL is imgBaseUrl
                // followed by the key the file was stored under. A failure is logged with no
                // retry.
                if (info.isOK()) {
                    String Url = ServerConfig.imgBaseUrl + key;
                    LogUtils.i("PersonalInfo", "complete: /" + Url);
                    getPresenter().createPoster(Url);
                } else {
                    LogUtils.i("PersonalInfo", "上传失败");
                }
            }
        }, null);
    }

    @Override
    public void bindView() {
        // Started first so the token request runs while the user is still choosing a photo.
        requestUploadToken();
        clipImageView = findViewById(R.id.clip_image_view);
        imageView = findViewById(R.id.image);
        qrCodeView = findViewById(R.id.qrCode);
        url = getIntent().getStringExtra("url");
        clipImageView.setTip("");
        clipImageView.setY(getW());
        View bottomview = findViewById(R.id.scroll);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomview);
        // A zero peek height keeps the bottom sheet out of sight until onActivityResult expands
        // it.
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetBehavior.setSkipCollapsed(false);
        findViewById(R.id.addPoster).setVisibility(View.VISIBLE);
        findViewById(R.id.addPoster).setOnClickListener(this);
        findViewById(R.id.changeImage).setOnClickListener(this);
        findViewById(R.id.yulan).setOnClickListener(this);
    }

    /**
     * Renders the view through its drawing cache, turns the cache off again and saves the bitmap
     * with writeFile. Returns that file path, or null when the write fails.
     */
    public String convertViewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(true));
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        // 保存到本地
        return writeFile(bitmap);
    }

    public void getPhoto() {
        popupWindow = new CameraPopupWindow(PosterCreateActivity.this, 0);
        popupWindow.createPopupWindow();
    }

    /**
     * Screen width less 60 dp, times 1.78. On a 1080-pixel-wide screen at density 3.0: 1080 - 180
     * = 900, and 900 × 1.78 = 1602 pixels.
     */
    public float getW() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels - dp2px(this, 60);
        double scale = 1.78;
        return (float) (width * scale);
    }

    /**
     * Fills the card with the stored phone, team name and round avatar. It also adds a 200-pixel
     * QR code encoding the stored cardUrl.
     */
    public void initInfo() {
        ImageView photo = findViewById(R.id.photo);
        ImageView qrCode = findViewById(R.id.qrCode);
        TextView tel = findViewById(R.id.tel);
        TextView name = findViewById(R.id.name);
        tel.setText(SPUtils.getInstance().getString("phone"));
        name.setText(SPUtils.getInstance().getString("teamName"));
        String profilePicture = SPUtils.getInstance().getString("profilePicture");
        // Adds the imageslim query unless the stored URL already contains that word.
        if (!profilePicture.contains("imageslim")) {
            profilePicture = profilePicture + "?imageslim";
        }
        Picasso.get().
                load(profilePicture).
                transform(new CircleTransform()).
                into(photo);

        // 生成二维码
        Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(SPUtils.getInstance().getString("cardUrl"), 200);
        qrCode.setImageBitmap(qrCodeBitmap);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result is treated as a chosen image. The popup converts it to a path, the
        // clip view takes the place of the add button and poster frame, and the bottom sheet
        // opens.
        if (resultCode == RESULT_OK) {
            imagePath = popupWindow.onActivityResult(requestCode, resultCode, data);
            clipImageView.setVisibility(View.VISIBLE);
            findViewById(R.id.addPoster).setVisibility(View.GONE);
            findViewById(R.id.haibao).setVisibility(View.GONE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            ImageLoader3.loadLocalImage(imagePath, clipImageView);
        } else if (requestCode == CameraPopupWindow.SELECT_PIC_BY_TACK_PHOTO) {
            popupWindow.onActivityResult(requestCode, resultCode, data);
        }
        // Runs after every result, successful or not.
        initInfo();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.yulan:
                start();
                break;
            case R.id.changeImage:
            case R.id.addPoster:
                getPhoto();
                break;
        }
    }

    @Override
    public void onCreateSuccess() {
        // The crop is handed over through a static field, so it is set before
        // ReadyCreatePosterActivity starts. MyPosterListActivity is started first and sits beneath
        // it, and it gets no extra, so its idFromH5 becomes an empty string.
        ReadyCreatePosterActivity.bitmap = clipImageView.clip();
        this.finish();
        // Also closes the template list, so neither this screen nor the list remains behind the
        // new ones.
        ActivityUtils.finishActivity(PosterListActivity.class);
        startActivity(new Intent(this, MyPosterListActivity.class));
        startActivity(new Intent(this, ReadyCreatePosterActivity.class));

    }

    public void setBitmapImage(Bitmap bitmap) {
        clipImageView.setVisibility(View.GONE);
        findViewById(R.id.tv_tishi).setVisibility(View.GONE);
        findViewById(R.id.haibao).setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
        // The QR code is encoded at qrCodeView's current width, which is only non-zero once that
        // view has been laid out.
        Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(SPUtils.getInstance().getString("cardUrl"), qrCodeView.getWidth());
        qrCodeView.setImageBitmap(qrCodeBitmap);
    }

    public void setUrlImage(String url) {
        clipImageView.setVisibility(View.GONE);
        findViewById(R.id.tv_tishi).setVisibility(View.VISIBLE);
        findViewById(R.id.haibao).setVisibility(View.VISIBLE);
        ImageLoader3.loadImage(url, imageView);
        qrCodeView.setVisibility(View.VISIBLE);
        findViewById(R.id.addPoster).setVisibility(View.GONE);
        //获取宽高
        ViewTreeObserver vto2 = qrCodeView.getViewTreeObserver();
        // The listener is never removed, so before each draw pass the QR code is encoded again at
        // the view's measured width. Returning true lets the draw proceed.
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int height = qrCodeView.getMeasuredHeight();
                int width = qrCodeView.getMeasuredWidth();
                Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(SPUtils.getInstance().getString("cardUrl"), width);
                qrCodeView.setImageBitmap(qrCodeBitmap);
                return true;
            }
        });
    }

    public void start() {
        // Clipping, writing the file and starting the upload all happen on a new thread, off the
        // UI thread. The upload runs only when writeFile returned a path.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = writeFile(clipImageView.clip());
                if (path != null) {
                    uploadImg2QiNiu(path);
                }
            }
        }).start();
    }

    /**
     * Saves the bitmap as a quality-100 JPEG named by the current time in milliseconds, inside
     * 111myprint at the external storage root. Returns the absolute path, or null after an
     * IOException.
     */
    public String writeFile(Bitmap mBitmap) {
        String path = Environment.getExternalStorageDirectory() + "/111myprint/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String picName = System.currentTimeMillis() + ".jpg";
        File myFile = new File(path + picName);
        try {
            if (!myFile.exists()) {
                myFile.getParentFile().mkdirs();
                myFile.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(myFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return myFile.getAbsolutePath();
    }

    @Override
    public PosterPresenter newP() {
        return new PosterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster_create;
    }
}
