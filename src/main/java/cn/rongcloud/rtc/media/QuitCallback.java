package cn.rongcloud.rtc.media;

import cn.rongcloud.rtc.RTCErrorCode;

/**
 * RongRTC中结果退出状态的回调接口
 * {@link QuitCallback} The callback of the quit result.
 */
public interface QuitCallback {
  /**
   * Outcome of a quit request; on failure, onFailed carries the error code.
   */
  void onSuccess();
  void onFailed(RTCErrorCode code);
}
