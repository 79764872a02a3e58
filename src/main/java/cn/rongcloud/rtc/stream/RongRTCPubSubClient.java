/*
 * Coordinates publishing, unpublishing, subscribing and unsubscribing of media over one shared
 * peer connection held by a process-wide singleton. It also writes the resulting resource list to
 * the room through the IM library's inner user data. Each public operation checks its input on the
 * caller's thread, then wraps the real work in a Task queued on MediaServerRTCManager; the task's
 * branches end by calling taskDone, directly or from asynchronous callbacks, so the next queued
 * task can start. init must run first to create the connection client, and setRoomId, setLocalUser
 * and setSupportTinyStream supply shared state that later operations read. A network change or ICE
 * disconnect queues a reconnect that renegotiates SDP with ICE restart, retrying until it succeeds
 * or the connection or device network is gone.
 */
package cn.rongcloud.rtc.stream;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.callback.RongRTCResultCallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.core.RtpReceiver;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.core.StatsObserver;
import cn.rongcloud.rtc.core.StatsReport;
import cn.rongcloud.rtc.core.VideoSink;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.connection.RongRTCConnectionEvents;
import cn.rongcloud.rtc.engine.view.RongRTCVideoView;
import cn.rongcloud.rtc.media.NetState;
import cn.rongcloud.rtc.media.RongMediaSignalClient;
import cn.rongcloud.rtc.media.RongRTCConnectionClient;
import cn.rongcloud.rtc.media.SubscribeSDPCallback;
import cn.rongcloud.rtc.media.sdp.MediaServerRTCManager;
import cn.rongcloud.rtc.media.sdp.Task;
import cn.rongcloud.rtc.proxy.message.ModifyResourceMessage;
import cn.rongcloud.rtc.proxy.message.PublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.UnPublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.stat.RongRtcStatMagr;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;
import cn.rongcloud.rtc.stream.local.RongRTCCapture;
import cn.rongcloud.rtc.stream.local.RongRTCLocalSourceManager;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Single shared instance: every public operation works on the same connection client, room id and
 * local user, so those setters affect all later calls.
 */
public class RongRTCPubSubClient {
    private static final String TAG = "RongRTCPubSubClient";
    private static final int TYPE_ROOM = 1;
    /**
     * Type argument given to each rtcPutInnerDatum call in this class when resource data is
     * written.
     */
    public static final int TYPE_USER = 2;

    private RongRTCVideoView localViewView;

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static RongRTCPubSubClient instance;
    /**
     * Null until init runs. Queued tasks for subscribe, unsubscribe and unpublish check it and
     * fail with RongRTCCodeRTCConnectionIsNull; publish tasks use it without that check.
     */
    private RongRTCConnectionClient rongRTCConnectionClient;
    /**
     * Set through setRoomId. Used for reporting and as the target of the publish and unpublish
     * data writes; modifyResource reads the room id from CenterManager instead.
     */
    private String roomId;
    private String userId;
    /**
     * Cleared when a reconnect task starts running and set again only by a successful reconnect
     * exchange.
     */
    private boolean isConnected;
    /**
     * Last state passed to onNetStateChanged. It starts as null, so the first non-NONE report
     * counts as a change.
     */
    private NetState netState;
    /**
     * When true, publishing the default video also adds the tiny MediaStream to the connection and
     * reports it in the stats.
     */
    private boolean isSupportTinyStream = false;
    private RongRTCLocalUser localUser;
    /**
     * True only while release is inside close(). Queued reconnect and userLeft tasks that run in
     * that window skip their SDP exchange.
     */
    private boolean isClosing = false;

    private boolean isIceConnected = false;

    /**
     * Key under which the JSON array of published resources is stored with each rtcPutInnerDatum
     * call.
     */
    public static String PUBLISH_RESOURCE_DATA_KEY = "uris";

    /**
     * Collects video tracks first, then audio tracks. A null stream yields an empty list rather
     * than null.
     */
    private List<MediaStreamTrack> getAllTracks(MediaStream mediaStream) {
        List<MediaStreamTrack> list = new ArrayList<>();
        if (mediaStream == null) {
            return list;
        }
        list.addAll(mediaStream.videoTracks);
        list.addAll(mediaStream.audioTracks);
        return list;
    }

    private RongRTCPubSubClient() {

    }

    /**
     * Double-checked locking: the unsynchronized first check avoids locking once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static RongRTCPubSubClient getInstance() {
        if (instance == null) {
            synchronized (RongRTCPubSubClient.class) {
                if (instance == null) {
                    instance = new RongRTCPubSubClient();
                }
            }
        }
        return instance;
    }

    public NetState getNetState() {
        return netState;
    }

    /**
     * Returns null, not an empty list, when there is no client or its connection is unavailable,
     * so callers must handle null.
     */
    public List<RtpReceiver> getReceivers() {
        if (rongRTCConnectionClient != null && rongRTCConnectionClient.isConnectionAvailable()) {
            return rongRTCConnectionClient.getReceivers();
        }
        return null;
    }

    public RongRTCConnectionClient getRongRTCConnectionClient() {
        return rongRTCConnectionClient;
    }

    /**
     * When the connection is unavailable the request is dropped, and the observer is never called.
     */
    public void getStatus(StatsObserver observer, MediaStreamTrack track) {
        if (rongRTCConnectionClient != null && rongRTCConnectionClient.isConnectionAvailable()) {
            rongRTCConnectionClient.getStatus(observer, track);
        }
    }

    /**
     * Creates a connection client bound to userId and assigns it to the shared field. Of its
     * events, only ICE disconnection and added video tracks are acted on; the rest are ignored.
     */
    public void init(String userId) {
        this.userId = userId;
        rongRTCConnectionClient = new RongRTCConnectionClient(this.userId, new RongRTCConnectionEvents() {
            @Override
            public void onIceCandidate(String userId, IceCandidate iceCandidate) {

            }

            @Override
            public void onIceCandidatesRemoved(String userId, IceCandidate[] iceCandidates) {

            }

            @Override
            public void onIceConnected(String userId) {

            }

            @Override
            public void onIceDisconnected(String userId) {
                // Queues a reconnect task rather than renegotiating inline, so it waits behind any
                // publish or subscribe task already queued.
                startReconnected();
            }

            @Override
            public void onRongRTCConnectionClosed(String userId) {

            }

            @Override
            public void onRongRTCConnectionError(String userId, String error) {

            }

            @Override
            public void onRongRTCConnectionStatsReady(String userId, StatsReport[] reports) {

            }

            @Override
            public void onVideoTackAdded(String userId, String mediaId, MediaType mediaType, VideoTrack videoTrack) {
                FinLog.i(TAG, "onVideoTackAdded() userID: " + userId + " tag: " + mediaId + " mediaType: " + mediaType + " videoTrack: " + videoTrack);
                // Hands each remote video track to CenterManager, keyed by user, media id and
                // media type.
                CenterManager.getInstance().onVideoTrackAdd(userId, mediaId, mediaType, videoTrack);
            }
        });
    }

    /**
     * Runs directly instead of through the task queue. It stores resourceInfoList as the full
     * resource data, and broadcasts only modifyResourceInfoList in the ModifyResource message.
     * When the user is not in the room the callback is called without a null check, while later
     * paths check it.
     */
    public void modifyResource(final List<MediaResourceInfo> resourceInfoList, final List<MediaResourceInfo> modifyResourceInfoList, final RongRTCResultCallBack callBack) {
        if (!CenterManager.getInstance().isInRoom()) {
            callBack.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            return;
        }
        // This string is built before initLocalUserMedia changes resource states, so it carries
        // the states exactly as they were passed in.
        final String publishResult = parsePublishData(resourceInfoList);
        FinLog.i(TAG, "setRTCUserData publish " + publishResult);
        // Updates matching local output streams before the room checks below, so they change even
        // when the method returns early. It throws a RuntimeException if no local user has been
        // set.
        initLocalUserMedia(resourceInfoList);
        // These early returns finish without calling the callback at all.
        if (CenterManager.getInstance().getRongRTCRoom() == null) return;
        String roomId = CenterManager.getInstance().getRongRTCRoom().getRoomId();
        if (TextUtils.isEmpty(roomId)) return;
        ModifyResourceMessage modifyResourceMessage = new ModifyResourceMessage(modifyResourceInfoList);
        IMLibRTCClient.getInstance().rtcPutInnerDatum(roomId, TYPE_USER, PUBLISH_RESOURCE_DATA_KEY, publishResult, "RCRTC:ModifyResource", new String(modifyResourceMessage.encode()), new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                FinLog.e(TAG, "modifyResource :ErrorCode :" + errorCode.getValue());
                if (callBack != null) {
                    // IM error codes are converted with RTCErrorCode.valueOf on their numeric
                    // value.
                    callBack.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                }
            }

            @Override
            public void onSuccess() {
                FinLog.i(TAG, "modifyResource :onSuccess.");
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * A reconnect starts only when the state actually changes to something other than NONE, while
     * a client exists and the user is in a room. Example: WIFI to MOBILE reconnects; WIFI to NONE
     * only records NONE; a later NONE to WIFI reconnects. The new state is stored in every case.
     */
    public void onNetStateChanged(NetState netState) {
        FinLog.v(TAG, "onNetStateChanged state = " + netState);

        if (this.netState != netState) {
            if (netState != NetState.NONE && rongRTCConnectionClient != null && CenterManager.getInstance().isInRoom()) {
                startReconnected();
            }
        }
        this.netState = netState;
    }

    public void onUnSubscribeResources(final List<RongRTCAVInputStream> inputStreams, final boolean reconnect, final RongRTCResultUICallBack callBack) {
        // The prefix tells the two callers apart in reports: reconnect gives
        // "L-unsubscribeAVStreams", and a user call through unSubscribeResources gives
        // "A-unsubscribeAVStreams".
        final String prefix = (reconnect ? "L-" : "A-") + "unsubscribeAVStreams";
        ReportUtil.report(prefix + "-T", "roomId", roomId);
        // Rejects the request before anything is queued. The parameter-error report is sent only
        // when a callback exists.
        if (inputStreams == null || inputStreams.size() == 0) {
            if (callBack != null) {
                callBack.onFailed(RTCErrorCode.RongRTCCodeParameterError);
                ReportUtil.reportE(prefix, "roomId|code", roomId, RTCErrorCode.RongRTCCodeParameterError.getValue());
            }
            return;
        }
        // The null check on the client happens when the task runs, not when it is queued, because
        // the client may change in between.
        Task task = new Task() {
            @Override
            public void run() {

                FinLog.i(TAG, "unSubscribeResources run()");
                if (rongRTCConnectionClient == null) {
                    if (callBack != null) {
                        callBack.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                    }
                    ReportUtil.reportE(prefix, "roomId|code", roomId, RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getValue());
                    taskDone();
                    return;
                }

                // subscribeRemoteSDP receives no stream list, so the streams are marked
                // UNSUBSCRIBING first. Streams in any other state are left alone and are not
                // touched by either callback below.
                for (RongRTCAVInputStream inputStream : inputStreams) {
                    if (inputStream.getAVInputStreamState().equals(RongRTCAVInputStreamState.SUBSCRIBED)) {
                        inputStream.setAVInputStreamState(RongRTCAVInputStreamState.UNSUBSCRIBING);

                    }
                }

                final SubscribeSDPCallback subscribeSDPCallback = new SubscribeSDPCallback() {

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        ReportUtil.reportE(prefix, "roomId|code", roomId, errorCode.getValue());
                        for (RongRTCAVInputStream inputStream : inputStreams) {
                            if (inputStream.getAVInputStreamState().equals(RongRTCAVInputStreamState.UNSUBSCRIBING)) {
                                inputStream.setAVInputStreamState(RongRTCAVInputStreamState.SUBSCRIBED);
                            }
                        }

                        if (callBack != null) {
                            callBack.onFailed(errorCode);
                        }

                        FinLog.e(TAG, "unSubscribeResources onFailed() errorCode: " + errorCode);

                        taskDone();
                    }

                    @Override
                    public void onSuccess(SessionDescription sessionDescription) {
                        ReportUtil.report(prefix + "-R", "roomId|code", roomId, 0);
                        for (RongRTCAVInputStream inputStream : inputStreams) {
                            if (inputStream.getAVInputStreamState().equals(RongRTCAVInputStreamState.UNSUBSCRIBING)) {
                                inputStream.setAVInputStreamState(RongRTCAVInputStreamState.INIT);
                            }
                        }
                        // Statistics receive the whole input list, including streams that were not
                        // SUBSCRIBED when the task ran.
                        RongRtcStatMagr.instance.reportUnSubscribe(inputStreams);
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                        taskDone();
                    }
                };

                rongRTCConnectionClient.subscribeRemoteSDP(subscribeSDPCallback);
            }
        };

        // Queuing puts this renegotiation in order with the other publish, subscribe and reconnect
        // tasks on the same connection.
        MediaServerRTCManager.getInstance().offerTask(task);
    }

    public void publishResource(final List<RongRTCAVOutputStream> outputStreamList, final RongRTCResultUICallBack callBack) {
        // Default publish: marks current local streams as old once it succeeds, and does not
        // restart ICE.
        publishResource(true, false, outputStreamList, callBack);
    }

    /**
     * needUpdate controls whether the local user's streams are recorded as old after success.
     * isRestartIce is passed through to the SDP exchange. Validation of the list happens now;
     * adding the streams and negotiating happen later in the queued task.
     */
    public void publishResource(final boolean needUpdate, final boolean isRestartIce, final List<RongRTCAVOutputStream> localAvStreams, final RongRTCResultUICallBack callBack) {
        ReportUtil.appReport("publishAVStream", "-T", "roomId", roomId);
        // An empty or null list fails immediately. Nothing is reported when the callback is null.
        if (localAvStreams == null || localAvStreams.size() == 0) {
            if (callBack != null) {
                ReportUtil.appReportE("publishAVStream", roomId, RTCErrorCode.RongRTCCodeParameterError.getValue());
                callBack.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        Task task = new Task() {
            @Override
            public void run() {
                FinLog.d(TAG, "publishResource()");

                //获取webrtc的MediaStream流
                MediaStream mediaStream = RongRTCLocalSourceManager.getInstance().getMediaStream();
                // The tiny stream may be null. It is only used for the default video when present.
                MediaStream tinyMediaStream = RongRTCLocalSourceManager.getInstance().getTinyMediaStream();
                //本地视频和音频流必须开启
                if (mediaStream == null) {
                    // Without the default local MediaStream nothing is published, not even custom
                    // streams.
                    ReportUtil.appReportE("publishAVStream", roomId, RTCErrorCode.PublishMediaStreamIsNull.getValue());
                    if (callBack != null) {
                        callBack.onFailed(RTCErrorCode.PublishMediaStreamIsNull);
                    }
                    taskDone();
                    return;
                }
                // Statistics start with every requested stream. The tiny stream is appended only
                // after it has been added to the connection, and the list is reported only when
                // the whole publish succeeds.
                List<RongRTCStream> reportStreams = new ArrayList<>();
                reportStreams.addAll(localAvStreams);
                for (RongRTCAVOutputStream localAvStream : localAvStreams) {
                    // A custom video is any video whose tag is not "RongCloudRTC". A custom-tag
                    // audio falls into the else branch, where neither inner case matches, so only
                    // the default stream is re-added below.
                    if (!"RongCloudRTC".equals(localAvStream.getTag()) && localAvStream.getMediaType() == MediaType.VIDEO) {
                        //自定义视频流
                        //获取本地的视频流
                        MediaStream customMediaStream = RongRTCLocalSourceManager.getInstance().getCustomMediaStream(localAvStream);
                        // Compares the number already published with a strict greater-than.
                        // Example: with a maximum of 3 and 3 already published the check passes;
                        // it fails only once 4 are published.
                        if (rongRTCConnectionClient.getPublishedStreamSize() > RongMediaSignalClient.getInstance().getMaxStreamCount()) {
                            ReportUtil.appReportE("publishAVStream", roomId, RTCErrorCode.RongRTCCodePublishStreamsHasReachedMaxCount.getValue());
                            if (callBack != null) {
                                callBack.onFailed(RTCErrorCode.RongRTCCodePublishStreamsHasReachedMaxCount);
                            }
                            taskDone();
                            return;
                        }

                        // A null custom stream is skipped without error. A failed add is reported
                        // as RongRTCCodeSessionNegotiateSetRemoteError rather than as a
                        // null-connection error.
                        if (customMediaStream != null && !rongRTCConnectionClient.addStream(customMediaStream)) {
                            ReportUtil.appReportE("publishAVStream", roomId, RTCErrorCode.RongRTCCodeSessionNegotiateSetRemoteError.getValue());
                            if (callBack != null) {
                                callBack.onFailed(RTCErrorCode.RongRTCCodeSessionNegotiateSetRemoteError);
                            }
                            taskDone();
                            return;
                        }
                    } else {
                        // The audio track is attached to the shared default stream unless the
                        // stream is DISABLED. The stream reaches the connection through the
                        // addStream call after this branch.
                        if (localAvStream.getMediaType() == MediaType.AUDIO && "RongCloudRTC".equals(localAvStream.getTag())) {
                            if (localAvStream.getResourceState() != ResourceState.DISABLED) {
                                mediaStream.addTrack(RongRTCLocalSourceManager.getInstance().getAudioTrack());//添加本地音频
                            }
                        } else if (localAvStream.getMediaType() == MediaType.VIDEO && "RongCloudRTC".equals(localAvStream.getTag())) {
                            // A DISABLED default video adds no track here. The default stream is
                            // still re-added after the branch, with whatever tracks it already
                            // holds.
                            if (localAvStream.getResourceState() != ResourceState.DISABLED) {
                                //获取视频流
                                if (RongRTCLocalSourceManager.getInstance().getVideoTrack() != null) {
                                    mediaStream.addTrack(RongRTCLocalSourceManager.getInstance().getVideoTrack());//添加本地视频
                                }

                                //media 流推送至session中
                                if (!rongRTCConnectionClient.addStream(mediaStream)) {
                                    if (callBack != null) {
                                        callBack.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                                    }
                                    taskDone();
                                    return;
                                }

                                // The tiny track is attached whenever both the stream and the
                                // track exist, even if tiny streams are not supported. The next
                                // check decides whether the stream reaches the connection.
                                if (tinyMediaStream != null && RongRTCLocalSourceManager.getInstance().getTinyVideoTrack() != null) {
                                    tinyMediaStream.addTrack(RongRTCLocalSourceManager.getInstance().getTinyVideoTrack());
                                }

                                if (isSupportTinyStream && tinyMediaStream != null) {
                                    if (!rongRTCConnectionClient.addStream(tinyMediaStream)) {
                                        ReportUtil.appReportE("publishAVStream", roomId, RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getValue());
                                        if (callBack != null) {
                                            callBack.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                                        }
                                        taskDone();
                                        return;
                                    } else {
                                        // The tiny stream is recorded under its own id so
                                        // statistics count it as a separate video stream.
                                        reportStreams.add(new RongRTCStream(tinyMediaStream.getId(), MediaType.VIDEO));
                                    }
                                }
                            }
                        }
                    }

                    // Runs for each requested stream, custom ones included, so the default
                    // MediaStream is re-added on every iteration that gets this far.
                    if (!rongRTCConnectionClient.addStream(mediaStream)) {
                        if (callBack != null) {
                            callBack.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                        }
                        taskDone();
                        return;
                    }
                }

                //获取SDP，交换
                RongRTCConnectionClient.ExchangeSDPCallBack sdpCallBack = new RongRTCConnectionClient.ExchangeSDPCallBack() {
                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        ReportUtil.appReportE("publishAVStream", roomId, errorCode.getValue());
                        FinLog.e(TAG, "setRTCUserData onFailed errorCode: " + errorCode);
                        if (callBack != null) {
                            callBack.onFailed(errorCode);
                        }
                        taskDone();
                    }

                    @Override
                    public void onSuccess(List<MediaResourceInfo> resources) {
                        FinLog.i(TAG, "publish-exchangeRemoteSDP success");
                        initLocalUserMedia(resources);//调用exchangeRemoteSDP成功后，修改realStreamid/resource/resourcestate
                        final String publishData = parsePublishData(resources);
                        final List<MediaResourceInfo> infoList = new ArrayList<>();
                        for (RongRTCAVOutputStream stream : localAvStreams) {
                            for (MediaResourceInfo info : resources) {
                                // Example: the server returns default audio, default video and a
                                // "screen" video, while only "screen" is being published. The
                                // message then lists only the screen entry, but publishData still
                                // holds all three.
                                if (stream.getMediaType() == info.getType() && TextUtils.equals(stream.getTag(), info.getTag())) {
                                    infoList.add(info);
                                    break;
                                }
                            }
                        }
                        PublishResourceMessage publishResourceMessage = new PublishResourceMessage(infoList);
                        FinLog.d(TAG, "publish = " + publishData);
                        // The stored user data is replaced with the full server list, while the
                        // PublishResource message announces only the streams published in this
                        // call.
                        IMLibRTCClient.getInstance().rtcPutInnerDatum(roomId, TYPE_USER, PUBLISH_RESOURCE_DATA_KEY, publishData, "RCRTC:PublishResource", new String(publishResourceMessage.encode()), new RongIMClient.OperationCallback() {
                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                ReportUtil.appReportE("publishAVStream", roomId, errorCode.getValue());
                                if (callBack != null) {
                                    callBack.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                                }
                                taskDone();
                            }

                            @Override
                            public void onSuccess() {
                                ReportUtil.appReportR("publishAVStream", roomId, 0);
                                // Runs only after the data write succeeds, so a failed write
                                // leaves the old-stream snapshot unchanged.
                                if (needUpdate && CenterManager.getInstance().getLocalUser() != null) {
                                    CenterManager.getInstance().changeOldLocalAvStreams(CenterManager.getInstance().getLocalUser().getLocalAVStreams());
                                }
                                RongRtcStatMagr.instance.reportPublish(true, reportStreams);
                                if (callBack != null) {
                                    callBack.onSuccess();
                                }

                                taskDone();
                            }
                        });
                    }
                };

                // Negotiation starts only after every stream has been added, so one exchange
                // covers the whole batch.
                rongRTCConnectionClient.exchangeRemoteSDP(isRestartIce, sdpCallBack);
            }
        };

        MediaServerRTCManager.getInstance().offerTask(task);
    }

    /**
     * isClosing is set only around close() and cleared right after. It stops a nested release, and
     * it makes reconnect or userLeft tasks that run during close skip their exchange. The client
     * reference itself is kept.
     */
    public void release() {
        if (isClosing) {
            return;
        }
        FinLog.v(TAG, "release rongRTCConnectionClient start");
        if (rongRTCConnectionClient != null) {
            isClosing = true;
            rongRTCConnectionClient.close();
        }
        isClosing = false;
        FinLog.v(TAG, "release rongRTCConnectionClient end");
    }

    /**
     * With an available connection, rendering goes through the connection client. Otherwise the
     * sink is attached straight to the track, and any exception is logged and swallowed.
     */
    public void renderVideoTrack(VideoTrack videoTrack, VideoSink localProxyVideoSink) {

        if (rongRTCConnectionClient != null && rongRTCConnectionClient.isConnectionAvailable()) {
            rongRTCConnectionClient.renderVideoTrack(videoTrack, localProxyVideoSink);
            FinLog.v(TAG, "renderVideoTrack:: " + videoTrack);
        } else {
            FinLog.v(TAG, "renderVideoTrack:: " + videoTrack);
            try {
                videoTrack.addSink(localProxyVideoSink);
            } catch (Exception e) {
                FinLog.e(TAG, "addSink error : " + e.getMessage());
            }

        }
    }

    /**
     * Required by modifyResource and by a successful publish: initLocalUserMedia throws when this
     * is null.
     */
    public void setLocalUser(RongRTCLocalUser user) {
        this.localUser = user;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSupportTinyStream(boolean supportTinyStream) {
        isSupportTinyStream = supportTinyStream;
    }

    /**
     * State flow for each stream is INIT to SUBSCRIBING, then SUBSCRIBED on success or back to
     * INIT on failure. Streams already in another state keep it.
     */
    public void subscribeResources(final List<RongRTCAVInputStream> inputStreamList, final RongRTCResultUICallBack callBack) {
        ReportUtil.appReport("subscribeAVStreams", "-T", "roomId", roomId);
        // An empty or null list is rejected on the caller's thread. Both the report and the
        // callback happen only when a callback is given.
        if (inputStreamList == null || inputStreamList.size() == 0) {
            if (callBack != null) {
                ReportUtil.appReportE("subscribeAVStreams", roomId, RTCErrorCode.RongRTCCodeParameterError.getValue());
                FinLog.d(TAG, "subscribeResources, input stream is empty.");
                callBack.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        Task task = new Task() {
            @Override
            public void run() {
                // Taken when the task runs, so the logged cost excludes the time the task waited
                // in the queue.
                final long currentTime = System.currentTimeMillis();
                FinLog.d(TAG, "subscribeResources() run");
                if (rongRTCConnectionClient == null) {
                    if (callBack != null) {
                        callBack.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                    }
                    ReportUtil.appReportE("subscribeAVStreams", roomId, RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getValue());
                    taskDone();
                    return;
                }

                for (RongRTCAVInputStream inputStream : inputStreamList) {
                    // Only INIT streams move to SUBSCRIBING. A stream that is already SUBSCRIBED
                    // stays so and is not changed by either callback.
                    if (inputStream.getAVInputStreamState().equals(RongRTCAVInputStreamState.INIT)) {
                        inputStream.setAVInputStreamState(RongRTCAVInputStreamState.SUBSCRIBING);
                    }

                    FinLog.i(TAG, "subscribeResources() inputStream.getMediaUrl(): " + inputStream.getMediaUrl() + " type: " + inputStream.getMediaType());
                }

                final SubscribeSDPCallback subscribeSDPCallback = new SubscribeSDPCallback() {

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        ReportUtil.appReportE("subscribeAVStreams", roomId, errorCode.getValue());
                        FinLog.e(TAG, "subscribeResources onFailed() errorCode: " + errorCode);
                        for (RongRTCAVInputStream inputStream : inputStreamList) {
                            // Rolls back only the streams this task moved, returning them to INIT.
                            if (inputStream.getAVInputStreamState().equals(RongRTCAVInputStreamState.SUBSCRIBING)) {
                                inputStream.setAVInputStreamState(RongRTCAVInputStreamState.INIT);
                            }
                        }

                        if (callBack != null) {
                            callBack.onFailed(errorCode);
                        }
                        taskDone();
                    }

                    @Override
                    public void onSuccess(SessionDescription sessionDescription) {
                        ReportUtil.appReportR("subscribeAVStreams", roomId, 0);
                        FinLog.d(TAG, "subscribeResources onSuccess() costTime = " + (System.currentTimeMillis() - currentTime));

                        for (RongRTCAVInputStream inputStream : inputStreamList) {
                            // Promotes the streams still marked SUBSCRIBING. Streams in other
                            // states are left as they were.
                            if (inputStream.getAVInputStreamState().equals(RongRTCAVInputStreamState.SUBSCRIBING)) {
                                inputStream.setAVInputStreamState(RongRTCAVInputStreamState.SUBSCRIBED);
                            }
                        }
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                        taskDone();
                    }
                };

                // subscribeRemoteSDP is given only the callback, so the state marks set above are
                // what tie this exchange to the input streams.
                rongRTCConnectionClient.subscribeRemoteSDP(subscribeSDPCallback);
            }
        };
        MediaServerRTCManager.getInstance().offerTask(task);

    }

    public void unPublishResource(final List<RongRTCAVOutputStream> localAvStreams, final RongRTCResultUICallBack callBack) {
        // Default unpublish: marks current local streams as old after success.
        unPublishResource(true, localAvStreams, callBack);
    }

    //取消发布流接口
    public void unPublishResource(final boolean needUpdate, final List<RongRTCAVOutputStream> localAvStreams, final RongRTCResultUICallBack callBack) {
        // Validation happens on the caller's thread. Track removal, stream release and
        // renegotiation happen later inside the queued task.
        ReportUtil.appReport("unpublishAVStream", "-T", "roomId", roomId);
        if (localAvStreams == null || localAvStreams.size() == 0) {
            if (callBack != null) {
                ReportUtil.appReportE("unpublishAVStream", roomId, RTCErrorCode.RongRTCCodeParameterError.getValue());
                callBack.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        Task task = new Task() {
            @Override
            public void run() {
                if (rongRTCConnectionClient == null) {
                    ReportUtil.appReportE("unpublishAVStream", roomId, RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getValue());
                    if (callBack != null) {
                        callBack.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                    }
                    taskDone();
                    return;
                }
                List<RongRTCStream> reportStreams = new ArrayList<>();
                reportStreams.addAll(localAvStreams);
                for (RongRTCAVOutputStream localAvStream : localAvStreams) {

                    // For the default tag, only the first video or audio track is detached from
                    // the shared local MediaStream. That stream itself stays on the connection,
                    // and the renegotiation below carries the change.
                    if ("RongCloudRTC".equals(localAvStream.getTag())) {
                        MediaStream mediaStream = RongRTCLocalSourceManager.getInstance().getMediaStream();
                        MediaStream tinyMediaStream = RongRTCLocalSourceManager.getInstance().getTinyMediaStream();
                        if (localAvStream.getMediaType() == MediaType.VIDEO) {
                            //移除本地视频轨道
                            if (mediaStream.videoTracks != null && mediaStream.videoTracks.size() > 0) {
                                mediaStream.removeTrack(mediaStream.videoTracks.get(0));
                            }
                            // For default video, the tiny stream is removed from the connection
                            // whenever it exists, whether or not tiny streams were enabled when
                            // publishing.
                            if (rongRTCConnectionClient != null) {
                                if (tinyMediaStream != null) {
                                    // The tiny stream is added to the statistics before the
                                    // removal. If removal fails, the task ends here unreported.
                                    reportStreams.add(new RongRTCStream(tinyMediaStream.getId(), MediaType.VIDEO));
                                    if (!rongRTCConnectionClient.removeStream(tinyMediaStream)) {
                                        ReportUtil.appReportE("unpublishAVStream", roomId, RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getValue());
                                        if (callBack != null) {
                                            callBack.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                                        }
                                        taskDone();
                                        return;
                                    }
                                }
                            }
                        } else if (localAvStream.getMediaType() == MediaType.AUDIO) {
                            if (mediaStream.audioTracks != null && mediaStream.audioTracks.size() > 0) {
                                mediaStream.removeTrack(mediaStream.audioTracks.get(0));
                            }
                        }

                    } else {

                        // A custom stream is removed from the connection as a whole, and a failed
                        // removal is ignored.
                        MediaStream mediaStream = RongRTCLocalSourceManager.getInstance().getCustomMediaStream(localAvStream);
                        if (rongRTCConnectionClient != null) {
                            rongRTCConnectionClient.removeStream(mediaStream);
                        }
                    }
                }
                // The message list is built from the requested streams before each is released.
                // Streams are released here even if the exchange or data write later fails.
                final List<MediaResourceInfo> unPublishResourceList = new ArrayList<>();
                for (RongRTCAVOutputStream avOutputStream : localAvStreams) {
                    unPublishResourceList.add(new MediaResourceInfo(avOutputStream));
                    avOutputStream.release();
                }

                RongRTCConnectionClient.ExchangeSDPCallBack sdpCallBack = new RongRTCConnectionClient.ExchangeSDPCallBack() {
                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        ReportUtil.appReportE("unpublishAVStream", roomId, errorCode.getValue());
                        FinLog.e(TAG, "setRTCUserData onFailed errorCode: " + errorCode);
                        if (callBack != null) {
                            callBack.onFailed(errorCode);
                        }
                        taskDone();
                    }

                    @Override
                    public void onSuccess(List<MediaResourceInfo> resources) {
                        // The stored data becomes the resources the exchange returns, meaning what
                        // is still published, while the message lists the removed streams.
                        final String unpublishData = parsePublishData(resources);
                        UnPublishResourceMessage unPublishResourceMessage = new UnPublishResourceMessage(unPublishResourceList);
                        IMLibRTCClient.getInstance().rtcPutInnerDatum(roomId, TYPE_USER, PUBLISH_RESOURCE_DATA_KEY, unpublishData, "RCRTC:UnpublishResource", new String(unPublishResourceMessage.encode()), new RongIMClient.OperationCallback() {
                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                ReportUtil.appReportE("unpublishAVStream", roomId, errorCode.getValue());
                                if (callBack != null) {
                                    callBack.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                                }
                                taskDone();
                            }

                            @Override
                            public void onSuccess() {
                                ReportUtil.appReportR("unpublishAVStream", roomId, 0);
                                RongRtcStatMagr.instance.reportPublish(false, reportStreams);
                                // As in publish, the local streams are recorded as old only after
                                // the data write succeeds.
                                if (needUpdate && CenterManager.getInstance().getLocalUser() != null) {
                                    CenterManager.getInstance().changeOldLocalAvStreams(CenterManager.getInstance().getLocalUser().getLocalAVStreams());
                                }
                                if (callBack != null) {
                                    callBack.onSuccess();
                                }
                                taskDone();
                            }
                        });
                    }
                };
                // Uses the exchange overload without an ICE restart flag.
                rongRTCConnectionClient.exchangeRemoteSDP(sdpCallBack);
            }
        };
        MediaServerRTCManager.getInstance().offerTask(task);
    }

    public void unSubscribeResources(final List<RongRTCAVInputStream> inputStreams, final RongRTCResultUICallBack rongRTCResultUICallBack) {
        // User-triggered path: reports with the "A-" prefix instead of the reconnect prefix.
        onUnSubscribeResources(inputStreams, false, rongRTCResultUICallBack);
    }

    /**
     * Queues one SDP renegotiation without ICE restart. Both outcomes only finish the task, so its
     * result is never reported.
     */
    public void userLeft() {
        FinLog.v(TAG, "userLeft");
        Task task = new Task() {
            @Override
            public void run() {
                if (rongRTCConnectionClient != null && !isClosing) {
                    rongRTCConnectionClient.exchangeRemoteSDP(new RongRTCConnectionClient.ExchangeSDPCallBack() {
                        @Override
                        public void onFailed(RTCErrorCode errorCode) {
                            taskDone();
                        }

                        @Override
                        public void onSuccess(List<MediaResourceInfo> resources) {
                            taskDone();
                        }
                    });
                } else {
                    taskDone();
                }
            }
        };
        MediaServerRTCManager.getInstance().offerTask(task);
    }

    /**
     * Drives reconnection for one queued task. Each failure retries right away with ICE restart,
     * reusing this same callback, while the connection is available and the device reports a
     * connected network. Otherwise the task is finished. The queue stays held for the whole retry
     * run.
     */
    private class ReconnectCallBack implements RongRTCConnectionClient.ExchangeSDPCallBack {
        private Task task;

        public ReconnectCallBack(Task task) {
            this.task = task;
        }

        @Override
        public void onFailed(RTCErrorCode errorCode) {
            FinLog.e(TAG, "reconnect errorCode: " + errorCode);
            if (rongRTCConnectionClient != null && rongRTCConnectionClient.isConnectionAvailable() && isNetWorkAvailable()) {
                rongRTCConnectionClient.exchangeRemoteSDP(true, this);
            } else {
                task.taskDone();
            }
        }

        @Override
        public void onSuccess(List<MediaResourceInfo> resources) {
            FinLog.v(TAG, "reconnect success()");
            isConnected = true;
            task.taskDone();
        }
    }

    /**
     * Every resource is matched against every local output stream by media type and tag. Each
     * match copies the server values into the stream and sets its mute state. info.getTag() is
     * dereferenced, so a resource with a null tag throws.
     */
    private void initLocalUserMedia(List<MediaResourceInfo> resources) {
        if (localUser == null) {
            throw new RuntimeException("initLocalUserMedia() local User is null !");
        }
        for (MediaResourceInfo info : resources) {
            for (RongRTCAVOutputStream stream : localUser.getLocalAVStreams()) {
                if (info.getType() == stream.getMediaType() && (info.getTag()).equals(stream.getTag())) {
                    //server返回的流与在localSession里的流相匹配，刷新localUser信息
                    updateOutputStreamState(stream, info);
                }
            }
        }

    }

    /**
     * Reads the active network from the system connectivity service, using CenterManager's
     * context. Having no active network counts as unavailable.
     */
    private boolean isNetWorkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) CenterManager.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null ? info.isConnected() : false;
    }

    //刷新尚无mediaUrl的本地流，返回是否有流被刷新
    private boolean makeSurePublishResource(List<MediaResourceInfo> resourceInfoList) {
        boolean needReInit = false;
        if (localUser != null && resourceInfoList != null) {
            for (MediaResourceInfo info : resourceInfoList) {
                for (RongRTCAVOutputStream stream : localUser.getLocalAVStreams()) {
                    if (info.getType() == stream.getMediaType() && (info.getTag()).equals(stream.getTag())) {
                        //server返回的流与在localSession里的流相匹配，刷新localUser信息
                        if (TextUtils.isEmpty(stream.getMediaUrl()) && !TextUtils.isEmpty(info.getUri())) {
                            needReInit = true;
                            updateOutputStreamState(stream, info);
                        }
                    }
                }
            }
        }
        return needReInit;
    }

    /**
     * Serializes each resource's JSON object in list order. A null list gives "[]", and an empty
     * list gives the same text through JSONArray.
     */
    private String parsePublishData(List<MediaResourceInfo> resources) {
        String publishData;
        if (resources != null) {
            JSONArray jsonArray = new JSONArray();
            for (MediaResourceInfo info : resources) {
                jsonArray.put(info.getJsonObject());
            }
            publishData = jsonArray.toString();
        } else {
            publishData = "[]";
        }
        return publishData;
    }

    /**
     * The reconnect runs as a queued task, so isConnected is cleared when the task starts, not
     * when a reconnect is requested. No exchange happens if there is no client or release is
     * closing it.
     */
    private void startReconnected() {
        FinLog.v(TAG, "startReconnected()");
        Task task = new Task() {
            @Override
            public void run() {
                isConnected = false;
                if (rongRTCConnectionClient != null && !isClosing) {
                    rongRTCConnectionClient.exchangeRemoteSDP(true, new ReconnectCallBack(this));
                } else {
                    taskDone();
                }
            }
        };
        MediaServerRTCManager.getInstance().offerTask(task);
    }

    /**
     * Copies the id, type and URI from the server entry into the local stream. Default-tag video
     * and audio of any tag take their state from the capture mute flags. Custom video keeps its
     * existing state. The state is written to both objects, so later serialization of info matches
     * the stream.
     */
    private void updateOutputStreamState(RongRTCAVOutputStream stream, MediaResourceInfo info) {
        stream.setMediaId(info.getStreamId());
        stream.setMediaType(info.getType());
        stream.setMediaUrl(info.getUri());
        if (info.getType().equals(MediaType.VIDEO) && TextUtils.equals(info.getTag(), "RongCloudRTC")) {
            if (RongRTCCapture.getInstance().isMuteVideo()) {
                info.setResourceState(ResourceState.DISABLED);
                stream.setResourceState(ResourceState.DISABLED);
            } else {
                info.setResourceState(ResourceState.NORMAL);
                stream.setResourceState(ResourceState.NORMAL);
            }
        }
        if (info.getType().equals(MediaType.AUDIO)) {
            if (RongRTCCapture.getInstance().isMuteAudio()) {
                info.setResourceState(ResourceState.DISABLED);
                stream.setResourceState(ResourceState.DISABLED);
            } else {
                info.setResourceState(ResourceState.NORMAL);
                stream.setResourceState(ResourceState.NORMAL);
            }
        }
    }
}
