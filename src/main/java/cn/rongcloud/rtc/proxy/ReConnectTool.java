/*
 * Reconciles the local user's published media with the media server and room after a reconnection,
 * using the shared state held by the CenterManager and RongRTCPubSubClient singletons; the class
 * itself keeps no fields. mediaServerHasChanged re-exchanges SDP, then sendSourceMessage compares
 * the server's resource URIs with the local streams' URLs and, on any mismatch, sends an unpublish
 * followed by a publish through IMLibRTCClient room data. reJoinRoomPublishLocalResource runs that
 * path with publishing on, then uses differStream to choose between modifyResource and refreshing
 * the saved stream snapshot. exchangeRemoteSDPAndSyncUserData runs it with publishing off, then
 * pulls the room's user list and hands it to CenterManager.diffUsers.
 */
package cn.rongcloud.rtc.proxy;

import android.text.TextUtils;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.callback.RongRTCResultCallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.media.RongRTCConnectionClient;
import cn.rongcloud.rtc.proxy.message.PublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.UnPublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.ResourceState;
import cn.rongcloud.rtc.stream.RongRTCPubSubClient;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;
import cn.rongcloud.rtc.stream.local.RongRTCCapture;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.RTCUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ReConnectTool {
    private static final String TAG = "ReConnectTool";
    /**
     * Flag strings that differStream can put in its result; reJoinRoomPublishLocalResource acts
     * only on NEED_MODIFY_RESOURCE.
     */
    public static final String NEED_MODIFY_RESOURCE = "need_modify_Resource";
    public static final String NEED_PUBLISH = "need_Publish";
    public static final String NEED_UNPUBLISH = "need_unPublish";

    /**
     * Returns null when there is no room or no local user, otherwise a list holding each flag at
     * most once. The current local streams are compared with the saved snapshot by count and, for
     * each current stream, by indexOf (equals) plus resource state. Example: snapshot [A, B] and
     * current [A with a new state, C] have equal sizes, so C adds NEED_PUBLISH and A adds
     * NEED_MODIFY_RESOURCE; B having gone adds nothing, because NEED_UNPUBLISH comes only from a
     * smaller current count.
     */
    public static List<String> differStream() {
        if (CenterManager.getInstance().getRongRTCRoom() == null) {
            return null;
        }
        if (CenterManager.getInstance().getRongRTCRoom().getLocalUser() == null) {
            return null;
        }
        List<RongRTCAVOutputStream> oldLocalAvStreams = CenterManager.getInstance().getOldLocalAvStreams();
        List<RongRTCAVOutputStream> localAvStreams = CenterManager.getInstance().getRongRTCRoom().getLocalUser()
                .getLocalAVStreams();
        FinLog.i(TAG, "localAvStreams size ：" + localAvStreams.size() + ",  oldLocalAvStreams :" + oldLocalAvStreams
                .size());
        List<String> different = new ArrayList<>();
        if (localAvStreams.size() < oldLocalAvStreams.size()) {
            //decrease the stream
            if (!different.contains(NEED_UNPUBLISH)) {
                different.add(NEED_UNPUBLISH);
            }
        }
        if (localAvStreams.size() > oldLocalAvStreams.size()) {
            //add stream
            if (!different.contains(NEED_PUBLISH)) {
                different.add(NEED_PUBLISH);
            }
        }
        for (RongRTCAVOutputStream rongRTCAVOutputStream : localAvStreams) {
            // A stream missing from the snapshot counts as new, and its state is not compared.
            int index = oldLocalAvStreams.indexOf(rongRTCAVOutputStream);
            if (index < 0) {
                //stream does not exist
                if (!different.contains(NEED_PUBLISH)) {
                    different.add(NEED_PUBLISH);
                }
                continue;
            }
            RongRTCAVOutputStream oldRongRTCStream = oldLocalAvStreams.get(index);
            if (rongRTCAVOutputStream.getResourceState() != oldRongRTCStream.getResourceState()) {
                if (!different.contains(NEED_MODIFY_RESOURCE)) {
                    different.add(NEED_MODIFY_RESOURCE);
                }
            }
        }
        if (different.size() > 0) {
            for (int i = 0; i < different.size(); i++) {
                FinLog.e(TAG, "resource status difference : " + different.get(i));
            }
        }
        return different;
    }

    /**
     * Exchange the remote SDP and then obtain remote user data
     */
    public static void exchangeRemoteSDPAndSyncUserData() {
        // Passing false means resources are republished only if the server's URIs no longer match
        // the local ones. User data is fetched only after the SDP exchange and any resource
        // messages succeed. A failure is only logged.
        mediaServerHasChanged(false, new RongRTCResultUICallBack() {
            @Override
            public void onUiFailed(RTCErrorCode errorCode) {
                FinLog.v(TAG, "exchangeRemoteSDPAndSyncUserData. onUiFailed  errorCode:" + errorCode);

            }

            @Override
            public void onUiSuccess() {
                FinLog.v(TAG, "exchangeRemoteSDPAndSyncUserData. onSuccess.");
                getRTCUserData();
            }
        });
    }

    public static void getRTCUserData() {
        RongRTCRoom room = CenterManager.getInstance().getRongRTCRoom();
        if (room == null) {
            return;
        }
        // roomId is captured as a final local so the async callback reports users against the room
        // that was queried, even if the room changes meanwhile.
        final String roomId = room.getRoomId();
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        IMLibRTCClient.getInstance().getRTCUserData(roomId, 1, new IRongCallback.IRTCDataCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode code) {
                FinLog.e(TAG, "Reconnection. getRTCUserData->onError :" + code);
            }

            @Override
            public void onSuccess(List<RTCUser> rtcUsers) {
                FinLog.v(TAG, "Reconnection. getRTCUserData->onSuccess. rtcUsers :" + rtcUsers.size());
                // The fresh user list is handed to CenterManager, which compares it against the
                // users it already knows for this room.
                CenterManager.getInstance().diffUsers(roomId, rtcUsers);
            }
        });
    }

    /**
     * Triggers a remote SDP exchange on the current connection client. The media resource list
     * returned on success is passed, together with isPublish and the same callBack, to
     * sendSourceMessage, which decides whether to unpublish, publish, or just report success.
     */
    public static void mediaServerHasChanged(final boolean isPublish, final RongRTCResultUICallBack callBack) {
        FinLog.i(TAG, "Whether to publish resources :" + isPublish);
        // With no connection client this returns without calling callBack. A failed SDP exchange
        // below is reported through callBack.onFailed.
        if (RongRTCPubSubClient.getInstance().getRongRTCConnectionClient() == null) {
            FinLog.e(TAG, "mediaServerHasChanged . exchangeRemoteSDP. RongRTCConnectionClien is empty.");
            return;
        }
        RongRTCPubSubClient.getInstance().getRongRTCConnectionClient().exchangeRemoteSDP(true,
                new RongRTCConnectionClient.ExchangeSDPCallBack() {
                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        FinLog.e(TAG, "mediaServerHasChanged . exchangeRemoteSDP. errorCode :" + errorCode.getValue());
                        if (callBack != null) {
                            callBack.onFailed(errorCode);
                        }

                    }

                    @Override
                    public void onSuccess(List<MediaResourceInfo> resourceInfoList) {
                        FinLog.v(TAG, "mediaServerHasChanged . exchangeRemoteSDP. onSuccess.");
                        sendSourceMessage(isPublish, resourceInfoList, callBack);
                    }
                });
    }


    /**
     * Builds two lists that share the same MediaResourceInfo objects. resourceList holds every
     * current stream that is also in the snapshot, and modifyResourceList holds only those whose
     * state changed. Streams absent from the snapshot are in neither list. Example: snapshot [A,
     * B], current [A with a changed state, B, C] gives resourceList [A, B] and modifyResourceList
     * [A]. Nothing is sent when no state changed.
     */
    public static void modifyResource() {
        List<MediaResourceInfo> resourceList = new ArrayList<>();
        List<RongRTCAVOutputStream> oldLocalAvStreams = CenterManager.getInstance().getOldLocalAvStreams();
        List<MediaResourceInfo> modifyResourceList = new ArrayList<>();

        if (oldLocalAvStreams == null) {
            return;
        }

        if (CenterManager.getInstance().getLocalUser() == null) {
            return;
        }
        List<RongRTCAVOutputStream> localAvStreams = CenterManager.getInstance().getLocalUser().getLocalAVStreams();
        if (localAvStreams == null) {
            return;
        }
        for (RongRTCAVOutputStream rongRTCAVOutputStream : localAvStreams) {
            int index = oldLocalAvStreams.indexOf(rongRTCAVOutputStream);
            if (index < 0) {
                //this stream does not exist
                continue;
            }
            RongRTCAVOutputStream oldRongRTCStream = oldLocalAvStreams.get(index);
            MediaResourceInfo info = new MediaResourceInfo(rongRTCAVOutputStream);
            if (rongRTCAVOutputStream.getResourceState() != oldRongRTCStream.getResourceState()) {
                //status is different
                modifyResourceList.add(info);
            }
            resourceList.add(info);
        }
        FinLog.i(TAG, "modifyResourceList size :" + modifyResourceList.size());
        // The snapshot is replaced with the current streams only after the server accepts the
        // change, so a failed modify leaves the difference visible to the next differStream call.
        if (modifyResourceList.size() > 0) {
            RongRTCPubSubClient.getInstance().modifyResource(resourceList, modifyResourceList,
                    new RongRTCResultCallBack() {
                        @Override
                        public void onFailed(RTCErrorCode errorCode) {
                            FinLog.e(TAG, "Reconnection modifyResource. errorCode = " + errorCode.getValue());
                        }

                        @Override
                        public void onSuccess() {
                            FinLog.d(TAG, "Reconnection modifyResource. success ");
                            if (CenterManager.getInstance().getLocalUser() != null) {
                                CenterManager.getInstance().changeOldLocalAvStreams(CenterManager
                                        .getInstance().getLocalUser().getLocalAVStreams());
                            }
                        }
                    });
        }
    }


    /**
     * Whether the new reconnection logic applies, i.e. the version is 2.9.23 or higher
     */
    public static boolean newReconnectionLogic() {
        //It is a new reconnection logic, which is higher than or equal to 2.9.23.
        boolean result = false;
        // Removing the dots from the constant gives 2923, so the comparison holds and the method
        // returns true. The false result could only come from a parse failure, and a constant
        // string does not fail to parse.
        int vCode = 0;
        try {
            vCode = Integer.valueOf("2.9.23".replace(".", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vCode >= 2923) {
            return true;
        }
        return result;
    }


    /**
     * A null list yields an empty string, while an empty list yields "[]". Each element
     * contributes its own JSON object in list order.
     */
    private static String parsePublishData(
            List<MediaResourceInfo> mediaResourceInfoList) {
        String publishMessage = "";
        if (mediaResourceInfoList != null) {
            JSONArray object = new JSONArray();
            for (MediaResourceInfo mediaResourceInfo : mediaResourceInfoList) {
                object.put(mediaResourceInfo.getJsonObject());
            }
            publishMessage = object.toString();
        }
        return publishMessage;
    }

    /**
     * After the rejoin is successful, publish the local resources again
     */
    public static void reJoinRoomPublishLocalResource() {
        // Passing true makes sendSourceMessage publish even when no URI mismatch is found. On
        // success, a state change leads to modifyResource, which updates the snapshot itself once
        // the server accepts it. Any other outcome updates the snapshot directly. NEED_PUBLISH and
        // NEED_UNPUBLISH are not acted on here.
        mediaServerHasChanged(true, new RongRTCResultUICallBack() {
            @Override
            public void onUiFailed(RTCErrorCode errorCode) {
                FinLog.e(TAG, "Publish resources after rejoining the room. onUiFailed :" + errorCode);
            }

            @Override
            public void onUiSuccess() {
                FinLog.v(TAG, "Publish resources after rejoining the room. onUiSuccess");
                List<String> different = differStream();
                if (different != null && different.contains(NEED_MODIFY_RESOURCE)) {
                    modifyResource();
                } else {
                    if (CenterManager.getInstance().getLocalUser() != null) {
                        CenterManager.getInstance().changeOldLocalAvStreams(CenterManager
                                .getInstance().getLocalUser().getLocalAVStreams());
                    }
                }
            }
        });
    }


    /**
     * Returns without calling callBack when the room or local user is missing. A server resource
     * and a local stream are paired by equal media type and tag. Only their URIs are then
     * compared, and the labeled break stops both loops at the first mismatch. A server resource
     * with no local match never sets the flag.
     */
    private static void sendSourceMessage(final boolean isPublish, final List<MediaResourceInfo> mediaResourceInfoList,
                                          final RongRTCResultUICallBack callBack) {
        if (CenterManager.getInstance().getRongRTCRoom() == null) {
            return;
        }
        if (CenterManager.getInstance().getRongRTCRoom().getLocalUser() == null) {
            return;
        }
        List<RongRTCAVOutputStream> localAVStreams =
                CenterManager.getInstance().getRongRTCRoom().getLocalUser().getLocalAVStreams();
        boolean isNeedUnpublish = false;
        outer:
        for (MediaResourceInfo mediaResourceInfo : mediaResourceInfoList) {
            for (RongRTCAVOutputStream avOutputStream : localAVStreams) {
                String mediaResourceUri = mediaResourceInfo.getUri();
                String localMediaResourceUri = avOutputStream.getMediaUrl();
                if (avOutputStream.getMediaType() == mediaResourceInfo.getType() &&
                        TextUtils.equals(avOutputStream.getTag(), mediaResourceInfo.getTag())) {
                    // Example: server video tagged "RongCloudRTC" at URI x while the local stream
                    // of that type and tag holds URI y sets the flag, which forces an unpublish
                    // and a republish.
                    if (!mediaResourceUri.equals(localMediaResourceUri)) {
                        isNeedUnpublish = true;
                        FinLog.e(TAG, "mediaResourceUri      : " + mediaResourceUri);
                        FinLog.e(TAG, "localMediaResourceUri : " + localMediaResourceUri);
                        break outer;
                    }
                }
            }
        }
        FinLog.i(TAG, "need unpublish : " + isNeedUnpublish);
        //There are some resources that need to unpublish
        if (isNeedUnpublish) {
            // Unpublish is sent before publish, and publish only follows once unpublish succeeds.
            // If unpublish fails, callBack.onFailed is invoked. When a URI
            // mismatch is found, publishing happens even if isPublish is false.
            sendUnpublishResourceMessage(new RongIMClient.OperationCallback() {
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    FinLog.e(TAG, "sendUnpublishResourceMessage. onError :" + errorCode.getValue());
                    if (callBack != null) {
                        callBack.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                    }
                }

                @Override
                public void onSuccess() {
                    FinLog.i(TAG, "sendUnpublishResourceMessage. onSuccess.");
                    sendpublishResourceMessage(mediaResourceInfoList, callBack);

                }
            });

        } else {
            if (isPublish) {
                sendpublishResourceMessage(mediaResourceInfoList, callBack);
            } else {
                // On this path callBack is invoked without a null check, so callers that pass
                // false must supply a non-null callback.
                callBack.onSuccess();
            }
        }
    }

    /**
     * Notify the remote end to unpublish this resource
     * This method is used for reconnection
     */
    private static void sendUnpublishResourceMessage(RongIMClient.OperationCallback callback) {
        if (CenterManager.getInstance().getRongRTCRoom() == null) {
            return;
        }
        if (CenterManager.getInstance().getLocalUser() == null) {
            return;
        }
        List<MediaResourceInfo> upMediaResourceInfoList = new ArrayList<>();
        if (CenterManager.getInstance().getLocalUser() != null
                && CenterManager.getInstance().getLocalUser().getLocalAVStreams() != null) {
            for (RongRTCAVOutputStream rongRTCAVOutputStream : CenterManager.getInstance().getLocalUser()
                    .getLocalAVStreams()) {
                upMediaResourceInfoList.add(
                        new MediaResourceInfo(rongRTCAVOutputStream));
            }
            String publishData = parsePublishData(upMediaResourceInfoList);
            final String content = new String(new UnPublishResourceMessage(upMediaResourceInfoList).encode());
            // The room is checked again just before it is dereferenced for its id, since it is
            // looked up fresh from the singleton each time.
            if (CenterManager.getInstance().getRongRTCRoom() == null) {
                return;
            }
            FinLog.d(TAG, "sendUnpublishResourceMessage()-> publish : " + publishData);
            IMLibRTCClient.getInstance().rtcPutInnerDatum(CenterManager.getInstance().getRongRTCRoom().getRoomId(),
                    2, RongRTCPubSubClient.PUBLISH_RESOURCE_DATA_KEY,
                    publishData, "RCRTC:UnpublishResource", content, callback);
        }
    }


    private static void sendpublishResourceMessage(
            final List<MediaResourceInfo> mediaResourceInfoList, final RongRTCResultUICallBack callBack) {
        // Runs first so the local streams take the server's stream id, type and URI, and so the
        // resource states it sets on the infos are in place before the infos are serialized and
        // encoded.
        updateLocalUserMedia(mediaResourceInfoList);
        String publishData = parsePublishData(mediaResourceInfoList);
        final String content = new String(new PublishResourceMessage(mediaResourceInfoList).encode());
        FinLog.d(TAG, "sendpublishResourceMessage()-> publish : " + publishData);
        // The same data key as the unpublish path is used, so this write follows the unpublish in
        // the sequence when both are sent. Error codes are converted to RTCErrorCode by their
        // numeric value.
        IMLibRTCClient.getInstance().rtcPutInnerDatum(CenterManager.getInstance().getRongRTCRoom().getRoomId(),
                2, RongRTCPubSubClient.PUBLISH_RESOURCE_DATA_KEY,
                publishData, "RCRTC:PublishResource", content, new RongIMClient.OperationCallback() {
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        FinLog.i(TAG, "sendpublishResourceMessage.errorCode : " + errorCode.getValue());
                        if (callBack != null) {
                            callBack.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                        }
                    }

                    @Override
                    public void onSuccess() {
                        FinLog.i(TAG, "sendpublishResourceMessage.onSuccess");
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                });
    }

    /**
     * For each server resource, copies its stream id, type and URI onto every local stream with
     * the same type and tag. It then sets the resource state on both the info and the stream from
     * the capture's mute flags. Video is handled only for the "RongCloudRTC" tag, while audio is
     * handled for any tag. Other video tags keep their current state. Example: with audio muted in
     * the capture, a matching audio stream and its info both become DISABLED.
     */
    private static void updateLocalUserMedia(List<MediaResourceInfo> mediaResourceInfos) {
        for (MediaResourceInfo mediaResourceInfo : mediaResourceInfos) {
            if (CenterManager.getInstance().getLocalUser() == null) {
                // A missing local user or stream list ends the whole outer loop, not just this
                // resource.
                break;
            }
            if (CenterManager.getInstance().getLocalUser().getLocalAVStreams() == null) {
                break;
            }
            for (RongRTCAVOutputStream aVOutputStream :
                    CenterManager.getInstance().getLocalUser().getLocalAVStreams()) {
                if (mediaResourceInfo.getType() == aVOutputStream.getMediaType() &&
                        mediaResourceInfo.getTag().equals(aVOutputStream.getTag())) {
                    aVOutputStream.setMediaId(mediaResourceInfo.getStreamId());
                    aVOutputStream.setMediaType(mediaResourceInfo.getType());
                    aVOutputStream.setMediaUrl(mediaResourceInfo.getUri());
                    if (mediaResourceInfo.getType().equals(MediaType.VIDEO) &&
                            TextUtils.equals(mediaResourceInfo.getTag(), "RongCloudRTC")) {
                        if (RongRTCCapture.getInstance().isMuteVideo()) {
                            ResourceState resourceState = ResourceState.DISABLED;
                            mediaResourceInfo.setResourceState(resourceState);
                            aVOutputStream.setResourceState(resourceState);
                        } else {
                            ResourceState resourceState = ResourceState.NORMAL;
                            mediaResourceInfo.setResourceState(resourceState);
                            aVOutputStream.setResourceState(resourceState);
                        }

                    }
                    if (mediaResourceInfo.getType().equals(MediaType.AUDIO)) {
                        if (RongRTCCapture.getInstance().isMuteAudio()) {
                            ResourceState resourceState = ResourceState.DISABLED;
                            mediaResourceInfo.setResourceState(resourceState);
                            aVOutputStream.setResourceState(resourceState);
                        } else {
                            ResourceState resourceState = ResourceState.NORMAL;
                            mediaResourceInfo.setResourceState(resourceState);
                            aVOutputStream.setResourceState(resourceState);
                        }
                    }
                }
            }
        }
    }
}
