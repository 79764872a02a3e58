/*
 * Short name of the bga-qrcode library's QRCodeEncoder (stand-in, see QRCodeEncoder).
 */
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;

public class c_2 {

    /**
     * syncEncodeQRCode: the content as a QR code bitmap of size x size pixels.
     */
    public static Bitmap d(String content, int size) {
        return QRCodeEncoder.syncEncodeQRCode(content, size);
    }
}
