package com.taldato.bailingvideo;

import com.taldato.bailingvideo.BlinkEngine.BlinkDeviceType;
import com.taldato.bailingvideo.BlinkEngine.UserType;

import java.util.HashMap;

/**
 * 定义通话引擎内部的一些事件回调接口
 * 
 */
public abstract class  BlinkEngineCallback {

  /** Called when joining the channel succeeded.
    *
    * @param channel Channel name
    */
  public abstract void onChannelJoined(String channel);

  /** Called when a user is invited.
    */
  public abstract void onUserInvited(String uid,String channelName,UserType role,long expireTime,int sittingId);

  /** Called when the signal is lost.
    */
  public void onSignalLost(int error) {

  }

  /** Called when the channel is left.
    */
  public  void onChannelLeft(String channel){

  }
  
  /**
  * Report statistics of current channel.
  *
  * @param stats Report of current channel
  */
  public  void onStatsUpdate(HashMap<String,String> stats) {}


  /**
   * Subclasses must implement every abstract method; only onSignalLost, onChannelLeft and
   * onStatsUpdate have empty defaults.
   */
  public abstract void onMuteChanged(boolean mute);
  public abstract void onAudioVolume(int volume);

  public abstract void onFrameRateChanged(int avgFrameRate);
  
  /** Called when network quality info is updated.
    *
    * @param quality The quality of network.
    */
  public abstract void onNetworkQuality(int quality);

  /** Called when video size is changed.
    *
    * @param rotate rotation of the video frame
    */
  public abstract void onVideoSizeChanged(int rotate);


  public abstract void onDeviceToggled(String uid,BlinkDeviceType deviceType, boolean open);
  public abstract void onUserMuteChanged(String uid, boolean mute);

  public abstract void onUserKicked(String uid);


  /**
   * This is the only callback that returns a value. It receives the device size and camera index.
   */
  public abstract int chooseVideoProfile(int deviceWidth, int deviceHeight, int cameraIndex);
  public abstract void onUserJoined(String channelName);
  public abstract void onUserOffline(String uid);
  /**
   * Carries the same fields as onUserInvited, plus an error code.
   */
  public abstract void onUserRejected(String uid, String channelName, UserType role, long time,int errorCode);

}
