/*
 * Listens for incoming Rong IM client messages and logs each message's content at debug level.
 */
package com.zallero.insurance.activity.im;

import com.blankj.utilcode.util.LogUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class MessageReceiver implements RongIMClient.OnReceiveMessageListener {
    @Override
    public boolean onReceived(Message message, int i) {
        LogUtils.d(message.getContent());
        return false;
    }
}
