/*
 * Stand-in for the telegramgallery library's GalleryActivity (not served): the plain picker
 * (MediaPickerActivity) with a GalleryConfig. The picked paths come back with RESULT_OK as an
 * ArrayList of String under "PHOTOS".
 */
package com.tangxiaolv.telegramgallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ui.MediaPickerActivity;

import java.util.ArrayList;

public class GalleryActivity extends MediaPickerActivity {
    public static final String PHOTOS = "PHOTOS";
    private static final String EXTRA_CONFIG = "GALLERY_CONFIG";

    public static void openActivity(Activity activity, int requestCode, GalleryConfig config) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GalleryConfig config = (GalleryConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new GalleryConfig();
        }
        getIntent().putExtra(EXTRA_MAX, config.isMultiSelect() ? GalleryConfig.DEFAULT_LIMIT : 1);
        getIntent().putExtra(EXTRA_LIMIT_HINT, config.getLimitPickPhotoHint());
        getIntent().putExtra(EXTRA_MIME_TYPES, config.getFilterMimeTypes());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPicked(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putExtra(PHOTOS, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
