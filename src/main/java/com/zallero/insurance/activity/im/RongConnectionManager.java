/*
 * Connects the app to the RongIM service and keeps retrying. fetchToken asks the server for a
 * token for the stored "brokerId", saves it as "RYtoken" and hands it to connect. The connect
 * callbacks post codes to handler, which fetches again at once for a rejected token, fetches after
 * 3 seconds for other errors, and stops on success, after the current user's display info has been
 * set. getInstance builds one shared instance from the first Context it is given.
 */
package com.zallero.insurance.activity.im;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.api.HomeRequests;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融云连接管理实现类 单例实现
 */
public class RongConnectionManager {
    /**
     * This is the Context passed to the first getInstance call. Later calls with other contexts
     * get the same instance and do not replace it.
     */
    private Context context;
    private static RongConnectionManager instance;
    /**
     * These codes are handled by handler. FETCH_TOKEN and TOKEN_INVALID both call fetchToken
     * straight away, RETRY_LATER calls it after 3000 ms, and CONNECTED ends the cycle.
     */
    private static final int MSG_FETCH_TOKEN = 0;
    private static final int MSG_TOKEN_INVALID = 1;
    private static final int MSG_RETRY_LATER = 2;
    private static final int MSG_CONNECTED = 3;

    /**
     * ConnectionStatusLogger is registered only when RongIM.getInstance() is non-null at
     * construction. Otherwise status changes are not logged by this class.
     */
    private RongConnectionManager(Context context) {
        this.context = context;
        if (RongIM.getInstance() != null) {
            if (RongIM.getInstance() != null) {
                RongIM.setConnectionStatusListener(new ConnectionStatusLogger());
            }
        }
    }

    /**
     * Connects only when the application's package name equals the value from ProcessUtils.getCurrentProcessName(); in every
     * other case the token is dropped without any log.
     */
    private void connect(String token) {
        //connect rongyun
        if (context.getApplicationInfo().packageName.equals(ProcessUtils.getCurrentProcessName())) {

            // Any existing session is dropped before connecting, so a token fetched again after an
            // error or a rejected token replaces the previous connection rather than adding one.
            RongIM.getInstance().disconnect();
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Each error schedules a fetch in 3 s, and that fetch connects again, so a
                    // lasting error repeats this cycle about every 3 s plus request time. This
                    // code sets no limit on the cycle.
                    handler.sendEmptyMessage(MSG_RETRY_LATER);
                    LogUtils.i("RongYun --> onError: connected to rongyun error errorCode = " + errorCode);
                }

                @Override
                public void onTokenIncorrect() {
                    // The message starts one token fetch, so one rejected token sends one token
                    // request.
                    handler.sendEmptyMessage(MSG_TOKEN_INVALID);
                    LogUtils.i("RongYun --> onTokenIncorrect: cann't connect rongyun");
                }

                @Override
                public void onSuccess(String userId) {
                    handler.sendEmptyMessage(MSG_CONNECTED);
                    LogUtils.i("RongYun --> onSuccess: connected to rongyun ok " + userId);
                    // This guards the value so that Uri.parse below always gets a string, with ""
                    // when no picture is stored.
                    String profilePicture = SPUtils.getInstance().getString("profilePicture");
                    if (profilePicture == null) {
                        profilePicture = "";
                    }
                    String teamName = SPUtils.getInstance().getString("teamName");
                    String nickName = SPUtils.getInstance().getString("nickName");
                    String phone=SPUtils.getInstance().getString("phone");
                    // The display name is the first non-empty value among teamName, nickName and
                    // phone. For example, teamName "" with nickName "nick" gives "nick"; if all
                    // three are empty, phone's value is used.
                    String name;
                    if (teamName==null||teamName.equals("")) {
                        if(nickName==null||nickName.equals("")){
                            name=phone;
                        }else {
                            name=nickName;
                        }
                    }else {
                        name=teamName;
                    }
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, name, Uri.parse(profilePicture)));
                    }
                    // This has RongIM attach the current user info set above to outgoing messages.
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                }
            });
        }
    }

    public static RongConnectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new RongConnectionManager(context);
        }
        return instance;
    }

    /**
     * A Handler built without a Looper binds to the Looper of the thread that creates it. Field
     * initializers run in the constructor, so that is the thread that first calls getInstance.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FETCH_TOKEN:
                case MSG_TOKEN_INVALID:
                    fetchToken();
                    break;
                case MSG_RETRY_LATER:
                    // The delayed fetch is posted on the same handler. The context check stops it
                    // only if context is null when it runs.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (context == null) {
                                return;
                            }
                            fetchToken();
                        }
                    }, 3000);
                    break;
                case MSG_CONNECTED:
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * The response must be JSON with a string "result". If parsing fails, or the request errors,
     * the failure is only logged and no connect or retry follows, so the connect cycle ends there
     * until reconnect is called.
     */
    private void fetchToken() {
        HomeRequests requests = new HomeRequests();
        Map<String, String> params = new HashMap<>();
        params.put("id", SPUtils.getInstance().getString("brokerId"));
        requests.postBrokerWithLog(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String token = jsonObject.getString("result");
                    SPUtils.getInstance().put("RYtoken", token);
                    LogUtils.i("RongYun --> onSuccess: getToken ok");
                    connect(token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * This always fetches a fresh token first, because connect is only reached through
     * fetchToken's response.
     */
    public void reconnect() {
        //reconnect rongyun, fetching a new token first
        fetchToken();
    }

    /**
     * Registration waits 500 ms on the calling thread's Looper, and each call posts its own
     * registration. The listener covers these six conversation types only.
     */
    public void setUnreadCountListener(RongIM.OnReceiveUnreadCountChangedListener listener) {
        Conversation.ConversationType[] conversationTypes = new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.DISCUSSION,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.PUBLIC_SERVICE,
                Conversation.ConversationType.APP_PUBLIC_SERVICE
        };

        Handler callback = new Handler();
        callback.postDelayed(new Runnable() {
            @Override
            public void run() {
                RongIM.getInstance().setOnReceiveUnreadCountChangedListener(listener, conversationTypes);
            }
        }, 500);
    }

    //connection status listener
    private class ConnectionStatusLogger implements RongIMClient.ConnectionStatusListener {


        /**
         * Only the five listed statuses get a label. Any other status maps to "" and is skipped by
         * the isEmpty check, so it is not logged.
         */
        private void logStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
            String result;
            switch (status) {
                //connected
                case CONNECTED:
                    result = "连接成功";
                    break;
                //disconnected
                case DISCONNECTED:
                    result = "已断开连接";
                    break;
                //connecting
                case CONNECTING:
                    result = "连接中";
                    break;
                //network unavailable
                case NETWORK_UNAVAILABLE:
                    result = "网络不可用";
                    break;
                //kicked offline, the same user logged in on another device
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    result = "已在其他设备登录";
                    break;
                default:
                    result="";
                    break;
            }

            if(!TextUtils.isEmpty(result)) {
                LogUtils.v("RongYun--ConnectionStatus: "+ result);
            }
        }

        @Override
        public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
            logStatus(status);
        }
    }
}
