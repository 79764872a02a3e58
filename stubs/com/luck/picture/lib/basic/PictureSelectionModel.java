/*
 * Stand-in for PictureSelector v3's PictureSelectionModel (library not served): collects the
 * picker options and opens the plain picker, with a result either to onActivityResult or to a
 * listener.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class PictureSelectionModel {
    private final Activity activity;
    private final int chooseMode;
    private int maxSelectNum = 9;
    private int minSelectNum = 1;
    private int imageSpanCount = 4;
    private int selectionMode = SelectModeConfig.MULTIPLE;
    /** A camera is a device: the plain picker offers none, whatever these say. */
    private boolean displayCamera;
    private String outputCameraImageFileName;
    private boolean previewImage;
    private boolean originalSkipCompress;
    private ImageEngine imageEngine;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setMinSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel setImageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        this.displayCamera = displayCamera;
        return this;
    }

    public PictureSelectionModel setOutputCameraImageFileName(String fileName) {
        outputCameraImageFileName = fileName;
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    /** true: the picked file is handed on as it is; false: as a re-encoded JPEG copy */
    public PictureSelectionModel isOriginalSkipCompress(boolean skip) {
        originalSkipCompress = skip;
        return this;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Opens the picker; the picked media come to onActivityResult(requestCode), RESULT_OK. */
    public void forResult(int requestCode) {
        PictureSelectorActivity.pending = new PictureSelectorActivity.Request(imageEngine, originalSkipCompress, null);
        activity.startActivityForResult(intent(), requestCode);
    }

    /** Opens the picker; the picked media, or the cancel, go to listener. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectorActivity.pending = new PictureSelectorActivity.Request(imageEngine, originalSkipCompress, listener);
        activity.startActivity(intent());
    }

    private Intent intent() {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(MediaPickerActivity.EXTRA_MAX, selectionMode == SelectModeConfig.MULTIPLE ? maxSelectNum : 1);
        intent.putExtra(MediaPickerActivity.EXTRA_MIN, minSelectNum);
        intent.putExtra(MediaPickerActivity.EXTRA_SPAN, imageSpanCount);
        intent.putExtra(MediaPickerActivity.EXTRA_MIME_TYPES, SelectMimeType.mimeTypesOf(chooseMode));
        return intent;
    }
}
