/*
 * Stand-in for the zbar scanner library's QrConfig (not served): the look of the scan screen. The
 * camera is a device, so the stand-in screen (QrActivity) uses the title, its colours and the back
 * image; the other options are kept for a camera scanner.
 */
package cn.bertsir.zbar;

import java.io.Serializable;

/**
 * Holds scan-screen options as public fields: the title defaults to empty text, black background
 * and white text, and every other field starts empty, zero or false. Builder writes each option
 * into one QrConfig, and create() returns that same instance, so setter calls made after create()
 * still change it.
 */
public class QrConfig implements Serializable {
    public String title_text = "";
    public int title_background_color = 0xFF000000;
    public int title_text_color = 0xFFFFFFFF;
    public int back_img_res;
    public String des_text = "";
    public String album_text = "";
    public int corner_color;
    public int line_color;
    public int line_speed;
    public int scan_type;
    public int scan_view_type;
    public int corner_width;
    public int screen_orientation;
    public int loop_wait_time;
    public int identify_type;
    public boolean show_title;
    public boolean show_light;
    public boolean show_album;
    public boolean show_des;
    public boolean need_crop;
    public boolean play_sound;
    public boolean show_vibrator;
    public boolean double_engine;
    public boolean loop_scan;
    public boolean auto_zoom;
    public boolean finger_zoom;
    public boolean auto_light;
    public boolean show_zoom;
    public boolean show_line;

    public static class Builder {
        private final QrConfig config = new QrConfig();

        public Builder setTitleText(String text) { config.title_text = text; return this; }
        public Builder A(boolean show) { config.show_title = show; return this; }
        public Builder B(boolean show) { config.show_light = show; return this; }
        public Builder C(boolean show) { config.show_album = show; return this; }
        public Builder z(boolean show) { config.show_des = show; return this; }
        public Builder setCornerColor(int color) { config.corner_color = color; return this; }
        public Builder setLineColor(int color) { config.line_color = color; return this; }
        public Builder setLineSpeed(int speed) { config.line_speed = speed; return this; }
        public Builder setScanType(int type) { config.scan_type = type; return this; }
        public Builder setScanViewType(int type) { config.scan_view_type = type; return this; }
        public Builder h(int width) { config.corner_width = width; return this; }
        public Builder u(boolean crop) { config.need_crop = crop; return this; }
        public Builder s(boolean play) { config.play_sound = play; return this; }
        public Builder m(boolean vibrate) { config.show_vibrator = vibrate; return this; }
        public Builder setDesText(String text) { config.des_text = text; return this; }
        public Builder setTitleBackgroudColor(int color) { config.title_background_color = color; return this; }
        public Builder setTitleTextColor(int color) { config.title_text_color = color; return this; }
        public Builder setShowZoom(boolean show) { config.show_zoom = show; return this; }
        public Builder d(boolean auto) { config.auto_light = auto; return this; }
        public Builder setFingerZoom(boolean zoom) { config.finger_zoom = zoom; return this; }
        public Builder setScreenOrientation(int orientation) { config.screen_orientation = orientation; return this; }
        public Builder setDoubleEngine(boolean doubleEngine) { config.double_engine = doubleEngine; return this; }
        public Builder setOpenAlbumText(String text) { config.album_text = text; return this; }
        public Builder setLooperScan(boolean loop) { config.loop_scan = loop; return this; }
        public Builder setLooperWaitTime(int millis) { config.loop_wait_time = millis; return this; }
        public Builder v(int type) { config.identify_type = type; return this; }
        public Builder c(boolean zoom) { config.auto_zoom = zoom; return this; }
        public Builder D(boolean show) { config.show_line = show; return this; }

        public QrConfig create() {
            return config;
        }
    }
}
