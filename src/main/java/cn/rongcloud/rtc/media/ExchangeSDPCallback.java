/*
 * Reports an SDP exchange: on success the session description plus the media resource list,
 * otherwise an RTCErrorCode.
 */
package cn.rongcloud.rtc.media;

import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

import java.util.List;

public interface ExchangeSDPCallback {
    void onSuccess(SessionDescription sdp, List<MediaResourceInfo> mediaInfoList);
    void onFailed(RTCErrorCode code);
}
