/*
 * Wraps the IM library's RTC room signalling: joining a room and building the room model from the
 * returned user list, leaving it, and a periodic ping that keeps room membership alive and drives
 * reconnection. sendJoinRoomMessage stores roomId and room type, starts the ping timer on success,
 * and splits returned users into the local user and remote users. On a first join it unpublishes
 * resources still listed for the local user before reporting success. The ping task reads roomId
 * and updates mPingErrorCode and pingFailedCount from IM callbacks, then rejoins, quits or resyncs
 * streams through ReConnectTool. sendLeaveRoomMessage stops the ping before exiting and clears
 * roomId only when the exit succeeds.
 */
package cn.rongcloud.rtc.proxy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.RongRTCConfig;
import cn.rongcloud.rtc.callback.JoinRoomCallBack;
import cn.rongcloud.rtc.callback.RongRTCResultCallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.media.RongMediaSignalClient;
import cn.rongcloud.rtc.media.RongRTCConnectionClient;
import cn.rongcloud.rtc.proxy.message.UnPublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.stream.RongRTCPubSubClient;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.RTCUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds per-room signalling state (room id, room type, ping counters, timer), so one instance
 * follows one room at a time; a new join overwrites roomId and mRoomType.
 */
public class RongIMSignalWrapper {
    private final static String TAG = "RongIMSignalWrapper";
    private RongRTCConfig.RoomType mRoomType;
    /**
     * Ping period in milliseconds (10 seconds); the task is scheduled with no initial delay, so
     * the first ping goes out as soon as the join succeeds.
     */
    private final static int PING_PERIOD = 10 * 1000;
    private String roomId;
    /**
     * Counts failed pings since the last success; any successful ping resets it, and under the old
     * reconnection logic four failures in a row end the session.
     */
    private int pingFailedCount;
    /**
     * Last ping error code, where 0 means none; a later successful ping compares it with the
     * net-channel-invalid and response-timeout codes to decide whether streams must be recovered.
     */
    private int mPingErrorCode = 0;

    /**
     * Created eagerly, but stopPing sets it to null, which is why startPing handles both a null
     * and a live timer.
     */
    private Timer pingTimer = new Timer();
    /**
     * Assigned only in the join success callback, from CenterManager, and later passed into every
     * RongRTCRoom this class builds.
     */
    private RongRTCLocalUser localUser;

    /**
     * Used only to enrich the ping error log; returns false when the system reports no active
     * network at all.
     */
    private boolean isNetWorkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                CenterManager.getInstance().getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnected();
        }
        return false;
    }

    /**
     * Builds the room from the local user and parsed remote users, but hands it over only if a
     * callback exists; an empty VoIP info string turns the join into a VoIPNotAvailable failure
     * even though the server join already succeeded.
     */
    private void onJoinRoomSuccess(Map<String, RongRTCRemoteUser> remoteUsers, String roomId, JoinRoomCallBack callBack) {
        RongRTCRoom rongRTCRoom = new RongRTCRoom(roomId, localUser,
                remoteUsers);
        if (null != callBack) {
            String voIPInfo = IMLibRTCClient.getInstance().getVoIPInfo();
            if (TextUtils.isEmpty(voIPInfo)) {
                callBack.onFailed(RTCErrorCode.RongRTCCodeVoIPNotAvailable);
            } else {
                FinLog.v(TAG, "getRTCUserData success remoteUsers size : " + rongRTCRoom.getRemoteUsers().size());
                callBack.onSuccess(rongRTCRoom);
            }
        }
    }

    /**
     * Clears resources the server still lists for this user from an earlier session, converting
     * each stream to a MediaResourceInfo and sending them in one unpublish message.
     */
    private void unpublishResource(List<RongRTCAVOutputStream> userPubResources,
                                   Map<String, RongRTCRemoteUser> remoteUsers, String roomId, JoinRoomCallBack callBack) {
        List<MediaResourceInfo> tmpList = new ArrayList<>();
        for (RongRTCAVOutputStream stream : userPubResources) {
            tmpList.add(new MediaResourceInfo(stream));
        }

        final UnPublishResourceMessage msg = new UnPublishResourceMessage(tmpList);
        String data = new String(msg.encode());
        IMLibRTCClient.getInstance().rtcPutInnerDatum(roomId, 2,
                RongRTCPubSubClient.PUBLISH_RESOURCE_DATA_KEY,
                "[]",
                "RCRTC:UnpublishResource",
                data,
                new RongIMClient.OperationCallback() {
                    // Success and error both continue to onJoinRoomSuccess, so a failed cleanup
                    // never fails the join itself.
                    @Override
                    public void onSuccess() {
                        onJoinRoomSuccess(remoteUsers, roomId, callBack);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        onJoinRoomSuccess(remoteUsers, roomId, callBack);
                    }
                });
    }

    /**
     * Rejoins the stored room with the stored type and isReJion set to true, so the user's own
     * listed resources are kept rather than unpublished; on success local resources are
     * republished and user data refetched, and a failure is only logged.
     */
    private void reJoinRoom() {
        sendJoinRoomMessage(roomId, mRoomType, true, new JoinRoomCallBack() {
            @Override
            public void onFailed(RTCErrorCode code) {
                FinLog.e(TAG, "Rejoin the room. sendJoinRoomMessage->RTCErrorCode :" + code);
            }

            @Override
            public void onSuccess(RongRTCRoom rongRTCRoom) {
                FinLog.i(TAG, "Rejoin the room. sendJoinRoomMessage->onSuccess");
                ReConnectTool.reJoinRoomPublishLocalResource();
                ReConnectTool.getRTCUserData();
            }
        });
    }

    /**
     * Any existing timer is cancelled and replaced, because a cancelled Timer cannot be scheduled
     * again and a rejoin must not leave two ping loops running.
     */
    private void startPing() {
        if (pingTimer == null) {
            pingTimer = new Timer();
        } else {
            pingTimer.cancel();
            pingTimer = new Timer();
        }

        pingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // roomId is cleared after a successful leave, so ticks that still fire then send
                // nothing.
                if (!TextUtils.isEmpty(roomId)) {
                    IMLibRTCClient.getInstance().sendRTCPing(roomId, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            try {
                                FinLog.v(TAG, "sendRTCPing() success.");
                                if (ReConnectTool.newReconnectionLogic()) {
                                    if (mPingErrorCode != 0) {
                                        FinLog.e(TAG, "sendRTCPing() success. mPingErrorCode : " + mPingErrorCode);
                                    }
                                    // Recovery runs only while in the room and only after the
                                    // previous ping failed with a lost channel or a response
                                    // timeout; any other stored error is left as is and the
                                    // success just resets pingFailedCount.
                                    if (CenterManager.getInstance().isInRoom()
                                            && (mPingErrorCode == RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID.getValue()
                                            || mPingErrorCode == RongIMClient.ErrorCode.RC_MSG_RESP_TIMEOUT.getValue())) {

                                        // Cleared before the asynchronous recovery starts, so the
                                        // next successful ping does not launch the same recovery
                                        // again.
                                        mPingErrorCode = 0;
                                        // The loop walks a copy of the keys because tmpList
                                        // shrinks inside the loop and inside the callbacks, which
                                        // also use it to see whether a modify step is still
                                        // pending.
                                        final List<String> tmpList = ReConnectTool.differStream();
                                        if (tmpList != null && tmpList.size() > 0) {
                                            final List<String> keys = new ArrayList<>(tmpList);
                                            for (int i = 0; i < keys.size(); i++) {
                                                String key = keys.get(i);
                                                if ("need_Publish".equals(key)) {
                                                    tmpList.remove("need_Publish");
                                                    // Publishes again on the media server; once that
                                                    // succeeds, a pending modify step runs and removes
                                                    // its key, otherwise the current local streams are
                                                    // saved as the new old-stream snapshot.
                                                    ReConnectTool.mediaServerHasChanged(true, new RongRTCResultUICallBack() {
                                                        @Override
                                                        public void onUiSuccess() {
                                                            FinLog.v(TAG, "Reconnect . publishResource->onUiSuccess");
                                                            ReConnectTool.getRTCUserData();
                                                            if (tmpList.contains("need_modify_Resource")) {
                                                                tmpList.remove("need_modify_Resource");
                                                                ReConnectTool.modifyResource();
                                                            } else {
                                                                if (CenterManager.getInstance().getLocalUser() != null)
                                                                    CenterManager.getInstance().changeOldLocalAvStreams(CenterManager.getInstance().getLocalUser().getLocalAVStreams());
                                                            }
                                                        }

                                                        @Override
                                                        public void onUiFailed(RTCErrorCode code) {
                                                            FinLog.e(TAG, "Reconnect . publishResource->onUiFailed :" + code);
                                                        }
                                                    });

                                                } else if ("need_unPublish".equals(key)) {
                                                    // Without a room or a local user the unpublish step
                                                    // is skipped and its key stays in tmpList.
                                                    if (CenterManager.getInstance().getRongRTCRoom() == null || CenterManager.getInstance().getRongRTCRoom().getLocalUser() == null) {
                                                        continue;
                                                    }
                                                    tmpList.remove("need_unPublish");
                                                    // Finds streams published before the reconnect that
                                                    // are no longer local, e.g. old [A, B] and current
                                                    // [A] give [B].
                                                    List<RongRTCAVOutputStream> needUnPublishAvStreams = CenterManager.getInstance().getOldLocalAvStreams();
                                                    List<RongRTCAVOutputStream> streams = CenterManager.getInstance().getRongRTCRoom().getLocalUser().getLocalAVStreams();
                                                    List<RongRTCAVOutputStream> tmplist = new ArrayList<>();
                                                    for (RongRTCAVOutputStream item : needUnPublishAvStreams) {
                                                        if (!streams.contains(item)) {
                                                            tmplist.add(item);
                                                        }
                                                    }
                                                    FinLog.i(TAG, "Reconnect-> start unPublishResource.tmplist size :" + tmplist.size());
                                                    if (tmplist.size() > 0) {
                                                        // Each stale stream is removed from the local list
                                                        // and unpublished on its own; only the first success
                                                        // callback finds need_modify_Resource still in
                                                        // tmpList and runs modifyResource, while later ones
                                                        // take the snapshot branch.
                                                        for (int j = 0; j < tmplist.size(); j++) {
                                                            CenterManager.getInstance().getLocalUser().getLocalAVStreams().remove(tmplist.get(j));
                                                            List<RongRTCAVOutputStream> unPublishStreams = new ArrayList<>();
                                                            unPublishStreams.add(tmplist.get(j));
                                                            RongRTCPubSubClient.getInstance().unPublishResource(false, unPublishStreams, new RongRTCResultUICallBack() {
                                                                @Override
                                                                public void onUiSuccess() {
                                                                    FinLog.i(TAG, "Reconnect->unPublishResource() onUiSuccess.");
                                                                    if (tmpList.contains("need_modify_Resource")) {
                                                                        tmpList.remove("need_modify_Resource");
                                                                        ReConnectTool.modifyResource();
                                                                    } else {
                                                                        if (CenterManager.getInstance().getLocalUser() != null)
                                                                            CenterManager.getInstance().changeOldLocalAvStreams(CenterManager.getInstance().getLocalUser().getLocalAVStreams());
                                                                    }
                                                                    ReConnectTool.getRTCUserData();
                                                                }

                                                                @Override
                                                                public void onUiFailed(RTCErrorCode code) {
                                                                    FinLog.i(TAG, "Reconnect->unPublishResource()->errorCode :" + code);
                                                                }
                                                            });
                                                        }
                                                    }

                                                } else if ("need_modify_Resource".equals(key)
                                                        && !keys.contains("need_Publish") && !keys.contains("need_unPublish")) {
                                                    // Handled here only when neither publish nor
                                                    // unpublish was among the keys; otherwise their
                                                    // success callbacks run the modify step.
                                                    tmpList.remove("need_modify_Resource");
                                                    if (RongRTCPubSubClient.getInstance().getRongRTCConnectionClient() == null) {
                                                        // This return leaves onSuccess entirely, so
                                                        // pingFailedCount is not reset on this path.
                                                        return;
                                                    }
                                                    // Renegotiates the remote SDP first, then applies
                                                    // the resource change and refetches user data; a
                                                    // failure is only logged.
                                                    RongRTCPubSubClient.getInstance().getRongRTCConnectionClient().exchangeRemoteSDP(true, new RongRTCConnectionClient.ExchangeSDPCallBack() {
                                                        @Override
                                                        public void onSuccess(List<MediaResourceInfo> mediaResourceInfoList) {
                                                            FinLog.v(TAG, "Reconnect,need_modify_Resource->exchangeRemoteSDP  onSuccess.");
                                                            ReConnectTool.modifyResource();
                                                            ReConnectTool.getRTCUserData();
                                                        }

                                                        @Override
                                                        public void onFailed(RTCErrorCode code) {
                                                            FinLog.e(TAG, "Reconnect,need_modify_Resource->exchangeRemoteSDP. errorCode :" + code.getValue());
                                                        }
                                                    });
                                                }
                                            }
                                        } else {
                                            //在房间，且客户端存在公共流信息 Engine 层已经重连成功
                                            if (CenterManager.getInstance().isInRoom()
                                                    && RongRTCPubSubClient.getInstance().getRongRTCConnectionClient() != null) {
                                                ReConnectTool.exchangeRemoteSDPAndSyncUserData();
                                            }
                                        }
                                    }
                                }
                                // Reached after every successful ping unless an exception or the
                                // early return cut the path short, so failures must be consecutive
                                // to add up.
                                pingFailedCount = 0;
                            } catch (Exception e) {
                                // Exceptions in the recovery code are logged and swallowed; if
                                // thrown before the reset, pingFailedCount keeps its old value.
                                FinLog.e(TAG, e.getMessage());
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            // Stored so the next successful ping can tell whether it follows a
                            // lost channel or a timeout.
                            mPingErrorCode = errorCode.getValue();
                            pingFailedCount++;
                            FinLog.e(TAG, "sendRTCPing() error =  " + mPingErrorCode + " , pingFailedCount :" + pingFailedCount +
                                    " , netWorkAvailable = "
                                    + isNetWorkAvailable() + " ,IM connectionStatus = " + RongIMClient.getInstance().getCurrentConnectionStatus()
                                    + " , isInRoom : " + CenterManager.getInstance().isInRoom());
                            if (ReConnectTool.newReconnectionLogic()) {
                                // The IM error value is compared with RTC error values: when IM is
                                // connected, the user is still marked in the room, and the server
                                // says the user is not in this room or no room matches, counters
                                // are reset and the room is rejoined.
                                if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                                        && CenterManager.getInstance().isInRoom()) {
                                    if ((errorCode.getValue() == RTCErrorCode.RongRTCCodeNotInRoom.getValue()) || (errorCode.getValue() == RTCErrorCode.RongRTCCodeNoMatchedRoom.getValue())) {
                                        mPingErrorCode = 0;
                                        pingFailedCount = 0;
                                        reJoinRoom();
                                    }

                                }
                                // Once the user is no longer marked in the room, any ping failure
                                // ends the session and stops the timer, whatever the failure
                                // count.
                                if (!CenterManager.getInstance().isInRoom()) {
                                    mPingErrorCode = 0;
                                    CenterManager.getInstance().onExceptionalQuit();
                                    stopPing();
                                    FinLog.e(TAG, "Not in the room, stop Ping.");
                                }
                            } else {
                                // Old logic counts failures only: four in a row, about 40 seconds
                                // of pinging at the 10-second period, trigger an exceptional quit.
                                if (pingFailedCount >= 4) {
                                    pingFailedCount = 0;
                                    CenterManager.getInstance().onExceptionalQuit();
                                    stopPing();
                                }
                            }

                        }
                    });
                }
            }
        }, 0, PING_PERIOD);
    }

    /**
     * Nulls the timer after cancelling it so startPing knows to create a fresh one.
     */
    private void stopPing() {
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();

    }

    /**
     * roomId and type are stored before the asynchronous call so the ping task and reJoinRoom use
     * them; isReJion decides whether the user's own listed resources are unpublished.
     */
    public void sendJoinRoomMessage(final String roomId, RongRTCConfig.RoomType type, final boolean isReJion, final JoinRoomCallBack callBack) {
        FinLog.v(TAG, "sendJoinRoomMessage()");
        this.roomId = roomId;
        this.mRoomType = type;
        IMLibRTCClient.getInstance().joinRTCRoomAndGetData(roomId, type.getRoomType(), new IRongCallback.IRTCJoinRoomCallback() {
            @Override
            public void onSuccess(List<RTCUser> userList, String aesKey) {
                Map<String, RongRTCRemoteUser> remoteUsers = new HashMap<>();
                List<RongRTCAVOutputStream> userPubResources = null;
                // Without a local user the method returns without calling the callback, marking
                // the room joined or starting the ping.
                localUser = CenterManager.getInstance().getLocalUser();
                if (null == localUser) {
                    return;
                }
                CenterManager.getInstance().setInRoom(true);
                RongMediaSignalClient rongMediaSignalClient = RongMediaSignalClient.getInstance();
                // The key returned by the join is passed on to the media signal client as its RTC
                // token.
                rongMediaSignalClient.setRtcToken(aesKey);

                // Pinging starts before users are parsed and before the caller learns the result.
                startPing();

                if (userList != null) {
                    FinLog.d(TAG, "RTCUser size : " + userList.size());
                    for (RTCUser rtcUser : userList) {
                        String uid = rtcUser.getUid();
                        Map<String, String> data = rtcUser.getData();
                        String json = null;
                        if (null != data) {
                            // A user's published resources come from the "uris" entry; a missing
                            // data map leaves json null for the parsers.
                            json = data.get("uris");
                        }
                        if (localUser != null && localUser.getUserId().equals(uid)) {
                            // On a first join, resources still published by this user are collected to be unpublished
                            if (!isReJion) {
                                userPubResources = RongRTCLocalUser.parseOutputStreams(uid, json);
                            }
                        } else {
                            FinLog.v(TAG,"json = " + json);
                            // Remote users are keyed by uid, so a repeated uid keeps only the last
                            // entry.
                            remoteUsers.put(uid, RongRTCRemoteUser.parseRemoteUsers(uid, json));
                        }
                    }
                }
                // Leftover own resources are cleared first and success is reported afterwards;
                // with none, success is reported at once.
                if (userPubResources != null && !userPubResources.isEmpty()) {
                    unpublishResource(userPubResources, remoteUsers, roomId, callBack);
                } else {
                    onJoinRoomSuccess(remoteUsers, roomId, callBack);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                FinLog.e(TAG, "getRTCUserData onError .ErrorCode: " + errorCode);
                if (null != callBack) {
                    // The IM error is converted to an RTC error by its numeric value.
                    callBack.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }

    public void sendLeaveRoomMessage(final String roomId, final RongRTCResultCallBack callBack) {
        // The ping stops before the exit request, so it stays stopped even if leaving fails.
        stopPing();
        IMLibRTCClient.getInstance().exitRTCRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                FinLog.d(TAG, "exitRTCRoom success ");
                // Cleared only on success; after a failed exit roomId keeps its value although the
                // ping has stopped.
                RongIMSignalWrapper.this.roomId = null;
                if (null != callBack) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                FinLog.e(TAG, "exitRTCRoom error = " + errorCode);
                if (null != callBack) {
                    callBack.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }

}
