/*
 * Builds and tears down the local media side of a call: a peer connection factory, one camera
 * capturer, a local audio track, a main video track and a smaller "tiny" video track fed from the
 * same camera. init creates the factory once and, in the same pass, builds the audio constraints,
 * the capturer and all tracks. createLocalMediaStream must come after init, because it reads the
 * factory and the tracks. Camera frames are delivered to a ManualVideoCapture that holds the
 * observers of both the main and the tiny video source. hangup releases the capturers, the
 * subclass connections, the sources, the texture helper and the factory, in that order, and does
 * so at most once per instance.
 */
package cn.rongcloud.rtc.media;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCConfig;
import cn.rongcloud.rtc.core.AudioSource;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.Camera1Enumerator;
import cn.rongcloud.rtc.core.CameraEnumerationAndroid;
import cn.rongcloud.rtc.core.CameraEnumerator;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.core.DefaultVideoDecoderFactory;
import cn.rongcloud.rtc.core.DefaultVideoEncoderFactory;
import cn.rongcloud.rtc.core.ManualVideoCapture;
import cn.rongcloud.rtc.core.MediaConstraints;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.PeerConnectionFactory;
import cn.rongcloud.rtc.core.SurfaceTextureHelper;
import cn.rongcloud.rtc.core.VideoCapturer;
import cn.rongcloud.rtc.core.VideoCodecInfo;
import cn.rongcloud.rtc.core.VideoDecoderFactory;
import cn.rongcloud.rtc.core.VideoSource;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.core.voiceengine.RongRtcAudioManager;
import cn.rongcloud.rtc.engine.connection.AudioVideoClientOperator;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.RongRTCSessionManager;
import cn.rongcloud.rtc.utils.RongRTCUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * RongRTC中AudioVideoClientOperator类音视频状态的管理类 {@link AudioVideoClient}
 * Manages the peer connection factory, the camera capturer and the local audio and video tracks.
 */
public abstract class AudioVideoClient implements AudioVideoClientOperator {
  /**
   * Suffix appended to the stream id for the tiny stream, and inserted before "_video" in the tiny
   * track id.
   */
  public static final String TINY = "_tiny";
  private static final String TAG = "AudioVideoClient";

  /**
   * Per-model override for agcDefaultConfig, looked up by Build.MODEL after the factory is built.
   * Models not in the map keep the default of 6.
   */
  private static final Map<String, Integer> AGC_CONFIG_MAP = new HashMap<>();

  static {
    AGC_CONFIG_MAP.put("Nexus 5", 6);
  }

  private static final String RONG_RTC_UUID = "RongRTC_uuid";
  private static final String MAX_VIDEO_WIDTH_CONSTRAINT = "maxWidth";
  private static final String MIN_VIDEO_WIDTH_CONSTRAINT = "minWidth";
  private static final String MAX_VIDEO_HEIGHT_CONSTRAINT = "maxHeight";
  private static final String MIN_VIDEO_HEIGHT_CONSTRAINT = "minHeight";
  private static final String MAX_VIDEO_FPS_CONSTRAINT = "maxFrameRate";
  private static final String MIN_VIDEO_FPS_CONSTRAINT = "minFrameRate";
  private static final int MAX_VIDEO_WIDTH = 640;
  private static final int MAX_VIDEO_HEIGHT = 640;
  private static final int MIN_VIDEO_FPS = 15;
  private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "echoCancellation";
  private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
  private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
  private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";

  private static final String AUDIO_GOOGECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
  private static final String AUDIO_GOOGECHO_CANCELLATION2_CONSTRAINT = "googEchoCancellation2";
  private static final String AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT = "googDAEchoCancellation";
  /**
   * Peer connection factory used to create peer connections
   */
  protected PeerConnectionFactory factory;
  protected RongRTCConfig rongRTCConfig;
  /**
   * Local media stream holding the local audio and video tracks.
   */
  protected MediaStream mediaStream;
  protected MediaStream mediaStreamTiny;
  /**
   * Device models matched exactly against Build.MODEL. A match turns off capture to texture, so
   * the camera enumerator is built with false.
   */
  private static final String[] TEXTURE_BLACK_LIST = new String[]{
          "BLA-AL00", "SM-C7100", "KDX3S100", "HD Z3"
  };
  /**
   * Constraints used when creating the local audio source.
   */
  private MediaConstraints audioConstraints;
  /**
   * Video source fed by the camera capturer.
   */
  private VideoSource videoSource;
  /**
   * Second source, used by the tiny track. Its output size comes from tinyVideoTrackConfig, not
   * from the configured width and height.
   */
  private VideoSource tinyVideoSource;
  /**
   * Local audio track of this client.
   */
  private AudioTrack localAudioTrack;
  /**
   * Source of local audio signal.
   */
  private AudioSource audioSource;
  /**
   * Local video track of this client.
   */
  private VideoTrack localVideoTrack;

  /**
   * Tiny track. It stays null when no camera capturer could be created.
   */
  private VideoTrack tinyVideoTrack;
  /**
   * Manage the basic operations and data of the camera.
   */
  private CameraVideoCapturer videoCapturer;
  /**
   * Observer passed to videoCapturer.initialize. It is built from the main source's observer and
   * later given the tiny source's observer, so both tracks take frames from one camera.
   */
  private ManualVideoCapture manualVideoCaptuer;

  /**
   * A helper that is used to create a SurfaceTexture where the captured frames will be drawn.
   */
  private SurfaceTextureHelper surfaceTextureHelper;
  private MediaConstraints videoConstraints;
  /**
   * AGC level: 6, unless AGC_CONFIG_MAP has an entry for this device model.
   */
  private int agcDefaultConfig = 6;
  /**
   * the number of camera of this device.
   */
  private int numberOfCameras;
  private Context context;

  /**
   * Set to true only after the factory, constraints and tracks were all built without an
   * exception, and reset to false if any of those steps threw.
   */
  boolean isRTCconnectionFactoryInited = false;
  boolean isCaptureToTextureAvailable = false;
  boolean isClosing= false;



  /**
   * Do the values initialization include audio tracks, video tracks, A helper that is used to
   * create a SurfaceTexture and other helpful structures, peer connection factory, and the values
   * related to initializing configuration.
   */
  public void init(Context context, RongRTCConfig rongRTCConfig) {
    // The context is kept for videoCapturer.initialize, which runs inside the factory creation
    // call below.
    this.context = context;
    this.rongRTCConfig = rongRTCConfig;
    createRongRTCConnectionFactory(context);
  }

  /**
   * isClosing is set before any disposal, so only the first call does work, even if that call
   * threw partway. Every exception is caught and printed. Capturers stop before the subclass
   * closes its connections, and the factory is disposed last, after the sources and texture helper
   * that were made with it.
   */
  private void closeInternal() {

    try {
      FinLog.v(TAG, "closing RongRTCConnectionFactory");
      if (isClosing) {
        return;
      }
      isClosing = true;

      FinLog.v(TAG, "closing BlinkConnectionFactory");
      if (videoCapturer != null) {
        videoCapturer.stopCapture();
        videoCapturer.dispose();
        videoCapturer = null;
        FinLog.v(TAG, "stop videoCapture!");
      }

      if (manualVideoCaptuer != null) {
        manualVideoCaptuer.stopCapture();
        manualVideoCaptuer = null;
      }

      // Subclass hook. It runs after capture has stopped and before the video and audio sources
      // are disposed.
      closeRongRTCConnection();

      if (videoSource != null) {
        videoSource.dispose();
        videoSource = null;
        FinLog.v(TAG, "close video source.");
      }
      if (tinyVideoSource != null) {
        tinyVideoSource.dispose();
        tinyVideoSource = null;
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
        factory.dispose();
        factory = null;
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void switchCamera() {
    switchCameraInternal();
  }

  @Override
  public void muteAudio(boolean mute) {
    // Muting maps to disabling the track; with no audio track the call does nothing.
    setAudioEnabled(!mute);
  }

  @Override
  public void muteVideo(boolean mute) {
    setVideoEnabled(!mute);

  }

  /**
   * Speaker routing is not handled here, so the call has no effect.
   */
  @Override
  public void switchSpeaker(boolean speaker) {

  }

  @Override
  public void hangup() {
    closeInternal();
  }

  /**
   * Easy way to change the local Audio enabled and video enabled state.
   */
  public void setAudioEnabled(final boolean enable) {
    if (localAudioTrack != null) {
      localAudioTrack.setEnabled(enable);
    }
  }

  public void setVideoEnabled(final boolean enable) {
    if (localVideoTrack != null) {
      localVideoTrack.setEnabled(enable);
    }
  }

  @Override
  public RongRTCConnectionClient getRongRTCConnection(String key) {
    // Always returns null in this class; a subclass can override it.
    return null;
  }

  protected abstract void closeRongRTCConnection();

  /**
   * Restarts the camera with the current config. Height is passed first and width second, as in
   * createVideoTrack. Errors are logged rather than thrown, and with no camera the call has no
   * effect.
   */
  public void startCapture() {
    try {
      if (videoCapturer != null) {
        videoCapturer.startCapture(rongRTCConfig.getVideoHeight(), rongRTCConfig.getVideoWidth(),
            rongRTCConfig.getVideoFps());
      }
    } catch (Exception e) {
      FinLog.e(TAG, e.getMessage());
    }
  }

  public void stopCapture() {
    try {
      if (videoCapturer != null) {
        videoCapturer.stopCapture();
      }
    } catch (Exception e) {
      FinLog.e(TAG, e.getMessage());
    }
  }


  /**
   * Checks the capturer but adapts the main source. Arguments are passed as height, width, fps,
   * like the other adaptOutputFormat calls on the main source.
   */
  private void changeCaptureFormatInternal(int width, int height, int fps) {
    if (videoCapturer == null) {
      FinLog.e(TAG, "Failed to change capture format. Video: " + " Error : ");
      return;
    }
    FinLog.v(TAG, "changeCaptureFormat: " + width + "x" + height + "@" + fps);
    videoSource.adaptOutputFormat(height, width, fps);
  }

  public int startAudioRecording(String path)
  {
    return 0;
  }

  public int stopAudioRecording ()
  {
    return 0;
  }

  /**
   * Order matters here: the texture helper and the source must exist before
   * videoCapturer.initialize, and initialize must run before startCapture. The field videoCapturer
   * is initialized while the parameter capturer is started; createAudioVideoTrack passes the
   * field, so both are the same object. The track id is the session's "RongRTC_uuid" string plus
   * "_video".
   */
  private VideoTrack createVideoTrack(VideoCapturer capturer) {
    if (capturer == null) {
      return null;
    }
    surfaceTextureHelper =
        SurfaceTextureHelper.create(
            "CaptureThread", RongRTCVideoViewManager.getInstance()
                .getBaseContext());
    videoSource = factory.createVideoSource(capturer.isScreencast());
    manualVideoCaptuer = new ManualVideoCapture(videoSource.getCapturerObserver());
    videoCapturer.initialize(surfaceTextureHelper, context, manualVideoCaptuer);
    videoSource.adaptOutputFormat(rongRTCConfig.getVideoHeight(),
        rongRTCConfig.getVideoWidth(), rongRTCConfig.getVideoFps());
    capturer.startCapture(rongRTCConfig.getVideoHeight(), rongRTCConfig.getVideoWidth(),
        rongRTCConfig.getVideoFps());

    localVideoTrack = factory.createVideoTrack(
        RongRTCSessionManager.getInstance().getString(RONG_RTC_UUID) + "_video", videoSource);
    return localVideoTrack;
  }


  /**
   * Needs audioConstraints from createMediaConstraints. The track starts enabled, and its id is
   * the session uuid plus "_audio".
   */
  private AudioTrack createAudioTrack() {
    audioSource = factory.createAudioSource(audioConstraints);
    localAudioTrack =
        factory.createAudioTrack(RongRTCSessionManager.getInstance()
            .getString(RONG_RTC_UUID) + "_audio", audioSource);
    localAudioTrack.setEnabled(true);
    FinLog.v(TAG, "Create audio track");
    return localAudioTrack;
  }

  /**
   * Choose a camera device, preferring front facing ones, and create its capturer.
   */
  private void createCapturer(CameraEnumerator enumerator) {
    {
      // numberOfCameras counts every device name, front or back; switchCameraInternal relies on
      // it.
      final String[] deviceNames = enumerator.getDeviceNames();
      // First, try to find front facing camera
      numberOfCameras = deviceNames.length;

      FinLog.v(TAG, "Looking for front facing cameras. numberOfCameras = " + numberOfCameras);
      // First pass: front-facing devices in enumeration order. The first one that yields a
      // non-null capturer wins, and its supported formats are logged.
      for (String deviceName : deviceNames) {
        if (enumerator.isFrontFacing(deviceName)) {
          for (CameraEnumerationAndroid.CaptureFormat capture :
              enumerator.getSupportedFormats(deviceName)) {
            FinLog.v("capture format:  ", "W: " + capture.width + "   H:" + capture.height +
                "   FPS:" + capture.framerate);
          }

          FinLog.v(TAG, "Creating front facing camera capturer. deviceName : " + deviceName);
          videoCapturer = enumerator.createCapturer(deviceName, null);
          if (videoCapturer != null) {
            return;
          }
        }
      }
      // Front facing camera not found, try something else
      FinLog.v(TAG, "Looking for other cameras.");
      // Second pass over the other devices. If this also fails, videoCapturer ends null and no
      // video tracks are built.
      for (String deviceName : deviceNames) {
        if (!enumerator.isFrontFacing(deviceName)) {
          FinLog.v(TAG, "Creating other camera capturer.");
          videoCapturer = enumerator.createCapturer(deviceName, null);

          if (videoCapturer != null) {
            return;
          }
        }
      }

    }
  }

  /**
   * Needs the factory from init; otherwise the first line throws a NullPointerException. The main
   * stream gets only the tracks that exist. The tiny stream is always created and is empty when
   * there is no camera; for example, id "u1" gives the streams "u1" and "u1_tiny".
   */
  public void createLocalMediaStream(String id) {
    mediaStream = factory.createLocalMediaStream(id);
    if (localAudioTrack != null) {
      mediaStream.addTrack(localAudioTrack);
    }
    if (localVideoTrack != null) {
      mediaStream.addTrack(localVideoTrack);
    }
    mediaStreamTiny=factory.createLocalMediaStream(id+TINY);
    if (tinyVideoTrack != null) {
      mediaStreamTiny.addTrack(tinyVideoTrack);
    }
  }

  /**
   * Create a MediaConstraints for this stream.
   * 添加了回声消除设置
   */
  private void createMediaConstraints() {
    // All pairs are mandatory. Of the four echo-cancellation keys, only googEchoCancellation is
    // true; gain control, the high-pass filter and noise suppression are all turned on.
    audioConstraints = new MediaConstraints();
    FinLog.v(TAG, "Disabling audio processing");
    audioConstraints.mandatory.add(
        new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
    audioConstraints.mandatory.add(
        new MediaConstraints.KeyValuePair(AUDIO_GOOGECHO_CANCELLATION_CONSTRAINT, "true"));
    audioConstraints.mandatory.add(
        new MediaConstraints.KeyValuePair(AUDIO_GOOGECHO_CANCELLATION2_CONSTRAINT, "false"));
    audioConstraints.mandatory.add(
        new MediaConstraints.KeyValuePair(AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT, "false"));
    audioConstraints.mandatory.add(
        new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "true"));
    audioConstraints.mandatory.add(
        new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "true"));
    audioConstraints.mandatory.add(
        new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "true"));
  }


  /**
   * Returns early when a factory already exists, so a second init neither rebuilds the tracks nor
   * re-reads the model tables.
   */
  private void createRongRTCConnectionFactory(Context context) {
    try {
      FinLog.v(TAG, "createRongRTCConnectionFactory");
      if (factory != null) {
        FinLog.v(TAG, "factory is not null!");
        return;
      }

      RongRtcAudioManager
          .setBlacklistDeviceForOpenSLESUsage(true);
      PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
      options.disableNetworkMonitor = true;
      options.disableEncryption = false;
      PeerConnectionFactory.initialize(
          PeerConnectionFactory.InitializationOptions.builder(context)
              .setEnableInternalTracer(true)
              .setFieldTrials("WebRTC-ImprovedBitrateEstimate/Enabled/WebRTC-FlexFEC-03/Enabled/")
              .createInitializationOptions());

      // Reset to true on each build, so the blacklist check in createAudioVideoTrack decides the
      // value afresh.
      isCaptureToTextureAvailable = true;

      DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(
          /*textureContext*/
          RongRTCVideoViewManager.getInstance().getBaseContext(),
          /*enableIntelVp8Encoder*/true,
          /*enableH264HighProfile*/false);

      VideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(
          /*textureContext*/RongRTCVideoViewManager.getInstance().getBaseContext());

      VideoCodecInfo[] codecInfos = decoderFactory.getSupportedCodecs();
      for (int i = 0, size = codecInfos.length; i < size; i++) {
        FinLog.e(TAG, "Decode Supported Video = " + codecInfos[i].name);
      }

      factory = PeerConnectionFactory.builder()
          .setOptions(options)
          .setVideoDecoderFactory(decoderFactory)
          .setVideoEncoderFactory(encoderFactory)
          .createPeerConnectionFactory();
      // Constraints must come before tracks, because createAudioTrack reads audioConstraints. The
      // factory must already be assigned, because both methods use it.
      createMediaConstraints();
      createAudioVideoTrack();
      isRTCconnectionFactoryInited=true;

      if (AGC_CONFIG_MAP.get(Build.MODEL) != null) {
        agcDefaultConfig = AGC_CONFIG_MAP.get(Build.MODEL);
      }


    } catch (Exception e) {
      // A RuntimeException thrown by createAudioVideoTrack is also caught here, which leaves the
      // flag false.
      isRTCconnectionFactoryInited=false;
      FinLog.e(TAG, e.getMessage());
    }

  }

  public VideoTrack getLocalVideoTrack(){
    return localVideoTrack;
  }

  public VideoTrack getTinyVideoTrack() {
    return tinyVideoTrack;
  }

  public void changeCaptureFormat(int width, int height, int framerate) {
    changeCaptureFormatInternal(width, height, framerate);
  }


  /**
   * Recomputes the tiny size from the current config, for example after setRongRTCConfig. It does
   * nothing before the tiny source exists.
   */
  public  void changeTinyVideoTrack(){
    if(tinyVideoSource!=null){
      int[] tinyVideoTrackConfig = tinyVideoTrackConfig();
      tinyVideoSource.adaptOutputFormat(tinyVideoTrackConfig[0],tinyVideoTrackConfig[1], rongRTCConfig.getVideoFps());
    }



  }

  /**
   * The switch callbacks are empty, so neither success nor failure of the switch is reported.
   */
  private void switchCameraInternal() {
    if (numberOfCameras < 2) {
      return; // No need to switch camera if the device has only 1 camera.
    }
    if (videoCapturer == null) {
      return;
    }
    FinLog.v(TAG, "Switch camera");
    videoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
      @Override public void onCameraSwitchDone(boolean isFrontFacing) {
      }

      @Override public void onCameraSwitchError(String message) {

      }
    });
  }

  /**
   * Only stores the config. Running sources change only when startCapture or changeTinyVideoTrack
   * is called next.
   */
  public void setRongRTCConfig(RongRTCConfig rongRTCConfig) {
    this.rongRTCConfig = rongRTCConfig;

  }

  private void createAudioVideoTrack() {

    {
      // Exact model match. The flag was set to true just before, in
      // createRongRTCConnectionFactory.
      for (String model : TEXTURE_BLACK_LIST) {
        if (TextUtils.equals(Build.MODEL, model)) {
          isCaptureToTextureAvailable=false;
          break;
        }
      }
    }


    try {
      CameraEnumerator enumerator;
      if (isCaptureToTextureAvailable) {
        enumerator = new Camera1Enumerator(true);
      } else {
        enumerator = new Camera1Enumerator(false);
      }
      createCapturer(enumerator);
      createAudioTrack();
      // The tiny track is built after the main one because createTinyVideoTrack uses
      // manualVideoCaptuer, which is made in createVideoTrack. Without a camera, only the audio
      // track is created.
      if (videoCapturer != null) {
        createVideoTrack(videoCapturer);
        createTinyVideoTrack();
      }
    } catch (Exception e) {
      FinLog.e(TAG, e.getMessage());
      // Rethrown unchecked; createRongRTCConnectionFactory catches it and marks init as failed.
      throw new RuntimeException(e);
    }
  }
  /**
   * Registers the tiny source's observer with manualVideoCaptuer, sizes the source with
   * tinyVideoTrackConfig at the configured fps, then starts the manual capture. The track id is
   * the session uuid plus "_tiny_video".
   */
  private void createTinyVideoTrack(){
    if (videoCapturer == null) {
      return;
    }
    tinyVideoSource=factory.createVideoSource(videoCapturer.isScreencast());
    manualVideoCaptuer.setTinyCaptureObserver(tinyVideoSource.getCapturerObserver());
    int[] tinyVideoTrackConfig = tinyVideoTrackConfig();
    tinyVideoSource.adaptOutputFormat(tinyVideoTrackConfig[0],tinyVideoTrackConfig[1], rongRTCConfig.getVideoFps());
    manualVideoCaptuer.startCapture();
    tinyVideoTrack = factory.createVideoTrack(RongRTCSessionManager.getInstance().getString("RongRTC_uuid") + TINY + "_video", tinyVideoSource);
  }
  /**
   * ints[0] (default 144) is paired with the configured width and ints[1] (default 176) with the
   * height. Both configured sides are scaled by the larger of the two div results, and each result
   * goes through getInt(...)*16, so it ends as a multiple of 16. Any exception is printed and the
   * array is returned as it stands, which by default is 144 and 176.
   */
  private int[] tinyVideoTrackConfig(){
    int [] ints={144,176};
    try {
      int videoHeight=rongRTCConfig.getVideoHeight();
      int videoWidth=rongRTCConfig.getVideoWidth();
      double max = Math.max(RongRTCUtils.div(videoHeight, ints[1]), RongRTCUtils.div(videoWidth, ints[0]));
      ints[1]=RongRTCUtils.getInt(RongRTCUtils.div(RongRTCUtils.div(videoHeight,max),16))*16;
      ints[0]=RongRTCUtils.getInt(RongRTCUtils.div(RongRTCUtils.div(videoWidth,max),16))*16;
      FinLog.v(TAG,"tinyVideoTrackConfig videoHeight="+videoHeight+",videoWidth="+videoWidth+"\ntinyVideoTrackWidth="+ints[0]+",tinyVideoTrackHeight="+ints[1]);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return ints;
  }

  public abstract boolean isInCall();
}
