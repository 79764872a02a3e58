/*
 * Logs the content of each received message and returns false, doing nothing else with it.
 */
package com.zallero.insurance.activity.im;

import com.blankj.utilcode.util.LogUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/*
消息接收监听
 */
public class MessageReceiveListener implements RongIMClient.OnReceiveMessageListener {
    @Override
    public boolean onReceived(Message message, int i) {
        LogUtils.d(message.getContent());
        return false;
    }
}
