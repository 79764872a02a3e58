/*
 * Claims only messages whose conversation type is RTC_ROOM, hands them to CenterManager and
 * returns true so they are treated as handled; any other message returns false.
 */
package cn.rongcloud.rtc;

import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.ModuleManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 消息路由
 */
public class RongRTCMessageRouter implements ModuleManager.MessageRouter {
    private static final String TAG = "RongRTCMessageRouter";

    @Override
    public boolean onReceived(Message message, int i, boolean b, int i1) {
        FinLog.v(TAG, "onReceiveMessage() message: " + message);
        if (message.getConversationType().equals(Conversation.ConversationType.RTC_ROOM)) {
            CenterManager.getInstance().onReceivedMessage(message);
            return true;
        } else {
            return false;
        }
    }
}
