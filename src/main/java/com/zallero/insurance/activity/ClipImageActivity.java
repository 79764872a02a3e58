/*
 * Image-cropping screen driven entirely by intent extras. A caller chains ClipOptions setters and
 * calls startForResult, which packs the options under the EXTRA_ keys. bindView reads them back,
 * decodes the source at about screen width and hands the bitmap to ClipImageView. Cancel, a failed
 * decode or a failed write return RESULT_CANCELED. OK clips the image, writes a JPEG and returns
 * its path under the same output key, which ClipImageResult reads back. The EXTRA_ constants are
 * the contract the three classes share.
 */
package com.zallero.insurance.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.widget.clip.ClipImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at the source path to the requested aspect ratio and writes the crop as a JPEG
 * to the output path. Callers build the request with prepare() and read the answer with
 * ClipImageResult; RESULT_OK means the output file was written.
 */
public class ClipImageActivity extends XActivity {
    /**
     * These keys are written by ClipOptions and read by bindView; EXTRA_OUTPUT is also the key of
     * the path in the result intent.
     */
    private static final String EXTRA_ASPECT_X = "aspectX";
    private static final String EXTRA_ASPECT_Y = "aspectY";
    private static final String EXTRA_TIP = "tip";
    private static final String EXTRA_MAX_WIDTH = "maxWidth";
    private static final String EXTRA_INPUT = "inputPath";
    private static final String EXTRA_OUTPUT = "outputPath";

    private ClipImageView clipImageView;
    /**
     * Null when the caller set no output path; saveAndFinish then writes into the cache directory
     * instead.
     */
    private String outputPath;

    public static ClipOptions prepare() {
        return new ClipOptions();
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public void bindView() {
        super.bindView();
        clipImageView = findViewById(R.id.clip_image_view);
        final Intent intent = getIntent();
        outputPath = intent.getStringExtra(EXTRA_OUTPUT);
        // When the ratio extras are missing, the ratio falls back to 1:1, the same default
        // ClipOptions uses.
        clipImageView.setAspect(intent.getIntExtra(EXTRA_ASPECT_X, 1), intent.getIntExtra(EXTRA_ASPECT_Y, 1));
        clipImageView.setTip(intent.getStringExtra(EXTRA_TIP));
        // The value is 0 when the caller set no maximum width.
        clipImageView.setMaxOutputWidth(intent.getIntExtra(EXTRA_MAX_WIDTH, 0));
        String inputPath = intent.getStringExtra(EXTRA_INPUT);
        // Decoding near screen width bounds memory use. A missing path and an unreadable file both
        // end as a null bitmap.
        Bitmap bitmap = inputPath == null ? null : decodeSampled(inputPath, getResources().getDisplayMetrics().widthPixels);
        if (bitmap == null) {
            ToastUtils.showShort("图片读取失败");
            setResult(RESULT_CANCELED);
            finish();
            // The return keeps the buttons unwired on a screen that is already finishing.
            return;
        }
        clipImageView.setImageBitmap(bitmap);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndFinish();
            }
        });
    }

    private void saveAndFinish() {
        Bitmap clipped = clipImageView.clip();
        // Without an output path, the file is named by the current time in milliseconds inside the
        // app cache directory.
        File out = outputPath != null ? new File(outputPath)
                : new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        // mkdirs creates any missing folders. Its result is not checked; if the folder still does
        // not exist, the stream below throws FileNotFoundException, which is an IOException.
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        // try-with-resources closes the stream even when compress or the write fails.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // Quality is 90 on the 0 to 100 JPEG scale.
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort("图片保存失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The path actually written, including the cache fallback, is returned, so a caller can
        // omit outputPath and still find the file.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT, out.getPath()));
        finish();
    }

    /**
     * Decodes the file at a power-of-two sample size that keeps its width near the given one.
     */
    static Bitmap decodeSampled(String path, int targetWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills outWidth only and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles while halving once more still leaves at least targetWidth. For
        // example, with a width of 4000 and a target of 1080, 4000/2 = 2000 ≥ 1080 gives a size of
        // 2, and 4000/4 = 1000 < 1080 stops there, so the decoded width is about 2000. A
        // targetWidth of 0 or less keeps the size at 1, which is full size.
        while (targetWidth > 0 && options.outWidth / (sampleSize * 2) >= targetWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The crop request: ratio, tip text, source and output paths.
     */
    public static class ClipOptions {
        /**
         * Unset options travel as a 1:1 ratio, an empty tip, a maxWidth of 0 and null paths.
         */
        private int aspectX = 1;
        private int aspectY = 1;
        private int maxWidth;
        private String tip = "";
        private String inputPath;
        private String outputPath;

        public ClipOptions aspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public ClipOptions aspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public ClipOptions maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public ClipOptions tip(String tip) {
            this.tip = tip;
            return this;
        }

        public ClipOptions inputPath(String inputPath) {
            this.inputPath = inputPath;
            return this;
        }

        /**
         * Same as inputPath.
         */
        public ClipOptions sourcePath(String sourcePath) {
            return inputPath(sourcePath);
        }

        public ClipOptions outputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        /**
         * The extras are copied from the fields at call time, so every setter must run before this
         * call.
         */
        public void startForResult(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ClipImageActivity.class)
                    .putExtra(EXTRA_ASPECT_X, aspectX)
                    .putExtra(EXTRA_ASPECT_Y, aspectY)
                    .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(EXTRA_TIP, tip)
                    .putExtra(EXTRA_INPUT, inputPath)
                    .putExtra(EXTRA_OUTPUT, outputPath);
            // The answer arrives in the caller's onActivityResult under this requestCode.
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * Same as startForResult.
         */
        public void start(Activity activity, int requestCode) {
            startForResult(activity, requestCode);
        }
    }

    /**
     * Reads the crop's output path from the result intent; the path is null when none came back.
     */
    public static class ClipImageResult {
        private final String outputPath;

        private ClipImageResult(String outputPath) {
            this.outputPath = outputPath;
        }

        public static ClipImageResult fromIntent(Intent data) {
            // A cancel carries no data intent; a null intent then gives a null path rather than
            // throwing.
            return new ClipImageResult(data == null ? null : data.getStringExtra(EXTRA_OUTPUT));
        }

        /**
         * Same as fromIntent.
         */
        public static ClipImageResult from(Intent data) {
            return fromIntent(data);
        }

        public String getOutputPath() {
            return outputPath;
        }

        /**
         * Same as getOutputPath.
         */
        public String getPath() {
            return outputPath;
        }
    }
}
