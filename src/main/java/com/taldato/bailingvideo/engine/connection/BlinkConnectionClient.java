/*
 * Wraps one Blink peer connection to a remote peer: it builds the connection from engine config,
 * drives the offer/answer exchange, queues remote ICE candidates until a description is applied,
 * and rewrites SDP text to prefer the configured video codec and bitrate hints. Local SDP goes
 * from createOffer or createAnswer through SdpCallback.onCreateSuccess (rewrite, then
 * setLocalDescription) to onSetSuccess, which hands it to the PeerEventListener. Remote SDP enters
 * through setRemoteSdp. offerStatus and pendingOffer together decide whether an incoming
 * description is ignored, a cached offer is resent, or queued candidates are flushed.
 * ConnectionObserver answers ICE disconnects with ICE-restart offers and, after three of them
 * without reaching CONNECTED, asks the engine's connection manager to reconnect. It also records
 * which user owns each remote track in the static streamOwners map that the stats poller reads.
 */
package com.taldato.bailingvideo.engine.connection;

import android.text.TextUtils;

import com.taldato.bailingvideo.BlinkEngine;
import com.taldato.bailingvideo.internal.common.util.Logger;
import com.taldato.bailingvideo.internal.common.util.ProbeUtils;
import com.taldato.bailingvideo.internal.common.util.TaskExecutor;
import com.taldato.bailingvideo.internal.engine.EngineHolder;
import com.taldato.bailingvideo.engine.binstack.json.module.StatusReportParser;
import com.taldato.bailingvideo.engine.view.BlinkVideoViewManager;
import com.blink.BlinkConnection;
import com.blink.BlinkConnectionFactory;
import com.blink.DataChannel;
import com.blink.IceCandidate;
import com.blink.Logging;
import com.blink.MediaConstraints;
import com.blink.MediaStream;
import com.blink.RtpReceiver;
import com.blink.SdpObserver;
import com.blink.SessionDescription;
import com.blink.StatsObserver;
import com.blink.StatsReport;
import com.blink.VideoTrack;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlinkConnectionClient {
    /**
     * Maps remote track id to the user id taken from the owning stream's label. It is static, so
     * every client instance shares it; each read and write in this class holds the
     * BlinkConnectionClient.class lock, including the stats parse that receives it.
     */
    public static HashMap<String, String> streamOwners = new HashMap<String, String>();
    private static final String TAG = "BlinkConnectionClient";
    private static final String DTLS_SRTP_KEY_AGREEMENT_KEY = "DtlsSrtpKeyAgreement";
    /**
     * Period between reconnect timer ticks; the first tick fires after 1000 ms.
     */
    private static final long RETRY_PERIOD_MS = 10000;

    private final ConnectionObserver connectionObserver;
    private final SdpObserver localSdpObserver;
    private final SdpObserver remoteSdpObserver;

    /**
     * DONE means no local offer is waiting for an answer. SENDING is set once a local offer has
     * been applied and handed to the listener, and it is reset by setRemoteSdp.
     */
    private OfferStatus offerStatus = OfferStatus.DONE;
    public String peerId;
    /**
     * closed and disposed are both set only in closeConnection; most entry points check them so
     * late callbacks do nothing after close.
     */
    private boolean closed;
    private boolean disposed = false;
    /**
     * True while this side acts as offerer (set by createOffer, cleared by createAnswer and
     * createConnection). It chooses the onSetSuccess branch.
     */
    private boolean pendingOffer;
    /**
     * Handed to createOffer by setPublishing; createOffer only acts on it when it equals 2, which
     * adds extraStream.
     */
    public long retryDelay;

    private PeerEventListener listener;
    private BlinkConnection connection;
    private BlinkConnectionFactory connectionFactory;
    private MediaStream localStream;
    private MediaStream extraStream;
    private TaskExecutor taskExecutor;
    /**
     * Non-null until the first flush: createConnection makes an empty list, addRemoteCandidate
     * appends to it, and addPendingCandidates applies and then nulls it, after which candidates go
     * straight to the connection.
     */
    private LinkedList<IceCandidate> pendingRemoteCandidates;
    private MediaConstraints sdpConstraints;
    /**
     * Last local SDP after codec rewriting, kept so createOffer can resend it while an offer is
     * still SENDING.
     */
    SessionDescription localDescription;
    private Timer statsTimer;
    private StatsObserver statsObserver = new StatsObserver() {
        @Override
        public void onComplete(StatsReport[] statsReports) {
            // Class-level lock because streamOwners is static and is also written by onAddStream
            // and onRemoveStream of every instance.
            synchronized (BlinkConnectionClient.class) {
                statusReportParser.parse(statsReports, streamOwners);
            }
        }
    };

    /**
     * Only one reconnect timer exists at a time; scheduleReconnect cancels any earlier one before
     * creating a new one.
     */
    private Timer reconnectTimer = null; // 重连定时器
    /**
     * Counts ICE-restart offers sent by the current reconnect timer; reset on CONNECTED or when
     * the timer gives up.
     */
    private int reconnectAttempts = 0;// 重连次数

    BlinkConnectionClient(String peerId, PeerEventListener listener, TaskExecutor taskExecutor
            , BlinkConnectionFactory svrConnectionFactory, MediaStream localStream,
                          MediaStream extraStream) {
        this.connectionObserver = new ConnectionObserver();
        this.localSdpObserver = new SdpCallback(true);
        this.remoteSdpObserver = new SdpCallback(false);
        this.peerId = peerId;
        this.listener = listener;
        this.taskExecutor = taskExecutor;
        this.connectionFactory = svrConnectionFactory;
        this.localStream = localStream;
        // extraStream stays null unless the probe flag is on, so later removeStream and addStream
        // calls only see it when the feature is enabled.
        if (ProbeUtils.extraStreamEnabled) {
            this.extraStream = extraStream;
        }
        // Runs last because it reads connectionFactory, localStream and the observers assigned
        // above.
        createConnection();
    }


    StatusReportParser statusReportParser = new StatusReportParser();

    /**
     * 添加candidates
     */
    private void addPendingCandidates() {
        // Null means the queue was already flushed, so a second call is a no-op.
        if (this.pendingRemoteCandidates != null) {
            Logger.b(TAG, "Add " + this.pendingRemoteCandidates.size() + " remote candidates");
            Iterator iterator = this.pendingRemoteCandidates.iterator();

            while (iterator.hasNext()) {
                IceCandidate candidate = (IceCandidate) iterator.next();
                this.connection.addIceCandidate(candidate);
            }

            // Nulling switches addRemoteCandidate from queueing to applying candidates directly.
            this.pendingRemoteCandidates = null;
        }

    }

    /**
     * 取消重连定时器
     */
    private void cancelReconnectTimer() {
        if (reconnectTimer == null) {
            return;
        }
        reconnectTimer.cancel();
        reconnectTimer = null;
    }

    /**
     * 创建传输策略
     */
    private MediaConstraints createOfferConstraints(boolean iceRestart) {
        // Builds a new constraints object on each call, asking to receive both audio and video.
        // The IceRestart value comes from the flag, so createAnswer always passes false and
        // reconnect offers pass true.
        sdpConstraints = new MediaConstraints();
        this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        if (iceRestart) {
            this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "true"));
        } else {
            this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "false"));
        }

        return this.sdpConstraints;
    }

    /**
     * 开始状态轮询
     */
    private void startStatsPolling() {
        // Guard so several accepted remote streams start only one poller.
        if (statsTimer != null) {
            return;
        }
        if (connection == null || closed) {
            return;
        }
        statsTimer = new Timer();
        // Requests stats after 1 s and then every second. Each result goes to statsObserver, which
        // parses it against streamOwners. The timer is cancelled in closeConnection.
        statsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!connection.getStats(statsObserver, null)) {
                    Logger.d(TAG, "getStats() returns false!");
                }
            }
        }, 1000, 1000);
    }


    /**
     * 媒体协议处理
     */
    private String preferCodec(String sdpDescription, String codec, boolean isAudio, boolean needSetMax) {
        StringBuilder newDesc;

        // Normalises line endings. If splitting on CRLF gives a single piece, the text is re-split
        // on LF and rejoined with CRLF; for example "v=0\nm=video 9 ..." becomes two lines.
        String[] lines = sdpDescription.split("\r\n");
        if (lines.length == 1) {
            String[] splitLines = sdpDescription.split("\n");
            if (splitLines.length > 0) {
                newDesc = new StringBuilder();
                for (String line : splitLines) {
                    newDesc.append(line).append("\r\n");
                }
                sdpDescription = newDesc.toString();
                lines = sdpDescription.split("\r\n");
            }
        }

        int mLineIndex = -1;
        String codecRtpMap = null;
        // Matches rtpmap lines for the requested codec name, for example "a=rtpmap:96 H264/90000",
        // and captures the payload type (96).
        Pattern codecPattern = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        String mediaType = "m=video ";
        // Templates for the fmtp text appended after the codec's rtpmap line. Despite the variable
        // names, the first sets x-google-min-bitrate and the second x-google-start-bitrate.
        String maxBitRate = "\r\na=fmtp:%s x-google-min-bitrate=%d;" ;
        String minBitRate = "x-google-start-bitrate=%d" ;
        if (isAudio) {
            mediaType = "m=audio ";
        }
        for (int i = 0; i < lines.length; i++) {
            // Records the index of the media line for the chosen kind; if several match, the last
            // one is kept.
            if (lines[i].startsWith(mediaType)) {
                mLineIndex = i;
            } else {
                if(lines[i].startsWith("a=mid:video")){
                    // Appends a bandwidth line to the video mid attribute, so after rejoining,
                    // "b=AS:<maxBitrate>" follows it on its own line.
                    lines[i] += String.format("\r\nb=AS:%d", EngineHolder.config.maxBitrate);
                }
                if(lines[i].startsWith("a=candidate")){
                    Logger.b(TAG,lines[i]);
                }
                if(lines[i].contains("extmap:5")){
                    // Blanking the line drops it, because the rebuild loops below skip empty
                    // lines.
                    lines[i] = "";
                }
                Matcher codecMatcher = codecPattern.matcher(lines[i]);
                if (codecMatcher.matches()) {
                    codecRtpMap = codecMatcher.group(1);
                    maxBitRate = String.format(maxBitRate,codecRtpMap, EngineHolder.config.minBitrate);
                    StringBuffer codecRtpMapBuffer = new StringBuffer() ;
                    codecRtpMapBuffer.append(maxBitRate);
                    if (needSetMax) {
                        // The start bitrate is the integer mean of the configured bounds; for
                        // example min 200 and max 1000 give x-google-start-bitrate=600. It is only
                        // added when needSetMax is true, which callers pass when no remote
                        // description is set yet.
                        minBitRate = String.format(minBitRate, ((EngineHolder.config.minBitrate) + (EngineHolder.config.maxBitrate)) / 2);
                        codecRtpMapBuffer.append(minBitRate);
                    }
                    // With payload 96 and min 200, the rtpmap line gains "\r\na=fmtp:96
                    // x-google-min-bitrate=200;" plus the start-bitrate part if one was built.
                    lines[i] += codecRtpMapBuffer.toString();
                }
            }
        }
        // Even when the codec cannot be moved, the result is rebuilt so the bandwidth, extmap and
        // fmtp edits above still reach the caller.
        if (mLineIndex == -1 || codecRtpMap == null) {
            newDesc = new StringBuilder();
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    newDesc.append(line).append("\r\n");
                }
            }
            sdpDescription = newDesc.toString();
        }
        if (mLineIndex == -1) {
            Logger.o(TAG, "No " + mediaType + " line, so can't prefer " + codec);
            return sdpDescription;
        }

        if (codecRtpMap == null) {
            Logger.o(TAG, "No rtpmap for " + codec);
            return sdpDescription;
        }

        Logger.b(TAG, "Found " + codec + " rtpmap " + codecRtpMap + ", prefer at " + lines[mLineIndex]);
        // Moves the codec's payload type to the front of the format list. For example, "m=video 9
        // UDP/TLS/RTP/SAVPF 96 97 98" with payload 98 becomes "m=video 9 UDP/TLS/RTP/SAVPF 98 96
        // 97"; the first three fields are kept and the moved entry is not repeated.
        String[] origLineParts = lines[mLineIndex].split(" ");
        if (origLineParts.length > 3) {
            StringBuilder newMLine = new StringBuilder();
            int origPartIndex = 0;
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(codecRtpMap);
            for (; origPartIndex < origLineParts.length; ++origPartIndex) {
                if (!origLineParts[origPartIndex].equals(codecRtpMap)) {
                    newMLine.append(" ").append(origLineParts[origPartIndex]);
                }
            }
            lines[mLineIndex] = newMLine.toString();
            Logger.b(TAG, "Change media description: " + lines[mLineIndex]);
        } else {
            Logger.d(TAG, "Wrong SDP media description format: " + lines[mLineIndex]);
        }

        // Final rebuild with CRLF endings, dropping the lines blanked earlier.
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                newSdpDescription.append(line).append("\r\n");
            }
        }
        return newSdpDescription.toString();
    }

    /**
     * 错误日志
     */
    private void reportError(final String description) {
        Logger.d(TAG, "blink connection error: " + description);
        // After close, errors are only logged and not passed to the listener.
        if (!this.closed) {
            this.listener.onError(this.peerId, description);
        }
    }


    /**
     * 检测周期性重连
     */
    private void scheduleReconnect() {
        try {

            if (reconnectTimer != null) {
                cancelReconnectTimer();
            }
            reconnectTimer = new Timer();
            // Ticks at 1 s, 11 s and 21 s each send an ICE-restart offer. At 31 s, with three
            // attempts used, the timer cancels itself, resets the count and asks the connection
            // manager to treat the connection as lost and reconnect. These calls run on the Timer
            // thread, not on taskExecutor.
            reconnectTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (reconnectAttempts < 3) {
                        createOffer(true, 1);
                        reconnectAttempts++;
                    } else {
                        cancelReconnectTimer();
                        reconnectAttempts = 0;
                        EngineHolder.getEngine().getConnectionManager().onConnectionLost();
                        EngineHolder.getEngine().getConnectionManager().reconnect();
                    }
                }
            }, 1000, RETRY_PERIOD_MS);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void closeConnection() {
        // The disposed flag makes close idempotent, so onPeerClosed fires only on the first call.
        if (disposed) {
            return;
        }
        this.disposed = true;
        // Setting closed first makes observer and SDP callbacks that are still in flight return
        // without touching the connection.
        this.closed = true;
        cancelReconnectTimer();
        if (this.connection != null) {
            if (statsTimer != null){
                statsTimer.cancel();
            }
            Logger.b(TAG, "trying to close blink connetion: " + this.connection.getClass().toString());
            if (this.localStream != null)
                this.connection.removeStream(this.localStream);
            if (this.extraStream != null && ProbeUtils.extraStreamEnabled)
                this.connection.removeStream(this.extraStream);

            // The connection is disposed after its streams are removed and then nulled; many
            // methods check for null before using it.
            this.connection.dispose();
            this.connection = null;
            Logger.b(TAG, "blink connection closed.");
        }
        // Reached even when no connection was ever created, so the listener still learns the peer
        // is gone.
        this.listener.onPeerClosed(this.peerId);
    }

    private void createConnection() {
        if (connectionFactory == null || this.closed) {
            Logger.d(TAG, "BlinkConnectionFactory is not created");
            return;
        }

        Logger.b(TAG, "Create blink connection.");
        // Queue remote candidates from the start; they are applied only after a description is set
        // in onSetSuccess or removeRemoteCandidates.
        this.pendingRemoteCandidates = new LinkedList();

        MediaConstraints constraints = new MediaConstraints();
        constraints.optional.add(new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_KEY, String.valueOf(EngineHolder.config.dtlsSrtpKeyAgreement)));
        Logger.b(TAG,"DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT= "+String.valueOf(EngineHolder.config.dtlsSrtpKeyAgreement));
        List<BlinkConnection.IceServer> iceServers = new ArrayList();
        // A TURN server is only configured when iceServerMode is "0"; otherwise the ICE server
        // list is empty.
        if ("0".equals(EngineHolder.config.iceServerMode)){
            iceServers.add(new BlinkConnection.IceServer("turn:turn.example:3478?transport=udp"
                    , "YOUR_TURN_USER", "YOUR_TURN_PASSWORD"));
        }

        BlinkConnection.RTCConfiguration rtcConfig = new BlinkConnection.RTCConfiguration(iceServers);
        // Bundles all media on one transport with RTCP muxed, keeps gathering candidates after the
        // first round, and uses an ECDSA certificate.
        rtcConfig.tcpCandidatePolicy = BlinkConnection.TcpCandidatePolicy.ENABLED;
        rtcConfig.bundlePolicy = BlinkConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = BlinkConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = BlinkConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfig.keyType = BlinkConnection.KeyType.ECDSA;
        // 设置外部加密，加密文件的路径；为""时，不进行加密
        if (!TextUtils.isEmpty(EngineHolder.config.encryptFilePath)) {
            Logger.b(TAG,"使用外部加密文件进行加密！");
            rtcConfig.encryptFilePath = EngineHolder.config.encryptFilePath;
            // A non-empty path turns on file-based external encryption with that file; an empty
            // path selects no external encryption.
            rtcConfig.externalEncryptType = BlinkConnection.ExternalEncryptType.ExternalEncryptFileXor;
        } else {
            rtcConfig.externalEncryptType = BlinkConnection.ExternalEncryptType.ExternalEncryptNone;
        }
        this.connection = this.connectionFactory.createBlinkConnection(rtcConfig, constraints, this.connectionObserver);
        this.pendingOffer = false;

        // 设置是否启用外部加密
        if (EngineHolder.config.externalEncrypt) {
            this.connectionFactory.setExternalEncrypt(true);
        } else {
            this.connectionFactory.setExternalEncrypt(false);
        }
        Logging.enableTracing("logcat:", EnumSet.of(Logging.TraceLevel.TRACE_DEFAULT));
        Logger.b(TAG, "blink connection created." + this.connection);

        // Observers join without sending media, so the local stream is only attached for other
        // user types.
        if (EngineHolder.config.userType == BlinkEngine.UserType.Blink_User_Observer) {
            Logger.j(TAG, "处于观察者模式，不传递本地视频流");
        } else {
            this.connection.addStream(this.localStream);
        }
    }

    // ================= 外部请求行为===========================

    public void removeRemoteCandidates(final IceCandidate[] candidates) {
        this.taskExecutor.execute(new Runnable() {
            public void run() {
                // Posted to taskExecutor; the closed and null checks happen when the task runs,
                // not when it is queued.
                if (BlinkConnectionClient.this.connection != null && !BlinkConnectionClient.this.closed) {
                    // Flushes queued candidates first, so a removal can also affect candidates
                    // that were still waiting in the queue.
                    BlinkConnectionClient.this.addPendingCandidates();
                    BlinkConnectionClient.this.connection.removeIceCandidates(candidates);

                }
            }
        });
    }


    public void setRemoteSdp(final SessionDescription sdp) {
        // Runs on the caller's thread, unlike the candidate methods, which post to taskExecutor.
        if (connection != null && !closed && !disposed) {
            // An ANSWER while no offer is outstanding (DONE) is treated as a repeat and dropped.
            // An incoming OFFER while our own offer is SENDING is dropped so the local offer wins.
            if (offerStatus == OfferStatus.DONE && sdp.type == SessionDescription.Type.ANSWER) {
                Logger.d(TAG, "已经设置过一次SDP，放弃本次设置");
                return;
            }else if( offerStatus == OfferStatus.SENDING && sdp.type == SessionDescription.Type.OFFER){
                Logger.d(TAG, "有未发送的OFFER SDP，放弃本次设置");
                return;
            }

            // Bitrate start hints are only added to the first remote description applied on this
            // connection.
            boolean needSetMaxRate = (this.connection.getRemoteDescription() == null);
            String remoteDescription = this.preferCodec(sdp.description, EngineHolder.config.videoCodec, false, needSetMaxRate);
            Logger.b(TAG, "Set remote SDP:" + sdp.type + "\n" + remoteDescription.toString());
            SessionDescription sdpRemote = new SessionDescription(sdp.type, remoteDescription);
            if (!disposed)
                this.connection.setRemoteDescription(this.remoteSdpObserver, sdpRemote);
            // Marks the exchange finished even though the asynchronous set may still fail;
            // failures reach reportError through remoteSdpObserver.
            this.offerStatus = OfferStatus.DONE;
        }else{
            Logger.d(TAG,"blinkConnection == null，放弃本次设置");
        }
    }

    public void addRemoteCandidate(final IceCandidate candidate) {
        this.taskExecutor.execute(new Runnable() {
            public void run() {
                if (BlinkConnectionClient.this.connection != null && !BlinkConnectionClient.this.closed) {
                    // Candidates that arrive before the first flush wait in the queue; later ones
                    // are applied at once.
                    if (BlinkConnectionClient.this.pendingRemoteCandidates != null) {
                        BlinkConnectionClient.this.pendingRemoteCandidates.add(candidate);

                    } else {
                        BlinkConnectionClient.this.connection.addIceCandidate(candidate);
                    }

                }
            }
        });
    }

    /**
     * 设置发布状态，发生变化后打开或关闭本地视频的发送以及更新offer
     */
    public void setPublishing(boolean publish, MediaStream mediaStream) {

        // The user type is stored in the engine-wide config, so the change affects every client
        // that reads it. Calls that would not change the state return before touching the
        // connection.
        if (!publish) {
            if (EngineHolder.config.userType == BlinkEngine.UserType.Blink_User_Observer) {
                return;

            }
            EngineHolder.config.userType = BlinkEngine.UserType.Blink_User_Observer;
            connection.removeStream(mediaStream);
        } else {
            if (EngineHolder.config.userType == BlinkEngine.UserType.Blink_User_Normal) {
                return;

            }
            EngineHolder.config.userType = BlinkEngine.UserType.Blink_User_Normal;
            connection.addStream(mediaStream);
        }
        // Renegotiates with an ICE restart so the remote side learns the stream was added or
        // removed; retryDelay selects whether extraStream is also added.
        createOffer(true, retryDelay);
    }


    public synchronized void close() {
        closeConnection();
    }

    public void createAnswer() {
        if (this.connection == null || this.closed) {
            return;
        }
        Logger.b(TAG, " create ANSWER");
        // Clearing pendingOffer makes onSetSuccess treat the local description as an answer: send
        // it, then flush queued candidates.
        this.pendingOffer = false;
        this.connection.createAnswer(this.localSdpObserver, this.createOfferConstraints(false));
    }

    public void createOffer(boolean iceDirty, long retryDelay) {
        if (connection == null || closed || disposed) {
            return;
        }
        // While an offer still waits for an answer, the cached description is resent instead of
        // creating a new one, so repeated reconnect ticks resend the same offer.
        if(offerStatus == OfferStatus.SENDING){
            Logger.d(TAG, "已经创建过Offer，本次不创建，再次发送！");
            this.listener.onSessionDescription(this.peerId, this.localDescription);
            return;
        }
        Logger.b(TAG, " Create OFFER");
        if (ProbeUtils.extraStreamEnabled) {
            // Only a retryDelay of exactly 2, with the probe flag on and a non-observer user,
            // attaches extraStream, and only if the connection does not already contain it.
            if (retryDelay == 2 && (EngineHolder.config.userType != BlinkEngine.UserType.Blink_User_Observer)){
                if (!this.connection.containsStream(this.extraStream)) {
                    this.connection.addStream(this.extraStream);
                }
            }
        }
        // Set before creating the offer so both SDP callbacks follow the offerer branch.
        this.pendingOffer = true;
        if(!disposed)
            this.connection.createOffer(this.localSdpObserver, this.createOfferConstraints(iceDirty));
    }

    private class ConnectionObserver implements BlinkConnection.Observer {


        public void onIceCandidate(final IceCandidate candidate) {
            // Candidates are forwarded to the listener on taskExecutor, tagged with this client's
            // peerId.
            BlinkConnectionClient.this.taskExecutor.execute(new Runnable() {
                public void run() {
                    BlinkConnectionClient.this.listener.onIceCandidate(BlinkConnectionClient.this.peerId, candidate);
                }
            });
        }

        public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
            BlinkConnectionClient.this.taskExecutor.execute(new Runnable() {
                public void run() {
                    BlinkConnectionClient.this.listener.onIceCandidatesRemoved(BlinkConnectionClient.this.peerId, candidates);
                }
            });
        }

        public void onSignalingChange(BlinkConnection.SignalingState newState) {
            Logger.b(TAG, "SignalingState: " + newState);
        }

        public void onIceConnectionChange(BlinkConnection.IceConnectionState newState) {
            Logger.d(TAG, "IceConnectionState: " + newState);
            // CONNECTED stops any reconnect cycle and resets the attempt count. DISCONNECTED
            // starts a new cycle, replacing any running timer. FAILED changes nothing here.
            if (newState == BlinkConnection.IceConnectionState.CONNECTED) {
                //连接成功 ，取消定时器；
                cancelReconnectTimer();
                reconnectAttempts = 0;
            } else if (newState == BlinkConnection.IceConnectionState.DISCONNECTED) {
                //连接断开，开启定时器
                scheduleReconnect();
            } else if (newState == BlinkConnection.IceConnectionState.FAILED) {
                // 连接失败时不做处理
            }
        }

        public void onIceConnectionReceivingChange(boolean receiving) {
            Logger.b(TAG, "IceConnectionReceiving changed to " + receiving);
        }

        public void onIceGatheringChange(BlinkConnection.IceGatheringState newState) {
            Logger.b(TAG, "IceGatheringState: " + newState);
        }

        /**
         * 添加远端流回调
         */
        public void onAddStream(final MediaStream stream) {
            BlinkConnectionClient.this.taskExecutor.post(new Runnable() {

                public void run() {
                    if (BlinkConnectionClient.this.connection == null || BlinkConnectionClient.this.closed) {
                        return;
                    }
                    // Accepts only streams with at most one audio and one video track whose label
                    // is not "default"; the label is used as the remote user id. Any other stream
                    // is reported as an error.
                    if (stream.audioTracks.size() <= 1 && stream.videoTracks.size() <= 1 && !"default".equals(stream.label())) {
                        BlinkConnectionClient.this.startStatsPolling(); // 开始轮询
                        String userId = stream.label();
                        Logger.b(TAG, "onAddStream!! start userId == " + userId);

                        if (stream.audioTracks.size() == 1) {
                            String id = stream.audioTracks.get(0).id();
                            // Track-to-user entries let the stats parser attribute each report to
                            // a user.
                            synchronized (BlinkConnectionClient.class) {
                                streamOwners.put(id, userId);
                            }
                        }

                        if (EngineHolder.getEngine() != null && EngineHolder.getEngine().getUserRegistry() != null) {
                            EngineHolder.getEngine().getUserRegistry().addUser(userId);
                        }
                        listener.onIceConnected(userId);  // 层级回调

                        if (stream.videoTracks.size() == 1) {
                            VideoTrack videoTrack = stream.videoTracks.get(0);
                            synchronized (BlinkConnectionClient.class) {
                                streamOwners.put(videoTrack.id(), userId);
                            }
                            Logger.b(TAG, "onAddStream!!  videoTrack == " + videoTrack);
                            // Hands the remote video track to the view manager under the user id
                            // so it can be rendered.
                            BlinkVideoViewManager.getInstance().setVideoTrack(userId, videoTrack);
                        }
                        Logger.b(TAG, "onAddStream!! end userId == " + userId);
                    } else {
                        BlinkConnectionClient.this.reportError("Weird-looking stream: " + stream);
                    }
                }
            });
        }

        public void onRemoveStream(final MediaStream stream) {
            // Runs directly on the callback thread. Only the first audio and first video track ids
            // are removed, matching what onAddStream stored.
            if(stream.audioTracks.size() != 0){
                final String id = stream.audioTracks.get(0).id();
                synchronized (BlinkConnectionClient.class) {
                    streamOwners.remove(id);
                }
            }
            if(stream.videoTracks.size()!=0){
                final String id = stream.videoTracks.get(0).id();
                synchronized (BlinkConnectionClient.class) {
                    streamOwners.remove(id);
                }
            }
            final String userId = stream.label();
            Logger.b(TAG, "onRemoveStream -- userId == " + userId);
            if (EngineHolder.getEngine().getUserRegistry() != null) {
                EngineHolder.getEngine().getUserRegistry().removeUser(userId);
            }
            // The user-left callback is posted to taskExecutor and only when an engine callback is
            // registered at removal time.
            if (BlinkEngine.getInstance().getCallback() != null) {
                BlinkConnectionClient.this.taskExecutor.post(new Runnable() {
                    public void run() {
                        BlinkEngine.getInstance().getCallback().onUserLeft(userId);
                    }
                });
            }
        }

        public void onDataChannel(final DataChannel dc) {
            // Any incoming data channel is reported through reportError and not otherwise used.
            BlinkConnectionClient.this.reportError("AppRTC doesn't use data channels, but got: " + dc.label() + " anyway!");
        }

        public void onRenegotiationNeeded() {
        }

        public void onAddTrack(final RtpReceiver receiver, final MediaStream[] mediaStreams) {
        }
    }

    enum OfferStatus {
        SENDING, DONE
    }

    /**
     * One instance serves local descriptions and another remote ones; isLocal picks the branch in
     * onSetSuccess.
     */
    private class SdpCallback implements SdpObserver {
        private boolean isLocal = false;

        public SdpCallback(boolean isLocal) {
            this.isLocal = isLocal;
        }

        public void onCreateSuccess(final SessionDescription sdp) {
            String remoteDescription = sdp.description;
            // The codec rewrite runs only when codecPreferenceEnabled is false; otherwise the
            // created SDP is stored unchanged.
            if (!EngineHolder.config.codecPreferenceEnabled) {
                boolean needSetMaxRate = (BlinkConnectionClient.this.connection.getRemoteDescription() == null);
                remoteDescription = preferCodec(remoteDescription, EngineHolder.config.videoCodec, false, needSetMaxRate);
            }
            BlinkConnectionClient.this.localDescription = new SessionDescription(sdp.type, remoteDescription);
            if (BlinkConnectionClient.this.connection != null && !BlinkConnectionClient.this.closed && !BlinkConnectionClient.this.disposed) {
                Logger.b(TAG, "Set local SDP from " + BlinkConnectionClient.this.localDescription.type + "\n" + BlinkConnectionClient.this.localDescription.description.toString());
                // Setting the description through localSdpObserver routes the result back into
                // this class's onSetSuccess with isLocal true.
                BlinkConnectionClient.this.connection.setLocalDescription(BlinkConnectionClient.this.localSdpObserver, BlinkConnectionClient.this.localDescription);
            }

        }

        public void onSetSuccess() {
            if (BlinkConnectionClient.this.connection != null && !BlinkConnectionClient.this.closed && !BlinkConnectionClient.this.disposed) {
                // As offerer, applying the local offer sends it and marks it SENDING, and applying
                // the remote answer flushes queued candidates. As answerer, applying the local
                // answer sends it and then flushes candidates, since the remote offer was already
                // applied.
                if (BlinkConnectionClient.this.pendingOffer) {
                    if (!this.isLocal) {
                        Logger.b(TAG, "Remote SDP set succesfully");
                        BlinkConnectionClient.this.addPendingCandidates();
                    } else {
                        Logger.b(TAG, "Local SDP set succesfully");
                        BlinkConnectionClient.this.listener.onSessionDescription(BlinkConnectionClient.this.peerId, BlinkConnectionClient.this.localDescription);
                        offerStatus = OfferStatus.SENDING;
                    }
                } else if (this.isLocal) {
                    Logger.b(TAG, "Local SDP set succesfully");
                    BlinkConnectionClient.this.listener.onSessionDescription(BlinkConnectionClient.this.peerId, BlinkConnectionClient.this.localDescription);
                    BlinkConnectionClient.this.addPendingCandidates();
                } else {
                    Logger.b(TAG, "Remote SDP set succesfully");
                }

            }
        }


        public void onCreateFailure(final String error) {
            // Both failure callbacks go through reportError, so they are dropped silently once the
            // client is closed.
            BlinkConnectionClient.this.reportError("createSDP error: " + error);
        }

        public void onSetFailure(final String error) {
            BlinkConnectionClient.this.reportError("setSDP error: " + error);
        }
    }
}
