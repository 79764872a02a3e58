package cn.rongcloud.rtc.media;

/**
 * RongRTC中媒体连接的网络状态类
 * {@link NetState} The net state of RongRTC entity
 */
public enum NetState {
  NONE, // 断开连接
  /**
   * WIFI and MOBILE both mean connected; only the network type differs.
   */
  WIFI,
  MOBILE
}
