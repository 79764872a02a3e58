/*
 * Holds the audio, video and room settings for an RTC session, assembled through the nested
 * Builder. A Builder starts from fixed defaults: the RONGRTC_VIDEO_PROFILE_480P_15f_1 size and
 * rate, a 350 to 1000 rate range, frame orientation -1, an audio bitrate percent of 0.8 and
 * agcConfig 6. Its setters overwrite those defaults, and build() copies every builder field into a
 * new config through the private constructor. The profile, min-rate and max-rate setters also
 * share the static RongRTCUtils.customRate flag, so the order in which they are called matters and
 * can carry over between builders. After build, only the video size, fps, profile and room type
 * can still be changed.
 */
package cn.rongcloud.rtc;

import cn.rongcloud.rtc.utils.RongRTCUtils;

/**
 * RTCLIB配置（包括音视频属性、数据传输属性）
 */
public class RongRTCConfig {

    /**
     * Stays null when the builder never received a profile; it is stored separately from the
     * width, height and fps fields below, so the two can disagree after the setters run.
     */
    private RongRTCVideoProfile videoProfile;
    /**
     * Width, height and fps come from the builder: either the last profile passed to videoProfile
     * or the 480P_15f_1 defaults, which are 480, 640 and 15.
     */
    private int videoWidth;
    private int videoHeight;
    private int videoFps;

    /**
     * Null when no codec was given to the builder; connectionCodecs then keeps its "H264" initial
     * value.
     */
    private RongRTCVideoCodecs videoCodecs;

    /**
     * These int audio settings, from audioBitrate to preAmplifierLevel, come from the builder's
     * String setters, so each is 0 unless a non-empty number string was passed.
     */
    private int audioBitrate;
    private int agcLimiter;
    private int agcTargetDBOV;
    private int agcCompression;

    private int noiseSuppression;
    private int noiseSuppressionLevel;
    private int echoCancel;
    private int preAmplifier;
    private int preAmplifierLevel;
    private boolean stereo;
    private boolean audioProcess;
    private boolean enableTinyStream;
    /**
     * Defaults to 350 for minRate and 1000 for maxRate, as set in the Builder constructor.
     */
    private int minRate;
    private int maxRate;
    /**
     * Defaults to 6 from the Builder constructor unless setAgcConfig changed it.
     */
    private int agcConfig;

    /**
     * The constructor replaces this only when the codec enum is H264 or VP8, so it stays "H264"
     * when the builder's codec is null.
     */
    private String connectionCodecs = CONNECTION_VIDEO_CODECS_H264;

    /**
     * Defaults to 0.
     */
    private int cameraDisplayOrientation;

    /**
     * Defaults to -1 from the Builder constructor.
     */
    private int frameOrientation;

    /**
     * Defaults to 0.8, and the builder does not check its range.
     */
    private double audioBitratePercent;

    /**
     * Copied from the builder's isAudioOnly flag.
     */
    private boolean isVideoClosed;

    /**
     * The Builder cannot set this, so it is NORMAL until setRoomType is called on the built
     * config.
     */
    private RoomType roomType = RoomType.NORMAL;

    public int getAgcConfig() {
        return agcConfig;
    }

    public double getAudioBitratePercent() {
        return audioBitratePercent;
    }

    public int getCameraDisplayOrientation() {
        return cameraDisplayOrientation;
    }

    /**
     * 编码协议H264
     */
    public static final String CONNECTION_VIDEO_CODECS_H264 = "H264";

    /**
     * 编码协议VP8
     */
    public static final String CONNECTION_VIDEO_CODECS_VP8 = "VP8";

    /**
     * 编码协议VP9
     */
    public static final String CONNECTION_VIDEO_CODECS_VP9 = "VP9";

    /**
     * 视频采集参数{@link RongRTCVideoProfile}
     *
     */
    public enum RongRTCVideoProfile {
        /**
         * FORMAT_INVALID
         */
        RONGRTC_VIDEO_PROFILE_INVALID(0, 0, 0, ""),
        /**
         * FORMAT=144x176, FPS=15
         */
        RONGRTC_VIDEO_PROFILE_144P_15f_2(144, 176, 15, "VD_144x176_15f"),

        /**
         * FORMAT=144x176, FPS=24
         */
        RONGRTC_VIDEO_PROFILE_144P_24f_2(144, 176, 24, "VD_144x176_24f"),

        /**
         * FORMAT=144x176, FPS=30
         */
        RONGRTC_VIDEO_PROFILE_144P_30f_2(144, 176, 30, "VD_144x176_30f"),

        /**
         * FORMAT=144x256, FPS=15
         */
        RONGRTC_VIDEO_PROFILE_144P_15f(144, 256, 15, "VD_144x256_15f"),

        /**
         * FORMAT=144x256, FPS=24
         */
        RONGRTC_VIDEO_PROFILE_144P_24f(144, 256, 24, "VD_144x256_24f"),

        /**
         * FORMAT=144x256, FPS=30
         */
        RONGRTC_VIDEO_PROFILE_144P_30f(144, 256, 30, "VD_144x256_30f"),

        /**
         * FORMAT=240x240, FPS=15
         */
        RONGRTC_VIDEO_PROFILE_240P_15f_1(240, 240, 15, "VD_240x240_15f"),

        /**
         * FORMAT=240x240, FPS=24
         */
        RONGRTC_VIDEO_PROFILE_240P_24f_1(240, 240, 24, "VD_240x240_24f"),

        /**
         * FORMAT=240x240, FPS=30
         */
        RONGRTC_VIDEO_PROFILE_240P_30f_1(240, 240, 30, "VD_240x240_30f"),

        /**
         * FORMAT=240x320, FPS=15
         */
        RONGRTC_VIDEO_PROFILE_240P_15f(240, 320, 15, "VD_240x320_15f"),

        /**
         * FORMAT=240x320, FPS=24
         */
        RONGRTC_VIDEO_PROFILE_240P_24f(240, 320, 24, "VD_240x320_24f"),

        /**
         * FORMAT=240x320, FPS=30
         */
        RONGRTC_VIDEO_PROFILE_240P_30f(240, 320, 30, "VD_240x320_30f"),

        /**
         * FORMAT=360x480, FPS=15
         */
        RONGRTC_VIDEO_PROFILE_360P_15f_1(368, 480, 15, "VD_360x480_15f"),

        /**
         * FORMAT=360x480, FPS=24
         */
        RONGRTC_VIDEO_PROFILE_360P_24f_1(368, 480, 24, "VD_360x480_24f"),

        /**
         * FORMAT=360x480, FPS=30
         */
        RONGRTC_VIDEO_PROFILE_360P_30f_1(368, 480, 30, "VD_360x480_30f"),

        /**
         * FORMAT=360x640, FPS=15
         */
        RONGRTC_VIDEO_PROFILE_360P_15f_3(360, 640, 15, "VD_360x640_15f"),

        /**
         * FORMAT=360x640, FPS=24
         */
        RONGRTC_VIDEO_PROFILE_360P_24f_3(360, 640, 24, "VD_360x640_24f"),

        /**
         * FORMAT=360x640, FPS=30
         */
        RONGRTC_VIDEO_PROFILE_360P_30f_3(360, 640, 30, "VD_360x640_30f"),

        /**
         * FORMAT=368x640, FPS=15
         */
        RONGRTC_VIDEO_PROFILE_360P_15f_2(368, 640, 15, "VD_368x640_15f"),

        /**
         * FORMAT=368x640, FPS=24
         */
        RONGRTC_VIDEO_PROFILE_360P_24f_2(368, 640, 24, "VD_368x640_24f"),

        /**
         * FORMAT=368x640, FPS=30
         */
        RONGRTC_VIDEO_PROFILE_360P_30f_2(368, 640, 30, "VD_368x640_30f"),

        /**
         * FORMAT=480x640, FPS=15
         */
        RONGRTC_VIDEO_PROFILE_480P_15f_1(480, 640, 15, "VD_480x640_15f"),

        /**
         * FORMAT=480x640, FPS=24
         */
        RONGRTC_VIDEO_PROFILE_480P_24f_1(480, 640, 24, "VD_480x640_24f"),

        /**
         * FORMAT=480x640, FPS=30
         */
        RONGRTC_VIDEO_PROFILE_480P_30f_1(480, 640, 30, "VD_480x640_30f"),

        /**
         * FORMAT=480x720, FPS=15
         */
        RONGRTC_VIDEO_PROFILE_480P_15f_2(480, 720, 15, "VD_480x720_15f"),

        /**
         * FORMAT=480x720, FPS=24
         */
        RONGRTC_VIDEO_PROFILE_480P_24f_2(480, 720, 24, "VD_480x720_24f"),

        /**
         * FORMAT=480x720, FPS=30
         */
        RONGRTC_VIDEO_PROFILE_480P_30f_2(480, 720, 30, "VD_480x720_30f"),

        /**
         * FORMAT=480x854, FPS=15
         */
        RONGRTC_VIDEO_PROFILE_480P_15f_3(480, 854, 15, "VD_480x854_15f"),

        /**
         * FORMAT=480x854, FPS=24
         */
        RONGRTC_VIDEO_PROFILE_480P_24f_3(480, 854, 24, "VD_480x854_24f"),

        /**
         * FORMAT=480x854, FPS=30
         */
        RONGRTC_VIDEO_PROFILE_480P_30f_3(480, 854, 30, "VD_480x854_30f"),

        /**
         * FORMAT=720x1280, FPS=15
         */
        RONGRTC_VIDEO_PROFILE_720P_15f(720, 1280, 15, "VD_720x1280_15f"),

        /**
         * FORMAT=720x1280, FPS=24
         */
        RONGRTC_VIDEO_PROFILE_720P_24f(720, 1280, 24, "VD_720x1280_24f"),

        /**
         * FORMAT=720x1280, FPS=30
         */
        RONGRTC_VIDEO_PROFILE_720P_30f(720, 1280, 30, "VD_720x1280_30f"),

        /**
         * FORMAT=1088x1920, FPS=15
         */
        RONGRTC_VIDEO_PROFILE_1080P_15f(1088, 1920, 15, "VD_1080x1920_15f"),

        /**
         * FORMAT=1088x1920, FPS=24
         */
        RONGRTC_VIDEO_PROFILE_1080P_24f(1088, 1920, 24, "VD_1080x1920_24f"),

        /**
         * FORMAT=1088x1920, FPS=30
         */
        RONGRTC_VIDEO_PROFILE_1080P_30f(1088, 1920, 30, "VD_1080x1920_30f");

        /**
         * The first constructor argument is stored as the width and is the smaller number, e.g.
         * RONGRTC_VIDEO_PROFILE_480P_15f_1 has width 480 and height 640. Stored sizes can differ
         * from the constant name: the 360P_*_1 profiles store 368x480, and the 1080P profiles
         * store 1088x1920.
         */
        private int videoWidth;
        private int videoHeight;
        private int videoFps;
        /**
         * Every constant has a distinct label, so a lookup by label matches at most one profile.
         */
        private String label;

        RongRTCVideoProfile(int videoWidth, int videoHeight, int videoFps, String label) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.label = label;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose label equals
         * the argument, e.g. "VD_720x1280_30f" gives RONGRTC_VIDEO_PROFILE_720P_30f. An unknown
         * label returns null. A null argument also returns null, because no constant's label is
         * null and equals(null) is false.
         */
        public static RongRTCVideoProfile getRongRTCVideoProfile(String label) {
            for (RongRTCVideoProfile p : values()) {
                if (p.label.equals(label)) {
                    return p;
                }
            }
            return null;
        }

        public String getLabel() {
            return label;
        }

        public int getVideoFps() {
            return videoFps;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public int getVideoWidth() {
            return videoWidth;
        }
    }

    /**
     * 编码协议
     */
    public enum RongRTCVideoCodecs {
        /**
         * VP8
         */
        VP8,

        /**
         * H264
         */
        H264,
    }

    private RongRTCConfig(Builder builder) {
        // These three assignments are overwritten right below by the builder's values, which the
        // Builder constructor already seeds from the same profile.
        videoWidth = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.getVideoWidth();
        videoHeight = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.getVideoHeight();
        videoFps = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.getVideoFps();

        videoWidth = builder.videoWidth;
        videoHeight = builder.videoHeight;
        videoFps = builder.videoFps;

        // Null if the builder never received a non-null profile.
        videoProfile = builder.videoProfile;
        videoCodecs = builder.videoCodecs;
        enableTinyStream = builder.enableTinyStream;
        audioBitrate = builder.audioBitrate;
        agcLimiter = builder.agcLimiter;
        agcTargetDBOV = builder.agcTargetDBOV;
        agcCompression = builder.agcCompression;
        noiseSuppression = builder.noiseSuppression;
        noiseSuppressionLevel = builder.noiseSuppressionLevel;
        echoCancel = builder.echoCancel;
        preAmplifier = builder.preAmplifier;
        preAmplifierLevel = builder.preAmplifierLevel;
        stereo = builder.stereo;
        audioProcess = builder.audioProcess;
        minRate = builder.minRate;
        maxRate = builder.maxRate;
        cameraDisplayOrientation = builder.cameraDisplayOrientation;
        frameOrientation = builder.frameOrientation;
        audioBitratePercent = builder.audioBitratePercent;
        agcConfig = builder.agcConfig;
        // An audio-only builder produces a config whose isVideoClosed() is true.
        isVideoClosed = builder.isAudioOnly;

        // Maps the codec enum to the string returned by getConnectionCodecs; a null codec matches
        // neither branch and leaves the field at "H264".
        if (builder.videoCodecs == RongRTCVideoCodecs.H264) {
            connectionCodecs = CONNECTION_VIDEO_CODECS_H264;
        } else if (builder.videoCodecs == RongRTCVideoCodecs.VP8) {
            connectionCodecs = CONNECTION_VIDEO_CODECS_VP8;
        }
    }

    public int agcCompression() {
        return agcCompression;
    }

    public int agcLimiter() {
        return agcLimiter;
    }

    public int agcTargetDBOV() {
        return agcTargetDBOV;
    }

    public int audioBitrate() {
        return audioBitrate;
    }

    public boolean audioProcess() {
        return audioProcess;
    }

    public int echoCancel() {
        return echoCancel;
    }

    /**
     * Returns "H264" or "VP8" only, because those are the only values the constructor can assign.
     */
    public String getConnectionCodecs() {
        return connectionCodecs;
    }

    public int getFrameOrientation() {
        return frameOrientation;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public int getMinRate() {
        return minRate;
    }

    /**
     * Returns NORMAL unless setRoomType was called after build.
     */
    public RoomType getRoomType() {
        return roomType;
    }

    public RongRTCVideoCodecs getVideoCodecs() {
        return videoCodecs;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public RongRTCVideoProfile getVideoProfile() {
        return videoProfile;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public boolean isEnableTinyStream() {
        return enableTinyStream;
    }

    public boolean isVideoClosed() {
        return isVideoClosed;
    }

    public int noiseSuppression() {
        return noiseSuppression;
    }

    public int noiseSuppressionLevel() {
        return noiseSuppressionLevel;
    }

    public int preAmplifier() {
        return preAmplifier;
    }

    public int preAmplifierLevel() {
        return preAmplifierLevel;
    }

    /**
     * The setters below change one field each; setting a new profile does not update width, height
     * or fps, and changing the size does not change the profile.
     */
    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoProfile(RongRTCVideoProfile videoProfile) {
        this.videoProfile = videoProfile;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    /**
     * The only way to switch the room type; the Builder has no room-type option.
     */
    public void setRoomType(RoomType roomType) {
        this.roomType = roomType;
    }

    public boolean stereo() {
        return stereo;
    }

    /**
     * 房间类型（普通，直播）
     * {@link RoomType}
     *
     */
    public enum RoomType {
        /**
         * 普通房间
         */
        NORMAL(0),

        /**
         * 直播房间
         */
        LIVE(1);

        /**
         * The integer code for the room type: 0 for NORMAL and 1 for LIVE.
         */
        private int roomType;

        RoomType(int roomType) {
            this.roomType = roomType;
        }

        public int getRoomType() {
            return roomType;
        }
    }

    /**
     * Holds the defaults until build(). The String audio setters treat null or "" as 0 and
     * otherwise parse the text with Integer.parseInt. isAudioOnly is copied into the built config
     * as isVideoClosed.
     */
    public static class Builder {
        /**
         * Fields that the constructor leaves alone start at the Java defaults of 0, false or null.
         * videoProfile and videoCodecs therefore stay null until their setters receive non-null
         * values.
         */
        private int videoWidth;
        private int videoHeight;
        private int videoFps;
        private RongRTCVideoProfile videoProfile;
        private RongRTCVideoCodecs videoCodecs;
        private boolean enableTinyStream;
        private int audioBitrate;
        private int agcLimiter;
        private int agcTargetDBOV;
        private int agcCompression;
        private int noiseSuppression;
        private int noiseSuppressionLevel;
        private int echoCancel;
        private int preAmplifier;
        private int preAmplifierLevel;
        private boolean stereo;
        private boolean audioProcess;
        private int minRate;
        private int maxRate;
        private int cameraDisplayOrientation;
        private int frameOrientation;
        private boolean isAudioOnly;
        private double audioBitratePercent;
        private int agcConfig;

        /**
         * Seeds only the values whose defaults are not Java zero values; all other fields start at
         * 0, false or null.
         */
        public Builder() {
            // The default size and rate are 480 wide, 640 high and 15 fps, taken from
            // RONGRTC_VIDEO_PROFILE_480P_15f_1.
            videoWidth = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.getVideoWidth();
            videoHeight = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.getVideoHeight();
            videoFps = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.getVideoFps();

            // The default rate range used when neither setMinRate nor setMaxRate is called.
            minRate = 350;
            maxRate = 1000;

            cameraDisplayOrientation = 0;
            // The default is -1 rather than 0.
            frameOrientation = -1;

            audioBitratePercent = 0.8d;
            agcConfig = 6;
        }

        /**
         * build
         * @return RongRTCConfig
         */
        public RongRTCConfig build() {
            // The constructor copies the primitive and enum fields, so later changes to this
            // builder do not affect a config that was already built. Each call returns a new
            // instance.
            return new RongRTCConfig(this);
        }

        /**
         * 设置是否开启音频前处理
         * @param audioProcess true代表开启，false代表关闭；默认false
         */
        public Builder enableAudioProcess(boolean audioProcess) {
            this.audioProcess = audioProcess;
            return this;
        }

        /**
         * 设置是否是双声道
         * @param stereo true代表双声道，false代表单声道；默认单声道
         */
        public Builder enableStereo(boolean stereo) {
            this.stereo = stereo;
            return this;
        }

        /**
         * 设置是否采集小流
         * @param enableTinyStream true代表采集小流，false代表不采集；默认false
         */
        public Builder enableTinyStream(boolean enableTinyStream) {
            this.enableTinyStream = enableTinyStream;
            return this;
        }


        /**
         * Overrides the default of 6 without a range check.
         */
        public Builder setAgcConfig(int agcConfig) {
            this.agcConfig = agcConfig;
            return this;
        }
        /**
         * 音频增益补偿
         *
         * @param agcCompression Adaptive Gain Compression（数字增益），默认0
         */
        public Builder setAudioAgcCompression(String agcCompression) {
            // Text with spaces or letters, such as " 3" or "abc", makes Integer.parseInt throw
            // NumberFormatException; the field then keeps its previous value, and the exception
            // reaches the caller. A signed string such as "-20" parses to -20.
            if (null == agcCompression || agcCompression.equals("")) {
                this.agcCompression = 0;
            } else {
                this.agcCompression = Integer.parseInt(agcCompression);
            }
            return this;
        }

        /**
         * 音频增益补偿
         *
         * @param agcLimiter Adaptive Gain Limiter，默认0
         */
        public Builder setAudioAgcLimiter(String agcLimiter) {
            // Parses the same way as setAudioAgcCompression, and invalid text throws.
            if (null == agcLimiter || agcLimiter.equals("")) {
                this.agcLimiter = 0;
            } else {
                this.agcLimiter = Integer.parseInt(agcLimiter);
            }
            return this;
        }

        /**
         * 音频增益补偿
         *
         * @param agcTargetDBOV Adaptive Gain Target，默认0
         */
        public Builder setAudioAgcTargetDBOV(String agcTargetDBOV) {
            // Parses the same way as the other String setters, so "-3" becomes -3 and "" becomes
            // 0.
            if (null == agcTargetDBOV || agcTargetDBOV.equals("")) {
                this.agcTargetDBOV = 0;
            } else {
                this.agcTargetDBOV = Integer.parseInt(agcTargetDBOV);
            }
            return this;
        }

        /**
         * 音频流最大码率
         *
         * @param audioBitrate 默认0
         */
        public Builder setAudioBitrate(String audioBitrate) {
            // "" or null reset the value to 0, while any other text must be a whole decimal
            // number.
            if (null == audioBitrate || audioBitrate.equals("")) {
                this.audioBitrate = 0;
            } else {
                this.audioBitrate = Integer.parseInt(audioBitrate);
            }
            return this;
        }

        /**
         * 设置音频码率比例
         * @param audioBitratePercent 音频码率修改比例，默认0.8
         */
        public Builder setAudioBitratePercent(double audioBitratePercent) {
            // The value is stored as given, with no range check.
            this.audioBitratePercent = audioBitratePercent;
            return this;
        }
        /**
         * 设置是否仅采集音频
         */
        public Builder setAudioOnly(boolean isAudioOnly) {
            // The config exposes this value as isVideoClosed().
            this.isAudioOnly = isAudioOnly;
            return this;
        }

        /**
         * 摄像头图像角度
         *
         * @param cameraDisplayOrientation 默认0
         */
        public Builder setCameraDisplayOrientation(int cameraDisplayOrientation) {
            // No check is made that the value is a valid angle.
            this.cameraDisplayOrientation = cameraDisplayOrientation;
            return this;
        }

        /**
         * 驱动修正音频值
         *
         * @param echoCancel 默认0
         */
        public Builder setEchoCancel(String echoCancel) {
            // Parses the same way as the other String audio setters.
            if (null == echoCancel || echoCancel.equals("")) {
                this.echoCancel = 0;
            } else {
                this.echoCancel = Integer.parseInt(echoCancel);
            }
            return this;
        }

        /**
         * 视频图像对齐
         *
         * @param frameOrientation 默认-1
         */
        public Builder setFrameOrientation(int frameOrientation) {
            // Replaces the default of -1 as given.
            this.frameOrientation = frameOrientation;
            return this;
        }

        /**
         * 视频设置最大码率,以达到质量的高低 setMaxRate 和 setMinRate 都不设置，使用 RongRTCVideoProfile 设置的预设码率
         * <p>
         * 设置则使用设置的码率，当只设置其中一个的时候，另一个以默认值为准
         *
         * @param maxRate 最大码率，默认值1000
         * @see RongRTCVideoProfile
         */
        public Builder setMaxRate(int maxRate) {
            // Setting customRate to true stops any later videoProfile call, on this builder or any
            // other, from calling RongRTCUtils.setDefaultRate. Calling videoProfile first and then
            // setMaxRate means setDefaultRate has already run. This class only ever sets the flag
            // to true.
            this.maxRate = maxRate;
            RongRTCUtils.customRate = true;
            return this;
        }

        /**
         * 视频设置最小码率,以达到质量的高低 setMaxRate 和 setMinRate 都不设置，使用 RongRTCVideoProfile 设置的预设码率
         * <p>
         * 设置则使用设置的码率，当只设置其中一个的时候，另一个以默认值为准
         *
         * @param minRate 最小码率，默认值350
         * @see RongRTCVideoProfile
         */
        public Builder setMinRate(int minRate) {
            // Behaves like setMaxRate: it stores the value and sets the shared customRate flag. If
            // only one of the two is called, the other keeps its default of 350 or 1000.
            this.minRate = minRate;
            RongRTCUtils.customRate = true;
            return this;
        }

        /**
         * 设置消除噪声
         *
         * @param noiseSuppression 默认0
         */
        public Builder setNoiseSuppression(String noiseSuppression) {
            // null or "" give 0; other text goes through Integer.parseInt and may throw.
            if (null == noiseSuppression || noiseSuppression.equals("")) {
                this.noiseSuppression = 0;
            } else {
                this.noiseSuppression = Integer.parseInt(noiseSuppression);
            }
            return this;
        }

        /**
         * 设置消除噪声级别
         *
         * @param noiseSuppressionLevel 默认0
         */
        public Builder setNoiseSuppressionLevel(String noiseSuppressionLevel) {
            // Parses the same way as setNoiseSuppression.
            if (null == noiseSuppressionLevel || noiseSuppressionLevel.equals("")) {
                this.noiseSuppressionLevel = 0;
            } else {
                this.noiseSuppressionLevel = Integer.parseInt(noiseSuppressionLevel);
            }
            return this;
        }

        /**
         * 设置音频预放大
         *
         * @param preAmplifier 默认0
         */
        public Builder setPreAmplifier(String preAmplifier) {
            // Parses the same way as the other String audio setters.
            if (null == preAmplifier || preAmplifier.equals("")) {
                this.preAmplifier = 0;
            } else {
                this.preAmplifier = Integer.parseInt(preAmplifier);
            }
            return this;
        }

        /**
         * 设置音频预放大级别
         *
         * @param preAmplifierLevel 默认0
         */
        public Builder setPreAmplifierLevel(String preAmplifierLevel) {
            // Parses the same way as the other String audio setters.
            if (null == preAmplifierLevel || preAmplifierLevel.equals("")) {
                this.preAmplifierLevel = 0;
            } else {
                this.preAmplifierLevel = Integer.parseInt(preAmplifierLevel);
            }
            return this;
        }

        /**
         * 设置视频编码协议
         *
         * @param videoCodecs null 跳过
         */
        public Builder videoCodecs(RongRTCVideoCodecs videoCodecs) {
            // A null argument keeps the previously chosen codec, or null if none was chosen,
            // instead of clearing it.
            if (null == videoCodecs) {
                return this;
            }
            this.videoCodecs = videoCodecs;
            return this;
        }

        /**
         * 分辨率
         * <p>
         * 可以选择标准配置，也可以使用setVideoWidth自定义设置
         *
         * @see RongRTCVideoProfile
         */
        public Builder videoProfile(RongRTCVideoProfile videoProfile) {
            // A null argument is ignored, so the previous profile and size remain.
            if (null == videoProfile) {
                return this;
            }
            this.videoProfile = videoProfile;
            // Overwrites any earlier width, height and fps, e.g. RONGRTC_VIDEO_PROFILE_720P_30f
            // gives 720, 1280 and 30. The builder's own minRate and maxRate are not changed here.
            this.videoHeight = videoProfile.videoHeight;
            this.videoWidth = videoProfile.videoWidth;
            this.videoFps = videoProfile.videoFps;

            // setDefaultRate runs only while no setMinRate or setMaxRate call has yet set the
            // static customRate flag.
            if (!RongRTCUtils.customRate) {
                RongRTCUtils.setDefaultRate(videoProfile);
            }

            return this;
        }
    }
}
