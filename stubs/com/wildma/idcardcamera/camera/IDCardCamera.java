/*
 * Stand-in for the idcardcamera library's IDCardCamera (not served): opens the ID card camera
 * screen for a side of the card (the request code) and reads the picture's path from its result.
 * A camera is a device: the screen (CameraActivity) is a plain stand-in that takes no picture.
 */
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

public class IDCardCamera {
    /** result code of a taken picture */
    public static final int RESULT_CODE = 0x11;
    public static final String IMAGE_PATH = "image_path";
    static final String TAKE_TYPE = "take_type";

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    /** Opens the camera screen: type 1 the front, 2 the back; also the request code of the result */
    public void openCamera(int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        activity.startActivityForResult(intent, type);
    }

    /** The picture's path in a result, or null */
    public static String getImagePath(Intent data) {
        return data != null ? data.getStringExtra(IMAGE_PATH) : null;
    }
}
