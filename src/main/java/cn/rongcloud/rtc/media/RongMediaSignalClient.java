/*
 * Talks to an RTC media server over HTTP. It builds a list of candidate media server URLs, posts
 * SDP offers, subscriptions, resolution changes and exit requests to them, and turns the JSON
 * replies into callbacks. The candidates come from a URL set through setMediaServerUrl, a
 * configured URL, or VoIP navigation info parsed on the first CONNECTED status, and network
 * sniffing can later put measured hosts in front of them. On a socket timeout, SDP exchange and
 * subscribe move on to the next candidate. Once an SDP exchange gets any reply, that host is
 * cached and used for every later request. An invalid-token reply triggers one token refresh and
 * resend, counted in a retry field that both request kinds share.
 */
package cn.rongcloud.rtc.media;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.media.http.HttpClient;
import cn.rongcloud.rtc.media.http.Request;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.sniffer.HostInfo;
import cn.rongcloud.rtc.sniffer.SnifferInfo;
import cn.rongcloud.rtc.sniffer.SnifferManager;
import cn.rongcloud.rtc.sniffer.SnifferUIListener;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.RongRTCAVInputStreamState;
import cn.rongcloud.rtc.stream.local.RongRTCLocalSourceManager;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

import io.rong.common.RLog;
import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance. The token, candidate list, cached host, sniff index and retry count
 * are instance fields that every request path and its asynchronous callbacks read and write.
 */
public class RongMediaSignalClient {
    private static String EXCHANGE_SDP = "/exchange";
    private static String CHANGERESOLUTION = "/server/resolution/change";
    private static String EXIT = "/exit";
    /**
     * As shown, this value contains no "http", so parseVoIPInfo skips the configured-URL branch.
     */
    private static String RONG_RTC_CONFIG_SERVER_URL = "None";
    private static String TAG = "RongMediaSignalClient";
    private static String CLIENT_VERSION = "1";
    /**
     * Set through setMediaServerUrl. When it is non-empty, parseVoIPInfo uses it as the only media
     * server unless the configured URL overrides it.
     */
    private static String RONG_RTC_MEDIA_SERVER_URL = "";
    /**
     * engineType value that marks the entry in the navigation "callEngine" array whose
     * mediaServer, backups and stream limit are used.
     */
    private static final int ENGINE_RTC = 0x04;
    private static final String RONG_RTC_MEDIA_PREFERENCE = "RongRTCMediaPreference";
    private static final long TIME_OUT = 2 * 60 * 60 * 1000;
    private static RongMediaSignalClient instance = new RongMediaSignalClient();
    private final String SUBSCRIBE_SDP = "/subscribe";
    private String rtcToken;
    private String mediaServer;
    /**
     * Candidate hosts in try order; the timeout fallbacks step through it by index. It stays null
     * until parseVoIPInfo fills it and becomes null again after release.
     */
    private String[] mOrderedMediaServer;
    /**
     * Stream limit from navigation. It stays 0 when navigation was skipped or failed, and
     * getMaxStreamCount reports 30 in that case.
     */
    private int maxStreamCount;
    private Context context;
    /**
     * Counts token refreshes. sendSDPOffer and subscribe share it, so it resets to 0 only after a
     * second invalid-token reply or a failed refresh.
     */
    private int retry = 0;
    /**
     * Host that last answered an SDP exchange. When it is set, it wins in getMediaServer, turns
     * off the timeout fallbacks and stops further sniffing. release does not clear it.
     */
    private String cacheHost;
    /**
     * Number of sniffed hosts at the front of mOrderedMediaServer. The next sniff result replaces
     * exactly that many leading entries.
     */
    private int mediaServerIndex;
    private boolean isSniffing;//是否嗅探服务器地址

    public static RongMediaSignalClient getInstance() {
        return instance;
    }

    private RongMediaSignalClient() {
    }

    /**
     * Uses getMediaServer's current pick; there is no fallback to other candidates for this
     * request.
     */
    private void changeResolution(String roomId, HttpClient.ResultCallback callback) {
        changeResolution(roomId, getMediaServer(), false, callback);
    }

    /**
     * Produces a value such as "Android|<model>|<release>", which is sent as the clientType
     * header.
     */
    private String getClientType() {
        //获取当前手机Android 系统版本号
        String os = "Android|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
        return os;
    }

    /**
     * Picks the target host. The cached host comes first; otherwise it takes the first non-empty
     * candidate. It returns null when no list exists, and an empty string when every entry is
     * empty.
     */
    private String getMediaServer() {
        FinLog.i(TAG, "getMediaServer() cacheHost = " + cacheHost);
        if (!TextUtils.isEmpty(cacheHost)) {
            // The cached host is reported each time it is handed out, before it is returned below.
            ReportUtil.libReport("BestMediaServerUrl", "-T", "url", cacheHost);
        }
        if (!TextUtils.isEmpty(cacheHost)) {
            return cacheHost;
        }

        if (mOrderedMediaServer == null || mOrderedMediaServer.length == 0) {
            FinLog.i(TAG, "getMediaServer() return null !");
            return null;
        }

        String result = "";
        for (int i = 0; i < mOrderedMediaServer.length; i++) {
            if (!TextUtils.isEmpty(mOrderedMediaServer[i])) {
                result = mOrderedMediaServer[i];
                break;
            }
        }

        FinLog.i(TAG, "Valid media server address :" + result);
        return result;
    }

    /**
     * Every request is a POST to host plus path, with the JSON body and headers for app key,
     * rtcToken, room, user, room type and client info. The token is read at build time, so a
     * refreshed token is used on the next request.
     */
    private Request getRequest(String roomID, String url, String host, JSONObject jsObj) {
        Request.Builder builder = new Request.Builder()
                .url(host + url)
                .method("POST")
                .header("clientVersion", CLIENT_VERSION)
                .header("App-Key", CenterManager.getInstance().getAppKey())
                .header("Token", getRtcToken())
                .header("RoomId", roomID)
                .header("clientType", getClientType())
                .header("RoomType", String.valueOf(CenterManager.getInstance()
                        .getRTCConfig().getRoomType().getRoomType()))
                .header("UserId", CenterManager.getInstance().getUserId())
                .body(jsObj.toString());
        return builder.build();
    }

    private String getRtcToken() {
        return rtcToken;
    }

    /**
     * Builds one MediaResourceInfo for each array element. An element that fails to parse is
     * logged and skipped, so the list can be shorter than the array.
     */
    private List<MediaResourceInfo> parsePublishList(JSONArray publishArr) {
        List<MediaResourceInfo> publishList = null;
        if (publishArr != null) {
            publishList = new ArrayList<>();
            for (int i = 0; i < publishArr.length(); i++) {
                JSONObject jsonObject;
                try {
                    jsonObject = (JSONObject) publishArr.get(i);
                    MediaResourceInfo sourceInfo = new MediaResourceInfo(jsonObject);
                    publishList.add(sourceInfo);
                } catch (JSONException e) {
                    FinLog.v(TAG, "e.getMessage() = " + e.getMessage());
                }
            }
        }
        FinLog.v(TAG, "parsePublishList size: " + publishList.size());
        return publishList;
    }

    /**
     * Collects only remote streams in the SUBSCRIBING or SUBSCRIBED state. Each becomes {"uri":
     * ...}, and video streams also get a simulcast value. For example, a video stream whose
     * getSimulcast() is "1" yields simulcast 1, and any other value yields 2.
     */
    private JSONArray parseSubscribeList(RongRTCRoom rongRTCRoom) {
        JSONArray subscribeArray = new JSONArray();
        for (RongRTCRemoteUser remoteUser : rongRTCRoom.getRemoteUsers().values()) {
            for (RongRTCAVInputStream stream : remoteUser.getRemoteAVStreams()) {
                if (stream.getAVInputStreamState().equals(RongRTCAVInputStreamState.SUBSCRIBING)
                        || stream.getAVInputStreamState().equals(RongRTCAVInputStreamState.SUBSCRIBED)) {
                    JSONObject streamObj;
                    try {
                        streamObj = new JSONObject();
                        streamObj.put("uri", stream.getMediaUrl());
                        if (MediaType.VIDEO.equals(stream.getMediaType())) {
                            if (stream.getSimulcast().equals("1")) {
                                streamObj.put("simulcast", 1);
                            } else {
                                streamObj.put("simulcast", 2);
                            }
                        }
                        subscribeArray.put(streamObj);
                    } catch (JSONException e) {
                    }
                }
            }
        }

        Log.i(TAG, "parseSubscribeList () SubscribeList : " + subscribeArray.toString());
        return subscribeArray;
    }

    /**
     * Fills the candidate list. A URL that contains "http" beats a URL set through
     * setMediaServerUrl, and either one produces a single-entry list with no navigation lookup.
     * Otherwise the list is read from the IM VoIP info JSON.
     */
    private void parseVoIPInfo() {
        if (!TextUtils.isEmpty(RONG_RTC_MEDIA_SERVER_URL)) {
            mediaServer = RONG_RTC_MEDIA_SERVER_URL;
            FinLog.i(TAG, "Change mediaServer as set: " + mediaServer);
        }

        if (RONG_RTC_CONFIG_SERVER_URL.contains("http")) {
            mediaServer = RONG_RTC_CONFIG_SERVER_URL;
            FinLog.i(TAG, "Change mediaServer as configured: " + mediaServer);
        }

        // This early return also fires when mediaServer is still set from an earlier parse, since
        // only release clears it.
        if (!TextUtils.isEmpty(mediaServer)) {
            mOrderedMediaServer = new String[1];
            mOrderedMediaServer[0] = mediaServer;
            return;
        }

        // Navigation parsing. Any JSON or cast error below is caught at the end and only logged,
        // which leaves mOrderedMediaServer as it was.
        String voipInfo = "";
        try {
            voipInfo = IMLibRTCClient.getInstance().getVoIPInfo();
            if (TextUtils.isEmpty(voipInfo)) {
                FinLog.e(TAG, "Can't get VoIP info: please check whether is VoIP service available!!");
                return;
            }
            FinLog.e(TAG, "VoipInfo :: " + voipInfo);

            JSONObject voipJson = new JSONObject(voipInfo);
            JSONArray engines = voipJson.getJSONArray("callEngine");
            boolean hasCallEngine = false;
            for (int i = 0; i < engines.length(); i++) {
                JSONObject jsonObject = (JSONObject) engines.get(i);
                // Each matching entry rebuilds the list from scratch, so when several RTC entries
                // exist, the last one wins.
                if (jsonObject.getInt("engineType") == ENGINE_RTC) {
                    hasCallEngine = true;
                    mediaServer = jsonObject.getString("mediaServer");
                    ReportUtil.libReport("MediaServerUrl", "-T", "url", mediaServer);

                    mOrderedMediaServer = new String[1];
                    mOrderedMediaServer[0] = mediaServer;
                    maxStreamCount = jsonObject.getInt("maxStreamCount");
                    JSONArray backupMediaServer = jsonObject.optJSONArray("backupMediaServer");
                    FinLog.i(TAG, "backupMediaServers::" + backupMediaServer);

                    // Backups go after the primary. For example, mediaServer "m" with backups
                    // ["b1","b2"] gives ["m","b1","b2"]. The connect timeout is shortened to 3 s
                    // only when at least one backup exists, so a dead primary fails over faster.
                    if (backupMediaServer != null) {
                        int backupCount = backupMediaServer.length();

                        if (backupMediaServer.length() != 0) {
                            // 有备用地址时缩短连接超时
                            HttpClient.CONNECT_TIME_OUT = 3 * 1000;
                        }
                        final int originCount = mOrderedMediaServer.length;
                        String[] tmp = new String[originCount + backupCount];
                        System.arraycopy(mOrderedMediaServer, 0, tmp, 0, originCount);
                        for (int j = 0; j < backupCount; j++) {
                            // optString gives an empty string for a non-string entry.
                            // getMediaServer skips empty entries, but the timeout fallbacks do
                            // not.
                            tmp[originCount + j] = backupMediaServer.optString(j);
                            FinLog.d(TAG, "mOrderedMediaServer[" + (originCount + j) + "] = "
                                    + tmp[originCount + j]);
                        }
                        mOrderedMediaServer = tmp;
                    }

                    printOrderedServer("nav parseVoIPInfo end ", mOrderedMediaServer);
                }
            }
            if (!hasCallEngine) {
                FinLog.e(TAG, "Current selection is not RTC Engine. Please check navigation settings:: " +
                        voipInfo);
            }
        } catch (Exception e) {
            FinLog.e(TAG, "parseVoIPInfo error: " + e.getMessage());
        }
    }

    /**
     * Logs the servers joined by ", ", trimming the trailing separator by dropping the last two
     * characters.
     */
    private void printOrderedServer(String tag, String[] orderedServers) {
        if (orderedServers == null) {
            FinLog.i(TAG, "printOrderedServer orderedServer is null!");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String orderedMediaServer : orderedServers) {
            sb.append(orderedMediaServer).append(", ");
        }
        String log = sb.substring(0, sb.length() - 2);
        FinLog.i(TAG, tag + "printOrderedServer: " + log);
    }

    /**
     * Reports each sniffed host with its measured cost, in the queue's order, as
     * "IP:<host>,time:<cost> ".
     */
    private void reportIPList(SnifferInfo info) {
        BlockingQueue<HostInfo> orderedHostInfos = info.getOrderedHostInfos();
        StringBuilder sb = new StringBuilder();
        for (HostInfo hostInfo : orderedHostInfos) {
            sb.append("IP:").append(hostInfo.getHost())
                    .append(",time:").append(hostInfo.getCostTime()).append(" ");
        }
        ReportUtil.libReport("HTTPDNSIPList", "-T", "IP list: ", sb.toString());
    }

    /**
     * Static and read only by parseVoIPInfo, so it affects the candidate list only on the next
     * parse: after release, or before the first CONNECTED status.
     */
    public static void setMediaServerUrl(String url) {
        RONG_RTC_MEDIA_SERVER_URL = url;
        FinLog.d(TAG, "setMediaServerUrl as:: " + url);
    }

    /**
     * orderedIndex is the position of mediaServer in mOrderedMediaServer. A socket timeout retries
     * at orderedIndex + 1. isBackUp is passed through but not read here.
     */
    private void subscribe(final RongRTCRoom rongRTCRoom, final String mediaServer,
                           final int orderedIndex, final SubscribeSDPCallback sdpCallback,
                           boolean isBackUp) {
        if (rongRTCRoom == null) {
            if (sdpCallback != null) {
                sdpCallback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            }
            return;
        }

        final JSONObject sdpSubJson = new JSONObject();
        try {
            // The body carries the current subscription list, the local resolution info and
            // rtcToken. Unlike an SDP exchange, subscribe sends no SDP of its own and expects the
            // server to return one.
            sdpSubJson.put("subscribeList", parseSubscribeList(rongRTCRoom));
            JSONObject resolutionInfo = RongRTCLocalSourceManager.getInstance().getResolutinInfo();
            sdpSubJson.put("resolutionInfo", resolutionInfo);
            sdpSubJson.put("token", rtcToken);
            FinLog.d(TAG, "subscribe sdpInfo: " + sdpSubJson);
        } catch (JSONException e) {
            e.printStackTrace();
            if (sdpCallback != null)
                sdpCallback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
        }

        Request request = getRequest(rongRTCRoom.getRoomId(), SUBSCRIBE_SDP, mediaServer, sdpSubJson);

        HttpClient.getDefault().request(request, new HttpClient.ResultCallback() {
            @Override
            public void onFailure(int errorCode) {
                // A non-IO failure reported by HttpClient is always surfaced as a timeout error,
                // whatever errorCode it carries.
                FinLog.e(TAG, "subscribe onFailure errorCode: " + errorCode);
                if (sdpCallback != null)
                    sdpCallback.onFailed(RTCErrorCode.RongRTCCodeHttpTimeoutError);
            }

            @Override
            public void onError(IOException exception) {
                FinLog.e(TAG, "subscribe onError exception: " + exception);
                // Fallback runs only while no host is cached. For example, with three candidates
                // and index 0, timeouts try index 1 and then index 2. A third timeout fails with
                // SignalRequestError.
                if (exception instanceof SocketTimeoutException
                        && mOrderedMediaServer != null
                        && mOrderedMediaServer.length > orderedIndex + 1
                        && TextUtils.isEmpty(cacheHost)) {
                    // 超时后改用下一个候选地址
                    subscribe(rongRTCRoom, mOrderedMediaServer[orderedIndex + 1], orderedIndex + 1,
                            sdpCallback, true);
                } else if (sdpCallback != null) {
                    sdpCallback.onFailed(RTCErrorCode.RongRTCCodeSignalRequestError);
                }
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // resultCode arrives as a string. A missing or non-numeric value throws and
                    // lands in the catch below as SignalRequestError.
                    int resultCode = Integer.parseInt(jsonObject.getString("resultCode"));
                    final RTCErrorCode errorCode = RTCErrorCode.valueOf(resultCode);

                    if (errorCode == RTCErrorCode.RongRTCCodeServerOK) {
                        //服务器校验token成功
                        FinLog.d(TAG, "subscribe sdp success");
                        JSONObject sdpObj = jsonObject.getJSONObject("sdp");
                        String sdpDescription = sdpObj.getString("sdp");
                        String typeString = sdpObj.getString("type");

                        // Every type string except "offer", including empty or unknown values, is
                        // treated as an answer.
                        SessionDescription.Type type = SessionDescription.Type.ANSWER;
                        if (!TextUtils.isEmpty(typeString) && !typeString.equals("answer")) {
                            if (typeString.equals("offer")) {
                                type = SessionDescription.Type.OFFER;
                            }
                        }
                        FinLog.d(TAG, "subscribe sdp success:: " + type);
                        SessionDescription sessionDescription = new SessionDescription(type, sdpDescription);
                        if (sdpCallback != null)
                            sdpCallback.onSuccess(sessionDescription);
                    } else {
                        // First invalid-token reply: fetch a new token through IM, store it and
                        // resubscribe. A second consecutive one, on either request kind because
                        // retry is shared, fails and resets the counter.
                        if (errorCode == RTCErrorCode.RongRTCCodeTokenInvalid) {
                            if (retry > 0) {
                                if (sdpCallback != null)
                                    sdpCallback.onFailed(errorCode);
                                retry = 0;
                            } else {
                                retry++;
                                if (rongRTCRoom == null)
                                    return;
                                IMLibRTCClient.getInstance().getRTCToken(rongRTCRoom.getRoomId(), new RongIMClient.ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String newToken) {
                                        rtcToken = newToken;
                                        FinLog.d(TAG, "re-get token success and subscribe again!");
                                        // Passing -1 makes a later timeout fall back to
                                        // mOrderedMediaServer[0], since the next index tried is
                                        // orderedIndex + 1.
                                        subscribe(rongRTCRoom, getMediaServer(), -1, sdpCallback, false);
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        retry = 0;
                                        FinLog.d(TAG, "getRTCToken: " + errorCode.getValue());
                                        if (sdpCallback != null)
                                            sdpCallback.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                                    }
                                });
                            }
                        } else if (errorCode == RTCErrorCode.RongRTCCodeJsonFormatError
                                || errorCode == RTCErrorCode.RongRTCCodeSdpFormatError
                                || errorCode == RTCErrorCode.RongRTCCodeUdpChannelError
                                || errorCode == RTCErrorCode.RongRTCCodeHeaderMissing
                                || errorCode == RTCErrorCode.RongRTCCodeNotFound
                                || errorCode == RTCErrorCode.RongRTCCodeAuthHostError
                                || errorCode == RTCErrorCode.RongRTCCodeUndefined
                                || errorCode == RTCErrorCode.RongRTCCodeAppKeyInvalid) {
                            FinLog.d(TAG, "subscribe sdp server errorCode: " + errorCode);
                            if (sdpCallback != null)
                                sdpCallback.onFailed(errorCode);
                        } else if (sdpCallback != null) {
                            sdpCallback.onFailed(errorCode);
                        }
                    }
                } catch (Exception e) {
                    FinLog.d(TAG, "subscribe JSONException exception: " + e);
                    if (sdpCallback != null)
                        sdpCallback.onFailed(RTCErrorCode.RongRTCCodeSignalRequestError);
                }
            }
        });
    }

    /**
     * Gives 30 when navigation supplied no limit or the entry was never parsed.
     */
    public int getMaxStreamCount() {
        return maxStreamCount == 0 ? 30 : maxStreamCount;
    }

    /**
     * Only the context is kept in a field; this method does not send any request.
     */
    public void init(Context context) {
        this.context = context;
        context.getSharedPreferences(RONG_RTC_MEDIA_PREFERENCE, Context.MODE_PRIVATE);
    }

    public boolean isSniffing() {
        return isSniffing;
    }

    /**
     * Called on every IM status change. The first CONNECTED status while no list exists triggers
     * navigation parsing. After that, sniffing runs only while no host is cached, the user is
     * outside a room and a primary media server is known.
     */
    public void onIMConnectChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        RLog.i(TAG, "onIMConnectChanged status " + status);

        if (mOrderedMediaServer == null
                && status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            parseVoIPInfo();
        }

        if (cacheHost != null) {
            return; // 已经缓存了最优地址并且成功链接了, 不再触发网络嗅探
        }
        if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                && !CenterManager.getInstance().isInRoom()
                && !TextUtils.isEmpty(mediaServer)) {// 在没有进入房间的情况下才触发嗅探逻辑
            RLog.i(TAG, "onIMConnectChanged sniff ");
            // The flag stays true until either sniff callback fires, so isSniffing() shows whether
            // the measured host order is still pending.
            isSniffing = true;
            cacheHost = null;// 清理缓存地址,后续成功后再赋值
            SnifferManager.getInstance().snifferServer(mediaServer, new SnifferUIListener() {
                @Override
                public void onUIFailed() {
                    isSniffing = false;
                    RLog.i(TAG, "sniff failed()");
                }

                @Override
                public void onUISuccess(SnifferInfo info) {
                    RLog.i(TAG, "sniff success() :");

                    printOrderedServer("before sniff host add ", mOrderedMediaServer);
                    if (mOrderedMediaServer == null) {
                        isSniffing = false;
                        return;
                    }

                    // The merge puts sniffed hosts in front and drops the previous sniff's hosts.
                    // For example, [A,B] with index 0 and sniff [ip1,ip2] gives [ip1,ip2,A,B] with
                    // index 2. A later sniff [ip3] keeps the 2 entries from index 2 and gives
                    // [ip3,A,B] with index 1.
                    int length = mOrderedMediaServer.length - mediaServerIndex;
                    String[] tHosts = new String[length + info.getOrderedHosts().size()];
                    String[] qHosts = info.getOrderedHosts().toArray(new String[]{});
                    System.arraycopy(qHosts, 0, tHosts, 0, qHosts.length);
                    System.arraycopy(mOrderedMediaServer, mediaServerIndex, tHosts, qHosts.length, length);

                    mediaServerIndex = qHosts.length;
                    mOrderedMediaServer = tHosts;
                    reportIPList(info);
                    printOrderedServer("after sniff host add ", mOrderedMediaServer);
                    isSniffing = false;
                    // CenterManager is notified only after the merged list is in place. A null
                    // list ends the sniff without notifying it.
                    CenterManager.getInstance().onSinfferSuccess();
                }
            });
        }
    }

    /**
     * Fire-and-forget. Every outcome, including a non-OK resultCode or unparsable JSON, is only
     * logged, and nothing reaches the caller.
     */
    public void onResolutionChanged(String roomId) {
        changeResolution(roomId, new HttpClient.ResultCallback() {
            @Override
            public void onFailure(int errorCode) {
                FinLog.v(TAG, "onResolutionChanged() onFailure() errorCode: " + errorCode);
            }

            @Override
            public void onError(IOException exception) {
                FinLog.v(TAG, "onResolutionChanged() onError() exception: " + exception.toString());
            }

            @Override
            public void onResponse(final String result) {
                String resultCode = null;
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    resultCode = jsonObject.getString("resultCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                final RTCErrorCode errorCode = RTCErrorCode.valueOf(Integer.parseInt(resultCode));
                if (errorCode == RTCErrorCode.RongRTCCodeServerOK) {
                    FinLog.v(TAG, "onResolutionChanged() success");
                } else {
                    FinLog.v(TAG, "onResolutionChanged() failed errorCode: " + errorCode);

                }
            }
        });
    }

    /**
     * Targets getMediaServer's current pick, normally the cached host after an SDP exchange, with
     * no timeout fallback.
     */
    public void quit(String roomId, QuitCallback quitCallback) {
        quit(roomId, getMediaServer(), false, quitCallback);
    }

    /**
     * Clears the token and server list so the next CONNECTED status parses navigation again.
     * cacheHost is kept and mediaServerIndex is reset.
     */
    public void release() {
        // With mediaServer and the list null, the next parseVoIPInfo does not return early unless
        // a URL was set or configured.
        rtcToken = null;
        mediaServerIndex = 0;
        mediaServer = null;
        mOrderedMediaServer = null;
    }

    /**
     * Starts at candidate index 0 with getMediaServer's host. The token-refresh resend also comes
     * back through here, so it reaches the cached host.
     */
    public void sendSDPOffer(RongRTCRoom rongRTCRoom, SessionDescription sessionDescription,
                             ExchangeSDPCallback exchangeCallback) {
        sendSDPOffer(rongRTCRoom, sessionDescription, getMediaServer(), false, 0, exchangeCallback);
    }

    public void setRtcToken(String token) {
        FinLog.i(TAG, "setRtcToken");
        this.rtcToken = token;
    }

    /**
     * Starts at index 0. When getMediaServer returns a cached host or a sniffed host, index 0 may
     * not match its position in mOrderedMediaServer.
     */
    public void subscribeSDP(RongRTCRoom rongRTCRoom, SubscribeSDPCallback callback) {
        subscribe(rongRTCRoom, getMediaServer(), 0, callback, false);
    }

    /**
     * Sends the current local resolution info. isBackUp is not read, and the raw HTTP callback is
     * handed straight to HttpClient.
     */
    private void changeResolution(final String roomId, final String mediaServer,
                                  boolean isBackUp, final HttpClient.ResultCallback resultCallback) {
        JSONObject resolutionInfo = RongRTCLocalSourceManager.getInstance().getResolutinInfo();
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("resolutionInfo", resolutionInfo);
            FinLog.i(TAG, "changeResolution:: " + jsObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = getRequest(roomId, CHANGERESOLUTION, mediaServer, jsObj);
        HttpClient.getDefault().request(request, resultCallback);
    }

    /**
     * Posts the token to the exit path. Success requires the reply's resultCode string to equal
     * "10000" exactly. Every other outcome, transport error or parse error is reported as
     * RongRTCCodeHttpError.
     */
    private void quit(String roomId, final String mediaServer, boolean isBackUp, final QuitCallback quitCallback) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", getRtcToken());
        } catch (JSONException e) {
            e.printStackTrace();
            if (quitCallback != null)
                quitCallback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
        }
        Request request = getRequest(roomId, EXIT, mediaServer, jsObj);
        HttpClient.getDefault().request(request, new HttpClient.ResultCallback() {

            @Override
            public void onFailure(int errorCode) {
                if (quitCallback != null)
                    quitCallback.onFailed(RTCErrorCode.RongRTCCodeHttpError);
            }

            @Override
            public void onError(IOException exception) {
                if (quitCallback != null)
                    quitCallback.onFailed(RTCErrorCode.RongRTCCodeHttpError);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String ret = jsonObject.getString("resultCode");
                    if (ret.equals("10000")) {
                        if (quitCallback != null)
                            quitCallback.onSuccess();
                    } else {
                        if (quitCallback != null)
                            quitCallback.onFailed(RTCErrorCode.RongRTCCodeHttpError);
                    }
                } catch (JSONException jsonException) {
                    if (quitCallback != null)
                        quitCallback.onFailed(RTCErrorCode.RongRTCCodeHttpError);
                }
            }
        });
    }

    /**
     * Posts the local SDP, with its type lowercased, together with the subscription list,
     * resolution info and token. On success it returns the server's SDP and the parsed publish
     * list.
     */
    private void sendSDPOffer(final RongRTCRoom rongRTCRoom, final SessionDescription sessionDescription,
                              final String mediaServer, boolean isBackUp, final int orderedIndex,
                              final ExchangeSDPCallback callback) {
        if (rongRTCRoom == null) {
            if (callback != null) {
                callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            }
            return;
        }
        JSONObject jsObj = new JSONObject();
        try {
            JSONObject sdp = new JSONObject();
            sdp.put("type", sessionDescription.type.name().toLowerCase());
            sdp.put("sdp", sessionDescription.description);
            jsObj.put("sdp", sdp);

            JSONArray subscribeArray = parseSubscribeList(rongRTCRoom);
            jsObj.put("subscribeList", subscribeArray);
            JSONObject resolutionInfo = RongRTCLocalSourceManager.getInstance().getResolutinInfo();
            jsObj.put("resolutionInfo", resolutionInfo);
            jsObj.put("token", rtcToken);
            FinLog.v(TAG, "sendSDPOffer sdpInfo: " + jsObj);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
        }
        Request request = getRequest(rongRTCRoom.getRoomId(), EXCHANGE_SDP, mediaServer, jsObj);

        HttpClient.getDefault().request(request, new HttpClient.ResultCallback() {


            @Override
            public void onFailure(int errorCode) {
                FinLog.e(TAG, "sendSDPOffer onFailure errorCode: " + errorCode);
                if (callback != null) {
                    callback.onFailed(RTCErrorCode.RongRTCCodeHttpTimeoutError);
                }
            }

            @Override
            public void onError(IOException exception) {
                FinLog.e(TAG, "sendSDPOffer onError exception: " + exception);
                // Same timeout walk as subscribe: while no host is cached, each socket timeout
                // resends the same offer to the next candidate index.
                if (exception instanceof SocketTimeoutException
                        && mOrderedMediaServer != null
                        && mOrderedMediaServer.length > orderedIndex + 1
                        && TextUtils.isEmpty(cacheHost)) {
                    FinLog.i(TAG, "sendSDPOffer retry with mOrderedMediaServer: "
                            + mOrderedMediaServer[orderedIndex + 1]);
                    sendSDPOffer(rongRTCRoom, sessionDescription, mOrderedMediaServer[orderedIndex + 1],
                            true, orderedIndex + 1, callback);
                } else if (callback != null) {
                    callback.onFailed(RTCErrorCode.RongRTCCodeSignalRequestError);
                }
            }

            @Override
            public void onResponse(final String result) {
                // Any reply, even a non-OK resultCode or unparsable body, pins this host. From
                // then on getMediaServer returns it, fallbacks stop and sniffing is skipped.
                cacheHost = mediaServer;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int resultCode = Integer.parseInt(jsonObject.getString("resultCode"));
                    final RTCErrorCode errorCode = RTCErrorCode.valueOf(resultCode);

                    if (errorCode == RTCErrorCode.RongRTCCodeServerOK) {
                        JSONObject sdpObj = jsonObject.getJSONObject("sdp");
                        String sdpDescription = sdpObj.getString("sdp");
                        String typeString = sdpObj.getString("type");

                        SessionDescription.Type type = SessionDescription.Type.ANSWER;
                        if (!TextUtils.isEmpty(typeString) && !typeString.equals("answer")) {
                            if (typeString.equals("offer")) {
                                type = SessionDescription.Type.OFFER;
                            }
                        }
                        SessionDescription sessionDescription = new SessionDescription(type, sdpDescription);
                        // getJSONArray throws when "publishList" is absent. The OK reply then ends
                        // in the catch below as SignalRequestError instead of success.
                        JSONArray publishArr = jsonObject.getJSONArray("publishList");

                        FinLog.d(TAG, "sendSDPOffer success");
                        List<MediaResourceInfo> publishList = parsePublishList(publishArr);
                        if (callback != null)
                            callback.onSuccess(sessionDescription, publishList);
                    } else {
                        // Same single-refresh rule as subscribe, sharing the retry counter. The
                        // resend goes through the public overload, so it targets the just-cached
                        // host at index 0.
                        if (errorCode == RTCErrorCode.RongRTCCodeTokenInvalid) {
                            if (retry > 0) {
                                if (callback != null)
                                    callback.onFailed(errorCode);
                                retry = 0;
                            } else {
                                retry++;

                                if (rongRTCRoom == null)
                                    return;

                                IMLibRTCClient.getInstance().getRTCToken(rongRTCRoom.getRoomId(), new RongIMClient.ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String newToken) {
                                        rtcToken = newToken;
                                        // A second invalid-token reply to this resend reaches the
                                        // retry > 0 branch, reports the error and resets retry to
                                        // 0.
                                        sendSDPOffer(rongRTCRoom, sessionDescription, callback);
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        retry = 0;
                                        FinLog.e(TAG, "getRTCToken: " + errorCode.getValue());
                                        if (callback != null)
                                            callback.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                                    }
                                });
                            }
                        } else if (errorCode == RTCErrorCode.RongRTCCodeJsonFormatError
                                || errorCode == RTCErrorCode.RongRTCCodeSdpFormatError
                                || errorCode == RTCErrorCode.RongRTCCodeUdpChannelError
                                || errorCode == RTCErrorCode.RongRTCCodeHeaderMissing
                                || errorCode == RTCErrorCode.RongRTCCodeNotFound
                                || errorCode == RTCErrorCode.RongRTCCodeAuthHostError
                                || errorCode == RTCErrorCode.RongRTCCodeUndefined
                                || errorCode == RTCErrorCode.RongRTCCodeAppKeyInvalid) {
                            FinLog.e(TAG, "sendSDPOffer server errorCode: " + errorCode);
                            if (callback != null)
                                callback.onFailed(errorCode);
                        } else if (callback != null) {
                            // Codes not listed above still reach the caller unchanged, only
                            // without the error log.
                            callback.onFailed(errorCode);
                        }
                    }
                } catch (Exception e) {
                    FinLog.e(TAG, "sendSDPOffer JSONException exception: " + e);
                    if (callback != null)
                        callback.onFailed(RTCErrorCode.RongRTCCodeSignalRequestError);
                }
            }
        });
    }
}
