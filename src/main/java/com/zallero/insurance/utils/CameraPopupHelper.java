/*
 * Offers a static hook taking a camera popup and ticket id; calls return immediately.
 */
package com.zallero.insurance.utils;

import com.zallero.insurance.widget.pop.CameraPopupWindow;

public class CameraPopupHelper {

    // 空实现，不做任何处理
    public static void showCameraPopup(CameraPopupWindow popupWindow, String troubleTicketID) {
    }
}
