/*
 * Sends an image-and-text card as a RongIM private message and then records the share with the
 * server. sendImageTextMessage builds the content, stamps it with the sender read from SPUtils and
 * sends it. Only a successful send leads to reportLastMessage, which posts "[分享]" as the last
 * message through TaskApi.saveChat. The activity passed in is finished on a failed send or once
 * saveChat answers, but a saveChat network error only logs.
 */
package com.zallero.insurance.activity.eva;

import android.app.Activity;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.activity.im.RCImageTextMessage;
import com.zallero.insurance.api.TaskApi;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShareMessageHelper {


    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";
    public static final String TYPE_4 = "4";


    /**
     * Posts targetId as userid, along with lastMessage, to saveChat. The response body is logged
     * but not checked, so any answer finishes the activity.
     */
    private static void reportLastMessage(Activity activity, String lastMessage, String targetId) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", targetId);
        params.put("lastMessage", lastMessage);
        TaskApi taskApi = new TaskApi();
        taskApi.saveChat(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                LogUtils.e("aaa", e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                activity.finish();
            }
        }, params);
    }

    /**
     * id is both the private-conversation target and the userid reported afterwards. Sender info
     * is read from SPUtils under evaUserid, nickName and profilePicture.
     */
    public static void sendImageTextMessage(Activity activity, String title, String content, String imageUri, String url, String id, String type, String sign) {
        // The arguments go to RCImageTextMessage.obtain in the order title, content, imageUri,
        // url, type, sign.
        final MessageContent content1 = RCImageTextMessage.obtain(title, content, imageUri, url, type, sign);
        // The sender id, nickname and avatar are read from SPUtils at send time.
        content1.setUserInfo(new UserInfo(SPUtils.getInstance().getString("evaUserid"), SPUtils.getInstance().getString("nickName"), Uri.parse(SPUtils.getInstance().getString("profilePicture"))));
        final Message message =
                Message.obtain(id, Conversation.ConversationType.PRIVATE, content1);
        RongIM.getInstance().sendMessage(message, "pushContent", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                ToastUtils.showShort("发送成功");
                // Reporting waits for a confirmed send, so a share that failed never reaches
                // saveChat.
                reportLastMessage(activity, "[分享]", id);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                ToastUtils.showShort("发送失败，请重试");
                LogUtils.d(message.toString());
                LogUtils.d(errorCode.toString());
                // A failed send closes the activity at once, without any report to the server.
                activity.finish();
            }
        });
    }
}
