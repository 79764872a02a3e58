/*
 * Stand-in for the imagepicker library's ImagePicker (not served): the options of the next pick,
 * read by the picker screen (ui.ImageGridActivity). The picked pictures come back with result
 * code RESULT_CODE_ITEMS and an ArrayList of ImageItem under EXTRA_RESULT_ITEMS.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    /** A camera is a device: the plain picker offers none, whatever this says. */
    private boolean showCamera;
    private int selectLimit = 9;
    private boolean crop;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;
    private boolean saveRectangle;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** multiMode: several pictures, up to the limit; otherwise one */
    public void L(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** showCamera */
    public void R(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** selectLimit */
    public void P(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** crop: a single picked picture is cropped */
    public void E(boolean crop) {
        this.crop = crop;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    /** focusHeight: height of the crop box */
    public void H(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    /** focusWidth: width of the crop box */
    public void I(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    /** outPutX: width of the saved crop */
    public void M(int outPutX) {
        this.outPutX = outPutX;
    }

    /** outPutY: height of the saved crop */
    public void N(int outPutY) {
        this.outPutY = outPutY;
    }

    /** saveRectangle: true saves the crop scaled to outPutX x outPutY, false as cut */
    public void O(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public int getOutPutX() {
        return saveRectangle ? outPutX : 0;
    }

    public int getOutPutY() {
        return saveRectangle ? outPutY : 0;
    }
}
