/*
 * Stand-in for the imagepicker library's picker screen (not served): the plain picker
 * (MediaPickerActivity) with ImagePicker's options; a single pick is cropped when crop is on. The
 * pictures come back with ImagePicker.RESULT_CODE_ITEMS and ImagePicker.EXTRA_RESULT_ITEMS.
 */
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageGridActivity extends MediaPickerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImagePicker picker = ImagePicker.getInstance();
        getIntent().putExtra(EXTRA_MAX, picker.isMultiMode() ? picker.getSelectLimit() : 1);
        getIntent().putExtra(EXTRA_MIME_TYPES, new String[]{"image/"});
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void displayThumbnail(String path, ImageView imageView) {
        ImagePicker picker = ImagePicker.getInstance();
        if (picker.getImageLoader() != null) {
            picker.getImageLoader().displayImage(this, path, imageView, imageView.getWidth(), imageView.getHeight());
        } else {
            super.displayThumbnail(path, imageView);
        }
    }

    @Override
    protected void onPicked(ArrayList<String> paths) {
        ImagePicker picker = ImagePicker.getInstance();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            String picked = path;
            if (picker.isCrop() && !picker.isMultiMode()) {
                picked = crop(picker, path);
            }
            items.add(new ImageItem(picked));
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /** The crop saved in the app's cache; the picture itself when it cannot be read or saved. */
    private String crop(ImagePicker picker, String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        Bitmap cropped = CropImageView.crop(source, picker.getStyle(), picker.getFocusWidth(), picker.getFocusHeight(),
                picker.getOutPutX(), picker.getOutPutY());
        File dir = new File(getCacheDir(), "cropTemp");
        dir.mkdirs();
        File target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return target.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }
}
