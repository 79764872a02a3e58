package com.taldato.bailingvideo;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.taldato.bailingvideo.core.base.util.KeyUtils;
import com.taldato.bailingvideo.core.base.util.Logger;
import com.taldato.bailingvideo.core.base.util.ProbeUtils;
import com.taldato.bailingvideo.core.base.util.SocketCallback;
import com.taldato.bailingvideo.core.base.util.TaskExecutor;
import com.taldato.bailingvideo.core.manager.BlinkVideoEngine;
import com.taldato.bailingvideo.engine.signal.SignalSnifferManager;
import com.taldato.bailingvideo.engine.signal.SignalTransferManager;
import com.taldato.bailingvideo.engine.view.BlinkVideoView;
import com.taldato.bailingvideo.engine.view.BlinkVideoViewManager;
import com.blink.voiceengine.BlinkAudioRecord;
import com.blink.voiceengine.BuildInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * The class with the main methods of the API. Entry point for the BlinkVideo SDK functionality.
 * It is implemented with singleton pattern to avoid creating multiple instances. Contains function for initializing,
 * creating, joining and leave a channel, enabling logs, etc.
 */

public class BlinkEngine {


    /**
     * May be null; nothing in this class sets a default.
     */
    public VideoRateCalculator getRateCallback() {
        return rateCallback;
    }

    public void setRateCallback(VideoRateCalculator rateCallback) {
        this.rateCallback = rateCallback;
    }

    /**
     * The enum defining the channel connection mode.
     */
    public enum BlinkConnectionMode {
        /** TCP*/
        TCP,
        /** QUIC*/
        QUIC
    }

    /**
     * The enum defining the answer action of a user.
     */
    public enum BlinkAnswerActionType {
        /** Accept*/
        Accept(1),
        /** Deny*/
        Deny(2),
        /** Busy*/
        Busy(4);

        /**
         * Values are 1, 2 and 4, not consecutive, so ordinal() cannot stand in for getValue().
         */
        BlinkAnswerActionType(int val) {
            value = val;
        }

        public int getValue() {
            return value;
        }

        int value;
    }

    /**
     * Defines the candidate video codecs.
     */
    public enum  BlinkVideoCodecs {
        /** VP8*/
        VP8,
        /** H264*/
        H264
    }

    /**
     * Keys of the map passed to {@link #setVideoParameters(Map)}.
     */
    public static class VideoParamKeys {
        /**
         * These strings are matched exactly with equals(), so callers must pass the constants
         * rather than retyped literals.
         */
        public final static String audioOnlyKey = "IS_AUDIO_ONLY";
        public final static String videoProfileKey = "VIDEO_PROFILE";
        public final static String videoMaxRateKey = "VIDEO_MAX_RATE";
        public final static String videoMinRateKey = "VIDEO_MIN_RAT";
        public final static String userTypeKey = "KEY_USER_TYPE";
        public final static String videoCodecsKey = "KEY_VIDEO_CODECS";
        public final static String mediaIdKey = "KEY_MEDIA_ID";
        public final static String beautyFilterUsedKey = "KEY_IS_BEAUTY_FILETER_USED";
        public final static String srtpUsedKey = "KEY_IS_SRTP_USED";
    }

    /**
     * Defines the user type: normal user, observer or host.
     */
    public enum UserType {
        /** The user is a normal user */
        Blink_User_Normal(1),
        /** The user is observer */
        Blink_User_Observer(2),
        /** The user is host */
        Blink_User_Host(3);

        /**
         * Config.userType is compared with == against these constants, so a user type must be one
         * of these instances.
         */
        private UserType(long val) {
            value = val;
        }

        public long getValue() {
            return value;
        }

        long value;
    }

    /**
     * Defines the resolution of the video play from camera.
     */
    public enum BlinkVideoProfile {

        /** Invalid profile. */
        BLINK_VIDEO_PROFILE_INVALID(0, 0, 0),
        /** Resolution 256 × 144; frame rate 15 fps; */
        BLINK_VIDEO_PROFILE_144P_15f(144, 256, 15),
        /** Resolution 256 × 144; frame rate 24 fps; */
        BLINK_VIDEO_PROFILE_144P_24f(144, 256, 24),
        /** Resolution 256 × 144; frame rate 30 fps; */
        BLINK_VIDEO_PROFILE_144P_30f(144, 256, 30),
        /** Resolution 320 × 240; frame rate 15 fps; */
        BLINK_VIDEO_PROFILE_240P_15f(240, 320, 15),
        /** Resolution 320 × 240; frame rate 24 fps; */
        BLINK_VIDEO_PROFILE_240P_24f(240, 320, 24),
        /** Resolution 320 × 240; frame rate 30 fps; */
        BLINK_VIDEO_PROFILE_240P_30f(240, 320, 30),
        /** Resolution 480 × 368; frame rate 15 fps; */
        BLINK_VIDEO_PROFILE_360P_15f_1(368, 480, 15),
        /** Resolution 480 × 368; frame rate 24 fps; */
        BLINK_VIDEO_PROFILE_360P_24f_1(368, 480, 24),
        /** Resolution 480 × 368; frame rate 30 fps; */
        BLINK_VIDEO_PROFILE_360P_30f_1(368, 480, 30),
        /** Resolution 640 × 368; frame rate 15 fps; */
        BLINK_VIDEO_PROFILE_360P_15f_2(368, 640, 15),
        /** Resolution 640 × 368; frame rate 24 fps; */
        BLINK_VIDEO_PROFILE_360P_24f_2(368, 640, 24),
        /** Resolution 640 × 368; frame rate 30 fps; */
        BLINK_VIDEO_PROFILE_360P_30f_2(368, 640, 30),
        /** Resolution 640 × 480; frame rate 15 fps; */
        BLINK_VIDEO_PROFILE_480P_15f_1(480, 640, 15),
        /** Resolution 640 × 480; frame rate 24 fps; */
        BLINK_VIDEO_PROFILE_480P_24f_1(480, 640, 24),
        /** Resolution 640 × 480; frame rate 30 fps; */
        BLINK_VIDEO_PROFILE_480P_30f_1(480, 640, 30),
        /** Resolution 720 × 480; frame rate 15 fps; */
        BLINK_VIDEO_PROFILE_480P_15f_2(480, 720, 15),
        /** Resolution 720 × 480; frame rate 24 fps; */
        BLINK_VIDEO_PROFILE_480P_24f_2(480, 720, 24),
        /** Resolution 720 × 480; frame rate 30 fps; */
        BLINK_VIDEO_PROFILE_480P_30f_2(480, 720, 30),
        /** Resolution 1280 × 720; frame rate 15 fps; */
        BLINK_VIDEO_PROFILE_720P_15f(720, 1280, 15),
        /** Resolution 1280 × 720; frame rate 24 fps; */
        BLINK_VIDEO_PROFILE_720P_24f(720, 1280, 24),
        /** Resolution 1280 × 720; frame rate 30 fps; */
        BLINK_VIDEO_PROFILE_720P_30f(720, 1280, 30),
        /** Resolution 1920 × 1080; frame rate 15 fps; */
        BLINK_VIDEO_PROFILE_1080P_15f(1088, 1920, 15),
        /** Resolution 1920 × 1080; frame rate 24 fps; */
        BLINK_VIDEO_PROFILE_1080P_24f(1088, 1920, 24),
        /** Resolution 1920 × 1080; frame rate 30 fps; */
        BLINK_VIDEO_PROFILE_1080P_30f(1088, 1920, 30);
        private int videoWidth;
        private int videoHeight;
        private int videoFps;
    
        /**
         * The first argument goes into videoWidth. For the 144P entries getVideoWidth() therefore
         * returns 144 and getVideoHeight() returns 256. The 360P entries store 368 and the 1080P
         * entries store 1088, not 360 and 1080.
         */
        BlinkVideoProfile(int width, int height, int fps){
            videoWidth = width;
            videoHeight = height;
            videoFps = fps;
        }
        
        /** Get video fps */
        public int getVideoFps(){
            return videoFps;
        }
        /** Get video height */
        public int getVideoHeight(){
            return videoHeight;
        }
        /** Get video width */
        public int getVideoWidth(){
            return videoWidth;
        }
    }

    /**
     * Defines the type of the device state
     */
    public enum BlinkDeviceType {
        /** The type is camera */
        Camera(1),
        /** The type is microphone */
        Microphone(2),
        /** The type is camera and microphone */
        CameraAndMicrophone(3),
        /** The type is none */
        None(-1);

        /**
         * None (-1) is sent as the device type in answers that concern no device, such as
         * answerDegradeToObserver.
         */
        private BlinkDeviceType(int val) {
            value = val;
        }

        public int getValue() {
            return value;
        }

        int value;
    }

    /**
     * Defines the BlinkActionType of the user
     */
    public enum BlinkActionType {
        /** degrade to observer */
        DegradeToObserver(1),
        /** upgrade to normal */
        UpgradeToNormal(2),
        /** remove user */
        RemoveUser(3),
        /** request upgrade to normal */
        RequestUpgradeToNormal(1),
        /** request host authotity */
        GetHostAuthority(2),
        /** get invite url */
        GetInviteUrl(3),
        /** invite to open device */
        InviteToOpen(1),
        /** close device */
        Close(2),
        /** accept */
        Accept(1),
        /** deny */
        Deny(2),
        /** none */
        None(-1),
        ;

        /**
         * Values repeat across groups: 1 is DegradeToObserver, RequestUpgradeToNormal,
         * InviteToOpen and Accept. Never map an int back to a constant. Each group goes through
         * its own signal call: sendUserRequest, sendRequest, inviteDevice or sendAnswer.
         */
        private BlinkActionType(int val) {
            value = val;
        }

        public int getValue() {
            return value;
        }

        int value;
    }

    /**
     * Defines the BlinkAnswerType of the user
     */
    public enum BlinkAnswerType {
        /** Upgrade to normal */
        UpgradeToNormal(1),
        /** request Upgrade to normal */
        RequestUpgradeToNormal(2),
        /** invite to open */
        InviteToOpen(3),
        /** degrade to observer */
        DegradeToObserver(4),
        /** invite to close */
        InviteToClose(5);

        /**
         * These values are distinct (1 to 5) and are sent as the answer type to sendAnswer,
         * alongside an Accept or Deny value from BlinkActionType.
         */
        private BlinkAnswerType(int val) {
            value = val;
        }

        public int getValue() {
            return value;
        }

        int value;
    }


    /**
     * Shared by every caller. setLocalView and setRemoteView post their work here, so it runs
     * after those methods return.
     */
    private static TaskExecutor runner = new TaskExecutor();
    private static String logTag = "BlinkEngine";
    private static BlinkEngine instance = null;

    private BlinkEngineCallback callback = null;
    private BlinkEventListener listener = null;
    private VideoRateCalculator rateCallback = null;

    private BlinkEngine() {
    }

    private void stopLocalVideo() {
        if (BlinkVideoEngine.getInstance().getVideoClient() != null) {
            BlinkVideoEngine.getInstance().getVideoClient().setLocalVideoEnabled(false);
        }
    }

	/**
     * Create video view.
     * 
     * @param context   
     * @return newly created video view
     */
    public static BlinkVideoView createVideoView(Context context) {
        return new BlinkVideoView(context);
    }

    private AudioManager getAudioManager(){
        if(BlinkVideoEngine.getInstance().context == null) return null;
        return (AudioManager) BlinkVideoEngine.getInstance().context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Get engine instance.
     * 
     * @return instance of BlinkEngine
     */
    public static BlinkEngine getInstance() {
        // prepare() runs on every call, not just the first. Instance methods can only be reached
        // through here, so prepare() has always run before any post() to runner.
        runner.prepare();
        if (instance == null) {
            instance = new BlinkEngine();
        }
        return instance;
    }

    /**
     * Create a new blink engine
     * 
     * @param   context
     *          the context of an activity or a service
     *
     * @param   key
     *          the signal key
     *
     * @return  new BlinkEngine for SDK
     */
    public synchronized static BlinkEngine initialize(final Context context, final String key) {
        runner.prepare();
        // It only works if the BlinkEngine is not initialized.
        if (BlinkVideoEngine.getInstance() == null || BlinkVideoEngine.getInstance().context == null) {
            // init runs only while the engine has no context. A second initialize with a different
            // context keeps the first one.
            BlinkVideoEngine.getInstance().init(context);
        }
        // Runs on every call, even when init is skipped, so a later initialize replaces the signal
        // key.
        setSignalKey(key);
        return getInstance();
    }

   /**
     * Set the key streams for signal transferring and signal sniffing.
     *
     * @param streams
     *         key stream for signal transferring
     * @param sniff
     *         key stream for signal sniffing
     */
   public static void setTransferStreams(InputStream streams, InputStream sniff){
        // Static fields, so these streams apply to every engine user in the process.
        SignalTransferManager.keyStream = streams;
        SignalSnifferManager.keyStream = sniff;
   }

   /**
    * 设置信令key。
    * @param key
    */
   public static void setSignalKey(String key){
          // One KeyUtils.toKey result is assigned to both managers, so sniffing and transfer
          // always use the same key.
          SignalSnifferManager.signalKey = SignalTransferManager.signalKey = KeyUtils.toKey(key);
   }

   /**
    * 主持人申请获得主持人权限。
    *
    * @return 0
    */
   public int requestHostAuthority() {
       // Always returns 0. The result of the request arrives later through the listener or
       // callback, not here.
       BlinkVideoEngine.getInstance().getSignalManager().sendRequest(BlinkActionType.GetHostAuthority.getValue());
       return 0;
   }

   /**
    * 升级成业务用户。
    *
    * @return 已是业务用户时返回 2，否则返回 0。
    */
   public int upgradeToNormalUser() {
       // Config.userType is set through KEY_USER_TYPE in setVideoParameters. A Normal user gets 2
       // and nothing is sent.
       if(BlinkVideoEngine.Config.userType ==UserType.Blink_User_Normal){
           return 2;
       }
       BlinkVideoEngine.getInstance().getSignalManager().sendRequest(BlinkActionType.RequestUpgradeToNormal.value);
       return 0;
   }

   /**
    * 主持人踢出用户。
    * @param userID
    * @return 0
    */
   public int removeUser(String userID) {
       // sendUserRequest carries RemoveUser (3), UpgradeToNormal (2) or DegradeToObserver (1),
       // which are distinct within this call.
       BlinkVideoEngine.getInstance().getSignalManager().sendUserRequest(userID, BlinkActionType.RemoveUser.getValue());
       return 0;
   }

   /**
    * 释放信息管理模块。
    */
   public void releaseSignalManager() {
       // Safe to call before initialize or twice; it does nothing when no signal manager exists.
       if(BlinkVideoEngine.getInstance().getSignalManager() != null ) {
           BlinkVideoEngine.getInstance().getSignalManager().release();
       }
   }

	/**
     * Set the channel connection mode.
     * 
     * @param isQuic true for QUIC, false for TCP
     */
    public void setConnectionMode(boolean isQuic){
        if(isQuic){
            BlinkVideoEngine.Config.connectionMode = BlinkConnectionMode.QUIC;
        }else{
            BlinkVideoEngine.Config.connectionMode = BlinkConnectionMode.TCP;
        }
    }

    /**
     * Register callback for receiving SDK events.
     * 
     * @param callback the callback handler
     */
    public void setCallback(BlinkEngineCallback callback) {
        this.callback = callback;
    }
    /**
    * 设置rtc的log存储路径。
    *
    * @param logDirPath 存储本地log的路径。
    */
    public void setLogDirectory(String logDirPath){
        SocketCallback.setLogDirectory(logDirPath);
    }

    /**
     * Set the size of the surface view
     * 
     * @param   dsWidth width of the surface view
     * @param   dsHeight height of the surface view
     */
    public void setDisplaySize(int dsWidth,int dsHeight){
        BlinkVideoEngine.Config.displayWidth = dsWidth;
        BlinkVideoEngine.Config.displayHeight = dsHeight;
    }

    /**
     * Set event arrived callback
     * 
     * @param listener arrived event listener
     */
    public void setListener(BlinkEventListener listener) {
        this.listener = listener;
    }

    /**
     * 设置 扬声器 状态
     *
     * @param isOn
     *          是否使用扬声器播放
     */
    public void setSpeakerphoneOn(boolean isOn){
        AudioManager audioManager = getAudioManager();
        // Before init there is no context, so this does nothing.
        if (audioManager != null)
            audioManager.setSpeakerphoneOn(isOn);
    }

    /**
     * 设置本地视频显示图层。异步调用
     * 
     * @param view 显示本地视频的 <code>BlinkVideoView</code> 实例。
     */
    public void setLocalView(final SurfaceView view) {
        // Without the permission, or with a view that is not a BlinkVideoView, the call does
        // nothing and reports nothing.
        if (BuildInfo.checkSelfPermission()) {
            if (view instanceof BlinkVideoView) {
                runner.post(new Runnable() {
                    @Override
                    public void run() {
                        BlinkVideoViewManager.getInstance().setLocalRender((BlinkVideoView) view);
                    }
                });
            }
        }
    }
    
    /**
    * 设置远端视频显示图层。异步调用
    * 
    * @param view 显示远端视频的 <code>BlinkVideoView</code> 实例。
    * @param uid 显示的远端视频对应的用户UID。
    */
    public void setRemoteView(final SurfaceView view, final String uid) {
        // Unlike setLocalView, this one does not check permission first.
        if (view instanceof BlinkVideoView) {
            runner.post(new Runnable() {
                @Override
                public void run() {
                    BlinkVideoViewManager.getInstance().bindRender((BlinkVideoView) view, uid);
                }
            });
        }
    }

    /**
    * 设置码率的信息参数。
    *
    * @param map 包括的设置参数：
     *
     * <p><code>IS_AUDIO_ONLY</code>：是否只使用音频。</p>
     * <p><code>VIDEO_PROFILE</code>：这里指定通话中使用的视频宽、高和帧率，详情参考 %BlinkVideoProfile。</p>
     * <p><code>VIDEO_MAX_RATE</code>：设置的最大码率。</p>
     * <p><code>VIDEO_MIN_RAT</code>：设置的最小码率。</p>
     *
     * <p>若没有主动设置<code>VIDEO_MIN_RAT</code>与<code>VIDEO_MAX_RATE</code>，SDK会根据参数<code>VIDEO_PROFILE</code>选择适合的码率。</p>
     *
     * <p><code>KEY_USER_TYPE</code>：用户的类型,包括用户，主持人，观察者。</p>
     * <p><code>KEY_VIDEO_CODECS</code>：视频编码，包括VP8，H264。</p>
     *
    */
    public void setVideoParameters(Map<String, Object> map) {
        // Entries are handled one by one. A failing entry is logged and skipped, and the rest
        // still apply. Unknown keys are ignored.
        Iterator<Map.Entry<String, Object>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
           try {
               Map.Entry<String, Object> entry = entries.next();
               // A null value throws here, before any key is matched, so a null entry never
               // changes Config.
               Logger.debug(logTag, "******* VideoParameters Key = " + entry.getKey() + ",val = " + entry.getValue().toString());
               if(VideoParamKeys.audioOnlyKey.equals(entry.getKey())){
                   BlinkVideoEngine.Config.audioOnly = (Boolean) entry.getValue();
               }else if(VideoParamKeys.videoProfileKey.equals(entry.getKey())){
                   BlinkVideoProfile profileTemp = (BlinkVideoProfile) entry.getValue();
                   BlinkVideoEngine.Config.videoWidth = profileTemp.getVideoWidth();
                   BlinkVideoEngine.Config.videoHeight = profileTemp.getVideoHeight();
                   BlinkVideoEngine.Config.videoFps = profileTemp.getVideoFps();
                   // These maxima are the upper bound that setVideoProfile later enforces.
                   ProbeUtils.maxVideoHeight = BlinkVideoEngine.Config.videoHeight;
                   ProbeUtils.maxVideoWidth = BlinkVideoEngine.Config.videoWidth;
               }else if(VideoParamKeys.videoMaxRateKey.equals(entry.getKey())){
                   BlinkVideoEngine.Config.videoMaxRate = (Integer) entry.getValue();
               }else if(VideoParamKeys.videoMinRateKey.equals(entry.getKey())){
                   BlinkVideoEngine.Config.videoMinRate = (Integer) entry.getValue();
               }else if(VideoParamKeys.userTypeKey.equals(entry.getKey())){
                   BlinkVideoEngine.Config.userType = (UserType) entry.getValue();
               }else if(VideoParamKeys.videoCodecsKey.equals(entry.getKey())){
                   BlinkVideoCodecs VideoCodecsType = (BlinkVideoCodecs) entry.getValue();
                   // Any codec other than VP8 selects "H264".
                   if(VideoCodecsType == BlinkVideoCodecs.VP8){
                       BlinkVideoEngine.Config.videoCodec = "VP8";
                   }else {
                       BlinkVideoEngine.Config.videoCodec = "H264";
                   }
               }
               else if(VideoParamKeys.mediaIdKey.equals(entry.getKey())){
                  BlinkVideoEngine.Config.mediaIdUsed = (Boolean) entry.getValue();
               }
               else if(VideoParamKeys.beautyFilterUsedKey.equals(entry.getKey())){
                   BlinkVideoEngine.Config.beautyFilterUsed = (Boolean) entry.getValue();
               }
               else if(VideoParamKeys.srtpUsedKey.equals(entry.getKey())){
                   BlinkVideoEngine.Config.srtpUsed = (Boolean) entry.getValue();
               }
           }catch (Exception e){
               e.printStackTrace();
           }
        }
        // Runs after the loop, so defaults are based on the final profile whatever the map's
        // iteration order. containsKey is used, so a rate key with a bad value still suppresses
        // its default.
        if (map.containsKey(VideoParamKeys.videoProfileKey)) {
            // pick default rates from the profile where none were given
            BlinkVideoProfile profile = (BlinkVideoProfile) map.get(VideoParamKeys.videoProfileKey);
            if (!map.containsKey(VideoParamKeys.videoMinRateKey)) {
                ProbeUtils.applyDefaultMinRate(profile);
            }
            if (!map.containsKey(VideoParamKeys.videoMaxRateKey)) {
                ProbeUtils.applyDefaultMaxRate(profile);
            }
        }
    }

    /**
    * Switch the video state to ON or OFF
    * 
    * @param   onOrOff
    *          whether to turn it on or off
    * 
    * @return  0
    */
    public int switchVideoState(boolean onOrOff){
        // 1 means on and 2 means off, the same encoding that setDeviceState uses.
        int state = onOrOff ? 1 : 2;
        BlinkVideoEngine.getInstance().getSignalManager().switchVideoState(state);
        return 0;
    }

    /**
    * 启动播放。
    * 
    * @param videoPath
    *          视频接口完整路径。
    * 
    * @return  播放结果，视频模块未创建时返回 -1
    */
    public int startPlayback(String videoPath) {
        // Returns -1 when no video client exists. Otherwise it returns the client's own result.
        if (BlinkVideoEngine.getInstance().getVideoClient() != null) {
            return BlinkVideoEngine.getInstance().getVideoClient().startPlayback(videoPath);
        }
        return -1;
    }

    /**
    * 暂停正在播放的视频。
    */
    public void pausePlayback() {
        if (BlinkVideoEngine.getInstance().getVideoClient() != null) {
            BlinkVideoEngine.getInstance().getVideoClient().pausePlayback();
        }
    }

    /**
    * 获取播放状态。
    * 
    * @return  播放状态，视频模块未创建时返回 -1
    */
    public int getPlaybackState() {
        if (BlinkVideoEngine.getInstance().getVideoClient() != null) {
            return BlinkVideoEngine.getInstance().getVideoClient().getPlaybackState();
        }
        return -1;
    }

    /**
    * 结束暂停的视频，继续播放。
    */
    public void resumePlayback() {
        if (BlinkVideoEngine.getInstance().getVideoClient() != null) {
            BlinkVideoEngine.getInstance().getVideoClient().resumePlayback();
        }
    }
    /**
    * 设置订阅列表。
    * 
    * @param list 设置的数据列表.
    */
    public void setSubscribeList(ArrayList<BlinkVideoEngine.StreamInfo> list) {
        BlinkVideoEngine.getInstance().getSignalManager().setSubscribeList(list);
    }

    /**
     * Switch between the front and the back camera
     */
    public void switchCameraDevice() {
        if (BlinkVideoEngine.getInstance().getVideoClient() != null) {
            BlinkVideoEngine.getInstance().getVideoClient().switchCamera();
        }
    }

    /**
    * 通过ID邀请用户成为业务用户。
    *
    * @param userID 用户ID。
    * @return 0
    */
    public int upgradeUserToNormal(String userID) {
        BlinkVideoEngine.getInstance().getSignalManager().sendUserRequest(userID, BlinkActionType.UpgradeToNormal.getValue());
        return 0;
    }

   /**
    * 主持人邀请用户进入房间。
    *
    * @param userID 用户ID。
    */
   public void inviteUser(final String userID) {
       BlinkVideoEngine.getInstance().getSignalManager().inviteUser(userID);
   }
    
    /**
    * 答复降级为观察者的请求。
    * 
    * @param userID 用户ID。
    * @param isOk 是否同意。
    * @return 0
    */
    public int answerDegradeToObserver(String userID, boolean isOk) {
        // Sent with device type None (-1) because this answer concerns no device.
        int type = isOk ? BlinkActionType.Accept.getValue() :  BlinkActionType.Deny.getValue();
        BlinkVideoEngine.getInstance().getSignalManager().sendAnswer(userID,
                BlinkAnswerType.DegradeToObserver.getValue(),
                BlinkDeviceType.None.getValue(),
                type);
        return 0;
    }

   /**
    * 答复打开或关闭设备的邀请。
    * 
    * @param userID 用户ID。
    * @param deviceType 设备类型。
    * @param isOpen 邀请是否为打开设备。
    * @param isOk 是否同意。
    * @return 0
    */
   public int answerDeviceInvite(String userID, BlinkEngine.BlinkDeviceType deviceType, boolean isOpen, boolean isOk) {
	   int type = isOk ? BlinkActionType.Accept.getValue() :  BlinkActionType.Deny.getValue();
	   // isOpen selects InviteToOpen (3) or InviteToClose (5) from BlinkAnswerType, not the 1 and
	   // 2 that inviteDevice sends.
	   int answeType = isOpen ? BlinkAnswerType.InviteToOpen.getValue() : BlinkAnswerType.InviteToClose.getValue(); 
	   BlinkVideoEngine.getInstance().getSignalManager().sendAnswer(userID,
                 answeType,
                 deviceType.getValue(),
                 type);
       return 0;
   }
   
    /**
    * 答复升级为业务用户的请求。
    * 
    * @param userID 用户ID。
    * @param isOk 是否同意。
    * @return 0
    */
    public int answerUpgradeRequest(String userID, boolean isOk) {
        int type = isOk ? BlinkActionType.Accept.getValue() :  BlinkActionType.Deny.getValue();
         BlinkVideoEngine.getInstance().getSignalManager().sendAnswer(userID,
                 BlinkAnswerType.RequestUpgradeToNormal.getValue(),
                 BlinkDeviceType.None.getValue(),
                 type);
        return 0;
    }
   
   
    /**
    * 答复升级为业务用户的邀请。
    * 
    * @param userID 用户ID。
    * @param isOk 是否同意。
    * @return 0
    */
    public int answerUpgradeToNormal(String userID, boolean isOk) {
        if(isOk) {
            // Local video is disabled before an accepting answer is sent. Denying changes nothing
            // locally.
            stopLocalVideo();
        }
        int type = isOk ? BlinkActionType.Accept.getValue() :  BlinkActionType.Deny.getValue();
        BlinkVideoEngine.getInstance().getSignalManager().sendAnswer(userID,
                BlinkAnswerType.UpgradeToNormal.getValue(),
                BlinkDeviceType.None.getValue(),
                type);
        return 0;
    }

    /**
     * Set the resolution of the video play from camera.
     * 
     * @param   profile
     *             the video profile for BlinkVideo; it must not exceed the profile set
     *          through {@link #setVideoParameters(Map)}
     */
    public void setVideoProfile(BlinkVideoProfile profile) {
        // Rejects null and any profile larger in either stored dimension than the one last given
        // to setVideoParameters; an equal profile passes. After 480P_30f_1 (480, 640), 720P (720,
        // 1280) is rejected and 360P_30f_2 (368, 640) is accepted.
        if( profile == null || (profile.getVideoWidth() > ProbeUtils.maxVideoWidth ) || (profile.getVideoHeight() > ProbeUtils.maxVideoHeight) ){
            Logger.log("videoProfile is null or is the same with previous settings");
            return;
        }
        // Config is updated even when no client exists, so a later capture starts with this
        // format.
        BlinkVideoEngine.Config.videoWidth = profile.getVideoWidth();
        BlinkVideoEngine.Config.videoHeight = profile.getVideoHeight();
        BlinkVideoEngine.Config.videoFps = profile.getVideoFps();
        if (BlinkVideoEngine.getInstance().getVideoClient() != null) {
            // Config.videoHeight goes first, so for 720P the call receives 1280, then 720, then
            // the fps.
            BlinkVideoEngine.getInstance().getVideoClient().changeCaptureFormat(BlinkVideoEngine.Config.videoHeight, BlinkVideoEngine.Config.videoWidth,
                    BlinkVideoEngine.Config.videoFps);
            BlinkVideoEngine.getInstance().getVideoClient().applyCaptureFormat();
        }

    }

    /**
     * Mutes the local video.
     * 
     * @param   isClose
     *          Whether to mute the local video.
     */
    public void muteLocalVideo(boolean isClose) {
        Logger.info(logTag, "closeLocalVideo()-> isClose= " + isClose);
        // This is set even without a client, and it stays set until leaveChannel resets it.
        BlinkVideoEngine.Config.audioOnly = isClose;
        if (BlinkVideoEngine.getInstance().getVideoClient() != null) {
            BlinkVideoEngine.getInstance().getVideoClient().muteVideo(isClose);
            // The camera state is signalled only when a client exists; without one, only Config
            // changes.
            setDeviceState(BlinkDeviceType.Camera, !isClose);
        }
    }

    /**
     * Set every device state to on or off.
     *             
     * @param   deviceType
     *          device type
     * @param   local
     *          is open the local device
     * @return  0
     */
    public int setDeviceState(BlinkDeviceType deviceType, boolean local) {
    	// deviceType must not be null. This catch covers only the log line, not the getValue()
    	// call below.
    	try{
        	Logger.log( "isOpen=" + local + ",," + "deviceType==" + deviceType.getValue());    		
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	// 1 means on and 2 means off.
    	int state = local ? 1 : 2;
        BlinkVideoEngine.getInstance().getSignalManager().setDeviceState(state , deviceType.getValue());
        return 0;
    }
    public int degradeToObserver(String userID) {
        BlinkVideoEngine.getInstance().getSignalManager().sendUserRequest(userID, BlinkActionType.DegradeToObserver.value);
        return 0;
    }

    /**
     * Enables the local preview.
     * 
     * @param   enable
     *          Whether to enable the local preview.
     */
    public void setPreviewEnabled(boolean enable) {
        if(enable) {
            BlinkVideoEngine.Config.previewEnabled = true;
        }else  {
        	BlinkVideoEngine.Config.previewEnabled = false;
        }
    }

    /**
     * Get engine callback for event
     * 
     * @return the callback when event occurs
     */
    public BlinkEngineCallback getCallback() {
        return callback;
    }

    /**
     * Get engine listener for event
     * 
     * @return the listener when event occurs
     */
    public BlinkEventListener getListener() {
        return listener;
    }

    public int requestInviteUrl() {
        int actionType = BlinkActionType.GetInviteUrl.getValue();
        BlinkVideoEngine.getInstance().getSignalManager().sendRequest(actionType);
        return 0;
    }

    /**
     * Whether video is playing
     * 
     * @return true if video is playing
     */
    public boolean isVideoPlaying() {
        if (BlinkVideoEngine.getInstance() != null && BlinkVideoEngine.getInstance().getVideoClient() != null) {
            return BlinkVideoEngine.getInstance().getVideoClient().isPlaying();
        }
        return false;
    }

    /**
     * Invite certrain user to open specific device by user ID.
     *
     * @param userID
     *          User ID
     * @param deviceType
     *          device type
     * @param isOpenOrClose
     * @return  0
     */
    public int inviteDevice(String userID, BlinkDeviceType deviceType, boolean isOpenOrClose) {
        int deviceTypeSite = deviceType.getValue();
        // Uses BlinkActionType values InviteToOpen (1) or Close (2).
        int actionType = isOpenOrClose ? BlinkActionType.InviteToOpen.getValue() : BlinkActionType.Close.getValue();
        BlinkVideoEngine.getInstance().getSignalManager().inviteDevice(userID, actionType, deviceTypeSite);
        return 0;
    }

    /**
     * Initialize the video engine.
     */
    public void initVideoEngine() {
        BlinkVideoEngine.getInstance().createVideoClient();
    }

    /**
     * Whether it is in the chat room
     * 
     * @return  true if it is within a chat room.
     */
    public boolean isInChannel() {
        return BlinkVideoEngine.Config.inChannel;
    }
    
    /**
     * Enters the channel with the provided channel name.
     * 
     * @param   channelName
     *          The channel name
     *          
     * @param   accountName
     *          the user account name
     * 
     * @param   token
     *          The message token.
     *          
     * @param password the room password
     */
    public void joinChannel(final String channelName,final String accountName,final String token,String password) {
        Logger.info(logTag, "--- rtc joinChannel ---");
        // Stored before the permission check, so it changes even when the join is not attempted.
        BlinkVideoEngine.Config.channelName = channelName;
        // Concatenation happens before any check, so a null password is sent as the prefix
        // followed by "null".
        password = BlinkVideoEngine.Config.passwordPrefix + password;
        if (BuildInfo.checkSelfPermission()) {
            // With an empty channel name no video client is created, but the signal join below is
            // still attempted.
            if (!TextUtils.isEmpty(channelName)) {
                if (BlinkVideoEngine.getInstance().getVideoClient() == null) {
                    BlinkVideoEngine.getInstance().createVideoClient();
                } 
                BlinkVideoEngine.getInstance().getVideoClient().setChannelName(channelName);
            }
            // Config.inChannel is not set here; this method does not mark the channel as joined.
            if(BlinkVideoEngine.getInstance().getSignalManager() != null){
            	BlinkVideoEngine.getInstance().getSignalManager().joinChannel(channelName, accountName, token, password);
            }else{
            	Logger.info(logTag, "joinChannel Error SingleManager == null !");
            }
            
		}
    }
    
    /**
     * Exits the channel
     * 
     */
    public void leaveChannel() {
        Logger.debug(logTag,"begin leaveChannel!");
        // Cleared first, so isInChannel() is false during the steps below.
        BlinkVideoEngine.Config.inChannel = false;
        if(BlinkVideoEngine.getInstance().getSignalManager() != null) {
            BlinkVideoEngine.getInstance().getSignalManager().leaveChannel();
        }
        if (BlinkVideoViewManager.getInstance() != null) {
            BlinkVideoViewManager.getInstance().releaseAll();
        }
        // stopCapture and hangup must run on the client before releaseVideoClient discards it.
        if(BlinkVideoEngine.getInstance().getVideoClient() != null) {
            BlinkVideoEngine.getInstance().getVideoClient().stopCapture();
            BlinkVideoEngine.getInstance().getVideoClient().hangup();
        }
        BlinkVideoEngine.getInstance().releaseVideoClient();
        // The mute and audioOnly resets let the next join start with microphone and video on, even
        // after muteLocalVideo(true).
        BlinkAudioRecord.setMicrophoneMute(false);
        BlinkVideoEngine.Config.audioOnly = false;
        Logger.debug(logTag,"end leaveChannel!");
    }
    
    /**
     * Mutes or unmutes the local audio.
     * @param   isOpen
     *          true to mute the local audio, false to unmute it.
     */
    public void muteLocalAudio(boolean isOpen) {
    	if(BlinkVideoEngine.getInstance().getVideoClient() != null){
    		// isOpen set to true mutes the audio; the microphone is signalled as off (2).
    		BlinkVideoEngine.getInstance().getVideoClient().muteAudio(isOpen);
    		setDeviceState(BlinkDeviceType.Microphone, !isOpen);
    	}
    }
    
    /**
     * Get the SDK version
     * 
     * @return the version string, separated by dots
     */
    public String getVersion() {
        // This string is fixed here; nothing reads it from build data.
        return "2.0.1";
    }

}
