/*
 * Forwards only the result of setting a remote description to its listener: onSetSuccess goes to
 * onRemoteSdpSetSuccess and onSetFailure to onRemoteSetError. The create callbacks are empty, so a
 * failure to create an SDP never reaches the listener.
 */
package cn.rongcloud.rtc.media;

import cn.rongcloud.rtc.RongRTCConfig;
import cn.rongcloud.rtc.core.PeerConnection;
import cn.rongcloud.rtc.core.SdpObserver;
import cn.rongcloud.rtc.core.SessionDescription;

/**
 * RongRTC中远端SdpObserver类的回调，
 * 用于SetRemoteDescription设置远端描述
 * {@link RongRTCRemoteSdpObserver} Remote SDP observer of the SDP variety
 */
public class RongRTCRemoteSdpObserver implements SdpObserver {
  private RongRTCConfig config;
  private PeerConnection rongRTCConnection;
  private SdpSetRemoteListener listener;
  private SessionDescription sessionDescription;

  public RongRTCRemoteSdpObserver(RongRTCConfig config, PeerConnection rongRTCConnection,
      SdpSetRemoteListener listener) {
    this.listener = listener;
    this.config = config;
    this.rongRTCConnection = rongRTCConnection;
  }

  @Override
  public void onCreateSuccess(SessionDescription sessionDescription) {

  }

  @Override
  public void onSetFailure(String error) {
    // With a null listener, both results are dropped.
    if (listener != null) {
      listener.onRemoteSetError(error);
    }
  }

  @Override
  public void onCreateFailure(String s) {

  }

  @Override
  public void onSetSuccess() {
    if (listener != null) {
      listener.onRemoteSdpSetSuccess();
    }
  }

  public interface SdpSetRemoteListener {
    void onRemoteSetError(String error);

    void onRemoteSdpSetSuccess();
  }
}
