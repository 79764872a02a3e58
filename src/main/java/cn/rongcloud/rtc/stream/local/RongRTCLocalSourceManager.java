/*
 * Builds and owns the local media side of a WebRTC-style call: one PeerConnectionFactory with a
 * custom audio device module, a camera capturer, a main and a low-resolution ("tiny") video track
 * fed by the same camera frames, an audio track, and extra custom video streams kept per
 * output-stream tag. init must run first because it stores the config and builds the factory.
 * createCaptures then picks a camera, builds both video tracks and starts capture, and release
 * tears everything down so init can run again. Captured audio passes through a callback that
 * zeroes it on mute, offers it to an application PCM listener that may replace it, then hands it
 * to every registered buffer listener. The resolution strings and stream ids set while tracks and
 * streams are built feed the JSON resolution reports.
 */
package cn.rongcloud.rtc.stream.local;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RongRTCConfig;
import cn.rongcloud.rtc.core.AudioSource;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.Camera1Enumerator;
import cn.rongcloud.rtc.core.CameraEnumerator;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.core.DefaultVideoDecoderFactory;
import cn.rongcloud.rtc.core.DefaultVideoEncoderFactory;
import cn.rongcloud.rtc.core.ManualVideoCapture;
import cn.rongcloud.rtc.core.MediaConstraints;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.OnAudioBufferAvailableListener;
import cn.rongcloud.rtc.core.PeerConnectionFactory;
import cn.rongcloud.rtc.core.RongAudioRecord;
import cn.rongcloud.rtc.core.RongAudioTrack;
import cn.rongcloud.rtc.core.SenderVideoCapture;
import cn.rongcloud.rtc.core.SurfaceTextureHelper;
import cn.rongcloud.rtc.core.VideoSource;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.core.audio.AudioDeviceModule;
import cn.rongcloud.rtc.core.audio.CustomAudioDeviceModule;
import cn.rongcloud.rtc.core.voiceengine.RongRtcAudioManager;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;
import cn.rongcloud.rtc.events.RTCAudioFrame;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.RongRTCUtils;
import cn.rongcloud.rtc.utils.debug.RTCDevice;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local source manager.
 *
 */
public class RongRTCLocalSourceManager {
    private static final String TAG = RongRTCLocalSourceManager.class.getSimpleName();

    /**
     * Suffix added to both the stream id and the track id of the low-resolution stream, so the two
     * ids differ from the main ones only by this suffix.
     */
    public static final String TINY = "_tiny";

    /**
     * Created eagerly and returned by getInstance, while the public constructor still allows other
     * instances, each with its own factory and state.
     */
    private static RongRTCLocalSourceManager instance = new RongRTCLocalSourceManager();

    /**
     * Key names written into MediaConstraints for the audio source; each value is a string,
     * "true"/"false" for switches or a decimal number for levels.
     */
    private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "echoCancellation";
    private static final String AUDIO_GOOGECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private static final String AUDIO_GOOGECHO_CANCELLATION2_CONSTRAINT = "googEchoCancellation2";
    private static final String AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT = "googDAEchoCancellation";
    private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT_LEVEL = "googNoiseSuppressionLevel";
    private static final String AUDIO_STEREO_SWAPPING = "googAudioMirroring";
    private static final String AUDIO_TYPING_DETECTION = "googTypingNoiseDetection";
    private static final String AUDIO_EXPERIMENTAL_AGC = "googAutoGainControl2";
    private static final String AUDIO_EXPERIMENTAL_NS = "googNoiseSuppression2";
    private static final String AUDIO_PRE_AMPLIFIER = "preAmplifier";
    private static final String AUDIO_PRE_AMPLIFIER_LEVEL = "fixedGainFactor";
    private static final String AUDIO_RESIDUAL_ECHO_DETECTOR = "residualEchoDetector";
    private static final String AUDIO_AGC_TX_AGC_LIMITER = "txAgcLimiter";
    private static final String AUDIO_AGC_TX_AGC_DIGITAL_COMPRESSION_GAIN = "txAgcDigitaCompressionGain";
    private static final String AUDIO_AGC_TX_AGC_TARGET_DBOV = "txAgcTargetDbov";

    private static final String AUDIO_JITTER_BUFFER_FAST_ACCELERATE = "jitterBufferFastAccelerate";
    private static final String AUDIO_JITTER_BUFFER_ENABLE_RTX_HANDLING = "jitterBufferEnableRtxHandling";
    private static final String AUDIO_JITTER_BUFFER_MIN_DELAY_MS = "jitterBufferMinDelayMs";
    private static final String AUDIO_JITTER_BUFFER_MAX_PACKETS = "jitterBufferMaxPackets";

    /**
     * Maps a Build.MODEL value to an AGC default; a match here takes precedence over the config
     * value when the factory is created.
     */
    private static final Map<String, Integer> AGC_CONFIG_MAP = new HashMap<String, Integer>();

    static {
        AGC_CONFIG_MAP.put("Nexus 5", 6);
    }
    /**
     * Replaced as a whole by createMediaConstraints or updateAudioProcessMediaConstrains; it is
     * read only when getAudioTrack first builds the audio source, so later replacements do not
     * change an existing track.
     */
    private MediaConstraints audioConstraints;
    private VideoSource videoSource;
    /**
     * Receives frames through the tiny observer that getTinyVideoTrack registers on
     * manualVideoCapture, so it sees the same camera frames as videoSource.
     */
    private VideoSource tinyVideoSource;
    protected AudioSource audioSource;
    private SurfaceTextureHelper surfaceTextureHelper;
    private PeerConnectionFactory factory;

    private MediaStream mediaStream;
    protected VideoTrack videoTrack;
    protected AudioTrack audioTrack;

    private VideoTrack tinyVideoTrack;
    private MediaStream tinyMediaStream;
    private Context mContext;
    /**
     * Count of devices seen by the last createCameraCapture; switchCameraInternal needs at least
     * two.
     */
    private int numberOfCameras;

    /**
     * The camera capturer is initialised with manualVideoCapture as its observer, and
     * manualVideoCapture forwards to the main source and, once set, to the tiny source.
     */
    protected CameraVideoCapturer videoCapturer;
    protected ManualVideoCapture manualVideoCapture;

    /**
     * Set true only at the end of a factory build that threw nothing; any exception during the
     * build leaves it false.
     */
    boolean isRTConnectionFactoryInited = false;
    /**
     * Reset to true on every factory build, then cleared by createCaptures for listed models or
     * when RTCDevice reports no texture support; the final value picks texture or buffer capture
     * in Camera1Enumerator.
     */
    boolean isCaptureToTextureAvailable = true;

    protected RongRTCConfig rongRTCConfig;
    private String userID;
    private AudioDeviceModule audioDeviceModule;
    private RongAudioRecord rongAudioRecord;
    private int agcDefaultConfig = 6;

    private MediaStream customMediaStream;
    private CameraVideoCapturer customCapture;
    /**
     * Resolution strings use "<a>X<b>" with a capital X; they stay empty until a track or format
     * change sets them, and the JSON reports return them as is.
     */
    private String tinyVideoResloution = "";
    private String videoResloution = "";
    /**
     * Stream ids are filled in when getMediaStream and getTinyMediaStream create their streams,
     * and are used as the keys of getResolutinInfo.
     */
    private String videoStreamId = "";
    private String tinyVideoStreamId = "";
    /**
     * The three custom maps share the output stream's tag as key; the source in customVideoSources
     * is the only entry that gets disposed, by releaseMediaStream or release.
     */
    private HashMap<String, MediaStream> customStreams = new HashMap<>();
    private HashMap<String, VideoTrack> customVideoTracks = new HashMap<>();
    private HashMap<String, VideoSource> customVideoSources = new HashMap<>();

    private RongRTCAVOutputStream rongRTCAVOutputStream;
    /**
     * A copy-on-write list lets listeners be added or removed from other threads while the audio
     * callback iterates; each iteration walks the snapshot taken when it began.
     */
    private List<OnAudioBufferAvailableListener> audioBufferListeners = new CopyOnWriteArrayList<>();

    /**
     * Read by the audio record callback on each buffer and written by muteAudio; release resets it
     * to false.
     */
    private boolean isAudioMute = false;

    /**
     * Both branches of the factory build replace this set before the first getAudioTrack call
     * there, so on that path these values never reach an audio source.
     */
    public RongRTCLocalSourceManager() {
        // Default audio constraints until the factory is configured
        audioConstraints = new MediaConstraints();
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(
                        AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(
                        AUDIO_GOOGECHO_CANCELLATION_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(
                        AUDIO_GOOGECHO_CANCELLATION2_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(
                        AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(
                        AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(
                        AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(
                        AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "true"));
    }

    /**
     * Get local source manager instance.
     *
     * @return instance of RongRTCLocalSourceManager.
     */
    public static RongRTCLocalSourceManager getInstance() {
        return instance;
    }

    /**
     * Compared against Build.MODEL with TextUtils.equals, so only an exact, case-sensitive match
     * turns texture capture off.
     */
    private static final String[] TEXTURE_BLACK_LIST =
            {
                    "BLA-AL00",
                    "SM-C7100",
                    "KDX3S100",
                    "HD Z3",
                    "COR-AL10",
                    "COL-AL10",
                    "M5",
                    "Letv X500",
                    "OPPO R7",
                    "R7c",
                    "HTC U-3w",
                    "MX5",
                    "DSJ-HECH1A1",
                    "C350",
            };

    /**
     * Reused across audio callbacks and reallocated only when the buffer size changes; the PCM
     * listener receives this same array every time, so it must not keep it past the call.
     */
    private byte[] localFrame;

    /**
     * Created on the first PCM-listener callback and refilled on each later one instead of being
     * allocated per buffer.
     */
    private RTCAudioFrame rtcAudioFrame = null;

    /**
     * Reads the id from CenterManager on every call and caches it in userID, so ids built later
     * reflect the current user.
     */
    private String getUserID() {
        userID = CenterManager.getInstance().getUserId();
        return userID;
    }

    /**
     * Only re-adapts the main source's output; the camera keeps capturing at the size it was
     * started with. The guard checks the capturer while the call goes to videoSource, which exists
     * once getVideoTrack has run. Example: height 480, width 640, fps 15 records "640X480".
     */
    private void changeCaptureFormatInternal(int height, int width, int fps) {
        if (videoCapturer == null) {
            FinLog.e(TAG, "Failed to change capture format. Video: " + " Error : ");
            return;
        }
        FinLog.v(TAG, "changeCaptureFormat: " + height + "x" + width + "@" + fps);
        videoResloution = width + "X" + height;
        videoSource.adaptOutputFormat(width, height, fps);
    }

    private void clearAudioBufferListeners() {
        audioBufferListeners.clear();
    }

    /**
     * Picks a capturer in a fixed order and reports through selection. A configured device name
     * wins: "Unknown" or no exact match reports onError(-1) and returns without a capturer. With
     * no configured name, front-facing devices are tried first (onDone(true)), then the rest
     * (onDone(false)); if none yields a capturer, or the list is empty, it throws, and
     * createCaptures turns that into onError(-1).
     */
    private void createCameraCapture(CameraEnumerator enumerator, CameraSelection selection) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        numberOfCameras = deviceNames.length;
        FinLog.v(TAG, "Looking for front facing cameras. numberOfCameras = " + numberOfCameras);
        // A configured device name takes precedence over the facing lookup
        String deviceName = RongRTCUtils.getDeviceName();
        // With a configured name, facing is ignored and a match always reports onDone(true).
        if (!TextUtils.isEmpty(deviceName)) {
            if (deviceName.equals("Unknown")) {
                if (selection != null) selection.onError(-1);
                return;
            }
            for (String device : deviceNames) {
                if (device.equals(deviceName)) {
                    FinLog.v(TAG, "Creating camera capturer. deviceName : " + deviceName);
                    // No camera events handler is passed, so camera open and close events are not
                    // reported here.
                    videoCapturer = enumerator.createCapturer(deviceName, null);
                    if (videoCapturer != null) {
                        if (selection != null) selection.onDone(true);
                        return;
                    }
                }
            }
            // Reached when no listed device equals the configured name or createCapturer returned
            // null for it.
            if (selection != null) selection.onError(-1);
            return;
        } else {
            for (String deviceName1 : deviceNames) {
                if (enumerator.isFrontFacing(deviceName1)) {
                    FinLog.v(TAG, "Creating front facing camera capturer. deviceName : " + deviceName1);
                    videoCapturer = enumerator.createCapturer(deviceName1, null);
                    if (videoCapturer != null) {
                        if (selection != null) selection.onDone(true);
                        return;
                    }
                }
            }
            // Front facing camera not found, try something else
            FinLog.v(TAG, "Looking for other cameras.");
            // Second pass, reached only when no front-facing device produced a capturer.
            for (String deviceName1 : deviceNames) {
                if (!enumerator.isFrontFacing(deviceName1)) {
                    FinLog.v(TAG, "Creating other camera capturer.");
                    videoCapturer = enumerator.createCapturer(deviceName1, null);
                    if (videoCapturer != null) {
                        if (selection != null) selection.onDone(false);
                        return;
                    }
                }
            }
        }
        // Reachable only from the no-configured-name branch, because the configured-name branch
        // always returns first.
        throw new RuntimeException("No camera found for this device!");
    }

    /**
     * Builds the factory once; a later call returns early while a factory exists, so settings it
     * reads (stereo, audio processing, AGC) change only after release nulls the factory. Steps run
     * in order: static initialize, codec factories, audio record with its callback, audio device
     * module, factory, audio constraints, audio track, AGC default. Any exception is logged and
     * clears the ready flag, and fields set before the failure keep their values.
     */
    private void createRongRTCConnectionFactory(Context context) {
        try {
            FinLog.v(TAG, "createRongRTCConnectionFactory");
            if (this.factory != null) {
                FinLog.v(TAG, "factory is not null!  " + this.factory);
                return;
            }
            RongRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true);

            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            options.disableNetworkMonitor = true;
            options.disableEncryption = false;
            PeerConnectionFactory.InitializationOptions.Builder builder =
                    PeerConnectionFactory.InitializationOptions.builder(context)
                            .setFieldTrials("WebRTC-ImprovedBitrateEstimate/Enabled/WebRTC-FlexFEC-03-Advertised/Enabled/");
            PeerConnectionFactory.InitializationOptions initializationOptions =
                    builder.setEnableInternalTracer(true)
                            .createInitializationOptions();
            // PeerConnectionFactory.initialize has to run before any factory is built, so it comes
            // ahead of the builder below.
            PeerConnectionFactory.initialize(initializationOptions);
            // Lets createCaptures test texture support again for this factory.
            isCaptureToTextureAvailable = true;

            DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(
                    RongRTCVideoViewManager.getInstance().getBaseContext(), true, false);
            DefaultVideoDecoderFactory defaultVideoDecoderFactory =
                    new DefaultVideoDecoderFactory(
                            RongRTCVideoViewManager.getInstance().getBaseContext());

            // Local record bound to the callback first and stored in the field only after the
            // listener is attached.
            RongAudioRecord rongAudioRecord = new RongAudioRecord();
            rongAudioRecord.setOnAudioBufferAvailableListener(
                    new OnAudioBufferAvailableListener() {

                        // Silence buffer reused across callbacks and reallocated when the valid
                        // byte count changes.
                        byte[] emptyData;

                        // Runs once per recorded buffer; position is taken as the count of valid
                        // bytes at the start of bb. Muted buffers become zeros, unmuted ones may
                        // be replaced by the PCM listener, and either way every registered
                        // listener then gets the same bb.
                        @Override
                        public void onAudioBuffer(
                                ByteBuffer bb,
                                int position,
                                int sampleRate,
                                int channelCount,
                                int bytesPerSample) {
                            // clear moves the position to 0, and put then overwrites the first
                            // position bytes with zeros. Example: position 960 zeroes bytes 0 to
                            // 959 and leaves bb's position at 960.
                            if (isAudioMute) {
                                if (emptyData == null || emptyData.length != position) {
                                    emptyData = new byte[position];
                                }
                                bb.clear();
                                bb.put(emptyData);
                            }
                            // While muted the PCM listener is skipped, but registered buffer
                            // listeners below still receive the zeroed buffer.
                            if (!isAudioMute) {
                                // Process all callback to public audio PCM data callback.
                                if (RongRTCCapture.getInstance().getLocalAudioPCMBufferListener() != null) {
                                    if (localFrame == null || localFrame.length != position) {
                                        localFrame = new byte[position];
                                    }
                                    // rewind sets the read position to 0 so the copy starts at the
                                    // first sample, whatever position the recorder or the mute
                                    // step left.
                                    bb.rewind();
                                    bb.get(localFrame, 0, localFrame.length);
                                    if (rtcAudioFrame == null) {
                                        rtcAudioFrame = new RTCAudioFrame();
                                    }
                                    rtcAudioFrame.setBytes(localFrame);
                                    rtcAudioFrame.setLength(localFrame.length);
                                    rtcAudioFrame.setChannels(channelCount);
                                    rtcAudioFrame.setSampleRate(sampleRate);
                                    rtcAudioFrame.setAudioFormat(bytesPerSample);
                                    byte[] out = null;
                                    // The listener is fetched again rather than reusing the
                                    // earlier check, so a null at this point skips the call.
                                    if (RongRTCCapture.getInstance().getLocalAudioPCMBufferListener() != null) {
                                        out =
                                                RongRTCCapture.getInstance()
                                                        .getLocalAudioPCMBufferListener().onLocalBuffer(rtcAudioFrame);
                                    }
                                    if (out != null) {
                                        // A replacement is written back only if its length equals
                                        // the buffer's capacity rather than position; otherwise an
                                        // error is logged and bb keeps its current content.
                                        if (out.length == bb.capacity()) {
                                            bb.clear();
                                            bb.put(out);
                                        } else {
                                            FinLog.e(
                                                    TAG,
                                                    "Error:The processed "
                                                            + "data is not the same length as the original"
                                                            + " data.");
                                        }
                                    }
                                }
                            }

                            // Forward the buffer to the registered audio buffer listeners.
                            for (Iterator<OnAudioBufferAvailableListener> iterator =
                                    audioBufferListeners.iterator();
                                 iterator.hasNext(); ) {
                                // Each listener receives the same ByteBuffer object, so a listener
                                // that moves its position or changes its bytes affects the
                                // listeners after it.
                                OnAudioBufferAvailableListener next =
                                        iterator.next();
                                next.onAudioBuffer(
                                        bb,
                                        position,
                                        sampleRate,
                                        channelCount,
                                        bytesPerSample);
                            }
                        }
                    });
            this.rongAudioRecord = rongAudioRecord;
            FinLog.v(TAG, "audio option : is stereo = " + rongRTCConfig.stereo());
            // One stereo flag from the config sets both capture and playout channels of the custom
            // audio device module.
            audioDeviceModule = CustomAudioDeviceModule.builder(context)
                    .setUseStereoInput(rongRTCConfig.stereo())
                    .setUseStereoOutput(rongRTCConfig.stereo())
                    .createAudioDeviceModule(rongAudioRecord, new RongAudioTrack());

            factory = PeerConnectionFactory.builder()
                    .setOptions(options)
                    .setVideoDecoderFactory(defaultVideoDecoderFactory)
                    .setVideoEncoderFactory(defaultVideoEncoderFactory)
                    .setAudioDeviceModule(audioDeviceModule)
                    .createPeerConnectionFactory();

            // audioProcess() true selects the fixed constraint set; false selects the set built
            // from the config's per-feature values.
            if (rongRTCConfig.audioProcess()) {
                FinLog.v(TAG, "audio option : default audio process");
                createMediaConstraints();
            } else {
                FinLog.v(TAG, "audio option : update audio process");
                updateAudioProcessMediaConstrains();
            }

            // The audio track is created now with the constraints just chosen, so it exists as
            // soon as init returns.
            getAudioTrack();

            isRTConnectionFactoryInited = true;
            // A model found in AGC_CONFIG_MAP overrides rongRTCConfig.getAgcConfig().
            if (AGC_CONFIG_MAP.get(Build.MODEL) != null) agcDefaultConfig = AGC_CONFIG_MAP.get(Build.MODEL);
            else agcDefaultConfig = rongRTCConfig.getAgcConfig();
        } catch (Exception e) {
            isRTConnectionFactoryInited = false;
            FinLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns {width, height}, starting from 144 by 176. The scale is the larger of height/176 and
     * width/144, so both scaled sides fit the default box; each side is divided by that scale,
     * then by 16, turned into an int and multiplied by 16. Example: height 640, width 480 gives a
     * scale of about 3.64, height 176 and width 132, which becomes 128 if the int conversion
     * truncates. An exception is only printed, and whatever config holds by then is returned.
     */
    private int[] tinyVideoTrackConfig() {
        int[] config = {144, 176};
        try {
            int tinyVideoTrackWidth = config[0]; // default
            int tinyVideoTrackHeight = config[1]; // default
            double videoScaleFactor =
                    Math.max(
                            RongRTCUtils.div(rongRTCConfig.getVideoHeight(),
                                    tinyVideoTrackHeight),
                            RongRTCUtils.div(rongRTCConfig.getVideoWidth(), tinyVideoTrackWidth));
            tinyVideoTrackHeight =
                    RongRTCUtils.getInt(RongRTCUtils.div(
                            RongRTCUtils.div(rongRTCConfig.getVideoHeight(), videoScaleFactor),
                            16)) * 16;
            config[1] = tinyVideoTrackHeight;
            tinyVideoTrackWidth =
                    RongRTCUtils.getInt(RongRTCUtils.div(
                            RongRTCUtils.div(rongRTCConfig.getVideoWidth(), videoScaleFactor),
                            16)) * 16;
            config[0] = tinyVideoTrackWidth;
            FinLog.v(TAG, "tinyVideoTrackConfig videoHeight=" + rongRTCConfig.getVideoHeight()
                    + ",videoWidth=" + rongRTCConfig.getVideoWidth() + "\n"
                    + "tinyVideoTrackWidth=" + tinyVideoTrackWidth
                    + ",tinyVideoTrackHeight=" + tinyVideoTrackHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Builds the config-driven constraint set: a fixed group of features is switched off, then
     * AGC, noise suppression, echo cancellation and the pre-amplifier are switched by config
     * values. For each switch only a value of exactly 1 gives "true"; any other value gives
     * "false". Numeric levels are written with "" + value, so 6 becomes "6".
     */
    private void updateAudioProcessMediaConstrains() {
        audioConstraints = new MediaConstraints();
        FinLog.v(TAG, "update audio processing, EC/AGC/NS");
        {
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_GOOGECHO_CANCELLATION2_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT, "true"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_STEREO_SWAPPING, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_TYPING_DETECTION, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_EXPERIMENTAL_AGC, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_EXPERIMENTAL_NS, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_RESIDUAL_ECHO_DETECTOR, "false"));


            // AGC algo
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT,
                            rongRTCConfig.agcLimiter() == 1
                                    ? "true"
                                    : "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_AGC_TX_AGC_LIMITER,
                            rongRTCConfig.agcLimiter() == 1
                                    ? "true"
                                    : "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_AGC_TX_AGC_TARGET_DBOV,
                            "" + rongRTCConfig.agcTargetDBOV()));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_AGC_TX_AGC_DIGITAL_COMPRESSION_GAIN,
                            "" + rongRTCConfig.agcCompression()));

            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_NOISE_SUPPRESSION_CONSTRAINT,
                            rongRTCConfig.noiseSuppression() == 1
                                    ? "true"
                                    : "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_NOISE_SUPPRESSION_CONSTRAINT_LEVEL,
                            "" + rongRTCConfig.noiseSuppressionLevel()));
            // AEC algo
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_GOOGECHO_CANCELLATION_CONSTRAINT,
                            rongRTCConfig.echoCancel() == 1
                                    ? "true"
                                    : "false"));

            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_PRE_AMPLIFIER,
                            rongRTCConfig.preAmplifier() == 1
                                    ? "true"
                                    : "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_PRE_AMPLIFIER_LEVEL,
                            "" + rongRTCConfig.preAmplifierLevel()));
        }
    }

    /**
     * Public entry point that delegates to changeCaptureFormatInternal.
     */
    public void changeCaptureFormat(int height, int width, int fps) {
        changeCaptureFormatInternal(height, width, fps);
    }

    /**
     * Recomputes the tiny size from the current config video size and applies it with the config
     * fps; it does nothing before getTinyVideoTrack has created the tiny source.
     */
    public void changeTinyVideoTrack() {
        if (tinyVideoSource != null) {
            int[] config = tinyVideoTrackConfig();
            tinyVideoResloution = config[0] + "X" + config[1];
            tinyVideoSource.adaptOutputFormat(
                    config[0], config[1], rongRTCConfig.getVideoFps());
        }
    }

    /**
     * When both capturer and manual capture already exist it only restarts capture and does not
     * call selection. Otherwise it settles texture support, picks a camera, and builds the main
     * track before the tiny one, since the tiny track needs the ManualVideoCapture that
     * getVideoTrack creates. Any exception, including the one thrown when no camera is found, is
     * logged and reported as onError(-1).
     */
    public void createCaptures(CameraSelection selection) {
        if (videoCapturer != null && manualVideoCapture != null) {
            startCapture();
            return;
        }
        try {
            for (int i = 0; i < TEXTURE_BLACK_LIST.length; i++) {
                if (TextUtils.equals(Build.MODEL, TEXTURE_BLACK_LIST[i])) {
                    isCaptureToTextureAvailable = false;
                    break;
                }
            }
            if (!isCaptureToTextureAvailable || !RTCDevice.getInstance().isTexture()) {
                // Writes isTexture false back to RTCDevice so its codec config agrees with the
                // buffer-mode capture chosen here.
                HashMap hashMap = new HashMap<String, Object>();
                hashMap.put("isTexture", false);
                RTCDevice.getInstance().setCodecConfig(hashMap);
                isCaptureToTextureAvailable = false;
            }
            FinLog.i(
                    TAG,
                    "isCaptureToTextureAvailable :"
                            + isCaptureToTextureAvailable
                            + " ,  isTexture :"
                            + RTCDevice.getInstance().isTexture());
            CameraEnumerator cameraEnumerator =
                    new Camera1Enumerator(isCaptureToTextureAvailable);
            createCameraCapture(cameraEnumerator, selection);
            if (videoCapturer != null) {
                getVideoTrack();
                getTinyVideoTrack();
                startCapture();
            } else {
                FinLog.e(TAG, "videoCapture is null");
            }
        } catch (Exception e) {
            FinLog.e(TAG, e.getMessage());
            if (selection != null) selection.onError(-1);
        }
    }

    /**
     * Fixed constraint set used when audioProcess() is on: the plain and second-version echo
     * cancellers are off, AGC, high-pass filter and noise suppression are on, and the DA echo
     * canceller is on for mono and off for stereo.
     */
    protected void createMediaConstraints() {
        audioConstraints = new MediaConstraints();
        FinLog.v(TAG, "Disabling audio processing");
        {
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_GOOGECHO_CANCELLATION_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_GOOGECHO_CANCELLATION2_CONSTRAINT, "false"));
            if (rongRTCConfig.stereo()) {
                audioConstraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(
                                    AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT,
                                    "false"));
            } else {
                audioConstraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(
                                AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT, "true"));
            }
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "true"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "true"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(
                            AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "true"));
        }
    }

    /**
     * Creates the audio source and track once and then returns the cached track; it returns null
     * while no factory exists. The track id is the current user id followed by
     * "_RongCloudRTC_audio".
     */
    public AudioTrack getAudioTrack() {
        FinLog.v(TAG, "Create audio track " + userID);
        if (audioTrack == null) {
            if (factory != null) {
                audioSource = factory.createAudioSource(audioConstraints);
                audioTrack = factory.createAudioTrack(getUserID() + "_RongCloudRTC_audio", audioSource);
                audioTrack.setEnabled(true);
            }
        }
        return audioTrack;
    }

    /**
     * Returns the cached stream for the tag, or builds one whose id is the user id, "_" and the
     * tag, holding only the custom video track. If no track can be made, the new stream is
     * disposed, null is returned and nothing is cached, so a later call tries again; with no
     * factory it returns null.
     */
    public MediaStream getCustomMediaStream(RongRTCAVOutputStream avOutputStream) {
        FinLog.v(TAG, "getCustomMediaStream()");
        MediaStream stream = customStreams.get(avOutputStream.getTag());
        if (stream != null) {
            return stream;
        }
        if (factory != null) {
            String streamId = getUserID() + "_" + avOutputStream.getTag();
            FinLog.v(TAG, "getCustomMediaStream() streamId: " + streamId);
            stream = factory.createLocalMediaStream(streamId);
            VideoTrack customTrack = getCustomVideoTrack(avOutputStream);
            if (customTrack == null) {
                stream.dispose();
                return null;
            }
            stream.addTrack(customTrack);
            customStreams.put(avOutputStream.getTag(), stream);
        }
        return stream;
    }

    /**
     * Returns the cached track for the tag, or builds a non-screencast source whose observer the
     * output stream uses to create its sender capture. A null capture disposes the source and
     * returns null without caching. Otherwise the source is told capture started, is adapted to
     * the stream's video profile when one is given, and source and track are cached under the tag.
     * The local videoTrack hides the field of the same name.
     */
    public VideoTrack getCustomVideoTrack(RongRTCAVOutputStream avOutputStream) {
        VideoTrack videoTrack = customVideoTracks.get(avOutputStream.getTag());
        if (videoTrack != null) {
            return videoTrack;
        }
        VideoSource customVideoSource = factory.createVideoSource(false);
        SenderVideoCapture videoCapture = avOutputStream.getSenderVideoCapture(customVideoSource.getCapturerObserver());
        if (videoCapture == null) {
            FinLog.v(TAG, "getCustomMediaStream() senderVideoCapture: " + videoCapture);
            customVideoSource.dispose();
            return null;
        }
        videoCapture.onCapturerStarted(true);

        if (avOutputStream.getVideoProfile() != null) {
            customVideoSource.adaptOutputFormat(
                    avOutputStream.getVideoProfile().getVideoWidth(),
                    avOutputStream.getVideoProfile().getVideoHeight(),
                    avOutputStream.getVideoProfile().getVideoFps());
        }

        String videoTrackID = getUserID() + "_" + avOutputStream.getTag() + "_video";
        videoTrack = factory.createVideoTrack(videoTrackID, customVideoSource);
        customVideoSources.put(avOutputStream.getTag(), customVideoSource);
        customVideoTracks.put(avOutputStream.getTag(), videoTrack);
        FinLog.v(TAG, "getCustomMediaStream() videoTrack: " + videoTrack);

        return videoTrack;
    }

    public PeerConnectionFactory getFactory() {
        return this.factory;
    }

    /**
     * Creates an empty local stream once, with id user id plus "_RongCloudRTC", and records that
     * id for the resolution report; no tracks are added here.
     */
    public MediaStream getMediaStream() {
        FinLog.v(TAG, "getMediaStream()");
        if (mediaStream == null) {
            if (factory != null) {
                videoStreamId = getUserID() + "_RongCloudRTC";
                FinLog.v(TAG, "getMediaStream() streamId: " + videoStreamId);
                mediaStream = factory.createLocalMediaStream(videoStreamId);
            }
        }
        return mediaStream;
    }

    /**
     * Builds an object keyed by stream id, for example
     * {"<id>_RongCloudRTC":[{"simulcast":1,"resolution":"640X480"}]}, and adds the tiny entry only
     * when the config enables the tiny stream.
     */
    public JSONObject getResolutinInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(videoStreamId, getVideoResolution());
            if (rongRTCConfig.isEnableTinyStream()) {
                jsonObject.put(tinyVideoStreamId, getTinyVideoResolution());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public RongRTCConfig getRongRTCConfig() {
        return rongRTCConfig;
    }

    /**
     * Created once and only when getTinyVideoTrack can supply a track; until then it returns null
     * and a later call tries again. The stream id is the main id plus "_tiny".
     */
    public MediaStream getTinyMediaStream() {
        if (tinyMediaStream == null) {
            if (factory != null) {
                VideoTrack tinyVideoTrack = getTinyVideoTrack();
                if (tinyVideoTrack != null) {
                    tinyVideoStreamId = getUserID() + "_RongCloudRTC" + TINY;
                    FinLog.v(TAG, "getTinyMediaStream() tinyStreamId: " + tinyVideoStreamId);
                    tinyMediaStream = factory.createLocalMediaStream(tinyVideoStreamId);
                    tinyMediaStream.addTrack(tinyVideoTrack);

                }
            }
        }
        return tinyMediaStream;
    }

    /**
     * Reports simulcast layer 2 for the tiny stream, with "0X0" while RongRTCCapture reports video
     * muted.
     */
    public JSONArray getTinyVideoResolution() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("simulcast", 2);
            jsonObject.put(
                    "resolution",
                    RongRTCCapture.getInstance().isMuteVideo() ? "0X0" : tinyVideoResloution);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Needs the factory, the camera capturer and the ManualVideoCapture from getVideoTrack;
     * without all three it returns null and does not cache. It registers the tiny source as a
     * second observer on manualVideoCapture, so one camera feeds both tracks, then adapts that
     * source to the size from tinyVideoTrackConfig.
     */
    public VideoTrack getTinyVideoTrack() {
        if (tinyVideoTrack == null) {
            if (factory != null && manualVideoCapture != null && videoCapturer != null) {
                tinyVideoSource = factory.createVideoSource(videoCapturer.isScreencast());
                manualVideoCapture.setTinyCaptureObserver(tinyVideoSource.getCapturerObserver());
                int[] ints = tinyVideoTrackConfig();
                tinyVideoResloution = ints[0] + "X" + ints[1];
                tinyVideoSource.adaptOutputFormat(ints[0], ints[1], rongRTCConfig.getVideoFps());
                tinyVideoTrack = factory.createVideoTrack(getUserID() + "_RongCloudRTC" + TINY + "_video", tinyVideoSource);
            }
        }
        return tinyVideoTrack;
    }

    /**
     * Reports simulcast layer 1 for the main stream, with "0X0" while video is muted.
     */
    public JSONArray getVideoResolution() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("simulcast", 1);
            jsonObject.put(
                    "resolution",
                    RongRTCCapture.getInstance().isMuteVideo() ? "0X0" : videoResloution);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Built once when factory and capturer exist. A SurfaceTextureHelper named "CaptureThread" is
     * created, the capturer is initialised with mContext from init and with a ManualVideoCapture
     * wrapping the new source's observer, and the source is adapted with the config's height,
     * width and fps in that argument order, matching the recorded resolution string.
     */
    public VideoTrack getVideoTrack() {
        if (videoTrack == null) {
            if (factory != null && videoCapturer != null) {
                surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", RongRTCVideoViewManager.getInstance().getBaseContext());
                videoSource = factory.createVideoSource(videoCapturer.isScreencast());
                manualVideoCapture = new ManualVideoCapture(videoSource.getCapturerObserver());
                videoCapturer.initialize(surfaceTextureHelper, mContext, manualVideoCapture);
                videoResloution = rongRTCConfig.getVideoHeight() + "X" + rongRTCConfig.getVideoWidth();
                videoSource.adaptOutputFormat(
                        rongRTCConfig.getVideoHeight(),
                        rongRTCConfig.getVideoWidth(),
                        rongRTCConfig.getVideoFps());
                videoTrack = factory.createVideoTrack(getUserID() + "_RongCloudRTC_video", videoSource);
            }
        }
        return videoTrack;
    }

    /**
     * The config must be stored before the factory build because that build reads stereo,
     * audio-processing and AGC settings from it.
     */
    public void init(Context context, RongRTCConfig config) {
        mContext = context;
        rongRTCConfig = config;
        createRongRTCConnectionFactory(mContext);
    }

    public boolean isAudioMute() {
        return isAudioMute;
    }

    /**
     * Only sets the flag read by the audio callback, which then sends zeros; the track stays
     * enabled, unlike setAudioEnabled.
     */
    public void muteAudio(boolean mute) {
        isAudioMute = mute;
    }

    /**
     * Stops or restarts the camera and manual capture while leaving tracks and streams in place.
     */
    public void muteVideo(boolean mute) {
        if (mute) {
            stopCapture();
        } else {
            startCapture();
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice per buffer, and each
     * unregister removes one occurrence.
     */
    public void registerAudioBufferListener(OnAudioBufferAvailableListener listener) {
        audioBufferListeners.add(listener);
    }

    /**
     * Stops and disposes the camera first, then the custom sources, the main, tiny and audio
     * sources, the texture helper, and the factory last. An exception in that block is printed and
     * skips the rest of it, but the fields after it are still cleared and the audio device module
     * is released. Buffer listeners and numberOfCameras are kept; init must run again before new
     * tracks can be built.
     */
    public void release() {
        FinLog.v(TAG, "release()");
        try {
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                videoCapturer.dispose();
            }
            // Dispose custom tracks
            for (Iterator<VideoSource> iterator = customVideoSources.values().iterator(); iterator.hasNext(); ) {
                VideoSource next = iterator.next();
                next.dispose();
            }
            customVideoSources.clear();
            customVideoTracks.clear();
            customStreams.clear();

            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
                FinLog.v(TAG, "close video source.");
            }
            if (tinyVideoSource != null) {
                tinyVideoSource.dispose();
                tinyVideoSource = null;
                FinLog.v(TAG, "close tiny video source.");
            }

            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
                FinLog.v(TAG, "close audio source.");
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
            if (factory != null) {
                FinLog.v(TAG, "release factory " + factory);
                factory.dispose();
                factory = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaStream = null;
        videoTrack = null;
        audioTrack = null;
        tinyMediaStream = null;
        tinyVideoTrack = null;
        videoCapturer = null;
        manualVideoCapture = null;
        isAudioMute = false;
        if (audioDeviceModule != null) {
            audioDeviceModule.release();
            audioDeviceModule = null;
        }
    }

    /**
     * Drops the cached stream and track for the tag and disposes only the source; an unknown tag
     * does nothing.
     */
    public void releaseMediaStream(RongRTCAVOutputStream avOutputStream) {
        customVideoTracks.remove(avOutputStream.getTag());
        customStreams.remove(avOutputStream.getTag());
        VideoSource customVideoSource = customVideoSources.remove(avOutputStream.getTag());
        if (customVideoSource != null) {
            customVideoSource.dispose();
        }
    }

    /**
     * Turns the audio track on or off at track level, unlike muteAudio, which zeroes the captured
     * data; it does nothing before the track exists.
     */
    public void setAudioEnabled(boolean enable) {
        if (audioTrack != null) {
            audioTrack.setEnabled(enable);
        }
    }

    /**
     * Passed to the audio device module; it does nothing before init or after release.
     */
    public void setSpeakerMute(boolean mute) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setSpeakerMute(mute);
        }
    }

    /**
     * Starts the camera with the config's height, width and fps, then the manual capture; it does
     * nothing without a capturer, and any exception is logged, not rethrown.
     */
    public void startCapture() {
        if (videoCapturer == null) return;
        try {
            videoCapturer.startCapture(
                    rongRTCConfig.getVideoHeight(),
                    rongRTCConfig.getVideoWidth(),
                    rongRTCConfig.getVideoFps());
            manualVideoCapture.startCapture();
        } catch (Exception e) {
            FinLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Each part is checked separately, so it does nothing when neither exists, and exceptions are
     * logged only.
     */
    public void stopCapture() {
        try {
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
            }
            if (manualVideoCapture != null) {
                manualVideoCapture.stopCapture();
            }
        } catch (Exception e) {
            FinLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Needs at least two cameras counted by the last camera selection; otherwise the handler is
     * never called.
     */
    public void switchCameraInternal(CameraVideoCapturer.CameraSwitchHandler handler) {
        if (numberOfCameras >= 2 && videoCapturer != null) {
            FinLog.v(TAG, "Switch camera");
            videoCapturer.switchCamera(handler);
        }
    }

    public void unregisterAudioBufferListener(OnAudioBufferAvailableListener listener) {
        audioBufferListeners.remove(listener);
    }

    public int startAudioRecording(String filePath) {
        return 0;
    }

    /**
     * onDone gets true when a configured device name matched or a front-facing camera was chosen,
     * and false for the fallback pass; every failure in this class reports -1 to onError.
     */
    public interface CameraSelection {
        void onDone(boolean front);

        void onError(int errotCode);
    }

    public void switchSpeaker(boolean speaker) {

    }

    public int stopAudioRecording() {
        return 0;
    }
}
