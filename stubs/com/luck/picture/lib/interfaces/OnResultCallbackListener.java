/*
 * Stand-in for PictureSelector's OnResultCallbackListener (library not served): gets the picked
 * media, or is told the picker was left without a pick.
 */
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
