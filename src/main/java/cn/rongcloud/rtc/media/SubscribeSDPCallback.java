/*
 * Reports a subscription's SDP: a session description on success, otherwise an RTCErrorCode.
 */
package cn.rongcloud.rtc.media;

import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.core.SessionDescription;

public interface SubscribeSDPCallback {
    void onSuccess(SessionDescription sdp);
    void onFailed(RTCErrorCode code);
}
