/*
 * Drives the local SDP path. When an offer or answer is created, it rewrites the SDP with
 * preferCodec using the config's connection codecs, keeps the result, and applies it with
 * setLocalDescription, passing itself as the observer. The set result then reaches the listener,
 * and on success the listener gets the rewritten description. Creation and set failures both go to
 * onLocalSetError.
 */
package cn.rongcloud.rtc.media;

import cn.rongcloud.rtc.RongRTCConfig;
import cn.rongcloud.rtc.core.PeerConnection;
import cn.rongcloud.rtc.core.SdpObserver;
import cn.rongcloud.rtc.core.SessionDescription;

/**
 *
 * RongRTC中本地SdpObserver类的回调，
 * 用于SetLocalDescription设置本地描述，
 * CreateOffer创建OFFER，CreateAnswer创建Answer后的回调
 *
 *
 * {@link RongRTCLocalSdpObserver} Local SDP observer of the SDP variety
 */
public class RongRTCLocalSdpObserver implements SdpObserver {
  private SdpLocalSetListener listener;
  /**
   * Rewritten description from onCreateSuccess. onSetSuccess reports this one, so it is assigned
   * before setLocalDescription is called.
   */
  private SessionDescription sessionDescription;
  private RongRTCConfig config;
  private PeerConnection rongRTCConnection;

  public RongRTCLocalSdpObserver(RongRTCConfig config, PeerConnection rongRTCConnection,
      SdpLocalSetListener listener) {
    this.listener = listener;
    this.config = config;
    this.rongRTCConnection = rongRTCConnection;
  }

  @Override
  public void onCreateSuccess(SessionDescription sessionDescription) {
    String answerSdp =
        RongRTCConnectionClient.preferCodec(config, sessionDescription.description,
            config.getConnectionCodecs(), false, true);
    RongRTCLocalSdpObserver.this.sessionDescription =
        new SessionDescription(sessionDescription.type, answerSdp);
    // With no connection, nothing is applied and the listener gets neither callback.
    if (rongRTCConnection != null) {
      rongRTCConnection.setLocalDescription(this, RongRTCLocalSdpObserver.this.sessionDescription);
    }
  }

  @Override
  public void onSetFailure(String description) {
    if (listener != null) {
      listener.onLocalSetError(description);
    }
  }

  @Override
  public void onSetSuccess() {
    if (listener != null) {
      listener.onLocalSdpSetSuccess(sessionDescription);
    }
  }

  /**
   * Creation failures are passed to the listener as a local set error.
   */
  @Override
  public void onCreateFailure(String s) {
    if (listener != null) {
      listener.onLocalSetError(s);
    }
  }

  public interface SdpLocalSetListener {
    void onLocalSetError(String error);

    void onLocalSdpSetSuccess( SessionDescription sessionDescription);
  }
}
