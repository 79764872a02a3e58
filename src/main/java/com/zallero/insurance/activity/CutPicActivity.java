package com.zallero.insurance.activity;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.widget.clip.ClipImageView;

/**
 * Square crop for head images. The picture comes from the "filePath" extra; without it, from the
 * public static "bitmap" field of the calling activity (where the camera branch of the callers
 * leaves the decoded photo). The crop is handed back through the static bitmap field of this class
 * with RESULT_OK, which the callers read in onActivityResult.
 */
public class CutPicActivity extends XActivity {
    public static Bitmap bitmap;

    private ClipImageView clipImageView;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cut_pic;
    }

    @Override
    public void bindView() {
        super.bindView();
        deliver(null);
        clipImageView = findViewById(R.id.clip_image_view);
        clipImageView.setAspect(1, 1);
        clipImageView.setTip("");
        Bitmap source = loadSource();
        if (source == null) {
            ToastUtils.showShort("图片读取失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        clipImageView.setImageBitmap(source);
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
                deliver(clipImageView.clip());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private Bitmap loadSource() {
        String filePath = getIntent().getStringExtra("filePath");
        if (getIntent().hasExtra("filePath")) {
            return filePath == null ? null : ClipImageActivity.decodeSampled(filePath, getResources().getDisplayMetrics().widthPixels);
        }
        ComponentName caller = getCallingActivity();
        if (caller == null) {
            return null;
        }
        try {
            Object value = Class.forName(caller.getClassName()).getField("bitmap").get(null);
            return value instanceof Bitmap ? (Bitmap) value : null;
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the crop where this screen's callers read it.
     */
    protected void deliver(Bitmap cropped) {
        bitmap = cropped;
    }
}
