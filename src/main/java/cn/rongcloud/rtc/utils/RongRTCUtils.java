/*
 * Static helpers for the RTC layer: English-locale formatting, BigDecimal-based rounding, and a
 * camera description built from the shared cameraId. It also has a fixed version check and a shell
 * command runner bounded by 20 seconds. Further helpers open a URL stream and turn a video profile
 * into minimum and maximum rates installed on CenterManager. The static fields are process-wide
 * state, and cameraId must be set elsewhere before getDeviceName returns anything but null.
 */
package cn.rongcloud.rtc.utils;

import android.hardware.Camera;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RongRTCConfig;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

public class RongRTCUtils {

    public static boolean customRate;

    /**
     * -1 means no camera has been selected; getDeviceName returns null in that case.
     */
    public static int cameraId = -1;
    public static boolean VIDEOMODE;
    public static boolean isMediaStreamTiny = true;

    /**
     * Locale.ENGLISH keeps digits and decimal points independent of the device locale; for
     * example, %.2f of 1.5 always gives "1.50", never a comma form.
     */
    public static String StringFormat(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }

    /**
     * Divides to exactly four decimal places: div(1, 3) gives 0.3333 and div(2, 3) gives 0.6667. A
     * zero divisor makes BigDecimal throw ArithmeticException.
     */
    public static double div(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, 4, 4).doubleValue();  //四舍五入
    }

    /**
     * Rounds half away from zero to a whole number, so 2.5 becomes 3 and -2.5 becomes -3. NaN or
     * infinity makes the BigDecimal constructor throw NumberFormatException, and parseInt does the
     * same for a result outside the int range.
     */
    public static int getInt(double number) {
        BigDecimal bigDecimal = new BigDecimal(number);
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(bigDecimal.toString());
    }

    /**
     * Applies the same four-place rounding without dividing, so 0.123456 becomes 0.1235; the
     * BigDecimal is built from the exact binary value of d.
     */
    public static double formatDouble4(double d) {
        BigDecimal bg = new BigDecimal(d);
        double doubleValue = bg.setScale(4, RoundingMode.HALF_UP).doubleValue();
        return doubleValue;
    }

    /**
     * Example: cameraId 1, facing front at 270 degrees, gives "Camera 1, Facing front, Orientation
     * 270"; a failed lookup yields "Unknown".
     */
    public static String getDeviceName() {
        if (cameraId == -1) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(cameraId, info);
        } catch (Exception e) {
            FinLog.e("RongRTCUtils", "getCameraInfo failed on index " + cameraId + "  e:" + e);
            return "Unknown";
        }
        String facing =
                (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
        return "Camera " + cameraId + ", " + "Facing " + facing
                + ", Orientation " + info.orientation;
    }

    /**
     * Strips the dots from the fixed string "2.9.23" to get 2923 and compares it with 2923, so the
     * check passes. If parsing failed, value would stay 0 and the result would be false.
     */
    public static boolean newReconnectionLogic() {
        int value = 0;
        try {
            String imVersion = "2.9.23".replace(".", "");
            value = Integer.valueOf(imVersion);
            FinLog.e("RongRTCUtils", "imSDKVersion :" + value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value >= 2923;
    }

    /**
     * Waits for the process on its own thread so the caller can bound the wait with join; exit
     * stays null until waitFor returns.
     */
    private static class Worker extends Thread {
        private final Process process;
        private Integer exit;

        private Worker(Process process) {
            this.process = process;
        }

        @Override
        public void run() {
            try {
                exit = process.waitFor();
            } catch (InterruptedException ignore) {
            }
        }
    }

    public static Process executeCommand(String cmd) throws IOException, InterruptedException, TimeoutException {
        Process process = Runtime.getRuntime().exec(cmd);
        Worker worker = new Worker(process);
        worker.start();
        try {
            // join makes the worker's write to exit visible to this thread. A non-null exit means
            // the process ended within 20000 ms, and the caller gets the process back to read its
            // output and exit value.
            worker.join(20000);
            if (worker.exit != null)
                return process;
        } catch (InterruptedException ex) {
            // Stops the waiting thread and restores the caller's interrupt flag, then falls
            // through to destroy.
            worker.interrupt();
            Thread.currentThread().interrupt();
        }
        // timed out or interrupted
        process.destroy();
        // null signals either a timeout or an interruption; in both cases the process has already
        // been destroyed.
        return null;
    }

    public static String byteArrayToStr(byte[] byteArray) {
        if (byteArray == null) {
            return null;
        }
        // Decodes with the platform default charset; a null array gives null rather than throwing.
        String str = new String(byteArray);
        return str;
    }

    // 某个网址的网页源码
    public static InputStream downLoadFromUrl(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(3000);
        conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
        // Opens the connection here with a 3000 ms connect limit, and the caller owns the returned
        // stream and must close it. HttpURLConnection throws IOException at this call for error
        // status codes.
        InputStream inputStream = conn.getInputStream();
        return inputStream;
    }

    /**
     * Maps a profile to a rate pair and installs it as a new RongRTCConfig. Profiles of the same
     * resolution share a pair: 720P_24f and 720P_30f both get 1070 to 3750, while 720P_15f gets
     * 750 to 2500.
     */
    public static void setDefaultRate(RongRTCConfig.RongRTCVideoProfile profile) {
        int minRate = -1;
        int maxRate = -1;
        switch (profile) {
            case RONGRTC_VIDEO_PROFILE_144P_15f_2:
            case RONGRTC_VIDEO_PROFILE_144P_15f:
                maxRate = 350;
                minRate = 120;
                break;
            case RONGRTC_VIDEO_PROFILE_144P_24f:
            case RONGRTC_VIDEO_PROFILE_144P_30f:
                maxRate = 520;
                minRate = 180;
                break;
            case RONGRTC_VIDEO_PROFILE_240P_15f_1:
                maxRate = 300;
                minRate = 100;
                break;
            case RONGRTC_VIDEO_PROFILE_240P_15f:
                maxRate = 500;
                minRate = 150;
                break;
            case RONGRTC_VIDEO_PROFILE_240P_24f_1:
            case RONGRTC_VIDEO_PROFILE_240P_30f_1:
            case RONGRTC_VIDEO_PROFILE_240P_24f:
            case RONGRTC_VIDEO_PROFILE_240P_30f:
                maxRate = 750;
                minRate = 220;
                break;
            case RONGRTC_VIDEO_PROFILE_360P_15f_1:
                maxRate = 650;
                minRate = 200;
                break;
            case RONGRTC_VIDEO_PROFILE_360P_24f_1:
            case RONGRTC_VIDEO_PROFILE_360P_30f_1:
                maxRate = 970;
                minRate = 300;
                break;
            case RONGRTC_VIDEO_PROFILE_360P_15f_2:
            case RONGRTC_VIDEO_PROFILE_360P_15f_3:
                maxRate = 800;
                minRate = 250;
                break;
            case RONGRTC_VIDEO_PROFILE_360P_24f_2:
            case RONGRTC_VIDEO_PROFILE_360P_30f_2:
                maxRate = 1200;
                minRate = 370;
                break;
            case RONGRTC_VIDEO_PROFILE_480P_15f_1:
                maxRate = 1000;
                minRate = 350;
                break;
            case RONGRTC_VIDEO_PROFILE_480P_24f_1:
            case RONGRTC_VIDEO_PROFILE_480P_30f_1:
                maxRate = 1500;
                minRate = 520;
                break;
            case RONGRTC_VIDEO_PROFILE_480P_15f_2:
            case RONGRTC_VIDEO_PROFILE_480P_15f_3:
                maxRate = 1200;
                minRate = 400;
                break;
            case RONGRTC_VIDEO_PROFILE_480P_24f_2:
            case RONGRTC_VIDEO_PROFILE_480P_30f_2:
                maxRate = 1800;
                minRate = 600;
                break;
            case RONGRTC_VIDEO_PROFILE_720P_15f:
                maxRate = 2500;
                minRate = 750;
                break;
            case RONGRTC_VIDEO_PROFILE_720P_24f:
            case RONGRTC_VIDEO_PROFILE_720P_30f:
                maxRate = 3750;
                minRate = 1070;
                break;
            case RONGRTC_VIDEO_PROFILE_1080P_15f:
                maxRate = 4500;
                minRate = 1500;
                break;
            case RONGRTC_VIDEO_PROFILE_1080P_24f:
            case RONGRTC_VIDEO_PROFILE_1080P_30f:
                maxRate = 6750;
                minRate = 2250;
                break;
            default:
                break;
        }
        // Every listed case sets both rates to positive values, so the else branch runs only for a
        // profile the switch does not list. Both rates then stay at -1, an error is logged, and
        // the config is not changed.
        if (maxRate > 0 && minRate > 0) {
            // Builds a config carrying only the two rates and replaces CenterManager's config with
            // it.
            RongRTCConfig rtcConfig = new RongRTCConfig.Builder().setMinRate(minRate).setMaxRate(maxRate).build();
            CenterManager.getInstance().setRTCConfig(rtcConfig);
        } else if (maxRate == -1 || minRate == -1) {
            FinLog.e("RongRTCUtils", "RongRTCVideoProfile 无效参数!");
        }
    }
}
