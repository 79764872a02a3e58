/*
 * Connects to the signaling server and carries channel membership and WebRTC signaling over that
 * connection. joinChannel stores the credentials, splits the static serverAddress into host and
 * port, resolves the host into a shuffled IP list with a backup copy, and connects to the first
 * IP. onConnected then sends the login and the join request, while onConnectFailed or the retry
 * timer moves to another IP or starts the join over. Incoming requests are answered and routed by
 * method code to channel events, signaling messages, media notifications or user removal, reaching
 * the SignalListener. Incoming responses complete our pending transactions, and most outgoing
 * sends are queued on the TaskExecutor.
 */
package com.taldato.bailingvideo.engine.signal;

import android.os.Build;
import android.text.TextUtils;

import com.taldato.bailingvideo.BlinkEngine;
import com.taldato.bailingvideo.internal.core.client.BinStackManager;
import com.taldato.bailingvideo.internal.core.client.request.ChannelRequest;
import com.taldato.bailingvideo.internal.core.client.request.LoginSender;
import com.taldato.bailingvideo.internal.core.client.request.MediaSender;
import com.taldato.bailingvideo.internal.core.client.request.SdpSender;
import com.taldato.bailingvideo.internal.core.client.socket.CinClientConfig;
import com.taldato.bailingvideo.internal.core.client.socket.BinMessageHelper;
import com.taldato.bailingvideo.internal.core.client.socket.CinEventListener;
import com.taldato.bailingvideo.internal.core.client.socket.CinMessageListener;
import com.taldato.bailingvideo.internal.core.transaction.BinTransaction;
import com.taldato.bailingvideo.internal.core.util.ConfigStore;
import com.taldato.bailingvideo.internal.core.util.Logger;
import com.taldato.bailingvideo.internal.core.util.TaskExecutor;
import com.taldato.bailingvideo.internal.engine.EngineHolder;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinMessage;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinMessageType;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequestMessage;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponseMessage;
import com.blink.IceCandidate;
import com.blink.SessionDescription;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SignalTransferManager implements CinEventListener,
		CinMessageListener {

    public enum ServerMode {
		EXTERNAL, INTERNAL, TEST, ORACLE
	};
	
	public enum ChanneStreamType {
		NORMAL, TINY
	};

    private static final String TAG = "SignalTransferManager";

    /**
     * IPs still to try, consumed from the front by connectNextServer; empty once every resolved
     * address has been used.
     */
    private List<String> resolvedServerIps = new ArrayList<String>();
    private int serverPort = 0;
    private String currentServerIp = "";
    /**
     * NetworkReceiver reads this field directly to check needsReconnect; connectNextServer
     * replaces it with BinStackManager.getInstance() if it is null.
     */
    public BinStackManager cinClient;
    private String userId, channelId, token, appKey;
    /**
     * The static client details below go into the login and are overwritten by sendClientInfo
     * before each login. configVersion keeps its last value, starting at 0, when the store has
     * none.
     */
    private static String engineVersion = "1.0";
    private static String configVersion = "0";
    private static String clientType = "1";
    private static String osVersion = "";
    private static String deviceModel = "";

    /**
     * Expected as host:port and read by parseServerUrl on every joinChannel, so it must be set
     * before joining.
     */
    public static String serverAddress = "";
	/**
	 * Static and read by sendJoinRequest. joinChannel sets it false and retryWithBackupServers
	 * sets it true, so the join request carries status 1 only after a backup retry.
	 */
	public static boolean rejoin = false;
	private SignalListener listener;
	/**
	 * Built once from certStream and reused on later connects; set to null whenever certStream is
	 * null.
	 */
	CinClientConfig socketConfig;
	private LoginSender loginSender;
	private ChannelRequest channelSender;
	private SdpSender signalingSender;
	private MediaSender mediaSender;
	public static InputStream certStream;
	private final TaskExecutor taskExecutor;
	/**
	 * Copy of the shuffled list from the last successful resolution; a failed resolution leaves it
	 * untouched.
	 */
	private List<String> backupServerIps = new ArrayList<String>();


    /**
     * Stores the collaborators and starts taskExecutor, so queued sends can run as soon as the
     * object exists; no connection is made until joinChannel.
     */
    public SignalTransferManager(SignalListener listener, TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
        this.cinClient = BinStackManager.getInstance();
        this.listener = listener;
        // Must follow the listener assignment, because ChannelRequest and MediaSender receive the
        // listener at construction.
        initSenders();
        // Start the executor
        taskExecutor.start();
	}

    @Override
    public void onConnected() {
        // Stops the pending retry first, or its task would close this fresh connection and start
        // joinChannel over; the login is then sent ahead of the join.
        cancelRetryTimer();
        Logger.info(TAG, "cinclient connected!");
        this.sendClientInfo();
        this.sendJoinRequest();
    }

    @Override
    public void onError(int code) {
    }

    @Override
    public void onStateChanged(int code) {
    }

    @Override
    public void onMessageReceived(BinMessage cinMessage) {
        // Requests from the server are answered and dispatched; anything else is treated as a
        // response to one of ours.
        if(cinMessage.isMessageType(BinMessageType.CinRequest)) {
            handleCinRequest(cinMessage.toRequest());
        }else {
            handleCinResponse(cinMessage.toResponse());
        }
    }

    @Override
    public void onConnectFailed() {
        if(listener!=null){
            listener.onConnectFailed("connectFailed!!");
        }
        // Try the next cmp server
        Logger.info(TAG, "cinclient connect failed!!");
        // Takes the next IP from the list, which also restarts the retry timer with the next
        // delay; when the list is empty it reports the failure and stops.
        connectNextServer();
        Logger.info(TAG, "Retry to connect with other cmp servers");
    }

    @Override
    public void onDisconnected() {
        Logger.info(TAG, "socket disonnected to signalTransfer manager!");
    }

    /**
     * Branches on the type header: 3 candidate, 1 offer, 2 answer; other types are ignored. The
     * sender id comes from the from header, and exceptions from parsing or the listener are
     * printed and dropped.
     */
    private void handleSignalMessage(BinMessage cinMessage, long type) {
        try {
            String userID = cinMessage.from.getString();
            if  (type == 3L) {
                IceCandidate iceCandidate = SignalJsonDecoder.parseIceCandidate(cinMessage.getBody().getString());
                if(listener!=null){
                    listener.onIceCandidate(userID, iceCandidate);
                }

                Logger.info(TAG, "ExchangeBroker.TYPE_CANDIDATE userID:" + userID);
            }else if(type == 1L){
                SessionDescription sdpDescription = new SessionDescription(SessionDescription.Type.OFFER,
                        SignalJsonDecoder.parseSessionDescription(cinMessage.getBody().getString()));
                if(listener!=null){
                    listener.onOffer(userID, sdpDescription);
                }
                Logger.info(TAG, "ExchangeBroker.TYPE_OFFER userID:" + userID);
            }else if(type == 2L){
                SessionDescription sdpDescription = new SessionDescription(SessionDescription.Type.ANSWER,
                        SignalJsonDecoder.parseSessionDescription(cinMessage.getBody().getString()));
                if(listener!=null){
                    listener.onAnswer(userID, sdpDescription);
                }
                Logger.info(TAG, "ExchangeBroker.TYPE_ANSWER userID:" + userID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSenders() {
        channelSender = new ChannelRequest(listener);
        loginSender = new LoginSender();
        signalingSender = new SdpSender();
        mediaSender = new MediaSender(listener);
    }

    /**
     * Looks up every address of the host, shuffles them and keeps a backup copy. If the lookup
     * throws, the list stays empty because it was cleared first, so connectNextServer then reports
     * that no server is available.
     */
    private void resolveServerIps(String serverUrl){
        try {
            resolvedServerIps.clear();
            InetAddress[] addrList = InetAddress.getAllByName(serverUrl);
            for (InetAddress addr : addrList) {
                resolvedServerIps.add(addr.getHostAddress());
                Logger.debug(TAG, "serverIP：" + addr.getHostAddress());
            }
            // Shuffled so the connect order differs between resolutions rather than following the
            // lookup order.
            Collections.shuffle(resolvedServerIps);
            backupServerIps.clear();
            backupServerIps.addAll(resolvedServerIps);
        }catch (Exception ex){
            ex.printStackTrace();
            Logger.error(TAG,"解析DSN失败！");
            EngineHolder.getInstance().getEventReporter().report("event_connection_failed", 1048580, 3006);
        }
    }

    /**
     * Wraps the request in a server transaction, routes it by method code, and answers it once the
     * handler returns.
     */
    private void handleCinRequest(BinRequestMessage cinRequest) {
        try {
            BinTransaction transaction = cinClient.getBinStack().getTransactionStack().createTransaction(cinRequest, null);
            // Dispatch by the request's method code
            switch (transaction.getMessage().getMethod()) {
                case 4:
                    this.handleChannelNotify(transaction.getMessage(), transaction.getMessage().event.getLong());
                    break;
                case 2:
                    handleSignalMessage(transaction.getMessage(), transaction.getMessage().type.getLong());
                    break;
                case 17:
                    this.mediaSender.handleNotify(transaction.getMessage(), transaction.getMessage().event.getLong());
                    break;
                case 16:
                    this.handleUserRemoved(transaction.getMessage(), transaction.getMessage().event.getLong());
                    break;
                // Unknown method codes are still answered below.
                default:
                    break;
            }
            // Sent after every handled or unknown request; an exception before this point skips
            // the answer and is only printed.
            transaction.respond((byte) -128);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Matches the response to our pending transaction by its key, copies the response into it and
     * completes it; any exception is printed.
     */
    private void handleCinResponse(BinResponseMessage response) {
        try {
            if (cinClient.getBinStack().getTransactionStack() != null) {
                BinTransaction transaction = cinClient.getBinStack().getTransactionStack().findTransaction(response.getTransactionKey());
                BinMessageHelper.applyResponse(response, transaction);
                transaction.complete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One timer shared by all connect attempts; only one retry is scheduled at a time.
     */
    Timer retryTimer = null;
    int retryIndex = 0;
    /**
     * Delays in milliseconds: 2000 for the first attempt, then 3000. retryIndex stops at the last
     * slot, so a fifth or later attempt also waits 3000 ms.
     */
    long[] retryDelays = new long[]{200 * 10, 300 * 10, 300 * 10, 300 * 10};

    /**
     * Replaces any scheduled retry with a new Timer. If onConnected does not cancel it within the
     * delay, the task runs on the Timer's own thread. It closes the socket and calls joinChannel
     * with the stored credentials, which resets rejoin to false and resolves the host again.
     */
    private void startRetryTimer(long delay) {
        try {
            Logger.error(TAG, "start timer----->");
            if (retryTimer != null) {
                retryTimer.cancel();
                retryTimer = null;
            }
            retryTimer = new Timer();
            retryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (cinClient != null) {
                        cinClient.close(false);
                        Logger.debug(TAG, "关闭socket通道！");
                    }
                    Logger.error(TAG,"try to disconnect the socket and retry to connect again!!");
                    joinChannel(userId, appKey,token,channelId);
                }
            }, delay);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called on connect and on leave, so the scheduled task cannot close a working connection or
     * rejoin a channel just left.
     */
    private void cancelRetryTimer() {
        if (retryTimer != null) {
            Logger.error(TAG, "cancel timer!!");
            retryTimer.cancel();
            retryTimer = null;
        }
    }

    /**
     * Splits serverAddress at colons into host and port. An empty address returns before
     * resolving, so the IP list keeps its old contents. A value without a valid port still
     * resolves the host, since arrays[0] is assigned first, and serverPort keeps its earlier
     * value.
     */
    private void parseServerUrl() {
        String serverUrl;
        if(TextUtils.isEmpty(serverAddress)) {
            Logger.warn("cmpServer url can not be null!");
            return;
        }else{
            serverUrl = "";
            try {
                String[] arrays = serverAddress.split(":");
                serverUrl = arrays[0];
                serverPort = Integer.valueOf(arrays[1]);
            }catch (Exception ex){
                ex.printStackTrace();
                Logger.error(TAG,"cmpServer url is in wrong format!");
            }
        }
        resolveServerIps(serverUrl);
    }

    /**
     * Takes one IP per call, so repeated failures walk the shuffled list. If the socket is already
     * connected it only resends the join request, which is how a backup retry rejoins over a live
     * connection.
     */
    private void connectNextServer() {
        try {
            if (resolvedServerIps.size() == 0) {
                Logger.error(TAG, "no serverIP is available");
                EngineHolder.getInstance().getEventReporter().report("event_connection_failed", 1048580, 6000);
                return;
            }
            // Removed, not read, so onConnectFailed moves on to the next address instead of
            // repeating this one.
            currentServerIp = resolvedServerIps.remove(0);

            if (cinClient == null) {
                cinClient = BinStackManager.getInstance();
            }
            if (!cinClient.isConnected()) {
                // A config is only built when a certificate stream exists, and once built it is
                // reused; without a stream null is passed to connect.
                if (socketConfig == null && certStream != null) {
                    socketConfig = new CinClientConfig(null, certStream, "", "");
                }
                if (certStream == null)
                    socketConfig = null;
                cinClient.connect(currentServerIp, serverPort, this, this, socketConfig);
                Logger.info(TAG, "first time to connect!" + "  serverIP:" + currentServerIp + " serverPort: " + serverPort);
                // Each attempt arms the retry timer. The first waits 2000 ms and moves the index
                // to 1, the second waits 3000 ms and moves it to 2, and from the fourth attempt on
                // the index stays at 3.
                startRetryTimer(retryDelays[retryIndex]);
                if (retryIndex < (retryDelays.length - 1))
                    retryIndex++;
            } else {
                sendJoinRequest();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the config version from ConfigStore, the engine version from BlinkEngine, and the OS
     * release and device model from Build, then sends them with the fixed client type 1 as the
     * login.
     */
    private void sendClientInfo() {
        if(!TextUtils.isEmpty(ConfigStore.getInstance().getString("blink_config_version"))){
            configVersion = ConfigStore.getInstance().getString("blink_config_version");
        }
        engineVersion = BlinkEngine.getInstance().getVersion();
        osVersion = String.valueOf(Build.VERSION.RELEASE);
        deviceModel = String.valueOf(Build.MODEL);
        this.loginSender.sendLogin(engineVersion, configVersion, clientType, osVersion, deviceModel);
    }

    private void sendJoinRequest() {
        // After retryWithBackupServers the request carries status 1; after joinChannel, including
        // the timer's retry, it carries 0.
        int status = rejoin ? 1 : 0;
        this.channelSender.join(token, channelId, status, userId, appKey);
        Logger.info(TAG, "join channel with channelId==" + channelId + "  status==" + status);
    }

    /**
     * Takes the first key the session's userMap yields; an empty map makes next() throw, which
     * sendControlCommand catches.
     */
    private String getLocalUserId() {
        String uid = (String) EngineHolder.getInstance().getSession().userMap.keySet().iterator().next();
        Logger.debug(TAG, "uid = "+uid);
        return uid;
    }

    /**
     * Reads the sender's user id, then branches on the event: 1 joined, 3 offer request, 2 left, 7
     * talk type change, 6 screen share; other events are ignored.
     */
    private void handleChannelNotify(BinMessage cinMessage, long type) {
        try {
            // Headers: -5 user id, 29 user name, 10 user type, 22 talk type
            String userID = cinMessage.getHeader((byte) -5)
                    .getString();
            // Defaults used when optional headers are absent: empty name, user type 0, talk type
            // 1.
            String userName = "";
            long userType = 0;
            long talkType = 1;
            long action = 1;
            // Here name, user type and talk type are all optional, and the talk type is handed to
            // onUserJoined as its action.
            if (type == 1L) {

                if (cinMessage.containsHeader((byte) 29)) {
                    userName = cinMessage.getHeader(
                            (byte) 29).getString();
                }
                if (cinMessage.containsHeader((byte) 10))
                    userType = cinMessage
                            .getHeader((byte) 10).getLong();
                if (cinMessage.containsHeader((byte) 22))
                    talkType = cinMessage.getHeader(
                            (byte) 22).getLong();

                if(listener!=null){
                    listener.onUserJoined(userID, userName, userType, talkType, 0);
                }
                Logger.info(TAG, "ChannelNotifyBroker.EVENT_JOINED userID:" + userID + "  Type == " + userType + ",,talkType==" +talkType+",,userName="+userName);
            } else if (type == 3L) {

                if (cinMessage.containsHeader((byte) 10))
                    userType = cinMessage
                            .getHeader((byte) 10).getLong();

                if(listener!=null){
                    listener.onOfferRequest(userID, userType);
                }
                Logger.info(TAG,"ChannelNotifyBroker.EVENT_OFFER_REQUEST userID:" + userID);
            } else if (type == 2L) {

                // Read without a containsHeader check, unlike in the join and offer request
                // events.
                userType = cinMessage
                        .getHeader((byte) 10).getLong();

                if(listener!=null){
                    listener.onUserLeft(userID, userType);
                }
                Logger.info(TAG,"ChannelNotifyBroker.EVENT_LEFT userID:" + userID + ",,Type="+userType);
            } else if (type == 7L) {
                action = cinMessage.getHeader(
                        (byte) 22).getLong();
                userType = cinMessage.getHeader((byte) 10)
                        .getLong();
                Logger.verbose("handleChannelNofity turnTalkType: userId="
                        + userID + "  action=" + action + "  type=" + userType);

                if (listener != null) {
                    listener.onTalkTypeChanged(userID, action, userType);
                }
            } else if (type == 6L) {
                // For screen sharing, header 22 is read as the screen index rather than a talk
                // type.
                long screenIndex = cinMessage.getHeader(
                        (byte) 22).getLong();
                Logger.verbose("handleChannelNofity screen sharing: index="
                        + screenIndex);

                if(listener!=null){
                    listener.onScreenShare(userID, screenIndex);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only event 2 is forwarded, as onUserRemoved with the user id; other events are ignored.
     */
    private void handleUserRemoved(BinMessage cinMessage, long type) {
        try {
            String userID = cinMessage.getHeader((byte) -5)
                    .getString();
            if (type == 2L) {

                if(listener!=null){
                    listener.onUserRemoved(userID);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the credentials, which the retry timer reuses, then resolves the server and connects
     * to the first IP.
     */
    public void joinChannel(String userId, String appKey,String token,String channelId) {
        Logger.info(TAG,"-------joinChannel-------");
        this.userId = userId;
        this.token = token;
        this.channelId = channelId;
        // A fresh join is never a rejoin, even when the retry timer is the caller.
        rejoin = false;
        this.appKey = appKey;
        parseServerUrl();
        connectNextServer();
    }

    /**
     * Cancels the retry first so the timer cannot rejoin after leaving; channelId is cleared only
     * after the leave request has been handed to the sender.
     */
    public void leaveChannel() {
        cancelRetryTimer();
        this.channelSender.leave(this.channelId);
        this.channelId = "";
        Logger.info(TAG, "leave channel");
    }

    /**
     * Queued on taskExecutor like the other send methods; channelId is read when the task runs,
     * not when it is queued.
     */
    public void sendMediaParams(final String streamId, final int duration, final int bandwidth) {
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mediaSender.sendNotifyStatus(channelId, streamId, duration, bandwidth);
            }
        });
    }

    /**
     * Restores the full backup list without a new lookup and connects again with rejoin set; if
     * the socket is still connected, connectNextServer only resends the join request.
     */
    public void retryWithBackupServers(){
        rejoin = true;
        resolvedServerIps.clear();
        resolvedServerIps.addAll(backupServerIps);
        connectNextServer();
    }

    /**
     * This and the other channel requests below run on the caller's thread, not on taskExecutor.
     */
    public void requestChannelInfo() {
        this.channelSender.requestChannelInfo(channelId);
    }

    public void setTalkMode(int talkType) {
        this.channelSender.setTalkMode(talkType);
    }

    /**
     * The candidate is encoded as JSON on the executor thread and sent with this user's id as
     * sender.
     */
    public void sendIceCandidate(final String peerId, final IceCandidate candidate) {
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SignalTransferManager.this.signalingSender.sendCandidate(
                        channelId, userId, peerId, SignalJsonEncoder.toIceCandidateJson(candidate));
                Logger.info(TAG,"sendLocalIceCandidate:"+candidate.sdp+"\nto:"+peerId);
            }
        });
    }

    public void sendIceCandidates(final String peerId, final IceCandidate[] candidates) {
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void sendSessionDescription(final String peerId,
                                       final SessionDescription sessionDescription) {
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Only OFFER and ANSWER are sent; any other type is only logged.
                if(SessionDescription.Type.OFFER.equals(sessionDescription.type)) {
                    SignalTransferManager.this.signalingSender.sendOffer(
                            channelId, userId, peerId,
                            SignalJsonEncoder.toSessionDescriptionJson(
                                    sessionDescription.description, sessionDescription.type));
                }else if(SessionDescription.Type.ANSWER.equals(sessionDescription.type)) {
                    SignalTransferManager.this.signalingSender.sendAnswer(
                            channelId, userId, peerId,
                            SignalJsonEncoder.toSessionDescriptionJson(
                                    sessionDescription.description, sessionDescription.type));
                }
                Logger.info(TAG,"sendSdpSignal:"+sessionDescription.type+"\nto:"+peerId+"\nsdp:"+
                        SignalJsonEncoder.toSessionDescriptionJson(
                                sessionDescription.description, sessionDescription.type));
            }
        });
    }

    /**
     * The string 310 gives command 3 with arguments 1 and 0, so sendNotifyStatus(channelId, local
     * user id, 1, 0). Command 4 needs four digits, and a shorter string throws
     * StringIndexOutOfBoundsException, which is printed. An unknown first digit sends nothing.
     */
    public void sendControlCommand(final String commandString) {
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first digit selects the command, the following digits are its arguments
                    int cmdHeader = Integer.valueOf(commandString.substring(0, 1));
                    if (cmdHeader == 1) {
                        mediaSender.sendMuted(channelId, getLocalUserId(),
                                Integer.valueOf(commandString.substring(1, 2)));
                    } else if (cmdHeader == 2) {
                        mediaSender.sendMuteSelf(channelId,
                                Integer.valueOf(commandString.substring(1, 2)));
                    } else if (cmdHeader == 3) {
                        mediaSender.sendNotifyStatus(channelId,
                                getLocalUserId(),
                                Integer.valueOf(commandString.substring(1, 2)),
                                Integer.valueOf(commandString.substring(2, 3)));
                    } else if (cmdHeader == 4) {
                        mediaSender.sendStreamStatus(channelId,
                                getLocalUserId(),
                                Integer.valueOf(commandString.substring(1, 2)),
                                Integer.valueOf(commandString.substring(2, 3)),
                                Integer.valueOf(commandString.substring(3, 4)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setResolution(int width, int height) {
        this.channelSender.setResolution(width, height);
    }

    public void sendStreamList(ArrayList<EngineHolder.StreamInfo> streamList) {
        this.channelSender.sendStreamList(streamList);
    }

    public void resetChannel(){
        this.channelSender.reset();
    }

    /**
     * Same sender call as control command 2, with the state passed directly.
     */
    public void sendMuteState(final int state){
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mediaSender.sendMuteSelf(channelId, state);
            }
        });
    }

    /**
     * Same as control command 1 but aimed at the given user instead of the local one.
     */
    public void sendUserMediaState(final String toUserId, final int state){
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mediaSender.sendMuted(channelId, toUserId, state);
            }
        });
    }

    /**
     * Same call as control command 4, with full int values instead of single digits.
     */
    public void sendPublishState(final String peerId,final int duration,final int bandwidth,final int state){
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mediaSender.sendStreamStatus(channelId, peerId, duration, bandwidth,
                        state);
            }
        });
    }

    /**
     * Called by NetworkReceiver when no network is active; the close runs on the executor, and the
     * retry timer is left as it is.
     */
    public void disconnectSocket(){
        if (cinClient != null) {
            taskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    cinClient.close(false);
                    Logger.debug(TAG, "关闭socket通道！");
                }
            });
        }
    }

    public String getUserId(){
        return userId;
    }

}
