/*
 * Handles RongCloud push notifications. Arrivals are only logged and left to the SDK. A tapped
 * notification opens the main screen for the two call-related types, and for any type whose name
 * contains Msg it opens the chat with the sender via ConversationLauncher.
 */
package com.zallero.insurance.activity.im;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.activity.MainActivity;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * Push Receiver。
 */
public class RongCloudPushReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtils.d(pushNotificationMessage.getSenderName());
        return false;//返回false，由融云sdk统一处理，true不会弹出通知
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // The two branches never both fire, because neither call type contains Msg. A type that
        // matches neither branch opens nothing, yet true is still returned, telling the SDK the
        // click is handled.
        String type = pushNotificationMessage.getObjectName();
        if (type.equals("RC:VCInvite")||type.equals("RC:VCModifyMem"))
            context.startActivity(new Intent(context, MainActivity.class));
        //根据不同的被点击消息的类型进行跳转
        if (type.contains("Msg")){
            ConversationLauncher.start(context, pushNotificationMessage.getSenderId(),pushNotificationMessage.getSenderName());
        }
        return true;
    }
}
